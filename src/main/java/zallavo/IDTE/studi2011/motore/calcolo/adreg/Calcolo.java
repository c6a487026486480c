package zallavo.IDTE.studi2011.motore.calcolo.adreg;

import zallavo.IDTE.studi2011.libreria.gerico.GericoConstants;
import zallavo.IDTE.studi2011.libreria.io.LettoreRisorse;
import zallavo.IDTE.studi2011.libreria.io.SystemPath;
import zallavo.IDTE.studi2011.motore.calcolo.coerenza.Indice;
import zallavo.IDTE.studi2011.motore.calcolo.correttivi.CalcoloConRiduzione;
import zallavo.IDTE.studi2011.motore.calcolo.minimiCircondariali.MinimoCircondariale;
import zallavo.IDTE.studi2011.motore.calcolo.normalita.IndiceNE;
import zallavo.IDTE.studi2011.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2011.motore.modelEntity.CalcoloSet;
import java.io.BufferedReader;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import zallavo.IDTE.studi2011.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2011.libreria.gerico.UtilityGerico;
import zallavo.IDTE.studi2011.motore.calcolo.normalita.IndiceNormalitaNE;
import zallavo.IDTE.studi2011.v8e1moto.Motore;
import zallavo.IDTE.studi2011.libreria.gerico.CodiciRegionali;
import zallavo.IDTE.studi2011.motore.common.GestisciNaN;
import zallavo.IDTE.studi2011.motore.common.fsm.FSMMotoreCalcolo;
import zallavo.IDTE.studi2011.motore.common.fsm.StatoMotoreCalcolo;
import zallavo.IDTE.studi2011.v8e1moto.Esito;
import java.util.Enumeration;
import zallavo.IDTE.studi2011.libreria.gerico.quadropersonale.MattonePersonaleUtil;
import zallavo.IDTE.studi2011.motore.calcolo.coerenza.DuScorte;
import java.text.DecimalFormat;


/**
 * Base for the per-study calculations. The constructor runs the whole calculation, so overrides of
 * run, runProf and the hooks it calls execute before any subclass field initializers have run.
 */
public abstract class Calcolo implements ICalcolo, IEsito, GericoConstants {

	private boolean presenzaNaN = false;

	public boolean isPresenzaNaN() {
		return presenzaNaN;
	}

	private Hashtable valoriCampiSenzaAggi = null;

	private Hashtable<String, String[]> tabellaIndicatoriEconomici = new Hashtable<String, String[]>();

	public Hashtable getTabellaIndicatoriEconomici() {
		return tabellaIndicatoriEconomici;
	}

	private double ricavoDichiarato = Double.NaN;

	private double ricavoStimato = Double.NaN;

	private double ricavoMinimo = Double.NaN;


	private double aliquotaMedia = Double.NaN;

	public boolean quadroG = false;

	public int tipoReddito = 0;

	static final int UGUALE = 0;
	static final int MAGGIORE = 1;
	static final int MAGGIORE_UGUALE = 2;
	static final int MINORE = 3;
	static final int MINORE_UGUALE = 4;

	static final int A01 = 1;
	static final int A02 = 2;
	static final int A03 = 3;
	static final int A04 = 4;
	static final int A06 = 6;
	static final int A07 = 7;
	static final int A08 = 8;
	static final int A09 = 9;

	private boolean ivaForzata;

	private double ivaRicavoStimato = Double.NaN;

	private double ivaRicavoMinimo = Double.NaN;



	private boolean flagCongruo;

	private String[] probabilita;

	private Vector territorialita = new Vector();

	private Vector descrizioniTerritorialita = new Vector();

	public double[] clustersTerritoriali = null;

	public double[] clustersTerritorialiPerVentili = null;

	private Vector[] ponderazioneTerritoriale = new Vector[3];


	private Vector regressione = new Vector();

	private Vector descrizioniRegressione = new Vector();

	private Vector valoriCalcolatiRegressione;

	private Vector valoriCalcolatiAnalisiDiscriminante;

	private Indice[] indici;

	private boolean studioCoerente = true;

	private String fieldMessaggioAggi = new String();


	private String fieldMessaggioRicavi = new String();

	protected int clusterGen;

	protected int terrCoerenza;


	protected int [] arrayClusterTerr= null;

	protected Hashtable tabellaPrecisioneIndicatori = new Hashtable();

	private int precisione;

	protected Hashtable posizione;

	private CalcoloConRiduzione calcoloConRiduzione = null;

	private static Hashtable htRegione = null;

	private static Hashtable htProvincia = null;

	private static Hashtable htTerritorialitaComunale = new Hashtable();
	private static Hashtable htTerritorialitaProvinciale = new Hashtable();
	private static Hashtable htTerritorialitaRegionale = new Hashtable();

	protected static Object mutex = new Object();
	protected final int TERR_COMUNALE = 0;
	protected final int TERR_PROVINCIALE = 1;
	protected final int TERR_PROVINCIALE_2 = 2;
	protected final int TERR_REGIONALE = 3;

	private double maggiorRicavoTotale;

	private IndiceNE[] indiciNormalitaNE;

	private boolean visualizzaMessaggioAggi;


	public Calcolo(Hashtable posizione) {


		this.posizione = posizione;
		indiciNormalitaNE = new IndiceNE[0];
		visualizzaMessaggioAggi = false;
		if (posizione.get("TipRedd") != null) {
			tipoReddito = getTipoReddito();
		}


		// Models 01, 04 and 08 take the quadro G path through runProf. Every other model goes
		// through run, with or without the aggi adjustment.
		if (posizione.get("ModelloDichiarazione").equals("01")
				|| posizione.get("ModelloDichiarazione").equals("04")
				|| posizione.get("ModelloDichiarazione").equals("08")) {

			quadroG = true;
			runProf();

		} else {

			try {
				if (CalcoliUtili.getRicaviAggi(posizione) > 0.0 && aggiCalcolabili()) {

					// i campi originali vengono salvati, scorporati per il calcolo e poi ripristinati
					this.salvaCampiAggi();

					// This is the complement of the computed coefficient, for example 0.2 gives
					// 0.8.
					double coeff_sc =  1 - CalcoliUtili.calcolaCoefficente(posizione);
					try {
						scorporaValoriQuadroAF(coeff_sc);

						run();
					} finally {
						this.ricopriCampiAggi();
					}

				} else {

					// Aggi are declared but cannot be calculated, so the calculation runs on the
					// unadjusted fields and only a message flag is raised.
					if (CalcoliUtili.getRicaviAggi(posizione) > 0.0 && !aggiCalcolabili() ) {
						visualizzaMessaggioAggi = true;
					}

					run();

				}

			} catch (Exception e) {

				e.printStackTrace();
			}

		}

	}



	/**
	 * Returns 1 or 0 as a flag. The UK06U, TK19U and SK30U_VAR12 to VAR14 parameters give 0 as
	 * soon as any matching line reaches their threshold. The TK10U_VAR42 to VAR45 parameters are
	 * judged on the largest population found across all quadri. Unknown parameters, missing data
	 * and any exception give 1.
	 */
	public double LeggiPopTk(String nomeFile, String parametro) {

		String CodCat = new String("");

		int numeroAbitantiMax = -1;

		BufferedReader bin = null;
		try {
			int numeroQuadri = this.getNumeroQuadriMultipli();

			if(numeroQuadri == 0){
				numeroQuadri =1;
			}

			for(int i=0;i<numeroQuadri;i++){
				// The resource is reopened for each quadro because each pass reads it to the end.
				bin = new LettoreRisorse().leggiFileDaJar(SystemPath.GERICO_DATI + nomeFile);
				// The municipality code comes from B00101 of that quadro. If that is blank it
				// falls back to CodiceCatastale, and then to an empty string.
				CodCat = getStringValueQuadroMultiplo("B00101",i);
				if(CodCat == null || CodCat.trim().equalsIgnoreCase("") ){
					CodCat = getStringValue("CodiceCatastale");
				}
				if(CodCat==null){
					CodCat = "";
				}
				String comune = new String("");
				String provincia = new String("");
				int numeroAbitanti = 0;
				String codiceCatastale = new String("");

				// righe nel formato comune*provincia*abitanti[*codiceCatastale]
				String riga = bin.readLine();
				while(riga != null) {
					StringTokenizer strTok = new StringTokenizer(riga, "*");
					comune = strTok.nextToken().trim();
					provincia = strTok.nextToken().trim();
					numeroAbitanti = Integer.parseInt(strTok.nextToken().trim());
					// A line without the fourth field is compared against the code kept from the
					// last line that had one.
					if(strTok.hasMoreTokens()){
						codiceCatastale =   strTok.nextToken().trim();
					}

					if(CodCat.equalsIgnoreCase(codiceCatastale)){

						if(parametro.equalsIgnoreCase("UK06U")){
							if(numeroAbitanti>=50000){
								return 0;
							}
						}else if(parametro.equalsIgnoreCase("TK19U")){
							if(numeroAbitanti>=500){
								return 0;
							}
						}else if(parametro.equalsIgnoreCase("SK30U_VAR12")){
							if(numeroAbitanti>=1000){
								return 0;
							}
						}else if(parametro.equalsIgnoreCase("SK30U_VAR13")){
							if(numeroAbitanti>=5000){
								return 0;
							}
						}else if(parametro.equalsIgnoreCase("SK30U_VAR14")){
							if(numeroAbitanti>=10000){
								return 0;
							}
						}

						if(numeroAbitanti > numeroAbitantiMax){
							numeroAbitantiMax = numeroAbitanti;
						}
					}
					riga = bin.readLine();
				}
				bin.close();
			}
			// If nothing matched, the maximum stays -1. Then VAR45 gives 1 and VAR42 to VAR44 give
			// 0. For example, VAR43 gives 1 only for a maximum from 1001 to 4999.
			if(parametro.equalsIgnoreCase("TK10U_VAR42")){
				if(numeroAbitantiMax < 5001 || numeroAbitantiMax >= 10000 ){
					return 0;
				}
			}else if(parametro.equalsIgnoreCase("TK10U_VAR43")){
				if(numeroAbitantiMax < 1001 || numeroAbitantiMax >= 5000 ){
					return 0;
				}
			}else if(parametro.equalsIgnoreCase("TK10U_VAR44")){
				if(numeroAbitantiMax < 501 || numeroAbitantiMax >= 1000 ){
					return 0;
				}
			}else if(parametro.equalsIgnoreCase("TK10U_VAR45")){
				if(numeroAbitantiMax >= 500 ){
					return 0;
				}
			}

			return 1;
		} catch (IOException ex) {
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 1;
		} finally {
			// Closes the reader left open by an early return or a line that fails to parse.
			try { if (bin != null) bin.close(); } catch (IOException e) { }
		}

	}




	/**
	 * Returns the largest population among lines matching the municipality code of any quadro.
	 * Returns -1 when no line matches or when an error occurs before a match.
	 */
	public double leggiPopTk(String nomeFile) {

		String CodCat = new String("");

		int numeroAbitantiMax = -1;

		BufferedReader bin = null;
		try {
			int numeroQuadri = this.getNumeroQuadriMultipli();

			if(numeroQuadri == 0){
				numeroQuadri =1;
			}

			for(int i=0;i<numeroQuadri;i++){
				bin = new LettoreRisorse().leggiFileDaJar(SystemPath.GERICO_DATI + nomeFile);
				CodCat = getStringValueQuadroMultiplo("B00101",i);
				if(CodCat == null || CodCat.trim().equalsIgnoreCase("") ){
					CodCat = getStringValue("CodiceCatastale");
				}
				if(CodCat==null){
					CodCat = "";
				}
				String comune = new String("");
				String provincia = new String("");
				int numeroAbitanti = 0;
				String codiceCatastale = new String("");

				String riga = bin.readLine();
				while(riga != null) {
					StringTokenizer strTok = new StringTokenizer(riga, "*");
					comune = strTok.nextToken().trim();
					provincia = strTok.nextToken().trim();
					numeroAbitanti = Integer.parseInt(strTok.nextToken().trim());
					if(strTok.hasMoreTokens()){
						codiceCatastale =   strTok.nextToken().trim();
					}

					if(CodCat.equalsIgnoreCase(codiceCatastale)){

						if(numeroAbitanti > numeroAbitantiMax){
							numeroAbitantiMax = numeroAbitanti;
						}
					}
					riga = bin.readLine();
				}
				bin.close();
			}

			return numeroAbitantiMax;
		} catch (IOException ex) {
			return numeroAbitantiMax;
		} catch (Exception e) {
			e.printStackTrace();
			return numeroAbitantiMax;
		} finally {
			try { if (bin != null) bin.close(); } catch (IOException e) { }
		}

	}



	/**
	 * Characters 1 to 3 of each field name are the row number. Each row's 01 field holds a code
	 * and its 02 field holds a value. The method sums the 02 values of rows whose code equals the
	 * given one. For example, F01201 to F01501 covers rows 12 to 15, and F01302 is added when
	 * F01301 equals the code.
	 */
	public double calcolaValoriPercentualiDiUnCodice(String campoDa, String campoA, double codice) throws Exception {

		double risultato = 0.0;

		Integer in = new Integer(campoDa.substring(1,4));
		Integer fi = new Integer(campoA.substring(1,4));
		String quadro = campoDa.substring(0,1);

		int  inizio = in.intValue();
		int fine  = fi.intValue();

		String codiceCostruito = "";
		int i = 0;
		for(i=inizio;i<=fine;i++){
			// The row is zero-padded to three digits, so 7 becomes 007 and 42 becomes 042.
			if(i<10){
				codiceCostruito = quadro +  "00" +i + "01";
			}
			if(i >9 ){
				codiceCostruito = quadro +  "0" +i + "01";
			}
			if(i >99 ){
				codiceCostruito = quadro +  i + "01";
			}

			double appoggio = this.getDoubleValue(codiceCostruito);

			if(appoggio == codice){

				if(i<10){
					risultato = risultato + this.getDoubleValue(quadro +  "00" +i + "02");
				}
				if(i >9 ){
					risultato = risultato +  this.getDoubleValue(quadro + "0" +i + "02");
				}

				if(i >99 ){
					risultato = risultato +   	this.getDoubleValue(quadro + i + "02");
				}
			}
		}
		return risultato;
	}

	/**
	 * Each line has the form key*value*value... The values are kept as tokens, and a repeated key
	 * replaces the earlier line. On error the method returns the lines read so far.
	 */
	public Hashtable leggiMinimiProv(String nomeFile) {

		Hashtable ht = new Hashtable();

		try {

			Vector righeFile = (Vector)CalcoloSet.leggi(nomeFile);

			for(int i=0;i<righeFile.size(); i++){


				String riga = (String)righeFile.get(i);
				StringTokenizer strTok = new StringTokenizer(riga, "*");
				String chiaveProvincia = strTok.nextToken();

				Vector minimiProvinciali = new Vector();
				while(strTok.hasMoreTokens()) {
					minimiProvinciali.add(strTok.nextElement());
				}

				ht.put(chiaveProvincia, minimiProvinciali);


			}
			return ht;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return ht;
	}

	/**
	 * Builds one entry per multiple quadro from the study's minimicircondariali file. A quadro is
	 * looked up only if at least one mandatory field holds something other than blank, 0 or 0.0.
	 */
	protected Vector<MinimoCircondariale> getVettoreMinimiCircondariali(String campoComuneQB , String[] campiObbligatori,boolean anagrafico) {


		MinimoCircondariale minimo = null;

		Vector<String> righeFile = new Vector<String>();
		String codiceStudio = getCodiceStudio().toLowerCase();

		StringBuilder sbFilePath = new StringBuilder();
		sbFilePath.append(SystemPath.GERICO_DATI);
		sbFilePath.append(codiceStudio);
		sbFilePath.append(SystemPath.FILE_SEPARATOR_JAR);
		sbFilePath.append(codiceStudio);
		sbFilePath.append("minimicircondariali.txt");

		righeFile = CalcoloSet.leggi(sbFilePath.toString());

		// la prima riga contiene i nomi degli attributi dopo codice comune e circondario
		Vector<String> campiPrimaRiga = new Vector<String> ();

		// The first two header columns are the municipality code and circondario, so only the
		// remaining names map to setters.
		StringTokenizer stFile = new StringTokenizer(righeFile.get(0), "*");
		stFile.nextToken();
		stFile.nextToken();
		while(stFile.hasMoreTokens()){
			campiPrimaRiga.add(stFile.nextToken());
		}

		Vector<MinimoCircondariale> vettoreMinimi = new Vector<MinimoCircondariale>();
		try {

			StringBuffer sbClassName = new StringBuffer("zallavo.IDTE.studi2011.motore.calcolo.minimiCircondariali");
			sbClassName.append(".MinimoCircondariale");
			sbClassName.append(getCodiceStudio().toUpperCase());

			// The implementation class is the study code in upper case appended to
			// MinimoCircondariale.
			Class c = Class.forName(sbClassName.toString());
			String circondario;

			for(int i=0;i<this.getNumeroQuadriMultipli();i++) {

				// Each quadro starts without a minimo, so one left empty or without a matching row
				// gets null rather than the previous quadro's entry.
				minimo = null;
				boolean compilato = false;
				for(int j=0;j<campiObbligatori.length;j++) {


					String valore = (getStringValueQuadroMultiplo(campiObbligatori[j],i) == null) ? "0.0" : getStringValueQuadroMultiplo(campiObbligatori[j],i).trim();

					if (valore.equals("0.0")) {
						valore = "0";
					}
					if (!valore.trim().equals("") && !valore.equals("0")) {
						compilato = true;
					}
				}

				if(compilato) {
					for(String riga: righeFile){

						StringTokenizer st = new StringTokenizer(riga,"*");
						String codCat = st.nextToken();

						if(codCat.equals(getStringValueQuadroMultiplo(campoComuneQB,i))){
							circondario = st.nextToken();

							Constructor co = c.getConstructor();
							minimo = (MinimoCircondariale)co.newInstance();
							minimo.setCircondario(circondario);

							// ogni colonna viene impostata tramite il setter dell'attributo omonimo
							int count=0;
							while(st.hasMoreTokens()){
								double coeff = 0.0;
								try {
									// An unparseable column is set as 0.0 rather than skipped, so
									// column positions stay aligned with the header names.
									coeff = Double.parseDouble(st.nextToken());
								} catch (NumberFormatException e) {
								}
								String nomeAttributo = (campiPrimaRiga.get(count));
								// A header such as VALORE_A becomes setValore_a, and it must take
								// a single double parameter.
								nomeAttributo = nomeAttributo.substring(0,1).toUpperCase() + nomeAttributo.substring(1).toLowerCase();
								String nomeMetodo = "set" + nomeAttributo;
								Method metodo = c.getDeclaredMethod(nomeMetodo, new Class[]{double.class});
								metodo.invoke(minimo, new Object[]{new Double(coeff)});
								count++;
							}

							break;
						}

					}

				}
				vettoreMinimi.add(minimo);

			}
			// The fallback from the single CodiceCatastale field applies only when no quadro
			// produced an entry.
			if(anagrafico){
				if(vettoreMinimi.size()==0 && vettoreMinimi.size() ==0 ){
					vettoreMinimi.add(getMinimoCircondariale("CodiceCatastale"));
				}

			}

		} catch (Exception e) { e.printStackTrace();}

		return vettoreMinimi;
	}

	/**
	 * Returns null when no line matches the municipality code or when reading or reflection fails.
	 */
	protected MinimoCircondariale getMinimoCircondariale(String campoComune) {

		MinimoCircondariale minimo = null;

		Vector<String> righeFile = new Vector<String>();
		String codiceStudio = getCodiceStudio().toLowerCase();

		StringBuilder sbFilePath = new StringBuilder();
		sbFilePath.append(SystemPath.GERICO_DATI);
		sbFilePath.append(codiceStudio);
		sbFilePath.append(SystemPath.FILE_SEPARATOR_JAR);
		sbFilePath.append(codiceStudio);
		sbFilePath.append("minimicircondariali.txt");

		righeFile = CalcoloSet.leggi(sbFilePath.toString());

		Vector<String> campiPrimaRiga = new Vector<String> ();

		StringTokenizer stFile = new StringTokenizer(righeFile.get(0), "*");
		stFile.nextToken();
		stFile.nextToken();
		while(stFile.hasMoreTokens()){
			campiPrimaRiga.add(stFile.nextToken());
		}


		try {

			StringBuffer sbClassName = new StringBuffer("zallavo.IDTE.studi2011.motore.calcolo.minimiCircondariali");
			sbClassName.append(".MinimoCircondariale");
			sbClassName.append(getCodiceStudio().toUpperCase());

			Class c = Class.forName(sbClassName.toString());
			String circondario;

			for(String riga: righeFile){
				StringTokenizer st = new StringTokenizer(riga,"*");
				String codCat = st.nextToken();

				if(codCat.equals(getStringValue(campoComune))){
					circondario = st.nextToken();
					Constructor co = c.getConstructor();
					minimo = (MinimoCircondariale)co.newInstance();
					minimo.setCircondario(circondario);

					int count=0;
					while(st.hasMoreTokens()){
						double coeff = 0.0;
						try {
							coeff = Double.parseDouble(st.nextToken());
						} catch (NumberFormatException e) {
						}
						String nomeAttributo = (campiPrimaRiga.get(count));
						nomeAttributo = nomeAttributo.substring(0,1).toUpperCase() + nomeAttributo.substring(1).toLowerCase();
						String nomeMetodo = "set" + nomeAttributo;
						Method metodo = c.getDeclaredMethod(nomeMetodo, new Class[]{double.class});
						metodo.invoke(minimo, new Object[]{new Double(coeff)});
						count++;
					}

					break;
				}
			}

		} catch (Exception ce) { ce.printStackTrace();}

		return minimo;
	}

	public double getSommaUnitaLocaliTerritoriale(String file, String campo, int ter1, int ter2) {
		// Defaults the municipality field to B00101.
		return this.getSommaUnitaLocaliTerritoriale(file, "B00101", campo, ter1, ter2);
	}


    /*
 * Base for territorial cluster lookups over the multiple quadri (QM) of a declaration. Clusters
 * are numbered from 1, and a lookup result of -1 is read as "not determined". The level codes
 * passed to getClusterTerritoriale are 0 for comune, 1 for provincia and 3 for regione, as
 * getClusterAnagrafico shows, and 2 is used with a province code.
 */

	
    /**
     * Sums campo over the units whose comune cluster is ter1 or ter2. Units in clusters 1, 2, 1
     * with values 10, 20, 30 and ter1=1, ter2=4 give 40. Any exception returns the sum gathered up
     * to that point.
     */
    protected double getSommaUnitaLocaliTerritoriale(String file, String codiceComuneQM, String campo, int ter1, int ter2) {
        int cluster;
        double somma = 0;

        try {

            int app = 0;
            int numQuadriEsistenti = this.getNumeroQuadriMultipli();
            
            // NON CI SONO QM COMPILATI 
            if (numQuadriEsistenti == 0.0) 
                return 0;
            
            // C'E' UN SOLO  QM COMPILATO 
            if (numQuadriEsistenti == 1) 
            {
            	// Same result the loop below would give for one unit.
            	app = this.getClusterTerritoriale(file, this.getStringValueQuadroMultiplo(codiceComuneQM,0), TERR_COMUNALE);
            	if (app == ter1 || app == ter2)
            		return this.getDoubleValueQuadroMultiplo(campo,0);
            	else
            		return 0;
            }
            
            // PIU' DI UN QM COMPILATO
            if (numQuadriEsistenti > 1)
            {
             
                for (int i = 0; i < numQuadriEsistenti; i++) 
                {
                    cluster = this.getClusterTerritoriale(file, this.getStringValueQuadroMultiplo(codiceComuneQM,i), TERR_COMUNALE);
                    if (cluster == ter1 || cluster == ter2)
                        somma += this.getDoubleValueQuadroMultiplo(campo, i);
                }
                return somma;
            }
            
        }catch (Exception e) {}
        
        return somma;
    }

    
    /**
     * Share of compiled units falling in cluster ter1 or ter2. With counts {2,0,1,...}, ter1=1,
     * ter2=3 and 3 compiled units the result is (2+1)/3 = 1.0. ter1 and ter2 are 1-based, and
     * indexing happens outside the try, so an out-of-range value throws to the caller.
     */
    public double getLocaliTerritorConCluster(String file, String[] campo, int ter1, int ter2) {
        double []cluTerr = this.getClustersTerritoriali(file, campo, false, false);
        double unitaPar1 = cluTerr[ter1-1];
        double unitaPar2 = cluTerr[ter2-1];

        try {
            double numTotale = this.getUnitaLocaliCompilate(campo);
            // Double division, so a total of zero gives NaN or Infinity rather than an exception.
            // The catch only covers failures of getUnitaLocaliCompilate.
            return (unitaPar1+unitaPar2)/numTotale;
            
        }catch (Exception e) {return 0;}
        
    }

    /**
     * 
     * @param file
     *            di clustering
     * @param tipoTer
     *            comunale, provinciale, regionale
     * @return il cluster territoriale dell'anagrafica, 0 se non determinato
     */
    public int getClusterAnagrafico(String file, String tipoTer) {
        try {
            // An unrecognised tipoTer leaves -1, and so does a lookup that found nothing; both end
            // in 0. A null tipoTer throws inside the try, is logged, and also gives 0.
            int cluster = -1;
            if (tipoTer.equalsIgnoreCase("comunale"))
                cluster = this.getClusterTerritoriale(file, this.getStringValue("CodiceCatastale"), TERR_COMUNALE);

            if (tipoTer.equalsIgnoreCase("provinciale"))
                cluster = this.getClusterTerritoriale(file, this.getStringValue("CodiceCatastale"), TERR_PROVINCIALE);
            
            if (tipoTer.equalsIgnoreCase("regionale"))
                cluster = this.getClusterTerritoriale(file, this.getStringValue("CodiceCatastale"), TERR_REGIONALE);
            
            if (cluster != -1)
                return cluster;
            
        }
        catch (Exception e) {
            MetodiUtili.logEccezioni(e);
        }
        return 0;
    }

    protected int getCluster(String file, String[] campi, boolean anagrafica, boolean provincia, int ter1, int ter2) {
        // B00101 is the default QM field holding the comune code.
        return this.getCluster(file, "B00101", campi, anagrafica, provincia, ter1, ter2);
    }

    /**
     * A unit is valid when at least one of campi is neither blank nor zero. With no valid units,
     * anagrafica selects the registry comune; otherwise the result is 0. One valid unit gives its
     * own cluster. Several valid units give the first one's cluster only if every other unit
     * matches it, or both lie in {ter1, ter2}; otherwise 0.
     */
    protected int getCluster(String file, String codiceComuneQM, String[] campi, boolean anagrafica, boolean provincia, int ter1, int ter2) {

        try {
            int numQuadriEsistenti = this.getNumeroQuadriMultipli();
            int numQuadriValidi = 0;
            Vector indiciQuadriValidi = new Vector();

            for (int i = 0; i < numQuadriEsistenti; i++) {
                int j = 0;
                for (int k = 0; k < campi.length; k++) {
                    String valore = this.getStringValueQuadroMultiplo(campi[k], i).toString();
                    // A numeric zero rendered as "0.0" must count as empty, like "0".
                    if (valore.equals("0.0"))
                        valore = "0";
                    if (!valore.trim().equals("") && !valore.equals("0"))
                        j++;
                }
                if (j != 0) {
                    numQuadriValidi++;
                    indiciQuadriValidi.addElement(new Integer(i));
                }
            }

            // When anagrafica is false and nothing is valid, every branch below is skipped and 0
            // is returned.
            if ((numQuadriEsistenti == 0 || numQuadriValidi == 0) && anagrafica) {
                if (provincia) {
                    int ret = this.getClusterTerritoriale(file, this.getStringValue("CodiceCatastale"), TERR_PROVINCIALE);
                    if (ret == -1)
                        return 0;
                    else
                        return ret;
                } else if (this.getStringValue("CodiceCatastale").trim().equals(""))
                    return 0;
                else
                    return this.getClusterTerritoriale(file, this.getStringValue("CodiceCatastale"), TERR_COMUNALE);
            }

            else if (indiciQuadriValidi.size() == 1) {
                // Only the provincial lookup maps -1 to 0; the comune lookup result is returned as
                // it is.
                if (provincia) {
                    int ret = this.getClusterTerritoriale(file, this.getStringValueQuadroMultiplo(codiceComuneQM, ((Integer) indiciQuadriValidi.elementAt(0)).intValue()), TERR_PROVINCIALE);
                    if (ret == -1)
                        return 0;
                    else
                        return ret;
                } else
                    return this.getClusterTerritoriale(file, this.getStringValueQuadroMultiplo(codiceComuneQM, ((Integer) indiciQuadriValidi.elementAt(0)).intValue()), TERR_COMUNALE);
            }

            else if (indiciQuadriValidi.size() > 1) {
                int cluster, app = 0;
                if (provincia) {
                    cluster = this.getClusterTerritoriale(file, this.getStringValueQuadroMultiplo(codiceComuneQM, ((Integer) indiciQuadriValidi.elementAt(0)).intValue()), TERR_PROVINCIALE);
                    if (cluster == -1)
                        cluster = 0;
                } else
                    cluster = this.getClusterTerritoriale(file, this.getStringValueQuadroMultiplo(codiceComuneQM, ((Integer) indiciQuadriValidi.elementAt(0)).intValue()), TERR_COMUNALE);

                for (int i = 1; i < numQuadriValidi; i++) {
                    if (provincia) {
                        app = this.getClusterTerritoriale(file, this.getStringValueQuadroMultiplo(codiceComuneQM, ((Integer) indiciQuadriValidi.elementAt(i)).intValue()), TERR_PROVINCIALE);
                        if (app == -1)
                            app = 0;
                    } else
                        app = this.getClusterTerritoriale(file, this.getStringValueQuadroMultiplo(codiceComuneQM, ((Integer) indiciQuadriValidi.elementAt(i)).intValue()), TERR_COMUNALE);
                    // Each unit is compared with the first one only. First cluster 2 with ter1=2,
                    // ter2=3: another unit in 3 passes and 2 is returned; a unit in 4 gives 0.
                    if (cluster != app && !((app == ter1 || app == ter2) && (cluster == ter1 || cluster == ter2)))
                        return 0;

                }
                return cluster;
            } else
                return 0;
        }
        catch (Exception e) {
            MetodiUtili.logEccezioni(e);
            return 0;
        }
    }

    protected int getCluster(String file, String[] campi, boolean anagrafica, boolean provincia) {
        return this.getCluster(file, "B00101", campi, anagrafica, provincia);
    }

    /**
     * Stricter form: every valid unit must share exactly the cluster of the first, with no
     * ter1/ter2 tolerance.
     */
    protected int getCluster(String file, String codiceComuneQM, String[] campi, boolean anagrafica, boolean provincia) {

        try {
            int numQuadriEsistenti = this.getNumeroQuadriMultipli();
            int numQuadriValidi = 0;
            Vector indiciQuadriValidi = new Vector();

            for (int i = 0; i < numQuadriEsistenti; i++) {
                int j = 0;
                for (int k = 0; k < campi.length; k++) {
                    String valore = this.getStringValueQuadroMultiplo(campi[k], i).toString();
                    if (valore.equals("0.0"))
                        valore = "0";
                    if (!valore.trim().equals("") && !valore.equals("0"))
                        j++;
                    if (j != 0) {
                        numQuadriValidi++;
                        indiciQuadriValidi.addElement(new Integer(i));
                    }
                }
            }

            if ((numQuadriEsistenti == 0 || numQuadriValidi == 0) && anagrafica) {
                if (provincia) {
                    int ret = this.getClusterTerritoriale(file, this.getStringValue("CodiceCatastale"), TERR_PROVINCIALE);
                    if (ret == -1)
                        return 0;
                    else
                        return ret;
                } else if (this.getStringValue("CodiceCatastale").trim().equals(""))
                    return 0;
                else
                    return this.getClusterTerritoriale(file, this.getStringValue("CodiceCatastale"), TERR_COMUNALE);
            }

            else if (indiciQuadriValidi.size() == 1) {
                if (provincia) {
                    int ret = this.getClusterTerritoriale(file, this.getStringValueQuadroMultiplo(codiceComuneQM, ((Integer) indiciQuadriValidi.elementAt(0)).intValue()), TERR_PROVINCIALE);
                    if (ret == -1)
                        return 0;
                    else
                        return ret;
                } else
                    return this.getClusterTerritoriale(file, this.getStringValueQuadroMultiplo(codiceComuneQM, ((Integer) indiciQuadriValidi.elementAt(0)).intValue()), TERR_COMUNALE);
            }

            else if (indiciQuadriValidi.size() > 1) {
                int cluster, app = 0;
                if (provincia) {
                    cluster = this.getClusterTerritoriale(file, this.getStringValueQuadroMultiplo(codiceComuneQM, ((Integer) indiciQuadriValidi.elementAt(0)).intValue()), TERR_PROVINCIALE);
                    if (cluster == -1)
                        cluster = 0;
                } else
                    cluster = this.getClusterTerritoriale(file, this.getStringValueQuadroMultiplo(codiceComuneQM, ((Integer) indiciQuadriValidi.elementAt(0)).intValue()), TERR_COMUNALE);

                for (int i = 1; i < numQuadriValidi; i++) {
                    if (provincia) {
                        app = this.getClusterTerritoriale(file, this.getStringValueQuadroMultiplo(codiceComuneQM, ((Integer) indiciQuadriValidi.elementAt(i)).intValue()), TERR_PROVINCIALE);
                        if (app == -1)
                            app = 0;
                    } else
                        app = this.getClusterTerritoriale(file, this.getStringValueQuadroMultiplo(codiceComuneQM, ((Integer) indiciQuadriValidi.elementAt(i)).intValue()), TERR_COMUNALE);
                    if (cluster != app)
                        return 0;

                }
                return cluster;
            } else
                return 0;
        }
        catch (Exception e) {
            MetodiUtili.logEccezioni(e);
            return 0;
        }
    }

    protected int getClusterSingolaUnitaLocale(String file, String[] campi, boolean anagrafica, boolean provincia) {
        return this.getClusterSingolaUnitaLocale(file, "B00101", campi, anagrafica, provincia);
    }

    /**
     * Tests the single unit at index multiplo. The registry comune is used only when all campi are
     * empty and anagrafica is set. Otherwise the comune field of that same unit is looked up, even
     * when its campi are empty.
     */
    public int getClusterSingolaUnitaLocalePerVentili(String file, String comune, String[] campi, int multiplo, boolean anagrafica, boolean provincia) {
        try {
            int j = 0;
            for (int k = 0; k < campi.length; k++) {
                String valore = this.getStringValueQuadroMultiplo(campi[k], multiplo);
                if (valore.equals("0.0"))
                    valore = "0";
                if (!valore.trim().equals("") && !valore.equals("0"))
                    j++;
            }

            if (j == 0 && anagrafica) {
                if (provincia) {
                    int ret = this.getClusterTerritoriale(file, this.getStringValue("CodiceCatastale"), TERR_PROVINCIALE);
                    if (ret == -1)
                        return 0;
                    else
                        return ret;
                } else if (this.getStringValue("CodiceCatastale").trim().equals(""))
                    return 0;
                else
                    return this.getClusterTerritoriale(file, this.getStringValue("CodiceCatastale"), TERR_COMUNALE);
            } else {
                if (provincia) {
                    int ret = this.getClusterTerritoriale(file, this.getStringValueQuadroMultiplo(comune, multiplo), TERR_PROVINCIALE);
                    if (ret == -1)
                        return 0;
                    else
                        return ret;
                } else
                    return this.getClusterTerritoriale(file, this.getStringValueQuadroMultiplo(comune, multiplo), TERR_COMUNALE);
            }

        }
        catch (Exception e) {
            MetodiUtili.logEccezioni(e);
            return 0;
        }
    }

    /**
     * Reads campi and codiceComuneQM through getStringValue, not from a QM instance.
     */
    protected int getClusterSingolaUnitaLocale(String file, String codiceComuneQM, String[] campi, boolean anagrafica, boolean provincia) {
        try {
            int j = 0;
            for (int k = 0; k < campi.length; k++) {
                String valore = this.getStringValue(campi[k]).toString();
                if (valore.equals("0.0"))
                    valore = "0";
                if (!valore.trim().equals("") && !valore.equals("0"))
                    j++;
            }

            if (j == 0 && anagrafica) {
                if (provincia) {
                    int ret = this.getClusterTerritoriale(file, this.getStringValue("CodiceCatastale"), TERR_PROVINCIALE);
                    if (ret == -1)
                        return 0;
                    else
                        return ret;
                } else if (this.getStringValue("CodiceCatastale").trim().equals(""))
                    return 0;
                else
                    return this.getClusterTerritoriale(file, this.getStringValue("CodiceCatastale"), TERR_COMUNALE);
            } else {
                if (provincia) {
                    int ret = this.getClusterTerritoriale(file, this.getStringValue(codiceComuneQM), TERR_PROVINCIALE);
                    if (ret == -1)
                        return 0;
                    else
                        return ret;
                } else
                    return this.getClusterTerritoriale(file, this.getStringValue(codiceComuneQM), TERR_COMUNALE);
            }

        }
        catch (Exception e) {
            MetodiUtili.logEccezioni(e);
            return 0;
        }
    }

    protected double[] getClustersTerritoriali(String file, String[] campi, boolean anagrafica, boolean provincia) {
        // B00101 is the default QM field holding the comune code.
        return this.getClustersTerritoriali(file, "B00101", campi, anagrafica, provincia);
    }

    /**
     * 
     * @param file
     *            di clustering
     * @param codiceProvinciaQM
     *            nome del campo che contiene il codice della provincia in un QM
     * @param campi
     *            campi da verificare che non siano vuoti in ciascuna le
     * @param anagrafica
     *            in caso non ci siano le locali compilate indica se distribuire il contatore sulla cella in base alla provincia secondo l'anagrafica
     * @return il cluster territoriale di ogni unita locale compilata
     */
    public double[] getClustersTerritorialiProvinciali(String file, String codiceProvinciaQM, String[] campi, boolean anagrafica) {
        boolean unitaLocaliCompilate = false; // serve per sapere che non ce ne sono neanche una compilata e quindi dover utilizzare l'anagrafica
        // Files not listed below keep 5 cells. Cells are indexed clusterGen - 1, so a lookup
        // returning 0, -1 or a value beyond the size throws. The exception is caught and the
        // counts made so far are kept.
        double[] _clustersTerritoriali = new double[5];
        try {
            String Provn = "";
            int numQ = 0;
            int v = 0;
            numQ = this.getNumeroQuadriMultipli(); // Numero di QM presenti

            // Each size has to cover the highest cluster number the file can return. legno.txt has
            // 4 cells here against 33 in getClustersTerritoriali.
            if (file.equals("abbigl.txt"))
                _clustersTerritoriali = new double[9];
            else if (file.equals("ceramica.txt") || file.equals("sm21ter.txt") || file.equals("commreg.txt"))
                _clustersTerritoriali = new double[6];
            else if (file.equals("comtr.txt") || file.equals("sd08ter.txt"))
                _clustersTerritoriali = new double[7];
            else if (file.equals("gentr.txt") || file.equals("mobili.txt") || file.equals("sd33uter.txt") || file.equals("sg50treg.txt") || file.equals("sgprovtr.txt") || file.equals("traspro.txt"))
                _clustersTerritoriali = new double[5];
            else if (file.equals("legno.txt") || file.equals("sd28uter.txt"))
                _clustersTerritoriali = new double[4];
            else if (file.equals("sd20uter.txt"))
                _clustersTerritoriali = new double[8];
            else if (file.equals("sd32uter.txt"))
                _clustersTerritoriali = new double[12];

            for (int i = 0; i < numQ; i++) {
                Provn = this.getStringValueQuadroMultiplo(codiceProvinciaQM, i);    // CODICE PROVINCIA

                v = 0;  // v servirà per capire se il QM preso in esame è compilato o no
                // Here only blank values count as empty, so "0" marks a unit as compiled, unlike
                // in getClustersTerritoriali.
                for (int k = 0; k < campi.length; k++) {

                    String valore = this.getStringValueQuadroMultiplo(campi[k], i).trim();

                    if (!valore.trim().equals(""))
                        v++;
                }

                if (!Provn.trim().equals("") && v != 0) // Se provincia e almeno un valore non vuoto allora faccio
                {
                    unitaLocaliCompilate = true;

                    // Level 2 is looked up with a province code, not a catastale code.
                    clusterGen = this.getClusterTerritoriale(file, Provn, TERR_PROVINCIALE_2);   // Prendo il cluster della provincia

                    _clustersTerritoriali[clusterGen - 1]++;
                }
            }

            if (unitaLocaliCompilate == false && anagrafica) {
                Provn = this.getStringValue("CodiceCatastale");

                if (!Provn.trim().equals("")) {
                    // The registry holds a catastale code, so it is turned into a province before
                    // the level-2 lookup.
                    Provn = this.getProvincia(Provn);
                    clusterGen = this.getClusterTerritoriale(file, Provn, TERR_PROVINCIALE_2);
                    _clustersTerritoriali[clusterGen - 1]++;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        
        // Assigned even after an exception, so the shared field may hold partial counts.
        this.clustersTerritorialiPerVentili = _clustersTerritoriali;
        return _clustersTerritoriali;
    }

    /**
     * 
     * @param file
     *            di clustering
     * @param codiceComuneQM
     *            nome del campo che contiene il codice catastale in un QM
     * @param campi
     *            campi da verificare che non siano vuoti in ciascuna le
     * @param anagrafica
     *            in caso non ci siano le locali compilate indica se distribuire il contatore sulla cella in base al comune secondo l'anagrafica
     * @param provincia
     *            se utilizare codici catastali provinciali
     * @return il cluster territoriale di ogni unita locale compilata
     */
    public double[] getClustersTerritoriali(String file, String codiceComuneQM, String[] campi, boolean anagrafica, boolean provincia) {
        boolean unitaLocaliCompilate = false; // serve per sapere che non ce ne sono neanche una compilata e quindi dover utilizzare l'anagrafica
        boolean regionale=false;
        double[] _clustersTerritoriali = new double[5];

        try {
            String Comn = "";
            int numQ = 0;
            // Local variable: the clusterGen field keeps its previous value.
            int clusterGen = 0;
            int v = 0;
            numQ = this.getNumeroQuadriMultipli(); // Numero di QM presenti

            if (file.equals("abbigl.txt"))
                _clustersTerritoriali = new double[9];
            else if (file.equals("ceramica.txt") || file.equals("sm21ter.txt") || file.equals("commreg.txt"))
                _clustersTerritoriali = new double[6];
            else if (file.equals("comtr.txt") || file.equals("sd08ter.txt"))
                _clustersTerritoriali = new double[7];
            else if (file.equals("gentr.txt") || file.equals("mobili.txt") || file.equals("sd33uter.txt") || file.equals("sg50treg.txt") || file.equals("sgprovtr.txt") || file.equals("traspro.txt"))
                _clustersTerritoriali = new double[5];
            else if (file.equals("legno.txt"))
                _clustersTerritoriali = new double[33];
            else if (file.equals("sd28uter.txt"))
                _clustersTerritoriali = new double[4];
            else if (file.equals("sd20uter.txt"))
                _clustersTerritoriali = new double[8];
            else if (file.equals("sd32uter.txt"))
                _clustersTerritoriali = new double[12];

            // Regional lookup for these two files, though provincia still takes precedence when
            // both apply.
            if(file.equalsIgnoreCase("commreg.txt") || file.equalsIgnoreCase("sg50treg.txt"))
                regionale=true;
            
            for (int i = 0; i < numQ; i++) {
                Comn = this.getStringValueQuadroMultiplo(codiceComuneQM, i);    // CODICE CATASTALE COMUNE

                v = 0;  // v servirà per capire se il QM preso in esame è compilato o no
                for (int k = 0; k < campi.length; k++) {
                    
                    // A null value is treated as zero, which makes the field count as empty.
                    String valore = (this.getStringValueQuadroMultiplo(campi[k], i)==null)?"0.0":this.getStringValueQuadroMultiplo(campi[k], i).trim();
                    if (valore.equals("0.0"))
                        valore = "0";
                    if (!valore.trim().equals("") && !valore.equals("0"))
                        v++;
                }

                // A unit counts only if it has a comune code as well as a non-zero value.
                if (Comn!=null && !Comn.trim().equals("") && v != 0) // Se comune e almeno un valore non vuoto allora faccio
                {
                    unitaLocaliCompilate = true;
                    if (provincia)
                        clusterGen = this.getClusterTerritoriale(file, Comn, TERR_PROVINCIALE);   // Prendo il cluster della provincia
                    else if (regionale)
                        clusterGen = this.getClusterTerritoriale(file, Comn,TERR_REGIONALE);
                    else
                        clusterGen = this.getClusterTerritoriale(file, Comn, TERR_COMUNALE); // Prendo il cluster del comune

                    _clustersTerritoriali[clusterGen - 1]++;
                }
            }

            // The registry fallback adds at most one count, and only when no unit was counted.
            if (unitaLocaliCompilate == false && anagrafica) {
                Comn = this.getStringValue("CodiceCatastale");

                if (Comn!=null && !Comn.trim().equals("")) {
                    if (provincia)
                        clusterGen = this.getClusterTerritoriale(file, Comn, TERR_PROVINCIALE);
                    else if(regionale)
                        clusterGen = this.getClusterTerritoriale(file, Comn, TERR_REGIONALE);
                    else
                        clusterGen = this.getClusterTerritoriale(file, Comn, TERR_COMUNALE);
                    _clustersTerritoriali[clusterGen - 1]++;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        
        this.clustersTerritorialiPerVentili = _clustersTerritoriali;
        return _clustersTerritoriali;
    }

    /*
 * Values live in posizione keyed by cell code. A multiple-frame (QM) cell is keyed by the field
 * code plus a two-digit, 1-based unit index (see getStringValueQuadroMultiplo). Every helper below
 * reads only this table.
 */


    /**
	 * Cluster Territoriali
	 * @param file File interessato
	 * @param codiceComuneQM Codice quadro multiplo
	 * @param campi campi da controllare
	 * @param tipo provinciale, regionale, comunale
	 * @return int[] con CLUSTER[0]=cluster provinciale/regionale/comunale CLUSTERS[1-...]=cluster territoriali 
	 */
    protected int[] getClustersTerritoriali(String file, String codiceComuneQM, String[] campi, String tipo) {
        // This length of 6 is kept for any file not listed below.
        int[] _clustersTerritoriali = new int[6];
        try {
            String Comn = "";
            int numQ = 0;
            // This local shadows the clusterGen field, so the field is never updated by this
            // method.
            int clusterGen = 0;
            int v = 0;
            
            // numero di quadri multipli
            numQ = getNumeroQuadriMultipli();
   
            // The array length depends on the file, and cluster numbers index it directly, with
            // slot 0 reserved. A cluster number at or above the length throws. The outer catch
            // then returns the counts gathered so far with slot 0 at -1, the undefined general
            // cluster, which is otherwise set only after the loop.
            if (file.equals("abbigl.txt")) {
                _clustersTerritoriali = new int[10];
            } else if (file.equals("ceramica.txt") || file.equals("sm21ter.txt") || file.equals("commreg.txt")) {
                _clustersTerritoriali = new int[7];
            } else if (file.equals("comtr.txt") || file.equals("sd08ter.txt")) {
                _clustersTerritoriali = new int[8];
            } else if (file.equals("gentr.txt") || file.equals("mobili.txt") || file.equals("sd33uter.txt") || file.equals("sg50treg.txt") || file.equals("sgprovtr.txt") || file.equals("traspro.txt")) {
                _clustersTerritoriali = new int[6];
            } else if (file.equals("legno.txt") || file.equals("sd28uter.txt")) {
                _clustersTerritoriali = new int[5];
            } else if (file.equals("sd20uter.txt")) {
                _clustersTerritoriali = new int[9];
            } else if (file.equals("sd32uter.txt")) {
                _clustersTerritoriali = new int[13];
            }
    
            //***************************************************************************
            // Incremento i cluster territoriali delle UL.
            //***************************************************************************
            for (int i = 0; i < numQ; i++) {
    
                // Codice Comune Catastale
                Comn = this.getStringValueQuadroMultiplo(codiceComuneQM, i);
                
                // ** Controllo almeno un valore sia diverso da 0 **
                v = 0;
                for (int k = 0; k < campi.length; k++) {
                    // A field missing from posizione comes back null and trim() throws. That ends
                    // the whole method through the outer catch.
                    String valore = this.getStringValueQuadroMultiplo(campi[k], i).trim();
                    // Only the exact text "0.0" is normalised. Other zero spellings such as "0.00"
                    // count as valued.
                    if (valore.equals("0.0")) {
                        valore = "0";
                    }
                    if (!valore.trim().equals("") && !valore.equals("0")) {
                        v++;
                    }
                } // for k
                // A unit is counted only when it has a municipality code and at least one valued
                // field.
                if (!Comn.trim().equals("") && v != 0) {
                    //***********************************************************************
                    // Incremento il cluster territoriale
                    //***********************************************************************
                    if (tipo.equalsIgnoreCase("provinciale")) {
                        clusterGen = this.getClusterTerritoriale(file, Comn, TERR_PROVINCIALE); // provinciale
                    } else if (tipo.equalsIgnoreCase("regionale")) {
                        clusterGen = this.getClusterTerritoriale(file, Comn, TERR_REGIONALE); // regionale
                    } else {
                        clusterGen = this.getClusterTerritoriale(file, Comn, TERR_COMUNALE); // comunale
                    }
                    _clustersTerritoriali[clusterGen]++;
                }
                
            } // for i
            
            //***************************************************************************
            // Inizializzo la variabile clusterGen col valore del cluster generale che 
            // corrisponde alla posizione 0 dell'array
            //***************************************************************************
            try {
                // The general cluster comes from the main model's CodiceCatastale. If it is empty
                // or the lookup throws, slot 0 is -1.
                Comn = getStringValue("CodiceCatastale");
                if (!Comn.trim().equals("")) {
                    if (tipo.equalsIgnoreCase("provinciale")) {
                        clusterGen = this.getClusterTerritoriale(file, Comn, TERR_PROVINCIALE); // provinciale
                    } else if (tipo.equalsIgnoreCase("regionale")) {
                        clusterGen = this.getClusterTerritoriale(file, Comn, TERR_REGIONALE); // regionale
                    } else {
                        clusterGen = this.getClusterTerritoriale(file, Comn, TERR_COMUNALE); // comunale
                    }
                    // Slot 0 is overwritten with the cluster number, not a count. Units whose
                    // cluster came back as 0 were added to slot 0 in the loop above, and that
                    // count is lost here.
                    _clustersTerritoriali[0] = clusterGen; // cluster generale
                } // Comn non vuoto
                else {
                    // codice catastale vuoto per cui assegno il valore -1 (indefinito) al cluster generale
                    _clustersTerritoriali[0] = -1;
                }
            } // try
            catch (Exception e) {
                // codice catastale non trovato per cui assegno il valore -1 (indefinito) al cluster generale
                _clustersTerritoriali[0] = -1;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // The general cluster was not reached, so it is undefined.
            _clustersTerritoriali[0] = -1;
        }
        return _clustersTerritoriali; 
    }
    
    /**
	 * Somma quadri multipli.
     * Utilizza solo per campi di tipo double.
     * 
	 * @param codice Codice del campo
	 * @return double somma del campo su tutti i QM
	 */
	public double getSommaUnitaLocali(String codice) {
		double somma = 0;
		int nNumeroQuadri = this.getNumeroQuadriMultipli();
		
		try {
			
			//Se è un campo su più quadri fai la somma
			if(this.appartieneAlQM(codice)){
				for(int i = 0; i < nNumeroQuadri; i++){
					somma += this.getDoubleValueQuadroMultiplo(codice, i);
				}//for i
				return somma;
			}//if appartieneAlQM
			
			somma = this.getDoubleValue(codice); 
			
		} catch(Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		
		return  somma;
		
	}//getSommaUnitaLocali

    /**
     * Recupera il valore di un campo di un quadro multiplo
     * @param codice
     * @param multiplo
     * @return String il valore del campo del QM
     */
    protected String getStringValueQuadroMultiplo(String codice, int multiplo) {

        String valore = null;
        StringBuffer sbCodice = new StringBuffer(codice);

        //codice della cella
        if (multiplo < 9) {
            sbCodice.append("0");
        }
        sbCodice.append(multiplo + 1);
        valore = (String) posizione.get(sbCodice.toString());
        return valore;

    }//getStringValueQuadroMultiplo
    
    /**
	 * Recupera il valore di un campo di un quadro multiplo
	 * @param codice
	 * @param multiplo
	 * @return
	 */
	public double getDoubleValueQuadroMultiplo(String codice, int multiplo) {

		double valore = 0;
		StringBuffer sbCodice = new StringBuffer(codice);

		//codice della cella
		if(multiplo < 9)
			sbCodice.append("0");
		sbCodice.append(multiplo + 1);
		
		//valore della cella
		valore = new Double((String )posizione.get(sbCodice.toString())).doubleValue();
		
		return valore;

	}//getDoubleValueQuadroMultiplo
    
    /**
     * Da utilizzare con le celle dei Ventili (Vent)
     * @param codice
     * @param multiplo
     * @return
     */
    public double getDoubleValueQM_ventili(String codice, int multiplo)
    {
        return getDoubleValueQuadroMultiplo(codice, multiplo);
    }
    
    /**
	 * Somma Condizionata nei quadri multipli
     * 
	 * @param campo Campo su cui fare la somma
	 * @param condizione Campo per condizione la somma
	 * @return double somma del campo sui QM in cui la condizione e' valorizzata
	 */
		 
	public double getSommaCondizionataUnitaLocali(String campo, String condizione) {
        		
		double somma = 0;
		int nNumeroQuadri = this.getNumeroQuadriMultipli();
		
		try {
			
			for (int i = 0; i<nNumeroQuadri; i++){
				
				String sVal = this.getStringValueQuadroMultiplo(condizione, i);
				try { // valore è un numero
					// The condition holds when the text is a non-zero number, or non-numeric with
					// length above 0. A blank " " counts, and "" does not.
					double dVal = Double.parseDouble(sVal);
					if (dVal != 0){
						// A null condition cell throws NullPointerException, not
						// NumberFormatException. It escapes to the outer catch, and the partial
						// sum is returned.
						somma += this.getDoubleValueQuadroMultiplo(campo, i);						
					}
				} catch (NumberFormatException e) {// non è un numero
					if (sVal.length()>0){
						somma += this.getDoubleValueQuadroMultiplo(campo, i);						
					}
				} // try
			} // for i
			
			return somma;
			
		} catch(Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		
		return  somma;
		
	}
	
	/**
	 * Somma dei quadri multipli con un dato valore.
	 * @param campo Campo di cui bisogna fare la somma
	 * @param condizione dato del quadro di UL che verifica la condizione
	 * @param valore Il valore di condizione che bisogna rispettare
	 * @return double somma del campo su tutti i QM
	 */
	protected double getSommaCondizionataUnitaLocali(String campo, String condizione, String valore) {
		
		double somma = 0;
		int nNumeroQuadri = this.getNumeroQuadriMultipli();
		
		try {
			
			for(int i = 0; i < nNumeroQuadri; i++){
				String sVal = this.getStringValueQuadroMultiplo(condizione, i);
				// This is a text match, so "1" does not match "1.0".
				if (sVal.equalsIgnoreCase(valore)) {
					somma += this.getDoubleValueQuadroMultiplo(campo, i);
				}
			}//for i
			
			return somma;
			
		} catch(Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		
		return  somma;
		
	}//getSommaCondizionataUnitaLocali

    /**
     * Massimo nei quadri multipli.
     * @param codiceMax Codice di cui fare il max
     * @param codiceOut Codice da portare in out
     * @return
     * @throws Exception
     */
	public double getMaxUnitaLocali(String codiceMax, String codiceOut) throws Exception {
        
        double val = 0;
		try {
			
			double max = 0;
            double maxTemp = 0;
			int nNumeroQuadri = this.getNumeroQuadriMultipli();
			
			for (int i = 0; i < nNumeroQuadri; i++) {
				maxTemp = this.getDoubleValueQuadroMultiplo(codiceMax, i);
				// ">=" with max starting at 0 makes the last unit holding the maximum win.
				// Negative values are never picked. With no units, or all values negative, the
				// result is 0.
				if (maxTemp >= max) {
                    val = this.getDoubleValueQuadroMultiplo(codiceOut, i);
                    max = maxTemp;		
                }
			}//for i
			
			return val;
						
		} catch(Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		
		return  val;
	}
    
    /**
     * Massimo nei quadri multipli.
     * @param codiceMax Codice di cui fare il max
     * @param codiceOut Codice da portare in out
     * @return val del codiceOut del primo valore in cui si ha il max
     * @throws Exception
     */
    protected double getMaxUnitaLocaliPrimo(String codiceMax, String codiceOut) throws Exception {
        
        double val = 0;
        try {
            
            // Starting at -1 with ">" makes the first unit holding the maximum win. Zero values
            // are selectable, but values at or below -1 never are.
            double max = -1;
            double maxTemp = 0;
            int nNumeroQuadri = this.getNumeroQuadriMultipli();
            
            for (int i = 0; i < nNumeroQuadri; i++) {
                maxTemp = this.getDoubleValueQuadroMultiplo(codiceMax, i);
                if (maxTemp > max) {
                    val = this.getDoubleValueQuadroMultiplo(codiceOut, i);
                    max = maxTemp;
                }
            }//for i
            
            return val;
                              
        } catch(Exception e) {
            MetodiUtili.logEccezioni(e);
        }
        
        return  val;
        
    }//getMaxUnitaLocaliPrimo
	
	/**
	 * Conta le unita' compilate: un'unita' e' compilata se almeno uno
	 * dei campi indicati e' valorizzato (diverso da vuoto e da zero).
	 */
	protected double getUnitaLocaliCompilate(String[] campi) throws Exception
    {
        double num = 0;
        try 
        {
            String s;
            int j;
        
            int nNumeroQuadri = this.getNumeroQuadriMultipli();

            for(int i = 0; i<nNumeroQuadri; i++) {
                j = 0;
                for(int k = 0; k<campi.length; k++) {
                    s = this.getStringValueQuadroMultiplo(campi[k], i);
                    // Only the exact texts "0" and "0.0" count as zero. "00" parses and counts as
                    // valued. Non-numeric text counts unless blank after trim. A null cell throws
                    // and the count so far is returned.
                    if (s.equals("0.0")) {
                        s = "0";		
                    }
                    try{ 
                        Double.parseDouble(s);
                        if (!s.equals("0")){
                            j++; 
                        }
                    }
                    catch (NumberFormatException ex){
                        if (!s.trim().equals("")){
                            j++; 
                        }
                    }
                }//for k
                
                if (j>0){
                    num += 1;
                }//if j
            }//for i
        } catch (Exception e)  {
            MetodiUtili.logEccezioni(e);
        }
        
        return num;

	}//getUnitaLocaliCompilate
	
    /**
	 * Conta le unita` compilate. Devono essere riempiti tutti i campi obbligatori
	 * dell'unita'.
	 */
	protected double getUnitaLocaliCompilateAnd(String[] campiObbligatori)
    {
        double count = 0;
        double compilati = 0;
		
        for (int i = 0; i < this.getNumeroQuadriMultipli(); i++) 
        {
            count = 0;
            for (int j = 0; j < campiObbligatori.length; j++) 
            {
                // A field counts when it is above 0 or its text differs from "0.0". So "0" and
                // negative values count. Empty text throws NumberFormatException, which is not
                // caught here and reaches the caller.
                if(this.getDoubleValueQuadroMultiplo(campiObbligatori[j], i)>0 || !"0.0".equals(this.getStringValueQuadroMultiplo(campiObbligatori[j], i)))
                {count += 1;}
            }
            // With an empty campiObbligatori, every unit is counted, since 0 == 0.
            if(count==campiObbligatori.length) 
            {compilati += 1;}
        }
        return compilati;

    }//getUnitaLocaliCompilateAND
	
	
	/**
	 *
     * @param codice Rappresenta il codice di controllo
	 * @param valore il valore di confronto
	 * @return true se almeno una unita' locale (quadri multipli) ha il codice uguale a valore
	 */
	protected boolean controlloCampo(String codice, double valore) throws Exception {
		
		try{
			int nNumeroQuadri = this.getNumeroQuadriMultipli();
			
			for(int i=0; i<nNumeroQuadri; i++){
				// This is exact double equality, so the cell must parse to precisely valore.
				if(this.getDoubleValueQuadroMultiplo(codice, i)==valore)
					return true;
			}
			
			return false;	
		} catch(Exception e){
			MetodiUtili.logEccezioni(e);
		}
		return false;
	}//controlloCampo
	
	/**
	 * Controllo campo uguale a valore e codice maggiore di zero.
	 * @param codice1 Rappresenta il codice di controllo
	 * @param valore il valore di confronto
	 * @param codice2 Rappresenta il codice maggiore di zero
	 * @return true se almeno una unita' locale ha il codice uguale a valore ed il codice2 maggiore di zero
	 */
	protected boolean controlloCampoMagZero(String codice1, double valore, String codice2) throws Exception{
		
		try{
			int nNumeroQuadri = this.getNumeroQuadriMultipli();
			
			for(int i=0; i<nNumeroQuadri; i++){
				if(this.getDoubleValueQuadroMultiplo(codice1, i)==valore && this.getDoubleValueQuadroMultiplo(codice2, i)>0)
					return true;
			}
			
			return false;
				
		} catch(Exception e){
			MetodiUtili.logEccezioni(e);
		}
		return false;
	}//controlloCampoMagZero
	 
	/**
	 * Somma i valori dei setMerc raggruppandoli per codice e scrive in output una Hashtable
	 * con i codici diversi da zero e le relative somme
	 * @param nomeStudio modulo di cui effettuare la sommatoria
	 * @return Hashtable codice -> somma (vuota se il modulo non e' gestito o in caso di errore)
	 */
	protected Hashtable sommaVarCode(String nomeStudio) {
		//inizializzo
		Hashtable<Double, Double> codMerc = new Hashtable<Double, Double>();
		String[] SETTMERC = (String[]) null;
		try {			
			//carico i setMerc da sommare
			
			// mod. VM03
			if(nomeStudio.equalsIgnoreCase("VM03A") || nomeStudio.equalsIgnoreCase("VM03B") || nomeStudio.equalsIgnoreCase("VM03C") || nomeStudio.equalsIgnoreCase("VM03D")){
				SETTMERC = new String[10];
				SETTMERC[0] = "D020"; SETTMERC[1] = "D021"; SETTMERC[2] = "D022";
				SETTMERC[3] = "D023"; SETTMERC[4] = "D024"; SETTMERC[5] = "D025";
				SETTMERC[6] = "D026"; SETTMERC[7] = "D027"; SETTMERC[8] = "D028";
				SETTMERC[9] = "D029";
			}
			
			// mod. UM21
			else if(nomeStudio.equalsIgnoreCase("UM21A") || nomeStudio.equalsIgnoreCase("UM21B") || nomeStudio.equalsIgnoreCase("UM21C") || nomeStudio.equalsIgnoreCase("UM21D") || nomeStudio.equalsIgnoreCase("UM21E")){
				SETTMERC = new String[10];
				SETTMERC[0] = "D009"; SETTMERC[1] = "D010"; SETTMERC[2] = "D011"; SETTMERC[3] = "D012";
				SETTMERC[4] = "D013"; SETTMERC[5] = "D014";SETTMERC[6] = "D015"; SETTMERC[7] = "D016";
				SETTMERC[8] = "D017"; SETTMERC[9] = "D018";
			}

			// mod. TG99U
			else if(nomeStudio.equalsIgnoreCase("TG99U")){
				SETTMERC = new String[7];
				SETTMERC[0] = "D001"; SETTMERC[1] = "D002"; SETTMERC[2] = "D003"; SETTMERC[3] = "D004";
				SETTMERC[4] = "D005"; SETTMERC[5] = "D006";SETTMERC[6] = "D007";
			}
			
			// mod. TM87U, VG61A, VG61C, VG61G, VG61D, VG61B, VG61E, VG61F, VG61H
			else if(nomeStudio.equalsIgnoreCase("TM87U") || nomeStudio.equalsIgnoreCase("VG61A") || nomeStudio.equalsIgnoreCase("VG61C") || nomeStudio.equalsIgnoreCase("VG61G")
			|| nomeStudio.equalsIgnoreCase("VG61D") || nomeStudio.equalsIgnoreCase("VG61B") || nomeStudio.equalsIgnoreCase("VG61E") || nomeStudio.equalsIgnoreCase("VG61F")
			|| nomeStudio.equalsIgnoreCase("VG61H")){
				SETTMERC = new String[10];
				SETTMERC[0] = "D001"; SETTMERC[1] = "D002"; SETTMERC[2] = "D003"; SETTMERC[3] = "D004";
				SETTMERC[4] = "D005"; SETTMERC[5] = "D006";SETTMERC[6] = "D007"; SETTMERC[7] = "D008";
				SETTMERC[8] = "D009"; SETTMERC[9] = "D010";

			}
			// mod. TM88U
			else if(nomeStudio.equalsIgnoreCase("TM88U")){
				SETTMERC = new String[10];
				SETTMERC[0] = "D007"; SETTMERC[1] = "D008"; SETTMERC[2] = "D009"; SETTMERC[3] = "D010";
				SETTMERC[4] = "D011"; SETTMERC[5] = "D012";SETTMERC[6] = "D013"; SETTMERC[7] = "D014";
				SETTMERC[8] = "D015"; SETTMERC[9] = "D016";

			}
			
												
			//ValOrig
			for(int i = 0; i<SETTMERC.length; i++){
				// The "01" cell holds the grouping code and the "02" cell the amount. Example:
				// D02001=5, D02002=100, D02101=5, D02102=50 gives {5.0=150.0}. A zero code is
				// skipped.
				double key = this.getDoubleValue(SETTMERC[i].concat("01"));
				if(key != 0){
					// Repeated codes accumulate into the same entry.
					double oldValue = (codMerc.containsKey(new Double(key)))?codMerc.get(new Double(key)):0;
					codMerc.put(new Double(key), new Double(oldValue + this.getDoubleValue(SETTMERC[i].concat("02"))));
				}//if
			}//for i						
		} catch(Exception e) {
			// errore ignorato: si restituisce quanto sommato finora
		} 
		return codMerc;
	}//sommaVarCode
	
	
	/**
	 * Somma i valori dei codici compresi tra primoCodice e secondoCodice (compresi)
	 * @param codMerc Hashtable contenete le somme dei setMerc
	 * @param primoCodice
	 * @param secondoCodice
	 */
	protected double sommaSetMerc(Hashtable codMerc, int primoCodice, int secondoCodice){
		double val = 0;
		// The range is inclusive. Keys are looked up as whole numbers, so a stored code like 12.5
		// is never matched. If primoCodice exceeds secondoCodice, the result is 0.
		for(int i = primoCodice; i<=	secondoCodice; i++){
			if(codMerc.get(new Double(i))!= null){
				val += (Double)codMerc.get(new Double(i));
			}//if
		}//for i
		return val;
	}//sommaSetMerc
	
	/**
	 * Collaboratori familiari in base al mattone
	 */
	protected double getColNew(int mattone) throws Exception{
		double colNew=0;
		try {
			
			switch (mattone) {
				case 1:
				case 7:
					// Example: A01102=150 and A01202=50 give 2.0. Mattone values not listed (for
					// example 5 or 6) return 0.
					colNew = (this.getDoubleValue("A01102")+this.getDoubleValue("A01202"))/100;
					break;

				case 2:
				case 8:
					colNew = (this.getDoubleValue("A01202")+this.getDoubleValue("A01302"))/100;
					break;
					
				case 3:
				case 4:	
				case 9:			
					colNew = (this.getDoubleValue("A00702")+this.getDoubleValue("A00802"))/100;
					break;
			}
			
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return colNew;
	}
	
	/**
	 * Soci (escluso il primo) e associati in base al mattone
	 */
	protected double getSociNew(int mattone) throws Exception{
		double sociNew=0;
		double soci=0;
		double associati=0;
		try {
			
			switch(mattone)	{ 
				case 1:
				case 7:
					soci = this.getDoubleValue("A01502") + this.getDoubleValue("A01602");
					associati = this.getDoubleValue("A01302") + this.getDoubleValue("A01402");
					if (soci==0) { sociNew = associati/100; }
					else sociNew = this.max(0,(soci/100) - 1) + associati/100; 					
					break;

				case 2:
				case 8:
					soci = this.getDoubleValue("A01602") + this.getDoubleValue("A01702");
					associati = this.getDoubleValue("A01402") + this.getDoubleValue("A01502");					
					if (soci==0) { sociNew = associati/100; }
					else sociNew = this.max(0,(soci/100) - 1) + associati/100;						
					break;
					
				case 3:
				case 4:
				case 9:										 					
					soci = this.getDoubleValue("A01102") + this.getDoubleValue("A01202");
					associati = this.getDoubleValue("A00902") + this.getDoubleValue("A01002");					
					if (soci==0) { sociNew = associati/100; }
					else sociNew = this.max(0,(soci/100) - 1) + associati/100;						
					break;
				
			}//switch
			
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return sociNew;
	}
	
	/**
	 * Soci (escluso il primo), associati e familiari in base al mattone
	 */
	protected double getSociFam(int mattone) throws Exception{
		
		double sociFam=0;
		double soci=0;
		double associati=0;
		double fam=0;
		try {
			
			switch(mattone) {
				case 1:
				case 7:
					soci = this.getDoubleValue("A01502") + this.getDoubleValue("A01602");
					associati = this.getDoubleValue("A01302") + this.getDoubleValue("A01402");
					fam = this.getDoubleValue("A01102") + this.getDoubleValue("A01202");
					// With no partners, only family members and associates are summed, with no
					// first-partner deduction.
					if (soci==0) { sociFam = fam/100 + associati/100; }
					else sociFam = this.max(0,(soci/100) - 1) + associati/100 + fam/100; 					
					break;
					
				case 2:
				case 8:
					soci = this.getDoubleValue("A01602") + this.getDoubleValue("A01702");
					associati = this.getDoubleValue("A01402") + this.getDoubleValue("A01502");					
					fam = this.getDoubleValue("A01202") + this.getDoubleValue("A01302");					
					if (soci==0) { sociFam = fam/100 + associati/100; }
					else sociFam = this.max(0,(soci/100) - 1) + associati/100 + fam/100;						
					break;
					
				case 3:
				case 4:
				case 9:										 					
					soci = this.getDoubleValue("A01102") + this.getDoubleValue("A01202");
					associati = this.getDoubleValue("A00902") + this.getDoubleValue("A01002");					
					fam = this.getDoubleValue("A00702") + this.getDoubleValue("A00802");					
					if (soci==0) { sociFam = fam/100 + associati/100; }
					else sociFam = this.max(0,(soci/100) - 1) + associati/100 + fam/100;						
					break;
					
				// Mattone 6 is handled only in this method. getColNew and getSociNew return 0 for
				// it.
				case 6:
					soci = this.getDoubleValue("A01002") + this.getDoubleValue("A01102");
					associati = this.getDoubleValue("A00802") + this.getDoubleValue("A00902");					
					fam = this.getDoubleValue("A00602") + this.getDoubleValue("A00702");					
					if (soci==0) { sociFam = fam/100 + associati/100; }
					else sociFam = this.max(0,(soci/100) - 1) + associati/100 + fam/100;						
					 break;
			}//switch
			
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return sociFam;		
	}

    /*
 * Base calculation for one position, whose fields are read from posizione. The ricavo and aliquota
 * fields start as NaN, so every comparison on them is false until a value is assigned.
 * ponderazioneTerritoriale has three slots, each null until addPondTerr first fills it.
 */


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
		// Starts true; a lookup below that throws makes it false in the catch. Each branch sets
		// false only just before returning.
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
			aggiCalcolabili = false;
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

    /*
 * Each instance holds its own table of economic indicators, mapping a study code such as "UD23U"
 * to the names of the indicators that apply to it. The table starts empty and is filled only by
 * impostaIndicatoriPerStudio.
 */

    
	/**
	 * Metodo che imposta gli indicatori per ciascuno studio.
	 * Per gli studi con doppio tipo di reddito (1 e 2) gli indicatori dipendono dal tipo di reddito corrente.
	 */
	private void impostaIndicatoriPerStudio() {
		
		// Studio UD23U
		tabellaIndicatoriEconomici.put("UD23U", new String[]{"DuScorte","ValAdd","MolVen","ResaCap"});
		
		// Studio UD05U
		tabellaIndicatoriEconomici.put("UD05U", new String[]{"DuScorte","ValAdd","MolVen","ResaCap"});
		
		// Studio UD11U
		tabellaIndicatoriEconomici.put("UD11U", new String[]{"DuScorte","ValAdd","MolVen","ResaCap"});
		
		// Studio UD15U
		tabellaIndicatoriEconomici.put("UD15U", new String[]{"DuScorte","ValAdd","ResaCap","MolVen"});
		
		// Studio UD31U
		tabellaIndicatoriEconomici.put("UD31U", new String[]{"DuScorte","ValAdd","MolVen","ResaCap"});
		
		// Studio UD30U
		tabellaIndicatoriEconomici.put("UD30U", new String[]{"DuScorte","ValAdd","MolVen","ResaCap"});
		
		// Studio UD39U
		tabellaIndicatoriEconomici.put("UD39U", new String[]{"DuScorte","ValAdd","MolVen"});
		
		// Studio UD40U
		tabellaIndicatoriEconomici.put("UD40U", new String[]{"DuScorte","ValAdd","MolVen"});
		
		// Studio UD41U
		tabellaIndicatoriEconomici.put("UD41U", new String[]{"DuScorte","ValAdd","MolVen"});
		
		// Studio UD42U
		tabellaIndicatoriEconomici.put("UD42U", new String[]{"DuScorte","ValAdd","MolVen"});
		
		// Studio UD43U
		tabellaIndicatoriEconomici.put("UD43U", new String[]{"DuScorte","ValAdd","MolVen"});
		
		// Studio UD44U
		tabellaIndicatoriEconomici.put("UD44U", new String[]{"DuScorte","ValAdd","MolVen"});
		
		// Studio UD45U
		tabellaIndicatoriEconomici.put("UD45U", new String[]{"DuScorte","ValAdd","MolVen"});
		
		// Studio UD46U
		tabellaIndicatoriEconomici.put("UD46U", new String[]{"DuScorte","ValAdd","MolVen"});
		
		// Studio UD49U
		tabellaIndicatoriEconomici.put("UD49U", new String[]{"DuScorte","ValAdd","MolVen"});
		
		// Studio VD01U
		tabellaIndicatoriEconomici.put("VD01U", new String[]{"DuScorte","ValAdd","Ricarico"});
		
		// Studio VD02U
		tabellaIndicatoriEconomici.put("VD02U", new String[]{"DuScorte","ValAdd","Ricarico"});
		
		// Studio VD06U
		tabellaIndicatoriEconomici.put("VD06U", new String[]{"DuScorte","ValAdd","MolVen"});
		
		// Studio VD07A
		tabellaIndicatoriEconomici.put("VD07A", new String[]{"DuScorte","ValAdd","MolVen"});
		
		// Studio VD07B
		tabellaIndicatoriEconomici.put("VD07B", new String[]{"DuScorte","ValAdd","MolVen"});
		
		// Studio VD08U
		tabellaIndicatoriEconomici.put("VD08U", new String[]{"DuScorte","ValAdd","MolVen"});
		
		// Studio VD10U
		tabellaIndicatoriEconomici.put("VD10U", new String[]{"DuScorte","ValAdd","MolVen"});
		
		// Studio VD12U
		tabellaIndicatoriEconomici.put("VD12U", new String[]{"DuScorte","ValAdd","MolVen"});
		
		// Studio VD13U
		tabellaIndicatoriEconomici.put("VD13U", new String[]{"DuScorte","ValAdd","MolVen"});
		
		// Studio VD14U
		tabellaIndicatoriEconomici.put("VD14U", new String[]{"DuScorte","ValAdd","MolVen"});
		
		// Studio VD18U
		tabellaIndicatoriEconomici.put("VD18U", new String[]{"DuScorte","ValAdd","MolVen"});
		
		// Studio VD34U
		tabellaIndicatoriEconomici.put("VD34U", new String[]{"DuScorte","ValAdd","MolVen"});
		
		// Studio UD17U
		tabellaIndicatoriEconomici.put("UD17U", new String[]{"DuScorte","ValAdd","ResaCap", "MolVen"});	
		
		// Studio TD39U
		tabellaIndicatoriEconomici.put("TD39U", new String[]{"DuScorte","ValAdd","MolAdd","MolVen","ResaCapVal"});
		
		// Studio TD40U
		tabellaIndicatoriEconomici.put("TD40U", new String[]{"DuScorte","ValAdd","MolAdd","MolVen","ResaCapVal"});
		
		// Studio TD41U
		tabellaIndicatoriEconomici.put("TD41U", new String[]{"DuScorte","ValAdd","MolAdd","MolVen","ResaCapVal"});
		
		// Studio TD42U
		tabellaIndicatoriEconomici.put("TD42U", new String[]{"DuScorte","ValAdd","MolAdd","MolVen","ResaCapVal"});
		
		// Studio TD43U
		tabellaIndicatoriEconomici.put("TD43U", new String[]{"DuScorte","ValAdd","MolAdd","MolVen","ResaCapVal"});
		
		// Studio TD44U
		tabellaIndicatoriEconomici.put("TD44U", new String[]{"DuScorte","ValAdd","MolAdd","MolVen","ResaCapVal"});
		
		// Studio TD45U
		tabellaIndicatoriEconomici.put("TD45U", new String[]{"DuScorte","ValAdd","MolAdd","MolVen"});
		
		// Studio TD46U
		tabellaIndicatoriEconomici.put("TD46U", new String[]{"DuScorte","ValAdd","MolAdd","MolVen","ResaCapVal"});
		
		// Studio TD49U
		tabellaIndicatoriEconomici.put("TD49U", new String[]{"DuScorte","ValAdd","MolAdd","MolVen","ResaCapVal"});
		
		// Studio TM41U
		tabellaIndicatoriEconomici.put("TM41U", new String[]{"DuScorte","ValAdd","MolAdd","MolVen"});
		
		// Studio UM34U
		tabellaIndicatoriEconomici.put("UM34U", new String[]{"DuScorte","ValAdd","Ricarico"});
		
		// Studio TM80U
		tabellaIndicatoriEconomici.put("TM80U", new String[]{"ValAdd","MolAdd","Ricarico"});
		
		// Studio TM82U
		tabellaIndicatoriEconomici.put("TM82U", new String[]{"DuScorte","ValAdd","MolAdd","MolVen"});
		
		// Studio TM83U
		tabellaIndicatoriEconomici.put("TM83U", new String[]{"DuScorte","ValAdd","MolAdd","MolVen"});
		
		// Studio TM84U
		tabellaIndicatoriEconomici.put("TM84U", new String[]{"DuScorte","MolAdd","Ricarico","ValAdd"});
		
		// Studio TM85U
		tabellaIndicatoriEconomici.put("TM85U", new String[]{"ValAdd","MolAdd","Ricarico"});
		
		// Studio UM86U
		tabellaIndicatoriEconomici.put("UM86U", new String[]{"DuScorte","ValAdd","Ricarico"});
		
		// Studio UD12U
		tabellaIndicatoriEconomici.put("UD12U", new String[]{"DuScorte","ValAdd","MolAdd","ResaCapVal","MolVen"});
		
		// Studio UM13U
		tabellaIndicatoriEconomici.put("UM13U", new String[]{"DuScorte","Ricarico","ValAdd"});
		
		// Studio UM48U
		tabellaIndicatoriEconomici.put("UM48U", new String[]{"DuScorte","Ricarico","ValAdd"});
		
		// Studio UM24U
		tabellaIndicatoriEconomici.put("UM24U", new String[]{"DuScorte","ValAdd","Ricarico"});
		
		// Studio UM40B
		tabellaIndicatoriEconomici.put("UM40B", new String[]{"ValAddGio","DuScorte","Ricarico"});
		
		// Studio UM39U
		tabellaIndicatoriEconomici.put("UM39U", new String[]{"DuScorte","Ricarico","ValAdd"});
		
		// Studio UM46U
		tabellaIndicatoriEconomici.put("UM46U", new String[]{"Ricarico","DuScorte","ValAdd"});
		
		// Studio UM31U
		tabellaIndicatoriEconomici.put("UM31U", new String[]{"DuScorte","Ricarico","ValAdd"});
		
		// Studio UM45U
		tabellaIndicatoriEconomici.put("UM45U", new String[]{"DuScorte","ValAdd","Ricarico"});
		
		// Studio TM87U
		tabellaIndicatoriEconomici.put("TM87U", new String[]{"DuScorte","Ricarico","ValAdd"});
		
		// Studio TM88U
		tabellaIndicatoriEconomici.put("TM88U", new String[]{"DuScorte","Ricarico","ValAdd"});
		
		// Studio UM41U
		tabellaIndicatoriEconomici.put("UM41U", new String[]{"DuScorte","Ricarico","ValAdd"});
		
		// Studio UM80U
		tabellaIndicatoriEconomici.put("UM80U", new String[]{"DuScorte","Ricarico","ValAdd"});
		
		// Studio UM82U
		tabellaIndicatoriEconomici.put("UM82U", new String[]{"DuScorte","Ricarico","ValAdd"});
		
		// Studio UM83U
		tabellaIndicatoriEconomici.put("UM83U", new String[]{"DuScorte","Ricarico","ValAdd"});
		
		// Studio UM84U
		tabellaIndicatoriEconomici.put("UM84U", new String[]{"DuScorte","Ricarico","ValAdd"});
		
		// Studio UM85U
		tabellaIndicatoriEconomici.put("UM85U", new String[]{"DuScorte","Ricarico","ValAdd"});
		
		// Studio VM01U
		tabellaIndicatoriEconomici.put("VM01U", new String[]{"DuScorte","Ricarico","ValAdd","ResaSupCom"});
		
		// Studio VM02U
		tabellaIndicatoriEconomici.put("VM02U", new String[]{"DuScorte","Ricarico","ValAdd"});
		
		// Studio VM03A
		tabellaIndicatoriEconomici.put("VM03A", new String[]{"DuScorte","Ricarico","ValAddGio"});
		
		// Studio VM03B
		tabellaIndicatoriEconomici.put("VM03B", new String[]{"DuScorte","Ricarico","ValAddGio"});
		
		// Studio VM03C
		tabellaIndicatoriEconomici.put("VM03C", new String[]{"DuScorte","Ricarico","ValAddGio"});
		
		// Studio VM03D
		tabellaIndicatoriEconomici.put("VM03D", new String[]{"DuScorte","Ricarico","ValAddGio"});
		
		// Studio VM04U
		tabellaIndicatoriEconomici.put("VM04U", new String[]{"DuScorte","Ricarico","ValAdd"});
		
		// Studio VM05U
		tabellaIndicatoriEconomici.put("VM05U", new String[]{"DuScorte","Ricarico","ValAdd"});
		
		// Studio VM07U
		tabellaIndicatoriEconomici.put("VM07U", new String[]{"DuScorte","Ricarico","ValAdd"});
		
		// Studio VM15A
		tabellaIndicatoriEconomici.put("VM15A", new String[]{"DuScorte","Ricarico","ValAdd"});	
		
		// Studio VM27A
		tabellaIndicatoriEconomici.put("VM27A", new String[]{"DuScorte","Ricarico","ValAdd"});
		
		// Studio VM27B
		tabellaIndicatoriEconomici.put("VM27B", new String[]{"DuScorte","Ricarico","ValAdd"});
		
		// Studio VM28U
		tabellaIndicatoriEconomici.put("VM28U", new String[]{"DuScorte","Ricarico","ValAdd"});
		
		// Studio VM40A
		tabellaIndicatoriEconomici.put("VM40A", new String[]{"DuScorte","Ricarico","ValAdd"});
		
		// Studio UK19U
		if ((getCodiceStudio().equals("UK19U")) && (getTipoReddito() == 1))
			tabellaIndicatoriEconomici.put("UK19U", new String[]{"ValAdd"});
		else if ((getCodiceStudio().equals("UK19U")) && (getTipoReddito() == 2))
			tabellaIndicatoriEconomici.put("UK19U", new String[]{"ResaOra"});
		
		// Studio TM44U
		tabellaIndicatoriEconomici.put("TM44U", new String[]{"DuScorte","Ricarico","ValAdd"});
		
		// Studio UM42U
		tabellaIndicatoriEconomici.put("UM42U", new String[]{"DuScorte","Ricarico","ValAdd"});
		
		// Studio UM43U
		tabellaIndicatoriEconomici.put("UM43U", new String[]{"DuScorte","ValAdd","Ricarico"});
		
		// Studio UM44U
		tabellaIndicatoriEconomici.put("UM44U", new String[]{"DuScorte","Ricarico","ValAdd"});
		
		// Studio UM33U
		tabellaIndicatoriEconomici.put("UM33U", new String[]{"ValAdd","DuScorte","Ricarico"});
		
		// Studio TG90U
		tabellaIndicatoriEconomici.put("TG90U", new String[]{"ValAdd","MolAdd","KgPescato"});
		
		// Studio TG92U
		tabellaIndicatoriEconomici.put("TG92U", new String[]{"ValAdd","MolAdd","RedBeniMob"});
		
		// Studio TG41U
		if ((getCodiceStudio().equals("TG41U")) && (getTipoReddito()==1))
			tabellaIndicatoriEconomici.put("TG41U",new String[]{"ValAdd","MolAdd"});
		else if ((getCodiceStudio().equals("TG41U")) && (getTipoReddito()==2))
			tabellaIndicatoriEconomici.put("TG41U",new String[]{"ResaOra","RedOraProf"});
		
		// Studio UG41U
		if ((getCodiceStudio().equals("UG41U")) && (getTipoReddito()==1))
			tabellaIndicatoriEconomici.put("UG41U", new String[]{"ValAdd"});
		else if ((getCodiceStudio().equals("UG41U")) && (getTipoReddito() == 2))
			tabellaIndicatoriEconomici.put("UG41U", new String[]{"ResaOra"});
		
		// Studio TG91U
		if ((getCodiceStudio().equals("TG91U")) && (getTipoReddito()==1)) 
			tabellaIndicatoriEconomici.put("TG91U",new String[]{"ValAdd","InCosRic","MolAdd"});
		else if ((getCodiceStudio().equals("TG91U")) && (getTipoReddito()==2))
			tabellaIndicatoriEconomici.put("TG91U",new String[]{"ResaOra","IncSpeCom"});
		
		// Studio TG93U
		if ((getCodiceStudio().equals("TG93U")) && (getTipoReddito()==1)) 
			tabellaIndicatoriEconomici.put("TG93U", new String[]{"ValAdd","MolAdd"});
		else if ((getCodiceStudio().equals("TG93U")) && (getTipoReddito()==2)) 
			tabellaIndicatoriEconomici.put("TG93U", new String[]{"ResaOra","RedOraProf"});
		
		// Studio UG41U
		if ((getCodiceStudio().equals("UG41U")) && (getTipoReddito()==1)) 
			tabellaIndicatoriEconomici.put("UG41U", new String[]{"ValAdd"});
		else if ((getCodiceStudio().equals("UG41U")) && (getTipoReddito()==2)) 
			tabellaIndicatoriEconomici.put("UG41U", new String[]{"ResaOra"});
		
		// Studio UG93U
		if ((getCodiceStudio().equals("UG93U")) && (getTipoReddito()==1)) 
			tabellaIndicatoriEconomici.put("UG93U", new String[]{"ValAdd"});
		else if ((getCodiceStudio().equals("UG93U")) && (getTipoReddito()==2)) 
			tabellaIndicatoriEconomici.put("UG93U", new String[]{"ResaOra"});
		
		// Studio VG74U
		if ((getCodiceStudio().equals("VG74U")) && (getTipoReddito()==1))
			tabellaIndicatoriEconomici.put("VG74U", new String[]{"ValAdd","DuScorte"});
		else if ((getCodiceStudio().equals("VG74U")) && (getTipoReddito()==2))
			tabellaIndicatoriEconomici.put("VG74U", new String[]{"ResaOra"});
		
		// Studio UG91U
		if ((getCodiceStudio().equals("UG91U")) && (getTipoReddito()==1))
			tabellaIndicatoriEconomici.put("UG91U", new String[]{"ValAdd"});
		else if ((getCodiceStudio().equals("UG91U")) && (getTipoReddito()==2))
			tabellaIndicatoriEconomici.put("UG91U", new String[]{"ResaOra"});
		
		// Studio UG94U
		if ((getCodiceStudio().equals("UG94U")) && (getTipoReddito()==1)) 
			tabellaIndicatoriEconomici.put("UG94U", new String[]{"ValAdd"});
		else if ((getCodiceStudio().equals("UG94U")) && (getTipoReddito()==2)) 
			tabellaIndicatoriEconomici.put("UG94U", new String[]{"ResaOra"});
		
		// Studio TG95U
		tabellaIndicatoriEconomici.put("TG95U", new String[]{"ValAdd","MolAdd","RedBeniMob"});
		
		// Studio UG81U
		tabellaIndicatoriEconomici.put("UG81U", new String[]{"ValAdd","ResaCap","MolRic"});
		
		// Studio UG88U
		tabellaIndicatoriEconomici.put("UG88U", new String[]{"ValAdd","RicMedPat"});
		
		// Studio UG87U
		if ((getCodiceStudio().equals("UG87U")) && (getTipoReddito()==1)) 
			tabellaIndicatoriEconomici.put("UG87U", new String[]{"ValAdd"});
		else if ((getCodiceStudio().equals("UG87U")) && (getTipoReddito()==2))
			tabellaIndicatoriEconomici.put("UG87U", new String[]{"ResaOra"});
		
		// Studio UG82U
		if ((getCodiceStudio().equals("UG82U")) && (getTipoReddito()==1)) 
			tabellaIndicatoriEconomici.put("UG82U", new String[]{"ValAdd"});
		else if ((getCodiceStudio().equals("UG82U")) && (getTipoReddito()==2))
			tabellaIndicatoriEconomici.put("UG82U", new String[]{"ResaOra"});
		
		// Studio UG52U
		tabellaIndicatoriEconomici.put("UG52U", new String[]{"ValAdd","DuScorte","MolVen","ResaCap"});
		
		// Studio UG73A
		tabellaIndicatoriEconomici.put("UG73A", new String[]{"ValAdd"});
		
		// Studio UG73B
		if ((getCodiceStudio().equals("UG73B")) && (getTipoReddito()==1)) 
			tabellaIndicatoriEconomici.put("UG73B", new String[]{"ValAdd"});
		else if ((getCodiceStudio().equals("UG73B")) && (getTipoReddito()==2))
			tabellaIndicatoriEconomici.put("UG73B", new String[]{"ResaOra"});
		
		// Studio UG76U
		tabellaIndicatoriEconomici.put("UG76U", new String[]{"ValAdd","DuScorte"});
		
		// Studio UG53U
		if ((getCodiceStudio().equals("UG53U")) && (getTipoReddito()==1)) 
			tabellaIndicatoriEconomici.put("UG53U", new String[]{"ValAdd"});
		else if ((getCodiceStudio().equals("UG53U")) && (getTipoReddito()==2))
			tabellaIndicatoriEconomici.put("UG53U", new String[]{"ResaOra"});
		
		// Studio UG54U
		tabellaIndicatoriEconomici.put("UG54U", new String[]{"ValAdd","RicMedApp","RicMedAppVin"});
		
		// Studio UG79U
		tabellaIndicatoriEconomici.put("UG79U", new String[]{"ResaCap","ValAdd"});
		
		// Studio TG98U
		tabellaIndicatoriEconomici.put("TG98U", new String[]{"DuScorte","ValAdd","ResaCap","MolVen"});
		
		// Studio UG38U
		tabellaIndicatoriEconomici.put("UG38U", new String[]{"DuScorte","ValAdd","MolVen","ResaCap"});
		
		// Studio UG42U
		tabellaIndicatoriEconomici.put("UG42U", new String[]{"ProvVen","ValAdd"});
		
		// Studio UG89U
		tabellaIndicatoriEconomici.put("UG89U", new String[]{"ValAdd","MolVen","ResaCap"});
		
		// Studio UG83U
		tabellaIndicatoriEconomici.put("UG83U", new String[]{"ValAdd"});
		
		// Studio UG85U
		tabellaIndicatoriEconomici.put("UG85U", new String[]{"ValAdd","DuScorte"});
		
		// Studio UG90U
		tabellaIndicatoriEconomici.put("UG90U", new String[]{"ValAdd","KgPescato"});
		
		// Studio UG92U
		tabellaIndicatoriEconomici.put("UG92U", new String[]{"ValAdd"});
		
		// Studio UG95U
		tabellaIndicatoriEconomici.put("UG95U", new String[]{"ValAdd","DuScorte"});
		
		// Studio VG39U
		tabellaIndicatoriEconomici.put("VG39U", new String[]{"ValAdd","ProvCom","ProvLoc"});
		
		// Studio VG44U
		tabellaIndicatoriEconomici.put("VG44U", new String[]{"ValAdd","TasMed","RicPres","DuScorte"});
		
		// Studio VG61A
		tabellaIndicatoriEconomici.put("VG61A", new String[]{"ValAdd"});
		
		// Studio VG61C
		tabellaIndicatoriEconomici.put("VG61C", new String[]{"ValAdd"});
		
		// Studio VG61D
		tabellaIndicatoriEconomici.put("VG61D", new String[]{"ValAdd"});
		
		// Studio VG61E
		tabellaIndicatoriEconomici.put("VG61E", new String[]{"ValAdd"});
		
		// Studio VG61F
		tabellaIndicatoriEconomici.put("VG61F", new String[]{"ValAdd"});
		
		// Studio VG61G
		tabellaIndicatoriEconomici.put("VG61G", new String[]{"ValAdd"});
		
	    // Studio VG61H
		tabellaIndicatoriEconomici.put("VG61H", new String[]{"ValAdd"});
		
		// Studio VG66U
		tabellaIndicatoriEconomici.put("VG66U", new String[]{"ValAdd"});
		
		// Studio VG67U
		tabellaIndicatoriEconomici.put("VG67U", new String[]{"ValAdd","ResaConsumi"});
		
		// Studio UG40U
		tabellaIndicatoriEconomici.put("UG40U", new String[]{"ValAdd","MolRic","RicMqLocato"});
		
		// Studio UG77U
		tabellaIndicatoriEconomici.put("UG77U", new String[]{"ValAdd"});
		
		// Studio UG69U
		tabellaIndicatoriEconomici.put("UG69U", new String[]{"ValAdd","Reddit"});
		
		// Studio UG78U
		tabellaIndicatoriEconomici.put("UG78U", new String[]{"ValAdd","RicAttOrg","MargIntComPac","MargIntComSer"});
		
		// Studio UG48U
		tabellaIndicatoriEconomici.put("UG48U", new String[]{"ValAdd","DuScorte"});
		
		// Studio UG39U
		tabellaIndicatoriEconomici.put("UG39U", new String[]{"ValAdd","MolAdd","ProvCom","ProvLoc"});
		
		// Studio UG44U
		tabellaIndicatoriEconomici.put("UG44U", new String[]{"DuScorte","ValAdd","MolAdd","RicPres","TasMed"});
		
		// Studio UG61A
		tabellaIndicatoriEconomici.put("UG61A", new String[]{"ValAdd","RedBeniMob","ProvVen"});
		
		// Studio VG61B
		tabellaIndicatoriEconomici.put("VG61B", new String[]{"ValAdd"});
		
		// Studio UG61C
		tabellaIndicatoriEconomici.put("UG61C", new String[]{"ValAdd","RedBeniMob","ProvVen"});
		
		// Studio UG61D
		tabellaIndicatoriEconomici.put("UG61D", new String[]{"ValAdd","RedBeniMob","ProvVen"});
		
		// Studio UG61E
		tabellaIndicatoriEconomici.put("UG61E", new String[]{"ValAdd","RedBeniMob","ProvVen"});
		
		// Studio UG61G
		tabellaIndicatoriEconomici.put("UG61G", new String[]{"ValAdd","RedBeniMob","ProvVen"});
		
		// Studio UG61H
		tabellaIndicatoriEconomici.put("UG61H", new String[]{"ValAdd","RedBeniMob","ProvVen"});
		
		// Studio UG61F
		tabellaIndicatoriEconomici.put("UG61F", new String[]{"ValAdd","RedBeniMob","ProvVen"});
		
		// Studio UG66U
		tabellaIndicatoriEconomici.put("UG66U", new String[]{"ValAdd","MolVen","RedBeniMob","MolAdd"});
		
		// Studio UG67U
		tabellaIndicatoriEconomici.put("UG67U", new String[]{"DuScorte","ValAdd","MolAdd","ResaConsumi","ResaBeniMob"});
		
		// Studio UG74U
		if ((getCodiceStudio().equals("UG74U")) && (getTipoReddito()==1)) 
			tabellaIndicatoriEconomici.put("UG74U",new String[]{"ValAdd","MolAdd","RedBeniMob"});
		else if ((getCodiceStudio().equals("UG74U")) && (getTipoReddito()==2)) 
			tabellaIndicatoriEconomici.put("UG74U",new String[]{"ResaOra","RedOraProf","RedBeniMob"});
		
		// Studio UM01U
		tabellaIndicatoriEconomici.put("UM01U", new String[]{"DuScorte","ValAdd","MolAdd","Ricarico","ResaSupVal"});
		
		// Studio UM02U
		tabellaIndicatoriEconomici.put("UM02U", new String[]{"DuScorte","ValAdd","MolAdd","Ricarico","ResaSupVal"});
		
		// Studio UM27A
		tabellaIndicatoriEconomici.put("UM27A", new String[]{"DuScorte","ValAdd","MolAdd","Ricarico","ResaSupVal"});
		
		// Studio UM03A
		tabellaIndicatoriEconomici.put("UM03A", new String[]{"DuScorte","ValAddGio","MolAddGio","Ricarico"});
		
		// Studio UM03B
		tabellaIndicatoriEconomici.put("UM03B", new String[]{"DuScorte","ValAddGio","MolAddGio","Ricarico"});
		
		// Studio UM03C
		tabellaIndicatoriEconomici.put("UM03C", new String[]{"DuScorte","ValAddGio","MolAddGio","Ricarico"});
		
		// Studio UM03D
		tabellaIndicatoriEconomici.put("UM03D", new String[]{"DuScorte","ValAddGio","MolAddGio","Ricarico"});
		
		// Studio UM04U
		tabellaIndicatoriEconomici.put("UM04U", new String[]{"DuScorte","ValAdd","MolAdd","Ricarico"});
		
		// Studio UM05U
		tabellaIndicatoriEconomici.put("UM05U", new String[]{"DuScorte","ValAdd","MolAdd","Ricarico","ResaSupVal"});
		
		// Studio UM15A
		tabellaIndicatoriEconomici.put("UM15A", new String[]{"DuScorte","ValAdd","MolAdd","Ricarico"});
		
		// Studio UM07U
		tabellaIndicatoriEconomici.put("UM07U", new String[]{"DuScorte","ValAdd","MolAdd","Ricarico"});
		
		// Studio UM27B
		tabellaIndicatoriEconomici.put("UM27B", new String[]{"DuScorte","ValAdd","MolAdd","Ricarico","ResaSup"});
		
		//Studio UM28U
		tabellaIndicatoriEconomici.put("UM28U", new String[]{"DuScorte","ValAdd","MolAdd","ResaSupVal","Ricarico"});
		
		// Studio UM40A
		tabellaIndicatoriEconomici.put("UM40A", new String[]{"DuScorte","ValAdd","MolAdd","Ricarico"});	
		
		// Studio UK26U
		if ((getCodiceStudio().equals("UK26U")) && (getTipoReddito()==1)) 
			tabellaIndicatoriEconomici.put("UK26U", new String[]{"ValAdd"});
		else if ((getCodiceStudio().equals("UK26U")) && (getTipoReddito()==2))
			tabellaIndicatoriEconomici.put("UK26U", new String[]{"ResaOra"});
		
		// Studio TG94U
		if ((getCodiceStudio().equals("TG94U")) && (getTipoReddito()==1)) 
			tabellaIndicatoriEconomici.put("TG94U", new String[]{"ValAdd","MolAdd"});
		else if ((getCodiceStudio().equals("TG94U")) && (getTipoReddito()==2)) 
			tabellaIndicatoriEconomici.put("TG94U", new String[]{"ResaOra","RedOraProf"});
		
		// Studio TK27U
		tabellaIndicatoriEconomici.put("TK27U", new String[]{"ResaOra","RedOraProf"});
		
		// Studio TK28U
		if ((getCodiceStudio().equals("TK28U")) && (getTipoReddito()==1)) 
			tabellaIndicatoriEconomici.put("TK28U", new String[]{"ValGio"});
		else if ((getCodiceStudio().equals("TK28U")) && (getTipoReddito()==2)) 
			tabellaIndicatoriEconomici.put("TK28U", new String[]{"ResaGior"});
		
		// Studio TK30U
		if ((getCodiceStudio().equals("TK30U")) && (getTipoReddito()==1)) 
			tabellaIndicatoriEconomici.put("TK30U", new String[]{"ValAdd"});
		else if ((getCodiceStudio().equals("TK30U")) && (getTipoReddito()==2)) 
			tabellaIndicatoriEconomici.put("TK30U", new String[]{"ResaOra"});
		
		// Studio VK03U
		tabellaIndicatoriEconomici.put("VK03U", new String[]{"IncSpeCom","ResaOra"});
		
		// Studio VK04U
		tabellaIndicatoriEconomici.put("VK04U", new String[]{"IncSpeCom","ResaOra"});
		
		// Studio VK05U
		tabellaIndicatoriEconomici.put("VK05U", new String[]{"IncSpeCom","ResaOra"});
		
		// Studio VK18U
		tabellaIndicatoriEconomici.put("VK18U", new String[]{"IncSpeCom","ResaOra"});
		
		// Studio VK21U
		if ((getCodiceStudio().equals("VK21U")) && (getTipoReddito()==1)) 
			tabellaIndicatoriEconomici.put("VK21U", new String[]{"ValAdd","ResaRiu"});
		else if ((getCodiceStudio().equals("VK21U")) && (getTipoReddito()==2)) 
			tabellaIndicatoriEconomici.put("VK21U", new String[]{"ResaOra","ResaRiu"});
		
		// Studio UK23U
		if ((getCodiceStudio().equals("UK23U")) && (getTipoReddito()==1)) 
			tabellaIndicatoriEconomici.put("UK23U", new String[]{"ValAdd","Reddit"});
		else if ((getCodiceStudio().equals("UK23U")) && (getTipoReddito()==2))
			tabellaIndicatoriEconomici.put("UK23U", new String[]{"ResaOra","IncSpeCom"});
		
		// Studio UK28U
		if ((getCodiceStudio().equals("UK28U")) && (getTipoReddito()==1)) 
			tabellaIndicatoriEconomici.put("UK28U", new String[]{"ValAddGio"});
		else if ((getCodiceStudio().equals("UK28U")) && (getTipoReddito()==2))
			tabellaIndicatoriEconomici.put("UK28U", new String[]{"ResaGior"});
		
		// Studio TG99U
		if ((getCodiceStudio().equals("TG99U")) && (getTipoReddito()==1)) 
				tabellaIndicatoriEconomici.put("TG99U", new String[]{"ValAdd"});
		else if ((getCodiceStudio().equals("TG99U")) && (getTipoReddito()==2)) 
			tabellaIndicatoriEconomici.put("TG99U", new String[]{"ResaOra"});
		
		// Studio UK24U
		tabellaIndicatoriEconomici.put("UK24U", new String[]{"ResaOra","IncSpeCom"});
		
		// Studio UK25U
		tabellaIndicatoriEconomici.put("UK25U", new String[]{"IncSpeCom","ResaOra"});
		
		// Studio UK27U
		tabellaIndicatoriEconomici.put("UK27U", new String[]{"ResaOra"});
		
		// Studio VK02U
		tabellaIndicatoriEconomici.put("VK02U", new String[]{"ResaOra","IncSpeCom"});
		
		// Studio VK06U
		tabellaIndicatoriEconomici.put("VK06U", new String[]{"ResaOra","IncSpeCom"});
		
		// Studio VK17U
		tabellaIndicatoriEconomici.put("VK17U", new String[]{"ResaOra","IncSpeCom"});
		
		// Studio TK04U
		tabellaIndicatoriEconomici.put("TK04U", new String[]{"ResaOra"});
		
		// Studio TK18U
		tabellaIndicatoriEconomici.put("TK18U", new String[]{"ResaOra"});
		
		// Studio TK05U
		tabellaIndicatoriEconomici.put("TK05U", new String[]{"ResaOra"});
		
		// Studio TK03U
		tabellaIndicatoriEconomici.put("TK03U", new String[]{"ResaOra"});
		
		// Studio TK29U
		tabellaIndicatoriEconomici.put("TK29U", new String[]{"ResaOra","IncSpeCom","ResaCap"});
		
		// Studio UM17U
		tabellaIndicatoriEconomici.put("UM17U", new String[]{"Ricarico","DuScorte","ValAdd"});
		
		// Studio UM36U
		tabellaIndicatoriEconomici.put("UM36U", new String[]{"DuScorte","Ricarico","ValAdd"});
		
		// Studio TG96U
		tabellaIndicatoriEconomici.put("TG96U", new String[]{"ValAdd","MolAdd","ResaCapVal"});
		
		// Studio UD02U
		tabellaIndicatoriEconomici.put("UD02U", new String[]{"DuScorte","Ricarico","ValAdd","MolAdd","ResaCapVal"});
		
		// Studio TD06U
		tabellaIndicatoriEconomici.put("TD06U", new String[]{"DuScorte","ValAdd","MolVen"});
		
		// STUDIO UD25U
		tabellaIndicatoriEconomici.put("UD25U", new String[]{"DuScorte","MolVen","ValAdd","ResaCap"});
		
		// STUDIO UM37U
		tabellaIndicatoriEconomici.put("UM37U", new String[]{"DuScorte","ValAdd","Ricarico"});
		
		// STUDIO UG72A
		tabellaIndicatoriEconomici.put("UG72A", new String[]{"ValAdd","MolAdd","ResaKm","CostiKm"});
		
		// STUDIO UG72B
		tabellaIndicatoriEconomici.put("UG72B", new String[]{"ValAdd","MolAdd","ResaKm","CostiKm"});
		
		// STUDIO UD29U
		tabellaIndicatoriEconomici.put("UD29U", new String[]{"DuScorte","ValAdd","MolVen","ResaCap"});
		
		// STUDIO UD36U
		tabellaIndicatoriEconomici.put("UD36U", new String[]{"DuScorte","MolVen","ValAdd","ResaCap"});
		
		// STUDIO UM11U
		tabellaIndicatoriEconomici.put("UM11U", new String[]{"DuScorte","ValAdd","Ricarico"});
		
		// STUDIO UM12U
		tabellaIndicatoriEconomici.put("UM12U", new String[]{"DuScorte","ValAdd","Ricarico"});
		
		// STUDIO UK22U
		tabellaIndicatoriEconomici.put("UK22U", new String[]{"ResaOra"});
		
		// STUDIO UK10U
		tabellaIndicatoriEconomici.put("UK10U", new String[]{"ResaOra"});
		
		// STUDIO UD22U
		tabellaIndicatoriEconomici.put("UD22U", new String[]{"DuScorte","ValAdd","ResaCap", "MolVen"});
		
		// STUDIO UD37U
		tabellaIndicatoriEconomici.put("UD37U", new String[]{"DuScorte","MolVen","ValAdd","ResaCap"});
		
		// STUDIO UG46U
		tabellaIndicatoriEconomici.put("UG46U", new String[]{"ValAdd"});
		
		// STUDIO UM23U
		tabellaIndicatoriEconomici.put("UM23U", new String[]{"DuScorte","ValAdd","Ricarico"});
		
		// STUDIO UD01U
		tabellaIndicatoriEconomici.put("UD01U", new String[]{"DuScorte","ValAdd","MolAdd","ResaCapVal","Ricarico"});
		
		// Studio UD07A
		tabellaIndicatoriEconomici.put("UD07A", new String[]{"DuScorte","ValAdd","MolAdd","MolVen","ResaCapVal"});
		
		// Studio UD07B
		tabellaIndicatoriEconomici.put("UD07B", new String[]{"DuScorte","ValAdd","MolAdd","MolVen","ResaCapVal"});
		
		// Studio UD08U
		tabellaIndicatoriEconomici.put("UD08U", new String[]{"DuScorte","ValAdd","MolAdd","MolVen","ResaCapVal"});
		
		// Studio UD10B
		tabellaIndicatoriEconomici.put("UD10B", new String[]{"DuScorte","ValAdd","MolAdd","MolVen","ResaCapVal"});
		
		// Studio UD13U
		tabellaIndicatoriEconomici.put("UD13U", new String[]{"DuScorte","ValAdd","MolAdd","MolVen","ResaCapVal"});
		
		// Studio UD14U
		tabellaIndicatoriEconomici.put("UD14U", new String[]{"DuScorte","ValAdd","MolAdd","MolVen","ResaCapVal"});
		
		// Studio UD18U
		tabellaIndicatoriEconomici.put("UD18U", new String[]{"DuScorte","ValAdd","MolAdd","MolVen","ResaCapVal"});
		
		// Studio UD34U
		tabellaIndicatoriEconomici.put("UD34U", new String[]{"DuScorte","ValAdd","MolAdd","MolVen","ResaCapVal"});
		
		// Studio UD06U
		tabellaIndicatoriEconomici.put("UD06U", new String[]{"DuScorte","ValAdd","MolAdd","MolVen","ResaCapVal"});
		
		// Studio UK02U
		tabellaIndicatoriEconomici.put("UK02U", new String[]{"ResaOra","IncCosComp","ResaCap"});
		
		// Studio UK06U
		tabellaIndicatoriEconomici.put("UK06U", new String[]{"ResaOra","IncCosComp","ResaCap"});
		
		// Studio UK17U
		tabellaIndicatoriEconomici.put("UK17U", new String[]{"ResaOra","IncCosComp","ResaCap"});
		
		// Studio TG57U
		tabellaIndicatoriEconomici.put("TG57U", new String[]{"MolVen","IncCvProd"});
		
		// Studio TM81U
		tabellaIndicatoriEconomici.put("TM81U", new String[]{"DuScorte","Ricarico","ValAdd","MolAdd"});
		
		// STUDIO UK01U
		tabellaIndicatoriEconomici.put("UK01U", new String[]{"ResaOra"});
		
		// Studio UD04A
		tabellaIndicatoriEconomici.put("UD04A", new String[]{"ValAdd","MolAdd","MolVen","ResaCapVal"});
		
		// Studio UD04B
		tabellaIndicatoriEconomici.put("UD04B", new String[]{"ValAdd","MolAdd","MolVen","ResaCapVal","DuScorte"});
		
		// Studio UD09A
		tabellaIndicatoriEconomici.put("UD09A", new String[]{"ValAdd","MolAdd","MolVen","ResaCapVal","DuScorte"});
		
		// Studio UD09B
		tabellaIndicatoriEconomici.put("UD09B", new String[]{"ValAdd","MolAdd","MolVen","ResaCapVal","DuScorte"});
		
		// Studio UG68U
		tabellaIndicatoriEconomici.put("UG68U", new String[]{"ValAdd","MolAdd","CostiKm","ProdCap"});
		
		// STUDIO UG50U 
		tabellaIndicatoriEconomici.put("UG50U", new String[]{"ValAdd","MolAdd","RedBeniMob","Reddit"});
		
		// STUDIO UG51U 
		tabellaIndicatoriEconomici.put("UG51U", new String[]{"ValAdd","MolAdd"});
		
		//	STUDIO UG55U 
		tabellaIndicatoriEconomici.put("UG55U", new String[]{"DuScorte","ValAdd","MolAdd","RicServ","IncCvProd","NumServAdd"});
		
		//	STUDIO UG70U 
		tabellaIndicatoriEconomici.put("UG70U", new String[]{"ValAdd","MolAdd","RedBeniMob","RicMedOra"});
		
		//	STUDIO UG75U 
		tabellaIndicatoriEconomici.put("UG75U", new String[]{"ValAdd","MolAdd","RedBeniMob","IncCvProd"});
		
		//	STUDIO UM08U 
		tabellaIndicatoriEconomici.put("UM08U", new String[]{"ValAdd","MolAdd","Ricarico","DuScorte"});
		
		//	STUDIO UM09A 
		tabellaIndicatoriEconomici.put("UM09A", new String[]{"DuScorte","Ricarico","ValAdd","MolAdd","ProvAutoN","ProvAutoU"});
		
		//	STUDIO UM21A 
		tabellaIndicatoriEconomici.put("UM21A", new String[]{"DuScorte","Ricarico","ValAdd","MolAdd"});
		
		//	STUDIO UM21B
		tabellaIndicatoriEconomici.put("UM21B", new String[]{"DuScorte","Ricarico","ValAdd","MolAdd"});
		
		//	STUDIO UM21C 
		tabellaIndicatoriEconomici.put("UM21C", new String[]{"DuScorte","Ricarico","ValAdd","MolAdd"});
		
		//	STUDIO UM21D 
		tabellaIndicatoriEconomici.put("UM21D", new String[]{"DuScorte","Ricarico","ValAdd","MolAdd"});
		
		//	STUDIO UM21E
		tabellaIndicatoriEconomici.put("UM21E", new String[]{"DuScorte","Ricarico","ValAdd","MolAdd"});
		
		//	STUDIO UM06A 
		tabellaIndicatoriEconomici.put("UM06A", new String[]{"DuScorte","Ricarico","ValAdd","MolAdd"});
		
		//	STUDIO UM06B 
		tabellaIndicatoriEconomici.put("UM06B", new String[]{"DuScorte","Ricarico","ValAdd","MolAdd"});
		
		//	STUDIO UM09B 
		tabellaIndicatoriEconomici.put("UM09B", new String[]{"DuScorte","Ricarico","ValAdd","MolAdd","DuScorteRicambi","RicaricoRicambi"});
		
		//	STUDIO  UM10U
		tabellaIndicatoriEconomici.put("UM10U", new String[]{"ValAdd","MolAdd","Ricarico","DuScorte"});
		
		//	STUDIO UM20U 
		tabellaIndicatoriEconomici.put("UM20U", new String[]{"DuScorte","Ricarico","ValAdd","MolAdd"});
		
		//	STUDIO UM22A 
		tabellaIndicatoriEconomici.put("UM22A", new String[]{"DuScorte","MolVen","ValAdd","MolAdd"});
		
		//	STUDIO UM22B 
		tabellaIndicatoriEconomici.put("UM22B", new String[]{"DuScorte","Ricarico","ValAdd","MolAdd"});
		
		//	STUDIO UM22C 
		tabellaIndicatoriEconomici.put("UM22C", new String[]{"ValAdd","MolAdd","Ricarico","DuScorte"});
		
		//	STUDIO UM25A  
		tabellaIndicatoriEconomici.put("UM25A", new String[]{"ValAdd","MolAdd","Ricarico","DuScorte"});
		
		//	STUDIO UM25B 
		tabellaIndicatoriEconomici.put("UM25B", new String[]{"ValAdd","MolAdd","Ricarico","DuScorte"});
		
		//	STUDIO UM29U 
		tabellaIndicatoriEconomici.put("UM29U", new String[]{"DuScorte","Ricarico","ValAdd","MolAdd"});
		
		//	STUDIO UM30U 
		tabellaIndicatoriEconomici.put("UM30U", new String[]{"DuScorte","Ricarico","ValAdd","MolAdd"});
		
		//	STUDIO UM15B 
		tabellaIndicatoriEconomici.put("UM15B", new String[]{"DuScorte","Ricarico","ValAdd","MolAdd"});
		
		//	STUDIO UM16U 
		tabellaIndicatoriEconomici.put("UM16U", new String[]{"DuScorte","Ricarico","ValAdd","MolAdd"});
		
		//	STUDIO UM18A 
		tabellaIndicatoriEconomici.put("UM18A", new String[]{"DuScorte","Ricarico","ValAdd","MolAdd"});
		
		//	STUDIO UM18B 
		tabellaIndicatoriEconomici.put("UM18B", new String[]{"DuScorte","Ricarico","ValAdd","MolAdd"});
		
		//	STUDIO UM19U 
		tabellaIndicatoriEconomici.put("UM19U", new String[]{"DuScorte","MolVen","ValAdd","MolAdd"});
		
		//	STUDIO UM32U 
		tabellaIndicatoriEconomici.put("UM32U", new String[]{"DuScorte","Ricarico","ValAdd","MolAdd"});
		
		//	STUDIO UM35U 
		tabellaIndicatoriEconomici.put("UM35U", new String[]{"DuScorte","Ricarico","ValAdd","MolAdd"});
		
		//	STUDIO TM47U 
		tabellaIndicatoriEconomici.put("TM47U", new String[]{"DuScorte","Ricarico","ValAdd","MolAdd"});
		
		//	STUDIO  UK20U
		tabellaIndicatoriEconomici.put("UK20U", new String[]{"ResaOra"});
		
		//	STUDIO  UK56U
		tabellaIndicatoriEconomici.put("UK56U", new String[]{"ResaOra","IncSpeCom"});
		
		//  STUDIO UD03U
		tabellaIndicatoriEconomici.put("UD03U", new String[]{"ValAdd","MolAdd","ResaCapVal","MolVen","DuScorte"});	
		
		//  STUDIO UD16U
		tabellaIndicatoriEconomici.put("UD16U", new String[]{"ValAdd","MolAdd","MolVen","ResaCapVal","DuScorte"});
		
		//  STUDIO UD19U
		tabellaIndicatoriEconomici.put("UD19U", new String[]{"ValAdd","MolAdd","MolVen","ResaCapVal","DuScorte"});
		
		//  STUDIO UD20U
		tabellaIndicatoriEconomici.put("UD20U", new String[]{"ValAdd","MolAdd","MolVen","ResaCapVal","DuScorte"});
		
		//  STUDIO UD21U
		tabellaIndicatoriEconomici.put("UD21U", new String[]{"ValAdd","MolAdd","DuScorte","ResaCapVal","MolVen"});
		
		//  STUDIO UD24U  
		tabellaIndicatoriEconomici.put("UD24U", new String[]{"ValAdd","MolAdd","DuScorte","ResaCapVal","MolVen"});
		
		//  STUDIO UD26U 
		tabellaIndicatoriEconomici.put("UD26U", new String[]{"ValAdd","MolAdd","DuScorte","ResaCapVal","MolVen"});
		
		//  STUDIO UD27U
		tabellaIndicatoriEconomici.put("UD27U", new String[]{"ValAdd","MolAdd","DuScorte","ResaCapVal","MolVen"});
		
		//  STUDIO UD28U
		tabellaIndicatoriEconomici.put("UD28U", new String[]{"ValAdd","MolAdd","MolVen","ResaCapVal","DuScorte"});
		
		//  STUDIO UD32U
		tabellaIndicatoriEconomici.put("UD32U", new String[]{"ValAdd","MolAdd","MolVen","DuScorte","ResaCapVal"});
		
		//  STUDIO UD33U
		tabellaIndicatoriEconomici.put("UD33U", new String[]{"ValAdd","MolAdd","DuScorte","ResaCapVal","MolVen"});
		
		//  STUDIO UD35U
		tabellaIndicatoriEconomici.put("UD35U", new String[]{"ValAdd","MolAdd","MolVen","ResaCapVal","DuScorte"});
		
		//  STUDIO UD38U
		tabellaIndicatoriEconomici.put("UD38U", new String[]{"ValAdd","MolAdd","MolVen","ResaCapVal","DuScorte"});
		
		//  STUDIO UD47U
		tabellaIndicatoriEconomici.put("UD47U", new String[]{"ValAdd","MolAdd","MolVen","ResaCapVal","DuScorte"});
		
		//  STUDIO UG31U
		tabellaIndicatoriEconomici.put("UG31U", new String[]{"DuScorte","ValAdd","MolAdd","ResaCapVal","MolVen"});
		
		//  STUDIO UG33U
		tabellaIndicatoriEconomici.put("UG33U", new String[]{"ValAdd","MolAdd","RedBeniMob","DuScorte"});
		
		//  STUDIO UG34U
		tabellaIndicatoriEconomici.put("UG34U", new String[]{"DuScorte","ValAdd","MolAdd","ResaConsumi"});
		
		//  STUDIO UG36U
		tabellaIndicatoriEconomici.put("UG36U", new String[]{"ValAdd","MolAdd","Ricarico","DuScorte","NumPostAdd","ResaConsumi"});
		
		//  STUDIO UG37U
		tabellaIndicatoriEconomici.put("UG37U", new String[]{"ValAdd","MolAdd","Ricarico","ResaConsumi","DuScorte"});
		
		//  STUDIO UG58U
		tabellaIndicatoriEconomici.put("UG58U", new String[]{"ValAdd","MolAdd","RicPres","DuScorte","RedBeniMob"});
		
		//  STUDIO UG60U
		tabellaIndicatoriEconomici.put("UG60U", new String[]{"ValAdd","MolAdd","InCosRic","GiorTeo"});
		
		//  STUDIO UK08U
		if ((getCodiceStudio().equals("UK08U")) && (getTipoReddito()==1)) 
			tabellaIndicatoriEconomici.put("UK08U",new String[]{"ValAdd","MolAdd"});
		else if ((getCodiceStudio().equals("UK08U")) && (getTipoReddito()==2)) 
			tabellaIndicatoriEconomici.put("UK08U",new String[]{"ResaOra"});
		
		//  STUDIO UK16U
		if ((getCodiceStudio().equals("UK16U")) && (getTipoReddito()==1))
			tabellaIndicatoriEconomici.put("UK16U",new String[]{"ValAdd","MolAdd","CompImAmmin","CompImGest"});
		else if ((getCodiceStudio().equals("UK16U")) && (getTipoReddito()==2))
			tabellaIndicatoriEconomici.put("UK16U",new String[]{"ResaOra","CompImAmmin","CompImGest"});
	}

    /*
 * Base of the per-study calculation: it computes the declared revenue and the average VAT rate,
 * runs the Motore engine, and writes the results and the economic indicators into the Gerico
 * model.
 */


	private void impostaPrecisioneIndicatori()
	{
		// nessuna precisione specifica da impostare
	}
	
	public int getPrecisione()
	{
		return precisione;
	}

	/**
	 * Writes each cluster's percentage share of the count returned by contaLocaliCompilati to
	 * KTP101, KTP102, and so on. For example, a value of 2 over a count of 4 gives 50. A count of
	 * zero writes 0 for every cluster instead of dividing.
	 */
	public void impostaTerrPonderata(double[] arrayCluster)
	{
		double numQ = contaLocaliCompilati(arrayCluster);
		double clusterTerr = 0.0;

		try
		{
			for (int i = 0; i < arrayCluster.length; i++)
			{
				if (numQ == 0.0)
					clusterTerr = 0.0;
				else
					clusterTerr = (arrayCluster[i] / numQ) * 100.0;

				setValueInGericoModel("KTP10" + (i + 1), clusterTerr);
				addPondTerr(getValoreModel("KTP10" + (i + 1)));
			}
		}
		catch (Exception e)
		{
			MetodiUtili.logEccezioni(e);
		}
	}

	/**
	 * Same as the method above, but the key carries the given index: indice 2 and i = 0 write
	 * KTP201.
	 */
	public void impostaTerrPonderata(double[] arrayCluster, int indice)
	{
		double numQ = contaLocaliCompilati(arrayCluster);
		double clusterTerr = 0.0;

		try
		{
			for (int i = 0; i < arrayCluster.length; i++)
			{
				if (numQ == 0.0)
					clusterTerr = 0.0;
				else
					clusterTerr = (arrayCluster[i] / numQ) * 100.0;

				setValueInGericoModel("KTP" + indice + "0" + (i + 1), clusterTerr);
				addPondTerr(getValoreModel("KTP" + indice + "0" + (i + 1)), indice);
			}
		}
		catch (Exception e)
		{
			MetodiUtili.logEccezioni(e);
		}
	}

	public boolean ivaForzata()
	{
		return ivaForzata;
	}

	protected double log10(double d)
	{
		// Inputs below 1, including zero and negatives, are clamped to 1, so the result is never
		// negative.
		return Math.log(max(1.0, d)) / Math.log(10.0);
	}

	public static double max(double a, double b)
	{
		return Math.max(a, b);
	}

	protected double min(double a, double b)
	{
		return Math.min(a, b);
	}

	/**
	 * Averages only the strictly positive values: {4, 0, -2, 6} gives 5. With no positive value
	 * the division yields NaN, which is replaced by 0.
	 */
	protected double mediaValori(Vector<Double> valori)
	{
		double media = 0.0d;
		double nPositivi = 0.0d;

		for (int i = 0; i < valori.size(); i++)
		{
			if (valori.get(i) > 0.0d)
			{
				media += valori.get(i);
				nPositivi++;
			}
		}

		media = media / nPositivi;
		if (nPositivi == 0)
			return 0;
		return media;
	}

	protected double max(double[] valori)
	{
		// Starting from 0 makes the result never negative, and an empty array gives 0.
		double maggiore = 0;

		for (int i = 0; i < valori.length; i++)
		{
			maggiore = max(maggiore, valori[i]);
		}

		return maggiore;
	}

	protected double pow2(double d)
	{
		return d * d;
	}

	private void ricopriCampiAggi()
	{
		Enumeration e = valoriCampiSenzaAggi.keys();
		String chiaveCampo = null;
		String valoreCampo = null;

		while (e.hasMoreElements())
		{
			// impostazione campi senza aggi

			chiaveCampo = (String) e.nextElement();
			valoreCampo = (String) valoriCampiSenzaAggi.get(chiaveCampo);
			try
			{
				setValueInGericoModel(chiaveCampo, valoreCampo);
			}
			catch (Exception jle)
			{
				jle.printStackTrace();
			}
		}
	}
	
	protected long round(double a)
	{
		return Math.round(a);
	}

	private void run()
	{
		double esitoRicavoAttesoSimulato = -1.0d;
		double esitoRicavoMinimoSimulato = -1.0d;

		Motore m = new Motore();
		Esito e = new Esito();
		m.setEsito(e);
		if (CodiciRegionali.isCodiceStudioRegionale(getCodiceStudio()))
		{
			String codiceRegione = CodiciRegionali.getValoreCodiceRegione(getCodiceStudio(), this.posizione);
			m.setCodiceRegione(codiceRegione);
		}
		try
		{
			//Calcolo il Ricavo Dichiarato
			double esistenze = CalcoliUtili.getEsistenze(posizione);
			double rimanenze = CalcoliUtili.getRimanenze(posizione);
			// Declared revenue is revenue plus closing stock minus opening stock, floored at 0.
			// For example, 100000 + 5000 - 8000 = 97000. TM81U and UG72B also add their own extra
			// field; the study code match ignores case.
			if (getCodiceStudio().equalsIgnoreCase("TM81U"))
			{
				e.setRicavoDichiarato(max(0.0D, CalcoliUtili.getRicavoDichiarato(posizione) + rimanenze - esistenze + this.getDoubleValue("D04301")));
			}
			else if (this.getCodiceStudio().equalsIgnoreCase("ug72b"))
			{
				e.setRicavoDichiarato(max(0.0D, CalcoliUtili.getRicavoDichiarato(posizione) + rimanenze - esistenze + this.getDoubleValue("D01401")));
			}
			else
			{
				e.setRicavoDichiarato(max(0.0D, CalcoliUtili.getRicavoDichiarato(posizione) + rimanenze - esistenze));
			}

			
			//Calcolo l'IVA
			double percentualeIva = 0.0D;
			ivaForzata = false;

			double esenzioneIva = CalcoliUtili.getEsenzioneIva(posizione);
			// The rate is computed only when there is no exemption; otherwise it stays 0. Above
			// 20, negative, NaN or infinite rates are forced to 20 and flagged. Other rates are
			// rounded to two decimals, e.g. 17.456 becomes 17.46.
			if (esenzioneIva == 0.0D)
			{
				percentualeIva = CalcoliUtili.getCalcoloIva(posizione);
				if ((percentualeIva > 20.0D) || (Double.isNaN(percentualeIva)) || (Double.isInfinite(percentualeIva)))
				{
					percentualeIva = 20.0D;
					ivaForzata = true;
				}
				else if (percentualeIva == 0.0D)
				{
					percentualeIva = 0.0D;
					ivaForzata = false;
				}
				else if (percentualeIva < 0.0D)
				{
					percentualeIva = 20.0D;
					ivaForzata = true;
				}
				else
					percentualeIva = Math.round(percentualeIva * 100.0D) / 100.0D;
			}

			e.setIVAForzata20(ivaForzata);
			e.setAliquotaMedia(percentualeIva);


			m.setNumCluster(this.getDescrizioniGruppiOmogenei().length);
			m.caricaMatrici(getCodiceStudio());


			Vector vCf = new Vector();
			vCf.add("cf=" + this.getCodiceFiscale());
			CalcoloSet.scriviTrace(vCf, SystemPath.FILE_TRACE, false);

			// Revenue reductions are considered only while the engine is in the revenue simulation
			// state.
			if (FSMMotoreCalcolo.getIstance().getStatoCalcolo().equals(StatoMotoreCalcolo.SIMULAZIONE_RICAVI))
			{
				// verifica se sono applicabili riduzioni di ricavo e, se si, le applica
				calcoloConRiduzione = new CalcoloConRiduzione(posizione);
				if (calcoloConRiduzione.isApplicabile())
				{
					calcoloConRiduzione.applicaRiduzioni();
				}
			}

			Vector analisiDiscriminante = getAD();
			setValoriCalcolatiAnalisiDiscriminante(analisiDiscriminante);
			m.setMatriceInput(Motore.vector2matrix(analisiDiscriminante));

			// The label is inserted only after the matrix has been built, so it reaches the trace
			// but not the engine input.
			analisiDiscriminante.insertElementAt("Analisi discriminante", 0);
			CalcoloSet.scriviTrace(analisiDiscriminante, SystemPath.FILE_TRACE, true);

			Vector regressione = getRegressione();
			GestisciNaN gestioneNan = new GestisciNaN(regressione);
			this.presenzaNaN = gestioneNan.isNaN();
			this.setValoriCalcolatiRegressione(regressione);

			m.setMatriceVariabiliRegressione(Motore.vector2matrix(regressione));

			regressione.insertElementAt("Regressione", 0);
			CalcoloSet.scriviTrace(regressione, SystemPath.FILE_TRACE, true);

			m.calcola();
			calcolaEtaP(m);

			// Study-specific discounts must run after calcola and before the expected and minimum
			// revenue are read below. The match is by case-sensitive prefix.
			if (getCodiceStudio().startsWith("VM04U"))
			{
				sconto2010_VM04U_D50(e);
			}
			if (getCodiceStudio().startsWith("UK19U"))
			{
				scontiUK19URicavi(e);
			}
			if (getCodiceStudio().startsWith("VK21U"))
			{
				scontiVK21URicavi(e);
			}
			if (getCodiceStudio().startsWith("TG57U"))
			{
				scontiTG57URicavi(e);
			}
			if (getCodiceStudio().startsWith("UG95U"))
			{
				scontiUG95U(e);
			}

			// Expected revenue is kept between 0 and 9.9999999999E10.
			double esitoRicavoAtteso = min(9.9999999999E10, max(0.0D, e.getRicavoAtteso()));
			double esitoRicavoMinimo = max(0.0D, e.getRicavoMinimo());
			double esitoRicavoDichiarato = Math.round(e.getRicavoDichiarato());

			aliquotaMedia = e.getAliquotaMedia();

			double ivaDovutaMin = 0.0D;
			double ivaDovutaMax = 0.0D;

			// Tax due is the revenue gap times the rate, rounded and floored at 0. For example,
			// (120000 - 100000) * 20 / 100 = 4000.
			ivaDovutaMin = round((esitoRicavoMinimo - esitoRicavoDichiarato) * aliquotaMedia / 100.0D);
			ivaDovutaMax = round((esitoRicavoAtteso - esitoRicavoDichiarato) * aliquotaMedia / 100.0D);

			e.setIvaDovuta(max(0.0D, ivaDovutaMin));
			e.setIvaDovutaMax(max(0.0D, ivaDovutaMax));
			
			// nel caso in cui è eseguito il calcolo con riduzione al fine di simulare i ricavi, ma il calcolo fallisce in quanto
			// l'esito dà un ricavo atteso maggiore rispetto al ricavo atteso calcolato anticipatamente, si ritorna l'esito senza riduzione al ricavo
			if ((this.calcoloConRiduzione != null) && (this.calcoloConRiduzione.isApplicabile()) && (esitoRicavoAttesoSimulato >= esitoRicavoAtteso) && (esitoRicavoMinimoSimulato >= esitoRicavoMinimo))
			{
				calcoloConRiduzione.setIsApplicabile(false);
			}

			// probabilita must be filled before the cluster keys are written.
			this.trasformaProbComeSpecifica(e.getVettoreCluster());
			setClusterValueInGericoModel();

			setValueInGericoModel("KGRIST", esitoRicavoAtteso);
			setValueInGericoModel("KNRIST", esitoRicavoAtteso);
			setValueInGericoModel("KGRIMI", esitoRicavoMinimo);
			setValueInGericoModel("KNRIMI", esitoRicavoMinimo);
			
			setValueInGericoModel("KIALME", MetodiUtili.trasformaComeDaSpecifica(4, aliquotaMedia, 2));
			setValueInGericoModel("KIRIST", e.getIvaDovutaMax());
			setValueInGericoModel("KIRIMI", e.getIvaDovuta());

			// Taken together, these conditions reduce to declared >= expected, so the all-zero
			// case counts as congruous. KFCONG is 0 when congruous and 1 otherwise.
			flagCongruo = (esitoRicavoDichiarato >= esitoRicavoAtteso) && 
			((esitoRicavoDichiarato != 0.0D) || (esitoRicavoMinimo != 0.0D) || (esitoRicavoAtteso != 0.0D)) || (esitoRicavoDichiarato == 0.0D && esitoRicavoMinimo == 0.0D && esitoRicavoAtteso == 0.0D);
					
			setValueInGericoModel("KFCONG", flagCongruo ? 0 : 1);
			
			//Calcolo il Ricavo Dichiarato
			esistenze = CalcoliUtili.getEsistenze(posizione);
			rimanenze = CalcoliUtili.getRimanenze(posizione);
			if (getCodiceStudio().equalsIgnoreCase("tm81u"))
			{
				ricavoDichiarato = max(0.0D, CalcoliUtili.getRicavoDichiarato(posizione) + rimanenze - esistenze + this.getDoubleValue("D04301"));
			}
			else if (getCodiceStudio().equalsIgnoreCase("ug72b"))
			{
				ricavoDichiarato = max(0.0D, CalcoliUtili.getRicavoDichiarato(posizione) + rimanenze - esistenze + this.getDoubleValue("D01401"));
			}
			else
			{
				ricavoDichiarato = max(0.0D, CalcoliUtili.getRicavoDichiarato(posizione) + rimanenze - esistenze);
			}
			// These are read back from the model keys written just above.
			ricavoStimato = this.getDoubleValue("KGRIST");
			ricavoMinimo = this.getDoubleValue("KGRIMI");
			ivaRicavoStimato = this.getDoubleValue("KIRIST");
			ivaRicavoMinimo = this.getDoubleValue("KIRIMI");


			applicaIndicatoriEconomici();

		}
		catch (Exception ex)
		{
			MetodiUtili.logEccezioni(ex);
		}
	}

	private void applicaIndicatoriEconomici() throws Exception
	{
		// The per-study table must be filled before it is looked up. A study with no entry makes
		// indicatori null, and the resulting exception is logged by run.
		this.impostaIndicatoriPerStudio();
		this.impostaPrecisioneIndicatori();
		this.setPrecisione();
		String[] indicatori = tabellaIndicatoriEconomici.get(this.getCodiceStudio());
		indici = new Indice[indicatori.length];
		int size = indicatori.length;
		for (int j = 0; j < size; j++)
		{
			StringBuffer sbCalcoloClassName = new StringBuffer(
					"zallavo.IDTE.studi2011.motore.calcolo.adreg");
			sbCalcoloClassName.append(".Calcolo");

			StringBuffer sbIndiceClassName = new StringBuffer(
					"zallavo.IDTE.studi2011.motore.calcolo.coerenza");
			sbIndiceClassName.append(".");
			sbIndiceClassName.append(indicatori[j]);

			// Each entry must name a class in the coerenza package with a public constructor
			// taking a Calcolo.
			Class c = Class.forName(sbIndiceClassName.toString());
			Constructor co = c.getConstructor(Class.forName(sbCalcoloClassName.toString()));
			Indice indice = (Indice) co.newInstance(this);

			indici[j] = indice;
			this.verificaNaNsuValoreCalcolatoIndice(indice.valoreCalcolato);
		}
		salvaIndicatoriEconomici();
	}

	private boolean verificaNaNsuValoreCalcolatoIndice(double valoreCalcolato)
	{
		if (Double.isInfinite(valoreCalcolato) || Double.isNaN(valoreCalcolato))
		{
			return true;
		}
		return false;
	}

	private void setPrecisione()
	{
		String codiceStudio = this.getCodiceStudio();
		if (this.tabellaPrecisioneIndicatori.containsKey(codiceStudio))
		{
			this.precisione = ((Integer) this.tabellaPrecisioneIndicatori.get(codiceStudio)).intValue();
		}
		else
		{
			// Studies without an explicit precision default to 100.
			this.precisione = 100;
		}
	}

	private void setClusterValueInGericoModel() throws Exception
	{

		int size = this.probabilita.length;
		for (int j = 0; j < size; j++)
		{
			// Keys are zero-padded to four digits: j = 0 writes KP0001 and j = 9 writes KP0010.
			if (j < 9)
			{
				setValueInGericoModel("KP000" + (j + 1), this.probabilita[j]);
			}
			else
			{
				setValueInGericoModel("KP00" + (j + 1), this.probabilita[j]);
			}
		}
	}

    /*
 * Abstract base of the calculation for a study. It keeps the declared, expected and minimum
 * revenue, the average VAT rate and the congruity flag from the last run, and the fields saved
 * before changes are applied.
 */


  private void runProf() {

    Motore m;
    Esito e;
    Vector analisiDiscriminante;
    Vector vCf;
    Vector regressione = null;
    double esitoRicavoDichiarato = 0.0;
    double esitoRicavoAtteso = 0.0;
    double esitoRicavoMinimo = 0.0;

    m = new Motore();
    e = new Esito();
    m.setEsito(e);

    try {

      e.setRicavoDichiarato(CalcoliUtili.getCompensiDichiaratiG(posizione));

      double percentualeIva = 0;
      // Reset before each run. When the study is VAT-exempt the rate stays 0 and is not forced.
      ivaForzata = false; 
      if ( CalcoliUtili.getEsenzioneIvaG(posizione) == 0 )
      {
        // IVA Dovuta
        double numeratoreIva = CalcoliUtili.getNumeratoreIvaG(posizione);
        double denominatoreIva = CalcoliUtili.getDenominatoreIvaG(posizione);
  
        // 0/0 gives NaN and a non-zero numerator over zero gives Infinity, which is why both are
        // checked below. Example: 1800 / 10000 * 100 = 18.0.
        percentualeIva = ( numeratoreIva / denominatoreIva ) * 100;
  
        // Rates above 20, negative rates and undefined rates are replaced by 20 and flagged. A
        // zero rate is kept as it is.
        if ( ( percentualeIva > 20 )
            || Double.isNaN(percentualeIva) || Double.isInfinite(percentualeIva) )
        {
          // aliquota non significativa: forzata al 20%
          percentualeIva = 20;
          ivaForzata = true;
        }
        else if ( percentualeIva == 0 )
        {
          percentualeIva = 0;
          ivaForzata = false;
        }
        else if ( percentualeIva < 0 )
        {
          percentualeIva = 20;
          ivaForzata = true;
        }
        else
        {
          // Rounds to two decimals, e.g. 18.456 -> 1845.6 -> 1846 -> 18.46.
          percentualeIva = ( Math.round(percentualeIva * 100) / (double) 100 );
        }
      }
      e.setIVAForzata20(ivaForzata);

      e.setAliquotaMedia(percentualeIva);

      // recupero dei gruppi omogenei.
      m.setNumCluster(this.getDescrizioniGruppiOmogenei().length);

      if ( UtilityGerico.hasDoppioQuadroContabile(getCodiceStudio()) )
      {
    	  m.caricaMatriciProf(this.getCodiceStudio());
      }
      else
      {
    	  m.caricaMatrici(this.getCodiceStudio());
      }

      analisiDiscriminante = getAD();
      setValoriCalcolatiAnalisiDiscriminante(analisiDiscriminante);
      // The matrix is built before the label is inserted at index 0, so the engine never sees the
      // label. Regression below follows the same order.
      m.setMatriceInput(Motore.vector2matrix(analisiDiscriminante));

      // Inserisco un marcatore iniziale per l' analisi discriminante
      analisiDiscriminante.insertElementAt("Analisi discriminante", 0);

      // Scrive nella traccia il codice fiscale e la matrice di input
      vCf = new Vector();
      vCf.add("cf=" + this.getCodiceFiscale());
      CalcoloSet.scriviTrace(vCf, SystemPath.FILE_TRACE, false);
      CalcoloSet.scriviTrace(analisiDiscriminante, SystemPath.FILE_TRACE, true);

      regressione = this.getRegressione();
      setValoriCalcolatiRegressione(regressione);

      m.setMatriceVariabiliRegressione(Motore.vector2matrix(regressione));
      regressione.insertElementAt("Regressione", 0);
      CalcoloSet.scriviTrace(regressione, SystemPath.FILE_TRACE, true);

      // Runs only after the matrices are loaded and both inputs are set. The adjustments below
      // modify the result it leaves in e.
      m.calcola();

      // Impostiamo il calcolo dell' eta P del capostudio
      calcolaEtaP(m);

      // Matched by prefix, so every code starting with these letters is adjusted. These run before
      // the clamping below, so their additions are clamped too.
      if ( getCodiceStudio().startsWith("UK10U") )
        scontiUK10U(e);

      if ( getCodiceStudio().startsWith("UK19U") )
        scontiUK19UCompensi(e);

      if ( getCodiceStudio().startsWith("UK20U") )
        scontiUK20U(e);

      if ( getCodiceStudio().startsWith("VK21U") )
        scontiVK21URicavi(e);

      if ( getCodiceStudio().startsWith("UK56U") )
        scontiUK56U(e);

      if (getCodiceStudio().startsWith("UK22U") )
        scontiUK22U(e);

      // Expected revenue is clamped to [0, 9.9999999999E10]. Minimum revenue gets only a floor of
      // 0, and declared revenue is rounded to a whole number.
      esitoRicavoAtteso = min(9.9999999999E10, max(
          0, e.getRicavoAtteso()));

      esitoRicavoMinimo = max(0, e.getRicavoMinimo());

      esitoRicavoDichiarato = Math.round(e.getRicavoDichiarato());

      aliquotaMedia = e.getAliquotaMedia();
      double ivaMin = 0;
      double ivaMax = 0;

      // Example: minimum 100000, declared 80000, rate 20 -> 4000. When declared exceeds the target
      // the result is negative, and it is floored at 0 below.
      ivaMin = round((esitoRicavoMinimo - esitoRicavoDichiarato) * aliquotaMedia
          / 100); 
      ivaMax = round((esitoRicavoAtteso - esitoRicavoDichiarato) * aliquotaMedia
          / 100); 

      e.setIvaDovuta(max(0, ivaMin));
      e.setIvaDovutaMax(max(0, ivaMax));

      trasformaProbComeSpecifica(e.getVettoreCluster());
      setClusterValueInGericoModel();

      setValueInGericoModel("KGRIST", esitoRicavoAtteso);
      setValueInGericoModel("KNRIST", esitoRicavoAtteso);

      setValueInGericoModel("KGRIMI", esitoRicavoMinimo);
      setValueInGericoModel("KNRIMI", esitoRicavoMinimo);

      setValueInGericoModel("KIALME", MetodiUtili.trasformaComeDaSpecifica(
          4, aliquotaMedia, 2));

      setValueInGericoModel("KIRIST", e.getIvaDovutaMax());
      setValueInGericoModel("KIRIMI", e.getIvaDovuta());

      // This reduces to declared >= expected: when all three values are zero, 0 >= 0 already
      // holds. KFCONG stores the inverse, 0 when congruent and 1 when not.
      flagCongruo = ( ( ( esitoRicavoDichiarato >= esitoRicavoAtteso ) && ( !( ( esitoRicavoDichiarato == 0 )
          && ( esitoRicavoMinimo == 0 ) && ( esitoRicavoAtteso == 0 ) ) ) ) || ( ( esitoRicavoDichiarato == 0 )
          && ( esitoRicavoMinimo == 0 ) && ( esitoRicavoAtteso == 0 ) ) );

      setValueInGericoModel("KFCONG", flagCongruo ? 0 : 1);

      // Declared revenue is re-read unrounded. The other values are read back from the model, so
      // they match what was stored there.
      ricavoDichiarato = CalcoliUtili.getCompensiDichiaratiG(posizione);
      ricavoStimato = getDoubleValue("KGRIST");
      ricavoMinimo = getDoubleValue("KGRIMI");
      ivaRicavoStimato = getDoubleValue("KIRIST");
      ivaRicavoMinimo = getDoubleValue("KIRIMI");

      applicaIndicatoriEconomici();

    }
    catch (Exception ex) {
      MetodiUtili.logEccezioni(ex);
    }

  }

  /**
   * Snapshots field values as strings by field code. Studies evolved for 2011 save a selected set
   * of personnel and cost fields; the others save the whole personnel section. A missing
   * CodiceStudio makes the put below throw outside any try.
   */
  private void salvaCampiAggi() {

    valoriCampiSenzaAggi = new Hashtable();
    String codiceCampo = null;
    String codiceStudio = (String) posizione.get("CodiceStudio");
    valoriCampiSenzaAggi.put("CodiceStudio", codiceStudio);
    if ( UtilityGerico.isStudioEvolutoAnno(codiceStudio, 2011) )
    {
      try
      {
        MattonePersonaleUtil mattonePersonaleUtil = new MattonePersonaleUtil();

        // Ottengo gli stringhe rappresentanti i codici dei campi sensibile alle
        // variazioni introdotte
        String codCampoPercLavPrestColImpFamConAziCon = mattonePersonaleUtil
            .getCodCampoPercLavPrestColImpFamConAziCon(getCodiceStudio());
        String codCampoPercLavPrestFamDivRigPrePreAttImp = mattonePersonaleUtil
            .getCodCampoPercLavPrestFamDivRigPrePreAttImp(getCodiceStudio());
        String codCampoPercLavPrestAssInPart = mattonePersonaleUtil
            .getCodCampoPercLavPrestAssInPart(getCodiceStudio());
        String codCampoPercLavPrestSociAmm = mattonePersonaleUtil
            .getCodCampoPercLavPrestSociAmm(getCodiceStudio());
        String codCampoPercLavPrestSociNonAmm = mattonePersonaleUtil
            .getCodCampoPercLavPrestSociNonAmm(getCodiceStudio());

        // Salvo i relativi campi a partire dai codici precedentemente
        // individuati
        valoriCampiSenzaAggi.put(codCampoPercLavPrestColImpFamConAziCon,
            getStringValue(codCampoPercLavPrestColImpFamConAziCon));
        valoriCampiSenzaAggi.put(codCampoPercLavPrestFamDivRigPrePreAttImp,
            getStringValue(codCampoPercLavPrestFamDivRigPrePreAttImp));
        valoriCampiSenzaAggi.put(codCampoPercLavPrestAssInPart, getStringValue(codCampoPercLavPrestAssInPart));
        valoriCampiSenzaAggi.put(codCampoPercLavPrestSociAmm, getStringValue(codCampoPercLavPrestSociAmm));
        valoriCampiSenzaAggi.put(codCampoPercLavPrestSociNonAmm, getStringValue(codCampoPercLavPrestSociNonAmm));

        // Salvo ulteriori campi sensibili alle modifiche
        valoriCampiSenzaAggi.put(
            CalcoliUtili.getCodiceCampoDaMappatura("SPESE_ACQ_SER"),
            getStringValue(CalcoliUtili.getCodiceCampoDaMappatura("SPESE_ACQ_SER")));
        valoriCampiSenzaAggi.put(
            CalcoliUtili.getCodiceCampoDaMappatura("QF_SERVIZI_AMM_EURO"),
            getStringValue(CalcoliUtili.getCodiceCampoDaMappatura("QF_SERVIZI_AMM_EURO")));
        valoriCampiSenzaAggi.put(
            CalcoliUtili.getCodiceCampoDaMappatura("ALTRI_COSTI_SERV"),
            getStringValue(CalcoliUtili.getCodiceCampoDaMappatura("ALTRI_COSTI_SERV")));
        valoriCampiSenzaAggi.put(
            CalcoliUtili.getCodiceCampoDaMappatura("COSTO_GOD_BENI_TER_LOCAZIONE"),
            getStringValue(CalcoliUtili.getCodiceCampoDaMappatura("COSTO_GOD_BENI_TER_LOCAZIONE")));
        valoriCampiSenzaAggi.put(
            CalcoliUtili.getCodiceCampoDaMappatura("SPESE_LAV_DIP"),
            getStringValue(CalcoliUtili.getCodiceCampoDaMappatura("SPESE_LAV_DIP")));
        valoriCampiSenzaAggi.put(
            CalcoliUtili.getCodiceCampoDaMappatura("QF_SPS_AMM_EURO"),
            getStringValue(CalcoliUtili.getCodiceCampoDaMappatura("QF_SPS_AMM_EURO")));

        valoriCampiSenzaAggi.put(
            CalcoliUtili.getCodiceCampoDaMappatura("CONT_ONERI_DIVERSI_GIORNALI"),
            getStringValue(CalcoliUtili.getCodiceCampoDaMappatura("CONT_ONERI_DIVERSI_GIORNALI")));
        valoriCampiSenzaAggi.put(
            CalcoliUtili.getCodiceCampoDaMappatura("CONT_ONERI_DIVERSI_OMAGGIO"),
            getStringValue(CalcoliUtili.getCodiceCampoDaMappatura("CONT_ONERI_DIVERSI_OMAGGIO")));
        
        valoriCampiSenzaAggi.put(
             CalcoliUtili.getCodiceCampoDaMappatura("VAL_BENI_STRUM"),
             getStringValue(CalcoliUtili.getCodiceCampoDaMappatura("VAL_BENI_STRUM")));
        valoriCampiSenzaAggi.put(
             CalcoliUtili.getCodiceCampoDaMappatura("VAL_BENI_STRUM_LOCAZIONE"),
             getStringValue(CalcoliUtili.getCodiceCampoDaMappatura("VAL_BENI_STRUM_LOCAZIONE")));        
        
      }
      catch (Exception e)
      {
        MetodiUtili.logEccezioni(e);
      }
    }
    else
    {
      // Studio non evoluto al 2011: si salva tutto il quadro personale
      try
      {
        // Codes follow A00<i>01 for i < 10 and A0<i>01 from 10, e.g. 1 -> A00101 and 12 -> A01201.
        // The count is re-evaluated on every iteration.
        for (int i = 1; i <= calcolaNumeroCampiPersonale(); i++)
        {
          if ( i < 10 )
          {
            codiceCampo = "A00" + i + "01";
          }
          else
          {
            codiceCampo = "A0" + i + "01";
          }
          valoriCampiSenzaAggi.put(codiceCampo, getStringValue(codiceCampo));
          // Keeps the first four characters and swaps the suffix, e.g. A01201 -> A01202. This
          // second field is saved only if the position contains it.
          codiceCampo = codiceCampo.substring(0, 4) + "02";
          if ( posizione.containsKey(codiceCampo) )
          {
            valoriCampiSenzaAggi.put(codiceCampo, getStringValue(codiceCampo));
          }
        }

        valoriCampiSenzaAggi.put(
             CalcoliUtili.getCodiceCampoDaMappatura("VAL_BENI_STRUM"),
             getStringValue(CalcoliUtili.getCodiceCampoDaMappatura("VAL_BENI_STRUM")));
        valoriCampiSenzaAggi.put(
            CalcoliUtili.getCodiceCampoDaMappatura("SPESE_LAV_DIP"),
            getStringValue(CalcoliUtili.getCodiceCampoDaMappatura("SPESE_LAV_DIP")));
        valoriCampiSenzaAggi.put(
            CalcoliUtili.getCodiceCampoDaMappatura("SPESE_ACQ_SER"),
            getStringValue(CalcoliUtili.getCodiceCampoDaMappatura("SPESE_ACQ_SER")));
        valoriCampiSenzaAggi.put(
             CalcoliUtili.getCodiceCampoDaMappatura("VAL_BENI_STRUM_LOCAZIONE"),
             getStringValue(CalcoliUtili.getCodiceCampoDaMappatura("VAL_BENI_STRUM_LOCAZIONE")));
        valoriCampiSenzaAggi.put(
            CalcoliUtili.getCodiceCampoDaMappatura("ALTRI_COSTI_SERV"),
            getStringValue(CalcoliUtili.getCodiceCampoDaMappatura("ALTRI_COSTI_SERV")));
        valoriCampiSenzaAggi.put(
            CalcoliUtili.getCodiceCampoDaMappatura("COSTO_GOD_BENI_TER_LOCAZIONE"),
            getStringValue(CalcoliUtili.getCodiceCampoDaMappatura("COSTO_GOD_BENI_TER_LOCAZIONE")));
      }
      catch (Exception e)
      {
        MetodiUtili.logEccezioni(e);
      }
    }

  }

  /**
   * Salva nel modello i valori di ciascun indicatore di coerenza e segna lo
   * studio come non coerente se un indicatore non lo e'.
   */
  private void salvaIndicatoriEconomici() throws Exception {
    for (int j = 0; j < indici.length; j++)
    {
      // toString of a class reads "class pkg.Name", so this takes the simple name after the last
      // dot. It must match a name known to getCodiceIndicatoreCoerenza.
      String className = indici[j].getClass().toString().substring( indici[j].getClass().toString().lastIndexOf(".") + 1 );
      String codiceIndice = UtilityGerico.getCodiceIndicatoreCoerenza(className);
      // Each indicator writes six fields, with suffixes A to F appended to its code.
      setValueInGericoModel(codiceIndice + "A", indici[j].calcolabile());
      setValueInGericoModel(codiceIndice + "B", indici[j].coerente());
      setValueInGericoModel(codiceIndice + "C", indici[j].segno());
      setValueInGericoModel(codiceIndice + "D", indici[j].getValoreCalcolato());
      setValueInGericoModel(codiceIndice + "E", indici[j].getValoreMinimo());
      setValueInGericoModel(codiceIndice + "F", indici[j].getValoreMassimo());
      
      // A value of 1 from coerente() marks the study as not coherent. The flag is only ever
      // cleared here, never set back to true.
      if ( indici[j].coerente() == 1 )
        studioCoerente = false;

      // Gestione ulteriori campi indicatore di coerenza per Du Scorte
      if ( className.equals("DuScorte") )
      {
        // The extra T, U and V fields are written only for studies in the listed codes.
        if ( UtilityGerico.ricercaCodStudio(this.getCodiceStudio(),CODICI_STUDIO_DUSCORTE_COERENZA_CONDIZIONE_RF ) )
        {
          setValueInGericoModel(codiceIndice + "T",
          ((DuScorte) indici[j]).getValoreRF());
          setValueInGericoModel(codiceIndice + "U",
          ((DuScorte) indici[j]).getSogliaRF());
          setValueInGericoModel(codiceIndice + "V",
          ((DuScorte) indici[j]).isRFCalcolabile());
        }
      }
    }
  }

  /**
   * Adds the building revenue share given by D00201 (a percentage) to both expected and minimum
   * revenue, then rounds.
   */
  protected void scontiUG95U(Esito e) throws Exception {
    e.setRicavoAtteso(Math.round(e.getRicavoAtteso()
        + CalcoliUtili.getRicaviEdilizia(posizione)
        * (getDoubleValue("D00201") / 100)));
    e.setRicavoMinimo(Math.round(e.getRicavoMinimo()
        + CalcoliUtili.getRicaviEdilizia(posizione)
        * (getDoubleValue("D00201") / 100)));

  }

  /**
   * Adds compensation * D01101 / 100 to both values, e.g. 50000 + 20000 * 10 / 100 = 52000.
   */
  protected void scontiUK56U(Esito e) throws Exception {
	  e.setRicavoAtteso(Math.round(e.getRicavoAtteso()
	      + CalcoliUtili.getCompensiDichiaratiG(posizione) * (getDoubleValue("D01101")
	      / 100)));
	  e.setRicavoMinimo(Math.round(e.getRicavoMinimo()
	      + CalcoliUtili.getCompensiDichiaratiG(posizione) * (getDoubleValue("D01101")
	      / 100)));

  }

  /**
   * Lo sconto su UK20U va fatto sulla base dei compensi.
   */
  protected void scontiUK20U(Esito e) throws Exception {
    // Same rule with the percentage in D03501.
    e.setRicavoAtteso(Math.round(e.getRicavoAtteso()
        + CalcoliUtili.getCompensiDichiaratiG(posizione) * (getDoubleValue("D03501")
        / 100)));
    e.setRicavoMinimo(Math.round(e.getRicavoMinimo()
        + CalcoliUtili.getCompensiDichiaratiG(posizione) * (getDoubleValue("D03501")
        / 100)));

  }

  /**
   * Lo sconto su UK10U va fatto sulla base dei compensi.
   */
  protected void scontiUK10U(Esito e) throws Exception {
    // Same rule with the percentage in D05501.
    e.setRicavoAtteso(Math.round(e.getRicavoAtteso()
        + CalcoliUtili.getCompensiDichiaratiG(posizione) * (getDoubleValue("D05501")
        / 100)));
    e.setRicavoMinimo(Math.round(e.getRicavoMinimo()
        + CalcoliUtili.getCompensiDichiaratiG(posizione) * (getDoubleValue("D05501")
        / 100)));
  }

  /**
   * Lo sconto su UK19U va fatto sulla base dei compensi.
   */
  protected void scontiUK19UCompensi(Esito e) throws Exception {
    // Same rule with the percentage in D02101.
    e.setRicavoAtteso(Math.round(e.getRicavoAtteso()
        + CalcoliUtili.getCompensiDichiaratiG(posizione) * (getDoubleValue("D02101")
        / 100)));
    e.setRicavoMinimo(Math.round(e.getRicavoMinimo()
        + CalcoliUtili.getCompensiDichiaratiG(posizione) * (getDoubleValue("D02101")
        / 100)));
  }

  /**
   * Uses the same percentage D02101 but takes getRicavi2007 as its base and rounds with round().
   */
  protected void scontiUK19URicavi(Esito e) throws Exception {
    e.setRicavoAtteso(round((e.getRicavoAtteso() + CalcoliUtili
        .getRicavi2007(posizione) * getDoubleValue("D02101") / 100)));

    e.setRicavoMinimo(round((e.getRicavoMinimo() + CalcoliUtili
        .getRicavi2007(posizione) * getDoubleValue("D02101") / 100)));
  }
	
	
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
		synchronized (mutex) {
			if (htProvincia==null){
				htProvincia = new Hashtable();
				CalcoloSet.caricaHtProvincia("comtr.txt", htProvincia);
			}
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
		case TERR_COMUNALE :
			ht = htTerritorialitaComunale;
			key.append(codiceCatastale);
			szKey = key.toString();
			
			if (!ht.containsKey(szKey))
				CalcoloSet.caricaHtTerritorialitaComunale(nomeFile, ht);
			break;

		//Gestione territorialità provinciale
		case TERR_PROVINCIALE :
			ht = htTerritorialitaProvinciale;
			provincia = getProvincia(codiceCatastale);
			key.append(provincia);
			szKey = key.toString();
			if (!ht.containsKey(szKey))
				CalcoloSet.caricaHtTerritorialitaProvinciale(nomeFile, ht);
			break;
		
		// Looks up the provincial table with codiceCatastale as given, without passing it through
		// getProvincia.
		case TERR_PROVINCIALE_2 :
			ht = htTerritorialitaProvinciale;
			key.append(codiceCatastale);
			szKey = key.toString();
			if (!ht.containsKey(szKey))
				CalcoloSet.caricaHtTerritorialitaProvinciale(nomeFile, ht);
			break;
			
			//Gestione territorialità regionale
		case TERR_REGIONALE :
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
	 * "comtr.txt" under the same lock, and whichever runs first loads it.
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
	 * A code with no province yields null.
	 */
	public static String getRegione(String codiceCatastale){
		String provincia = getProvincia(codiceCatastale);
		synchronized (mutex) {
			if (htRegione==null){
				htRegione = new Hashtable();
				CalcoloSet.caricaHtRegione(SystemPath.FILE_SG50TREG, htRegione);
			}
		}
		return provincia == null ? null : (String) htRegione.get(provincia);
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
			return Arrays.copyOf(QM, index);
			
		}catch(Exception e){
			e.printStackTrace();
		}
		return Arrays.copyOf(QM, index);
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
			return Arrays.copyOf(QM, index);
			
		}catch(Exception e){
			e.printStackTrace();
		}
		return Arrays.copyOf(QM, index);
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
	 * @return i minimi; null se non si trova la riga della provincia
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
				
				codiceCatastaleQuadroB = getStringValueQuadroMultiplo(campoComune, 0);
				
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
						codiceCatastaleQuadroB = getStringValueQuadroMultiplo(campoComune, i);
					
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

				//Trasformo la somma in media (senza codici catastali validi i minimi restano 0):
				for(int j=0; j<minimiProvincialiD.length && catastaliValidi > 0 ;j++)		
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
			minimiProvincialiD = null;
		}
		return minimiProvincialiD;
	}

    /*
 * Base for the calculations, with helpers that read territorial differential tables and combine
 * them over the local units of the multiple frames.
 */


    /**
     * Differenziali provinciali: ereditati da calcoli
     * semplici o effettuati per i calcoli complessi
     * Esercizi/Strutture...
     * dalla tabella specificata
     * @param nomeFileMinProv
     *            quale tabella dei differenziali prendo
     * @param campoComune
     *            quale codice catastale uso nel quadro B
     * @param campiObbligatori
     *            quale filtri utilizzo per sapere quali unità locali considerare
     * @return i differenziali provinciali, oppure {1} se non c'e' alcun differenziale
     */
    public double[] getDifferenzialiProvincialiQuadroMultiplo(String nomeFileMinProv, String campoComune, String[] campiObbligatori) {

        String codiceCatastaleQuadroB="";
        String codiceCatastaleAnagrafico="";
        String provincia="";
        Vector minimiProvinciali = null;
        double minimiProvincialiD[] = null;
        boolean nodifferenziale = false;

        try {

            Hashtable htMinimiProvinciali = leggiMinimiProv(nomeFileMinProv);

            /**
             * prendo il numero di unità totale
             */
            double n = getUnitaLocaliCompilate(campiObbligatori);

            codiceCatastaleAnagrafico = (String) posizione.get("CodiceCatastale");


            // nessuna unita' locale compilata e
            // nessun codice catastale valido in anagrafica
            if (!isCodiceCatastale(codiceCatastaleAnagrafico) && n == 0) {
                nodifferenziale = true;
            } // nel quadro b non è presente il codice catastale
            // nel quadro a esiste il codice catastale
            else if (isCodiceCatastale(codiceCatastaleAnagrafico) && n == 0) {
                provincia = getProvincia(
                        codiceCatastaleAnagrafico);
                minimiProvinciali = (Vector) htMinimiProvinciali.get(provincia);
            }                
            else if (n == 1) {

                codiceCatastaleQuadroB = getStringValueQuadroMultiplo(campoComune, 0);
                provincia = getProvincia(
                        codiceCatastaleQuadroB);
                minimiProvinciali =
                        (Vector) htMinimiProvinciali.get(provincia);                    

            }                 
            else if (n > 0) {

                codiceCatastaleQuadroB = getStringValueQuadroMultiplo(campoComune, 0);
                String prov = getProvincia(
                        codiceCatastaleQuadroB);
                // The row length comes from the first unit's row, or from any row when that unit's
                // code has none.
                minimiProvinciali =
                        (Vector) htMinimiProvinciali.get(prov != null && htMinimiProvinciali.containsKey(prov) ? prov : htMinimiProvinciali.keys().nextElement());

                minimiProvincialiD = new double[minimiProvinciali.size()];

                double catastaliValidi = 0.0;

                for (int i = 0; i < n; i++) {

                    codiceCatastaleQuadroB = getStringValueQuadroMultiplo(campoComune, i);

                    // Units with an invalid code add nothing and are left out of the divisor.
                    if (isCodiceCatastale(codiceCatastaleQuadroB)) {

                        catastaliValidi++;

                        provincia = getProvincia(
                                codiceCatastaleQuadroB);
                        minimiProvinciali =
                                (Vector) htMinimiProvinciali.get(provincia);


                        for (int j = 0; j < minimiProvincialiD.length; j++) {

                            double el = Double.parseDouble((String) minimiProvinciali.get(j));
                            minimiProvincialiD[j] += el;

                        }

                    }

                }

                // With no valid code among the units there is no differential.
                nodifferenziale = catastaliValidi == 0;

                for (int j = 0; j < minimiProvincialiD.length; j++) {

                    minimiProvincialiD[j]
                                       = minimiProvincialiD[j] / catastaliValidi;

                }

            }                

            if (nodifferenziale) {

                minimiProvincialiD = new double[1];
                minimiProvincialiD[0] = 1;

            }

            // Only the branches that picked a single row reach this point. Their string values are
            // parsed into the returned array.
            if (minimiProvincialiD == null) {

                minimiProvincialiD = new double[minimiProvinciali.size()];

                for (int j = 0; j < minimiProvincialiD.length; j++) {
                    minimiProvincialiD[j] = Double.parseDouble(
                            (String) minimiProvinciali.get(j));
                }

                return minimiProvincialiD;

            }

        } catch (Exception e) {

            e.printStackTrace();
            // A row that is missing or does not parse gives no differential.
            minimiProvincialiD = new double[1];
            minimiProvincialiD[0] = 1;

        }

        return minimiProvincialiD;

    }

    /**
     *
     * Questa funzione legge i file di differenziali comunali
     *
     *
     * @param nomeFile
     *            il path relativo del file differenziale comunale
     * @return un Hashtable <CodiceCatastale>--><valoreDifferenziale>
     */
    protected Hashtable leggiFileDifferenzialeComunale(String nomeFile) {

        Hashtable vDifferenzialiComunali = new java.util.Hashtable();

        try {

            Vector vRigheFile = CalcoloSet.leggi(nomeFile);
            String szValore;
            String szCodCat;
            StringTokenizer stRiga = null;
            String codCat = "";

            for (int indiceRighe = 0; indiceRighe < vRigheFile.size(); indiceRighe++) {

                // Rows are split on '*'. Only the third field (the value) and the fourth (the
                // catastal code, used as key) are kept; the first two are read just to move
                // forward. A repeated code keeps the last row read.
                stRiga = new StringTokenizer((String) vRigheFile.elementAt(indiceRighe), "*");

                codCat = stRiga.nextToken();
                stRiga.nextToken();
                szValore = stRiga.nextToken();
                szCodCat = stRiga.nextToken();
                vDifferenzialiComunali.put(szCodCat, szValore);
            }

            return vDifferenzialiComunali;

        } catch (Exception e) {
            MetodiUtili.logEccezioni(e);
        }

        return vDifferenzialiComunali;

    }

    /**
     *
     * Questa funzione legge i file di differenziali regionali
     *
     * @param nomeFile
     *            il path relativo del file differenziale regionale
     * @return un Hashtable con il primo campo di ogni riga come chiave e il
     *         secondo come valore
     */
    protected Hashtable leggiFileDifferenzialeRegionale(String nomeFile) {

        String codiceRegione;
        String differenzialeRegione;

        Hashtable vDifferenzialiRegionali = new Hashtable();

        try {

            Vector vRigheFile = CalcoloSet.leggi(nomeFile);

            StringTokenizer stRiga = null;

            for (int indiceRighe = 0; indiceRighe < vRigheFile.size(); indiceRighe++) {

                // The first field is the key and the second the value; any further fields are
                // ignored. A repeated key keeps the last row.
                stRiga = new StringTokenizer((String) vRigheFile.elementAt(indiceRighe), "*");

                differenzialeRegione = stRiga.nextToken();
                codiceRegione = stRiga.nextToken();
                vDifferenzialiRegionali.put(differenzialeRegione,
                        codiceRegione);

            }


            return vDifferenzialiRegionali;

        } catch (Exception e) {
            MetodiUtili.logEccezioni(e);

        }

        return vDifferenzialiRegionali;

    }

    /**
     * Ritorna la media dei differenziali comunali delle unita' locali
     * valorizzate; se non ci sono unita' locali compilate e anagrafica e'
     * vero usa il codice catastale anagrafico
     *
     * @param nomeFile
     * @param campoComune
     * @param campiRichiesti
     * @param anagrafica
     * @return la media arrotondata a 4 decimali, 0 se nessuna unita' e' valorizzata
     */
    public double getSommaDifferenzialiComunali(
            String nomeFile,
            String campoComune,
            String[] campiRichiesti,
            boolean anagrafica) {

        double sommaDifferenziali = 0.0;
        Hashtable v = leggiFileDifferenzialeComunale(nomeFile);

        try {

            int somaQuadriVal = 0;
            int nQuadriM = (int) getUnitaLocaliCompilate(campiRichiesti);

            // The unit loop is used whenever units are compiled or the registry fallback is off.
            // Only with no compiled unit and anagrafica true is the registry catastal code used
            // instead.
            if (nQuadriM != 0 || !anagrafica)
            {

                for (int i = 0; i < nQuadriM; i++) {

                    int valorizzato = 0;
                    for (int j = 0; j < campiRichiesti.length; j++) {

                        // A null value counts as "0", and "0.0" is turned into "0" after trimming.
                        // A unit is counted if any required field is neither blank nor zero.
                        String valore = getStringValueQuadroMultiplo(campiRichiesti[j], i);

                        if (valore == null) {
                            valore = "0";
                        } else {
                            valore = valore.trim();
                        }

                        if (valore.equals("0.0")) {
                            valore = "0";
                        }

                        if (!valore.equals("") && !valore.equals("0")) {
                            valorizzato++;
                        }

                    }

                    // A unit whose catastal code has no row in the table adds nothing and is left out
                    // of the divisor.
                    if (valorizzato > 0 && v.containsKey(getStringValueQuadroMultiplo(campoComune, i))) {

                        String codiceCatastaleQuadroB = getStringValueQuadroMultiplo(campoComune, i);
                        sommaDifferenziali += Double.parseDouble(
                                (String) v.get(codiceCatastaleQuadroB));
                        somaQuadriVal++;

                    }

                }
            }
            else
            {
                String valore = getStringValue("CodiceCatastale");

                sommaDifferenziali += Double.parseDouble(
                        (String) v.get(valore));
                somaQuadriVal++;
            }

            // This is the mean over the counted units, rounded to 4 decimals. Example:
            // differentials 1.02 and 0.98 give 2.00 / 2 = 1.0. With no counted unit the result is
            // 0.
            if (somaQuadriVal == 0) {
                sommaDifferenziali = 0;
            } else {
                sommaDifferenziali = sommaDifferenziali / somaQuadriVal;
            }

            sommaDifferenziali = CalcoliUtili.roundSas8(sommaDifferenziali, 4);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return sommaDifferenziali;

    }

    /**
     * fa la sommatoria dei differenziali regionali moltiplicati per i ricavi
     * attenzione ai campi in input(bisogna dare per forza il campo della
     * sommatoria dei ricavi corrispondenti substrutturecodici ma
     * <strong>R</strong>) quindi campi e codici devono avere la stessa
     * lunghezza a parità di indice della tariffa; le maggiorazioni sono
     * moltiplicate per il differenziale massimo
     *
     * @param nomeFile
     * @param campi
     * @param codici
     * @param maggiorazione
     * @param arrotondamento
     * @return la somma arrotondata
     */
    double getSommaDifferenzialiRegionali(
            String nomeFile,
            String[] campi,
            String codici[],
            String[] maggiorazione,
            int arrotondamento) {

        double somma = 0;
        double maxDifferenziale=0;

        try {
            Hashtable v = leggiFileDifferenzialeRegionale(nomeFile);

            // campi and codici are parallel arrays, and each field is a percentage. Example:
            // differential 1.1 on 60 and 0.9 on 40 give 0.66 + 0.36 = 1.02.
            for (int i = 0; i < campi.length; i++) {
                double differenzialeIesimo=Double.parseDouble((String) v.get(codici[i]));
                somma += (differenzialeIesimo) * (getDoubleValue(campi[i]) / 100);
                maxDifferenziale=differenzialeIesimo > maxDifferenziale ? differenzialeIesimo:maxDifferenziale;

            }

            // Surcharge fields are weighted with the largest differential met above. Example: with
            // a maximum of 1.1, a surcharge of 10 adds 0.11.
            for (int i=0;i<maggiorazione.length;i++){
                somma+=getDoubleValue(maggiorazione[i])*maxDifferenziale/100;
            }

            somma = CalcoliUtili.roundSas8(somma, arrotondamento);

            return somma;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return somma;

    }

    /**
     * Ritorna la moltiplicazione dei differenziali quando questi sono
     * richiesti quando esiste una tabella dei differenziali, leggere i codici
     * catastali del quadro b e utilizzarli per ottenere i comuni in cui e'
     * ubicata l'unita' locale
     *
     * @param nomeFile
     * @param campoComune
     * @param campiRichiesti
     * @param anagrafica
     * @return il prodotto arrotondato a 4 decimali
     */
    public double getMoltiplicazioneDifferenzialiComunali(
            String nomeFile,
            String campoComune,
            String[] campiRichiesti,
            boolean anagrafica) {

        // The product starts at 1, so with no counted unit the result is 1.0. Example: 1.02 * 0.98
        // = 0.9996 after rounding.
        double prodottoDifferenziali = 1.0;
        Hashtable v = leggiFileDifferenzialeComunale(nomeFile);

        try {

            int somaQuadriVal = 0;
            int nQuadriM = (int) getUnitaLocaliCompilate(campiRichiesti);

            // This is the opposite test of the one in getSommaDifferenzialiComunali: the registry
            // code is used only with no compiled unit and anagrafica true.
            if (nQuadriM == 0 && anagrafica)
            {
                String valore = getStringValue("CodiceCatastale");

                prodottoDifferenziali *= Double.parseDouble(
                        (String) v.get(valore));
                somaQuadriVal++;
            }
            else
            {

                for (int i = 0; i < nQuadriM; i++) {

                    int valorizzato = 0;
                    for (int j = 0; j < campiRichiesti.length; j++) {

                        // Unlike getSommaDifferenzialiComunali, values are not trimmed here, so a
                        // blank or space-only string counts as filled.
                        String valore = getStringValueQuadroMultiplo(campiRichiesti[j], i);

                        if ("0.0".equals(valore)) {
                            valore = "0";
                        }

                        if (valore == null || valore.equals("0")) {
                        } else {
                            valorizzato++;
                        }

                    }

                    // A unit whose catastal code has no row in the table is left out of the product.
                    if (valorizzato > 0 && v.containsKey(getStringValueQuadroMultiplo(campoComune, i))) {

                        String codiceCatastaleQuadroB = getStringValueQuadroMultiplo(campoComune, i);
                        prodottoDifferenziali *= Double.parseDouble(
                                (String) v.get(codiceCatastaleQuadroB));
                        somaQuadriVal++;

                    }

                }
            }

            prodottoDifferenziali = CalcoliUtili.roundSas8(prodottoDifferenziali, 4);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return prodottoDifferenziali;

    }


    /**
     * Returns the registry code's differential rounded to 4 decimals, or 1.0 if the lookup or
     * parsing fails.
     */
    public double getMoltiplicazioneDifferenzialiAnagrafico(String nomeFile) {

        double prodottoDifferenziali = 1.0;
        Hashtable v = leggiFileDifferenzialeComunale(nomeFile);

        try {

            int somaQuadriVal = 0;

            String valore = getStringValue("CodiceCatastale");

            prodottoDifferenziali *= Double.parseDouble((String) v.get(valore));
            somaQuadriVal++;

            prodottoDifferenziali = CalcoliUtili.roundSas8(prodottoDifferenziali, 4);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return prodottoDifferenziali;

    }

    /**
     * The field is read from the single-value data, not from a unit. The result is not rounded and
     * is 0 if the lookup or parsing fails.
     */
    public double getDifferenziale(String nomeFile, String campoComune) {

        double differenziale=0;

        try {

            Hashtable v = leggiFileDifferenzialeComunale(nomeFile);

            String valore = getStringValue(campoComune);

            differenziale = Double.parseDouble((String) v.get(valore));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return differenziale;

    }


    /**
     *
     * Ritorna la sommatoria dei prodotti tra il differenziale del codice
     * catastale e un altro campo per ogni quadro Multiplo
     *
     * @param nomeFile
     * @param campoComune
     * @param campiRichiesti
     * @param campoDaMoltiplicare
     * @return la sommatoria dei prodotti
     *
     */
    protected double getProdottoDifferenzialiComunali(
            String nomeFile,
            String campoComune,
            String[] campiRichiesti,
            String campoDaMoltiplicare) {

        double prodotto = 0;
        double sommaProdotti = 0;

        Hashtable v = leggiFileDifferenzialeComunale(nomeFile);
        int nQuadriM = getNumeroQuadriMultipli();
        int somaQuadriVal = 0;

        for (int i = 0; i < nQuadriM; i++) {

            int valorizzato = 0;

            for (int j = 0; j < campiRichiesti.length; j++) {
                String valore = getStringValueQuadroMultiplo(campiRichiesti[j], i);

                if ("0.0".equals(valore)) {
                    valore = "0";
                }

                if (valore == null || valore.equals("0")) {
                } else {
                    valorizzato++;
                }

            }

            if (valorizzato > 0) {

                String codiceCatastaleQuadroB = getStringValueQuadroMultiplo(campoComune, i);

                String moltiplicatore =
                        getStringValueQuadroMultiplo(campoDaMoltiplicare, i);
                sommaProdotti += Double.parseDouble(
                        (String) v.get(codiceCatastaleQuadroB)) *
                        Double.parseDouble(moltiplicatore);
                somaQuadriVal++;

            }

        }

        return sommaProdotti;

    }

    /**
     *
     * Ritorna la media dei differenziali quando questi sono richiesti quando
     * esiste una tabella dei differenziali, leggere i codici catastali del
     * quadro b e utilizzarli per ottenere i comuni in cui e' ubicata l'unita'
     * locale
     *
     * @param nomeFile
     * @param campoComune
     * @param campiRichiesti
     * @param anagrafico
     * @return la media dei differenziali, 0 se nessuna unita' e' contata
     */    
    public double getMediaDifferenzialiComunali(
            String nomeFile,
            String campoComune,
            String[] campiRichiesti,
            boolean anagrafico) {

        // frequenza stays 1, so the result is a plain arithmetic mean.
        double frequenza = 1;
        double media = 0;
        double differenziale = 0;
        double sommaDifferenziali = 0;
        Hashtable v = leggiFileDifferenzialeComunale(nomeFile);
        int nQuadriM = getNumeroQuadriMultipli();
        int somaQuadriVal = 0;

        for (int i = 0; i < nQuadriM; i++) {

            int valorizzato = 0;
            for (int j = 0; j < campiRichiesti.length; j++) {
                String valore = getStringValueQuadroMultiplo(campiRichiesti[j], i);

                if ("0.0".equals(valore)) {
                    valore = "0";
                }

                if (valore == null || valore.equals("0")) {
                } else {
                    valorizzato++;
                }

            }

            // A unit whose catastal code has no row in the table is left out, as in
            // getSommaDifferenzialiComunali.
            if (valorizzato > 0 && v.containsKey(getStringValueQuadroMultiplo(campoComune, i))) {

                String codiceCatastaleQuadroB = getStringValueQuadroMultiplo(campoComune, i);
                String diff = (String) v.get(codiceCatastaleQuadroB);
                sommaDifferenziali += Double.parseDouble(diff) * frequenza;
                somaQuadriVal++;

            }

        }
        // The registry code is used only when the summed differentials are exactly 0 and
        // anagrafico is set. That fallback value is not rounded. With no counted unit and no
        // fallback the mean stays 0.
        if (sommaDifferenziali == 0 && anagrafico) {
            try {
                media = Double.parseDouble(
                        (String) v.get(getStringValue("CodiceCatastale")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (somaQuadriVal > 0) {
            media = sommaDifferenziali / somaQuadriVal;
            media = CalcoliUtili.roundSas8(media, 4);
        }

        return media;

    }

    /**
     *
     * Confronta un campo presente anche piu' volte per ogni entita
     *
     * @param campo
     * @param condizione
     * @param valoriCondizione
     * @param campiObbligatori
     * @param campoDiversoZero
     * @return true se la condizione vale per tutte le unita' locali considerate
     */
    public boolean confrontaCampoUnitaLocali(
            String campo,
            int condizione,
            double valoriCondizione[],
            String[] campiObbligatori,
            boolean campoDiversoZero) {

        boolean risultato = true;
        boolean condizioneCampo = true;

        for (int i = 0; i < getNumeroQuadriMultipli(); i++) {

            int j=0;

            // With no required fields every unit is considered. Otherwise a unit is considered if
            // any required field is a nonzero number, or is non-numeric and not blank.
            if (campiObbligatori==null || campiObbligatori.length==0){
                j=1;
            }
            else{
                for (int k=0;k<campiObbligatori.length;k++){

                    String s=getStringValueQuadroMultiplo(campiObbligatori[k], i);

                    if(s.equals("0.0")){
                        s="0";
                    }

                    try {
                        Double.parseDouble(s);
                        if(!s.equals("0")){
                            j++;
                        }
                    }
                    catch (NumberFormatException e) {
                        if(!s.trim().equals("")){
                            j++;
                        }
                    }

                }
            }

            double valore=getDoubleValueQuadroMultiplo(campo, i);

            condizioneCampo = false;

            switch (condizione) {
                case UGUALE:

                    for (int y=0;y<valoriCondizione.length;y++){
                        condizioneCampo=condizioneCampo || valore==valoriCondizione[y];
                    }
                    break;

                case MAGGIORE:

                    for (int y=0;y<valoriCondizione.length;y++){
                        condizioneCampo=condizioneCampo || valore>valoriCondizione[y];
                    }
                    break;

                case MAGGIORE_UGUALE:

                    for (int y=0;y<valoriCondizione.length;y++){
                        condizioneCampo=condizioneCampo || valore>=valoriCondizione[y];
                    }
                    break;

                case MINORE:
                    for (int y=0;y<valoriCondizione.length;y++){
                        condizioneCampo= condizioneCampo || valore < valoriCondizione[y];
                    }
                    break;

                case MINORE_UGUALE:

                    for (int y=0;y<valoriCondizione.length;y++){
                        condizioneCampo = condizioneCampo || valore <= valoriCondizione[y];
                    }
                    break;

            }

            // Units not considered do not affect the result, so with none considered the method
            // returns true. With campoDiversoZero, a considered unit must also have a value above
            // 0.
            if (j>0 && campoDiversoZero){
                risultato = risultato&&condizioneCampo&&(valore > 0) ;
            }
            else if (j>0 && campoDiversoZero==false){
                risultato=risultato && condizioneCampo;
            }

        }

        return risultato;

    }

    /**
     * Returns true when at most one unit has a positive sum over campiLocali, including when no
     * unit has one. It returns false as soon as a second such unit is found.
     */
    public boolean isMonopunto(String[] campiLocali) {

        boolean trovataUna = false;
        double campo;
        double somma;

        for (int i = 0; i < getNumeroQuadriMultipli(); i++) {

            somma = 0;

            for (int k = 0; k < campiLocali.length; k++) {

                campo = getDoubleValueQuadroMultiplo(campiLocali[k], i);

                somma += campo;

            }

            if (somma > 0 && trovataUna == false) {
                trovataUna = true;
            } else if (somma > 0 && trovataUna == true) {
                return false;
            }

        }

        return true;

    }

    public void setCalcoloConRiduzioni(CalcoloConRiduzione calcoloConRiduzione){
        this.calcoloConRiduzione=calcoloConRiduzione;
    }

    public void setMaggiorRicavoTotale(double maggiorRicavoTotale){
        this.maggiorRicavoTotale=maggiorRicavoTotale;
    }

    public double getMaggiorRicavoTotale(){
        return maggiorRicavoTotale;
    }

    public boolean isVisualizzaMessaggioAggi(){
        return visualizzaMessaggioAggi;
    }

    public double[] getClustersTerritorialiPerVentili(){
        return clustersTerritorialiPerVentili;
    }

    public void setClustersTerritorialiPerVentili(double[] clustersTerritorialiPerVentili){
        this.clustersTerritorialiPerVentili=clustersTerritorialiPerVentili;
    }

    /**
     * Replaces the whole array with a single-element array holding cluster.
     */
    public void setClusterTerritorialePerVentile(double cluster){
        this.clustersTerritorialiPerVentili=new double[]{cluster};
    }

    /**
     * @return the valoriCalcolatiRegressione
     */
    public Vector getValoriCalcolatiRegressione() {

        return valoriCalcolatiRegressione;
    }

    /**
     * @return the valoriCalcolatiAnalisiDiscriminante
     */
    public Vector getValoriCalcolatiAnalisiDiscriminante() {

        return valoriCalcolatiAnalisiDiscriminante;
    }

    /**
     * @param parValoriCalcolatiAnalisiDiscriminante the
     * valoriCalcolatiAnalisiDiscriminante to copy
     */
    public void setValoriCalcolatiAnalisiDiscriminante(Vector parValoriCalcolatiAnalisiDiscriminante) {

        // Builds a new Vector of new Double objects, so later changes to the caller's Vector are
        // not seen here. Every element must be a Double.
        this.valoriCalcolatiAnalisiDiscriminante = new Vector();
        for (int i = 0; i < parValoriCalcolatiAnalisiDiscriminante.size(); i++) {
            valoriCalcolatiAnalisiDiscriminante.add(new Double(((Double) parValoriCalcolatiAnalisiDiscriminante.get(i)).doubleValue()));
        }
    }

    /**
     * @param parValoriCalcolatiRegressione the valoriCalcolatiRegressione to copy
     */
    public void setValoriCalcolatiRegressione(Vector parValoriCalcolatiRegressione) {

        // Copied element by element like the discriminant coefficients. A non-Double element makes
        // the cast throw.
        this.valoriCalcolatiRegressione = new Vector();
        for (int i = 0; i < parValoriCalcolatiRegressione.size(); i++) {
            valoriCalcolatiRegressione.add(new Double(((Double) parValoriCalcolatiRegressione.get(i)).doubleValue()));
        }

    }
}
