package zallavo.IDTE.studi2011.motore.calcolo.coerenza;

import zallavo.IDTE.studi2011.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2011.motore.common.NumeroAddetti;

/**
 * Consistency formulas that compute a value-added index from the positional data, store the result,
 * and flag it as sign-negative, out of range or not computable.
 */
public class ValAdd extends Indice {

	
	/**
	 * Value added per thousand employees, with employees from FORMULA_104. A non-finite result
	 * counts as not computable and also as incoherent.
	 */
	private void formulaUG53U_760() throws Exception {
		// Only ArithmeticException is caught here. Any other exception from the helpers goes to
		// the caller, and the flags are left as they were.
		try {
		double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
		NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
		double numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_104, calcolo.getPosizione(), calcolo.getPonderazioneMesi());
		
		// Example: a value added of 150000 with 2.5 employees gives 150000 / 2500 = 60.
		valoreCalcolato = numeratore/(numAdd*1000);

		// Double division never throws. Zero employees gives Infinity, or NaN when the numerator
		// is also 0, so this rethrow is the only way those cases reach the catch. NaN would also
		// fail both range comparisons below, so without this check it would pass as coherent.
		if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();
	
		// The sign flag does not depend on the range. A negative value is still checked against
		// min and max.
		if (valoreCalcolato < 0)
			segno = 1;

		if (valoreCalcolato < min || valoreCalcolato > max) 
			coerente = 1;
		
		
		}catch (ArithmeticException ae) {
			// A result that cannot be computed is stored as 0.0 and flagged both not computable
			// and incoherent.
			valoreCalcolato = 0.0;
			calcolabile = 1;
			coerente = 1;
		}
	}//fine formulaUG53U_760
	
	
	/**
	 * Same as the 53U index but with FORMULA_103. A month weighting of zero always leaves coerente
	 * at 0, whether or not the value can be computed.
	 */
	private void formulaUG91U_740() throws Exception {
		try {
		double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
		NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
		double numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_103, calcolo.getPosizione(), calcolo.getPonderazioneMesi());
		
		valoreCalcolato = numeratore/(numAdd*1000);

		if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();
	
		if (valoreCalcolato < 0)
			segno = 1;

		if (valoreCalcolato < min || valoreCalcolato > max) 
			coerente = 1;
		
		// This must stay after the range check because it overrides a range failure. It does not
		// clear segno.
		if (calcolo.getPonderazioneMesi() == 0)
			coerente = 0;
		
		}catch (ArithmeticException ae) {
			valoreCalcolato = 0.0;
			calcolabile = 1;
			
			// With zero weighting, a value that cannot be computed still gets calcolabile = 1 but
			// is not marked incoherent.
			if (calcolo.getPonderazioneMesi() == 0)
				coerente = 0;
			else coerente = 1;
		}
	}//fine formulaUG91U_740
	
	
	/**
	 * Same as UG91U_740 but with FORMULA_104, including the zero-weighting override.
	 */
	private void formulaUG91U_760() throws Exception {
		try {
		double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
		NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
		double numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_104, calcolo.getPosizione(), calcolo.getPonderazioneMesi());
		
		valoreCalcolato = numeratore/(numAdd*1000);

		if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();
	
		if (valoreCalcolato < 0)
			segno = 1;

		if (valoreCalcolato < min || valoreCalcolato > max) 
			coerente = 1;
		
		if (calcolo.getPonderazioneMesi() == 0)
			coerente = 0;
		
		}catch (ArithmeticException ae) {
			valoreCalcolato = 0.0;
			calcolabile = 1;
			
			if (calcolo.getPonderazioneMesi() == 0)
				coerente = 0;
			else coerente = 1;
		}
	}//fine formulaUG91U_760
	
	
	/**
	 * Same pattern with FORMULA_134, including the zero-weighting override.
	 */
	private void formulaUG93U_740() throws Exception {
		try {
		double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
		NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
		double numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_134, calcolo.getPosizione(), calcolo.getPonderazioneMesi());
		
		valoreCalcolato = numeratore/(numAdd*1000);

		if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();
	
		if (valoreCalcolato < 0)
			segno = 1;

		if (valoreCalcolato < min || valoreCalcolato > max) 
			coerente = 1;
		
		if (calcolo.getPonderazioneMesi() == 0)
			coerente = 0;
		
		}catch (ArithmeticException ae) {
			valoreCalcolato = 0.0;
			calcolabile = 1;
			
			if (calcolo.getPonderazioneMesi() == 0)
				coerente = 0;
			else coerente = 1;
		}
	}//fine formulaUG93U_740
	
	
	/**
	 * Same pattern with FORMULA_135, including the zero-weighting override.
	 */
	private void formulaUG93U_760() throws Exception {
		try {
		double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
		NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
		double numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_135, calcolo.getPosizione(), calcolo.getPonderazioneMesi());
		
		valoreCalcolato = numeratore/(numAdd*1000);

		if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();
	
		if (valoreCalcolato < 0)
			segno = 1;

		if (valoreCalcolato < min || valoreCalcolato > max) 
			coerente = 1;
		
		if (calcolo.getPonderazioneMesi() == 0)
			coerente = 0;
		}catch (ArithmeticException ae) {
			valoreCalcolato = 0.0;
			calcolabile = 1;
			
			if (calcolo.getPonderazioneMesi() == 0)
				coerente = 0;
			else coerente = 1;
		}
	}//fine formulaUG93U_760
	
	
	/**
	 * Same pattern with FORMULA_111, including the zero-weighting override.
	 */
	private void formulaUG94U_740() throws Exception {
		try {
		double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
		NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
		double numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_111, calcolo.getPosizione(), calcolo.getPonderazioneMesi());
		
		valoreCalcolato = numeratore/(numAdd*1000);

		if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();
	
		if (valoreCalcolato < 0)
			segno = 1;

		if (valoreCalcolato < min || valoreCalcolato > max) 
			coerente = 1;
		
		if (calcolo.getPonderazioneMesi() == 0)
			coerente = 0;
		
		}catch (ArithmeticException ae) {
			valoreCalcolato = 0.0;
			calcolabile = 1;
			
			if (calcolo.getPonderazioneMesi() == 0)
				coerente = 0;
			else coerente = 1;
		}
	}//fine formulaUG94U_740
	
	
	/**
	 * Same pattern with FORMULA_112, including the zero-weighting override.
	 */
	private void formulaUG94U_760() throws Exception {
		try {
		double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
		NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
		double numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_112, calcolo.getPosizione(), calcolo.getPonderazioneMesi());
		
		valoreCalcolato = numeratore/(numAdd*1000);

		if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();
	
		if (valoreCalcolato < 0)
			segno = 1;

		if (valoreCalcolato < min || valoreCalcolato > max) 
			coerente = 1;
		
		if (calcolo.getPonderazioneMesi() == 0)
			coerente = 0;
		
		}catch (ArithmeticException ae) {
			valoreCalcolato = 0.0;
			calcolabile = 1;
			
			if (calcolo.getPonderazioneMesi() == 0)
				coerente = 0;
			else coerente = 1;
		}
	}//fine formulaUG94U_760
	
	
	/**
	 * FORMULA_106 employees, with no zero-weighting override: a failure always sets coerente to 1.
	 */
	private void formulaTK30U_740() throws Exception {
		try {
		double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
		NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
		double numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_106, calcolo.getPosizione(), calcolo.getPonderazioneMesi());
		
		valoreCalcolato = numeratore/(numAdd*1000);

		if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();
	
		if (valoreCalcolato < 0)
			segno = 1;

		if (valoreCalcolato < min || valoreCalcolato > max) 
			coerente = 1;
		
		}catch (ArithmeticException ae) {
			valoreCalcolato = 0.0;
			calcolabile = 1;
			coerente = 1;
		}
	}//fine formulaTK30U_740
	
	
	/**
	 * FORMULA_107 employees, with no zero-weighting override.
	 */
	private void formulaTK30U_760() throws Exception {
		try {
		double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
		NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
		double numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_107, calcolo.getPosizione(), calcolo.getPonderazioneMesi());
		
		valoreCalcolato = numeratore/(numAdd*1000);

		if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();
	
		if (valoreCalcolato < 0)
			segno = 1;

		if (valoreCalcolato < min || valoreCalcolato > max) 
			coerente = 1;
		
		
		}catch (ArithmeticException ae) {
			valoreCalcolato = 0.0;
			calcolabile = 1;
			coerente = 1;
		}
	}//fine formulaTK30U_760
	
	
	/**
	 * FORMULA_93 employees, with no zero-weighting override.
	 */
	private void formulaA12_740() throws Exception {
		try {
		double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
		NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
		// The divisor is passed through max together with the month weighting, so it differs from
		// a plain employee count. Change both A12 variants together.
		double numAdd = max (calcolo.getPonderazioneMesi(), numeroAddetti.calcola(numeroAddetti.FORMULA_93, calcolo.getPosizione(), calcolo.getPonderazioneMesi()));
		
		valoreCalcolato = numeratore/(numAdd*1000);

		if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();
	
		if (valoreCalcolato < 0)
			segno = 1;

		if (valoreCalcolato < min || valoreCalcolato > max) 
			coerente = 1;
		
		
		}catch (ArithmeticException ae) {
			valoreCalcolato = 0.0;
			calcolabile = 1;
			coerente = 1;
		}
	}//fine formulaA12_740
	
	
	/**
	 * FORMULA_94 employees, with the same max on the divisor as A12_740.
	 */
	private void formulaA12_760() throws Exception {
		try {
		double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
		NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
		double numAdd = max(calcolo.getPonderazioneMesi(), numeroAddetti.calcola(numeroAddetti.FORMULA_94, calcolo.getPosizione(), calcolo.getPonderazioneMesi()));
		
		valoreCalcolato = numeratore/(numAdd*1000);

		if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();
	
		if (valoreCalcolato < 0)
			segno = 1;

		if (valoreCalcolato < min || valoreCalcolato > max) 
			coerente = 1;
		
		}catch (ArithmeticException ae) {
			valoreCalcolato = 0.0;
			calcolabile = 1;
			coerente = 1;
		}
	}//fine formulaA12_760
	
	
	/**
	 * FORMULA_108 employees, with no zero-weighting override.
	 */
	private void formulaUG82U_740() throws Exception {
		try {
		double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
		NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
		double numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_108, calcolo.getPosizione(), calcolo.getPonderazioneMesi());
		
		valoreCalcolato = numeratore/(numAdd*1000);

		if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();
	
		if (valoreCalcolato < 0)
			segno = 1;

		if (valoreCalcolato < min || valoreCalcolato > max) 
			coerente = 1;
		
		}catch (ArithmeticException ae) {
			valoreCalcolato = 0.0;
			calcolabile = 1;
			coerente = 1;
		}
	}//fine formulaUG82U_740
	
	
	/**
	 * FORMULA_109 employees, with no zero-weighting override.
	 */
	private void formulaUG82U_760() throws Exception {
		try {
		double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
		NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
		double numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_109, calcolo.getPosizione(), calcolo.getPonderazioneMesi());
		
		valoreCalcolato = numeratore/(numAdd*1000);

		if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();
	
		if (valoreCalcolato < 0)
			segno = 1;

		if (valoreCalcolato < min || valoreCalcolato > max) 
			coerente = 1;
		
		

		}catch (ArithmeticException ae) {
			valoreCalcolato = 0.0;
			calcolabile = 1;
			coerente = 1;
		}
	}//fine formulaUG82U_760
	
	
	/**
	 * Uses FORMULA_111 like UG94U_740 but without the zero-weighting override, so zero weighting
	 * can still leave coerente at 1.
	 */
	private void formulaUK19U_740() throws Exception {
		try {
		double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
		NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
		double numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_111, calcolo.getPosizione(), calcolo.getPonderazioneMesi());
		
		valoreCalcolato = numeratore/(numAdd*1000);

		if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();
	
		if (valoreCalcolato < 0)
			segno = 1;

		if (valoreCalcolato < min || valoreCalcolato > max) 
			coerente = 1;
		
	
		}catch (ArithmeticException ae) {
			valoreCalcolato = 0.0;
			calcolabile = 1;
			coerente = 1;
		}
	}//fine formulaUK19U_740
	
	
	/**
	 * FORMULA_112 employees, with no zero-weighting override.
	 */
	private void formulaUK19U_760() throws Exception {
		try {
		double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
		NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
		double numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_112, calcolo.getPosizione(), calcolo.getPonderazioneMesi());
		
		valoreCalcolato = numeratore/(numAdd*1000);

		if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();
	
		if (valoreCalcolato < 0)
			segno = 1;

		if (valoreCalcolato < min || valoreCalcolato > max) 
			coerente = 1;
		
		
		}catch (ArithmeticException ae) {
			valoreCalcolato = 0.0;
			calcolabile = 1;
			coerente = 1;
		}
	}//fine formulaUK19U_760
	
	
	/**
	 * FORMULA_115 employees, with no zero-weighting override.
	 */
	private void formulaA16_740() throws Exception {
		try {
		double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
		NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
		double numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_115, calcolo.getPosizione(), calcolo.getPonderazioneMesi());
		
		valoreCalcolato = numeratore/(numAdd*1000);

		if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();
	
		if (valoreCalcolato < 0)
			segno = 1;

		if (valoreCalcolato < min || valoreCalcolato > max) 
			coerente = 1;
		
	
		}catch (ArithmeticException ae) {
			valoreCalcolato = 0.0;
			calcolabile = 1;
			coerente = 1;
		}
	}//fine formulaA16_740
	
	
	/**
	 * FORMULA_116 employees, with no zero-weighting override.
	 */
	private void formulaA16_760() throws Exception {
		try {
		double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
		NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
		double numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_116, calcolo.getPosizione(), calcolo.getPonderazioneMesi());
		
		valoreCalcolato = numeratore/(numAdd*1000);

		if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();
	
		if (valoreCalcolato < 0)
			segno = 1;

		if (valoreCalcolato < min || valoreCalcolato > max) 
			coerente = 1;
		
		
		}catch (ArithmeticException ae) {
			valoreCalcolato = 0.0;
			calcolabile = 1;
			coerente = 1;
		}
	}//fine formulaA16_760
	
	
	/**
	 * Unlike the other formulas, the numerator is built here from revenues and costs instead of
	 * getValoreAggiunto2010. The employees come from FORMULA_96.
	 */
	private void formulaUG69U_740() throws Exception {
		try {
		double ricavi = CalcoliUtili.getRicavi2007(calcolo.getPosizione());
		// Only the net commissions are added: commission revenues minus their cost.
		double aggi = CalcoliUtili.getRicaviAggi(calcolo.getPosizione()) - CalcoliUtili.getCvAggi(calcolo.getPosizione());

		// The fields are combined and passed through max with 0 before being subtracted. The items
		// D02801, D05301, D02901 and D05401 appear here and again in costr, so changing one
		// expression changes how they enter the numerator.
		double CVPROD_POS_COSTR_ABB_EURO = new Double(max((getDoubleValue("F01201") - getDoubleValue("D05301") - getDoubleValue("D02801") 
				+ getDoubleValue("F01401")) - (getDoubleValue("F01301") - getDoubleValue("D05401") - getDoubleValue("D02901")) 
					+ getDoubleValue("F01501"),0));

		// The first three items minus their three counterparts. Unlike the value above, this is
		// not passed through max, so it can be negative and then raises the numerator.
		double costr = (getDoubleValue("D02801") + getDoubleValue("D05301") + 
			CalcoliUtili.getEsistenzeUltraArt93(calcolo.getPosizione())) - 
		(getDoubleValue("D02901") + getDoubleValue("D05401") + CalcoliUtili.getRimanenzeUltraArt93(calcolo.getPosizione()));

		// Each cost helper is subtracted once. The result can be negative, which sets segno below.
		double numeratore = ricavi + aggi - CVPROD_POS_COSTR_ABB_EURO - costr - CalcoliUtili.getCeServiziEuroMax(calcolo.getPosizione()) - 
											CalcoliUtili.getAltriCostiServizi(calcolo.getPosizione()) - 
											CalcoliUtili.getOneriDiversi(calcolo.getPosizione()) - 
											CalcoliUtili.getComponentiNegativeNettoUtili(calcolo.getPosizione());

		NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
		double numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_96, calcolo.getPosizione(), calcolo.getPonderazioneMesi());
		
		valoreCalcolato = numeratore/(numAdd*1000);

		if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();
	
		if (valoreCalcolato < 0)
			segno = 1;

		if (valoreCalcolato < min || valoreCalcolato > max) 
			coerente = 1;
		
	
		}catch (ArithmeticException ae) {
			valoreCalcolato = 0.0;
			calcolabile = 1;
			coerente = 1;
		}
	}//fine formulaUG69U_740
	
	
	/**
	 * Same numerator as UG69U_740, but the employees come from FORMULA_97. Keep the two numerators
	 * identical when changing either one.
	 */
	private void formulaUG69U_760() throws Exception {
		try {
		double ricavi = CalcoliUtili.getRicavi2007(calcolo.getPosizione());
		double aggi = CalcoliUtili.getRicaviAggi(calcolo.getPosizione()) - CalcoliUtili.getCvAggi(calcolo.getPosizione());

		double CVPROD_POS_COSTR_ABB_EURO = new Double(max((getDoubleValue("F01201") - getDoubleValue("D05301") - getDoubleValue("D02801") 
				+ getDoubleValue("F01401")) - (getDoubleValue("F01301") - getDoubleValue("D05401") - getDoubleValue("D02901")) 
					+ getDoubleValue("F01501"),0));

		double costr = (getDoubleValue("D02801") + getDoubleValue("D05301") + 
			CalcoliUtili.getEsistenzeUltraArt93(calcolo.getPosizione())) - 
		(getDoubleValue("D02901") + getDoubleValue("D05401") + CalcoliUtili.getRimanenzeUltraArt93(calcolo.getPosizione()));

		double numeratore = ricavi + aggi - CVPROD_POS_COSTR_ABB_EURO - costr - CalcoliUtili.getCeServiziEuroMax(calcolo.getPosizione()) - 
											CalcoliUtili.getAltriCostiServizi(calcolo.getPosizione()) - 
											CalcoliUtili.getOneriDiversi(calcolo.getPosizione()) - 
											CalcoliUtili.getComponentiNegativeNettoUtili(calcolo.getPosizione());

		NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
		double numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_97, calcolo.getPosizione(), calcolo.getPonderazioneMesi());
		
		valoreCalcolato = numeratore/(numAdd*1000);

		if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();
	
		if (valoreCalcolato < 0)
			segno = 1;

		if (valoreCalcolato < min || valoreCalcolato > max) 
			coerente = 1;
		
	
		}catch (ArithmeticException ae) {
			valoreCalcolato = 0.0;
			calcolabile = 1;
			coerente = 1;
		}
	}//fine formulaUG69U_760
	
	
	
	}
