package zallavo.IDTE.studi2011.motore.calcolo.normalita;

import zallavo.IDTE.studi2011.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2011.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2011.motore.common.CalcoliUtili;

import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;

/**
 * Base degli indici di normalita': il costruttore calcola l'indice eseguendo, per nome, le
 * formule di calcolo (CA), coerenza (CO) e maggior ricavo (MR) indicate dalla mappatura.
 */
public abstract class IndiceNormalitaNE implements IndiceNE {
	protected String codiceIndice;
	protected String descrizione;
	/** La posizione in calcolo (codice campo -> valore). */
	protected Hashtable<String, String> hashcampi;
	protected double sommaParzialeMaggiorRicavi;
	protected MaggiorRicavo beanMaggiorRicavo;
	protected double minimoSogliaVentile;
	protected double massimoSogliaVentile;
	protected double indRiferimento;
	protected double coeffMR;
	protected double pondMesi;
	protected int progressivoIndicatore;

	protected double valoreCalcolato;
	protected double sogliaRiferimento;
	protected double maggiorRicavo;
	/** 1 = non normale. */
	protected int coerente;
	protected boolean calcolabile = true;

	protected double valoreNormale;
	protected double numOre;
	protected double numGiorni;
	protected double sogliaRF;
	protected double valoreRF;
	protected boolean rfCalcolabile;
	protected double consumi;

	public IndiceNormalitaNE(String codiceIndice, String descrizione, Hashtable<String, String> hashcampi, double sommaParzialeMaggiorRicavi, MaggiorRicavo beanMaggiorRicavo, String formulaCA,
			String formulaCO, String formulaMR, double minimoSogliaVentile, double massimoSogliaVentile, double indRiferimento, double coeffMR, double pondMesi, int progressivoIndicatore,
			boolean mRSeCalcolabile, boolean normaleSeIndeterminato, boolean normaleSeNonCalcolabile) {
		this.codiceIndice = codiceIndice;
		this.descrizione = descrizione;
		this.hashcampi = hashcampi;
		this.sommaParzialeMaggiorRicavi = sommaParzialeMaggiorRicavi;
		this.beanMaggiorRicavo = beanMaggiorRicavo;
		this.minimoSogliaVentile = minimoSogliaVentile;
		this.massimoSogliaVentile = massimoSogliaVentile;
		this.indRiferimento = indRiferimento;
		this.coeffMR = coeffMR;
		this.pondMesi = pondMesi;
		this.progressivoIndicatore = progressivoIndicatore;

		// Tutto si calcola qui: i campi iniziali delle sottoclassi sono assegnati solo dopo.
		valorizzaProprieta();

		// Un'eccezione nel calcolo (es. divisione per zero) rende l'indice non calcolabile.
		try {
			eseguiFormula(formulaCA);
		} catch (Exception e) {
			if (!(e instanceof ArithmeticException))
				MetodiUtili.logEccezioni(e);
			valoreCalcolato = 0;
			calcolabile = false;
		}

		// Se la coerenza non si determina, l'indice e' normale solo se la mappatura lo prevede.
		try {
			eseguiFormula(formulaCO);
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
			coerente = normaleSeIndeterminato ? 0 : 1;
		}
		if (!calcolabile && normaleSeNonCalcolabile)
			coerente = 0;

		// Il maggior ricavo, scalato per il coefficiente, solo per l'indice non normale.
		maggiorRicavo = 0;
		if (coerente == 1 && (calcolabile || !mRSeCalcolabile)) {
			try {
				eseguiFormula(formulaMR);
				maggiorRicavo = CalcoliUtili.roundSas8(maggiorRicavo * coeffMR, 0);
			} catch (Exception e) {
				MetodiUtili.logEccezioni(e);
				maggiorRicavo = 0;
			}
		}
	}

	/** Legge dalla posizione i valori che servono alle formule e imposta le soglie. */
	public abstract void valorizzaProprieta();

	/** Invoca la formula della sottoclasse, restituendo l'eccezione che essa lancia. */
	private void eseguiFormula(String nomeFormula) throws Exception {
		try {
			getClass().getDeclaredMethod(nomeFormula).invoke(this);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof Exception)
				throw (Exception) e.getCause();
			throw e;
		}
	}

	/**
	 * Ricalcola lo studio con la variabile var impostata all'incremento e restituisce il nuovo
	 * ricavo stimato. Il calcolo gira su una copia, cosi' la posizione resta invariata.
	 */
	protected double ricalcolaConIncrementoRegressione(String var, double incr) throws Exception {
		Hashtable<String, String> copia = new Hashtable<String, String>(hashcampi);
		copia.put(var, String.valueOf(incr));
		Calcolo calcolo = (Calcolo) Class.forName("zallavo.IDTE.studi2011.motore.calcolo.adreg.Calcolo" + hashcampi.get("CodiceStudio"))
				.getConstructor(Hashtable.class).newInstance(copia);
		return calcolo.getRicavoStimato();
	}

	/** Annulla l'indice: normale e senza maggior ricavo. */
	public void azzeraIndice() {
		maggiorRicavo = 0;
		coerente = 0;
	}

	public String getCodiceIndice() {
		return codiceIndice;
	}

	public double getMaggiorRicavo() {
		return maggiorRicavo;
	}

	public boolean isCalcolabile() {
		return calcolabile;
	}

	public boolean isCoerente() {
		return coerente == 0;
	}

	public boolean isNegativo() {
		return valoreCalcolato < 0;
	}

	public boolean isRFCalcolabile() {
		return rfCalcolabile;
	}

	public double getValoreCalcolato() {
		return valoreCalcolato;
	}

	public double getSogliaRiferimento() {
		return sogliaRiferimento;
	}

	public double getValoreNormale() {
		return valoreNormale;
	}

	public double getNumOre() {
		return numOre;
	}

	public double getNumGiorni() {
		return numGiorni;
	}

	public double getSogliaRF() {
		return sogliaRF;
	}

	public double getValoreRF() {
		return valoreRF;
	}

	public double getCoeff() {
		return coeffMR;
	}

	public double getConsumi() {
		return consumi;
	}
}
