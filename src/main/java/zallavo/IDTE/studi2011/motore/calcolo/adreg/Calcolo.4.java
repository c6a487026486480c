package zallavo.IDTE.studi2011.motore.calcolo.adreg;

import zallavo.IDTE.studi2011.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2011.libreria.gerico.GericoConstants;
import zallavo.IDTE.studi2011.libreria.gerico.UtilityGerico;
import zallavo.IDTE.studi2011.motore.calcolo.coerenza.Indice;
import zallavo.IDTE.studi2011.motore.calcolo.normalita.IndiceNE;
import zallavo.IDTE.studi2011.motore.calcolo.normalita.IndiceNormalitaNE;
import zallavo.IDTE.studi2011.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2011.v8e1moto.Motore;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Base calculation for one position, whose fields are read from posizione. The ricavo and aliquota
 * fields start as NaN, so every comparison on them is false until a value is assigned.
 * ponderazioneTerritoriale has three slots, each null until addPondTerr first fills it.
 */
public abstract class Calcolo implements ICalcolo, IEsito, GericoConstants {
	/** Valori di taluni campi non accresciuti dagli aggi. */
	private Hashtable valoriCampiSenzaAggi = null;
	/** Tipo di reddito della posizione. */
	public int tipoReddito = 0;
	/** Posizione del contribuente da trattare. */
	protected Hashtable posizione;
	/** Ricavo dichiarato dal contribuente. */
	private double ricavoDichiarato = Double.NaN;
	/** Ricavo stimato tramite il calcolo degli indici di Gerico. */
	private double ricavoStimato = Double.NaN;
	/** Ricavo minimo previsto per l'attività esercitata dal contribuente. */
	private double ricavoMinimo = Double.NaN;
	/** Aliquota media. */
	private double aliquotaMedia = Double.NaN;
	/** Ricavo Stimato incrementato dell’aliquota IVA. */
	private double ivaRicavoStimato = Double.NaN;
	/** Ricavo Minimo incrementato dell’aliquota IVA. */
	private double ivaRicavoMinimo = Double.NaN;
	/** Flag di congruità. */
	private boolean flagCongruo;
	/** Valori delle probabilità di appartenenza ai clusters. */
	private String[] probabilita;
	/** Vettore dei valori da restituire per il campo Territorialità. */
	private Vector territorialita = new Vector();
	/** Vettore dei valori per la descrizione del campo Territorialità. */
	private Vector descrizioniTerritorialita = new Vector();
	/** Vettori dei valori del campo/i “Territorialità ponderata”. */
	private Vector[] ponderazioneTerritoriale = new Vector[3];
	/** Vettore dei valori del campo Regressione. */
	private Vector regressione = new Vector();
	/** Vettore delle descrizioni per il campo Regressione. */
	private Vector descrizioniRegressione = new Vector();
	/** Array di oggetti di tipo Indice, per indici con campi tutti numerici. */
	private Indice[] indici;
	/** Messaggio relativo agli aggi. */
	private String fieldMessaggioAggi = new String();
	/** Messaggio relativo ai ricavi. */
	private String fieldMessaggioRicavi = new String();
	/** Array degli indici di normalità. */
	private IndiceNE[] indiciNormalitaNE;

	/**
	 * Indica se il campo CodiceFiscale della posizione non è un valore
	 * numerico.
	 * 
	 * @return boolean
	 */
	protected boolean isCodFisc() {
		// True whenever getDoubleValue fails, which covers a missing CodiceFiscale as well as a
		// non-numeric one.
		try {
			getDoubleValue("CodiceFiscale");
		} catch (Exception e) {
			return true;
		}
		return false;
	}

	/**
	 * Metodo che aggiorna un vettore con il campo della territorialità
	 * ponderata.
	 * 
	 * @param fieldValue
	 *            valore della territorialità ponderata
	 */
	protected void addPondTerr(String fieldValue) {
		// Slots start null, so each is created on first use.
		if (this.ponderazioneTerritoriale[0] == null)
			this.ponderazioneTerritoriale[0] = new Vector();
		this.ponderazioneTerritoriale[0].addElement(fieldValue);
	}

	/**
	 * Metodo che aggiorna un vettore con il campo della territorialità
	 * ponderata.
	 * 
	 * @param fieldValue
	 *            valore della territorialità ponderata
	 * @param i
	 *            indice
	 */
	protected void addPondTerr(String fieldValue, int i) {
		if (i < 0)
			MetodiUtili.logEccezioni(new Exception());
		// i counts from 1 here, so the valid values 1 to 3 map to slots 0 to 2. The one-argument
		// addPondTerr is the same as i = 1.
		if (this.ponderazioneTerritoriale[i - 1] == null)
			this.ponderazioneTerritoriale[i - 1] = new Vector();
		this.ponderazioneTerritoriale[i - 1].addElement(fieldValue);
	}

	/**
	 * Metodo che aggiorna un vettore con il campo della territorialità.
	 * 
	 * @param field
	 *            array di stringhe contenente il campo della territorialità
	 */
	protected void addTerr(String[] field) {
		// Descriptions and values are kept in two parallel vectors, so field[0] must be the
		// description and field[1] the value. This is the order getModel(modelCode,
		// descrTerritorialita) returns.
		this.descrizioniTerritorialita.addElement(field[0]);
		this.territorialita.addElement(field[1]);
	}

	/**
	 * Aggiunge un indice di normalità all'array.
	 * 
	 * @param indNormNE
	 *            : indice di normalita' da aggiungere all'array
	 */
	public void addIndiceNormalitaNE(IndiceNE indNormNE) {
		if (indiciNormalitaNE == null) {
			// The first array has runtime type IndiceNormalitaNE[], so the first element stored
			// must be an IndiceNormalitaNE. From the second call on, the array is IndiceNE[] and
			// accepts any IndiceNE.
			indiciNormalitaNE = new IndiceNormalitaNE[1];
			indiciNormalitaNE[0] = indNormNE;
		} else {
			// Grows by exactly one slot per call and copies the whole array, keeping insertion
			// order.
			int lunghezzaNecessaria = indiciNormalitaNE.length + 1;
			IndiceNE[] indiciNormalitaTmp = new IndiceNE[lunghezzaNecessaria];
			System.arraycopy(indiciNormalitaNE, 0, indiciNormalitaTmp, 0, indiciNormalitaNE.length);
			indiciNormalitaTmp[indiciNormalitaNE.length] = indNormNE;
			indiciNormalitaNE = indiciNormalitaTmp;
		}
	}

	/**
	 * Subroutine che verifica i dati relativi agli &quot;Aggi&quot; per decidere
	 * se esistono le condizioni per l'applicazione di questi ultimi oppure no.
	 * 
	 * @return boolean
	 */
	protected boolean aggiCalcolabili() {
		// Starts true and stays true if any lookup below throws, because the catch only prints the
		// trace. Each branch sets false only just before returning.
		boolean aggiCalcolabili = true;
		try {
			double CVProd = 0;
			double CV = 0D;
			double CVAggi = CalcoliUtili.getCvAggi(posizione);
			double ricavi = CalcoliUtili.getRicaviArt85ab(posizione);
			double ricaviAggi = CalcoliUtili.getRicaviAggi(posizione);
			double ml_aggi = ricaviAggi - CVAggi;
			double ml_noaggi = 0;
			// Studio codes are tested before the evolution-year checks, so these codes never reach
			// the year-based rules. Here aggi are refused when CV exceeds ricavi strictly or when
			// CVAggi reaches ricaviAggi.
			if (getCodiceStudio().equalsIgnoreCase("TM85U") || getCodiceStudio().equalsIgnoreCase("UM12U")
					|| getCodiceStudio().equalsIgnoreCase("UM13U")) {
				CV = CalcoliUtili.getCvCondSenzaMagMag(posizione);
				if (!(CV > ricavi) && !(CVAggi >= ricaviAggi))
					return aggiCalcolabili;
				aggiCalcolabili = false;
				return aggiCalcolabili;
			}
			// Same test as above but on production costs. CVProd equal to ricavi still leaves aggi
			// calculable, unlike the >= used for studies not evolved in 2011.
			if (getCodiceStudio().equalsIgnoreCase("UG36U")) {
				CVProd = CalcoliUtili.getCvProdCondSenzaMagMag(posizione);
				if (!(CVProd > ricavi) && !(CVAggi >= ricaviAggi))
					return aggiCalcolabili;
				aggiCalcolabili = false;
				return aggiCalcolabili;
			}
			if (getCodiceStudio().equalsIgnoreCase("TM80U")) {
				// CV is still 0 on this path, so ml_noaggi equals ricavi. Both margins are clamped
				// at zero, so aggi are refused only when neither is positive: ricavi 0, ricaviAggi
				// 100 and CVAggi 150 give 0 + 0, hence false.
				ml_noaggi = ricavi - CV;
				if (ml_aggi < 0)
					ml_aggi = 0;
				if (ml_noaggi < 0)
					ml_noaggi = 0;
				if (ml_noaggi + ml_aggi == 0D)
					aggiCalcolabili = false;
				return aggiCalcolabili;
			}
			if (!UtilityGerico.isStudioEvolutoAnno(getCodiceStudio(), 2011)) {
				CVProd = CalcoliUtili.getCvProdCondSenzaMagMag(posizione);
				// Studies evolved in 2009 but not in 2011 use the Delta Art93 cost instead. The
				// comparison is >=, so CVProd equal to ricavi already excludes aggi.
				if (UtilityGerico.isStudioEvolutoAnno(getCodiceStudio(), 2009))
					CVProd = CalcoliUtili.getCvProdCondDeltaArt93SenzaMaggMag(posizione);
				if (!(CVProd >= ricavi) && !(CVAggi >= ricaviAggi))
					return aggiCalcolabili;
				aggiCalcolabili = false;
				return aggiCalcolabili;
			}
			// per gli studi evoluti nel 2011
			ricavi = CalcoliUtili.getRicavi2007(posizione);
			// Studies evolved in 2011 compare against getRicavi2007 instead of the Art85ab value
			// read above.
			CVProd = CalcoliUtili.getCvProdDeltaArt93SenzaMagMag(posizione);
			// Negative production costs count as zero: CVProd -50 with ricavi 0 becomes 0 >= 0, so
			// aggi are not calculable.
			CVProd = Math.max(CVProd, 0);
			CVAggi = CalcoliUtili.getCvAggi(posizione);
			if (CVProd >= ricavi || CVAggi >= ricaviAggi)
				aggiCalcolabili = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return aggiCalcolabili;
	}

	/**
	 * Metodo di default, non esegue alcun calcolo.
	 * 
	 * @param motore
	 *            The motore.
	 */
	public void calcolaEtaP(Motore motore) {
	}

	/**
	 * Calcola il numero di campi per personale dichiarati dal contribuente
	 * interessato.
	 * 
	 * @return Il numero di campi per personale, 0 se non ne sono presenti
	 */
	protected int calcolaNumeroCampiPersonale() {
		int campiPersonale = 0;
		// Checked from the highest count down, so the first field found wins. 15 is not among the
		// counts tested, and 0 means none of these fields is present.
		if ((posizione.get("A01901")) != null)
			campiPersonale = 19;
		else if ((posizione.get("A01801")) != null)
			campiPersonale = 18;
		else if ((posizione.get("A01701")) != null)
			campiPersonale = 17;
		else if ((posizione.get("A01601")) != null)
			campiPersonale = 16;
		else if ((posizione.get("A01401")) != null)
			campiPersonale = 14;
		else if ((posizione.get("A01301")) != null)
			campiPersonale = 13;
		else if ((posizione.get("A01201")) != null)
			campiPersonale = 12;
		return campiPersonale;
	}

	/**
	 * Questo metodo conta il numero effettivo di locali compilati, sommando i
	 * valori dei clusters territoriali.
	 * 
	 * @return Il numero di locali dichiarati dal contribuente.
	 */
	protected double contaLocaliCompilati() {
		double numUnitaCompilate = 0D;
		// getClustersTerritoriali is called again for the length and for every element, so an
		// override must return the same contents on each call. The default empty array gives 0.
		for (int i = 0; i < getClustersTerritoriali().length; i++)
			numUnitaCompilate += getClustersTerritoriali()[i];
		return numUnitaCompilate;
	}

	/**
	 * Conta il numero di locali compilati sommando i valori dell'array dato.
	 * 
	 * @param arrayCluster
	 *            array
	 * @return double
	 */
	protected double contaLocaliCompilati(double[] arrayCluster) {
		double numUnitaCompilate = 0D;
		for (int i = 0; i < arrayCluster.length; i++)
			numUnitaCompilate += arrayCluster[i];
		return numUnitaCompilate;
	}

	/**
	 * Restituisce l'aliquota media.
	 * 
	 * @return Percentuale di aliquota media
	 */
	public double getAliquotaMedia() {
		return this.aliquotaMedia;
	}

	/**
	 * Restituisce un array di dati relativi ai clusters territoriali. Di
	 * default l'array è vuoto.
	 * 
	 * @return array di dati relativi ai clusters territoriali.
	 */
	protected double[] getClustersTerritoriali() {
		return new double[0];
	}

	/**
	 * Estrae e restituisce codice studio dalla posizione in trattamento
	 * 
	 * @return Il codice dello studio di settore in oggetto
	 */
	public String getCodiceStudio() {
		return (String) posizione.get("CodiceStudio");
	}

	/**
	 * Estrae e restituisce codice attività dalla posizione in trattamento
	 * 
	 * @return Il codice dell'attività sotto-classificata nello studio di
	 *         settore
	 */
	protected String getCodiceAttivita() {
		return (String) posizione.get("CodiceAttivita");
	}

	/**
	 * Estrae e restituisce l'anno di imposta dalla posizione in trattamento
	 * 
	 * @return L'anno di imposta del contribuente in trattamento
	 */
	protected String getAnno() {
		return (String) posizione.get("Anno");
	}

	/**
	 * Restituisce il valore di un determinato campo di tipo double. Se il campo
	 * è di tipo String viene convertito in double. Se il campo richiesto non
	 * esiste o non è numerico viene lanciata un'eccezione.
	 * 
	 * @param code
	 *            Codice del campo di tipo double
	 * @return Dato richiesto
	 * @throws Exception
	 *             se il campo non esiste o non è numerico
	 */
	public double getDoubleValue(String code) throws Exception {
		Object obj = posizione.get(code);
		// Only Double and String values are read. A missing key or any other type logs to stderr
		// and throws Exception. A String that does not parse throws NumberFormatException without
		// the log.
		if (obj instanceof Double)
			return ((Double) obj).doubleValue();
		if (obj instanceof String)
			return Double.parseDouble((String) obj);
		System.err.println("Metodo: Calcolo.getDoubleValue" + ", CF: " + posizione.get("CodiceFiscale"));
		System.err.println("Codice in errore passato: " + code);
		throw new Exception();
	}

	/**
	 * Restituisce la somma dei valori dei campi i cui codici sono dati
	 * dall'array code.
	 * 
	 * @param code
	 *            Elenco dei campi di tipo double
	 * @return Somma dei valori presenti nei campi interessati
	 * @throws Exception
	 *             se un campo non esiste o non è numerico
	 */
	public double getSommaDoubleValue(String[] code) throws Exception {
		double sommaDoubleValue = 0D;
		for (int i = 0; i < code.length; i++)
			sommaDoubleValue += getDoubleValue(code[i]);
		return sommaDoubleValue;
	}

	/**
	 * Come getDoubleValue, ma se sono presenti ricavi da aggi e gli aggi sono
	 * calcolabili il valore viene letto dalla tabella dei valori senza aggi.
	 * 
	 * @param code
	 *            Codice del campo di tipo double
	 * @return Valore originario richiesto
	 * @throws Exception
	 *             se il campo non esiste o non è numerico
	 */
	public double getDoubleValueAggi(String code) throws Exception {
		Object obj = posizione.get(code);
		// The choice is made on every call and re-runs aggiCalcolabili. When it applies, the value
		// comes only from valoriCampiSenzaAggi, which must be non-null and hold the code.
		// Otherwise the call fails even if posizione has the field.
		if (CalcoliUtili.getRicaviAggi(posizione) > 0 && aggiCalcolabili())
			obj = valoriCampiSenzaAggi.get(code);
		if (obj instanceof Double)
			return ((Double) obj).doubleValue();
		if (obj instanceof String)
			return Double.parseDouble((String) obj);
		System.err.println("Metodo: Calcolo.getDoubleValueAggi" + ", CF: " +
				posizione.get("CodiceFiscale"));
		System.err.println("Codice in errore passato: " + code);
		throw new Exception();
	}

	/**
	 * Restituisce il flag di congruità.
	 * 
	 * @return boolean
	 */
	public boolean getFlagCongruita() {
		return this.flagCongruo;
	}

	/**
	 * Restituisce gli indici di Gerico per la posizione in oggetto.
	 * 
	 * @return indici di Gerico
	 */
	public Indice[] getIndici() {
		return indici;
	}

	/**
	 * Restituisce l'array degli indici di normalità.
	 * 
	 * @return IndiceNE[]
	 */
	public IndiceNE[] getIndiciNormalitaNE() {
		return this.indiciNormalitaNE;
	}

	/**
	 * Restituisce elenco contenente le sigle degli indici di normalita'.
	 * 
	 * @return String[]
	 */
	public String[] creaElencoNomiIndiciNE() {
		String[] elencoNomiIndiciNE = (String[]) null;
		int i;
		// At least one index must have been added, since before that getIndiciNormalitaNE returns
		// null.
		IndiceNE[] indiciNE = getIndiciNormalitaNE();
		elencoNomiIndiciNE = new String[indiciNE.length];
		for (i = 0; i < elencoNomiIndiciNE.length; i++)
			elencoNomiIndiciNE[i] = indiciNE[i].getCodiceIndice();
		return elencoNomiIndiciNE;
	}

	/**
	 * Restituisce il ricavo minimo incrementato dell'aliquota IVA.
	 * 
	 * @return Ricavo minimo, compreso di IVA
	 */
	public double getIvaRicavoMinimo() {
		return this.ivaRicavoMinimo;
	}

	/**
	 * Restituisce il ricavo stimato incrementato dell'aliquota IVA.
	 * 
	 * @return Ricavo stimato, compreso di IVA
	 */
	public double getIvaRicavoStimato() {
		return this.ivaRicavoStimato;
	}

	/**
	 * Restituisce il messaggio relativo agli &quot;Aggi&quot;.
	 * 
	 * @return Stringa con messaggio informativo relativo agli aggi
	 */
	public String getMessaggioAggi() {
		return this.fieldMessaggioAggi;
	}

	/**
	 * Restituisce il messaggio relativo ai ricavi.
	 * 
	 * @return Messaggio informativo relativo ai ricavi
	 */
	public String getMessaggioRicavi() {
		return this.fieldMessaggioRicavi;
	}

	/**
	 * Il codice di un valore di un model
	 * 
	 * @param modelCode
	 *            Nome del campo
	 * @return String Valore del combo
	 * @throws Exception
	 *             se il valore del campo è null
	 */
	protected String getValoreModel(String modelCode) throws Exception {
		return getStringValue(modelCode);
	}

	/**
	 * Restituisce in un array di due elementi il codice del combobox ed il
	 * codice del valore scelto. Se il valore del campo è null, torna una
	 * eccezione
	 * 
	 * @param modelCode
	 *            Cod.1 del model
	 * @return String[] Array contenente i codici della model
	 * @throws Exception
	 *             se il valore del campo è null
	 */
	protected String[] getModel(String modelCode) throws Exception {
		return new String[] { modelCode, getStringValue(modelCode) };
	}

	/**
	 * Restituisce in un array di due elementi la descrizione ed il codice del
	 * valore scelto. Se il valore del campo è null, torna una eccezione
	 * 
	 * @param modelCode
	 *            Cod.1 del model
	 * @param descrTerritorialita
	 *            Cod.descr
	 * @return String[] Array contenente descrizione e valore della model
	 * @throws Exception
	 *             se il valore del campo è null
	 */
	protected String[] getModel(String modelCode, String descrTerritorialita) throws Exception {
		return new String[] { descrTerritorialita, getStringValue(modelCode) };
	}

	/**
	 * Restituisce l'intera posizione sulla quale si sta lavorando.
	 * 
	 * @return posizione
	 */
	public Hashtable getPosizione() {
		return this.posizione;
	}

	/**
	 * Restituisce il ricavo dichiarato.
	 * 
	 * @return Ricavo dichiarato da parte del contribuente in trattamento
	 */
	public double getRicavoDichiarato() {
		return this.ricavoDichiarato;
	}

	/**
	 * Restituisce il ricavo minimo previsto per la posizione
	 * 
	 * @return Ricavo minimo previsto per il contribuente in oggetto
	 */
	public double getRicavoMinimo() {
		return this.ricavoMinimo;
	}

	/**
	 * Restituisce il ricavo stimato tramite il calcolo degli indici di Gerico
	 * 
	 * @return Ricavo stimato tramite il calcolo degli indici di Gerico
	 */
	public double getRicavoStimato() {
		return this.ricavoStimato;
	}

	/**
	 * @return Restituisce un hashTable con i valori di taluni campi non
	 *         accresciuti dagli aggi
	 */
	public Hashtable getValoriCampiSenzaAggi() {
		return this.valoriCampiSenzaAggi;
	}

	/**
	 * Metodo che restituisce un vettore con il campo della territorialità
	 * ponderata.
	 * 
	 * @param i
	 *            indice della territorialità ponderata
	 * @return String[]
	 */
	public String[] getValoriPonderazioneTerritoriale(int i) {
		// i counts from 0 here, unlike addPondTerr. The slot must have received at least one
		// value, otherwise it is still null. Returns a copy.
		String[] field = new String[this.ponderazioneTerritoriale[i].size()];
		this.ponderazioneTerritoriale[i].copyInto(field);
		return field;
	}

	/**
	 * Restituisce array con i valori delle probabilità di appartenere ai
	 * diversi clusters.
	 * 
	 * @return String[]
	 */
	public String[] getValoriProbabilitaCluster() {
		// Returns the stored array itself, whereas the Vector-backed getters return copies.
		return this.probabilita;
	}

	/**
	 * Restituisce il vettore dei valori del campo Regressione.
	 * 
	 * @return String[]
	 */
	public String[] getValoriRegressione() {
		String[] regr = new String[this.regressione.size()];
		this.regressione.copyInto(regr);
		return regr;
	}

	/**
	 * Restituisce il vettore delle descrizioni del campo Regressione.
	 * 
	 * @return String[]
	 */
	public String[] getDescrizioniRegressione() {
		String[] desc = new String[this.descrizioniRegressione.size()];
		this.descrizioniRegressione.copyInto(desc);
		return desc;
	}

	/**
	 * Restituisce il vettore dei valori del campo Territorialità.
	 * 
	 * @return String[]
	 */
	public String[] getValoriTerritorialita() {
		String[] terr = new String[this.territorialita.size()];
		this.territorialita.copyInto(terr);
		return terr;
	}

	/**
	 * Restituisce il vettore delle descrizioni del campo Territorialità.
	 * 
	 * @return String[]
	 */
	public String[] getDescrizioniTerritorialita() {
		String[] desc = new String[this.descrizioniTerritorialita.size()];
		this.descrizioniTerritorialita.copyInto(desc);
		return desc;
	}

	/**
	 * Il valore di un determinato campo di tipo String. Se il valore del campo
	 * è null viene lanciata un'eccezione.
	 * 
	 * @param code
	 *            Codice del campo
	 * @return String stringa
	 * @throws Exception
	 *             se il valore del campo è null
	 */
	public String getStringValue(String code) throws Exception {
		// A missing field throws Exception. A present value that is not a String fails the cast
		// with ClassCastException instead.
		String valore = (String) posizione.get(code);
		if (valore == null)
			throw new Exception();
		return valore;
	}

	/**
	 * Verifica la presenza del campo territorialità ponderata, escludendo
	 * alcuni studi per determinati tipi di reddito.
	 * 
	 * @return boolean
	 */
	public boolean hasTerritorialitaPonderata(){
		// These study and income-type pairs are excluded before the KTP101 check, so they report
		// false even when the field is present. Codes are compared case-sensitively here, unlike
		// in aggiCalcolabili.
		if (getCodiceStudio().equals("TK30U") && tipoReddito==1)
			return false;
		if (getCodiceStudio().equals("UG74U") && tipoReddito==2)
			return false;
		if (getCodiceStudio().equals("UK19U") && tipoReddito==1)
			return false;
		if (getCodiceStudio().equals("TG91U") && tipoReddito==2)
			return false;
		if (getCodiceStudio().equals("TG94U") && tipoReddito==2)
			return false;
		if (getCodiceStudio().equals("UG82U") && tipoReddito==2)
			return false;
		if(posizione.containsKey("KTP101"))
			return true;
		return false;
	}

	/**
	 * Verifica presenza di campo territorialità semplice
	 * 
	 * @return boolean true/false
	 */
	public boolean hasTerritorialitaSemplice(){
		if(posizione.containsKey("KTGENE"))
			return true;
		return false;
	}

	/**
	 * Verifica la presenza della doppia ponderazione territoriale.
	 * 
	 * @return doppia ponderazione territoriale
	 */
	public boolean hasDoppiaPonderata(){
		if(posizione.containsKey("KTP201"))
			return true;
		return false;
	}

	/**
	 * @return numero di territorialità ponderate presenti
	 */
	public int getNumeroTerrPond(){
		// The highest key present decides, so KTP301 gives 3 whatever else is in the position.
		if(posizione.containsKey("KTP301"))
			return 3;
		else if(posizione.containsKey("KTP201"))
			return 2;
		else if(posizione.containsKey("KTP101"))
			return 1;
		else
			return 0;
	}

	/**
	 * @return numero di territorialità semplici presenti
	 */
	public int getNumeroTerrSempl(){
		// KTS001 is tested first and maps to 3, KTS002 maps to 2, and KTGENE alone maps to 1.
		if(posizione.containsKey("KTS001"))
			return 3;
		else if(posizione.containsKey("KTS002"))
			return 2;
		else if(posizione.containsKey("KTGENE"))
			return 1;
		else
			return 0;
	}

}
