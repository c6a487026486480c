package zallavo.IDTE.studi2011.motore.common;

import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Valuta le espressioni di campi scritte nelle tabelle degli indici.
 */
public class GestisciFormule {

	/**
	 * @param espressione codici di campo separati da '+', con spazi liberi (es. "D00101 + D00201")
	 * @return la somma dei valori dei campi
	 */
	public static double calcolaEspressione(String espressione, Hashtable posizione) {
		double somma = 0;
		StringTokenizer st = new StringTokenizer(espressione, "+");
		while (st.hasMoreTokens())
			somma += CalcoliUtili.getDoubleValue(st.nextToken().trim(), posizione);
		return somma;
	}
}
