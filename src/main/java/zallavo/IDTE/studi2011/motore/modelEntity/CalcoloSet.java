package zallavo.IDTE.studi2011.motore.modelEntity;

import zallavo.IDTE.studi2011.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2011.libreria.io.SystemPath;

import java.io.FileWriter;
import java.io.IOException;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Lettura dei file dati del motore (risorse del classpath, righe con campi separati da '*') e
 * scrittura della traccia del calcolo. Nessun metodo solleva eccezioni controllate.
 */
public class CalcoloSet {

	/**
	 * Righe della risorsa, cosi' come sono.
	 * @param percorso percorso della risorsa (es. SystemPath.GERICO_DATI + "comtr.txt")
	 * @return le righe; vuoto se la risorsa manca o non si legge
	 */
	public static Vector<String> leggi(String percorso) {
		Vector<String> righe = MetodiUtili.leggiFile(percorso);
		return righe == null ? new Vector<String>() : righe;
	}

	/**
	 * Prima riga della risorsa i cui primi campi sono la chiave: la riga e' uguale alla chiave o
	 * comincia con chiave + "*" (la chiave "SG59Z*1" non trova "SG59Z*10*...").
	 * @return la riga, null se non c'e'
	 */
	public static String leggiRigaFile(String percorso, String chiave) {
		Vector<String> righe = leggi(percorso);
		for (String riga : righe)
			if (riga.equals(chiave) || riga.startsWith(chiave + "*")) return riga;
		return null;
	}

	/**
	 * Scrive gli elementi, uno per riga, nel file di traccia della directory di lavoro.
	 */
	public static void scriviTrace(Vector righe, String nomeFile, boolean append) {
		try {
			FileWriter fw = new FileWriter(nomeFile, append);
			for (int i = 0; i < righe.size(); i++) fw.write(righe.elementAt(i) + System.getProperty("line.separator"));
			fw.close();
		} catch (IOException e) {
			MetodiUtili.logEccezioni(e);
		}
	}

	/**
	 * Da FILE_COMTR (codiceCatastale*provincia*cluster): codiceCatastale -> provincia.
	 * @param nomeFile nome del file in SystemPath.GERICO_DATI
	 */
	public static void caricaHtProvincia(String nomeFile, Hashtable ht) {
		caricaCoppie(nomeFile, ht);
	}

	/**
	 * Da FILE_SG50TREG (provincia*regione): provincia -> regione.
	 */
	public static void caricaHtRegione(String nomeFile, Hashtable ht) {
		caricaCoppie(nomeFile, ht);
	}

	/**
	 * Righe codiceCatastale*...*cluster: nomeFile + codiceCatastale -> Integer(cluster), dove il
	 * cluster e' l'ultimo campo (es. comtr.txt "H501*RM*3" -> "comtr.txtH501" -> 3).
	 */
	public static void caricaHtTerritorialitaComunale(String nomeFile, Hashtable ht) {
		caricaCluster(nomeFile, ht);
	}

	/**
	 * Righe provincia*...*cluster: nomeFile + provincia -> Integer(cluster).
	 */
	public static void caricaHtTerritorialitaProvinciale(String nomeFile, Hashtable ht) {
		caricaCluster(nomeFile, ht);
	}

	/**
	 * Righe provincia*...*cluster: nomeFile + provincia -> Integer(cluster).
	 */
	public static void caricaHtTerritorialitaRegionale(String nomeFile, Hashtable ht) {
		caricaCluster(nomeFile, ht);
	}

	/**
	 * Primo campo -> secondo campo; le righe con meno di due campi sono saltate.
	 */
	private static void caricaCoppie(String nomeFile, Hashtable ht) {
		for (String riga : leggi(SystemPath.GERICO_DATI + nomeFile)) {
			StringTokenizer st = new StringTokenizer(riga, "*");
			if (st.countTokens() < 2) continue;
			ht.put(st.nextToken().trim(), st.nextToken().trim());
		}
	}

	/**
	 * nomeFile + primo campo -> Integer(ultimo campo); le righe senza un cluster numerico sono
	 * saltate.
	 */
	private static void caricaCluster(String nomeFile, Hashtable ht) {
		for (String riga : leggi(SystemPath.GERICO_DATI + nomeFile)) {
			String[] campi = riga.split("\\*");
			if (campi.length < 2) continue;
			try {
				ht.put(nomeFile + campi[0].trim(), Integer.valueOf(campi[campi.length - 1].trim()));
			} catch (NumberFormatException e) {
				MetodiUtili.logEccezioni(e);
			}
		}
	}
}
