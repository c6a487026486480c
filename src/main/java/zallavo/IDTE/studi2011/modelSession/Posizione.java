package zallavo.IDTE.studi2011.modelSession;

import zallavo.IDTE.studi2011.anomalie.ManagerAnomalie;
import zallavo.IDTE.studi2011.beansModel.CodFiscModel;
import zallavo.IDTE.studi2011.beansModel.ControlloFormaleException;
import zallavo.IDTE.studi2011.beansModel.GericoModel;
import zallavo.IDTE.studi2011.gerico.utility.CreaChiave;
import zallavo.IDTE.studi2011.libreria.gerico.TipologieGravita;
import zallavo.IDTE.studi2011.libreria.gerico.TipologieRecord;
import zallavo.IDTE.studi2011.modelEntity.PosizioneSet;
import zallavo.IDTE.studi2011.motore.controller.CalcoloCtrl;
import zallavo.IDTE.studi2011.telematico.common.GericoTelemConstants;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Una posizione: i campi dei suoi record S e T letti secondo la tabella dello studio della
 * chiave (PosizioneSet), i controlli del documento e il calcolo. Una chiave senza codice studio
 * (parametri, record U) legge tutte le coppie codice/valore senza tabella; i campi della tabella
 * data al costruttore che il record non ha valgono il default.
 * <ul>
 * <li>Record T: 105 coppie codice (6) + valore (11) da 101; record U: 72 coppie da 657. Un
 * codice vuoto e' saltato; i codici che iniziano con K sono i risultati dichiarati del calcolo e
 * non sono campi della posizione.</li>
 * <li>Quadro multiplo: le celle di un quadro sono scritte in ordine crescente di codice, i quadri
 * uno dopo l'altro; un codice non maggiore del precedente apre il quadro successivo. La cella k
 * del campo B00101 e' il campo "B00101" + k su due cifre ("B0010101").</li>
 * <li>Lettura: 806 record troppo corto o codice non in tabella, 808 campo ripetuto (SCARTO, in
 * getManagerAnomalieArchiviEsterni).</li>
 * <li>Controlli del documento: 809 valore non del tipo o piu' lungo del campo (SCARTO,
 * bloccante), 810 numero fuori da minimo-massimo (ANOMALIA, non bloccante).</li>
 * </ul>
 */
public class Posizione {

	private static final int INIZIO_CAMPI_S_T = 101;
	private static final int NUMERO_COPPIE_T = 105;
	private static final int INIZIO_COPPIE_U = 657;
	private static final int NUMERO_COPPIE_U = 72;

	private ChiaveStudio chiave;
	private PosizioneSet tabella;
	private Map<String, GericoModel> campi = new Hashtable<String, GericoModel>();
	/** Campi letti secondo la tabella, nell'ordine dei controlli, con la loro riga di tabella. */
	private Vector<String> codiciTabella = new Vector<String>();
	private Hashtable<String, String[]> righeTabella = new Hashtable<String, String[]>();
	private ManagerAnomalie managerAnomalie = new ManagerAnomalie();
	private ManagerAnomalie managerAnomalieArchiviEsterni = new ManagerAnomalie();
	private int numeroQuadri = 0;
	private String ultimaCellaQM = null;

	public Posizione(ChiaveStudio chiave) {
		this(chiave, PosizioneSet.getTabella(chiave.getCodiceStudio()));
	}

	/** Una posizione con la tabella data: per i record U quella dei parametri. */
	public Posizione(ChiaveStudio chiave, PosizioneSet tabella) {
		this.chiave = chiave;
		this.tabella = tabella;
	}

	public ChiaveStudio getChiave() {
		return chiave;
	}

	public Map<String, GericoModel> getCampi() {
		return campi;
	}

	/**
	 * Il campo del codice, null se la posizione non lo ha. Per il codice di una cella del quadro
	 * multiplo: la prima cella compilata, altrimenti quella del primo quadro.
	 */
	public GericoModel getCampo(String codice) {
		GericoModel campo = campi.get(codice);
		if (campo == null && tabella.isCellaQuadroMultiplo(codice)) {
			for (int k = numeroQuadri; k >= 1; k--) {
				GericoModel cella = campi.get(cella(codice, k));
				if (cella != null && (campo == null || !cella.isDefaultValue())) campo = cella;
			}
		}
		return campo;
	}

	public String getCodiceNumeroQM() {
		return tabella.getCodiceNumeroQM();
	}

	/** Righe di tabella delle celle del quadro multiplo: [1] e' il codice del campo. */
	public Vector getQuadroMultiplo() {
		return tabella.getQuadroMultiplo();
	}

	public boolean isQuestionario() {
		return tabella.isQuestionario();
	}

	public ManagerAnomalie getManagerAnomalie() {
		return managerAnomalie;
	}

	public ManagerAnomalie getManagerAnomalieArchiviEsterni() {
		return managerAnomalieArchiviEsterni;
	}

	/**
	 * Legge i record S, T e U; dal primo anche CodiceFiscale e ModelloDichiarazione. I campi della
	 * tabella assenti dai record hanno il valore di default ("0" i numerici), anche nelle celle di
	 * ogni quadro multiplo dichiarato o letto.
	 * @return false se un record non si legge, con le anomalie in getManagerAnomalieArchiviEsterni
	 */
	public boolean leggiRecords(List<String> records) {
		boolean esito = true;
		for (int i = 0; i < records.size(); i++) {
			String record = records.get(i);
			TipologieRecord tipo = CreaChiave.getTipoRecord(record);
			if (i == 0) {
				CodFiscModel codiceFiscale = new CodFiscModel("CodiceFiscale", "Codice fiscale", true, tipo);
				try {
					codiceFiscale.setValue(CreaChiave.getCodFisc(record));
				}
				catch (ControlloFormaleException cfe) {
				}
				campi.put("CodiceFiscale", codiceFiscale);
				campi.put("ModelloDichiarazione", new Campo("ModelloDichiarazione", "Modello dichiarazione", tipo,
						CreaChiave.getModelloDichiarazione(record), ""));
			}
			if (tipo == TipologieRecord.TIPO_RECORD_S) esito &= leggiRecordS(record);
			else if (tipo == TipologieRecord.TIPO_RECORD_T) esito &= leggiCoppie(record, INIZIO_CAMPI_S_T, NUMERO_COPPIE_T, tipo);
			else if (tipo == TipologieRecord.TIPO_RECORD_U) esito &= leggiCoppie(record, INIZIO_COPPIE_U, NUMERO_COPPIE_U, tipo);
		}
		completaCampi();
		return esito;
	}

	private boolean leggiRecordS(String record) {
		Vector<String[]> campiS = tabella.getCampiS();
		int fine = INIZIO_CAMPI_S_T;
		for (int i = 0; i < campiS.size(); i++) fine += Integer.parseInt(campiS.get(i)[3]);
		if (record.length() < fine) {
			erroreLettura(TipologieRecord.TIPO_RECORD_S, "806", "Lunghezza record&" + record.length());
			return false;
		}
		int inizio = INIZIO_CAMPI_S_T;
		for (int i = 0; i < campiS.size(); i++) {
			String[] campo = campiS.get(i);
			int lunghezza = Integer.parseInt(campo[3]);
			if (!campo[2].equals("#")) aggiungiCampo(campo[1], campo, record.substring(inizio, inizio + lunghezza), TipologieRecord.TIPO_RECORD_S);
			inizio += lunghezza;
		}
		return true;
	}

	private boolean leggiCoppie(String record, int inizio, int numeroCoppie, TipologieRecord tipo) {
		if (record.length() < inizio + numeroCoppie * 17) {
			erroreLettura(tipo, "806", "Lunghezza record&" + record.length());
			return false;
		}
		boolean esito = true;
		for (int i = inizio; i < inizio + numeroCoppie * 17; i += 17) {
			String codice = record.substring(i, i + 6).trim();
			String valore = record.substring(i + 6, i + 17);
			if (codice.length() == 0) continue;
			if (chiave.getCodiceStudio().length() == 0) {
				aggiungiCampo(codice, null, valore, tipo);
				continue;
			}
			if (codice.startsWith("K")) continue;
			String[] campo = tabella.getCampoT(codice);
			if (campo == null) {
				erroreLettura(tipo, "806", codice);
				esito = false;
				continue;
			}
			String codiceCampo = codice;
			if (tabella.isCellaQuadroMultiplo(codice)) {
				if (ultimaCellaQM == null || codice.compareTo(ultimaCellaQM) <= 0) numeroQuadri++;
				ultimaCellaQM = codice;
				codiceCampo = cella(codice, numeroQuadri);
			}
			if (codiciTabella.contains(codiceCampo)) {
				erroreLettura(tipo, GericoTelemConstants.ERR_CAMPODUPLICATO, codice);
				esito = false;
				continue;
			}
			aggiungiCampo(codiceCampo, campo, valore, tipo);
		}
		return esito;
	}

	/** Un campo letto; un numerico vuoto vale "0". campo null: numerico senza tabella. */
	private void aggiungiCampo(String codice, String[] campo, String valore, TipologieRecord tipo) {
		String tipoCampo = campo == null ? "VA" : campo[0];
		String valoreDefault = isNumerico(tipoCampo) ? "0" : "";
		String testo = valore.trim().length() == 0 ? valoreDefault : valore.trim();
		campi.put(codice, new Campo(codice, campo == null ? codice : campo[2], tipo, testo, valoreDefault));
		if (campo != null) {
			codiciTabella.addElement(codice);
			righeTabella.put(codice, campo);
		}
	}

	/** I campi della tabella non letti, con il valore di default. */
	private void completaCampi() {
		Vector<String[]> campiS = tabella.getCampiS();
		for (int i = 0; i < campiS.size(); i++) {
			String[] campo = campiS.get(i);
			if (!campo[2].equals("#") && !campi.containsKey(campo[1])) aggiungiCampo(campo[1], campo, "", TipologieRecord.TIPO_RECORD_S);
		}
		Vector<String> codiciT = tabella.getCodiciT();
		TipologieRecord tipoCoppie = chiave.getCodiceStudio().length() == 0 ? TipologieRecord.TIPO_RECORD_U : TipologieRecord.TIPO_RECORD_T;
		for (int i = 0; i < codiciT.size(); i++) {
			String codice = codiciT.get(i);
			if (!tabella.isCellaQuadroMultiplo(codice) && !campi.containsKey(codice))
				aggiungiCampo(codice, tabella.getCampoT(codice), "", tipoCoppie);
		}
		if (getCodiceNumeroQM().length() == 0) return;
		try {
			numeroQuadri = Math.max(numeroQuadri, Integer.parseInt(campi.get(getCodiceNumeroQM()).getValue()));
		}
		catch (NumberFormatException nfe) {
		}
		Vector<String[]> celle = tabella.getQuadroMultiplo();
		for (int k = 1; k <= numeroQuadri; k++) {
			for (int i = 0; i < celle.size(); i++) {
				String codice = cella(celle.get(i)[1], k);
				if (!campi.containsKey(codice)) aggiungiCampo(codice, celle.get(i), "", TipologieRecord.TIPO_RECORD_T);
			}
		}
	}

	/**
	 * Controlla tipo, lunghezza e intervallo di ogni campo letto secondo la tabella.
	 * ModSettore riporta le anomalie della posizione solo quando questo metodo restituisce false,
	 * per cui anche quelle non bloccanti tengono la posizione fuori dal calcolo.
	 * @return true se non ci sono anomalie
	 */
	public boolean eseguiControlliDocumento() {
		for (int i = 0; i < codiciTabella.size(); i++) {
			String codice = codiciTabella.get(i);
			String[] campo = righeTabella.get(codice);
			GericoModel modello = campi.get(codice);
			String valore = modello.getValue();
			List<String> campiErrati = Collections.singletonList(codice + "&" + valore);
			if (!isValoreDelTipo(campo, valore)) {
				managerAnomalie.creaAnomalia(chiave, modello.getTipoRecord(), TipologieGravita.SCARTO, "809", campiErrati, "");
			}
			else if (campo[4] != null && campo[5] != null && isNumerico(campo[0])
					&& (Long.parseLong(valore) < Long.parseLong(campo[4]) || Long.parseLong(valore) > Long.parseLong(campo[5]))) {
				managerAnomalie.creaAnomalia(chiave, modello.getTipoRecord(), TipologieGravita.ANOMALIA, "810", campiErrati, "");
			}
		}
		return !managerAnomalie.presenzaAnomalieDiQualsiasiTipo();
	}

	/**
	 * VA importo (con segno), NU/PR/AA cifre, CB "0" o "1", CF codice fiscale; ogni valore non
	 * piu' lungo del campo.
	 */
	private static boolean isValoreDelTipo(String[] campo, String valore) {
		if (valore.length() > Integer.parseInt(campo[3])) return false;
		if (campo[0].equals("VA")) return valore.matches("-?[0-9]+");
		if (campo[0].equals("CB")) return valore.matches("[01]");
		if (isNumerico(campo[0])) return valore.matches("[0-9]+");
		if (campo[0].equals("CF")) {
			try {
				new CodFiscModel(campo[1], campo[2], false, TipologieRecord.TIPO_RECORD_S).setValue(valore);
			}
			catch (ControlloFormaleException cfe) {
				return false;
			}
		}
		return true;
	}

	private static boolean isNumerico(String tipoCampo) {
		return tipoCampo.equals("VA") || tipoCampo.equals("NU") || tipoCampo.equals("CB") || tipoCampo.equals("PR")
			|| tipoCampo.equals("AA");
	}

	/**
	 * Esegue il calcolo dello studio sui valori dei campi (con CodiceStudio) e aggiunge ai campi
	 * quelli scritti dal calcolo, col testo restituito come valore.
	 */
	public void calcola() {
		Hashtable<String, String> valori = new Hashtable<String, String>();
		for (Iterator<String> it = campi.keySet().iterator(); it.hasNext();) {
			String codice = it.next();
			valori.put(codice, campi.get(codice).getValue());
		}
		valori.put("CodiceStudio", chiave.getCodiceStudio());
		Hashtable<String, String> calcolati = new CalcoloCtrl().calcola(valori);
		for (Iterator<String> it = calcolati.keySet().iterator(); it.hasNext();) {
			String codice = it.next();
			campi.put(codice, new Campo(codice, codice, TipologieRecord.TIPO_RECORD_T, calcolati.get(codice), ""));
		}
	}

	private void erroreLettura(TipologieRecord tipo, String codiceAnomalia, String campoErrato) {
		managerAnomalieArchiviEsterni.creaAnomalia(chiave, tipo, TipologieGravita.SCARTO, codiceAnomalia,
				Collections.singletonList(campoErrato), "");
	}

	private static String cella(String codice, int quadro) {
		return codice + (quadro < 10 ? "0" : "") + quadro;
	}

	/** Campo con valore gia' controllato e il suo valore di default. */
	private static class Campo extends GericoModel {

		Campo(String code, String description, TipologieRecord tipoRecord, String valore, String valoreDefault) {
			super(code, description, tipoRecord);
			this.valoreDefault = valoreDefault;
			setText(valore);
		}
	}
}
