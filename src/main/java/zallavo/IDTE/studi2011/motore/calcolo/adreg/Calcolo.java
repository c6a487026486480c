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
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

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
					scorporaValoriQuadroAF(coeff_sc);

					run();

					this.ricopriCampiAggi();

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

		try {
			int numeroQuadri = this.getNumeroQuadriMultipli();

			if(numeroQuadri == 0){
				numeroQuadri =1;
			}

			for(int i=0;i<numeroQuadri;i++){
				// The resource is reopened for each quadro because each pass reads it to the end.
				final BufferedReader bin = new LettoreRisorse().leggiFileDaJar(SystemPath.GERICO_DATI + nomeFile);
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
		}

	}




	/**
	 * Returns the largest population among lines matching the municipality code of any quadro.
	 * Returns -1 when no line matches or when an error occurs before a match.
	 */
	public double leggiPopTk(String nomeFile) {

		String CodCat = new String("");

		int numeroAbitantiMax = -1;

		try {
			int numeroQuadri = this.getNumeroQuadriMultipli();

			if(numeroQuadri == 0){
				numeroQuadri =1;
			}

			for(int i=0;i<numeroQuadri;i++){
				final String nomeRisorsa = SystemPath.GERICO_DATI + nomeFile;
				final BufferedReader bin = new LettoreRisorse().leggiFileDaJar(nomeRisorsa);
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

}
