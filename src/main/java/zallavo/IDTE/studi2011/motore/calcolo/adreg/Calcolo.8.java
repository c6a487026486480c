package zallavo.IDTE.studi2011.motore.calcolo.adreg;

import zallavo.IDTE.studi2011.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2011.libreria.gerico.GericoConstants;
import zallavo.IDTE.studi2011.libreria.io.SystemPath;
import zallavo.IDTE.studi2011.motore.calcolo.correttivi.CalcoloConRiduzione;
import zallavo.IDTE.studi2011.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2011.motore.modelEntity.CalcoloSet;
import zallavo.IDTE.studi2011.v8e1moto.Esito;
import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public abstract class Calcolo implements ICalcolo, IEsito, GericoConstants{
	/**
	 * Guards the lazy loading of htProvincia and htRegione in getProvincia and getRegione.
	 */
	protected static Object mutex = new Object();
	
	private Hashtable valoriCampiSenzaAggi = null;
	
	/*
	 * Valore del reddito che rientra dell'indagine
	 */
	public int tipoReddito = 0;
	
	protected Hashtable posizione;
	
	/* Ricavi */
	private double ricavoStimato = Double.NaN;
	private double ricavoMinimo = Double.NaN;
	
	private String[] probabilita;
	
	private boolean studioCoerente = true;
	
	private String fieldMessaggioAggi = new String();
	private String fieldMessaggioRicavi = new String();
	
	protected int terrCoerenza;
	protected int[] arrayClusterTerr = null;
	
	private CalcoloConRiduzione calcoloConRiduzione = null;
	
	private static Hashtable htRegione = null;
	
	//usata in getProvincia e isCodiceCatastale
	private static Hashtable htProvincia = null;
	
	private static Hashtable htTerritorialitaComunale = new Hashtable();
	private static Hashtable htTerritorialitaProvinciale = new Hashtable();
	private static Hashtable htTerritorialitaRegionale = new Hashtable();
	
	
	/* Applicazione degli sconti previsti da norma*/
	/**
	 * formula presente in VK21U
	 */
	protected void scontiVK21URicavi(Esito e) throws Exception
	{
		if ( tipoReddito == 1 )	{
			e.setRicavoAtteso(round(e.getRicavoAtteso() + (CalcoliUtili.getRicavi2007(posizione)*getDoubleValue("D02101"))/100d));
			e.setRicavoMinimo(round(e.getRicavoMinimo() + (CalcoliUtili.getRicavi2007(posizione)*getDoubleValue("D02101"))/100d));
		}
		else if ( tipoReddito == 2 ) {
			e.setRicavoAtteso(round(e.getRicavoAtteso() + (CalcoliUtili.getCompensiDichiaratiG(posizione)*getDoubleValue("D02101"))/100d));
			e.setRicavoMinimo(round(e.getRicavoMinimo() + (CalcoliUtili.getCompensiDichiaratiG(posizione)*getDoubleValue("D02101"))/100d));
		}
	}
	/**
	 * formula presente in UK22U
	 */
	protected void scontiUK22U(Esito e) throws Exception {
		e.setRicavoAtteso(Math.round(e.getRicavoAtteso() + (CalcoliUtili.getCompensiDichiaratiG(posizione)*(getDoubleValue("D04401")/100d))));
		e.setRicavoMinimo(Math.round(e.getRicavoMinimo() + (CalcoliUtili.getCompensiDichiaratiG(posizione)*(getDoubleValue("D04401")/100d))));
	}
	/**
	 * formula presente in TG57U 
	 */
	protected void scontiTG57URicavi(Esito e) throws Exception {
		e.setRicavoAtteso(round(e.getRicavoAtteso() + (CalcoliUtili.getRicavi(posizione)*getDoubleValue("D00101"))/100d));
		e.setRicavoMinimo(round(e.getRicavoMinimo() + (CalcoliUtili.getRicavi(posizione)*getDoubleValue("D00101"))/100d));
	}
	/**
	 * Formula sconto applicata nello studio VM04U dal 2010
	 */
	protected void sconto2010_VM04U_D50(Esito e) throws Exception{
		double scontoTotale = 0;

		scontoTotale += getDoubleValue("D05001");
		e.setRicavoAtteso(round(max(0.0,
				e.getRicavoAtteso()-scontoTotale)));
		e.setRicavoMinimo(round(max(0.0,
				e.getRicavoMinimo()-scontoTotale)));
	}
	
	/**
	 * Scorporo dei campi memorizzati in valoriCampiSenzaAggi applicando il coefficiente
	 */
	protected void scorporaValoriQuadroAF(double coeff_sc)
	{
		Enumeration e= valoriCampiSenzaAggi.keys();
		String chiaveCampo = null;
		double valoreCampo = 0;
		valoriCampiSenzaAggi.remove("CodiceStudio");
		while (e.hasMoreElements())
		{
			chiaveCampo = (String)e.nextElement();
			valoreCampo = Double.valueOf((String)valoriCampiSenzaAggi.get(chiaveCampo)).doubleValue();
			try {
				setValoreStringa(chiaveCampo, new Double(Math.round(valoreCampo*coeff_sc)).toString());
			}catch (Exception jle)
			{
				jle.printStackTrace();
			}
		}
		valoriCampiSenzaAggi.put("CodiceStudio", posizione.get("CodiceStudio"));
	}
	
	/**
	 * Setta il messaggio relativo agli aggi
	 */
	public void setMessaggioAggi(String messaggioAggi)
	{
		fieldMessaggioAggi = messaggioAggi;
	}
	
	/**
	 * Setta il messaggio relativo ai ricavi
	 */
	public void setMessaggiRicavi(String messaggioRicavi){
		fieldMessaggioRicavi = messaggioRicavi;
	}

	protected void setValueInGericoModel(String code, double value) throws Exception {
		setValoreStringa(code, Double.toString(value));
	}
	
	protected void setValueInGericoModel(String code,long value) throws Exception {
		setValoreStringa(code, Long.toString(value, 10));
	}	
	
	protected void setValueInGericoModel(String code,String value) throws Exception {
		setValoreStringa(code, value);
	}
	
    public boolean studioCoerente() {
        return studioCoerente;
    }
	
	/**
	 * Every probability becomes a digit string of exactly six characters, truncated or padded with
	 * trailing zeros. A value in exponent form is truncated but never padded.
	 */
	private void trasformaProbComeSpecifica(java.util.Vector v){
		int lunghezzaBeanProb = 6;
		java.util.Vector dati = trasformaProbInDecimale(v);
		
		verificaSommaProbabilita(dati);
		
		probabilita = new String[dati.size()];
		
		String value;
		
		DecimalFormat df = new DecimalFormat("#.#####");
		df.applyPattern("#.#####");

		for (int j=0; j<dati.size(); j++){
			value = (String)dati.elementAt(j);
			String val = df.format(new Double(value).doubleValue());
			value = MetodiUtili.togliVirgoleOPunti(val);
			if (value.length()> lunghezzaBeanProb)
				value = value.substring(0, lunghezzaBeanProb);
			else if(value.indexOf("E")==-1)
				while(value.length()<lunghezzaBeanProb)
					value +="0";
			probabilita[j]=value;	
		}
	}
	
	/**
	 * Reads element [1] of each String[] as a percentage. A dot at index 1 means one integer
	 * digit, which gets "0.0" in front, while two integer digits get "0.". The exact values "0.0"
	 * and "100.0" map to "0" and "1".
	 */
	private Vector trasformaProbInDecimale(java.util.Vector v)	{
		Vector dati = new Vector();
		String value;
		int n;
		
		for (int j=0; j<v.size(); j++){
			value = (((String[])v.elementAt(j))[1]);
			if (value.equals("0.0"))
				value="0";
			else if (value.equals("100.0"))
				value = "1";
            else{
				n = value.indexOf(".");
                value = MetodiUtili.togliVirgoleOPunti(value);
				if (n == 1)
					value= "0.0" + value;
				else
					value= "0." + value;		
			}
			dati.addElement(value);
		}	
		return dati;
	}
	
	/**
	 * Verifica che la somma delle probabilita' sia pari a 1, e in caso
	 * contrario aggiusta il valore di una probabilita'
	 */
	private void verificaSommaProbabilita(Vector dati){

		int lunghezzaBeanProb = 6;
		int indiceMin = -1;
		int indiceMax = -1;
		double min = Double.MAX_VALUE;
		// Double.MIN_VALUE is the smallest positive double, so a zero entry never becomes the
		// maximum.
		double max = Double.MIN_VALUE;
		double somma = 0;
		
		// An empty vector sums to 0 and leaves indiceMin at -1, so the adjustment branch reads
		// elementAt(-1).
		int size = dati.size();
		
		for( int j=0; j<size; j++){
			double d = new Double((String)dati.elementAt(j)).doubleValue();	
			if (d <= 0.00001 && d !=0){			//tratta le probabilita' molto piccole
				d=0.00001;		
				somma+=0.00001;
			}
			else
				somma+=d;		

			if(d < min){
				min = d;
				indiceMin = j;
			}
			if(d > max){
				max = d;
				indiceMax = j;
			}
		}

		if (somma < 1) {
			
			String value =(String)dati.elementAt(indiceMin);
			double d1 = new Double(value).doubleValue();
			
			double d2 = new Double(1 - somma).doubleValue();
			
			// The difference is rounded to three decimals, so 0.00237 becomes 0.002.
			d2 = Math.rint(d2*1000);
			d2 = d2/1000;

			String s =  new Double (d1+d2).toString();

			// Cutting to lunghezzaBeanProb+1 characters keeps "0." plus five decimals, so
			// "0.123456" becomes "0.12345".
			if ( s.length() > lunghezzaBeanProb)
				value = s.substring(0, lunghezzaBeanProb+1);
			else
				value = s;

			dati.setElementAt(value, indiceMin);
		}
		else if (somma > 1) {
			
			String value =(String)dati.elementAt(indiceMax);
			double d1 = new Double(value).doubleValue();
			
			double d2 = new Double(somma - 1).doubleValue();
			d2 = Math.rint(d2*1000);
			d2 = d2/1000;
			
			String s =  new Double (d1-d2).toString();

			if ( s.length() > lunghezzaBeanProb)
				value = s.substring(0, lunghezzaBeanProb+1);
			else
				value = s;
			
			dati.setElementAt(value, indiceMax);
		}
	}

	public int getTerrCoerenza (){
		return terrCoerenza;
	}
	
	public int[] getArrayTerrCoerenza (){
		return arrayClusterTerr;
	}
	

	/**
	 * Returns days, not a fraction: the largest B02901+B02902 over the quadri, capped at 365, or 0
	 * when there are none.
	 */
	public double getPonderazione(){
		int numeroQuadri = getNumeroQuadriMultipli();
		double maxgg = 0;

		for(int i=0; i<numeroQuadri; i++){
			if((getDoubleValueQuadroMultiplo("B02901",i)+getDoubleValueQuadroMultiplo("B02902",i))>maxgg)
				maxgg = getDoubleValueQuadroMultiplo("B02901",i)+getDoubleValueQuadroMultiplo("B02902",i);
		}

		if(maxgg > 365)
			maxgg = 365;

		return maxgg;
		
	}
	
	public CalcoloConRiduzione getCalcoloConRiduzione(){ 
		return calcoloConRiduzione;
	}
	
	public int getNumeroQuadriMultipli(){
		return new Double((String)posizione.get("QuadriMultipli")).intValue();
	}
	
	/**
	 * True when the code is not a key of posizione, so it is treated as a multiple-quadro field.
	 */
	protected boolean appartieneAlQM (String codice){
		if (posizione.containsKey(codice))
			return false;
		return true;
	}
	
	public int getTipoReddito(){
		return new Double((String)posizione.get("TipRedd")).intValue();
	}
	
	protected String getCodiceFiscale(){
		return (String)posizione.get("CodiceFiscale"); 
	}	

	
	protected void setDoubleValue(String code, double value) {
		posizione.put(code, new Double(value));
	}
	
	protected void setValoreStringa(String code, String value) {
		posizione.put(code, value);
	}
	
	/**
	 * Verifica se il codice catastale e' presente nella tabella delle province:
	 * restituisce true se lo trova, false altrimenti
	 */
	protected boolean isCodiceCatastale(String codcat)
	{
		if (htProvincia==null){
			htProvincia = new Hashtable();
			CalcoloSet.caricaHtProvincia("comtr.txt", htProvincia);
		}
		if (htProvincia.containsKey(codcat))
			return true;
		else
			return false;
	}
	
	
	/*** Restituisce il rapporto territoriale leggendo un file ***/
	public  int getClusterTerritoriale(String nomeFile, String codiceCatastale, int tipo){
		Hashtable ht = null;

		StringBuffer key = new StringBuffer(nomeFile);
		String szKey = null;
		String provincia = null;
		int cluster = -1;

		if (codiceCatastale.trim().equals(""))
			return cluster;

		switch (tipo) {
		//Gestione territorialità comunale
		case 0 :
			ht = htTerritorialitaComunale;
			key.append(codiceCatastale);
			szKey = key.toString();
			
			if (!ht.containsKey(szKey))
				CalcoloSet.caricaHtTerritorialitaComunale(nomeFile, ht);
			break;

		//Gestione territorialità provinciale
		case 1 :
			ht = htTerritorialitaProvinciale;
			provincia = getProvincia(codiceCatastale);
			key.append(provincia);
			szKey = key.toString();
			if (!ht.containsKey(szKey))
				CalcoloSet.caricaHtTerritorialitaProvinciale(nomeFile, ht);
			break;
		
		// Looks up the provincial table with codiceCatastale as given, without passing it through
		// getProvincia.
		case 2 :
			ht = htTerritorialitaProvinciale;
			key.append(codiceCatastale);
			szKey = key.toString();
			if (!ht.containsKey(szKey))
				CalcoloSet.caricaHtTerritorialitaProvinciale(nomeFile, ht);
			break;
			
			//Gestione territorialità regionale
		case 3 :
			ht = htTerritorialitaRegionale;
			provincia = getProvincia(codiceCatastale);
			key.append(provincia);
			szKey = key.toString();
			
			if (!ht.containsKey(szKey))
				CalcoloSet.caricaHtTerritorialitaRegionale(nomeFile, ht);
			break;
		default:
			break;
		}
		cluster = ((Integer)ht.get(szKey)).intValue();
		return cluster;
	}
	
	/**
	 * Characters 6-8 are the two-digit birth year, read as 19xx. The age is taken against 2010, so
	 * "85" gives 25.
	 */
	public int calcolaEta (String codiceFiscale){
		int eta = 2010 - (Integer.parseInt(codiceFiscale.substring(6,8)) + 1900);
		return eta;
	}
	
	/**
	 * The mutex covers only the lazy load. isCodiceCatastale fills the same htProvincia from
	 * "comtr.txt" outside the lock, and whichever runs first decides the contents.
	 */
	public static String getProvincia(String codiceCatastale){
		
		synchronized (mutex) {
			if (htProvincia==null){
				htProvincia = new Hashtable();
				CalcoloSet.caricaHtProvincia(SystemPath.FILE_COMTR, htProvincia);
			}
		}
		return (String)htProvincia.get(codiceCatastale );
	}
	
	/**
	 * A code with no province yields null, and Hashtable.get(null) throws NullPointerException.
	 */
	public static String getRegione(String codiceCatastale){
		String provincia = getProvincia(codiceCatastale);
		synchronized (mutex) {
			if (htRegione==null){
				htRegione = new Hashtable();
				CalcoloSet.caricaHtRegione(SystemPath.FILE_SG50TREG, htRegione);
			}
		}
		return (String) htRegione.get(provincia);
	}
	
	
	/**
	 * Restituisce gli indici dei quadri che presentano l'AND logico dei campi
	 * passati come parametro
	 */
	protected int[] getQMConCampiAnd(String[] codCampi){
		int nQm = getNumeroQuadriMultipli();
		int[] QM = new int[nQm];
		int app;
		int index = 0;
		
		try{
			for (int k=0; k<nQm; k++){
				app = 0;
				for (int j=0; j < codCampi.length; j++){
					if (getDoubleValueQuadroMultiplo(codCampi[j], k)>0)
						app++;
				}
				if (app == codCampi.length){
					QM[index] = k;
					index++;
				}
				
				
			}
			return QM;
			
		}catch(Exception e){
			e.printStackTrace();
		}
		return QM;
	}
	
	/**
	 * Restituisce gli indici dei quadri che presentano l'OR logico dei campi
	 * passati come parametro
	 */
	protected int[] getQMConCampiOr(String[] codCampi){
		int nQm = getNumeroQuadriMultipli();
		int[] QM = new int[nQm];
		int app;
		int index = 0;

		
		try{
			for (int k=0; k<nQm; k++){
				app = 0;
				for (int j=0; j < codCampi.length; j++){
					if (getDoubleValueQuadroMultiplo(codCampi[j], k)>0)
						app++;
				}
				if (app > 0){
					QM[index] = k;
					index++;
				}				
				
			}
			return QM;
			
		}catch(Exception e){
			e.printStackTrace();
		}
		return QM;
	}
	
			/**
			 * With >= and a start of 0, ties go to the last quadro, and when every sum is 0 the
			 * last quadro's value is returned. No quadri gives 0.
			 */
			protected double getQMConSommaMax( String[]campoSomma, String campoValore) throws Exception{
				double val = 0;
				try{
					double max = 0;
					double maxTemp = 0;
					
					int nNumeroQuadri = getNumeroQuadriMultipli();
					for (int i = 0; i < nNumeroQuadri; i++) {
						maxTemp = 0;
						for (int j = 0; j < campoSomma.length; j++) {
							maxTemp += getDoubleValueQuadroMultiplo(campoSomma[j], i);		
						}
						if (maxTemp >= max) {
							val = getDoubleValueQuadroMultiplo(campoValore,i);
							max = maxTemp ;
						}
					}
					
					return val;
				}
				catch(Exception e){
					MetodiUtili.logEccezioni(e);
				}
				return val;		
		
	}
	
	/**
	 * The max starts at -1 with a strict >, so quadro 0 is always a candidate and ties keep the
	 * first quadro.
	 */
	protected double getQMConSommaMaxPrimo( String[]campoSomma, String campoValore) throws Exception{
		double val = 0;
		try{
			double max = -1;
			double maxTemp = 0;
			
			int nNumeroQuadri = getNumeroQuadriMultipli();
			for (int i = 0; i < nNumeroQuadri; i++) {
				maxTemp = 0;
				for (int j = 0; j < campoSomma.length; j++) {
					maxTemp += getDoubleValueQuadroMultiplo(campoSomma[j], i);		
				}
				if (maxTemp > max) {
					val = getDoubleValueQuadroMultiplo(campoValore,i);
					max = maxTemp ;
				}
			}
			
			return val;
		}
		catch(Exception e){
			MetodiUtili.logEccezioni(e);
		}
		return val;
	}
	
	
	/*******************************************
	 *				GETTER e SETTER 
	 *******************************************/

	public void setRicavoMinimo(double valore) {
		this.ricavoMinimo = valore;
	}

	public void setRicavoStimato(double valore) {
		this.ricavoStimato = valore;
	}

	/**
	 * Restituisce ponderazione dei mesi lavorati,
	 * dove MesiAttPerImp indica il numero dei mesi di attivita'.
	 * Se non e' indicato inizio o cessazione attivita' restituisce 1.
	 */
	public double getPonderazioneMesi() { 
		double ponderazioneMesi = 0;
		double flagInizioAttivita=0;
	
		try {
			ponderazioneMesi = getDoubleValue("MesiAttPerImp") / 12.0;
			flagInizioAttivita = getDoubleValue("InizioCessazione");
		} catch (Exception e) {
		}
		if (flagInizioAttivita == 0)
			ponderazioneMesi = 1;
	
		return ponderazioneMesi;
	
	
	
	}

	/**
	 * Metodo per il calcolo della media, fra ciascuna provincia, dei valori citati nel vettore minimi del quadroB
	 * 
	 * @param nomeFileMinProv  	nome del file dei minimi provinciali
	 * @param campoComune		campo del quadro multiplo con il codice catastale
	 * @param campiObbligatori	campi usati per contare le unita' locali compilate
	 */
	public double[] getMinimiProvincialiQuadroMultiplo(String nomeFileMinProv, String campoComune, String[] campiObbligatori) {
		String codiceCatastaleQuadroB = "";
		String codiceCatastaleAnagrafico = "";
		String provincia = "";
		
		//Vector dei minimi provinciali per un certo codice catastale
		Vector minimiProvinciali = null;
		
		//Array con ogni campo nei minimi
		double[] minimiProvincialiD = (double[]) null;
		
		try{
			//Carico il file in una Hashtable di Vector
			Hashtable htMinimiProvinciali = leggiMinimiProv(nomeFileMinProv);
			
			
			// prendo le unita locali compilate, n-> n di quadri compilati se non ho quadro B
			
			double n = getUnitaLocaliCompilate(campiObbligatori);
			
			
			//Prendo il codice catastale anagrafico del contribuente
			codiceCatastaleAnagrafico = (String) posizione.get("CodiceCatastale");
			
			//Se non è un unità locale anagrafica
			if(!isCodiceCatastale(codiceCatastaleAnagrafico) && (n==0))
				{
				provincia="  ";
				minimiProvinciali = (Vector)htMinimiProvinciali.get(provincia);
				}
			
			else if (isCodiceCatastale(codiceCatastaleAnagrafico) && (n==0))
				{
				provincia=getProvincia(codiceCatastaleAnagrafico);
				minimiProvinciali = (Vector)htMinimiProvinciali.get(provincia);
				}
			else if (n==1)
			{
				 //Prendo il primo unita locale dai dati della ditta
				
				codiceCatastaleQuadroB = (String) getStringValueQuadroMultiplo(campoComune, 0);
				
				//Ricavo la provincia associata al codicecatastale
				provincia = getProvincia(codiceCatastaleQuadroB);
				
				//Ricavo i minimi provinciali per la provincia
				minimiProvinciali = (Vector)htMinimiProvinciali.get(provincia);
				
			}
			/*
			 * SE IL CONTRIBUENTE HA DATI CATASTALI VALIDI E' COMPILATO IL QUADRO B E 
			 * QUINDI EFFETTUO IL CALCOLO DELLA MEDIA	
			 */
			
			
			
			else if (n > 0) {
				
					/*
					 * Ricavo il vector di minimi provinciali da cui
					 * prendere il nunmero di minimi, da cui creo l'array
					 */
				if (htMinimiProvinciali.get("  ") != null) { //file con solo minimo regionale
					minimiProvinciali = (Vector) htMinimiProvinciali.get("  ");
				} else { 										// file con minimo provinciali
					// The row length comes from the two-space row if present, otherwise from
					// whichever key the keySet yields first.
					minimiProvinciali = (Vector)htMinimiProvinciali.get( htMinimiProvinciali.keySet().toArray()[0] );
				}
				minimiProvincialiD = new double[minimiProvinciali.size()];
				double catastaliValidi = 0;
				
				
				//Ciclo i quadri del quadro B
				for (int i=0 ;i < n ; i++ )
				{
						codiceCatastaleQuadroB = (String) getStringValueQuadroMultiplo(campoComune, i);
					
						if (isCodiceCatastale(codiceCatastaleQuadroB)) {
							catastaliValidi ++;
							provincia = getProvincia(codiceCatastaleQuadroB);
							minimiProvinciali = (Vector)htMinimiProvinciali.get(provincia);

							//per ciascun elemento del vettore che contiene i minimi per la provincia specificata:
							for(int j=0; j<minimiProvincialiD.length ;j++){
								double el = Double.parseDouble((String)minimiProvinciali.get(j));
								minimiProvincialiD[j] += el;
							}
						}
				}

				//Trasformo la somma in media:
				for(int j=0; j<minimiProvincialiD.length ;j++)		
					minimiProvincialiD[j]/=catastaliValidi;
				
			}
			
			
			//Se non è stata calcolata la media converto i minimi della provincia trovata
			if(minimiProvincialiD == null)
			{
				minimiProvincialiD = new double[minimiProvinciali.size()];
				for(int j=0; j<minimiProvincialiD.length ;j++)		
					minimiProvincialiD[j] = Double.parseDouble((String)minimiProvinciali.get(j));
				return minimiProvincialiD;
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		return minimiProvincialiD;
	}
}
