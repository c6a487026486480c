/*
 * Checks and calculates the sector-study records of one submission and turns every problem found
 * into diagnostic records. liquidaRecord is the entry point. settaValori sorts the records by
 * their first character, verificaStudi pairs each S record with its T records, and controlla_ST
 * checks, calculates and compares each position with the Unico declaration in ColloquioUnico. U
 * records go to a separate parameters engine, whose anomalies are translated into this package's
 * types. Every finding collects in one ManagerAnomalie per run, and scriviAnomalie writes them
 * out; several helpers read the shared posizione field, so they work only while a position is
 * loaded.
 */
package zallavo.IDTE.studi2011.studi;

import zallavo.IDTE.studi2011.anomalie.Anomalia;
import zallavo.IDTE.studi2011.anomalie.ManagerAnomalie;
import zallavo.IDTE.studi2011.anomalie.report.ManagerReport;
import zallavo.IDTE.studi2011.anomalie.report.ReportErrori;
import zallavo.IDTE.studi2011.beansModel.CodAttModel;
import zallavo.IDTE.studi2011.beansModel.CodFiscModel;
import zallavo.IDTE.studi2011.beansModel.ControlloFormaleException;
import zallavo.IDTE.studi2011.beansModel.GericoModel;
import zallavo.IDTE.studi2011.beansModel.ProgressivoStudioModel;
import zallavo.IDTE.studi2011.beansModel.RangeNumericModel;
import zallavo.IDTE.studi2011.gerico.utility.CreaChiave;
import zallavo.IDTE.studi2011.libreria.common.ApplicationContext;
import zallavo.IDTE.studi2011.libreria.gerico.Applicazioni;
import zallavo.IDTE.studi2011.libreria.gerico.TipologieControlli;
import zallavo.IDTE.studi2011.libreria.gerico.TipologieGravita;
import zallavo.IDTE.studi2011.libreria.gerico.TipologieRecord;
import zallavo.IDTE.studi2011.libreria.gerico.UtilityGerico;
import zallavo.IDTE.studi2011.libreria.gerico.filtri.Filtro;
import zallavo.IDTE.studi2011.libreria.gerico.filtri.TipologieFiltri;
import zallavo.IDTE.studi2011.libreria.io.SettaggiSviluppo;
import zallavo.IDTE.studi2011.libreria.io.SystemPath;
import zallavo.IDTE.studi2011.libreria.risorse.CaricaRisorseControlli;
import zallavo.IDTE.studi2011.libreria.risorse.CaricaRisorseException;
import zallavo.IDTE.studi2011.libreria.risorse.CaricatoreRisorseProperty;
import zallavo.IDTE.studi2011.modelEntity.PosizioneSet;
import zallavo.IDTE.studi2011.modelSession.ChiaveStudio;
import zallavo.IDTE.studi2011.modelSession.Posizione;
import zallavo.IDTE.studi2011.motore.crisi.filtri.calcolo.FiltroCalcoloAttivazioneCorrettiviCrisi;
import zallavo.IDTE.studi2011.motore.crisi.filtri.calcolo.FiltroCalcoloImpostaRicaviAntiCrisiRicalcolo;
import zallavo.IDTE.studi2011.motore.crisi.filtri.calcolo.FiltroCalcoloReimpostaRicaviDichiaratiInRicalcolo;
import zallavo.IDTE.studi2011.motore.crisi.filtri.codicicampo.FiltroCrisiAggiungiCoppieCodiciRicavoDichiaratoRicalcolato;
import zallavo.IDTE.studi2011.motore.crisi.filtri.codicicampo.FiltroCrisiPerCodiciCampoRicavi;
import zallavo.IDTE.studi2011.motore.crisi.filtri.indicine.FiltroDuScorteNEAggiungiCrisiValorizzaProprieta;
import zallavo.IDTE.studi2011.telematico.beansModel.CodAttModelParametri;
import zallavo.IDTE.studi2011.telematico.common.GericoTelemConstants;
import zallavo.IDTE.studi2011.telematico.common.Logger;
import zallavo.IDTE.studi2011.telematico.common.Scolpiture;
import zallavo.IDTE.studi2011.telematico.report.ReportErroriDGN;
import zallavo.IDTE.studi2011.telematico.testing.TestInvisibile;

import it.zallavo.entrate.sco.generale2011.ColloquioStudi;
import it.zallavo.entrate.sco.generale2011.ColloquioUnico;
import it.zallavo.entrate.sco.generale2011.Diagnostici;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * All working state lives in instance fields: record lists, the current position, flags and the
 * anomaly manager. liquidaRecord reinitialises most of them on each call, so two calls running at
 * once on one instance would share and overwrite that state.
 */
public class ModSettore 
{	
	/**
	 * STUDI_DESCRIZIONE, STUDI_VERSIONE and STUDI_DATA_VERSIONE are joined by getDescrizione into
	 * the human-readable module description.
	 */
	public static final String STUDI_DESCRIZIONE       = " Studi di Settore ";
	public static final String STUDI_VERSIONE          = "1.0.2"; 
	public static final String STUDI_DATA_VERSIONE     = "15/09/2011"; 
	/**
	 * The AREAST pair is what getVersione and getDataVersione return; they are kept as separate
	 * compact strings rather than derived from the descriptive constants above.
	 */
	public static final String STUDI_AREAST_VERSIONE   = "010002";
	public static final String STUDI_AREAST_DATA_VERSIONE  = "15092011";
	/**
	 * Built by verifica_ST. It maps each ChiaveStudio to a Vector whose element 0 is the S record
	 * and whose following elements are the T records with the same key. verificaTipoReddito_ST and
	 * controlla_ST read it; its enumeration order is whatever Hashtable gives.
	 */
	private Hashtable 	h_Studi   = null;
	/**
	 * These four lists are filled by settaValori. verifica_ST removes S, T and X elements as it
	 * matches them, so afterwards they hold only unmatched records, and it reports those.
	 */
	private List<String> 			v_recordS = null;
	private List<String> 			v_recordT = null;
	private List<String> 			v_recordU = null;
	private List<String> 			v_recordX = null;
	/**
	 * The list returned by AC_Unico.getRecords(), or a new empty Vector when that is null.
	 * modificaRecord_S rewrites its S elements in place before it is handed to AreaColloquioStudi.
	 */
	private Vector<String> 			v_recordStudi  = null;
	/**
	 * The records of the position being processed. In controlla_ST this is the same Vector object
	 * held in h_Studi, so clearing it also empties that map entry.
	 */
	private List<String>		v_studi = null;
	/**
	 * Read from the colloquio in settaValori. When true, modificaRecord_S rewrites the S records,
	 * and the value is passed to every ReportErroriDGN built in scriviAnomalie.
	 */
	private boolean 			b_confermaErrori;
	private int 				maxLivelloErrore = 0;
	private static final int initialCapacity = 1000;
	
	private boolean 			nonConforme_S;
	private boolean 			nonConforme_U;
	/**
	 * The position currently being processed. controlla_ST and verificaParametri set it and reset
	 * it to null. isStudioDaImpresa, isStudioForfettario, presenzaCauseEsclusione and
	 * verifica_StudiDichiarazione read ModelloDichiarazione from this field rather than from a
	 * parameter, so calling them while it is null throws NullPointerException.
	 */
	Posizione posizione = null;
	private List<String> v_test  = null;
	/**
	 * Set by verifica_ST to the number of S records that found at least one T record; controlla_ST
	 * uses it as the total in its progress messages.
	 */
	private int cont_posizioni = 0;
	private int cont_posizioni_param = 0;
	
	/**
	 * When true, progress lines go to the console and the per-position text blocks built in
	 * controlla_ST are written to nomeFile_Calcolo.
	 */
	public boolean stampaMsg = false;
	
	private int info_forfettario;	// flag forfettario dal colloquio: bit 1 per i modelli 1, 4, 8; bit 2 per i modelli 3, 6, 10
	
	/**
	 * When true, verificaTipoReddito_ST and eseguiControlliAggiuntivi are skipped, and
	 * eseguiControlliAggiuntiviDaGerico returns true without running its consistency check, so
	 * every eligible position is calculated.
	 */
	public  boolean test5000 	  = false;
	/**
	 * When true, scriviAnomalie also sends each diagnostic record to TestInvisibile.
	 */
	public boolean testInvisibile = false;
	
	/**
	 * Default output file names; liquidaRecord_invisibile replaces them with prefixed names that
	 * stay on the instance for later calls.
	 */
	public String nomeFile_Calcolo     = "OutputCalcolo.txt";
	public String nomeFile_CalcoloDich = "OutputCalcoloDich.txt";
	
	/**
	 * Set to true only by verificaTipoReddito_ST. It gates every check in
	 * verifica_StudiDichiarazione and is reset by settaValori on each call.
	 */
	private boolean eseguiControlliUnico = false;
	
	/**
	 * Study field codes, or sums of them, that verifica_StudiDichiarazione passes as names to
	 * stampaAnomalia_StudiDichiarazione. That method chooses its branch by comparing these strings
	 * case-insensitively, and the same text appears in the message as the study-side field name.
	 */
	public final static String Esistenze_unico 	 = "F01201+F00901";
	public final static String EsistenzeUA_unico = "F00601";
	public final static String Rimanenze_unico   = "F01301+F01001";
	public final static String RimanenzeUA_unico = "F00701";
	public final static String Costi_unico 		 = "F01401+F01101";
	public final static String RicaviAggi_unico  = "F00101+F00801";
	public final static String Adeguamento_unico = "F00301";
	public final static String CompensiAdeg_unico = "G00201";
	/**
	 * A label rather than a field code, because the compared value is derived from several fields
	 * in verifica_StudiDichiarazione, not read from one.
	 */
	public final static String RicaviDich_unico  = "Ricavi Dichiarati"; 
	public final static String Reddito_unico	 = "F02801";
	public final static String Adeguamento_iva 	 = "F00301_iva";
	public final static String VolumeAffari_iva  = "F03101";
	public final static String Imponibili_iva 	 = "F03301";
	public final static String RicaviAggi_irap 	 = "F00101+F00801_irap";
	public final static String Costi_irap 	 	 = "F01101+F01401+F01501+F01601+F01701";
	public static final String Consumi_unico 	 = "G00801"; 
	public static final String Compensi_unico	 = "G00101";
	public static final String Spese_unico 	 	 = "G00501+G00601";
	public static final String CompensiTerzi_unico = "G00701";
	public static final String AltreSpese_unico  = "G00901";
	public static final String ConsumiEAltreSpese_unico = "G00801+G00901";
	
	
	/**
	 * Parameter-record field codes, used the same way by verifica_UnicoParametri and
	 * stampaAnomalia_UnicoParametri. Most of them are also the P fields read from the position.
	 */
	public final static String Esistenze_param 	 = "P00101";
	public final static String EsistenzeUA_param = "P00301";
	public final static String Reddito_param	 = "P04701";
	public final static String Rimanenze_param   = "P00501";
	public final static String RimanenzeUA_param = "P00701";
	public final static String Costi_param 		 = "P00901"; 
	public final static String Adeguamento_param = "P03601";
	public final static String VolumeAffari_iva_param  = "P02601";
	public final static String Imponibili_iva_param 	 = "P02801";
	
	/**
	 * Labels of the declaration lines that a message shows next to the declared value. The
	 * stampaAnomalia methods pick one by Unico model and regime, and different model and regime
	 * pairs may share the same text.
	 */
	public final static String RicaviAggi_unico_in_Dichiarazione_MOD_PF_SEMPL   = "RG2 Col.2";
	public final static String RicaviAggi_unico_in_Dichiarazione_MOD_SP_ENC_SEMPL = "RG2 Col.3";
	public final static String Adeguamento_unico_in_Dichiarazione_MOD_SC   = "RF13 Col.1";
	public final static String Adeguamento_unico_in_Dichiarazione_MOD_PF_SEMPL   = "RG4 Col.1";
	public final static String Adeguamento_unico_in_Dichiarazione_MOD_PF_ORD   = "RF9 Col.1";
	public final static String Adeguamento_unico_in_Dichiarazione_MOD_SP_SEMPL   = "RG4 Col.1";
	public final static String Adeguamento_unico_in_Dichiarazione_MOD_SP_ORD   = "RF12 Col.1";
	public final static String Adeguamento_unico_in_Dichiarazione_MOD_ENC_SEMPL   = "RG5 Col.1";
	public final static String Adeguamento_unico_in_Dichiarazione_MOD_ENC_ORD   = "RF9 Col.1";
	public final static String RicaviDich_unico_in_Dichiarazione_MOD_SC   = "RF2";
	public final static String RicaviDich_unico_in_Dichiarazione_MOD_PF_ORD   = "RF1 Col.5";
	public final static String RicaviDich_unico_in_Dichiarazione_MOD_SP_ORD   = "RF2";
	public final static String Reddito_unico_in_Dichiarazione_MOD_PF_SEMPL   = "RG26 Col.2";
	public final static String Reddito_unico_in_Dichiarazione_MOD_PF_ORD   = "RF44 Col.2";
	public final static String Reddito_unico_in_Dichiarazione_MOD_SP_SEMPL   = "RG27 Col.2";
	public final static String Reddito_unico_in_Dichiarazione_MOD_SP_ORD   = "RF52 Col.2";
	public final static String Reddito_unico_in_Dichiarazione_MOD_SC   = "RF59 Col.2";
	public final static String Reddito_unico_in_Dichiarazione_MOD_ENC_SEMPL   = "RG27 col.2";
	public final static String Reddito_unico_in_Dichiarazione_MOD_ENC_ORD   = "RF46 Col.2";
	public final static String VolumeAffari_iva_in_Dichiarazione = "VE40";
	public final static String Imponibili_iva_in_Dichiarazione = "VE25";
	public final static String Esistenze_unico_in_Dichiarazione_MOD_PF = "RG11";
	public final static String Esistenze_unico_in_Dichiarazione_MOD_SP = "RG12";
	public final static String EsistenzeUA_unico_in_Dichiarazione_MOD_PF = "RG12";
	public final static String EsistenzeUA_unico_in_Dichiarazione_MOD_SP = "RG13";
	public final static String Rimanenze_unico_in_Dichiarazione = "RG7";
	public final static String RimanenzeUA_unico_in_Dichiarazione = "RG8";
	public final static String Costi_unico_in_Dichiarazione_MOD_PF = "RG13";
	public final static String Costi_unico_in_Dichiarazione_MOD_SP = "RG14";
	public final static String CompensiAdeg_unico_in_Dichiarazione   = "RE5 Col.1";
	public final static String Compensi_unico_in_Dichiarazione_MOD_PF   = "RE2 col.2";
	public final static String Compensi_unico_in_Dichiarazione_MOD_ELSE   = "RE2";
	public final static String CompensiTerzi_unico_in_Dichiarazione   = "RE12";
	public final static String Spese_unico_in_Dichiarazione   = "RE11";
	public final static String Altre_Spese_unico_in_Dichiarazione  = "RE14+RE15 Col.3+RE16 Col.3+RE17 Col.3+RE19 Col.2-RE19 Col.1";
	
	/**
	 * The parameter-side counterparts of the labels above, chosen in
	 * stampaAnomalia_UnicoParametri.
	 */
	public final static String Adeguamento_param_in_Dichiarazione_MOD_SC   = "RF13 Col.1";
	public final static String Adeguamento_param_in_Dichiarazione_MOD_PF_SEMPL   = "RG4 Col.1";
	public final static String Adeguamento_param_in_Dichiarazione_MOD_PF_ORD   = "RF9 Col.1";
	public final static String Adeguamento_param_in_Dichiarazione_MOD_SP_SEMPL   = "RG4 Col.1";
	public final static String Adeguamento_param_in_Dichiarazione_MOD_SP_ORD   = "RF12 Col.1";
	public final static String Reddito_param_MOD_PF_SEMPL   = "RG26 col.2";
	public final static String Reddito_param_MOD_PF_ORD   = "RF44 col.2";
	public final static String Reddito_param_MOD_SP_SEMPL   = "RG27 col.2";
	public final static String Reddito_param_MOD_SP_ORD   = "RF52 col.2";
	public final static String Reddito_param_MOD_SC   = "RF59 col.2";
	
	public final static String VolumeAffari_iva_param_in_Dichiarazione = "VE40";
	public final static String Imponibili_iva_param_in_Dichiarazione = "VE25";
	public final static String Esistenze_param_in_Dichiarazione_MOD_PF = "RG11";
	public final static String Esistenze_param_in_Dichiarazione_MOD_SP = "RG12";
	public final static String EsistenzeUA_param_in_Dichiarazione_MOD_PF = "RG12";
	public final static String EsistenzeUA_param_in_Dichiarazione_MOD_SP = "RG13";
	public final static String Rimanenze_param_in_Dichiarazione = "RG7";
	public final static String RimanenzeUA_param_in_Dichiarazione = "RG8";
	public final static String Costi_param_in_Dichiarazione_MOD_PF = "RG13";
	public final static String Costi_param_in_Dichiarazione_MOD_SP = "RG14";
	
	/**
	 * Compared with ColloquioUnico's getModello_F/getModello_G and getRegime_F/getRegime_G.
	 * Self-employment checks require REG_AUTONOMO, and verifica_StudiDichiarazione skips when
	 * getRegime_F() equals the same value 3.
	 */
	public final static int MODELLO_PF = 1;
	public final static int MODELLO_SP = 2;
	public final static int MODELLO_SC = 3;
	public final static int MODELLO_ENC = 4;
	public final static int REG_SEMPLIFICATA = 1;
	public final static int REG_ORDINARIA = 2;
	public final static int REG_AUTONOMO = 3;
	
	/**
	 * Created anew by each liquidaRecord call from the record vector, returned to the caller and
	 * given to each ReportErroriDGN.
	 */
	public ColloquioStudi areaColloquioStudi;
	
	/**
	 * The declaration data for the run. It is set by liquidaRecord and by the public
	 * verificaParametri, and every comparison with the Unico declaration reads from it.
	 */
	private ColloquioUnico colloquioUnico;
	
	/**
	 * Starts true and is cleared by exclusion or inapplicability causes for the rest of the run.
	 * settaValori sets it back to controlliDichStudiRichiesti on each call.
	 */
	private boolean attivaControlliDichStudi = true;
	
	/** The value asked for by liquidaRecord_test_2005; it stays set for later calls. */
	private boolean controlliDichStudiRichiesti = true;
	
	/**
	 * Replaced at the start of liquidaRecord and of the public verificaParametri, so anomalies
	 * never carry over between runs. Every check in the class adds to this one instance.
	 */
	private ManagerAnomalie managerAnomalie;
	
	/**
	 * A new Logger per liquidaRecord call. Its v_out buffer holds the text block for one position,
	 * and controlla_ST resets it for each position.
	 */
	private Logger logger;
	
	
	/**
	 * Walks the positions built by verifica_ST. It checks the S record's codice fiscale, activity
	 * code, progressive number, year and, where applicable, income type, and the first failure
	 * records an anomaly and skips the position. Otherwise it builds a Posizione, reads its
	 * records and calculates it only when reading succeeded, the document checks passed with no
	 * blocking anomaly, and the study is not a questionnaire, flat-rate or excluded. Checks
	 * against the declaration follow for every non-questionnaire position whenever
	 * attivaControlliDichStudi still holds.
	 */
	private void controlla_ST() throws IllegalArgumentException
	{
		Enumeration enumeration_s = h_Studi.keys();
		int cont_p = 0;	    // per capire quante posizioni vengono elaborate
		boolean outputIniziato = false;	// il primo blocco scritto nel run riparte da un file vuoto
		String 		  str    = null;
		Vector v_dich = null;
		// One CreaChiave serves the whole loop; setStudiX(false) at the top of each pass keeps the
		// previous position's setting from carrying over.
		CreaChiave creaChiave = new CreaChiave();
		while (enumeration_s.hasMoreElements()) 
		{
			creaChiave.setStudiX(false);
			// Nulling the buffer means the file write further down happens only when one of the
			// three branches filled it for this position.
			logger.v_out = null;
			// The cast relies on verifica_ST storing Vectors. Element 0 is always the S record,
			// which is why every formal check below reads v_studi.get(0).
			v_studi = (Vector)h_Studi.get((ChiaveStudio)enumeration_s.nextElement());
			
			////////  controllo1:  controllo formale Record S  (primo record completo in campi)
			
			String codFisc_S = CreaChiave.getCodFisc(v_studi.get(0));
			
			//Codice fiscale
			CodFiscModel codiceFiscaleModel = new CodFiscModel("CodiceFiscale", "Codice fiscale", true, TipologieRecord.TIPO_RECORD_S);
			try {
				codiceFiscaleModel.setValue(codFisc_S);
			}
			catch (ControlloFormaleException cfe) {
				// The anomaly carries the failing model, so the report can name the field.
				// Clearing v_studi also empties the h_Studi entry, and continue moves to the next
				// position without building a Posizione.
				managerAnomalie.creaAnomalia(creaChiave.getChiaveDoc(v_studi.get(0)), codiceFiscaleModel);
				v_studi.clear();
				continue;
			}
			
			//Codice attivita
			CodAttModel codAttModel = new CodAttModel("CodiceAttivita", "Codice attivita'", TipologieRecord.TIPO_RECORD_S);
			try {
				codAttModel.setValue(CreaChiave.getCodAtt(v_studi.get(0)));
			}
			catch (ControlloFormaleException cfe) {
				managerAnomalie.creaAnomalia(creaChiave.getChiaveDoc(v_studi.get(0)), codAttModel);
				v_studi.clear();
				continue;
			}
			
			//Progressivo
			ProgressivoStudioModel  progStudio
				= new ProgressivoStudioModel("Progressivo", "Numero progressivo unita' produttiva", 2, 1, 99, TipologieRecord.TIPO_RECORD_S);
			try {
				progStudio.setValue(CreaChiave.getProg(v_studi.get(0)));
			}
			catch (ControlloFormaleException cfe) {
				managerAnomalie.creaAnomalia(creaChiave.getChiaveDoc(v_studi.get(0)), progStudio);
				v_studi.clear();
				continue;
			}
			
			//Anno
			RangeNumericModel annoModel = new RangeNumericModel("Anno", "Anno modello", 4, 2011, 2011, TipologieRecord.TIPO_RECORD_S);
			try {
				annoModel.setValue(CreaChiave.getAnno(v_studi.get(0)));
			}
			catch (ControlloFormaleException cfe) {
				managerAnomalie.creaAnomalia(creaChiave.getChiaveDoc(v_studi.get(0)), annoModel);
				v_studi.clear();
				continue;
			}
			
			//Tipologia di reddito
			RangeNumericModel tipoRedditoModel = null;
			try {
				String t_Reddito = "";
				ChiaveStudio key_studio = creaChiave.getChiaveDoc(v_studi.get(0));
				// The income type is read only for studies with a double accounting section and
				// only when the first record is an S record. Otherwise t_Reddito stays empty and
				// the key keeps its own default income type. isStudioDaImpresa later requires that
				// type to be 1 for those studies.
				if (UtilityGerico.hasDoppioQuadroContabile(key_studio.getCodiceStudio())&&
						(CreaChiave.getTipoRecord(v_studi.get(0))).equals(TipologieRecord.TIPO_RECORD_S)) {
					tipoRedditoModel = new RangeNumericModel("TipRedd", "Tipologia di reddito", 1, 1, 2, TipologieRecord.TIPO_RECORD_S);
					t_Reddito = CreaChiave.getTipoReddito(v_studi.get(0));
					tipoRedditoModel.setValue(t_Reddito);
				}
				if (!t_Reddito.equals("")) {
					key_studio.setTipoReddito(Integer.parseInt(t_Reddito));
				}
				// From here until it is nulled after the checks, posizione is the field that the
				// exclusion, flat-rate and declaration helpers read.
				posizione = new Posizione(key_studio);
				
				if (stampaMsg) Logger.printLine("Posizione CF : " + key_studio.getCodiceFiscale() + " prima del calcolo");
				// ordinaT returns a reordered copy, so v_studi keeps its original order for the
				// declared-value extraction below.
				List<String> recordLettiOrdinati=ordinaT(v_studi , posizione.getCodiceNumeroQM());
				boolean esito=posizione.leggiRecords(recordLettiOrdinati);
				
				if (!esito) {	// è successo qualcosa di brutto in fase di lettura dei record
					// A failed read reports the anomalies of the position's external-archive
					// manager, not of its own manager; the calculation branch is skipped entirely.
					List listaAnomalieLeggiRecords = posizione.getManagerAnomalieArchiviEsterni().getListaAnomalieDiQualsiasiTipo();
					managerAnomalie.aggiungiAnomalie(listaAnomalieLeggiRecords);
				}
				else if (posizione.eseguiControlliDocumento()) {
					// quadro multiplo compilato con numero quadri a zero
					if (this.verificaIncoerenzaCodiceQM(posizione)) {
						// This records a confirmable rejection on the T record type. The last
						// argument is the first character of the position's multiple-section
						// number code.
						managerAnomalie.creaAnomalia(creaChiave.getChiaveDoc(v_studi.get(0)),
								TipologieRecord.TIPO_RECORD_T, TipologieGravita.SCARTO_CONFERMABILE, "800", null,
								posizione.getCodiceNumeroQM().substring(0, 1));
					}
					
					// Only the blocking anomalies of the position's own manager are counted here.
					// Any such anomaly leads to the 'Presenza Anomalie' block instead of a
					// calculation.
					if (posizione.getManagerAnomalie().getListaAnomalieDiTipo(TipologieControlli.CONTROLLO_BLOCCANTE).size()==0) {
						if (!posizione.isQuestionario()) {	// non è un questionario
							
							if (!isStudioForfettario()) {
								// presenzaCauseEsclusione runs first and may clear
								// attivaControlliDichStudi for the rest of the run. Because of
								// short-circuiting, the income or fee consistency check, which
								// records a rejection on mismatch, runs only when no exclusion
								// cause is present.
								if (!presenzaCauseEsclusione() && eseguiControlliAggiuntiviDaGerico(posizione)) {
									// The calculation runs only when that consistency check
									// passed, so a position rejected for inconsistent totals is
									// never calculated.
									posizione.calcola();
									
									// Declared values are taken from the raw records and
									// calculated values from the position's fields after calcola.
									// Any difference the comparer finds goes into the run-wide
									// managerAnomalie.
									ConfrontoDichiaratoCalcolato confrontaDichCalc = new ConfrontoDichiaratoCalcolato();
									Map<String, String> campiDichiarati = confrontaDichCalc.estraiValoriPosizioneDichiarati(v_studi);
									Map<String, String> campiCalcolati = confrontaDichCalc.estraiValoriPosizioneCalcolati(posizione.getCampi());
									confrontaDichCalc.confrontaDichiaratoCalcolato(managerAnomalie, posizione.getChiave(), campiDichiarati, campiCalcolati);
								}
							}
							else {
								// The three log blocks share one header format of codice fiscale,
								// study, activity and progressive; only the last line differs,
								// stating why no calculation was made.
								logger.v_out = new Vector();
								str = "***************************************************************************";
								logger.v_out.addElement(str);
								str = "Codice Fiscale / Partita Iva : " + posizione.getChiave().getCodiceFiscale();
								logger.v_out.addElement(str);
								str = "Codice Studio : " + posizione.getChiave().getCodiceStudio() + 
									" Codice Attivita' : " + posizione.getChiave().getCodiceAttivita() + " Progressivo : " + posizione.getChiave().getProgressivo();
								logger.v_out.addElement(str);
								str = "***************************************************************************";
								logger.v_out.addElement(str);
								str = "Calcolo non effettuato - Utente forfettario" ;
								logger.v_out.addElement(str);
							}
						}											
						else {
							logger.v_out = new Vector();
							str = "***************************************************************************";
							logger.v_out.addElement(str);
							str = "Codice Fiscale / Partita Iva : " + posizione.getChiave().getCodiceFiscale();
							logger.v_out.addElement(str);
							str = "Codice Studio : " + posizione.getChiave().getCodiceStudio() + 
								" Codice Attivita' : " + posizione.getChiave().getCodiceAttivita() + " Progressivo : " + posizione.getChiave().getProgressivo();
							logger.v_out.addElement(str);
							str = "***************************************************************************";
							logger.v_out.addElement(str);
							str =  "Calcolo non effettuato - Studio di settore di tipo 'questionario'";
							logger.v_out.addElement(str);
						}
					}
					else {
						logger.v_out = new Vector();
						str = "***************************************************************************";
						logger.v_out.addElement(str);
						str = "Codice Fiscale / Partita Iva : " + posizione.getChiave().getCodiceFiscale();
						logger.v_out.addElement(str);
						str = "Codice Studio : " + posizione.getChiave().getCodiceStudio()+ 
							" Codice Attivita' : " + posizione.getChiave().getCodiceAttivita() + " Progressivo : " + posizione.getChiave().getProgressivo();
						logger.v_out.addElement(str);
						str = "***************************************************************************";
						logger.v_out.addElement(str);
						str = "Presenza Anomalie";
						logger.v_out.addElement(str);
					}
					
					if (stampaMsg && logger.v_out != null && (logger.v_out.size() > 0)) {
					  	// The first block written in the run starts nomeFile_Calcolo afresh; later
					  	// ones append.
					  	if(outputIniziato) Logger.scriviOutputTest(logger.v_out, nomeFile_Calcolo, true);
					  	else Logger.scriviOutputTest(logger.v_out, nomeFile_Calcolo, false);  
					  	outputIniziato = true;
					  }
				}
				else { // controlli documento non superati: si riportano le anomalie della posizione
						// When the document checks fail, only the blocking and non-blocking
						// anomalies of the position are copied into the run-wide manager.
						List<Anomalia> listaAnomalieBloccantiPosizione = posizione.getManagerAnomalie().
							getListaAnomalieDiTipo(TipologieControlli.CONTROLLO_BLOCCANTE);
						List<Anomalia> listaAnomalieNonBloccantiPosizione = posizione.getManagerAnomalie().
							getListaAnomalieDiTipo(TipologieControlli.CONTROLLO_NON_BLOCCANTE);
						managerAnomalie.aggiungiAnomalie(listaAnomalieBloccantiPosizione);
						managerAnomalie.aggiungiAnomalie(listaAnomalieNonBloccantiPosizione);
						
				}
				
				// This runs whatever happened above, including failed reads, as long as the
				// position is not a questionnaire. An exclusion found earlier in this same
				// position already stops it, because attivaControlliDichStudi is read after
				// presenzaCauseEsclusione.
				if (!posizione.isQuestionario()) {
					//Verifica degli studi con i campi presenti nella dichiarazione (solo se non in regime forfettario)
					if (attivaControlliDichStudi) verifica_StudiDichiarazione(posizione);
					
					if (!test5000 && attivaControlliDichStudi) eseguiControlliAggiuntivi(posizione);
				}
					
					// cont_p counts every position that got past the formal S checks, whatever its
					// outcome, for the progress message.
					cont_p++;
					posizione = null;
					
				if (stampaMsg) {
					Logger.printLine("Posizione relative a Studi elaborate : " + cont_p + " su " + cont_posizioni + 
							" CF : " + key_studio.getCodiceFiscale() + 
							" Prog : " + key_studio.getProgressivo());
				}
				
				v_studi.clear();
				
			} 
			catch (ControlloFormaleException cfe) {
				// tipoRedditoModel is the only model built inside this try, so this catch reports
				// the income-type field. It may still be null if nothing set it before the
				// exception.
				managerAnomalie.creaAnomalia(creaChiave.getChiaveDoc(v_studi.get(0)), tipoRedditoModel);
				v_studi.clear();
				continue;
			}
			
			catch (IllegalArgumentException iae)
			{
				// The exception is rethrown with the same message but a new stack; liquidaRecord
				// catches it and attributes a rejection to the first raw record.
				throw new IllegalArgumentException(iae.getMessage());
			}
		}
	}
	
    /**
     * Controlla se è stato compilato almeno un campo appartenente al quadro multiplo del 
     * modello in esame
     * @param posizione Posizione
     * @return true se ciò si verifica
     */
	private boolean isQuadroMultiploCompilato(Posizione posizione) {
		String codiceCampo = null;
		GericoModel gm = null;
		Vector elementiQM = posizione.getQuadroMultiplo();
		for(int i = 0; i < elementiQM.size(); i++){
			// Each element is a String array whose entry 1 starts with a six-character field code.
			// Codes missing from the position are skipped, and a field counts as compiled only
			// when it differs from its default.
			codiceCampo = ((String[])elementiQM.elementAt(i))[1].substring(0,6).trim();
			gm = posizione.getCampo(codiceCampo);
			if(gm != null && ! gm.isDefaultValue()){			
				return true; 
			}
		}		
		return false;
	} 
	
	/**
	 * Builds a one-element list holding four '&'-separated tokens: declaration label, declared
	 * value, study field name and study value, for example "RG2 Col.2&1500&F00101+F00801&1490".
	 */
	private List<String> costruisci_msg_err(String nome_campo_dich, long val_campo_dich, String nome_campo_studi, String val_campo_studi)
	{
		List<String> listaCampi = new Vector<String>();
		StringBuilder sbCampiErrore = new StringBuilder();
		sbCampiErrore.append(nome_campo_dich);
		sbCampiErrore.append("&");
		sbCampiErrore.append(String.valueOf(val_campo_dich));
		sbCampiErrore.append("&");
		sbCampiErrore.append(nome_campo_studi);
		sbCampiErrore.append("&");
		sbCampiErrore.append(val_campo_studi);
		listaCampi.add(sbCampiErrore.toString());
		return listaCampi;
	}
	
	
	/**
	 * Called by controlla_ST after the declaration checks. The working-share check runs only for
	 * studies for which isStudioEvolutoAnno(…, 2009) holds, and the cost-revenue check only for
	 * business-income studies. Both only add anomalies, and isStudioDaImpresa needs posizione to
	 * be set.
	 */
	public void eseguiControlliAggiuntivi(Posizione posizione) {
		if (UtilityGerico.isStudioEvolutoAnno(posizione.getChiave().getCodiceStudio(), 2009)) {
			verifica_LavoroPrevalente(posizione);
		}
		if (isStudioDaImpresa()) {
			verifica_CostiRicavi(posizione);
		}
	}
	
	
	/**
	 * Its result decides whether controlla_ST calls calcola. Business-income studies are checked
	 * with verifica_RedditoImpresa and all others with verifica_CostiCompensi. Either one records
	 * a rejection and returns false when its recomputed total differs from the declared one by
	 * more than 5.
	 */
	public boolean eseguiControlliAggiuntiviDaGerico(Posizione posizione){
		if(test5000) {
			return true;
		}
		boolean rit = false;
		if (isStudioDaImpresa()) {
			rit = verifica_RedditoImpresa(posizione);
		}
		else {
			rit = verifica_CostiCompensi(posizione);
		}
		return rit;
	}
	
	
	/**
	 * verificaParametri calls this only for contributor type 2. The percentage check always runs,
	 * while the checks against the declaration and section IV run only while
	 * attivaControlliDichStudi holds.
	 */
	public void eseguiControlliAggiuntiviParametri(Posizione posizione) {
		verifica_PercentualiAttivitaParametri(posizione);
		
		if (attivaControlliDichStudi) {
			verifica_UnicoParametri(posizione);
			
			verificaPresenzaSezIV(posizione);
		}
	}
	
	public static String getDataVersione(){
		return STUDI_AREAST_DATA_VERSIONE;	
	}
	
	/**
	 * Joins description, version and version date. The description constant has leading and
	 * trailing spaces, so the result starts with a space and has two spaces before "vers.".
	 */
	public static String getDescrizione() {
		StringBuffer sb = new StringBuffer();
		sb.append(STUDI_DESCRIZIONE);
		sb.append(" vers. ");
		sb.append(STUDI_VERSIONE);
		sb.append(" del ");
		sb.append(STUDI_DATA_VERSIONE);
		return sb.toString();
	}
	
	/**
	 * If the field is absent from the position, getCampo returns null and the call throws
	 * NullPointerException. A value that is not numeric throws NumberFormatException.
	 */
	private double getValoreCampo(Posizione p, String codiceCampo){
		return Double.valueOf(p.getCampo(codiceCampo).getValue()).doubleValue();
	}
	
	public static String getVersione() {
		return STUDI_AREAST_VERSIONE;
	}
	
	/**
	 * True only when the declaration model maps to income type 1 and the study is not a
	 * self-employment study. For studies with a double accounting section, the key's income type
	 * must also be 1; it is set from the S record in controlla_ST. Otherwise the result is true
	 * for every such business study.
	 */
	private boolean isStudioDaImpresa(){
		boolean ritorno = false;
		int modelloDichiarazione = Integer.parseInt(posizione.getCampo("ModelloDichiarazione").getValue());
		
		if((UtilityGerico.modelloDichiarazioneToTipologiaReddito(modelloDichiarazione) == 1) &&
		   (! UtilityGerico.isLavoroAutonomo(posizione.getChiave().getCodiceStudio()))){
			if(UtilityGerico.hasDoppioQuadroContabile(posizione.getChiave().getCodiceStudio())){
				if(posizione.getChiave().getTipoReddito() == 1){
					ritorno = true;
				}
			}
			else{
				ritorno = true;
			}
		}
	
		return ritorno;
	}
	
	/**
	 * Bit 1 of info_forfettario covers models 1, 4 and 8, and bit 2 covers models 3, 6 and 10. For
	 * example, a value of 2 with model 6 gives 2 & 2 = 2, so the result is true, while a value of
	 * 1 with model 6 gives false. Any other model, or a value of 0, gives false.
	 */
	private boolean isStudioForfettario() {
		if (info_forfettario > 0) {	// almeno una delle S è forfettario
			int modello = Integer.parseInt(posizione.getCampo("ModelloDichiarazione").getValue());
			switch (modello) {
				case 1:
				case 4:
				case 8:					
					if ((info_forfettario & 1) > 0)	return true;		// bit 1 del flag forfettario
					else return false;
				case 3:
				case 6:
				case 10:
					if ((info_forfettario & 2) > 0)	return true;		// bit 2 del flag forfettario
					else return false;
				default:
					break;
			}
		} 
		return false;
	}
	
	/**
	 * Exclusion codes 2, 3, 5, 6, 7, 9 and 12 stop the calculation without an anomaly, reading the
	 * F flag for business income and the G flag for self-employment. They also clear
	 * attivaControlliDichStudi for all later positions of the run. Other income types always give
	 * false.
	 */
	private boolean presenzaCauseEsclusione() {
		boolean ritorno = false;
		int modelloDichiarazione = Integer.parseInt(posizione.getCampo("ModelloDichiarazione").getValue());
		int tipoReddito = UtilityGerico.modelloDichiarazioneToTipologiaReddito(modelloDichiarazione);
		if (tipoReddito == 1) {	// D. Impresa
			if((colloquioUnico.getFlag_Esclusione_Studi_F() == 2) ||
   			   (colloquioUnico.getFlag_Esclusione_Studi_F() == 3) ||
   			   (colloquioUnico.getFlag_Esclusione_Studi_F() == 5) || 
   			   (colloquioUnico.getFlag_Esclusione_Studi_F() == 6) || 
   			   (colloquioUnico.getFlag_Esclusione_Studi_F() == 7) ||
   			   (colloquioUnico.getFlag_Esclusione_Studi_F() == 9) ||
   			   (colloquioUnico.getFlag_Esclusione_Studi_F() == 12) ) {
				attivaControlliDichStudi = false;
				ritorno = true;
     	   }
		}
		else if (tipoReddito == 2){	// R. Lavoro Autonomo
			if((colloquioUnico.getFlag_Esclusione_Studi_G() == 2) ||
           	   (colloquioUnico.getFlag_Esclusione_Studi_G() == 3) ||
           	   (colloquioUnico.getFlag_Esclusione_Studi_G() == 5) || 
           	   (colloquioUnico.getFlag_Esclusione_Studi_G() == 6) || 
           	   (colloquioUnico.getFlag_Esclusione_Studi_G() == 7) ||
           	   (colloquioUnico.getFlag_Esclusione_Studi_G() == 9) ||
           	   (colloquioUnico.getFlag_Esclusione_Studi_G() == 12) ) {
           		attivaControlliDichStudi = false;
           		ritorno = true;
           	   	}
		}
			
		return ritorno;
	}
	
	
    /**
     * Esegue controlli e calcolo sulle posizioni presenti nel colloquio e scrive le anomalie rilevate.
     * @param AC_Unico ColloquioUnico proveniente dal colloquio
     * @return ColloquioStudi per il colloquio
     */
	public ColloquioStudi liquidaRecord(ColloquioUnico AC_Unico) throws IllegalArgumentException
	{
		
		// The application name is set before any resources are loaded.
		ApplicationContext.setNomeApplicazione(Applicazioni.TELEMATICOGERICO);
		
		// SystemPath and PosizioneSet are constructed without keeping a reference, so only what
		// their constructors do matters here.
		new SystemPath();
		new PosizioneSet();
		
		List<CaricatoreRisorseProperty> listaCaricatori = new ArrayList<CaricatoreRisorseProperty>();
		listaCaricatori.add(new CaricaRisorseControlli());
		
		// A loader that fails only prints its stack trace; processing continues with whatever was
		// loaded.
		for (CaricatoreRisorseProperty caricatoreRisorseProperty : listaCaricatori) {
			try {
				caricatoreRisorseProperty.caricaRisorse();
			} catch (CaricaRisorseException e) {
				e.printStackTrace();
			}
		}
		
		// carica i filtri crisi solo se e' attivo il settaggio di sviluppo "vc"
		if(SettaggiSviluppo.getEsito("vc")){
			loadFiltriCrisi();
		}
		
		// Manager and logger are recreated on every call, so nothing from an earlier run is
		// reported again.
		managerAnomalie = new ManagerAnomalie();
		logger = new Logger();
		colloquioUnico = AC_Unico;
		// settaValori must run before modificaRecord_S and before AreaColloquioStudi is built,
		// because it fills v_recordStudi and the S, T, U and X lists they depend on.
		settaValori(colloquioUnico);
		if(b_confermaErrori) modificaRecord_S();	// record S con conferma errori impostato
		
		// The area receives the record vector after any error-confirmation rewrite.
		areaColloquioStudi = new AreaColloquioStudi(v_recordStudi);
		
		// settaValori never leaves v_recordStudi null, so in practice this tests for an empty
		// submission, which is reported against an all-empty key with the generic record type.
		if (v_recordStudi == null || v_recordStudi.size() == 0) {	
			managerAnomalie.creaAnomalia(new ChiaveStudio("",0,"","",""), TipologieRecord.TIPO_RECORD_BOH, TipologieGravita.SCARTO, GericoTelemConstants.ERR_NORECORDSTUDI, null, "");
			scriviAnomalie();
		}
		else {
			try {
				if(stampaMsg) Logger.printLine("*************************** Inizio elaborazione ***************************");
				verificaStudi();	
				// U records go to the parameters engine in the telematico.parametri package, which
				// fills v_anomalie and returns a key. The anomalies are converted only when that
				// key is not null.
				zallavo.IDTE.studi2011.telematico.parametri.studi.ModSettore modSettorePerParametri = new zallavo.IDTE.studi2011.telematico.parametri.studi.ModSettore();
				Vector v_anomalie = new Vector();
				zallavo.IDTE.studi2011.telematico.parametri.modelSession.ChiaveStudio chiaveParam = 
					modSettorePerParametri.verificaParametri(v_recordU, colloquioUnico, v_anomalie);
				if(chiaveParam != null){
					// Each anomaly has its field list re-delimited, its numeric severity mapped
					// and its key copied into this package's ChiaveStudio, and it is then recorded
					// on the U record type. An unmapped severity throws IllegalArgumentException,
					// which the catch below handles.
					for(int indiceAnomal = 0; indiceAnomal < v_anomalie.size(); indiceAnomal++){
						zallavo.IDTE.studi2011.telematico.parametri.anomalie.Anomalia anomaliaParam =
							(zallavo.IDTE.studi2011.telematico.parametri.anomalie.Anomalia)v_anomalie.get(indiceAnomal);
						String campoErratoDecod = decodificaCampiErratiParametri(anomaliaParam.getCampoErrato());
						List<String> campiErrati = new Vector<String>();
						campiErrati.add(campoErratoDecod);
						TipologieGravita gravita = decodificaGravitaParametri(anomaliaParam.getGravitaErrore());
						ChiaveStudio chiaveParamDecod = decodificaChiaveStudioParametri(chiaveParam);
						managerAnomalie.creaAnomalia(chiaveParamDecod, TipologieRecord.TIPO_RECORD_U,
								gravita, anomaliaParam.getCodiceErrore(), campiErrati, "");
					}
				}
				if (stampaMsg) Logger.printLine("**************************** Fine elaborazione ****************************\n\n");
			}
			catch (IllegalArgumentException iae)
			{
				// Any IllegalArgumentException from the study or parameter checks is attributed to
				// the first raw record. The type comes from character 0 and the codice fiscale
				// from characters 1 to 16, trimmed. Only S and U first records produce an anomaly
				// here.
				String s_record      = v_recordStudi.get(0).toString();
				String  s_tipRec     = s_record.substring(0, 1);
				String  s_cf         = s_record.substring(1, 17).trim();
				int  i_campoL  = new Integer(s_record.substring(94, 98)).intValue();
				
				if (s_tipRec.equalsIgnoreCase(TipologieRecord.TIPO_RECORD_S.getTipoRecord()))
				{
					List<String> campoErrato = new Vector<String>();
					campoErrato.add("relativi alla Posizione");
					managerAnomalie.creaAnomalia(new ChiaveStudio(s_cf,0,"","",""), TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO, GericoTelemConstants.ERR_INCONGR_CF_POS_SCARTO, campoErrato, "");
				}
				else if(s_tipRec.equalsIgnoreCase(TipologieRecord.TIPO_RECORD_U.getTipoRecord()))
				{
					List<String> campoErrato = new Vector<String>();
					campoErrato.add("relativi alla Posizione");
					managerAnomalie.creaAnomalia(new ChiaveStudio(s_cf,0,"","",""), TipologieRecord.TIPO_RECORD_U, TipologieGravita.SCARTO, GericoTelemConstants.ERR_INCONGR_CF_POS_SCARTO, campoErrato, "");
				}
			}	
		

			// Diagnostics are written only when some anomaly exists; otherwise the area's maximum
			// error level is set to 0.
			if (managerAnomalie.presenzaAnomalieDiQualsiasiTipo()) {
				scriviAnomalie();
			}
			else {
				((AreaColloquioStudi)areaColloquioStudi).setMaxLivelloErrore(0);
			}
			return areaColloquioStudi;
		}
		return areaColloquioStudi;
	}
	
	
	/**
	 * Sets the invisible-test flag and output file names, which all stay on the instance, then
	 * delegates to liquidaRecord_test_2005 and returns the area it produced.
	 */
	public ColloquioStudi liquidaRecord_invisibile(ColloquioUnico AC_Unico, boolean stampaMessaggi, boolean testDei5000, boolean controlloDichStudi, boolean invisibile, String nomeFile) throws IllegalArgumentException
	{
		this.testInvisibile = invisibile;
		this.nomeFile_Calcolo  = "OutputCalcolo_" + nomeFile;
		this.nomeFile_CalcoloDich = "OutputCalcoloDich_" + nomeFile;
		liquidaRecord_test_2005(AC_Unico, stampaMessaggi,  testDei5000,  controlloDichStudi);
		return areaColloquioStudi;
	}
	
	/**
	 * The three settings persist on the instance. settaValori copies controlliDichStudiRichiesti
	 * into attivaControlliDichStudi at the start of each run, so a later plain liquidaRecord call
	 * keeps the last values set here.
	 */
	public ColloquioStudi liquidaRecord_test_2005(ColloquioUnico AC_Unico, boolean stampaMessaggi, boolean testDei5000, boolean controlloDichStudi) throws IllegalArgumentException
	{
		this.controlliDichStudiRichiesti = controlloDichStudi;
		this.test5000  = testDei5000;
		this.stampaMsg = stampaMessaggi; 
		
		liquidaRecord(AC_Unico);
		return areaColloquioStudi;
	}
	
	
	// imposta il flag di conferma errori (posizione 283) nei record S
	private void modificaRecord_S() {
		String rec = null;
		String rec_Fleg = null;
		String flagForzatura = "1";
		int cont_posizioniS = 0;
		
		// Example: the S record's character at index 283 is replaced by "1" while the length stays
		// the same. Each S record must be at least 284 characters long, or substring throws
		// StringIndexOutOfBoundsException. Records of other types are left untouched.
		for (int i=0; i<v_recordStudi.size(); i++) {
			rec = v_recordStudi.elementAt(i);
			if(rec.substring(0, 1).equalsIgnoreCase(TipologieRecord.TIPO_RECORD_S.getTipoRecord()) ){	
				rec_Fleg = rec.substring(0,283);
				rec_Fleg += flagForzatura;
				rec_Fleg += rec.substring(284);
				v_recordStudi.setElementAt(rec_Fleg, i);
				cont_posizioniS++ ;
			}
		}
		if(stampaMsg) Logger.printLine("Posizioni aggiornate con flag conferma errori impostato : "+ cont_posizioniS);
	}

	
	/**
	 * Writes anomalies in a fixed order: formal, then blocking, then non-blocking, then
	 * declaration comparison. Anomalies of any other control type are not written.
	 */
	private void scriviAnomalie() throws IllegalArgumentException {
		List<Anomalia> listaAnomalieFormali = managerAnomalie.getListaAnomalieDiTipo(TipologieControlli.CONTROLLO_FORMALE);	
		List<Anomalia> listaAnomalieBloccanti = managerAnomalie.getListaAnomalieDiTipo(TipologieControlli.CONTROLLO_BLOCCANTE);
		List<Anomalia> listaAnomalieNonBloccanti = managerAnomalie.getListaAnomalieDiTipo(TipologieControlli.CONTROLLO_NON_BLOCCANTE);
		List<Anomalia> listaAnomalieConfrontoDich = managerAnomalie.getListaAnomalieDiTipo(TipologieControlli.CONTROLLO_CONFRONTO_DICHIARAZIONE);

		scriviAnomalie(listaAnomalieFormali);
		scriviAnomalie(listaAnomalieBloccanti);
		scriviAnomalie(listaAnomalieNonBloccanti);
		scriviAnomalie(listaAnomalieConfrontoDich);
	}
	
	/**
	 * Each batch builds its own ReportErroriDGN with the error-confirmation flag. Every formatted
	 * record goes to Diagnostici, and also to TestInvisibile when testInvisibile is set.
	 */
	private void scriviAnomalie(List<Anomalia> listaAnomalie) {
		ManagerReport managerReport = new ManagerReport();
		ReportErrori report = new ReportErroriDGN(areaColloquioStudi, b_confermaErrori);
		
		List<String> listaRecordDgn = managerReport.getListaMessaggiErrori(listaAnomalie, report);
		for(String recordDGN : listaRecordDgn) {
			Diagnostici.scriviDiagnostici(recordDGN);
			if(testInvisibile) TestInvisibile.scriviDiagnostici(recordDGN);
		}
	}
	
	/**
	 * Splits records by their first character and drops any other type; an empty record throws on
	 * charAt(0). v_test also gets the S records. eseguiControlliUnico and
	 * attivaControlliDichStudi are reset here.
	 */
	private void settaValori(ColloquioUnico AC_Unico) {	
		// The flat-rate and error-confirmation flags come from the colloquio on every call, and
		// the maximum error level starts from 0.
		info_forfettario = AC_Unico.getFlag_Forfetario();
		b_confermaErrori = AC_Unico.isFlag_ConfermaErrori();
		maxLivelloErrore = 0;
		eseguiControlliUnico = false;
		attivaControlliDichStudi = controlliDichStudiRichiesti;
		
		v_recordStudi = AC_Unico.getRecords();
		// Replacing null with an empty Vector lets liquidaRecord detect an empty submission with a
		// size check alone.
		if (v_recordStudi == null) v_recordStudi = new Vector<String>();
		v_studi   = new Vector();
		
		v_recordS = new Vector<String>();
		v_recordT = new Vector<String>();
		v_recordU = new Vector<String>();
		v_recordX = new Vector<String>();
		v_test    = new Vector<String>();
		
		String record = "";
		char tipoRecord;
		for (int i=0; i<v_recordStudi.size(); i++)
		{
			record = v_recordStudi.elementAt(i);
			tipoRecord = record.charAt(0);
			switch ( tipoRecord )
			{
				case 'S': 
		          		 v_recordS.add(record);
          				 v_test.add(record);
          				 break;
				case 'T':
		    			 v_recordT.add(record);
		    			 break;
				case 'U':    
		    			 v_recordU.add(record);
		    			 break;
				case 'X':    
		    			 v_recordX.add(record);
		    			 break;
				default:
		    			 break;
			}
		}	
	}
	
	/**
	 * Maps a failed comparison to a message by study field name, Unico model and regime, and only
	 * the listed combinations produce an anomaly. For example, F00101+F00801 with model PF under
	 * ordinary accounting records nothing. Severity is a confirmable rejection, except for costs,
	 * third-party fees, expenses and consumption, which are anomalies.
	 */
	private void stampaAnomalia_StudiDichiarazione(ChiaveStudio key_studio, String nome_campo_studi, String valore_campo_studi, int tipo_reddito) {
		
		List<String> campi = null;
		if (tipo_reddito == 1)	{
					
				if(nome_campo_studi.equalsIgnoreCase(RicaviAggi_unico))
				{ 
					if( colloquioUnico.getModello_F() == MODELLO_PF && colloquioUnico.getRegime_F() == REG_SEMPLIFICATA)
					{
						campi = costruisci_msg_err(RicaviAggi_unico_in_Dichiarazione_MOD_PF_SEMPL, colloquioUnico.getRicaviAggi_unico(),nome_campo_studi,valore_campo_studi);
						managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, GericoTelemConstants.ERR_DICH_STUDI, campi, "");
					}
					else if((colloquioUnico.getModello_F() == MODELLO_SP || colloquioUnico.getModello_F() == MODELLO_ENC) && colloquioUnico.getRegime_F() == REG_SEMPLIFICATA)
					{
						campi = costruisci_msg_err(RicaviAggi_unico_in_Dichiarazione_MOD_SP_ENC_SEMPL, colloquioUnico.getRicaviAggi_unico(),nome_campo_studi,valore_campo_studi);
						managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, GericoTelemConstants.ERR_DICH_STUDI, campi, "");
					}
				}
				else if(nome_campo_studi.equalsIgnoreCase(Adeguamento_unico))
				{ 
					if(colloquioUnico.getModello_F() == MODELLO_SC )
					{
						campi = costruisci_msg_err(Adeguamento_unico_in_Dichiarazione_MOD_SC, colloquioUnico.getAdeguamento_unico(),nome_campo_studi,valore_campo_studi);
						managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, GericoTelemConstants.ERR_DICH_STUDI, campi, "");
					}
					else if(colloquioUnico.getModello_F() == MODELLO_PF)
					{
						if( colloquioUnico.getRegime_F() == REG_SEMPLIFICATA){
							campi = costruisci_msg_err(Adeguamento_unico_in_Dichiarazione_MOD_PF_SEMPL, colloquioUnico.getAdeguamento_unico(),nome_campo_studi,valore_campo_studi);
							managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, GericoTelemConstants.ERR_DICH_STUDI, campi, "");
						}
						else if(colloquioUnico.getRegime_F() == REG_ORDINARIA){
							campi = costruisci_msg_err(Adeguamento_unico_in_Dichiarazione_MOD_PF_ORD, colloquioUnico.getAdeguamento_unico(),nome_campo_studi,valore_campo_studi);
							managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, GericoTelemConstants.ERR_DICH_STUDI, campi, "");
						}
					}
					else if(colloquioUnico.getModello_F() == MODELLO_SP)
					{
						if(colloquioUnico.getRegime_F() == REG_SEMPLIFICATA){
							campi = costruisci_msg_err(Adeguamento_unico_in_Dichiarazione_MOD_SP_SEMPL, colloquioUnico.getAdeguamento_unico(),nome_campo_studi,valore_campo_studi);
							managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, GericoTelemConstants.ERR_DICH_STUDI, campi, "");
						}
						else if(colloquioUnico.getRegime_F() == REG_ORDINARIA){
							campi = costruisci_msg_err(Adeguamento_unico_in_Dichiarazione_MOD_SP_ORD, colloquioUnico.getAdeguamento_unico(),nome_campo_studi,valore_campo_studi);
							managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, GericoTelemConstants.ERR_DICH_STUDI, campi, "");
						}
							 
					}
					else if(colloquioUnico.getModello_F() == MODELLO_ENC){
						
						if(colloquioUnico.getRegime_F() == REG_SEMPLIFICATA){
							campi = costruisci_msg_err(Adeguamento_unico_in_Dichiarazione_MOD_ENC_SEMPL, colloquioUnico.getAdeguamento_unico(),nome_campo_studi,valore_campo_studi);
							managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, GericoTelemConstants.ERR_DICH_STUDI, campi, "");
						}
						else if(colloquioUnico.getRegime_F() == REG_ORDINARIA){
							campi = costruisci_msg_err(Adeguamento_unico_in_Dichiarazione_MOD_ENC_ORD, colloquioUnico.getAdeguamento_unico(),nome_campo_studi,valore_campo_studi);
							managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, GericoTelemConstants.ERR_DICH_STUDI, campi, "");
						}
					}
				}
				else if(nome_campo_studi.equalsIgnoreCase(RicaviDich_unico))
				{ 
					// For SC and ENC only ordinary accounting is reported. Among the other
					// non-zero models under ordinary accounting, SP gets its own label and every
					// other model gets the PF label.
					if(colloquioUnico.getModello_F() > 0)
					{
						if(colloquioUnico.getModello_F() == MODELLO_SC || colloquioUnico.getModello_F() == MODELLO_ENC)
						{
							if(colloquioUnico.getRegime_F() == REG_ORDINARIA)
							{	
								campi = costruisci_msg_err(RicaviDich_unico_in_Dichiarazione_MOD_SC, colloquioUnico.getRicaviDich_unico(),nome_campo_studi,valore_campo_studi);
								managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, GericoTelemConstants.ERR_DICH_STUDI, campi, "");
							}
						}
						else if(colloquioUnico.getRegime_F() == REG_ORDINARIA)
						{
							if(colloquioUnico.getModello_F() == MODELLO_SP)
							{ 
								campi = costruisci_msg_err(RicaviDich_unico_in_Dichiarazione_MOD_SP_ORD, colloquioUnico.getRicaviDich_unico(),nome_campo_studi,valore_campo_studi);
								managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, GericoTelemConstants.ERR_DICH_STUDI, campi, "");
							}
							else
							{	
								campi = costruisci_msg_err(RicaviDich_unico_in_Dichiarazione_MOD_PF_ORD, colloquioUnico.getRicaviDich_unico(),nome_campo_studi,valore_campo_studi);
								managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, GericoTelemConstants.ERR_DICH_STUDI, campi, "");
							}
						}
					}
				}
				else if(nome_campo_studi.equalsIgnoreCase(Reddito_unico))
				{ 
					// For SC there is no regime test, so any regime reports with the SC label.
					if(colloquioUnico.getModello_F() == MODELLO_PF )
					{
						if(colloquioUnico.getRegime_F() == REG_SEMPLIFICATA){
							campi = costruisci_msg_err(Reddito_unico_in_Dichiarazione_MOD_PF_SEMPL, colloquioUnico.getReddito_unico(),nome_campo_studi,valore_campo_studi);
							managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, GericoTelemConstants.ERR_DICH_STUDI, campi, "");
						}
						else if(colloquioUnico.getRegime_F() == REG_ORDINARIA){
							campi = costruisci_msg_err(Reddito_unico_in_Dichiarazione_MOD_PF_ORD, colloquioUnico.getReddito_unico(),nome_campo_studi,valore_campo_studi);
							managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, GericoTelemConstants.ERR_DICH_STUDI, campi, "");
						}
					}
					else if(colloquioUnico.getModello_F() == MODELLO_SP)
					{	
						if(colloquioUnico.getRegime_F() == REG_SEMPLIFICATA){
							campi = costruisci_msg_err(Reddito_unico_in_Dichiarazione_MOD_SP_SEMPL, colloquioUnico.getReddito_unico(),nome_campo_studi,valore_campo_studi);
							managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, GericoTelemConstants.ERR_DICH_STUDI, campi, "");
						}
						else if(colloquioUnico.getRegime_F() == REG_ORDINARIA){
							campi = costruisci_msg_err(Reddito_unico_in_Dichiarazione_MOD_SP_ORD, colloquioUnico.getReddito_unico(),nome_campo_studi,valore_campo_studi);
							managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, GericoTelemConstants.ERR_DICH_STUDI, campi, "");
						}
					}
					else if(colloquioUnico.getModello_F() == MODELLO_SC)
					{
						campi = costruisci_msg_err(Reddito_unico_in_Dichiarazione_MOD_SC, colloquioUnico.getReddito_unico(),nome_campo_studi,valore_campo_studi);
						managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, GericoTelemConstants.ERR_DICH_STUDI, campi, "");
					}
					else if(colloquioUnico.getModello_F() == MODELLO_ENC)
					{	
						if(colloquioUnico.getRegime_F() == REG_SEMPLIFICATA){
							campi = costruisci_msg_err(Reddito_unico_in_Dichiarazione_MOD_ENC_SEMPL, colloquioUnico.getReddito_unico(),nome_campo_studi,valore_campo_studi);
							managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, GericoTelemConstants.ERR_DICH_STUDI, campi, "");
						}
						else if(colloquioUnico.getRegime_F() == REG_ORDINARIA){
							campi = costruisci_msg_err(Reddito_unico_in_Dichiarazione_MOD_ENC_ORD, colloquioUnico.getReddito_unico(),nome_campo_studi,valore_campo_studi);
							managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, GericoTelemConstants.ERR_DICH_STUDI, campi, "");
						}
					}
				}
				else if(nome_campo_studi.equalsIgnoreCase(VolumeAffari_iva))
				{ 
					// The VAT volume and taxable amount are reported for any model and regime once
					// the caller has compared them.
					campi = costruisci_msg_err(VolumeAffari_iva_in_Dichiarazione, colloquioUnico.getVolumeAffari_iva(),nome_campo_studi,valore_campo_studi);
					managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, GericoTelemConstants.ERR_DICH_STUDI, campi, "");
				}
				else if(nome_campo_studi.equalsIgnoreCase(Imponibili_iva))
				{ 	
					campi = costruisci_msg_err(Imponibili_iva_in_Dichiarazione, colloquioUnico.getImponibili_iva(),nome_campo_studi,valore_campo_studi);
					managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, GericoTelemConstants.ERR_DICH_STUDI, campi, "");
				}
				else if(nome_campo_studi.equalsIgnoreCase(Esistenze_unico) || nome_campo_studi.equalsIgnoreCase(EsistenzeUA_unico)
							|| nome_campo_studi.equalsIgnoreCase(Rimanenze_unico) || nome_campo_studi.equalsIgnoreCase(RimanenzeUA_unico)
							|| nome_campo_studi.equalsIgnoreCase(Costi_unico))
				{	 
					// The outer test admits only PF or SP under simplified accounting, so one of
					// the inner model branches always sets campi before the anomaly is created.
					if( (colloquioUnico.getModello_F() == MODELLO_PF || colloquioUnico.getModello_F() == MODELLO_SP) && colloquioUnico.getRegime_F() == REG_SEMPLIFICATA)
					{ 
						if(nome_campo_studi.equalsIgnoreCase(Esistenze_unico))
						{
							if(colloquioUnico.getModello_F() == MODELLO_PF){ 
								campi = costruisci_msg_err(Esistenze_unico_in_Dichiarazione_MOD_PF, colloquioUnico.getEsistenze_unico(),nome_campo_studi,valore_campo_studi);
							}
							else if(colloquioUnico.getModello_F() == MODELLO_SP){
								campi = costruisci_msg_err(Esistenze_unico_in_Dichiarazione_MOD_SP, colloquioUnico.getEsistenze_unico(),nome_campo_studi,valore_campo_studi);
							}	
							managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, GericoTelemConstants.ERR_DICH_STUDI, campi, "");
						}
						else if(nome_campo_studi.equalsIgnoreCase(EsistenzeUA_unico))
						{
							if(colloquioUnico.getModello_F() == MODELLO_PF){ 
								campi = costruisci_msg_err(EsistenzeUA_unico_in_Dichiarazione_MOD_PF, colloquioUnico.getEsistenzeUA_unico(),nome_campo_studi,valore_campo_studi);
							}	
							else if(colloquioUnico.getModello_F() == MODELLO_SP){
								campi = costruisci_msg_err(EsistenzeUA_unico_in_Dichiarazione_MOD_SP, colloquioUnico.getEsistenzeUA_unico(),nome_campo_studi,valore_campo_studi);
							}
								managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, GericoTelemConstants.ERR_DICH_STUDI, campi, "");	
						}	
						else if(nome_campo_studi.equalsIgnoreCase(Rimanenze_unico))
						{	
							campi = costruisci_msg_err(Rimanenze_unico_in_Dichiarazione, colloquioUnico.getRimanenze_unico(),nome_campo_studi,valore_campo_studi);
							managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, GericoTelemConstants.ERR_DICH_STUDI, campi, "");
						}
						else if(nome_campo_studi.equalsIgnoreCase(RimanenzeUA_unico))
						{	
							campi = costruisci_msg_err(RimanenzeUA_unico_in_Dichiarazione, colloquioUnico.getRimanenzeUA_unico(),nome_campo_studi,valore_campo_studi);
							managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, GericoTelemConstants.ERR_DICH_STUDI, campi, "");
						}
						else if(nome_campo_studi.equalsIgnoreCase(Costi_unico))
						{ 
							if(colloquioUnico.getModello_F() == MODELLO_PF){
								campi = costruisci_msg_err(Costi_unico_in_Dichiarazione_MOD_PF, colloquioUnico.getCosti_unico(),nome_campo_studi,valore_campo_studi);
							}	
							else if(colloquioUnico.getModello_F() == MODELLO_SP){
								campi = costruisci_msg_err(Costi_unico_in_Dichiarazione_MOD_SP, colloquioUnico.getCosti_unico(),nome_campo_studi,valore_campo_studi);
							}
							managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.ANOMALIA, GericoTelemConstants.ERR_DICH_STUDI_GRAVITA_ANOMALIA, campi, "");
						}
					}
				}
			}
		
		else if (tipo_reddito == 2) {	
			if(nome_campo_studi.equalsIgnoreCase(CompensiAdeg_unico)){
				// Every self-employment branch needs a non-zero G model other than SC and the
				// self-employment regime; any other combination is silently skipped.
				if(colloquioUnico.getModello_G() > 0 && colloquioUnico.getModello_G() != MODELLO_SC) {
					if(colloquioUnico.getRegime_G() == REG_AUTONOMO){
						campi = costruisci_msg_err(CompensiAdeg_unico_in_Dichiarazione, colloquioUnico.getCompensiAdeg_unico(),nome_campo_studi,valore_campo_studi);
						managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, GericoTelemConstants.ERR_DICH_STUDI, campi, "");
					}	
				}
			}
			else if(nome_campo_studi.equalsIgnoreCase(Compensi_unico)){
				 if(colloquioUnico.getModello_G() > 0 && colloquioUnico.getModello_G() != MODELLO_SC) {
				 	if(colloquioUnico.getRegime_G() == REG_AUTONOMO){
				 		if(colloquioUnico.getModello_G() == MODELLO_PF){	
				 			campi = costruisci_msg_err(Compensi_unico_in_Dichiarazione_MOD_PF, colloquioUnico.getCompensi_unico(),nome_campo_studi,valore_campo_studi);
							managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, GericoTelemConstants.ERR_DICH_STUDI, campi, "");
				 		}	
						else {	
							campi = costruisci_msg_err(Compensi_unico_in_Dichiarazione_MOD_ELSE, colloquioUnico.getCompensi_unico(),nome_campo_studi,valore_campo_studi);
							managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, GericoTelemConstants.ERR_DICH_STUDI, campi, "");
						}
				 	}
				 }
			}
			else if(nome_campo_studi.equalsIgnoreCase(CompensiTerzi_unico)){	
				if(colloquioUnico.getModello_G() > 0 && colloquioUnico.getModello_G() != MODELLO_SC) {
					if(colloquioUnico.getRegime_G() == REG_AUTONOMO){
						campi = costruisci_msg_err(CompensiTerzi_unico_in_Dichiarazione, colloquioUnico.getCompensiTerzi_unico(),nome_campo_studi,valore_campo_studi);
						managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.ANOMALIA, GericoTelemConstants.ERR_DICH_STUDI_GRAVITA_ANOMALIA, campi, "");
					}	
				}
			}
			else if(nome_campo_studi.equalsIgnoreCase(Spese_unico)){	
				if(colloquioUnico.getModello_G() > 0 && colloquioUnico.getModello_G() != MODELLO_SC) {
					if(colloquioUnico.getRegime_G() == REG_AUTONOMO){
						campi = costruisci_msg_err(Spese_unico_in_Dichiarazione, colloquioUnico.getSpese_unico(),nome_campo_studi,valore_campo_studi);
						managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.ANOMALIA, GericoTelemConstants.ERR_DICH_STUDI_GRAVITA_ANOMALIA, campi, "");
					}	
				}
			}
			else if(nome_campo_studi.equalsIgnoreCase(ConsumiEAltreSpese_unico)){	
				if(colloquioUnico.getModello_G() > 0 && colloquioUnico.getModello_G() != MODELLO_SC) {
					if(colloquioUnico.getRegime_G() == REG_AUTONOMO){
						// Consumption plus other expenses uses a two-token list of declared value
						// and study value, for example "800&790", and its own error code instead
						// of the four-token message.
						campi = new Vector<String>();
						String stringaCampi = colloquioUnico.getAltreSpese_unico() + "&" + valore_campo_studi; 
						campi.add(stringaCampi);
						managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.ANOMALIA, GericoTelemConstants.ERR_DICH_STUDI_AltreSpese, campi, "");
					}	
				}
			}
		}
		return;		
	}

	/**
	 * Only income type 2 is handled, which is what verifica_UnicoParametri always passes. Every
	 * anomaly goes on the U record type with anomaly severity, and the declared values come from
	 * the same ColloquioUnico getters that the study checks use. Reddito_param has no ENC branch,
	 * so ENC mismatches for it are not reported.
	 */
	private void stampaAnomalia_UnicoParametri(ChiaveStudio key_studio, String nome_campo_studi, String valore_campo_studi, int tipo_reddito) {
		
		List<String> campi = null;
		if (tipo_reddito == 2) {
			if(nome_campo_studi.equalsIgnoreCase(Adeguamento_param))
			{ 
				if(colloquioUnico.getModello_F() == MODELLO_SC )
				{
					campi = costruisci_msg_err(Adeguamento_param_in_Dichiarazione_MOD_SC, colloquioUnico.getAdeguamento_unico(),nome_campo_studi,valore_campo_studi);
					managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_U, TipologieGravita.ANOMALIA, GericoTelemConstants.ERR_DICH_PARAM_GRAVITA_ANOMALIA, campi, "");
				}
				else if(colloquioUnico.getModello_F() == MODELLO_PF)
				{
					if( colloquioUnico.getRegime_F() == REG_SEMPLIFICATA){
						campi = costruisci_msg_err(Adeguamento_param_in_Dichiarazione_MOD_PF_SEMPL, colloquioUnico.getAdeguamento_unico(),nome_campo_studi,valore_campo_studi);
						managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_U, TipologieGravita.ANOMALIA, GericoTelemConstants.ERR_DICH_PARAM_GRAVITA_ANOMALIA, campi, "");
					}
					else if(colloquioUnico.getRegime_F() == REG_ORDINARIA){
						campi = costruisci_msg_err(Adeguamento_param_in_Dichiarazione_MOD_PF_ORD, colloquioUnico.getAdeguamento_unico(),nome_campo_studi,valore_campo_studi);
						managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_U, TipologieGravita.ANOMALIA, GericoTelemConstants.ERR_DICH_PARAM_GRAVITA_ANOMALIA, campi, "");
					}
				}
				else if(colloquioUnico.getModello_F() == MODELLO_SP)
				{
					if(colloquioUnico.getRegime_F() == REG_SEMPLIFICATA){
						campi = costruisci_msg_err(Adeguamento_param_in_Dichiarazione_MOD_SP_SEMPL, colloquioUnico.getAdeguamento_unico(),nome_campo_studi,valore_campo_studi);
						managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_U, TipologieGravita.ANOMALIA, GericoTelemConstants.ERR_DICH_PARAM_GRAVITA_ANOMALIA, campi, "");
					}
					else if(colloquioUnico.getRegime_F() == REG_ORDINARIA){
						campi = costruisci_msg_err(Adeguamento_param_in_Dichiarazione_MOD_SP_ORD, colloquioUnico.getAdeguamento_unico(),nome_campo_studi,valore_campo_studi);
						managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_U, TipologieGravita.ANOMALIA, GericoTelemConstants.ERR_DICH_PARAM_GRAVITA_ANOMALIA, campi, "");
					}
						 
				}
			}
			else if(nome_campo_studi.equalsIgnoreCase(Reddito_param))
			{ 
				if(colloquioUnico.getModello_F() == MODELLO_PF )
				{
					if(colloquioUnico.getRegime_F() == REG_SEMPLIFICATA){
						campi = costruisci_msg_err(Reddito_param_MOD_PF_SEMPL, colloquioUnico.getReddito_unico(),nome_campo_studi,valore_campo_studi);
						managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_U, TipologieGravita.ANOMALIA, GericoTelemConstants.ERR_DICH_PARAM_GRAVITA_ANOMALIA, campi, "");
					}
					else if(colloquioUnico.getRegime_F() == REG_ORDINARIA){
						campi = costruisci_msg_err(Reddito_param_MOD_PF_ORD, colloquioUnico.getReddito_unico(),nome_campo_studi,valore_campo_studi);
						managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_U, TipologieGravita.ANOMALIA, GericoTelemConstants.ERR_DICH_PARAM_GRAVITA_ANOMALIA, campi, "");
					}
				}
				else if(colloquioUnico.getModello_F() == MODELLO_SP)
				{	
					if(colloquioUnico.getRegime_F() == REG_SEMPLIFICATA){
						campi = costruisci_msg_err(Reddito_param_MOD_SP_SEMPL, colloquioUnico.getReddito_unico(),nome_campo_studi,valore_campo_studi);
						managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_U, TipologieGravita.ANOMALIA, GericoTelemConstants.ERR_DICH_PARAM_GRAVITA_ANOMALIA, campi, "");
					}
					else if(colloquioUnico.getRegime_F() == REG_ORDINARIA){
						campi = costruisci_msg_err(Reddito_param_MOD_SP_ORD, colloquioUnico.getReddito_unico(),nome_campo_studi,valore_campo_studi);
						managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_U, TipologieGravita.ANOMALIA, GericoTelemConstants.ERR_DICH_PARAM_GRAVITA_ANOMALIA, campi, "");
					}
				}
				else if(colloquioUnico.getModello_F() == MODELLO_SC)
				{
				
					campi = costruisci_msg_err(Reddito_param_MOD_SC, colloquioUnico.getReddito_unico(),nome_campo_studi,valore_campo_studi);
					managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_U, TipologieGravita.ANOMALIA, GericoTelemConstants.ERR_DICH_PARAM_GRAVITA_ANOMALIA, campi, "");
				}

			}
			else if(nome_campo_studi.equalsIgnoreCase(VolumeAffari_iva_param))
			{ 
				campi = costruisci_msg_err(VolumeAffari_iva_param_in_Dichiarazione, colloquioUnico.getVolumeAffari_iva(),nome_campo_studi,valore_campo_studi);
				managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_U, TipologieGravita.ANOMALIA, GericoTelemConstants.ERR_DICH_PARAM_GRAVITA_ANOMALIA, campi, "");
				
			}
			else if(nome_campo_studi.equalsIgnoreCase(Imponibili_iva_param))
			{ 	
				campi = costruisci_msg_err(Imponibili_iva_param_in_Dichiarazione, colloquioUnico.getImponibili_iva(),nome_campo_studi,valore_campo_studi);
				managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_U, TipologieGravita.ANOMALIA, GericoTelemConstants.ERR_DICH_PARAM_GRAVITA_ANOMALIA, campi, "");
			}
			else if(nome_campo_studi.equalsIgnoreCase(Esistenze_param) || nome_campo_studi.equalsIgnoreCase(EsistenzeUA_param)
						|| nome_campo_studi.equalsIgnoreCase(Rimanenze_param) || nome_campo_studi.equalsIgnoreCase(RimanenzeUA_param)
						|| nome_campo_studi.equalsIgnoreCase(Costi_param))
			{
				if( (colloquioUnico.getModello_F() == MODELLO_PF || colloquioUnico.getModello_F() == MODELLO_SP) && colloquioUnico.getRegime_F() == REG_SEMPLIFICATA)
				{ 
					if(nome_campo_studi.equalsIgnoreCase(Esistenze_param))
					{
						if(colloquioUnico.getModello_F() == MODELLO_PF){ 
							campi = costruisci_msg_err(Esistenze_param_in_Dichiarazione_MOD_PF, colloquioUnico.getEsistenze_unico(),nome_campo_studi,valore_campo_studi);
						}
						else if(colloquioUnico.getModello_F() == MODELLO_SP){
							campi = costruisci_msg_err(Esistenze_param_in_Dichiarazione_MOD_SP, colloquioUnico.getEsistenze_unico(),nome_campo_studi,valore_campo_studi);
						}	
						managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_U, TipologieGravita.ANOMALIA, GericoTelemConstants.ERR_DICH_PARAM_GRAVITA_ANOMALIA, campi, "");
					}
					else if(nome_campo_studi.equalsIgnoreCase(EsistenzeUA_param))
					{
						if(colloquioUnico.getModello_F() == MODELLO_PF){ 
							campi = costruisci_msg_err(EsistenzeUA_param_in_Dichiarazione_MOD_PF, colloquioUnico.getEsistenzeUA_unico(),nome_campo_studi,valore_campo_studi);
						}	
						else if(colloquioUnico.getModello_F() == MODELLO_SP){
							campi = costruisci_msg_err(EsistenzeUA_param_in_Dichiarazione_MOD_SP, colloquioUnico.getEsistenzeUA_unico(),nome_campo_studi,valore_campo_studi);
						}
						managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_U, TipologieGravita.ANOMALIA, GericoTelemConstants.ERR_DICH_PARAM_GRAVITA_ANOMALIA, campi, "");	
					}	
					else if(nome_campo_studi.equalsIgnoreCase(Rimanenze_param))
					{	
						campi = costruisci_msg_err(Rimanenze_param_in_Dichiarazione, colloquioUnico.getRimanenze_unico(),nome_campo_studi,valore_campo_studi);
						managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_U, TipologieGravita.ANOMALIA, GericoTelemConstants.ERR_DICH_PARAM_GRAVITA_ANOMALIA, campi, "");
					}
					else if(nome_campo_studi.equalsIgnoreCase(RimanenzeUA_param))
					{	
						campi = costruisci_msg_err(RimanenzeUA_param_in_Dichiarazione, colloquioUnico.getRimanenzeUA_unico(),nome_campo_studi,valore_campo_studi);
						managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_U, TipologieGravita.ANOMALIA, GericoTelemConstants.ERR_DICH_PARAM_GRAVITA_ANOMALIA, campi, "");
					}
					else if(nome_campo_studi.equalsIgnoreCase(Costi_param))
					{ 
						if(colloquioUnico.getModello_F() == MODELLO_PF){
							campi = costruisci_msg_err(Costi_param_in_Dichiarazione_MOD_PF, colloquioUnico.getCosti_unico(),nome_campo_studi,valore_campo_studi);
						}	
						else if(colloquioUnico.getModello_F() == MODELLO_SP){
							campi = costruisci_msg_err(Costi_param_in_Dichiarazione_MOD_SP, colloquioUnico.getCosti_unico(),nome_campo_studi,valore_campo_studi);
						}
						managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_U, TipologieGravita.ANOMALIA, GericoTelemConstants.ERR_DICH_PARAM_GRAVITA_ANOMALIA, campi, "");
					}
				}
			}
		}		
		return;		
	}
	
	
	/**
	 * The highest-numbered A field present in the position decides which field layout applies; if
	 * none of the listed fields exists, the method returns without checking. For each of the three
	 * groups it records an anomaly when the percentage is positive and percentage divided by count
	 * is below 50.
	 */
	private void verifica_LavoroPrevalente(Posizione p) {
		String collFam_Num = "0.0";
		String collFam_Perc = "0.0";
		String asso_Num = "0.0";
		String asso_Perc = "0.0";
		String soci_Num = "0.0";
		String soci_Perc = "0.0";
		String collFam = "0.0";
		String asso = "0.0";
		String soci = "0.0";
		double perc_prev = 50;
		String codStudio = "";
		
		if (p.getCampi().get("A01901") != null){
			collFam_Num = "A01201";
			collFam_Perc = "A01202";
			asso_Num = "A01401";
			asso_Perc = "A01402";
			soci_Num = "A01601";
			soci_Perc = "A01602";
			collFam = "A12";
			asso = "A14";
			soci = "A16";
		}
		else if (p.getCampi().get("A01801") != null){
			codStudio = p.getChiave().getCodiceStudio();
			// Under the A01801 layout these six studies use the A11, A13 and A15 fields, and all
			// other studies use A12, A14 and A16.
			if (codStudio.equalsIgnoreCase("TD03U") ||
					codStudio.equalsIgnoreCase("UD06U") ||
					codStudio.equalsIgnoreCase("UD07A") ||
					codStudio.equalsIgnoreCase("UD07B") ||
					codStudio.equalsIgnoreCase("UD08U") ||
					codStudio.equalsIgnoreCase("UD10B")){
				collFam_Num = "A01101";
				collFam_Perc = "A01102";
				asso_Num = "A01301";
				asso_Perc = "A01302";
				soci_Num = "A01501";
				soci_Perc = "A01502";
				collFam = "A11";
				asso = "A13";
				soci = "A15";
			}
			else{
				collFam_Num = "A01201";
				collFam_Perc = "A01202";
				asso_Num = "A01401";
				asso_Perc = "A01402";
				soci_Num = "A01601";
				soci_Perc = "A01602";
				collFam = "A12";
				asso = "A14";
				soci = "A16";
			}
		}
		else if (p.getCampi().get("A01701") != null){
			collFam_Num = "A01101";
			collFam_Perc = "A01102";
			asso_Num = "A01301";
			asso_Perc = "A01302";
			soci_Num = "A01501";
			soci_Perc = "A01502";
			collFam = "A11";
			asso = "A13";
			soci = "A15";
		}
		else if (p.getCampi().get("A01601") != null){
			collFam_Num = "A01001";
			collFam_Perc = "A01002";
			asso_Num = "A01201";
			asso_Perc = "A01202";
			soci_Num = "A01401";
			soci_Perc = "A01402";
			collFam = "A10";
			asso = "A12";
			soci = "A14";
		}
		else if (p.getCampi().get("A01501") != null){
			collFam_Num = "A00901";
			collFam_Perc = "A00902";
			asso_Num = "A01101";
			asso_Perc = "A01102";
			soci_Num = "A01301";
			soci_Perc = "A01302";
			collFam = "A09";
			asso = "A11";
			soci = "A13";
		}
		else if (p.getCampi().get("A01401") != null){
			collFam_Num = "A00701";
			collFam_Perc = "A00702";
			asso_Num = "A00901";
			asso_Perc = "A00902";
			soci_Num = "A01101";
			soci_Perc = "A01102";
			collFam = "A07";
			asso = "A09";
			soci = "A11";
		}
		else if (p.getCampi().get("A01301") != null){
			collFam_Num = "A00701";
			collFam_Perc = "A00702";
			asso_Num = "A00901";
			asso_Perc = "A00902";
			soci_Num = "A01101";
			soci_Perc = "A01102";
			collFam = "A07";
			asso = "A09";
			soci = "A11";
		}
		else if (p.getCampi().get("A01201") != null){
			collFam_Num = "A00601";
			collFam_Perc = "A00602";
			asso_Num = "A00801";
			asso_Perc = "A00802";
			soci_Num = "A01001";
			soci_Perc = "A01002";
			collFam = "A06";
			asso = "A08";
			soci = "A10";
		}
		else return;

		// Only the group code (such as "A12") is passed as the message field, not the values.
		List<String> campi = null;
		
		// Example: percentage 80 with count 2 gives 40, which is below 50, so an anomaly is
		// recorded. With count 0, double division gives Infinity, which is not below 50, so no
		// anomaly is recorded. A percentage of 0 is never checked.
		if ((Double.parseDouble(p.getCampo(collFam_Perc).getValue()) > 0) 
				&& (Double.parseDouble(p.getCampo(collFam_Perc).getValue()) 
						/ Double.parseDouble(p.getCampo(collFam_Num).getValue()) < perc_prev)){
			campi = new Vector<String>();
			campi.add(collFam);
			managerAnomalie.creaAnomalia(p.getChiave(), TipologieRecord.TIPO_RECORD_T, TipologieGravita.ANOMALIA, GericoTelemConstants.ERR_PERC_LAVORO_PREVALENTE, campi, "");
		}

		if ((Double.parseDouble(p.getCampo(asso_Perc).getValue()) > 0) 
				&& (Double.parseDouble(p.getCampo(asso_Perc).getValue()) 
					/ Double.parseDouble(p.getCampo(asso_Num).getValue()) < perc_prev)){
			campi = new Vector<String>();
			campi.add(asso);
			managerAnomalie.creaAnomalia(p.getChiave(), TipologieRecord.TIPO_RECORD_T, TipologieGravita.ANOMALIA, GericoTelemConstants.ERR_PERC_LAVORO_PREVALENTE, campi, "");
		}
		
		if ((Double.parseDouble(p.getCampo(soci_Perc).getValue()) > 0) 
				&& (Double.parseDouble(p.getCampo(soci_Perc).getValue()) 
					/ Double.parseDouble(p.getCampo(soci_Num).getValue()) < perc_prev)){
			campi = new Vector<String>();
			campi.add(soci);
			managerAnomalie.creaAnomalia(p.getChiave(), TipologieRecord.TIPO_RECORD_T, TipologieGravita.ANOMALIA, GericoTelemConstants.ERR_PERC_LAVORO_PREVALENTE, campi, "");
		}
	}

	
	/**
	 * Recomputes business income from the F fields and compares it with F02801; a mismatch records
	 * a rejection with the declared and recomputed values and returns false.
	 */
	private boolean verifica_RedditoImpresa(Posizione p) {
		double f28 = 0;
		double f24 = 0;
		double comp_positivi = 0;
		double comp_negativi = 0;
		double risultato = 0; 
		f28 = getValoreCampo(p, "F02801");
		
		f24 = getValoreCampo(p, "F02401");
		
		comp_positivi = getValoreCampo(p, "F01301") + getValoreCampo(p, "F00701") + getValoreCampo(p, "F00101") +
			getValoreCampo(p, "F00201") + getValoreCampo(p, "F00801") + getValoreCampo(p, "F01001") +
			getValoreCampo(p, "F00301") + getValoreCampo(p, "F00401") + getValoreCampo(p, "F00501") +
			getValoreCampo(p, "F02601");
		
		comp_negativi = getValoreCampo(p, "F01201") + getValoreCampo(p, "F00601") + getValoreCampo(p, "F01401") +
			getValoreCampo(p, "F01501") + getValoreCampo(p, "F01901") + getValoreCampo(p, "F01601") +
			getValoreCampo(p, "F01801") + getValoreCampo(p, "F01701") + getValoreCampo(p, "F02001") +
			getValoreCampo(p, "F02101") + getValoreCampo(p, "F02201") + getValoreCampo(p, "F02301") +
			getValoreCampo(p, "F02501") + getValoreCampo(p, "F02701") + getValoreCampo(p, "F00901") +
			getValoreCampo(p, "F01101");
					
		// Example: positives 10000, negatives 7000 and F02401 500 give 3500. A declared 3503
		// differs by 3 and passes; a declared 3510 differs by 10, so the message gets "3510&3500"
		// and the position is not calculated.
		risultato = comp_positivi - comp_negativi + f24 ;
				
		double d_f28 = getValoreCampo(p, "F02801");
		
		// Both values are truncated with longValue only for the message; the tolerance test uses
		// the unrounded doubles.
		if(Math.abs(risultato - d_f28) > 5){
			String s_ris = String.valueOf(new Double(risultato).longValue());
			String s_f28 = String.valueOf(new Double(f28).longValue());
			String szCampi = s_f28 + "&" + s_ris;
			List<String> campi = new Vector<String>();
			campi.add(szCampi);
			managerAnomalie.creaAnomalia(p.getChiave(), TipologieRecord.TIPO_RECORD_T, TipologieGravita.SCARTO, GericoTelemConstants.ERR_REDDITO_IMPRESA_2008, campi, "");
			return false;
		}
		return true;
	} 

	
	/**
	 * Applies only to the three studies named by Scolpiture. It records a confirmable rejection
	 * when F00901 − F01001 + F01101 exceeds F00801, with no tolerance. For example, 1000 − 200 +
	 * 300 = 1100 against 1000 reports "1100.0&1000.0", because the doubles are concatenated
	 * unformatted.
	 */
	private void verifica_CostiRicavi(Posizione p){
		if(p.getChiave().getCodiceStudio().equalsIgnoreCase(Scolpiture.CODICE_STUDIO_UM13U) || 
				p.getChiave().getCodiceStudio().equalsIgnoreCase(Scolpiture.CODICE_STUDIO_UM80U) || 
				p.getChiave().getCodiceStudio().equalsIgnoreCase(Scolpiture.CODICE_STUDIO_UM85U) ){
			double risultato = getValoreCampo(p, "F00901") - getValoreCampo(p, "F01001") + getValoreCampo(p, "F01101");
			double d_f08 = getValoreCampo(p, "F00801");
			
			if(risultato > d_f08){
				String szCampi = risultato + "&" + d_f08;
				List<String> campi = new Vector<String>();
				campi.add(szCampi);
				managerAnomalie.creaAnomalia(p.getChiave(), TipologieRecord.TIPO_RECORD_T, TipologieGravita.SCARTO_CONFERMABILE, GericoTelemConstants.ERR_COSTI_RICAVI, campi, "");
			}
		}
	}
	
	/**
	 * Fees are G001 to G004 minus G010, and costs are G005 to G009 plus G011 and G012. The
	 * difference is compared with G01301. Unlike the business-income check, the message lists the
	 * recomputed value first and the declared value second.
	 */
	private boolean verifica_CostiCompensi(Posizione p){
		double compensi = 0;
		double costi = 0;
		double risultato = 0; 
		
		compensi = getValoreCampo(p, "G00101") + getValoreCampo(p, "G00201") + getValoreCampo(p, "G00301") +
			getValoreCampo(p, "G00401") - getValoreCampo(p, "G01001");
		
		costi = getValoreCampo(p, "G00501") + getValoreCampo(p, "G00601") + getValoreCampo(p, "G00701") +
			getValoreCampo(p, "G00801") + getValoreCampo(p, "G00901") + getValoreCampo(p, "G01101") + 
			getValoreCampo(p, "G01201");
					
		risultato = compensi - costi;
		double d_g13 = getValoreCampo(p, "G01301");
		
		// Example: fees 50000 and costs 20000 give 30000. A declared G01301 of 30004 passes, while
		// 30010 records a rejection with "30000&30010" and blocks the calculation.
		if(Math.abs(d_g13 - risultato) > 5){						
			String szCampi = String.valueOf(new Double(risultato).longValue()) + "&" + String.valueOf(new Double(d_g13).longValue());
			List<String> campi = new Vector<String>();
			campi.add(szCampi);
			managerAnomalie.creaAnomalia(p.getChiave(), TipologieRecord.TIPO_RECORD_T, TipologieGravita.SCARTO, GericoTelemConstants.ERR_COSTI_COMPENSI, campi, "");
			return false;
		}
		return true;
	}
	
	/**
	 * Each secondary activity percentage that is positive and at least equal to the primary one
	 * records an anomaly naming that field, and the total is checked separately. For example,
	 * primary 60 with P04802 70 flags P04802; primary 60 with P04802 30 and P04902 20 flags
	 * nothing there, but 60 + 30 + 20 = 110 exceeds 100, so the total anomaly is recorded.
	 */
	private void verifica_PercentualiAttivitaParametri(Posizione p) {
		double percCodAttPrimario = getValoreCampo(p, "PercAtt2007"); 

		double p48 = getValoreCampo(p, "P04802");
		double p49 = getValoreCampo(p, "P04902");
		double p50 = getValoreCampo(p, "P05002");
		double p51 = getValoreCampo(p, "P05102");
		
		if ((p48 > 0) && (p48 >= percCodAttPrimario)){
			List<String> campi = new Vector<String>();
			campi.add("P04802");
			managerAnomalie.creaAnomalia(p.getChiave(), TipologieRecord.TIPO_RECORD_U, TipologieGravita.ANOMALIA, GericoTelemConstants.ERR_PARAMETRI_ATTIVITA_PERCSEC_MAGG_PERCPRIM, campi, "");
		}
		
		if ((p49 > 0) && (p49 >= percCodAttPrimario)){
			List<String> campi = new Vector<String>();
			campi.add("P04902");
			managerAnomalie.creaAnomalia(p.getChiave(), TipologieRecord.TIPO_RECORD_U, TipologieGravita.ANOMALIA, GericoTelemConstants.ERR_PARAMETRI_ATTIVITA_PERCSEC_MAGG_PERCPRIM, campi, "");
		}
		
		if ((p50 > 0) && (p50 >= percCodAttPrimario)){
			List<String> campi = new Vector<String>();
			campi.add("P05002");
			managerAnomalie.creaAnomalia(p.getChiave(), TipologieRecord.TIPO_RECORD_U, TipologieGravita.ANOMALIA, GericoTelemConstants.ERR_PARAMETRI_ATTIVITA_PERCSEC_MAGG_PERCPRIM, campi, "");
		}
		
		if ((p51 > 0) && (p51 >= percCodAttPrimario)){
			List<String> campi = new Vector<String>();
			campi.add("P05102");
			managerAnomalie.creaAnomalia(p.getChiave(), TipologieRecord.TIPO_RECORD_U, TipologieGravita.ANOMALIA, GericoTelemConstants.ERR_PARAMETRI_ATTIVITA_PERCSEC_MAGG_PERCPRIM, campi, "");
		}
		
		if ((percCodAttPrimario + p48 + p49 + p50 + p51) > 100){
			managerAnomalie.creaAnomalia(p.getChiave(), TipologieRecord.TIPO_RECORD_U, TipologieGravita.ANOMALIA, GericoTelemConstants.ERR_PARAMETRI_ATTIVITA_PERC_MAGG_100, null, "");
		}
	}
	
	/**
	 * Reads the codice fiscale model from the posizione field but the P fields from p. It records
	 * a confirmable rejection when isCodFisc() is false and P01301 + P01302 is positive.
	 */
	private void verifica_QuoteCollaboratori(Posizione p){
		double p01301 = getValoreCampo(p, "P01301");
		double p01302 = getValoreCampo(p, "P01302");

		boolean isCFAlfanumerico = ((CodFiscModel)(posizione.getCampo("CodiceFiscale"))).isCodFisc();
		
		if (isCFAlfanumerico == false && (p01301 + p01302) > 0){
			managerAnomalie.creaAnomalia(p.getChiave(), TipologieRecord.TIPO_RECORD_U, TipologieGravita.SCARTO_CONFERMABILE, GericoTelemConstants.ERR_PARAMETRI_CFNUM_P13, null, "");
		}
	}	
	
	/**
	 * With model PF the whole range P37 to P47 must not sum to zero, and the message lists all
	 * eleven fields. With any other model only P47 is required to be non-zero, and a different
	 * error code is used.
	 */
	private void verificaPresenzaSezIV(Posizione p) {
		String listaCampi = "";
		
		if(colloquioUnico.getModello_F() == MODELLO_PF){
			double p37 = getValoreCampo(p, "P03701");
			double p38 = getValoreCampo(p, "P03801");
			double p39 = getValoreCampo(p, "P03901");
			double p40 = getValoreCampo(p, "P04001");
			double p41 = getValoreCampo(p, "P04101");
			double p42 = getValoreCampo(p, "P04201");
			double p43 = getValoreCampo(p, "P04301");
			double p44 = getValoreCampo(p, "P04401");
			double p45 = getValoreCampo(p, "P04501");
			double p46 = getValoreCampo(p, "P04601");
			double p47 = getValoreCampo(p, "P04701");
			
			listaCampi = "P37,P38,P39,P40," +
				"P41,P42,P43,P44,P45,P46,P47,";

			if((p37 + p38 + p39 + p40 + p41 + p42 + p43 + p44 + p45 + p46 + p47) == 0){
				List<String> campi = new Vector<String>();
				campi.add(listaCampi);
				managerAnomalie.creaAnomalia(p.getChiave(), TipologieRecord.TIPO_RECORD_U, TipologieGravita.ANOMALIA, GericoTelemConstants.ERR_ASSENZA_CAMPI_GRAVITA_ANOMALIA, campi, "");
			}
			
		}
		else{
			double p47 = getValoreCampo(p, "P04701");
			listaCampi = "P47";
			if(p47 == 0){
				List<String> campi = new Vector<String>();
				campi.add(listaCampi);
				managerAnomalie.creaAnomalia(p.getChiave(), TipologieRecord.TIPO_RECORD_U, TipologieGravita.ANOMALIA, GericoTelemConstants.ERR_ASSENZA_CAMPO_GRAVITA_ANOMALIA, campi, "");
			}	
		}
	}

	/**
	 * Groups S records with the T records sharing their key into h_Studi and reports unmatched
	 * records. S with no T, duplicate S keys, T with no S and leftover X records each give an
	 * anomaly. X records sharing a key with an S record are accepted and dropped, never added to
	 * the position.
	 */
	private void verifica_ST() throws IllegalArgumentException
	{
		Enumeration enumeration_s;
		Hashtable errori = new Hashtable();
		int i_record;
		ChiaveStudio chiave = null;
		Enumeration e;
		boolean chiave_Hstudi_S = false;
		cont_posizioni = 0;
		
		CreaChiave creaChiave = new CreaChiave();
		
		try
		{
			// With T records but no S record at all, the Hashtable collapses equal keys, so one
			// missing-S anomaly is recorded per distinct key rather than per T record.
			if(v_recordS.size()== 0 && v_recordT.size()>0){
				for (i_record=0; i_record<v_recordT.size(); i_record++) 
				{ 
					errori.put(creaChiave.getChiaveDoc(v_recordT.get(i_record)), TipologieGravita.SCARTO);
		    	}
			    enumeration_s = errori.keys();
			    while (enumeration_s.hasMoreElements()) 
			    {
			    	managerAnomalie.creaAnomalia((ChiaveStudio)enumeration_s.nextElement(), TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO, GericoTelemConstants.ERR_ASS_RECORD, null, "");
			    }
			    v_recordT.clear();
			    return;
			}
		    else if(v_recordT.size()== 0 && v_recordS.size()>0){
		       	// This is the mirror case: with S records but no T record, one missing-T anomaly
		       	// is recorded per distinct S key.
		       	for (i_record=0; i_record<v_recordS.size(); i_record++) 
		       	{
		       		errori.put(creaChiave.getChiaveDoc(v_recordS.get(i_record)), TipologieGravita.SCARTO);
		       	}
		       	enumeration_s = errori.keys();
				while (enumeration_s.hasMoreElements()) 
				{
					managerAnomalie.creaAnomalia((ChiaveStudio)enumeration_s.nextElement(), TipologieRecord.TIPO_RECORD_T, 
					TipologieGravita.SCARTO, GericoTelemConstants.ERR_ASS_RECORD, null, "");
				}
			    v_recordS.clear();
			    return;
		    }  
			
			ChiaveStudio chiaveRecordT = null;
			ChiaveStudio chiaveRecordX = null;
			Vector v_Studi = new Vector();
			h_Studi = new Hashtable();
			//conteggio record T presenti e i record associati; il record S in testa viene consumato ad ogni giro
			for(int i=0; i<v_recordS.size(); ) 
			{
				
				  // The index never advances. Each pass takes the S record at the head and removes
				  // it, so the loop ends when the S list is empty.
				  v_Studi.addElement(v_recordS.get(i));
				  chiave = creaChiave.getChiaveDoc(v_recordS.get(i));
				  v_recordS.remove(i);
				  // Matching T records are moved into the position and removed from the list, and
				  // j is stepped back so the element that shifted into slot j is not skipped.
				  for(int j=0; j<v_recordT.size() ; j++  ) 
				  {
					 chiaveRecordT = creaChiave.getChiaveDoc(v_recordT.get(j));		  
					 if (chiave.equals(chiaveRecordT))
					 { 
						 v_Studi.addElement(v_recordT.get(j));
						 v_recordT.remove(j);
						 j--;
				  	 }
				  	 chiaveRecordT = null;
				  }
				  // X records with the same key are removed so they do not count as leftovers;
				  // they take no further part in the position.
				  for(int j=0; j<v_recordX.size() ; j++  ) 
				  {
					 chiaveRecordX = creaChiave.getChiaveDoc(v_recordX.get(j));		  
					 if (chiave.equals(chiaveRecordX))
					 { 
						 v_recordX.remove(j);
						 j--;
				  	 }
				  	 chiaveRecordX = null;
				  }			 
				  // Size 1 means no T record matched. Because the first S with a given key
				  // consumed all its T records, a second S with that key always lands here and is
				  // reported as a duplicate if its key is already in h_Studi; otherwise it is
				  // reported as missing its T records.
				  if(v_Studi.size()==1)  
				  {
					 e = h_Studi.keys();
					  chiave_Hstudi_S = false;
					  while (e.hasMoreElements())
				          if ( chiave.equals((ChiaveStudio)e.nextElement()) ) 
				        	  {
				        	  	managerAnomalie.creaAnomalia(chiave, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO, GericoTelemConstants.ERR_MOLT_RECORD, null, "");
				        	  	chiave_Hstudi_S = true;
				        	  }                                          
					  if (!chiave_Hstudi_S) managerAnomalie.creaAnomalia(chiave, TipologieRecord.TIPO_RECORD_T, TipologieGravita.SCARTO, GericoTelemConstants.ERR_ASS_RECORD, null, "");
					  // The index is still 0 here, so this drops the lone S and leaves v_Studi
					  // empty for the next pass.
					  v_Studi.removeElementAt(i);
					  continue;
				  }
				  // The position gets its own copy because v_Studi is reused and emptied for the
				  // next S record.
				  Vector v_Appo = new Vector();
				  for(int k=0; k<v_Studi.size(); k++) v_Appo.addElement(v_Studi.elementAt(k));	
				  h_Studi.put(chiave, v_Appo);
				  cont_posizioni++;	// num posizione con record T presenti
				  if(stampaMsg) Logger.printLine("Posizioni relative a Studi presenti : " + cont_posizioni + ""
						+ " CF : " + chiave.getCodiceFiscale());
				  v_Studi.removeAllElements();  
				  chiave = null;			  
			}	
			// Leftover T records are reported and the method returns, so leftover X records are
			// reported only when no T record is left over.
			if (v_recordT.size()>0){
				for(i_record=0; i_record<v_recordT.size(); i_record++   ) 
				{
            		managerAnomalie.creaAnomalia(creaChiave.getChiaveDoc(v_recordT.get(i_record)), TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO, GericoTelemConstants.ERR_ASS_RECORD, null, "");
				}
				return;
			}
			else if (v_recordX.size()>0)
			{
				for(i_record=0; i_record<v_recordX.size(); i_record++   ) 
				{
					managerAnomalie.creaAnomalia(creaChiave.getChiaveDoc(v_recordX.get(i_record)), TipologieRecord.TIPO_RECORD_X, TipologieGravita.SCARTO_CONFERMABILE, GericoTelemConstants.ERR_ASS_POS_X, null, "");
				}
				return;
			}
		}
		catch (IllegalArgumentException iae) 
		{
			// The exception is rethrown with its message only; verificaStudi passes it up to
			// liquidaRecord's catch.
			throw new IllegalArgumentException(iae.getMessage());	
		}
	}
	
	// confronta i valori degli studi con quelli della dichiarazione Unico
	private void verifica_StudiDichiarazione(Posizione p) {
		// Compares the study values of one position with the Unico declaration, with a tolerance
		// of 5 through verificaCampi, and maps each mismatch to a message through
		// stampaAnomalia_StudiDichiarazione. Any NullPointerException, for example from a field
		// missing in the position, ends all remaining checks for this position with one generic
		// anomaly.
		try {
			// eseguiControlliUnico is set only by verificaTipoReddito_ST, so if that method was
			// skipped or found a blocking condition, this method does nothing. A regime value of 3
			// equals REG_AUTONOMO.
			if (isStudioForfettario() || !eseguiControlliUnico || colloquioUnico.getRegime_F() == 3) {
				return;
			}
			List<String> campi = null;
			int tipoReddito = 0;
			long tolleranza = 5;
			long l_value = 0;
			// The model is read from the posizione field and not from p; controlla_ST passes the
			// same object, so both agree there.
			int modelloDichiarazione = Integer.parseInt(posizione.getCampo("ModelloDichiarazione").getValue());
			int tipoRedditoTemp = UtilityGerico.modelloDichiarazioneToTipologiaReddito(modelloDichiarazione);
			
			if (tipoRedditoTemp == 1) {	// D. Impresa
				// A business study with no business model in the declaration is reported once, and
				// no field comparison follows.
				if (colloquioUnico.getModello_F() == 0) {
					managerAnomalie.creaAnomalia(p.getChiave(), TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, GericoTelemConstants.ERR_MODDICH_STUDIO, null, "");
					return;
				}
				tipoReddito = 1;
				// Codes 1, 4, 10 and 11 report an exclusion anomaly and stop further declaration
				// checks for the rest of the run. The other exclusion codes are handled earlier by
				// presenzaCauseEsclusione without an anomaly.
				if (colloquioUnico.getFlag_Esclusione_Studi_F() > 0 && 
						((colloquioUnico.getFlag_Esclusione_Studi_F() == 1) ||
						 (colloquioUnico.getFlag_Esclusione_Studi_F() == 4) ||
						 (colloquioUnico.getFlag_Esclusione_Studi_F() == 10) ||
						 (colloquioUnico.getFlag_Esclusione_Studi_F() == 11))) {
					attivaControlliDichStudi = false;
					managerAnomalie.creaAnomalia(p.getChiave(), TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, GericoTelemConstants.ERR_DICH_STUDI_ESCLUSIONE, null, "");
					return;
				}
				// Inapplicability also clears attivaControlliDichStudi, so later positions skip
				// these checks too.
				if (colloquioUnico.getFlag_Inapplicabilita_F() == 1) {
					attivaControlliDichStudi = false;
					managerAnomalie.creaAnomalia(p.getChiave(), TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, GericoTelemConstants.ERR_DICH_STUDI_INAPPLICABILE, null, "");
					return;
				}
				
				String codiceAttivita = p.getChiave().getCodiceAttivita();
				// The study's activity code is mapped through getCodiceAttivitaDaSpecifica before
				// the case-insensitive comparison, so equal mapped codes pass even if the raw
				// codes differ.
				String codiceAttivitaDaSpecifica = UtilityGerico.getCodiceAttivitaDaSpecifica(codiceAttivita);
				try {
					// con codice attivita' assente la chiamata solleva NullPointerException
					if (colloquioUnico.getCodAtt_F().equalsIgnoreCase(null)) {
						new NullPointerException();
					}
					if (!codiceAttivitaDaSpecifica.equalsIgnoreCase(colloquioUnico.getCodAtt_F())) {
						String szCampi = "Codice Attivita'&" + colloquioUnico.getCodAtt_F() + "&" + "Codice Attivita'" + "&" + codiceAttivitaDaSpecifica;
						campi = new Vector<String>();
						campi.add(szCampi);
						managerAnomalie.creaAnomalia(p.getChiave(), TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, GericoTelemConstants.ERR_DICH_STUDI, campi, "");
					}
				}
				catch (NullPointerException npe) {
					// When getCodAtt_F() returns null, calling equalsIgnoreCase on it throws
					// NullPointerException, and this catch reports the declared code as "assente"
					// instead of leaving it to the outer catch.
					String szCampi = "Codice Attivita'&assente&Codice Attivita'&" + codiceAttivitaDaSpecifica;
					campi = new Vector<String>();
					campi.add(szCampi);
					managerAnomalie.creaAnomalia(p.getChiave(), TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, GericoTelemConstants.ERR_DICH_STUDI, campi, "");
				}
				
				// Each check sums the study fields for one declaration item and reports only when
				// verificaCampi finds a difference above 5. For example, F01201 400 plus F00901
				// 100 gives 500, and a declared 503 passes.
				long l_f12 = Long.parseLong(p.getCampo("F01201").getValue().toString());
				long l_f09 = Long.parseLong(p.getCampo("F00901").getValue().toString());
				l_value = l_f12 + l_f09;
				if (!verificaCampi(l_value, colloquioUnico.getEsistenze_unico())) {
					stampaAnomalia_StudiDichiarazione(p.getChiave(), Esistenze_unico, String.valueOf(l_value), tipoReddito);
				}
				l_value = Long.parseLong(p.getCampo("F00601").getValue().toString());
				if (!verificaCampi(l_value, colloquioUnico.getEsistenzeUA_unico())) {
					stampaAnomalia_StudiDichiarazione(p.getChiave(), EsistenzeUA_unico, String.valueOf(l_value), tipoReddito);
				}
				long l_f13 = Long.parseLong(p.getCampo("F01301").getValue().toString());
				long l_f10 = Long.parseLong(p.getCampo("F01001").getValue().toString());
				l_value = l_f13 + l_f10;
				if (!verificaCampi(l_value, colloquioUnico.getRimanenze_unico())) {
					stampaAnomalia_StudiDichiarazione(p.getChiave(), Rimanenze_unico, String.valueOf(l_value), tipoReddito);
				}
				l_value = Long.parseLong(p.getCampo("F00701").getValue().toString());
				if (!verificaCampi(l_value, colloquioUnico.getRimanenzeUA_unico())) {
					stampaAnomalia_StudiDichiarazione(p.getChiave(), RimanenzeUA_unico, String.valueOf(l_value), tipoReddito);
				}
				long l_f14 = Long.parseLong(p.getCampo("F01401").getValue().toString());
				long l_f11 = Long.parseLong(p.getCampo("F01101").getValue().toString());
				l_value = l_f14 + l_f11;
				if (!verificaCampi(l_value, colloquioUnico.getCosti_unico())) {
					stampaAnomalia_StudiDichiarazione(p.getChiave(), Costi_unico, String.valueOf(l_value), tipoReddito);
				}
				long l_f01 = Long.parseLong(p.getCampo("F00101").getValue().toString());
				long l_f08 = Long.parseLong(p.getCampo("F00801").getValue().toString());
				l_value = l_f01 + l_f08;
				if (!verificaCampi(l_value, colloquioUnico.getRicaviAggi_unico())) {
					stampaAnomalia_StudiDichiarazione(p.getChiave(), RicaviAggi_unico, String.valueOf(l_value), tipoReddito);
				}
				l_value = Long.parseLong(p.getCampo("F00301").getValue().toString());
				if (!verificaCampi(l_value, colloquioUnico.getAdeguamento_unico())) {
					stampaAnomalia_StudiDichiarazione(p.getChiave(), Adeguamento_unico, String.valueOf(l_value), tipoReddito);
				}
				
				// Example of the declared revenue: F00101 1000, F00201 200 and F00202 50, with
				// F00701 300 minus F00702 100 giving rim = 200 and F00601 250 minus F00602 50
				// giving esist = 200. The result is 1000 + 200 − 50 + 200 − 200 = 1150. A negative
				// result is raised to 0.
				double esistenze = 0;
				double rimanenze = 0;
				double ricavoRichiarato = 0;
				esistenze = getValoreCampo(p, "F00601") - getValoreCampo(p, "F00602");
				rimanenze = getValoreCampo(p, "F00701") - getValoreCampo(p, "F00702");
				// Studies TM81U and UG72B add one more D field to the declared revenue; every
				// other study uses the base formula.
				if (p.getChiave().getCodiceStudio().equalsIgnoreCase("TM81U")) {
					ricavoRichiarato = Math.max(0, getValoreCampo(p, "F00101") + getValoreCampo(p, "F00201") - getValoreCampo(p, "F00202")
							+ rimanenze - esistenze + getValoreCampo(p, "D03801"));
				}
				else if (p.getChiave().getCodiceStudio().equalsIgnoreCase("UG72B")) {
					ricavoRichiarato = Math.max(0, getValoreCampo(p, "F00101") + getValoreCampo(p, "F00201") - getValoreCampo(p, "F00202")
							+ rimanenze - esistenze + getValoreCampo(p, "D01401"));
				}
				else {
					ricavoRichiarato = Math.max(0, getValoreCampo(p, "F00101") + getValoreCampo(p, "F00201") - getValoreCampo(p, "F00202")
							+ rimanenze - esistenze);
				}
				// longValue truncates the non-negative double toward zero before the tolerance
				// comparison.
				l_value = new Double(ricavoRichiarato).longValue();
				if (!verificaCampi(l_value, colloquioUnico.getRicaviDich_unico())) {
					stampaAnomalia_StudiDichiarazione(p.getChiave(), RicaviDich_unico, String.valueOf(l_value), tipoReddito);
				}
				l_value = Long.parseLong(p.getCampo("F02801").getValue().toString());
				if (!verificaCampi(l_value, colloquioUnico.getReddito_unico())) {
					stampaAnomalia_StudiDichiarazione(p.getChiave(), Reddito_unico, String.valueOf(l_value), tipoReddito);
				}
				// The VAT comparisons run only for VAT filers who have no self-employment model in
				// the declaration.
				if (colloquioUnico.isIva() && colloquioUnico.getModello_G() == 0) {
					l_value = Long.parseLong(p.getCampo("F03101").getValue().toString());
					if (!verificaCampi(l_value, colloquioUnico.getVolumeAffari_iva())) {
						stampaAnomalia_StudiDichiarazione(p.getChiave(), VolumeAffari_iva, String.valueOf(l_value), tipoReddito);
					}
					l_value = Long.parseLong(p.getCampo("F03301").getValue().toString());
					if (!verificaCampi(l_value, colloquioUnico.getImponibili_iva())) {
						stampaAnomalia_StudiDichiarazione(p.getChiave(), Imponibili_iva, String.valueOf(l_value), tipoReddito);
					}
				}
				return;
			}
			
			// Income types other than 1 and 2 are not compared.
			if (tipoRedditoTemp != 2) {
				return;
			}
			
			// R. Lavoro Autonomo
			if (colloquioUnico.getModello_G() == 0) {
				managerAnomalie.creaAnomalia(p.getChiave(), TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, GericoTelemConstants.ERR_MODDICH_STUDIO, null, "");
				return;
			}
			tipoReddito = 2;
			if (colloquioUnico.getFlag_Esclusione_Studi_G() > 0 && 
					((colloquioUnico.getFlag_Esclusione_Studi_G() == 1) ||
					 (colloquioUnico.getFlag_Esclusione_Studi_G() == 4) ||
					 (colloquioUnico.getFlag_Esclusione_Studi_G() == 10) ||
					 (colloquioUnico.getFlag_Esclusione_Studi_G() == 11))) {
				attivaControlliDichStudi = false;
				managerAnomalie.creaAnomalia(p.getChiave(), TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, GericoTelemConstants.ERR_DICH_STUDI_ESCLUSIONE, null, "");
				return;
			}
			// Any inapplicability value other than 1 runs the self-employment comparisons; a value
			// of 1 falls through to the inapplicability anomaly and disables later checks.
			if (colloquioUnico.getFlag_Inapplicabilita_G() != 1) {
				String codiceAttivita = p.getChiave().getCodiceAttivita();
				String codiceAttivitaDaSpecifica = UtilityGerico.getCodiceAttivitaDaSpecifica(codiceAttivita);
				try {
					// con codice attivita' assente la chiamata solleva NullPointerException
					if (colloquioUnico.getCodAtt_G().equalsIgnoreCase(null)) {
						new NullPointerException();
					}
					if (!codiceAttivitaDaSpecifica.equalsIgnoreCase(colloquioUnico.getCodAtt_G())) {
						String szCampi = "Codice Attivita'&" + colloquioUnico.getCodAtt_G() + "&" + "Codice Attivita'" + "&" + codiceAttivitaDaSpecifica;
						campi = new Vector<String>();
						campi.add(szCampi);
						managerAnomalie.creaAnomalia(p.getChiave(), TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, GericoTelemConstants.ERR_DICH_STUDI, campi, "");
					}
				}
				catch (NullPointerException npe) {
					String szCampi = "Codice Attivita'&assente&Codice Attivita'&" + codiceAttivitaDaSpecifica;
					campi = new Vector<String>();
					campi.add(szCampi);
					managerAnomalie.creaAnomalia(p.getChiave(), TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, GericoTelemConstants.ERR_DICH_STUDI, campi, "");
				}
				
				l_value = Long.parseLong(p.getCampo("G00201").getValue().toString());
				if (!verificaCampi(l_value, colloquioUnico.getCompensiAdeg_unico())) {
					stampaAnomalia_StudiDichiarazione(p.getChiave(), CompensiAdeg_unico, String.valueOf(l_value), tipoReddito);
				}
				l_value = Long.parseLong(p.getCampo("G00101").getValue().toString());
				if (!verificaCampi(l_value, colloquioUnico.getCompensi_unico())) {
					stampaAnomalia_StudiDichiarazione(p.getChiave(), Compensi_unico, String.valueOf(l_value), tipoReddito);
				}
				long l_g05 = Long.parseLong(p.getCampo("G00501").getValue().toString());
				long l_g06 = Long.parseLong(p.getCampo("G00601").getValue().toString());
				l_value = l_g05 + l_g06;
				if (!verificaCampi(l_value, colloquioUnico.getSpese_unico())) {
					stampaAnomalia_StudiDichiarazione(p.getChiave(), Spese_unico, String.valueOf(l_value), tipoReddito);
				}
				l_value = Long.parseLong(p.getCampo("G00701").getValue().toString());
				if (!verificaCampi(l_value, colloquioUnico.getCompensiTerzi_unico())) {
					stampaAnomalia_StudiDichiarazione(p.getChiave(), CompensiTerzi_unico, String.valueOf(l_value), tipoReddito);
				}
				long l_valueConsumi = Long.parseLong(p.getCampo("G00801").getValue().toString());
				long l_valueAltreSpese = Long.parseLong(p.getCampo("G00901").getValue().toString());
				l_value = l_valueConsumi + l_valueAltreSpese;
				if (!verificaCampi(l_value, colloquioUnico.getAltreSpese_unico())) {
					stampaAnomalia_StudiDichiarazione(p.getChiave(), ConsumiEAltreSpese_unico, String.valueOf(l_value), tipoReddito);
				}
				return;
			}
			// Reached only when the self-employment inapplicability flag is 1.
			attivaControlliDichStudi = false;
			managerAnomalie.creaAnomalia(p.getChiave(), TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, GericoTelemConstants.ERR_DICH_STUDI_INAPPLICABILE, null, "");
			return;
		}
		catch (NullPointerException npex) {
			// This one generic message replaces all comparisons that had not yet run for the
			// position; anomalies already recorded before the exception stay.
			String s = "Dati della Dichiarazione e degli Studi allegati incongruenti";
			List<String> campi = new Vector<String>();
			campi.add(s);
			managerAnomalie.creaAnomalia(p.getChiave(), TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, GericoTelemConstants.ERR_GENERICO_1_TOKEN, campi, "");
			return;
		}
	}
	
	// confronta i valori dei parametri con quelli della dichiarazione Unico
	private void verifica_UnicoParametri(Posizione p) {
		// Compares the parameter fields with the same declaration values used for studies. Income
		// type is fixed at 2, which is the only type stampaAnomalia_UnicoParametri handles. A
		// NullPointerException ends the checks with one generic anomaly on the U record.
		try {
			int tipoReddito = 2;
			String campi = "";
			long tolleranza = 5;
			long l_value = 0;
			
			l_value = Long.parseLong(p.getCampo("P00101").getValue().toString());
			if (!verificaCampi(l_value, colloquioUnico.getEsistenze_unico())) {
				stampaAnomalia_UnicoParametri(p.getChiave(), Esistenze_param, String.valueOf(l_value), tipoReddito);
			}
			l_value = Long.parseLong(p.getCampo("P00301").getValue().toString());
			if (!verificaCampi(l_value, colloquioUnico.getEsistenzeUA_unico())) {
				stampaAnomalia_UnicoParametri(p.getChiave(), EsistenzeUA_param, String.valueOf(l_value), tipoReddito);
			}
			l_value = Long.parseLong(p.getCampo("P00501").getValue().toString());
			if (!verificaCampi(l_value, colloquioUnico.getRimanenze_unico())) {
				stampaAnomalia_UnicoParametri(p.getChiave(), Rimanenze_param, String.valueOf(l_value), tipoReddito);
			}
			l_value = Long.parseLong(p.getCampo("P00701").getValue().toString());
			if (!verificaCampi(l_value, colloquioUnico.getRimanenzeUA_unico())) {
				stampaAnomalia_UnicoParametri(p.getChiave(), RimanenzeUA_param, String.valueOf(l_value), tipoReddito);
			}
			l_value = Long.parseLong(p.getCampo("P00901").getValue().toString());
			if (!verificaCampi(l_value, colloquioUnico.getCosti_unico())) {
				stampaAnomalia_UnicoParametri(p.getChiave(), Costi_param, String.valueOf(l_value), tipoReddito);
			}
			l_value = Long.parseLong(p.getCampo("P03601").getValue().toString());
			if (!verificaCampi(l_value, colloquioUnico.getAdeguamento_unico())) {
				stampaAnomalia_UnicoParametri(p.getChiave(), Adeguamento_param, String.valueOf(l_value), tipoReddito);
			}
			l_value = Long.parseLong(p.getCampo("P04701").getValue().toString());
			if (!verificaCampi(l_value, colloquioUnico.getReddito_unico())) {
				stampaAnomalia_UnicoParametri(p.getChiave(), Reddito_param, String.valueOf(l_value), tipoReddito);
			}
			if (colloquioUnico.isIva() && colloquioUnico.getModello_G() == 0) {
				l_value = Long.parseLong(p.getCampo("P02601").getValue().toString());
				if (!verificaCampi(l_value, colloquioUnico.getVolumeAffari_iva())) {
					stampaAnomalia_UnicoParametri(p.getChiave(), VolumeAffari_iva_param, String.valueOf(l_value), tipoReddito);
				}
				l_value = Long.parseLong(p.getCampo("P02801").getValue().toString());
				if (!verificaCampi(l_value, colloquioUnico.getImponibili_iva())) {
					stampaAnomalia_UnicoParametri(p.getChiave(), Imponibili_iva_param, String.valueOf(l_value), tipoReddito);
				}
			}
		}
		catch (NullPointerException npex) {
			String s = "Dati della Dichiarazione e degli allegati da Parametri incongruenti";
			List<String> campi = new Vector<String>();
			campi.add(s);
			managerAnomalie.creaAnomalia(p.getChiave(), TipologieRecord.TIPO_RECORD_U, TipologieGravita.ANOMALIA, GericoTelemConstants.ERR_GENERICO_1_TOKEN_GRAVITA_ANOMALIA, campi, "");
		}
	}
	
	// true se i due valori differiscono al massimo della tolleranza
	private boolean verificaCampi(long campoStudi, long campoDich) {
		// True when the two values differ by at most 5 either way. For example, 1000 against 1005
		// gives true, while 1000 against 1006 differs by 6 and gives false.
		long tolleranza = 5;
		long campoA = 0;
		long campoB = 0;
		if (campoStudi >= campoDich) {
			campoA = campoStudi;
			campoB = campoDich;
		}
		else if (campoStudi < campoDich) {
			campoA = campoDich;
			campoB = campoStudi;
		}
		if (campoA - campoB > tolleranza) {
			return false;
		}
		return true;
	}
	
	// verifica che il codice ATECO 1993 sia tra quelli raccordati al codice ATECO 2007
	private boolean verificaCoerenzaCodAttParametri(CodAttModelParametri codAtt2007, CodAttModelParametri codAtt1993) {
		// The two lists are read as parallel columns, with entry i of the 1993 list paired with
		// entry i of the 2007 list. Only indices from the first to the last occurrence of the 2007
		// code are scanned. For example, with a 2007 list [A, B, B, C], code B checks 1993 entries
		// 1 and 2.
		int indice2007min = codAtt2007.getV_codatt_racc_2007().indexOf(codAtt2007.getValue());
		int indice2007max = codAtt2007.getV_codatt_racc_2007().lastIndexOf(codAtt2007.getValue());
		int intervallo = indice2007max - indice2007min + 1;
		int[] indici2007 = new int[intervallo];
		for (int i = 0; i < indici2007.length; i++) {
			indici2007[i] = indice2007min + i;
		}
		for (int i = 0; i < indici2007.length; i++) {
			String codAtt93DiControllo = codAtt2007.getV_codatt_racc_1993().get(indici2007[i]);
			if (codAtt1993.getValue().equals(codAtt93DiControllo)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Each U record is handled as a separate position. v_Parametri holds only the current record,
	 * and every path empties it before the next pass, so element 0 is always the record being
	 * checked.
	 */
	private void verificaParametri() throws IllegalArgumentException
	{
		// With no U records there is nothing to check and no anomaly is recorded.
		if (v_recordU.size() == 0) {
			return;
		}
		String codFiscale = null;
		Vector v_Parametri = new Vector();
		int tot_record = v_recordU.size();
		for (int i = 0; i < tot_record; i++)
		{
			// Field checks run in a fixed order: codice fiscale, ATECO 2007 code, 1993 code,
			// contributor type, then the ATECO 2007 percentage. The first failure records an
			// anomaly and moves on to the next record.
			v_Parametri.addElement(v_recordU.get(i));
			codFiscale = CreaChiave.getCodFisc((String) v_Parametri.elementAt(0));
			nonConforme_U = CreaChiave.getFlagNonConformita((String) v_Parametri.elementAt(0));
			
			//Codice fiscale
			CodFiscModel cfm = new CodFiscModel("CodiceFiscale", "Codice fiscale", true, TipologieRecord.TIPO_RECORD_U);
			try {
				cfm.setValue(codFiscale);
			}
			catch (ControlloFormaleException cfe) {
				managerAnomalie.creaAnomalia(new ChiaveStudio(codFiscale, 0, CreaChiave.getCodAtt((String) v_Parametri.get(0)), "", ""), cfm);
				v_Parametri.clear();
				codFiscale = null;
				continue;
			}
			
			//Codice attivita ATECO 2007
			CodAttModelParametri codiceAtt = null;
			try {
				codiceAtt = new CodAttModelParametri("CodiceAttivita", "Codice attivita' ATECO 2007", TipologieRecord.TIPO_RECORD_U);
			}
			catch (IllegalArgumentException iae) {
				throw new IllegalArgumentException(iae.getMessage());
			}
			try {
				codiceAtt.setValue(CreaChiave.getCodAtt((String) v_Parametri.elementAt(0)));
			}
			catch (ControlloFormaleException cfe) {
				managerAnomalie.creaAnomalia(new ChiaveStudio(codFiscale, 0, CreaChiave.getCodAtt((String) v_Parametri.get(0)), "", ""), codiceAtt);
				v_Parametri.clear();
				codFiscale = null;
				continue;
			}
			
			//Codice attivita ATECOFIN 1993
			CodAttModelParametri codiceAtt93 = null;
			try {
				codiceAtt93 = new CodAttModelParametri("CodiceAttivita93", "Codice attivita' ATECOFIN 1993", TipologieRecord.TIPO_RECORD_U);
			}
			catch (IllegalArgumentException iae) {
				throw new IllegalArgumentException(iae.getMessage());
			}
			try {
				// For the listed 2007 codes the 1993 cross-check is skipped, and the 1993 model
				// gets a fixed value with tipologia "3". Every other code must appear paired with
				// its 1993 code in the mapping lists.
				if (!codiceAtt.getValue().equals("011400") && !codiceAtt.getValue().equals("641920")
						&& !codiceAtt.getValue().equals("641930") && !codiceAtt.getValue().equals("661910")
						&& !codiceAtt.getValue().equals("661930") && !codiceAtt.getValue().equals("661950")
						&& !codiceAtt.getValue().equals("662901") && !codiceAtt.getValue().equals("970000")
						&& !codiceAtt.getValue().equals("981000") && !codiceAtt.getValue().equals("982000")
						&& !codiceAtt.getValue().equals("014400") && !codiceAtt.getValue().equals("960905")) {
					codiceAtt93.setValue(CreaChiave.getCodAtt93Parametri((String) v_Parametri.get(0)));
					if (!verificaCoerenzaCodAttParametri(codiceAtt, codiceAtt93)) {
						managerAnomalie.creaAnomalia(new ChiaveStudio(codFiscale, 0, CreaChiave.getCodAtt((String) v_Parametri.get(0)), "", ""),
								TipologieRecord.TIPO_RECORD_U, TipologieGravita.SCARTO_CONFERMABILE, GericoTelemConstants.ERR_PARAMETRI_CODATT_2007, null, "");
						v_Parametri.removeAllElements();
						codFiscale = null;
						continue;
					}
				}
				else {
					codiceAtt93.setValue("93050");
					codiceAtt93.setTipologia("3");
				}
			}
			catch (ControlloFormaleException cfe) {
				managerAnomalie.creaAnomalia(new ChiaveStudio(codFiscale, 0, CreaChiave.getCodAtt((String) v_Parametri.get(0)), "", ""), codiceAtt93);
				v_Parametri.removeAllElements();
				codFiscale = null;
				continue;
			}
			
			// Tipologia "4" rejects the record as an excluded activity. The else branch holds the
			// rest of the processing, so no continue is needed.
			if (codiceAtt93.getTipologia().equalsIgnoreCase("4")) {
				managerAnomalie.creaAnomalia(new ChiaveStudio(codFiscale, 0, CreaChiave.getCodAtt((String) v_Parametri.get(0)), "", ""),
						TipologieRecord.TIPO_RECORD_U, TipologieGravita.SCARTO_CONFERMABILE, GericoTelemConstants.ERR_PARAMETRI_CODATT_ESCLUSO, null, "");
				v_Parametri.removeAllElements();
				codFiscale = null;
			}
			else {
				CreaChiave.getModelloDichiarazioneParametri(v_Parametri.get(0).toString());
				RangeNumericModel tipoContribuente = new RangeNumericModel("TipoContribuente", "Tipologia del contribuente", 1, 1, 2, TipologieRecord.TIPO_RECORD_U);
				try {
					tipoContribuente.setValue(CreaChiave.getTipologiaContribuenteParametri((String) v_Parametri.get(0)));
				}
				catch (ControlloFormaleException cfe) {
					managerAnomalie.creaAnomalia(new ChiaveStudio(codFiscale, 0, CreaChiave.getCodAtt((String) v_Parametri.get(0)), "", ""), tipoContribuente);
					v_Parametri.removeAllElements();
					codFiscale = null;
					continue;
				}
				// Only tipologia 1 or 2 must match the contributor type; the "3" set above for the
				// listed codes always passes.
				if ((codiceAtt93.getTipologia().equals("1") || codiceAtt93.getTipologia().equals("2"))
						&& !codiceAtt93.getTipologia().equals(tipoContribuente.getValue())) {
					managerAnomalie.creaAnomalia(new ChiaveStudio(codFiscale, 0, CreaChiave.getCodAtt((String) v_Parametri.get(0)), "", ""),
							TipologieRecord.TIPO_RECORD_U, TipologieGravita.ANOMALIA, GericoTelemConstants.ERR_CODATT_GRAVITA_ANOMALIA, null, "");
				}
				ChiaveStudio chiaveParametri = new ChiaveStudio(codFiscale, 0, CreaChiave.getCodAtt((String) v_Parametri.get(0)), "", "");
				// The contributor type becomes the key's income type. Type 2 adds the percentage
				// field and builds the position from the business parameters table, so P fields
				// absent from the record take default values.
				chiaveParametri.setTipoReddito(Integer.parseInt(CreaChiave.getTipologiaContribuenteParametri((String) v_Parametri.get(0))));
				RangeNumericModel percAtt2007 = null;
				if (chiaveParametri.getTipoReddito() == 2) {
					percAtt2007 = new RangeNumericModel("PercAtt2007", "Percentuale ricavi attivita' ATECO 2007", 3, 0, 999, TipologieRecord.TIPO_RECORD_U);
					try {
						percAtt2007.setValue(CreaChiave.getPercAtt2007Parametri((String) v_Parametri.get(0)));
					}
					catch (ControlloFormaleException cfe) {
						managerAnomalie.creaAnomalia(new ChiaveStudio(codFiscale, 0, CreaChiave.getCodAtt((String) v_Parametri.get(0)), "", ""), percAtt2007);
						v_Parametri.removeAllElements();
						codFiscale = null;
						continue;
					}
				}
				// Tipologia 2 (imprese): i campi P della tabella dei parametri che il record non ha
				// valgono il default; un campo fuori tabella resta assente.
				posizione = chiaveParametri.getTipoReddito() == 2
					? new Posizione(chiaveParametri, PosizioneSet.getTabellaFile(GericoTelemConstants.FILE_PARAMETRI_TABELLA_IMPR))
					: new Posizione(chiaveParametri);
				// The percentage is placed among the position's fields before the records are
				// read, so it is available to the additional checks.
				if (chiaveParametri.getTipoReddito() == 2) {
					posizione.getCampi().put(percAtt2007.getCode(), percAtt2007);
				}
				posizione.leggiRecords(v_Parametri);
				// The additional checks run for type 2 whatever leggiRecords returned, since its
				// result is not used here.
				if (chiaveParametri.getTipoReddito() == 2) {
					eseguiControlliAggiuntiviParametri(posizione);
				}
				cont_posizioni_param++;
				if (stampaMsg) Logger.printLine("Posizioni relative a Parametri elaborate : " + cont_posizioni_param + " su " + tot_record);
				// Only the blocking and non-blocking anomalies of the position are copied into the
				// run-wide manager before the position is dropped.
				List<Anomalia> listaAnomalieBloccantiPosizione = posizione.getManagerAnomalie().
					getListaAnomalieDiTipo(TipologieControlli.CONTROLLO_BLOCCANTE);
				List<Anomalia> listaAnomalieNonBloccantiPosizione = posizione.getManagerAnomalie().
					getListaAnomalieDiTipo(TipologieControlli.CONTROLLO_NON_BLOCCANTE);
				managerAnomalie.aggiungiAnomalie(listaAnomalieBloccantiPosizione);
				managerAnomalie.aggiungiAnomalie(listaAnomalieNonBloccantiPosizione);
				v_Parametri.removeAllElements();
				codFiscale = null;
				posizione = null;
			}
		}
	}
	
	/**
	 * Runs verificaParametri for telematico.parametri.studi.ModSettore on the given U records and
	 * colloquio, with a fresh manager, and returns that manager with the anomalies found.
	 */
	public ManagerAnomalie verificaParametri(List<String> recordU, ColloquioUnico AC_Unico) throws IllegalArgumentException
	{
		// settaValori is not called, so stampaMsg, attivaControlliDichStudi and the other instance
		// flags keep whatever values they already have.
		v_recordU = recordU;
		colloquioUnico = AC_Unico;
		managerAnomalie = new ManagerAnomalie();
		verificaParametri();
		return managerAnomalie;
	}
	
	
	/**
	 * Chooses the path by which record lists are present. An empty submission, or one with only X
	 * records, gets a single rejection. Otherwise verifica_ST pairs the records, and any anomaly
	 * so far stops processing before the income-type check and the calculation.
	 */
	private void verificaStudi() throws IllegalArgumentException 
	{
	// With no S, T or X records, a submission with U records is left to the parameters path in
	// liquidaRecord; only a submission with no U records either is reported as empty.
	if(v_recordS.size() <= 0 && v_recordT.size() <= 0 && v_recordX.size() <= 0)
	{
		if(v_recordU.size() == 0){
			managerAnomalie.creaAnomalia(new ChiaveStudio("",0,"","",""), TipologieRecord.TIPO_RECORD_BOH, TipologieGravita.SCARTO, GericoTelemConstants.ERR_NORECORDSTUDI, null, "");	
		} 	
		return;		  
	}
	// Only X records are present; the rejection uses the codice fiscale of the first X record.
	if(v_recordS.size() <= 0 && v_recordT.size() <= 0)
	{
		managerAnomalie.creaAnomalia(new ChiaveStudio(CreaChiave.getCodFisc(v_recordX.get(0)),0,"","",""), TipologieRecord.TIPO_RECORD_X, TipologieGravita.SCARTO, GericoTelemConstants.ERR_SOLORECORDX, null, "");	
		return; 	
	}
	//	...per la verifica degli S con i T...
	verifica_ST();
	// managerAnomalie is fresh for this run, so any anomaly here comes from verifica_ST's pairing
	// and stops all further study processing.
	if(managerAnomalie.presenzaAnomalieDiQualsiasiTipo())
	{
		return;	// presenti ma non associati
	}
	// h_Studi is always built by this point, because each early return in verifica_ST records at
	// least one anomaly and is caught by the test above.
	if(!h_Studi.isEmpty())
	{
		// The income-type check is what enables eseguiControlliUnico. Skipping it in test mode or
		// with controls disabled leaves every position without the declaration comparison.
		if(!test5000 && this.attivaControlliDichStudi) verificaTipoReddito_ST();
		if(managerAnomalie.presenzaAnomalieDiQualsiasiTipo()) return;	// più di un tipo di reddito allegato
		controlla_ST();  							// ...controlli sui record S associati ai rispettivi T ed effettuo il calcolo
	}
	}
	
	
	/**
	 * Counts business and self-employment positions by their declaration model. A second business
	 * position is rejected for the whole codice fiscale and stops the check. When no U records
	 * exist and at most one self-employment position is present, eseguiControlliUnico is enabled;
	 * otherwise it stays false without an anomaly.
	 */
	private void verificaTipoReddito_ST()
	{
		Vector v_studi_ST = new Vector();
		int n_tipoReddito = 0;
		int cont_Reddito_Impresa = 0;
		int cont_Reddito_Autonomo = 0;
		String szModelloDichiarazione;
		int modelloDichiarazione;
		List<String> campi = null;

//		  CICLO GLI STUDI ASSOCIATI PER ACQUISIRE IL TIPO DI REDDITO CONTENUTO
		Enumeration enumeration = h_Studi.keys();
		while (enumeration.hasMoreElements()) 
		{
			try {
				v_studi_ST = (Vector)h_Studi.get((ChiaveStudio)enumeration.nextElement());
				// The model is read from element 0 of each position, which verifica_ST guarantees
				// is the S record.
				szModelloDichiarazione = CreaChiave.getModelloDichiarazione((String) v_studi_ST.get(0));
				modelloDichiarazione = Integer.parseInt(szModelloDichiarazione);
				n_tipoReddito = UtilityGerico.modelloDichiarazioneToTipologiaReddito(modelloDichiarazione);
					if (n_tipoReddito == 1) cont_Reddito_Impresa++;
					else if (n_tipoReddito == 2) cont_Reddito_Autonomo++;
					// Example: positions of types 1, 2 and 1 reach a count of 2 on the third
					// position, which records the multiplicity rejection and returns without
					// enabling the Unico checks.
					if(cont_Reddito_Impresa > 1)
					{
						managerAnomalie.creaAnomalia(new ChiaveStudio(CreaChiave.getCodFisc((String) v_studi_ST.get(0)),0,"","",""), TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO, GericoTelemConstants.ERR_MOLTEPLIC_STUDI, null, "");
						return;					
					}
			}
			catch (NumberFormatException ne)  
			{
				// A non-numeric model is reported with code "011" on the S record and ends the
				// check, again leaving eseguiControlliUnico false.
				campi = new Vector<String>();
				campi.add("Modello Dichiarazione");
				managerAnomalie.creaAnomalia(new ChiaveStudio(CreaChiave.getCodFisc((String) v_studi_ST.get(0)),0,"","",""), TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO, "011", campi, "");
				return;
			}				
		}		
			
		// With parameter records present, the study-side Unico comparison is never enabled.
		if (v_recordU.size() > 0)
		{
			return;
		}
		else 
		{
			// Example: two self-employment positions leave the flag false, so
			// verifica_StudiDichiarazione returns at once for every position.
			if(cont_Reddito_Autonomo <= 1)	eseguiControlliUnico = true;
		}
		return;
	}
	
	/**
	 * True only when the position has a multiple-section number code, that field's integer value
	 * is 0, and at least one multiple-section field differs from its default. An empty code gives
	 * false, and a non-numeric value throws NumberFormatException.
	 */
	private boolean verificaIncoerenzaCodiceQM(Posizione posizione) {
		String codiceNumeroQM = posizione.getCodiceNumeroQM();
		if (codiceNumeroQM.length() != 0) {
			GericoModel gm = posizione.getCampo(codiceNumeroQM);
			int numeroQMDich = Integer.parseInt(gm.getValue());
			if (numeroQMDich == 0) {
				if (isQuadroMultiploCompilato(posizione)) {
					// casistica codiceNumeroQ == 0 e quadro compilato
					return true;
				}
			}
		}
		return false;
	}
	
    /**
     * Riordina i record letti: sposta in seconda posizione, subito dopo il record S, i record T
     * che contengono il codice numero quadro multiplo.
     * @param recordLetti
     * @param codiceNumeroQM
     * @return copia riordinata dei record letti
     */
	
	private Vector ordinaT(List<String> recordLetti , String codiceNumeroQM){
		// The cast needs the caller to pass a Vector, which h_Studi entries are. The clone is
		// shallow, so the strings are shared but reordering never touches the caller's list.
		Vector<String> v_recordLetti  = (Vector) recordLetti  ;
		Vector<String> recordLettiTemp = (Vector<String>) v_recordLetti.clone();
		
		// With two or fewer records, element 1 is the only T record, so there is nothing to
		// reorder.
		if(recordLettiTemp.size() > 2){
	
		/*sposta all'indice 1 il record T che contiene il quadro multiplo*/
		String recordT = recordLettiTemp.elementAt(1);
        // Each record is searched only from character 101 on. An empty code matches at index 0, so
        // nothing moves in that case.
        if (recordT.substring(101).indexOf(codiceNumeroQM) == -1) {
			for (int i = 2; i < recordLettiTemp.size(); i++) {
				recordT = recordLettiTemp.elementAt(i);
				if (recordT.substring(101).indexOf(codiceNumeroQM) != -1) {
					// Removing at i and inserting at 1 shifts the records between them up by one
					// slot, so the record now at i was already checked and the scan skips none. If
					// several records match, the last one found ends up at index 1.
					recordLettiTemp.remove(i);
					recordLettiTemp.insertElementAt(recordT, 1);
				}
			}
		}
	 }
	 return recordLettiTemp;
	}	
	
	
	/**
	 * Registers one single-filter list per crisis filter type in ApplicationContext. liquidaRecord
	 * calls it only when the "vc" development setting is on, before any position is processed.
	 */
	private void loadFiltriCrisi(){
		
		List<Filtro> listaFiltri = null;
		
		listaFiltri = new ArrayList<Filtro>();
		listaFiltri.add(new FiltroDuScorteNEAggiungiCrisiValorizzaProprieta());
		ApplicationContext.setListaFiltri(TipologieFiltri.FILTRO_CALCOLO_CRISI_DU_SCORTE_NE_VALORIZZA_PROPRIETA, listaFiltri);
		
		listaFiltri = new ArrayList<Filtro>();
		listaFiltri.add(new FiltroCalcoloAttivazioneCorrettiviCrisi());
		ApplicationContext.setListaFiltri(TipologieFiltri.FILTRO_CALCOLO_ATTIVAZIONE_CORRETTIVI_CRISI, listaFiltri);
		
		listaFiltri = new ArrayList<Filtro>();
		listaFiltri.add(new FiltroCalcoloImpostaRicaviAntiCrisiRicalcolo());
		ApplicationContext.setListaFiltri(TipologieFiltri.FILTRO_CALCOLO_IMPOSTA_RICAVI_ANTICRISI_RICALCOLO, listaFiltri);
		
		listaFiltri = new ArrayList<Filtro>();
		listaFiltri.add(new FiltroCrisiPerCodiciCampoRicavi());
		ApplicationContext.setListaFiltri(TipologieFiltri.FILTRO_CRISI_PER_CODICI_CAMPO_RICAVI, listaFiltri);
		
		listaFiltri = new ArrayList<Filtro>();
		listaFiltri.add(new FiltroCalcoloReimpostaRicaviDichiaratiInRicalcolo());
		ApplicationContext.setListaFiltri(TipologieFiltri.FILTRO_CALCOLO_REIMPOSTA_RICAVI_DICHIARATI_IN_RICALCOLO, listaFiltri);
		
		listaFiltri = new ArrayList<Filtro>();
		listaFiltri.add(new FiltroCrisiAggiungiCoppieCodiciRicavoDichiaratoRicalcolato());
		ApplicationContext.setListaFiltri(TipologieFiltri.FILTRO_CRISI_AGGIUNGI_COPPIE_CODICI_RICAVO_DICHIARATO_RICALCOLATO, listaFiltri);
	}
		
    /**
     * Maps the parameters engine's numeric severities 0, 4, 8, 14 and 16 to this package's
     * TipologieGravita. Any other value throws IllegalArgumentException, which liquidaRecord's
     * catch turns into a rejection of the first record.
     */
    private TipologieGravita decodificaGravitaParametri(int gravitaErrore){
    		switch(gravitaErrore){
    		case 0:
    			return TipologieGravita.ASSENTE;
    		case 4:
    			return TipologieGravita.ANOMALIA;
    		case 8:
    			return TipologieGravita.SCARTO_CONFERMATO;
    		case 14:
    			return TipologieGravita.SCARTO_CONFERMABILE;
    		case 16:
    			return TipologieGravita.SCARTO;
    		}
    		throw new IllegalArgumentException("ModSettore, decodificaGravitaParametri, valore non valido per la gravita'");
    }
	
    /**
     * The order of the two replacements matters. For example, "a*b,c" becomes "a&b,c" and then
     * "a&b*c"; swapping them would turn commas into '&' as well.
     */
    private String decodificaCampiErratiParametri(String campoErrato){
    	campoErrato = campoErrato.replace('*', '&');
    	campoErrato = campoErrato.replace(',', '*');
    	return campoErrato;
    }
    
    
    /**
     * Copies the five key fields one by one into this package's ChiaveStudio, so parameter
     * anomalies can go into the same manager as study anomalies.
     */
    private ChiaveStudio decodificaChiaveStudioParametri(zallavo.IDTE.studi2011.telematico.parametri.modelSession.ChiaveStudio chiaveParam){
    	
    	String codFisc  = chiaveParam.getCodiceFiscale();
    	int anno        = chiaveParam.getAnno();
    	String codAtt   = chiaveParam.getCodiceAttivita();
    	String progressivo = chiaveParam.getProgressivo();
    	String codStudio = chiaveParam.getCodiceStudio();
    	
    	return new ChiaveStudio(codFisc, anno, codAtt, progressivo, codStudio);
    }

}
