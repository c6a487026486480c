/*
 * Computes one normality indicator from a shared field map: an annual percentage divided by the
 * number of shifts, a coherence check against the ventile minimum, and a greater revenue from a
 * regression recalculation. valorizzaProprieta must run before the formula methods, because they
 * read percAnnua, numeroTurni and ind_min; formulaCA01_740 sets valoreCalcolato, which the other
 * two then use.
 */
package zallavo.IDTE.studi2011.motore.calcolo.normalita;

import zallavo.IDTE.studi2011.motore.common.CalcoliUtili;

import java.util.Hashtable;

public class PercGiorNE extends IndiceNormalitaNE implements IndiceNE {
	double ind_min = 0;

	double percAnnua;
	double numeroTurni;

	double RIC_TEO_NEW1;

	public PercGiorNE(String codiceIndice, String descrizione, Hashtable<String, String> hashcampi, double sommaParzialeMaggiorRicavi, MaggiorRicavo beanMaggiorRicavo, String formulaCA,
			String formulaCO, String formulaMR, double minimoSogliaVentile, double massimoSogliaVentile, double indRiferimento, double coeffMR, double pondMesi, int progressivoIndicatore,
			boolean mRSeCalcolabile, boolean normaleSeIndeterminato, boolean normaleSeNonCalcolabile) {
		super(codiceIndice, descrizione, hashcampi, sommaParzialeMaggiorRicavi, beanMaggiorRicavo, formulaCA, formulaCO, formulaMR, minimoSogliaVentile, massimoSogliaVentile, indRiferimento,
				coeffMR, pondMesi, progressivoIndicatore, mRSeCalcolabile, normaleSeIndeterminato, normaleSeNonCalcolabile);
	}

	@Override
	public void valorizzaProprieta() {
		// If a read fails (a value that is not a number), the exception is passed on and the
		// indicator fails as a whole; an absent field reads 0.
		percAnnua = CalcoliUtili.getDoubleValue("D01001", hashcampi);
		numeroTurni = CalcoliUtili.getDoubleValue("D02601", hashcampi);

		ind_min = minimoSogliaVentile;
		this.sogliaRiferimento = this.minimoSogliaVentile;
	}

	/**
	 * A zero shift count is turned into an ArithmeticException. For example, 50/0 gives Infinity
	 * and 0/0 gives NaN.
	 */
	protected void formulaCA01_740() throws Exception {
		valoreCalcolato = percAnnua / numeroTurni;

		if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
			throw new ArithmeticException();

		valoreCalcolato = CalcoliUtili.roundSas8(valoreCalcolato, 2);
	}

	protected void formulaCO01_740() throws Exception {
		boolean licenza = CalcoliUtili.getDoubleValue("D02001", hashcampi) != 0;

		// coerente is 1 only when all three hold: the value is below ind_min, the indicator is
		// calculable and field D02001 is non-zero.
		if (valoreCalcolato < ind_min && isCalcolabile() && licenza)
			coerente = 1;
		else
			coerente = 0;
	}

	protected void formulaMR01_740() throws Exception {
		// With ind_min 10, value 8 and 3 shifts, this gives (10-8)*3 = 6, rounded to whole units.
		double MAGG_KM = CalcoliUtili.roundSas8((ind_min - valoreCalcolato) * numeroTurni, 0);
		double RIC_TEO = CalcoliUtili.getDoubleValue("KGRIST", hashcampi);

		/** incremento per decremento non può essere < di 0 */
		RIC_TEO_NEW1 = ricalcolaConIncrementoRegressione("MAGG_KM", MAGG_KM);
		// This overwrites the entry in the shared map, so later reads of MAGG_KM see "-1".
		hashcampi.put("MAGG_KM", "-1");
		maggiorRicavo = CalcoliUtili.roundSas8(Math.max(0, RIC_TEO_NEW1 - RIC_TEO), 0);
	}

	public double getNumeroTurni() {
		return numeroTurni;
	}

	public double getPercAnnua() {
		return percAnnua;
	}

	/**
	 * Stays 0 until formulaMR01_740 has run.
	 */
	public double getRicavoNormalizzato() {
		return RIC_TEO_NEW1;
	}
}
