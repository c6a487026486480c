package zallavo.IDTE.studi2011.motore.calcolo.coerenza;

import zallavo.IDTE.studi2011.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2011.libreria.gerico.GericoConstants;
import zallavo.IDTE.studi2011.libreria.io.SystemPath;
import zallavo.IDTE.studi2011.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2011.motore.modelEntity.GestisciIndiciSet;

/**
 * Base degli indicatori di coerenza. Il costruttore prepara il modello di dichiarazione e le
 * soglie; la sottoclasse calcola poi l'indice e imposta i flag, che partono da 0 (calcolabile,
 * coerente, positivo).
 * <p>
 * Le soglie minima e massima di uno studio stanno in GERICO_DATI + "coerenza/" + nome della
 * classe in minuscolo + "_min.txt" / "_max.txt", righe studio*cluster*soglia (il cluster 9 vale
 * per i cluster senza riga). La soglia della posizione e' la media delle soglie dei cluster
 * pesata con le probabilita' di appartenenza (0 se lo studio non ha soglie), arrotondata secondo
 * la precisione del calcolo.
 */
public abstract class Indice implements GericoConstants {

	protected Calcolo calcolo;

	public double valoreCalcolato;

	/** 1 = indice non calcolabile. */
	protected int calcolabile = 0;

	/** 1 = indice non coerente. */
	protected int coerente = 0;

	/** 1 = valore negativo. */
	protected int segno = 0;

	protected double min;

	protected double max;

	/** _740 per la persona fisica (codice fiscale non numerico), _750 per gli altri soggetti. */
	protected int modelloDichiarazione;

	public Indice(Calcolo calcolo) {
		this.calcolo = calcolo;
		modelloDichiarazione = isPersonaFisica() ? _740 : _750;
		min = leggiSoglia("min");
		max = leggiSoglia("max");
	}

	private boolean isPersonaFisica() {
		try {
			Long.parseLong(calcolo.getStringValue("CodiceFiscale").trim());
			return false;
		} catch (Exception e) {
			return true;
		}
	}

	private double leggiSoglia(String tipo) {
		String file = SystemPath.GERICO_DATI + "coerenza/" + getClass().getSimpleName().toLowerCase() + "_" + tipo
				+ SystemPath.FILE_EXT;
		String[] probabilita = calcolo.getValoriProbabilitaCluster();
		double soglia = 0;
		double pesi = 0;
		for (int k = 0; k < probabilita.length; k++) {
			double valore = GestisciIndiciSet.leggiValoreDaFile(file, calcolo.getCodiceStudio(), k + 1);
			if (valore != GestisciIndiciSet.VALORE_NON_TROVATO) {
				// le probabilita' sono cifre da 0 a 100000 e la loro somma puo' scostarsi da 1
				soglia += Double.parseDouble(probabilita[k]) * valore;
				pesi += Double.parseDouble(probabilita[k]);
			}
		}
		if (pesi == 0)
			return 0;
		return Math.round(soglia / pesi * calcolo.getPrecisione()) / (double) calcolo.getPrecisione();
	}

	public abstract String getDescrizione();

	public int calcolabile() {
		return calcolabile;
	}

	public int coerente() {
		return coerente;
	}

	public int segno() {
		return segno;
	}

	/**
	 * Il valore e le soglie sono scritti come da specifica: 11 cifre con 2 decimali impliciti.
	 */
	public String getValoreCalcolato() {
		return MetodiUtili.trasformaComeDaSpecifica(11, valoreCalcolato, 2);
	}

	public String getValoreMinimo() {
		return MetodiUtili.trasformaComeDaSpecifica(11, min, 2);
	}

	public String getValoreMassimo() {
		return MetodiUtili.trasformaComeDaSpecifica(11, max, 2);
	}

	protected double getDoubleValue(String code) throws Exception {
		return calcolo.getDoubleValue(code);
	}

	protected double min(double a, double b) {
		return Math.min(a, b);
	}

	protected double max(double a, double b) {
		return Math.max(a, b);
	}
}
