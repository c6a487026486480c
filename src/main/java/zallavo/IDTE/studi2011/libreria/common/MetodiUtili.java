package zallavo.IDTE.studi2011.libreria.common;

import zallavo.IDTE.studi2011.libreria.io.LettoreRisorse;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Vector;

/**
 * Metodi di servizio: log, formattazione dei valori come da specifica, lettura di risorse.
 */
public class MetodiUtili {

	public static void logEccezioni(Exception e) {
		e.printStackTrace();
	}

	/**
	 * Valore come da specifica del tracciato: arrotondato a <code>decimali</code> cifre decimali
	 * implicite, senza separatore, allineato a destra con zeri fino a <code>lunghezza</code>
	 * caratteri (segno compreso). Un valore piu' lungo non e' troncato.
	 * Es. (11, 12.345, 2) -> "00000001235"; (4, 20.0, 2) -> "2000"; (5, -1.5, 2) -> "-0150".
	 */
	public static String trasformaComeDaSpecifica(int lunghezza, double valore, int decimali) {
		long numero = Math.round(valore * Math.pow(10, decimali));
		StringBuffer cifre = new StringBuffer(String.valueOf(Math.abs(numero)));
		int lunghezzaCifre = numero < 0 ? lunghezza - 1 : lunghezza;
		while (cifre.length() < lunghezzaCifre) cifre.insert(0, '0');
		if (numero < 0) cifre.insert(0, '-');
		return cifre.toString();
	}

	/**
	 * Toglie tutte le virgole e tutti i punti.
	 */
	public static String togliVirgoleOPunti(String valore) {
		return valore.replaceAll("[,.]", "");
	}

	/**
	 * Aggiunge il punto delle migliaia a un intero: "-1234567" -> "-1.234.567".
	 */
	public static String aggiungiPunti(String valore) {
		String segno = valore.startsWith("-") ? "-" : "";
		StringBuffer sb = new StringBuffer(valore.substring(segno.length()));
		for (int i = sb.length() - 3; i > 0; i -= 3) sb.insert(i, '.');
		return segno + sb.toString();
	}

	/**
	 * Righe di una risorsa del classpath.
	 * @return le righe, null se la risorsa manca o non si legge
	 */
	public static Vector leggiFile(String percorso) {
		try {
			BufferedReader br = new LettoreRisorse().leggiFileDaJar(percorso);
			Vector righe = new Vector();
			for (String riga = br.readLine(); riga != null; riga = br.readLine()) righe.addElement(riga);
			br.close();
			return righe;
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Nome del campo da mostrare nei messaggi: la descrizione, o il codice se manca.
	 */
	public static String controllaCodice(String codice, String descrizione) {
		if (descrizione == null || descrizione.trim().length() == 0) return codice;
		return descrizione;
	}
}
