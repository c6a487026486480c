package zallavo.IDTE.studi2011.motore.calcolo.normalita;

import zallavo.IDTE.studi2011.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2011.libreria.gerico.GericoConstants;
import zallavo.IDTE.studi2011.libreria.io.SystemPath;
import zallavo.IDTE.studi2011.libreria.xml.io.LettoreJAXBXml;
import zallavo.IDTE.studi2011.libreria.xml.normalita.formule.CodiceStudioType;
import zallavo.IDTE.studi2011.libreria.xml.normalita.formule.FormulaType;
import zallavo.IDTE.studi2011.libreria.xml.normalita.formule.FormuleIndiciNormalitaType;
import zallavo.IDTE.studi2011.libreria.xml.normalita.formule.IndiceType;

import java.util.Vector;

import javax.xml.bind.JAXBException;

/**
 * Carica il file per la mappatura delle formule relativamente allo studio di normalita' e filtra i valori ottenuti in base al codice studio di normalita'.
 * 
 */
public class MappaturaNormalita implements GericoConstants {
	/**
	 * The constant selects which formula list of an Indice node is read, and the prefix of the
	 * returned method name: CA, CO or MR.
	 */
	public static final int FORMULE_CALCOLO = 1;
	public static final int FORMULE_COERENZA = 2;
	public static final int FORMULE_MAGGIOR_RICAVO = 3;

	/**
	 * Stays null if the JAXBException below is caught.
	 */
	private FormuleIndiciNormalitaType rootElement;

	/**
	 * @param codiceStudio
	 *            il codice per cui effettuare il caricamento del file xml delle formule di normalita
	 */
	public MappaturaNormalita(String codiceStudio) {

		/********** caricamento del file di mappatura delle formule ********/
		StringBuilder sbRisorsaMappaturaFormule = new StringBuilder();

		// Example: "SG59Z" gives GERICO_DATI + "sg59z" + separator +
		// "sg59z_ne_mappaturaformule.xml". The path is passed on with no leading separator.
		sbRisorsaMappaturaFormule.append(SystemPath.GERICO_DATI);
		sbRisorsaMappaturaFormule.append(codiceStudio.toLowerCase());
		sbRisorsaMappaturaFormule.append(SystemPath.FILE_SEPARATOR_JAR);
		sbRisorsaMappaturaFormule.append(codiceStudio.toLowerCase());
		sbRisorsaMappaturaFormule.append("_ne_mappaturaformule.xml");

		try {
			rootElement = new LettoreJAXBXml().unmarshRootElement("zallavo.IDTE.studi2011.libreria.xml.normalita.formule", sbRisorsaMappaturaFormule.toString(),
					FormuleIndiciNormalitaType.class).getValue();
		} catch (JAXBException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Acquisisce la tabella degli indicatori da calcolare attraverso l'elaborazione del xml delle formule di normalita'
	 * 
	 * @param isImpresa
	 *            flag indicatore del tipo di reddito
	 * @return vector di stringhe contenenti i nomi degli indicatori da calcolare
	 */
	public Vector<String> getTabellaIndicatoriPerStudio(boolean isImpresa) {

		// doppioReddito is compared with "true" ignoring case. When it is set, only indicators
		// whose isImpresa matches the flag are listed; otherwise all are listed. Order follows the
		// file.
		Vector<String> listaIndicatoriPerStudio = new Vector<String>();
		CodiceStudioType codStudioElement = ottieniElementoCodiceStudio();

		/* Ciclo per recuperare gli indici di normalita necessari al calcolo finale */
		for (IndiceType indice : codStudioElement.getIndice())
			if (codStudioElement.getDoppioReddito().equalsIgnoreCase("true")) {
				if (indice.getIsImpresa().equalsIgnoreCase(String.valueOf(isImpresa)))
					listaIndicatoriPerStudio.addElement(indice.getNome());
			} else
				listaIndicatoriPerStudio.addElement(indice.getNome());

		return listaIndicatoriPerStudio;
	}

	/**
	 * 
	 * @return il Nodo Studio presente nel rootElement
	 */
	private CodiceStudioType ottieniElementoCodiceStudio() {
		// Only the first CodiceStudio node is read; any further ones are ignored.
		return rootElement.getCodiceStudio().get(0);
	}

	/**
	 * Acquisisce la descrizione dell'indicatore di normalita' indicato
	 * 
	 * @param nomeIndicatore
	 *            nome dell'indicatore di cui acquisire la descrizione
	 * @param isImpresa
	 *            flag da confrontare con l'attributo isImpresa degli indicatori, se lo studio prevede il doppio reddito
	 * @return descrizione dell'indicatore di normalita' indicato
	 */
	public String getDescrizione(String nomeIndicatore, boolean isImpresa) {
		IndiceType nodoIndice = getNodoIndice(nomeIndicatore, isImpresa);
		return nodoIndice.getDescrizione();
	}

	/**
	 * Acquisisce la formula per l'indicatore di normalita scelto in relazione al tipo di formula e regime fiscale
	 * 
	 * @param nomeIndicatore
	 *            nome dell'indicatore di cui acquisire la formula
	 * @param tipoFormula
	 *            numero del tipo di formula da cercare, espressa nelle costanti di classe FORMULE_CALCOLO, FORMULE_COERENZA, FORMULE_MAGGIOR_RICAVO
	 * @param isPersonaFisica
	 *            flag indicatore del tipo di soggetto (modello 740 per persona fisica, 750 o 760 altrimenti)
	 * @param isImpresa
	 *            flag con la medesima significato di quello descritto in {@link #getDescrizione(String, boolean)}
	 * 
	 * @return la formula per l'indicatore di normalita' scelto in relazione al tipo di formula e regime fiscale
	 */
	public String getFormula(String nomeIndicatore, int tipoFormula, boolean isPersonaFisica, boolean isImpresa) {
		IndiceType nodoIndice = getNodoIndice(nomeIndicatore, isImpresa);

		// The three valid types all delegate the same way, so the switch only screens the type. An
		// unknown type is logged and returns a message string rather than a formula name.
		switch (tipoFormula) {

		case FORMULE_CALCOLO:
			return recuperaFormuleDiTipo(tipoFormula, nodoIndice, isPersonaFisica);

		case FORMULE_COERENZA:
			return recuperaFormuleDiTipo(tipoFormula, nodoIndice, isPersonaFisica);

		case FORMULE_MAGGIOR_RICAVO:
			return recuperaFormuleDiTipo(tipoFormula, nodoIndice, isPersonaFisica);

		default:
			MetodiUtili.logEccezioni(new IllegalArgumentException("Mappatura Normalita': codice tipo formula non previsto"));
			return "MappaturaNormalita.getFormula(): risultato inatteso";
		}
	}

	/**
	 * Produce il nodo del rootElement dei mapping corrispondente al nodo Indice cercato
	 * 
	 * @param nomeIndicatore
	 *            nome dell'indicatore di cui acquisire il nodo Indice
	 * @param isImpresa
	 *            flag con la medesima significato di quello descritto in {@link #getDescrizione(String, boolean)}
	 * @return il nodo dei mapping specificato con i dati in ingresso
	 */
	private IndiceType getNodoIndice(String nomeIndicatore, boolean isImpresa) {
		CodiceStudioType codStudioElement = ottieniElementoCodiceStudio();
		// With doppioReddito, both name and isImpresa must match. Without it, isImpresa is ignored
		// and the first name match is returned. The method returns null when nothing matches.
		if (codStudioElement.getDoppioReddito().equalsIgnoreCase("true")) {
			for (IndiceType indice : codStudioElement.getIndice())
				if (indice.getNome().equals(nomeIndicatore) && indice.getIsImpresa().equalsIgnoreCase(String.valueOf(isImpresa)))
					return indice;

			/* il ramo else se lo studio non prevede il doppio reddito */
		} else
			for (IndiceType indice : codStudioElement.getIndice())
				if (indice.getNome().equals(nomeIndicatore))
					return indice;

		return null;
	}

	/**
	 * Recupera la formula del tipo richiesto a partire dal nodo Indice, nella forma prefisso del tipo seguito dal nome della formula (es. formulaCA01_740)
	 * 
	 * @param tipoFormula
	 *            tipo della formula richiesta, previste le costanti FORMULE_CALCOLO, FORMULE_COERENZA, FORMULE_MAGGIOR_RICAVO
	 * @return il nome della formula, altrimenti un messaggio di risultato inatteso
	 */
	private String recuperaFormuleDiTipo(int tipoFormula, IndiceType nodoIndice, boolean isPersonaFisica) {
		// The result is the prefix plus the formula name; for example, name "01_740" gives
		// "formulaCA01_740", the method name used in PercGiorNE. The first formula in list order
		// whose model fits wins, and models 750 and 760 are treated alike.
		switch (tipoFormula) {

		case FORMULE_CALCOLO:
			for (FormulaType type : nodoIndice.getFormulaCalcolo()) {

				/* il ramo if per persona fisica e l'altro per i 2 possibili soggetti socetà */
				if (isPersonaFisica && type.getModello().equals("740"))
					return "formulaCA" + type.getNome();
				else if (!isPersonaFisica && (type.getModello().equals("750") || type.getModello().equals("760")))
					return "formulaCA" + type.getNome();
			}
			return "MappaturaNormalita.recuperaFormuleDiTipo(): risultato inatteso";

		case FORMULE_COERENZA:
			for (FormulaType type : nodoIndice.getFormulaCoerenza()) {

				/* il ramo if per persona fisica e l'altro per i 2 possibili soggetti socetà */
				if (isPersonaFisica && type.getModello().equals("740"))
					return "formulaCO" + type.getNome();
				else if (!isPersonaFisica && (type.getModello().equals("750") || type.getModello().equals("760")))
					return "formulaCO" + type.getNome();
			}
			return "MappaturaNormalita.recuperaFormuleDiTipo(): risultato inatteso";

		case FORMULE_MAGGIOR_RICAVO:
			for (FormulaType type : nodoIndice.getFormulaMR()) {

				/* il ramo if per persona fisica e l'altro per i 2 possibili soggetti socetà */
				if (isPersonaFisica && type.getModello().equals("740"))
					return "formulaMR" + type.getNome();
				else if (!isPersonaFisica && (type.getModello().equals("750") || type.getModello().equals("760")))
					return "formulaMR" + type.getNome();
			}
			return "MappaturaNormalita.recuperaFormuleDiTipo(): risultato inatteso";

		default:
			MetodiUtili.logEccezioni(new IllegalArgumentException("Mappatura Normalita': codice tipo formula non previsto"));
			return "MappaturaNormalita.recuperaFormuleDiTipo(): risultato inatteso";
		}
	}

	/**
	 * Cicla la lista di tutti i coefficienti necessari per il calcolo del MR alla ricerca del coefficiente di scala per l'indicatore di normalita' scelto in relazione al regime fiscale
	 * 
	 * @param nomeIndicatore
	 *            nome dell'indicatore di cui acquisire il coefficiente
	 * @param isPersonaFisica
	 *            flag indicatore del tipo di soggetto (modello 740 per persona fisica, 750 o 760 altrimenti)
	 * @param isImpresa
	 *            flag con la medesima significato di quello descritto in {@link #getDescrizione(String, boolean)}
	 * @return il coefficiente per l'indicatore di normalita' scelto in relazione al regime fiscale
	 */
	public String getCoefficienteMR(String nomeIndicatore, boolean isPersonaFisica, boolean isImpresa) {
		IndiceType nodoIndice;
		nodoIndice = getNodoIndice(nomeIndicatore, isImpresa);
		FormulaType formulaMR = null;
		String coeff = null;

		// Unlike recuperaFormuleDiTipo, the loop does not stop at a match, so the last fitting
		// formula's coefficient wins. The result is null when none fits.
		for (int i = 0; i < nodoIndice.getFormulaMR().size(); i++) {
			formulaMR = nodoIndice.getFormulaMR().get(i);
			if (isPersonaFisica && formulaMR.getModello().equals("740"))
				coeff = formulaMR.getCoeff();
			else if (!isPersonaFisica && (formulaMR.getModello().equals("750") || formulaMR.getModello().equals("760")))
				coeff = formulaMR.getCoeff();
		}
		return coeff;
	}

	/**
	 * Reperisce l'attributo flag che indica se il MR e' da calcolare solo se l'indicatore e' calcolabile
	 * 
	 * @param codiceIndicatore
	 *            nome dell'indicatore (viene passato il nome con cui viene ritornato da {@link #getTabellaIndicatoriPerStudio(boolean)})
	 * @param isImpresa
	 *            flag con la medesima significato di quello descritto in {@link #getDescrizione(String, boolean)}
	 * @return true se l'attributo e' presente
	 */
	public boolean getMRSeCalcolabile(String codiceIndicatore, boolean isImpresa) {
		String tmpFlag = null;
		IndiceType nodoIndice = getNodoIndice(codiceIndicatore, isImpresa);
		tmpFlag = nodoIndice.getMRSeCalcolabile();

		// Only presence matters: any text, even "false", gives true.
		return tmpFlag != null;
	}

	/**
	 * Reperisce l'attributo flag che indica se l'indicatore è da considerarsi normale se indeterminato
	 * 
	 * @param codiceIndicatore
	 *            nome dell'indicatore (viene passato il nome con cui viene ritornato da {@link #getTabellaIndicatoriPerStudio(boolean)})
	 * @param isImpresa
	 *            flag con la medesima significato di quello descritto in {@link #getDescrizione(String, boolean)}
	 * @return true se l'attributo e' presente
	 */
	public boolean getNormaleSeIndeterminato(String codiceIndicatore, boolean isImpresa) {
		String tmpFlag = null;
		IndiceType nodoIndice = getNodoIndice(codiceIndicatore, isImpresa);
		tmpFlag = nodoIndice.getNormaleSeIndeterminato();

		// Only presence matters: any text, even "false", gives true.
		return tmpFlag != null;
	}

	/**
	 * Reperisce l'attributo flag che indica se l'indicatore è da considerarsi normale se non calcolabile
	 * 
	 * @param codiceIndicatore
	 *            nome dell'indicatore (viene passato il nome con cui viene ritornato da {@link #getTabellaIndicatoriPerStudio(boolean)})
	 * @param isImpresa
	 *            flag con la medesima significato di quello descritto in {@link #getDescrizione(String, boolean)}
	 * @return true se l'attributo e' presente
	 */
	public boolean getNormaleSeNonCalcolabile(String codiceIndicatore, boolean isImpresa) {
		String tmpFlag = null;
		IndiceType nodoIndice = getNodoIndice(codiceIndicatore, isImpresa);
		tmpFlag = nodoIndice.getNormaleSeNonCalcolabile();

		// Only presence matters: any text, even "false", gives true.
		return tmpFlag != null;
	}
}
