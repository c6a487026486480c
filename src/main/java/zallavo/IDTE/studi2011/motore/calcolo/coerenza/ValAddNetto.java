/*
 * Computes the per-worker value-added index for study UM04U and stores it in the inherited result
 * fields. The constructor maps study code plus model to a private method name and invokes it by
 * reflection: the _740 key selects formula1_740 and the _750 key selects formula1_760. Both
 * formulas build the same numerator from CalcoliUtili revenue and cost totals and differ only in
 * the NumeroAddetti constant, FORMULA_3 or FORMULA_8.
 */
package zallavo.IDTE.studi2011.motore.calcolo.coerenza;

import zallavo.IDTE.studi2011.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2011.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2011.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2011.motore.common.NumeroAddetti;

import java.lang.reflect.Method;
import java.util.Hashtable;

public class ValAddNetto extends Indice {
	private Hashtable<String, String> tabellaFormule = new Hashtable<String, String>();

	public ValAddNetto(Calcolo calcolo) {
		super(calcolo);
		caricaTabellaFormule();
		try {
			// invoca per riflessione la formula associata a studio e modello
			Class c = Class.forName(this.getClass().toString().substring(6));
			// A model other than _740 or _750 finds no entry, and the resulting exception is only
			// logged, so no formula runs.
			Method m = c.getDeclaredMethod(tabellaFormule.get(calcolo.getCodiceStudio() + modelloDichiarazione));
			m.invoke(this);
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
	}

	private void caricaTabellaFormule() {
		tabellaFormule.put("UM04U" + _740, "formula1_740");
		tabellaFormule.put("UM04U" + _750, "formula1_760");
	}

	private void formula1_740() throws Exception {
		try {
			// Revenue items are added and cost items subtracted. The group getCvProd plus
			// getEsistenzeUltraArt93, minus getRimanenzeUltraArt93 and D05401, goes through max
			// with 0.00 before it is subtracted.
			double numeratore = CalcoliUtili.getRicavi(calcolo.getPosizione())
					+ CalcoliUtili.getRicaviAggi(calcolo.getPosizione()) - CalcoliUtili.getCvAggi(calcolo.getPosizione())

					- max(0.00,
							CalcoliUtili.getCvProd(calcolo.getPosizione())
									+ CalcoliUtili.getEsistenzeUltraArt93(calcolo.getPosizione())
									- CalcoliUtili.getRimanenzeUltraArt93(calcolo.getPosizione())
									- CalcoliUtili.getDoubleValue("D05401", calcolo.getPosizione()))
					- CalcoliUtili.getSpeseAcquistiServizi(calcolo.getPosizione())
					- CalcoliUtili.getAltriCostiServizi(calcolo.getPosizione())
					- CalcoliUtili.getCostoGodBeniTer(calcolo.getPosizione())
					- CalcoliUtili.getOneriDiversi(calcolo.getPosizione())
					- CalcoliUtili.getComponentiNegativeNettoUtili(calcolo.getPosizione());
			// Here the month weighting from calcolo is the weight, used both to pick the
			// NumeroAddetti instance and in calcola.
			NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
			double numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_3, calcolo.getPosizione(),
					calcolo.getPonderazioneMesi());
			// When D00101 is 1 or 2, one worker is removed before the floor below, so the floor
			// still applies to the reduced count.
			if (CalcoliUtili.getDoubleValue("D00101", calcolo.getPosizione()) == 1.0
					|| CalcoliUtili.getDoubleValue("D00101", calcolo.getPosizione()) == 2.0) {
				numAdd = numAdd - 1;
			}
			// For example, numAdd 1.0 with D00101 = 1 drops to 0, then rises to a month weighting
			// of 0.5, giving a divisor of 500. A zero weighting leaves a zero divisor, and the
			// result takes the failure path.
			if (numAdd < calcolo.getPonderazioneMesi()) {
				numAdd = calcolo.getPonderazioneMesi();
			}
			// The divisor is scaled by 1000, not 312 as in the daily index.
			valoreCalcolato = numeratore / (numAdd * 1000.00);
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();
			if (valoreCalcolato < 0)
				segno = 1;
			if (valoreCalcolato < min || valoreCalcolato > max)
				coerente = 1;
		} catch (ArithmeticException ae) {
			valoreCalcolato = 0;
			calcolabile = 1;
			coerente = 1;
		}
	}

	/**
	 * Same steps as formula1_740, with FORMULA_8.
	 */
	private void formula1_760() throws Exception {
		try {
			double numeratore = CalcoliUtili.getRicavi(calcolo.getPosizione())
					+ CalcoliUtili.getRicaviAggi(calcolo.getPosizione()) - CalcoliUtili.getCvAggi(calcolo.getPosizione())
					- max(0.00,
							CalcoliUtili.getCvProd(calcolo.getPosizione())
									+ CalcoliUtili.getEsistenzeUltraArt93(calcolo.getPosizione())
									- CalcoliUtili.getRimanenzeUltraArt93(calcolo.getPosizione())
									- CalcoliUtili.getDoubleValue("D05401", calcolo.getPosizione()))
					- CalcoliUtili.getSpeseAcquistiServizi(calcolo.getPosizione())
					- CalcoliUtili.getAltriCostiServizi(calcolo.getPosizione())
					- CalcoliUtili.getCostoGodBeniTer(calcolo.getPosizione())
					- CalcoliUtili.getOneriDiversi(calcolo.getPosizione())
					- CalcoliUtili.getComponentiNegativeNettoUtili(calcolo.getPosizione());
			NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
			double numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_8, calcolo.getPosizione(),
					calcolo.getPonderazioneMesi());
			if (CalcoliUtili.getDoubleValue("D00101", calcolo.getPosizione()) == 1.0
					|| CalcoliUtili.getDoubleValue("D00101", calcolo.getPosizione()) == 2.0) {
				numAdd = numAdd - 1;
			}
			if (numAdd < calcolo.getPonderazioneMesi()) {
				numAdd = calcolo.getPonderazioneMesi();
			}
			valoreCalcolato = numeratore / (numAdd * 1000.00);
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();
			if (valoreCalcolato < 0)
				segno = 1;
			if (valoreCalcolato < min || valoreCalcolato > max)
				coerente = 1;
		} catch (ArithmeticException ae) {
			valoreCalcolato = 0;
			calcolabile = 1;
			coerente = 1;
		}
	}

	@Override
	public String getDescrizione() {
		return "Valore aggiunto (netto resi) per addetto";
	}

}
