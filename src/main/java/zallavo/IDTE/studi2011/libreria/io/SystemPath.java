package zallavo.IDTE.studi2011.libreria.io;

/**
 * Percorsi delle risorse dati (nel classpath, separati da '/', senza '/' iniziale) e dei file
 * scritti nella directory di lavoro.
 */
public class SystemPath {

	/**
	 * Radice dei dati del motore: le tabelle degli studi stanno in GERICO_DATI + studio + "/".
	 */
	public static final String GERICO_DATI = "zallavo/IDTE/studi2011/risorse/dati/";

	public static final String FILE_SEPARATOR_JAR = "/";

	public static final String FILE_EXT = ".txt";

	/**
	 * Comuni: codiceCatastale*provincia*cluster territoriale; nome relativo a GERICO_DATI.
	 */
	public static final String FILE_COMTR = "comtr.txt";

	/**
	 * Province: provincia*regione; nome relativo a GERICO_DATI.
	 */
	public static final String FILE_SG50TREG = "sg50treg.txt";

	/**
	 * Testa dei record (posizioni 1-100).
	 */
	public static final String FILE_TESTA = "zallavo/IDTE/studi2011/risorse/telem/dati_gerico/testa.txt";

	/**
	 * Traccia del calcolo, nella directory di lavoro.
	 */
	public static final String FILE_TRACE = "trace.txt";

	public static final String FILE_DIFFERENZIALI_COMUNALE_REDDITO = GERICO_DATI + "diffcomred.txt";

	public static final String FILE_DIFFERENZIALI_COMUNALE_CANONE_AFFITTO_LOCALI = GERICO_DATI + "diffcomcan.txt";

	public static final String FILE_DIFFERENZIALI_SMCOMP1 = GERICO_DATI + "diffcomsm1.txt";

	public static final String FILE_DIFFERENZIALI_SMCOMP2 = GERICO_DATI + "diffcomsm2.txt";

	/**
	 * I percorsi sono costanti: l'istanza serve solo a chi li legge tramite oggetto.
	 */
	public SystemPath() {
	}
}
