/*
 * Computes a daily value-added-per-worker index for one declaration position and stores the
 * outcome in the inherited fields valoreCalcolato, segno, coerente and calcolabile. The
 * constructor fills a table keyed by study code plus declaration model, reads a private method
 * name from it and calls that method, so at most one formula runs per instance. Each formula
 * divides a value-added figure from CalcoliUtili by a worker count (from NumeroAddetti, or a field
 * sum for UK28U), then sets segno when the result is negative and coerente when it lies outside
 * min and max. A NaN or infinite result becomes 0 with calcolabile and coerente set to 1.
 */
package zallavo.IDTE.studi2011.motore.calcolo.coerenza;

import zallavo.IDTE.studi2011.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2011.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2011.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2011.motore.common.GestisciFormule;
import zallavo.IDTE.studi2011.motore.common.NumeroAddetti;

import java.lang.reflect.Method;
import java.util.Hashtable;

public class ValAddGio extends Indice {

	/**
	 * Keys are calcolo.getCodiceStudio() concatenated with a model constant; values must be the
	 * literal names of the private methods below, so renaming a method means updating its string
	 * here.
	 */
	private Hashtable<String, String> tabellaFormule = new Hashtable<String, String>();

	public ValAddGio(Calcolo calcolo) {
		super(calcolo);
		caricaTabellaFormule();
		try {
			// invoca per riflessione la formula associata a studio e modello
			Class c = Class.forName(this.getClass().toString().substring(6));
			// For a study/model pair missing from the table, get returns null and
			// getDeclaredMethod throws NullPointerException. That, and any other reflection
			// failure, reaches the catch below, so no formula runs and no result field is set
			// here.
			Method m = c.getDeclaredMethod(tabellaFormule.get(calcolo.getCodiceStudio() + modelloDichiarazione));
			m.invoke(this);
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
	}

	/**
	 * The _750 keys resolve to the _760 method variants, and VM03A through VM03D all share the
	 * VM03C pair.
	 */
	private void caricaTabellaFormule() {
		tabellaFormule.put("UM03A" + _740, "formula1_740");
		tabellaFormule.put("UM03A" + _750, "formula1_760");
		tabellaFormule.put("UM03B" + _740, "formula1_740");
		tabellaFormule.put("UM03B" + _750, "formula1_760");
		tabellaFormule.put("UM03C" + _740, "formula1_740");
		tabellaFormule.put("UM03C" + _750, "formula1_760");
		tabellaFormule.put("UM03D" + _740, "formula1_740");
		tabellaFormule.put("UM03D" + _750, "formula1_760");
		tabellaFormule.put("UM40B" + _740, "formulaUM40B_740");
		tabellaFormule.put("UM40B" + _750, "formulaUM40B_760");
		tabellaFormule.put("VM03A" + _740, "formulaVM03C_740");
		tabellaFormule.put("VM03A" + _750, "formulaVM03C_760");
		tabellaFormule.put("VM03B" + _740, "formulaVM03C_740");
		tabellaFormule.put("VM03B" + _750, "formulaVM03C_760");
		tabellaFormule.put("VM03C" + _740, "formulaVM03C_740");
		tabellaFormule.put("VM03C" + _750, "formulaVM03C_760");
		tabellaFormule.put("VM03D" + _740, "formulaVM03C_740");
		tabellaFormule.put("VM03D" + _750, "formulaVM03C_760");
		tabellaFormule.put("UK28U" + _740, "formulaUK28U_740");
		tabellaFormule.put("UK28U" + _750, "formulaUK28U_760");
	}

	/**
	 * Divides value added by the FORMULA_3 worker count times 312. formula1_760 is identical
	 * except that it asks NumeroAddetti for FORMULA_8.
	 */
	private void formula1_740() throws Exception {
		try {
			double numeratore = CalcoliUtili.getValoreAggiunto2007(calcolo.getPosizione());
			// The weight is getSommaUnitaLocali for B00401 plus B08201 and B08301, divided by 312
			// and passed through min with 1. It selects the NumeroAddetti instance and is also
			// passed to calcola.
			double pond = min(1, (calcolo.getSommaUnitaLocali("B00401") + calcolo.getDoubleValue("B08201") + calcolo
					.getDoubleValue("B08301")) / 312);
			NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(pond);
			double numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_3, calcolo.getPosizione(), pond);
			// Floating-point division does not throw: a zero worker count gives Infinity, or NaN
			// when the numerator is 0 too. The next check turns either into the failure path.
			valoreCalcolato = numeratore / (numAdd * 312.00);
			// Throwing here reuses the catch block. Without it a NaN would pass the range test
			// unflagged, because every comparison with NaN is false.
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();
			if (valoreCalcolato < 0)
				segno = 1;
			if (valoreCalcolato < min || valoreCalcolato > max)
				coerente = 1;
		} catch (ArithmeticException ae) {
			// Any failure zeroes the value and sets both calcolabile and coerente to 1.
			valoreCalcolato = 0;
			calcolabile = 1;
			coerente = 1;
		}
	}

	private void formula1_760() throws Exception {
		try {
			double numeratore = CalcoliUtili.getValoreAggiunto2007(calcolo.getPosizione());
			double pond = min(1, (calcolo.getSommaUnitaLocali("B00401") + calcolo.getDoubleValue("B08201") + calcolo
					.getDoubleValue("B08301")) / 312);
			NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(pond);
			double numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_8, calcolo.getPosizione(), pond);
			valoreCalcolato = numeratore / (numAdd * 312);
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

	private void formulaUM40B_740() throws Exception {
		try {
			double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
			double pond = 1;
			double max_giornate = 0;
			// With a nonzero InizioCessazione, the weight base becomes MesiAttPerImp times 26
			// instead of 312. For example, 6 months gives 156, so a sum of 78 yields a weight of
			// 0.5 rather than the 0.25 it would give over 312.
			if (getDoubleValue("InizioCessazione") != 0)
				max_giornate = getDoubleValue("MesiAttPerImp") * 26.0;
			else
				max_giornate = 312;
			// This sum uses B10201 and B10301, and Math.min caps the weight at 1. If MesiAttPerImp
			// is 0, the base is 0: a positive sum gives Infinity, which is capped to 1, while a
			// zero sum gives NaN, which Math.min passes through.
			pond = Math.min((calcolo.getSommaUnitaLocali("B00401") + getDoubleValue("B10201") + getDoubleValue("B10301")) / max_giornate, 1);
			NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(pond);
			double numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_93, calcolo.getPosizione(), pond);
			// The reduced base only shapes the weight; the denominator still multiplies by 312.
			valoreCalcolato = numeratore / (numAdd * 312.00);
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

	private void formulaUM40B_760() throws Exception {
		try {
			double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
			double pond = 1;
			double max_giornate = 0;
			if (getDoubleValue("InizioCessazione") != 0)
				max_giornate = getDoubleValue("MesiAttPerImp") * 26.0;
			else
				max_giornate = 312;
			pond = Math.min((calcolo.getSommaUnitaLocali("B00401") + getDoubleValue("B10201") + getDoubleValue("B10301")) / max_giornate, 1);
			NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(pond);
			double numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_94, calcolo.getPosizione(), pond);
			valoreCalcolato = numeratore / (numAdd * 312);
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

	private void formulaVM03C_740() throws Exception {
		try {
			double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
			double pond = 1;
			double max_giornate = 0;
			// The shortened base applies only when InizioCessazione is between 1 and 5 and
			// MesiAttPerImp is positive. As a result, max_giornate is always positive here, unlike
			// in the UM40B formulas.
			if (getDoubleValue("InizioCessazione") >= 1 && getDoubleValue("InizioCessazione") <= 5
					&& getDoubleValue("MesiAttPerImp") > 0) {
				max_giornate = getDoubleValue("MesiAttPerImp") * 26.0;
			} else {
				max_giornate = 312;
			}

			pond = Math.min((calcolo.getSommaUnitaLocali("B00401") + getDoubleValue("B08201") + getDoubleValue("B08301"))
					/ max_giornate, 1);
			if (pond > 1) // SE MAGGIORE DI 1 PONDERAZIONE = 1
				pond = 1;
			NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(pond);
			double numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_93, calcolo.getPosizione(), pond);
			// Raising numAdd to at least the weight keeps the denominator from dropping below pond
			// times 312. For example, numAdd 0.2 with pond 0.5 becomes 0.5, giving 156. If pond is
			// also 0, the divisor stays 0 and the failure path runs.
			if (numAdd < pond)
				numAdd = pond;
			valoreCalcolato = numeratore / (numAdd * 312.00);
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();
			if (valoreCalcolato < 0)
				segno = 1;
			if (valoreCalcolato < min || valoreCalcolato > max)
				coerente = 1;
			// A zero month weighting from calcolo forces coerente back to 0 after the range test.
			// The catch applies the same override, although calcolabile is still set to 1 on
			// failure.
			if (calcolo.getPonderazioneMesi() == 0.0)
				coerente = 0;
		} catch (ArithmeticException ae) {
			valoreCalcolato = 0;
			calcolabile = 1;
			if (calcolo.getPonderazioneMesi() == 0.0)
				coerente = 0;
			else
				coerente = 1;
		}
	}

	/**
	 * Same steps as formulaVM03C_740, with FORMULA_94 instead of FORMULA_93.
	 */
	private void formulaVM03C_760() throws Exception {
		try {
			double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
			double pond = 1;
			double max_giornate = 0;
			if (getDoubleValue("InizioCessazione") >= 1 && getDoubleValue("InizioCessazione") <= 5
					&& getDoubleValue("MesiAttPerImp") > 0) {
				max_giornate = getDoubleValue("MesiAttPerImp") * 26.0;
			} else {
				max_giornate = 312;
			}

			pond = Math.min((calcolo.getSommaUnitaLocali("B00401") + getDoubleValue("B08201") + getDoubleValue("B08301"))
					/ max_giornate, 1);
			if (pond > 1) // SE MAGGIORE DI 1 PONDERAZIONE = 1
				pond = 1;
			NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(pond);
			double numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_94, calcolo.getPosizione(), pond);
			if (numAdd < pond)
				numAdd = pond;
			valoreCalcolato = numeratore / (numAdd * 312.00);
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();
			if (valoreCalcolato < 0)
				segno = 1;
			if (valoreCalcolato < min || valoreCalcolato > max)
				coerente = 1;
			if (calcolo.getPonderazioneMesi() == 0.0)
				coerente = 0;
		} catch (ArithmeticException ae) {
			valoreCalcolato = 0;
			calcolabile = 1;
			if (calcolo.getPonderazioneMesi() == 0.0)
				coerente = 0;
			else
				coerente = 1;
		}
	}

	private void formulaUK28U_740() throws Exception {
		try {
			double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
			double pond = 1;
			double max_giornate = 0;
			// The divisor here is not a NumeroAddetti count but the evaluated sum of the D fields
			// in the expression for this position, with no factor of 312. A zero sum sends the
			// result to the failure path.
			pond = GestisciFormule
					.calcolaEspressione(
							"D00101+ D00201+ D00301+ D00401 + D00501 + D00601 + D00701 + D00801 + D00901 +D01001 + D01101 + D01201 + D01301 + D01401 +D01501 + D01601 + D01701 + D01801 + D01901 + D02001 + D02101 + D02201 + D02301 + D02401 + D02501 + D02601 + D02701 + D02801 + D02901 + D03001 + D03101 +D03201 + D03301 + D03401 + D03501 + D03601 + D03701 + D03801 + D03901 + D04001 + D04101",
							calcolo.getPosizione()); // ponderazione

			valoreCalcolato = numeratore / pond;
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
	 * Same computation as formulaUK28U_740.
	 */
	private void formulaUK28U_760() throws Exception {
		try {
			double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
			double pond = 1;
			double max_giornate = 0;
			pond = GestisciFormule
					.calcolaEspressione(
							"D00101+ D00201+ D00301+ D00401 + D00501 + D00601 + D00701 + D00801 + D00901 +D01001 + D01101 + D01201 + D01301 + D01401 +D01501 + D01601 + D01701 + D01801 + D01901 + D02001 + D02101 + D02201 + D02301 + D02401 + D02501 + D02601 + D02701 + D02801 + D02901 + D03001 + D03101 +D03201 + D03301 + D03401 + D03501 + D03601 + D03701 + D03801 + D03901 + D04001 + D04101",
							calcolo.getPosizione()); // ponderazione

			valoreCalcolato = numeratore / pond;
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
		return "Valore aggiunto giornaliero per addetto";
	}

}
