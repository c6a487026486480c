package zallavo.IDTE.studi2011.telematico.common;

/**
 * Questa interfaccia raccoglie le costanti utilizzate dal package telematico. 
 * Tali campi sono di tipo <code>public</code>, <code>final</code> e <code>static</code> e sono dichiarati con valori iniziali.
 */
public interface GericoTelemConstants {

	/**
	 * Codice attività 1993
	 */
	public static final String CODE_ATTIVITA_1993= "CodiceAttivita93";
	/**
	 * Codice attività
	 */
	public static final String CODE_ATTIVITA= "CodiceAttivita";
	
	/**
	 * Tipo reddito d'impresa
	 */
	public static final int TIPO_REDDITO_IMPRESA = 1;
	/**
	 * Tipo reddito di lavoro autonomo
	 */
	public static final int TIPO_REDDITO_LAVAUTONOMO = 2; 

	
	/**
	 * Interface fields are implicitly static and final. String.valueOf is not a compile-time
	 * constant, so this value and every path built from it are set when the interface initializes
	 * and are not inlined into callers.
	 */
	public final String STRINGA_ANNO_MAX = String.valueOf(2011);
	/**
	 * The year appears in the package part of this class name and in every resource path below.
	 * With 2011 this gives "zallavo.IDTE.studi2011.studi.EstraiValori" and
	 * "zallavo/IDTE/studi2011/risorse/telem", so all of them change together.
	 */
	public final String CLASSE_ESTRAI_VALORE_TELEM = "zallavo.IDTE.studi"+STRINGA_ANNO_MAX+".studi.EstraiValori";
	/**
	 * Nome del path delle risorse dell'applicazione telem.
	 */
	public final String PATH_BASE_RISORSE_TELEM = 
		"zallavo/IDTE/studi"+STRINGA_ANNO_MAX+"/risorse/telem";
	/**
	 * Nome del file dei parametri del sistema.
	 */
	public final String FILE_BEANS_PARAMETRI =
		PATH_BASE_RISORSE_TELEM+"/parametri/beans.txt";
	/**
	 * Nome del file dei parametri utilizzato per la generazione della testa del contribuente.
	 */
	public final String FILE_PARAMETRI_TESTA = 
		PATH_BASE_RISORSE_TELEM+"/parametri/filetesta.prm";
	/**
	 * Nome del file dei parametri dei professionisti. 
	 */
	public final String FILE_PARAMETRI_TABELLA_PROF =
		PATH_BASE_RISORSE_TELEM+"/parametri/prof/param_prof.txt";
	/**
	 * Nome del file dei parametri delle imprese.
	 */
	public final String FILE_PARAMETRI_TABELLA_IMPR =
		PATH_BASE_RISORSE_TELEM+"/parametri/impr/param_impr.txt";
	/**
	 * Nome del file delle attività 2007.
	 */
	public final String FILE_PARAMETRI_ATTIVITA = 
		PATH_BASE_RISORSE_TELEM+"/parametri/atti2007.prm";
	/**
	 * Nome del file del parametri per le attività 93.
	 */
	public final String FILE_PARAMETRI_ATTIVITA_93 = 
		PATH_BASE_RISORSE_TELEM+"/parametri/attivita.prm";
	/**
	 * Nome del file di parametri con le attività raccordate dal 93 al 
	 * 2007.
	 */
	public final String FILE_PARAMETRI_ATTIVITA_RACCORDO = 
		PATH_BASE_RISORSE_TELEM+"/parametri/raccordo19932007.prm";

	/**
	 * valore della chiave
	 * utilizzata per recuperare il vecchio tipo record,
	 * vale "oldTipoRecord"
	 */
	public final String KEY_OLD_TIPO_RECORD = "oldTipoRecord";

	/**
	 * <code>ERR_ASSENZA_CAMPO_GRAVITA_ANOMALIA</code> e' una costante valorizzata a <code>964</code>;
	 * rappresenta il codice di errore riferito all'assenza di un campo, con gravita' di anomalia.
	 */
	public final String ERR_ASSENZA_CAMPO_GRAVITA_ANOMALIA = "964";
	/**
	 * <code>ERR_ASSENZA_CAMPI_GRAVITA_ANOMALIA</code> e' una costante valorizzata a <code>963</code>;
	 * rappresenta il codice di errore riferito all'assenza di campi, con gravita' di anomalia.
	 */
	public final String ERR_ASSENZA_CAMPI_GRAVITA_ANOMALIA = "963";
	
	/**
	 * <code>ERR_INCONGR_CF_POS</code> e' una costante valorizzata a <code>127</code>;
	 * rappresenta il codice che indica un'incongruenza fra il codice fiscale 
	 * e la posizione
	 */
	public final String ERR_INCONGR_CF_POS = "127";
	/**
   * <code>ERR_INCONGR_CF_POS_SCARTO</code> e' una costante valorizzata a <code>967</code>;
   * rappresenta il codice che indica un'incongruenza fra il codice fiscale 
   * e la posizione, con scarto.
   */
  public final String ERR_INCONGR_CF_POS_SCARTO = "967";
  
	/**
	 * <code>ERR_GENERICO_1_TOKEN</code> e' una costante valorizzata a <code>408</code>;
	 * rappresenta un codice di errore generico.
	 */
	public final String ERR_GENERICO_1_TOKEN = "408";
	/**
	 * <code>ERR_GENERICO_1_TOKEN_GRAVITA_ANOMALIA</code> e' una costante valorizzata a <code>962</code>;
	 * rappresenta un codice di errore generico con gravita' di anomalia.
	 */
	public final String ERR_GENERICO_1_TOKEN_GRAVITA_ANOMALIA = "962";
	/**
	 * <code>ERR_ASS_RECORD</code> e' una costante valorizzata a <code>803</code>;
	 * rappresenta il codice di errore riferito all'assenza di un certo record.
	 */
	public final String ERR_ASS_RECORD = "803";
	/**
	 * <code>ERR_MOLT_RECORD</code> e' una costante valorizzata a <code>804</code>;
	 * rappresenta il codice d'errore che indica la molteplicità di un certo record.
	 */
	public final String ERR_MOLT_RECORD = "804";
	/**
	 * <code>ERR_CAMPODUPLICATO</code> e' una costante valorizzata a <code>808</code>;
	 * rappresenta il codice di errore che indica la presenza di un campo duplicato.
	 */
	public final String ERR_CAMPODUPLICATO = "808";
	
	/**
	 * <code>ERR_CODATT_GRAVITA_ANOMALIA</code> e' una costante valorizzata a <code>811</code>;
	 * rappresenta l'errore sul codice di attività con gravita' di anomalia.
	 */
	public final String ERR_CODATT_GRAVITA_ANOMALIA = "811";
	/**
	 * <code>ERR_MOLTEPLIC_STUDI</code> e' una costante valorizzata a <code>814</code>;
	 * rappresenta il codice di errore che indica la molteplicità di più studi. 
	 */
	public final String ERR_MOLTEPLIC_STUDI = "814";
	/**
	 * <code>ERR_NORECORDSTUDI</code> e' una costante valorizzata a <code>816</code>;
	 * rappresenta il codice di errore riferito all'assenza di record dello studio.
	 */
	public final String ERR_NORECORDSTUDI = "816";
	/**
	 * <code>ERR_SOLORECORDX</code> e' una costante valorizzata a <code>817</code>;
	 * rappresenta il codice di errore riferito alla presenza del solo
	 * record X.
	 */
	public final String ERR_SOLORECORDX = "817";
	/**
	 * <code>ERR_ASS_POS_X</code> e' una costante valorizzata a <code>818</code>;
	 * rappresenta il codice di errore riferito all'assenza di posizione quando 
	 * è presente il record X.
	 */
	public final String ERR_ASS_POS_X = "818";
	/**
	 * <code>ERR_CALCOLO_GERICO_CONGRUITA</code> è una costante valorizzata a <code>164</code>
	 * rappresenta l'errore che si riferisce al calcolo della congruita'.
	 */
	public final String ERR_CALCOLO_GERICO_CONGRUITA = "164";
	/**
	 * <code>ERR_CALCOLO_GERICO_RIC_PUNTUALE</code> è una costante valorizzata a <code>165</code>
	 * rappresenta l'errore che si riferisce al calcolo del ricavo puntuale.
	 */
	public final String ERR_CALCOLO_GERICO_RIC_PUNTUALE = "165";
	/**
	 * <code>ERR_CALCOLO_GERICO_RIC_PUNTUALE_ANOMALIA</code> è una costante valorizzata a <code>968</code>
	 * rappresenta l'errore che si riferisce al calcolo del ricavo puntuale,
	 * con gravita' di anomalia.
	 */
	public final String ERR_CALCOLO_GERICO_RIC_PUNTUALE_ANOMALIA = "968";
	/**
	 * <code>ERR_CALCOLO_GERICO_RIC_MINIMO</code> è una costante valorizzata a <code>166</code>
	 * rappresenta l'errore che si riferisce al calcolo del ricavo minimo.
	 */
	public final String ERR_CALCOLO_GERICO_RIC_MINIMO = "166";
	/**
	 * <code>ERR_CALCOLO_GERICO_RIC_MINIMO_ANOMALIA</code> è una costante valorizzata a <code>969</code>
	 * rappresenta l'errore che si riferisce al calcolo del ricavo minimo,
	 * con gravita' di anomalia.
	 */
	public final String ERR_CALCOLO_GERICO_RIC_MINIMO_ANOMALIA = "969";
	/**
	 * <code>ERR_CALCOLO_GERICO_INDICE_CALCOLABILE</code> è una costante valorizzata a <code>167</code>
	 * rappresenta l'errore che si riferisce alla calcolabilita' di un indice.
	 */
	public final String ERR_CALCOLO_GERICO_INDICE_CALCOLABILE = "167";
	/**
	 * <code>ERR_CALCOLO_GERICO_INDICE_COERENTE</code> è una costante valorizzata a <code>168</code>
	 * rappresenta l'errore che si riferisce alla coerenza di un indice.
	 */
	public final String ERR_CALCOLO_GERICO_INDICE_COERENTE = "168";
	/**
	 * <code>ERR_CALCOLO_GERICO_INDICE_SEGNO</code> è una costante valorizzata a <code>169</code>
	 * rappresenta l'errore che si riferisce al segno di un indice.
	 */
	public final String ERR_CALCOLO_GERICO_INDICE_SEGNO = "169";
	/**
	 * <code>ERR_CALCOLO_GERICO_INDICE_VALCALC</code> è una costante valorizzata a <code>170</code>
	 * rappresenta l'errore che si riferisce al valore calcolato di un indice.
	 */
	public final String ERR_CALCOLO_GERICO_INDICE_VALCALC = "170";
	/**
	 * <code>ERR_CALCOLO_GERICO_INDICE_VALCALC_ANOMALIA</code> è una costante valorizzata a <code>970</code>;
	 * rappresenta l'errore che si riferisce al valore calcolato di un indice,
	 * con gravita' di anomalia.
	 */
	public final String ERR_CALCOLO_GERICO_INDICE_VALCALC_ANOMALIA = "970";
	/**
	 * <code>ERR_CALCOLO_GERICO_INDICE_VALMIN</code> è una costante valorizzata a <code>171</code>;
	 * rappresenta l'errore che si riferisce al valore minimo di un indice.
	 */
	public final String ERR_CALCOLO_GERICO_INDICE_VALMIN = "171";
	/**
	 * <code>ERR_CALCOLO_GERICO_INDICE_VALMIN_ANOMALIA</code> è una costante valorizzata a <code>971</code>;
	 * rappresenta l'errore che si riferisce al valore minimo di un indice,
	 * con gravita' di anomalia.
	 */
	public final String ERR_CALCOLO_GERICO_INDICE_VALMIN_ANOMALIA = "971";
	/**
	 * <code>ERR_CALCOLO_GERICO_INDICE_VALMAX</code> è una costante valorizzata a <code>172</code>;
	 * rappresenta l'errore che si riferisce al valore massimo di un indice.
	 */
	public final String ERR_CALCOLO_GERICO_INDICE_VALMAX = "172";
	/**
	 * <code>ERR_CALCOLO_GERICO_INDICE_VALMAX_ANOMALIA</code> è una costante valorizzata a <code>972</code>;
	 * rappresenta l'errore che si riferisce al valore massimo di un indice,
	 * con gravita' di anomalia.
	 */
	public final String ERR_CALCOLO_GERICO_INDICE_VALMAX_ANOMALIA = "972";
	
	/**
	 * <code>ERR_CALCOLO_NORM_GERICO_RIC_PUNTUALE</code> è una costante valorizzata a <code>185</code>
	 * rappresenta l'errore che si riferisce al calcolo normalizzato del ricavo puntuale.
	 */
	public final String ERR_CALCOLO_NORM_GERICO_RIC_PUNTUALE = "185";
	/**
	   * <code>ERR_CALCOLO_NORM_GERICO_RIC_PUNTUALE_ANOMALIA</code> è una costante valorizzata a <code>973</code>
	   * rappresenta l'errore che si riferisce al calcolo normalizzato del ricavo puntuale,
	   * con gravita' di anomalia.
	   */
	  public final String ERR_CALCOLO_NORM_GERICO_RIC_PUNTUALE_ANOMALIA = "973";
	/**
	 * <code>ERR_CALCOLO_NORM_GERICO_RIC_MINIMO</code> è una costante valorizzata a <code>186</code>
	 * rappresenta l'errore che si riferisce al calcolo normalizzato del ricavo minimo.
	 */
	public final String ERR_CALCOLO_NORM_GERICO_RIC_MINIMO = "186";
	
	/**
     * <code>ERR_CALCOLO_NORM_GERICO_RIC_MINIMO_ANOMALIA</code> è una costante valorizzata a <code>974</code>
     * rappresenta l'errore che si riferisce al calcolo normalizzato del ricavo minimo,
     * con gravita' di anomalia.
     */
    public final String ERR_CALCOLO_NORM_GERICO_RIC_MINIMO_ANOMALIA = "974";
    
    /**
	   * <code>ERR_CALCOLO_NORM_GERICO_MAGGIORCV</code> è una costante valorizzata a <code>187</code>
	   * rappresenta l'errore che si riferisce al calcolo normalizzato del maggior valore.
	   */
	  public final String ERR_CALCOLO_NORM_GERICO_MAGGIORCV = "187";
	  
	  /**
	   * <code>ERR_CALCOLO_NORM_GERICO_MAGGIORCV_ANOMALIA</code> è una costante valorizzata a <code>975</code>
	   * rappresenta l'errore che si riferisce al calcolo normalizzato del maggior valore,
	   * con gravita' di anomalia.
	   */
	  public final String ERR_CALCOLO_NORM_GERICO_MAGGIORCV_ANOMALIA = "975";
	/**
	 * <code>ERR_CALCOLO_NORM_GERICO_INDICE_CALCOLABILE</code> è una costante valorizzata a <code>188</code>
	 * rappresenta l'errore che si riferisce alla calcolabilita' di un indice normalizzato.
	 */
	public final String ERR_CALCOLO_NORM_GERICO_INDICE_CALCOLABILE = "188";
	/**
	 * <code>ERR_CALCOLO_NORM_GERICO_INDICE_COERENTE</code> è una costante valorizzata a <code>189</code>
	 * rappresenta l'errore che si riferisce alla coerenza di un indice normalizzato.
	 */
	public final String ERR_CALCOLO_NORM_GERICO_INDICE_COERENTE = "189";
	/**
	 * <code>ERR_CALCOLO_NORM_GERICO_INDICE_SEGNO</code> è una costante valorizzata a <code>190</code>
	 * rappresenta l'errore che si riferisce al segno di un indice normalizzato.
	 */
	public final String ERR_CALCOLO_NORM_GERICO_INDICE_SEGNO = "190";
	/**
	 * <code>ERR_CALCOLO_NORM_GERICO_INDICE_CALCOLATO</code> è una costante valorizzata a <code>191</code>
	 * rappresenta l'errore che si riferisce al valore calcolato di un indice normalizzato.
	 */
	public final String ERR_CALCOLO_NORM_GERICO_INDICE_CALCOLATO = "191";
	
	/**
     * <code>ERR_CALCOLO_NORM_GERICO_INDICE_CALCOLATO_ANOMALIA</code> è una costante valorizzata a <code>976</code>
     * rappresenta l'errore che si riferisce al valore calcolato di un indice normalizzato,
     * con gravita' di anomalia.
     */
    public final String ERR_CALCOLO_NORM_GERICO_INDICE_CALCOLATO_ANOMALIA = "976";
	/**
	 * <code>ERR_CALCOLO_NORM_GERICO_INDICE_RIFERIMENTO</code> è una costante valorizzata a <code>192</code>
	 * rappresenta l'errore che si riferisce al valore di riferimento di un indice normalizzato.
	 */
	public final String ERR_CALCOLO_NORM_GERICO_INDICE_RIFERIMENTO = "192";
	
	/**
     * <code>ERR_CALCOLO_NORM_GERICO_INDICE_RIFERIMENTO_ANOMALIA</code> è una costante valorizzata a <code>977</code>
     * rappresenta l'errore che si riferisce al valore di riferimento di un indice normalizzato,
     * con gravita' di anomalia.
     */
    public final String ERR_CALCOLO_NORM_GERICO_INDICE_RIFERIMENTO_ANOMALIA = "977";
	/**
	 * <code>ERR_CALCOLO_NORM_GERICO_INDICE_MAXRICAVI</code> è una costante valorizzata a <code>193</code>
	 * rappresenta l'errore che si riferisce al valore massimo dei ricavi
	 * di un indice normalizzato.
	 */
	public final String ERR_CALCOLO_NORM_GERICO_INDICE_MAXRICAVI = "193";
	/**
	 * <code>ERR_CALCOLO_NORM_GERICO_INDICE_MAXRICAVI_ANOMALIA</code> è una costante valorizzata a <code>978</code>
	 * rappresenta l'errore che si riferisce al valore massimo dei ricavi
	 * di un indice normalizzato, con gravita' di anomalia.
	 */
	public final String ERR_CALCOLO_NORM_GERICO_INDICE_MAXRICAVI_ANOMALIA = "978";
	/** 
	 * <code>ERR_CALCOLO_CRISI_GERICO_RIC_PUNTUALE</code> è una costante valorizzata a <code>194</code>;
	 * rappresenta l'errore che si riferisce al calcolo di crisi del ricavo puntuale.
	 */
	public final String ERR_CALCOLO_CRISI_GERICO_RIC_PUNTUALE = "194";
	
	/** 
     * <code>ERR_CALCOLO_CRISI_GERICO_RIC_PUNTUALE_ANOMALIA</code> è una costante valorizzata a <code>979</code>;
     * rappresenta l'errore che si riferisce al calcolo di crisi del ricavo puntuale,
     * con gravita' di anomalia.
     */
    public final String ERR_CALCOLO_CRISI_GERICO_RIC_PUNTUALE_ANOMALIA = "979";
	/**
	 * <code>ERR_CALCOLO_CRISI_GERICO_RIC_MINIMO</code> è una costante valorizzata a <code>195</code>;
	 * rappresenta l'errore che si riferisce al calcolo di crisi del ricavo minimo.
	 */
	public final String ERR_CALCOLO_CRISI_GERICO_RIC_MINIMO = "195";
	/**
	 * <code>ERR_CALCOLO_CRISI_GERICO_RIC_MINIMO_ANOMALIA</code> è una costante valorizzata a <code>980</code>;
	 * rappresenta l'errore che si riferisce al calcolo di crisi del ricavo minimo,
	 * con gravita' di anomalia.
	 */
	public final String ERR_CALCOLO_CRISI_GERICO_RIC_MINIMO_ANOMALIA = "980";
		
	/**
	 * <code>ERR_PERC_LAVORO_PREVALENTE</code> è una costante valorizzata a <code>405</code>;
	 * rappresenta il codice di errore relativo alla percentuale del lavoro prevalente.
	 */
	public final String ERR_PERC_LAVORO_PREVALENTE = "405";
	/**
	 * <code>ERR_DICH_STUDI</code> è una costante valorizzata a <code>407</code>;
	 * rappresenta il codice di errore relativo alla dichiarazione degli studi.
	 */
	public final String ERR_DICH_STUDI = "407";
	/**
	 * <code>ERR_DICH_STUDI_GRAVITA_ANOMALIA</code> è una costante valorizzata a <code>960</code>;
	 * rappresenta il codice di errore relativo alla dichiarazione degli studi,
	 * con gravita' di anomalia.
	 */
	public final String ERR_DICH_STUDI_GRAVITA_ANOMALIA = "960";
	/**
	 * <code>ERR_DICH_STUDI_ESCLUSIONE</code> è una costante valorizzata a <code>410</code>;
	 * rappresenta il codice di errore relativo all'esclusione dagli studi.
	 */
	public final String ERR_DICH_STUDI_ESCLUSIONE = "410";
	
	/**
	 * <code>ERR_DICH_STUDI_INAPPLICABILE</code> è una costante valorizzata a <code>411</code>;
	 * rappresenta il codice di errore relativo all'inapplicabilita' degli studi.
	 */
	public final String ERR_DICH_STUDI_INAPPLICABILE = "411";
	
	/**
	 * <code>ERR_MODDICH_STUDIO</code> è una costante valorizzata a <code>421</code>;
	 * rappresenta il codice di errore relativo al modello dichiarato per lo studio.
	 */
	public final String ERR_MODDICH_STUDIO = "421";
	
	/**
	 * <code>ERR_DICH_STUDI_AltreSpese</code> è una costante valorizzata a <code>434</code>;
	 * rappresenta il codice di errore relativo alle altre spese. 
	 */
	public final String ERR_DICH_STUDI_AltreSpese = "434";
	/**
	 * <code>ERR_COSTI_RICAVI</code> è una costante valorizzata a <code>435</code>;
	 * rappresenta il codice di errore relativo al confronto tra costi e ricavi. 
	 */
	public final String ERR_COSTI_RICAVI = "435";

	/**
	 * <code>ERR_COSTI_COMPENSI</code> è una costante valorizzata a <code>902</code>;
	 * rappresenta il codice di errore relativo al confronto tra costi e compensi.
	 */
	public final String ERR_COSTI_COMPENSI = "902";
	
	/**
	 * <code>ERR_REDDITO_IMPRESA_2008</code> è una costante valorizzata a <code>907</code>;
	 * rappresenta il codice di errore relativo al reddito d'impresa 2008.
	 */
	public final String ERR_REDDITO_IMPRESA_2008 = "907";
	
	/**
	 * Il codice di errore utilizzato per 
	 * segnalare un codice di attivita' escluso.
	 */
	public final String ERR_PARAMETRI_CODATT_ESCLUSO = "005";
	
	/**
	 * Codice errore usato da ControlloFormale per la gestione dei 
	 * valori ammissibili per il campo P13.
	 */
	public final String ERR_PARAMETRI_CFNUM_P13 = "178";
	
	/**
	 * Codice errore usato da ControlloFormale per la gestione della percentuale
	 * di attività maggiore di 100.
	 */
	public final String ERR_PARAMETRI_ATTIVITA_PERC_MAGG_100 = "179";
	
	/**
	 * Codice errore usato da ControlloFormale per la gestione della percentuale secondaria inserita
	 * piu' grande di quella primaria.
	 */
	public final String ERR_PARAMETRI_ATTIVITA_PERCSEC_MAGG_PERCPRIM = "180";
	
	/**
	 * Codice errore per la dichiarazione di parametri.
	 */
	public final String ERR_DICH_PARAM = "183";
	
	/**
	 * Codice errore per la dichiarazione di parametri per quanto riguarda le anomalie.
	 */
	public final String ERR_DICH_PARAM_GRAVITA_ANOMALIA = "961";
	
	/**
	 * Errore relativo al codice di attività 2007.
	 */
	public final String ERR_PARAMETRI_CODATT_2007 = "908";

}
