package zallavo.IDTE.studi2011.motore.calcolo.normalita;

import zallavo.IDTE.studi2011.libreria.gerico.CodiciRegionali;
import zallavo.IDTE.studi2011.libreria.gerico.GericoConstants;
import zallavo.IDTE.studi2011.libreria.gerico.UtilityGerico;
import zallavo.IDTE.studi2011.libreria.io.LettoreRisorse;
import zallavo.IDTE.studi2011.libreria.io.SystemPath;
import zallavo.IDTE.studi2011.libreria.risorse.ResourcesLoader;
import zallavo.IDTE.studi2011.libreria.xml.normalita.coeff.ClusterType;
import zallavo.IDTE.studi2011.libreria.xml.normalita.coeff.CodStudioType;
import zallavo.IDTE.studi2011.libreria.xml.normalita.coeff.CoeffIncCosGestRicNEType;
import zallavo.IDTE.studi2011.libreria.xml.normalita.coeffnopond.CodStudioNoPondType;
import zallavo.IDTE.studi2011.libreria.xml.normalita.coeffnopond.CoeffAmmBeniNEType;
import zallavo.IDTE.studi2011.libreria.xml.normalita.coeffnopond.RegioneType;
import zallavo.IDTE.studi2011.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2011.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2011.v8e1moto.Motore;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.Unmarshaller;
import javax.xml.transform.stream.StreamSource;

/**
 * Reads the scale coefficient XML of one study for the MR calculation. The file name decides
 * whether the weighted (per cluster) or non-weighted schema applies. The choice is kept in an
 * instance field between steps, so calls on one instance must not overlap.
 */
public class LettoreCoeffNE implements GericoConstants {
	/**
	 * Names are given without the study prefix and the extension. Membership in one list or the
	 * other selects the JAXB package; a name in neither list is rejected with an exception.
	 */
	private String[] fileCoefficientiPondCluster = { "ne_coeffinccncompne", "ne_coeffinccoscarne", "ne_coeffinccosgestricne", "ne_coeffinccosgestvalprodne", "ne_coeffinccvprodne", "ne_coeffincondivricne" };
	private String[] fileCoefficientiNoPondCluster = { "ne_coeffammbenine", "ne_coeffinccosdispne", "ne_coeffinccoslocfne" };
	/**
	 * Set on every calcolaCoeffMR call. It decides both which JAXB package parses the file and
	 * which type the root element is cast to afterwards.
	 */
	private boolean coefficientePonderato;

	/**
	 * avvalora il root element leggendo tramite JAXB il file indicato
	 * 
	 * @param percorsoFile
	 *            stringa contenente il percorso del file XML dei coeff
	 * @return il root element del tipo corrispondente a coefficienti ponderati o non ponderati
	 * @throws Exception
	 *             se il file non si legge secondo lo schema
	 */
	private Object valorizzaRootElement(String percorsoFile) throws Exception {
		Object rootElement = null;
		InputStream is = null;
		try {
			LettoreRisorse lettoreRisorse = new LettoreRisorse();
			is = lettoreRisorse.creaInputStreamDaJar(percorsoFile);
			StreamSource ss = new StreamSource(is);
                        
			JAXBContext jc = null;
			// The branch must agree with the list that matched in calcolaCoeffMR. All six weighted
			// files are read with the CoeffIncCosGestRicNEType schema, and all three non-weighted
			// files with CoeffAmmBeniNEType.
			if (coefficientePonderato) {
				jc = JAXBContext.newInstance("zallavo.IDTE.studi2011.libreria.xml.normalita.coeff");
				Unmarshaller unmash = jc.createUnmarshaller();
				JAXBElement<CoeffIncCosGestRicNEType> jaxbElement = unmash.unmarshal(ss, CoeffIncCosGestRicNEType.class);
				rootElement = jaxbElement.getValue();
			} else {
				jc = JAXBContext.newInstance("zallavo.IDTE.studi2011.libreria.xml.normalita.coeffnopond");
				Unmarshaller unmash = jc.createUnmarshaller();
				JAXBElement<CoeffAmmBeniNEType> jaxbElement = unmash.unmarshal(ss, CoeffAmmBeniNEType.class);
				rootElement = jaxbElement.getValue();
			}
		} finally {
			if (is != null)
				is.close();
		}
		return rootElement;
	}

	/**
	 * Carica e interpreta il file indicato con i coefficienti di scala e ne restituisce, in base a vari parametri, l'opportuno valore per il calcolo
	 * 
	 * @param calcolo
	 *            il calcolo in esecuzione
	 * @param codiceStudio
	 *            il codice di studio ricostruito degli studi di normalita
	 * @param filePath
	 *            nome del file di coefficienti da caricare, senza prefisso dello studio ed estensione
	 * @param isImpresa
	 *            flag che indica se si sta trattando un contribuente impresa o professionista
	 * @return il coefficiente di scala, se previsto, altrimenti 1
	 * @throws Exception
	 *             se il file dei coefficienti non e' previsto, non esiste tra le risorse o non si
	 *             legge, o se il coefficiente ponderato non si calcola
	 */
	public double calcolaCoeffMR(Calcolo calcolo, String codiceStudio, String filePath, boolean isImpresa) throws Exception {
		// This must run before valorizzaRootElement, because the flag set here selects the schema
		// used there.
		if (Arrays.asList(fileCoefficientiPondCluster).contains(filePath))
			/* i file sono già selezionati in base a se i coeff sono ponderati o meno */
			coefficientePonderato = true;
		else if (Arrays.asList(fileCoefficientiNoPondCluster).contains(filePath))
			coefficientePonderato = false;
		else
			throw new Exception("LettoreCoeffNE: File dei coefficienti " + filePath + " inesistente");

		/************** INIZIO load coefficienti di normalita da xml by jaxb *************/
		StringBuilder sbRisorsaFilePath = new StringBuilder();

		// Example: study "SG59Z" and file "ne_coeffammbenine" give GERICO_DATI + "sg59z" +
		// separator + "sg59z_ne_coeffammbenine.xml". Only the path is lowercased; XML nodes are
		// matched against codiceStudio as passed.
		sbRisorsaFilePath.append(SystemPath.GERICO_DATI);
		sbRisorsaFilePath.append(codiceStudio.toLowerCase());
		sbRisorsaFilePath.append(SystemPath.FILE_SEPARATOR_JAR);
		sbRisorsaFilePath.append(codiceStudio.toLowerCase());
		sbRisorsaFilePath.append("_");
		sbRisorsaFilePath.append(filePath);
		sbRisorsaFilePath.append(".xml");

		Object rootElement = null;
		// insert(0, ...) changes the builder itself. The existence check and the error message use
		// the path with a leading separator. substring(1) below removes one character again, so
		// FILE_SEPARATOR_JAR must be a single character.
		InputStream risorsa = ResourcesLoader.class.getResourceAsStream(sbRisorsaFilePath.insert(0, SystemPath.FILE_SEPARATOR_JAR).toString());
		if (risorsa == null) {
			throw new Exception("LettoreCoeffNE::calcolaCoeffMR impossibile caricare il coefficiente in quanto non esiste il file " + sbRisorsaFilePath.toString());
		}
		risorsa.close();

		rootElement = valorizzaRootElement(sbRisorsaFilePath.substring(1));
		/*************** FINE load coefficienti ***************/

		double coeff = 1;
		// The result defaults to 1. A non-weighted failure (no coefficient, or text that is not a
		// number) is printed and leaves 1, while a weighted failure is thrown by
		// calcolaCoeffPonderato.
		if (this.coefficientePonderato)
			coeff = calcolaCoeffPonderato(calcolo, codiceStudio, rootElement);
		else
			try {
				// The coefficient is stored as text in the XML. parseDouble throws on null or on
				// non-numeric text, and the catch below keeps the default.
				coeff = Double.parseDouble(calcolaCoeffNonPonderato(calcolo, codiceStudio, isImpresa, rootElement));
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		return coeff;
	}

	/**
	 * Restituisce il nodo cluster cercato in base ai parametri indicati
	 * 
	 * @param codiceStudio
	 *            codice dello studio di normalita, tipo "SG59Z"
	 * @param clusterNumero
	 *            il cluster di cui cercare il coefficiente, tipo "1"
	 * @param codiceRegione
	 *            il codice regionale con cui confrontare l'omonimo attributo nei nodi CodStudio, se previsto il confronto
	 * @param rootElement
	 *            il nodo rootElement da ciclare XML alla ricerca di quanto indicato come parametro
	 * @return il nodo cluster corrispondente ai parametri indicati, altrimenti null
	 */
	private ClusterType getNodoClusterPond(String codiceStudio, String clusterNumero, String codiceRegione, Object rootElement) {
		// Cluster numbers are compared as strings, so "1" does not match "01". The method returns
		// null when no cluster matches.
		CodStudioType codStudioElement = ottieniElementoCodiceStudioPond(codiceStudio, codiceRegione, rootElement);

		for (ClusterType cluster : codStudioElement.getCluster())
			if (cluster.getNumero().equals(clusterNumero))
				return cluster;

		return null;
	}

	/**
	 * Cicla gli argomenti ponderati per cercare l'opportuno nodo codiceStudio
	 * 
	 * @param codiceStudio
	 *            il codice dello studio di normalita di cui cercare il nodo
	 * @param codiceRegione
	 *            il codice regionale con cui confrontare l'omonimo attributo nei nodi CodStudio, se previsto il confronto
	 * @param rootElement
	 *            il rootElement in cui cercare il nodo codice studio
	 * @return il nodo codice studio, se non lo trova viene restituito null
	 */
	private CodStudioType ottieniElementoCodiceStudioPond(String codiceStudio, String codiceRegione, Object rootElement) {
		// The first matching node wins. A node without a "regione" attribute matches any region,
		// so when a study has both regional and generic nodes, their order in the file decides
		// which one is used.
		for (CodStudioType element : ((CoeffIncCosGestRicNEType) rootElement).getCodStudio())
			/* se il codice studio previsto risultasse regionale sarebbe presente anche l'attributo "regione" */
			if (element.getNome().equals(codiceStudio) && (element.getRegione() == null || element.getRegione().equals(codiceRegione)))
				return element;

		return null;
	}

	/**
	 * Cicla gli argomenti per recuperare il coefficiente dal cluster indicato
	 * 
	 * @param codiceStudio
	 *            il codice dello studio di cui cercare il cluster
	 * @param clusterNumero
	 *            il cluster di cui cercare il coefficiente
	 * @param codiceRegione
	 *            il codice regionale con cui confrontare l'omonimo attributo nei nodi CodStudio, se previsto il confronto
	 * @param rootElement
	 *            il rootElement parsato da XML su cui effettuare la ricerca
	 * @return il valore del coefficiente del cluster
	 */
	private String getCoefficienteClusterPond(String codiceStudio, String clusterNumero, String codiceRegione, Object rootElement) {
		ClusterType cluster = getNodoClusterPond(codiceStudio, clusterNumero, codiceRegione, rootElement);

		return cluster.getCoeff();
	}

	/**
	 * Calcola il coefficiente ponderato secondo il protocollo di calcolo
	 * 
	 * @param codiceStudio
	 *            stringa di tipo X123x che individua lo studio di normalita
	 * @param rootElement
	 *            root element del file XML coeff ponderati
	 * @return il coefficiente calcolato
	 * @throws Exception
	 *             se il coefficiente non si calcola (studio o cluster assente, motore in errore)
	 */
	private double calcolaCoeffPonderato(Calcolo calcolo, String codiceStudio, Object rootElement) throws Exception {
		double coeff = 0, coeffPond = 0;
		// The region code is computed for every study. It is passed to Motore only for regional
		// studies, but it is always used in the cluster lookup, where nodes without a region
		// ignore it.
		String clusterNumero = null, codiceRegione = CodiciRegionali.getValoreCodiceRegione(codiceStudio, calcolo.getPosizione());
		Motore m = new Motore();
		// The number of clusters equals the number of homogeneous group descriptions.
		m.setNumCluster(calcolo.getDescrizioniGruppiOmogenei().length);

		if (CodiciRegionali.isCodiceStudioRegionale(codiceStudio))
			m.setCodiceRegione(codiceRegione);

		/********** INIZIO caricaMatrici ************/
		if (UtilityGerico.hasDoppioQuadroContabile(codiceStudio) && calcolo.tipoReddito == 2)
			m.caricaMatriciProf(codiceStudio);
		else
			m.caricaMatrici(codiceStudio);
		/*********** FINE caricaMatrici ****************/

		m.setMatriceInput(Motore.vector2matrix(calcolo.getValoriCalcolatiAnalisiDiscriminante()));
		// One probability per cluster; index j holds cluster j+1.
		Vector probabilita = m.calcolaAnalisiDiscriminante();

		/* somma dei coefficienti di cluster pesati con le probabilita di appartenenza */
		for (int j = 0, size = calcolo.getValoriProbabilitaCluster().length; j < size; j++) {
			clusterNumero = Integer.toString(j + 1);
			coeff = Double.parseDouble(getCoefficienteClusterPond(codiceStudio, clusterNumero, codiceRegione, rootElement));
			// The loop length comes from getValoriProbabilitaCluster, so probabilita needs at
			// least that many entries. Example: coefficients 1.2 and 0.8 with probabilities
			// 0.75 and 0.25 give 0.9 + 0.2 = 1.1.
			coeffPond = coeffPond + coeff * (Double) probabilita.get(j);
		}

		// The weighted sum is rounded to 4 decimals.
		coeffPond = CalcoliUtili.roundSas8(coeffPond, 4);
		return coeffPond;
	}

	/**
	 * Cicla i nodi per ottenere quello opportuno per la query
	 * 
	 * @param codiceStudio
	 *            il codice dello studio di cui cercare il nodo CodStudio
	 * @param isImpresa
	 *            flag avente il valore da confrontare con il suo analogo nei nodi codStudio <isImpresa>
	 * @param rootElement
	 *            il rootElement su cui cercare
	 * @return il nodo codice studio, se non lo trova viene restituito null
	 */
	private CodStudioNoPondType ottieniElemementoCodiceStudioNoPond(String codiceStudio, boolean isImpresa, Object rootElement) {
		// isImpresa is compared as exact text "true"/"false". A node without the attribute matches
		// both kinds of taxpayer, and the first match wins.
		for (CodStudioNoPondType element : ((CoeffAmmBeniNEType) rootElement).getCodStudio())
			if (element.getNome().equals(codiceStudio) && (element.getIsImpresa() == null || element.getIsImpresa().equals(Boolean.toString(isImpresa))))
				return element;
		return null;
	}

	/**
	 * @param codiceStudio
	 *            stringa di tipo X123x che individua lo studio di normalita
	 * @param rootElement
	 *            root element del file XML coeff non ponderati
	 * @return il coefficiente non ponderato, "1" se per uno studio regionale non e' presente la regione
	 */
	private String calcolaCoeffNonPonderato(Calcolo calcolo, String codiceStudio, boolean isImpresa, Object rootElement) {
		// "1" is returned unchanged when a regional study has no node for the region.
		String coeff = "1";
		CodStudioNoPondType studio = ottieniElemementoCodiceStudioNoPond(codiceStudio, isImpresa, rootElement);

		/*
		 * se il codice studio di normalita è regionale il coefficiente va estratto dal nodo della regione ricavata dal codice dello studio di normalita
		 */
		if (CodiciRegionali.isCodiceStudioRegionale(codiceStudio)) {

			String codiceRegione = CodiciRegionali.getValoreCodiceRegione(codiceStudio, calcolo.getPosizione());
			List<RegioneType> regioni = studio.getRegione();

			// There is no break, so if a region appears twice, the last occurrence wins.
			for (RegioneType r : regioni)
				if (r.getCodiceRegione().equals(codiceRegione))
					coeff = r.getCoeffRegione();

			return coeff;

		} else {
			/* se il codice studio di normalita e' non regionale il coefficiente e' letto direttamente dal nodo */

			coeff = studio.getCoeff();
			return coeff;
		}
	}
}
