package zallavo.IDTE.studi2011.modelEntity;

import zallavo.IDTE.studi2011.libreria.io.SystemPath;
import zallavo.IDTE.studi2011.telematico.parametri.modelEntity.InterpreteTabellaSet;
import zallavo.IDTE.studi2011.telematico.parametri.modelEntity.LeggiRisorse;
import zallavo.IDTE.studi2011.telematico.parametri.modelSession.SezioneTabella;

import java.io.IOException;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Tabelle degli studi (GERICO_DATI/&lt;cs&gt;/&lt;cs&gt;.txt), lette con InterpreteTabellaSet e tenute
 * per studio. Ogni riga di campo e' TIPO*CODICE*DESCRIZIONE[*LUNGHEZZA[*MINIMO*MASSIMO]]; la
 * lunghezza del tipo in beans.txt, se maggiore di 0, vale su quella della riga. Le sezioni S danno
 * i campi posizionali del record S, in ordine da 101 (descrizione "#": larghezza saltata); le
 * sezioni T i campi del record T per codice, le sezioni U (tabella dei parametri,
 * GericoTelemConstants.FILE_PARAMETRI_TABELLA_IMPR) quelli del record U. Una sezione T con
 * intestazione "[T*Nome*M]" e' il quadro multiplo: il suo primo campo e' il numero di quadri
 * compilati, gli altri le celle di ogni quadro. Una sezione [Q*Calcolo] indica che lo studio ha
 * il calcolo; senza, e' un questionario.
 */
public class PosizioneSet {

	/** Tipo di campo -> lunghezza ("0" se la da' la riga). */
	private static Hashtable<String, String> lunghezzeTipi = null;

	private static Hashtable<String, PosizioneSet> tabelle = new Hashtable<String, PosizioneSet>();

	private Vector<String[]> campiS = new Vector<String[]>();
	private Hashtable<String, String[]> campiT = new Hashtable<String, String[]>();
	private Vector<String> codiciT = new Vector<String>();
	private Vector<String[]> quadroMultiplo = new Vector<String[]>();
	private String codiceNumeroQM = "";
	private boolean calcolo = false;

	/**
	 * Carica le lunghezze dei tipi di campo, comuni a tutte le tabelle.
	 */
	public PosizioneSet() {
		caricaLunghezzeTipi();
	}

	private PosizioneSet(String nomeFile) {
		caricaLunghezzeTipi();
		if (PosizioneSet.class.getResource("/" + nomeFile) == null) return;
		SezioneTabella[] sezioni = new InterpreteTabellaSet(nomeFile).getSezioni();
		for (int i = 0; i < sezioni.length; i++) {
			String[] righe = sezioni[i].getRighe();
			String tipoRecord = sezioni[i].getRecord();
			boolean multiplo = righe[0].trim().endsWith("*M]");
			if (tipoRecord.equalsIgnoreCase("Q")) calcolo = true;
			for (int j = 1; j < righe.length; j++) {
				if (righe[j].trim().length() == 0 || righe[j].startsWith("[")) continue;
				String[] campo = leggiRiga(righe[j]);
				if (tipoRecord.equalsIgnoreCase("S")) {
					campiS.addElement(campo);
				}
				else if (tipoRecord.equalsIgnoreCase("T") || tipoRecord.equalsIgnoreCase("U")) {
					campiT.put(campo[1], campo);
					codiciT.addElement(campo[1]);
					if (multiplo && codiceNumeroQM.length() == 0) codiceNumeroQM = campo[1];
					else if (multiplo) quadroMultiplo.addElement(campo);
				}
			}
		}
	}

	/**
	 * La tabella dello studio, letta al primo uso; senza risorsa (o con codice vuoto) una tabella
	 * senza campi.
	 */
	public static PosizioneSet getTabella(String codiceStudio) {
		String cs = codiceStudio == null ? "" : codiceStudio.trim().toLowerCase();
		return getTabellaFile(cs.length() == 0 ? "" : SystemPath.GERICO_DATI + cs + SystemPath.FILE_SEPARATOR_JAR + cs + SystemPath.FILE_EXT);
	}

	/**
	 * La tabella della risorsa, letta al primo uso; senza risorsa (o con nome vuoto) una tabella
	 * senza campi.
	 */
	public static synchronized PosizioneSet getTabellaFile(String nomeFile) {
		PosizioneSet tabella = tabelle.get(nomeFile);
		if (tabella == null) {
			tabella = nomeFile.length() == 0 ? new PosizioneSet() : new PosizioneSet(nomeFile);
			tabelle.put(nomeFile, tabella);
		}
		return tabella;
	}

	/**
	 * {TIPO, CODICE, DESCRIZIONE, LUNGHEZZA, MINIMO, MASSIMO}; minimo e massimo null se mancano.
	 */
	private static String[] leggiRiga(String riga) {
		StringTokenizer st = new StringTokenizer(riga.trim(), "*");
		String[] campo = new String[6];
		for (int i = 0; i < campo.length && st.hasMoreTokens(); i++) campo[i] = st.nextToken().trim();
		String lunghezzaTipo = lunghezzeTipi.get(campo[0]);
		if (lunghezzaTipo != null && Integer.parseInt(lunghezzaTipo) > 0) campo[3] = lunghezzaTipo;
		return campo;
	}

	private static synchronized void caricaLunghezzeTipi() {
		if (lunghezzeTipi != null) return;
		try {
			lunghezzeTipi = new LeggiRisorse().leggiTipiBeans();
		} catch (IOException e) {
			lunghezzeTipi = new Hashtable<String, String>();
		}
	}

	/** Campi posizionali del record S, in ordine. */
	public Vector<String[]> getCampiS() {
		return campiS;
	}

	/** Il campo T del codice, null se la tabella non lo ha. */
	public String[] getCampoT(String codice) {
		return campiT.get(codice);
	}

	/** Codici dei campi T (U) nell'ordine della tabella, numero di quadri compreso. */
	public Vector<String> getCodiciT() {
		return codiciT;
	}

	/** Celle del quadro multiplo (senza il numero di quadri). */
	public Vector<String[]> getQuadroMultiplo() {
		return quadroMultiplo;
	}

	/** Codice del campo col numero di quadri multipli, "" se lo studio non ne ha. */
	public String getCodiceNumeroQM() {
		return codiceNumeroQM;
	}

	public boolean isCellaQuadroMultiplo(String codice) {
		String[] campo = campiT.get(codice);
		return campo != null && quadroMultiplo.contains(campo);
	}

	/** true se la tabella esiste e non ha la sezione di calcolo. */
	public boolean isQuestionario() {
		return (campiS.size() > 0 || campiT.size() > 0) && !calcolo;
	}
}
