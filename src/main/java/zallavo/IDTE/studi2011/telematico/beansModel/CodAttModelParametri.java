package zallavo.IDTE.studi2011.telematico.beansModel;

import zallavo.IDTE.studi2011.beansModel.CodAttModel;
import zallavo.IDTE.studi2011.beansModel.ControlloFormaleException;
import zallavo.IDTE.studi2011.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2011.libreria.gerico.TipologieRecord;
import zallavo.IDTE.studi2011.libreria.io.LettoreRisorse;
import zallavo.IDTE.studi2011.telematico.common.GericoTelemConstants;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Questa classe espone il modello del codice attività per la pagina
 * dei parametri per lo studio di settore
 */
public class CodAttModelParametri extends CodAttModel {
	
	/**
	 * Vettore delle tipologie associate ai codici di attività (solo per le attività 93).
	 * Nel caso di attività 2007 non occorre memorizzare alcuna tipologia.
	 */
	private List<String> vettoreTipologie; 

	/**
	 * Tipologia associata all'ultimo codice di attività ricercato.
	 */
	private String tipologia;
	
	/**
	 * Vettore dei codici di attività 2007 raccordati al 1993.
	 */
	private List<String> v_codatt_racc_2007;
	
	/**
	 * Vettore dei codici di attività 1993 corrispondenti ai codici 2007.
	 * I due vettori si corrispondono per indice;
	 * per un dato indice i, 
	 *  - v_codatt_racc_2007.get(i) è un codice 2007 raccordato al 1993 
	 *  - il codice 1993 corrispondente è: v_codatt_racc_1993.get(i).
	 */
	private List<String> v_codatt_racc_1993;

	/**
	 * Costruttore che delega l'inizializzazione alla classe base.
	 */
	public CodAttModelParametri(
		String code,
		String errorCode,
		TipologieRecord tipoRecord){
		
		super(code, errorCode, tipoRecord);
	}
	
	/**
	 * Restituisce il vettore dei codici di attività associato al file parametro.
	 * @return	Vector<String> come nella descrizione.
	 */
	protected Vector caricaVettCodici() {
		// The GRC rows are always taken from the 1993 activity file, even when this model holds
		// 2007 codes.
		vettoreRigheGRC = caricaVettoreRigheGRCPerParametri();
		// This must be reset before vettCodiciU_93, which only appends to it; without the reset a
		// reload would leave types from the earlier load. For 2007 codes it stays empty, so
		// ricerca leaves tipologia as it was.
		vettoreTipologie = new Vector<String>();
		Vector vettoreCodiciAttivita = null;
		if (this.code.equalsIgnoreCase(GericoTelemConstants.CODE_ATTIVITA_1993)) {
			vettoreCodiciAttivita = vettCodiciU_93();
		} else {
			vettoreCodiciAttivita = vettCodiciU();
			// The 2007-to-1993 lists are rebuilt only for 2007 codes; for 1993 codes they keep
			// whatever they held before, null if never loaded.
			vettCodiciU_Raccordo();
		}
		return vettoreCodiciAttivita;
	}
	
	/**
	 * Tenta di individuare all'interno del vettore dei codici di attività
	 * la stringa indicata come parametro.
	 * Si blocca alla prima corrispondenza.
	 * Il confronto avviene sui primi caratteri di ciascun codice, tanti quanti
	 * la lunghezza della stringa da ricercare, che non deve superare 6.
	 * @param	  s     stringa di cui cercare la corrispondenza
	 * @return    true  se l'elemento è stato trovato
	 *			  false in caso contrario
	 */
	protected boolean ricerca(String s) {
		if (getSearchVector() == null){
			return false;
		}else {
			String elemento;
			// The length comes from the trimmed input, but the match below uses the untrimmed
			// input.
			int lunghezza = s.trim().length();
			int indice = 0;
			// Codes longer than 6 characters are rejected without searching. An empty string has
			// length 0 and matches the first element, so index 0 is selected.
			if (lunghezza > 6) return false;
			else {
				for(int i = 0; i < getSearchVector().size(); i++){
					// Only a prefix of each code is compared, so the first code that starts with
					// the input wins. For example, "4711" matches "471110". Each element is cast
					// to String and must be at least this long.
					elemento = ((String)getSearchVector().elementAt(i)).substring(0, lunghezza).toUpperCase();
					if (elemento.indexOf(s.toUpperCase()) == 0) {
						indice = i;
						setIndex(indice);
						// The type is read at the match index, so this assumes the search vector
						// is parallel to vettoreTipologie, as vettCodiciU_93 builds them.
						if (vettoreTipologie.size()!=0) {
							tipologia = vettoreTipologie.get(indice);
						}
						return true;
					}
				}
				return false;
			}
		}
	}
	
	/**
	 * Nel caso di attività 2007 non occorre riempire alcun vettore tipologie.
	 * @return	Vector come nella descrizione
	 */
	private Vector vettCodiciU() {
		Vector vettoreCodiciAttivita = new Vector();

		Vector vettoreRigheGRCLocal = MetodiUtili.leggiFile(GericoTelemConstants.FILE_PARAMETRI_ATTIVITA);
		StringTokenizer st = null;
		int cont = 0;
		if (vettoreRigheGRCLocal != null)
			cont = vettoreRigheGRCLocal.size();
		for (int i = 0; i < cont; i++) {
			// Each line must hold at least one token before any '*', or nextToken throws
			// NoSuchElementException. Codes are uppercased but not trimmed.
			st = new StringTokenizer((String) vettoreRigheGRCLocal.elementAt(i), "*");
			String codiceAtt = st.nextToken();	
			vettoreCodiciAttivita.addElement(codiceAtt.toUpperCase());
		}
		return vettoreCodiciAttivita;
	}

	/**
	 * Attività 1993 con relative tipologie.
	 * @return	Vector come nella descrizione
	 */
	private Vector vettCodiciU_93() {
		Vector vettoreCodiciAttivita = new Vector();

		Vector vettoreRigheGRCLocal = MetodiUtili.leggiFile(GericoTelemConstants.FILE_PARAMETRI_ATTIVITA_93);
		StringTokenizer st = null;
		int cont = 0;
		if (vettoreRigheGRCLocal != null) {
			cont = vettoreRigheGRCLocal.size();
		}
		for (int i = 0; i < cont; i++) {
			st = new StringTokenizer((String) vettoreRigheGRCLocal.elementAt(i), "*");
			// This local shadows the field tipologia, so loading never changes the current type.
			String tipologia = st.nextToken();	
			String codiceAtt = st.nextToken();	
			// Types and codes are appended in the same order, so their indices match for the
			// lookup in ricerca. Line format: tipologia*codice.
			vettoreTipologie.add(tipologia);
			vettoreCodiciAttivita.addElement(codiceAtt.toUpperCase());
		}
		return vettoreCodiciAttivita;
	}
	
	/**
	 * Costruisce i vettori dei codici di attività raccordati.
	 */
	private void vettCodiciU_Raccordo() {
		v_codatt_racc_2007 = new Vector<String>();
		v_codatt_racc_1993 = new Vector<String>();

		Vector vettoreRigheGRCLocal = MetodiUtili.leggiFile(GericoTelemConstants.FILE_PARAMETRI_ATTIVITA_RACCORDO);
		StringTokenizer st = null;
		int cont = 0;
		if (vettoreRigheGRCLocal != null)
			cont = vettoreRigheGRCLocal.size();
		for (int i = 0; i < cont; i++) {
			st = new StringTokenizer((String) vettoreRigheGRCLocal.elementAt(i), "*");
			// Line format: code2007*code1993. Unlike the other readers, both parts are trimmed.
			// The two lists are appended together, so index i pairs them.
			String codiceAtt2007 = st.nextToken().trim();	
			String codiceAtt1993 = st.nextToken().trim();	
			v_codatt_racc_2007.add(codiceAtt2007);
			v_codatt_racc_1993.add(codiceAtt1993);
		}
	}

	/**
	 * Restituisce l'attributo <code>v_codatt_racc_1993</code>.
	 * @return		List<String>
	 */
	public List<String> getV_codatt_racc_1993() {
		return v_codatt_racc_1993;
	}

	/**
	 * Restituisce l'attributo <code>v_codatt_racc_2007</code>.
	 * @return		List<String>
	 */
	public List<String> getV_codatt_racc_2007() {
		return v_codatt_racc_2007;
	}

	/**
	 * Restituisce l'attributo <code>tipologia</code>.
	 * @return		String
	 */
	public String getTipologia() {
		return tipologia;
	}

	/**
	 * Imposta l'attributo <code>tipologia</code>.
	 * @param tipologia	il tipo di attività
	 */
	public void setTipologia(String tipologia) {
		this.tipologia = tipologia;
	}

	/**
	 * Controlla la validita del codice attività indicato.
	 * Verifica la lunghezza del codice, effettua la ricerca del valore all'interno
	 * del vettore corrispondente, tramite <code>ricerca(s)</code>, e imposta
	 * il codice attività in maiuscolo.
	 * @param s            il valore stringa da impostare
	 * @param eseguiControllo se true, un codice non trovato genera errore
	 * @exception zallavo.IDTE.studi2011.beansModel.ControlloFormaleException in caso
	 *     di errore. 
	 */
	public void setValue(String s, boolean eseguiControllo) throws ControlloFormaleException {
		if (this.code.equalsIgnoreCase(GericoTelemConstants.CODE_ATTIVITA_1993)) {
			// The length is checked on the untrimmed input: 5 characters for 1993 codes, 6 for
			// 2007 codes. Any other code name skips the length check. A null value throws
			// NullPointerException.
			if (s.length() != 5) {
				codiceErrore = ERR_NON_VALIDO;
				throw new ControlloFormaleException("Il campo " + MetodiUtili.controllaCodice(code, description) + " non e' valido.");
			}				
		} else if (this.code.equalsIgnoreCase(GericoTelemConstants.CODE_ATTIVITA)) {
			if (s.length() != 6) {
				codiceErrore = ERR_NON_VALIDO;
				throw new ControlloFormaleException("Il campo " + MetodiUtili.controllaCodice(code, description) + " non e' valido.");
			}
		}
		// When eseguiControllo is false, an unknown code is still stored, while the index and type
		// keep their previous values.
		if(!ricerca(s.toUpperCase())) {
			if (eseguiControllo == true ) {
				codiceErrore = ERR_NON_IN_TABELLA;
				throw new ControlloFormaleException("Il campo " + MetodiUtili.controllaCodice(code, description) + " non e' valido.");
			}
		}			
		codice = s.toUpperCase();
		setText(s.toUpperCase());
	}

	/**
	 * Metodo che carica il vettore delle Righe GRC con i valori
	 * presenti nel file parametri.
	 * @return	Vector come nella descrizione 
	 */
	private Vector caricaVettoreRigheGRCPerParametri() {
		Vector grc = null;
		String doc[];
		try {
			LettoreRisorse lettoreRisorse = new LettoreRisorse();
			BufferedReader buffer = lettoreRisorse.leggiFileDaJar(GericoTelemConstants.FILE_PARAMETRI_ATTIVITA_93);
            grc = new Vector();
            String linea;
            for (linea = buffer.readLine(); linea != null; linea = buffer.readLine()) {
					// This reads the same file as vettCodiciU_93 but keeps fields 1 and 2 instead
					// of 0 and 1. For example, "a*b*c" gives {"b", "c", ""}. A line with fewer
					// than three fields throws ArrayIndexOutOfBoundsException, which is not caught
					// here.
					String[] lineaSplit = linea.split("\\*");
					doc = new String[3];
					doc[0] = lineaSplit[1];
					doc[1] = lineaSplit[2];
					doc[2] = "";
					grc.addElement(doc);
				
			}
			buffer.close();
			return grc;
		} catch (FileNotFoundException fnf) {
			// A missing or unreadable file yields null, not an empty vector.
			return null;
		} catch (IOException io) {
			return null;
		}
	}
	
}
