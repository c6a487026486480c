/*
 * Looks up '*'-separated rows through CalcoloSet.leggiRigaFile and returns the field after the
 * lookup key, as a string or a double. The double readers return VALORE_NON_TROVATO when no row is
 * found. The cluster and cluster-plus-age variants first retry with a fallback key.
 * isStudioInElenco instead loads a list through CalcoloSet.leggi and tests whether the code is in
 * it.
 */
package zallavo.IDTE.studi2011.motore.modelEntity;

import zallavo.IDTE.studi2011.libreria.gerico.GericoConstants;

import java.util.StringTokenizer;
import java.util.Vector;

public class GestisciIndiciSet implements GericoConstants {

	/**
	 * Sentinel for a missing row. Compare against it, not against zero, since 0.0 can be a real
	 * value read from the file.
	 */
	static public double VALORE_NON_TROVATO = Double.POSITIVE_INFINITY;

	/**
	 * Legge dal file la riga del codice studio e ne restituisce il secondo campo separato da '*'.
	 * @param filename
	 * @param codiceStudio
	 * @return il valore letto, null se la riga non e' presente
	 */
	static public String leggiStringaDaFile(String filename, String codiceStudio) {
		String stringa = null;
		StringTokenizer	strTok = null;
		String	riga = CalcoloSet.leggiRigaFile(filename, codiceStudio);
		if ( riga != null ) {
			// The first field is skipped and the second returned, so a row "K01*12.5" yields
			// "12.5".
			strTok = new StringTokenizer(riga,"*");
			strTok.nextToken();
			stringa = strTok.nextToken();
		}
		return stringa;
	}

	static public double leggiValoreDaFile(String filename, String codiceStudio) {
		double					valore = VALORE_NON_TROVATO;
		String					stringaValore = leggiStringaDaFile(filename, codiceStudio);
		if ( stringaValore != null ) valore = Double.parseDouble(stringaValore);
		return valore;
	}

	static public double leggiValoreDaFile(String filename, String codiceStudio, int cluster)
	{
		double 					valore = VALORE_NON_TROVATO;
		StringTokenizer			strTok = null;
		// The key joins code and cluster, e.g. "K01" and 3 give "K01*3"; the value is the third
		// field.
		StringBuffer			sbProxy = new StringBuffer(codiceStudio).append("*").append(cluster);
		String					riga = CalcoloSet.leggiRigaFile(filename, sbProxy.toString());
		if ( riga != null ) {
			strTok = new StringTokenizer(riga,"*");
			strTok.nextToken();
			strTok.nextToken();
			valore = Double.parseDouble(strTok.nextToken());
		}
		else {
			// With no row for that cluster, the row for cluster "9" is tried, and after that the
			// sentinel is returned.
			sbProxy = new StringBuffer(codiceStudio).append("*").append("9");
			riga = CalcoloSet.leggiRigaFile(filename,sbProxy.toString());
			if ( riga != null ) {
				strTok = new StringTokenizer(riga,"*");
				strTok.nextToken();
				strTok.nextToken();
				valore = Double.parseDouble(strTok.nextToken());
			}
		}
		return valore;
	}

	static public double leggiValoreDaFileProf(String filename, String codiceStudio, int cluster, int eta) {
		double					valore = VALORE_NON_TROVATO;
		StringTokenizer			strTok = null;
		StringBuffer			sbProxy = new StringBuffer(codiceStudio).append("*").append(cluster).append("*").append(eta);
		String					riga = CalcoloSet.leggiRigaFile(filename, sbProxy.toString());
		if ( riga != null ) {
			strTok = new StringTokenizer(riga,"*");
			strTok.nextToken();
			strTok.nextToken();
			strTok.nextToken();
			valore = Double.parseDouble(strTok.nextToken());
		}
		else {
			// The fallback keeps the cluster and swaps the age for 99, e.g. "K01*3*45" becomes
			// "K01*3*99"; the cluster itself has no fallback.
			sbProxy = new StringBuffer(codiceStudio).append("*").append(cluster).append("*").append(99);
			riga = CalcoloSet.leggiRigaFile(filename,sbProxy.toString());
			if ( riga != null ) {
				strTok = new StringTokenizer(riga,"*");
				strTok.nextToken();
				strTok.nextToken();
				strTok.nextToken();
				valore = Double.parseDouble(strTok.nextToken());
			}
		}
		return valore;
	}

	static public boolean isStudioInElenco(String codiceStudio, String filepath) {
		Vector 					elencoStudi = CalcoloSet.leggi(filepath);

		// indexOf compares with equals, so the code must match an entry exactly.
		if (elencoStudi.indexOf(codiceStudio) != -1)
			return true;

		return false;
	}

}
