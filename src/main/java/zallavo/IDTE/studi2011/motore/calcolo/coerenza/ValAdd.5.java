package zallavo.IDTE.studi2011.motore.calcolo.coerenza;

import zallavo.IDTE.studi2011.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2011.motore.common.NumeroAddetti;

/**
 * Indice di coerenza: valore aggiunto per addetto.
 *
 * <p>Il valore calcolato e' il rapporto tra il valore aggiunto (in euro) e il numero
 * degli addetti moltiplicato per 1000; il risultato e' confrontato con i limiti min e max.
 */
public class ValAdd extends Indice {
	
	/**
	 * Value added from getValoreAggiunto2007 over the FORMULA_26 head count. A zero or invalid
	 * head count sets the index to 0, not computable and not coherent.
	 */
	private void formulaA08_760() throws Exception {
	  try{	  	
		  double numeratore=0.0d,numAdd=0.0d;

		  /**
		   * Calcolo Numeratore rapporto (in euro)
		   */
		  numeratore = CalcoliUtili.getValoreAggiunto2007(calcolo.getPosizione());
		  /**
		   * fine calcolo numeratore
		   */
	
		  // Calcolo numero addetti
		  NumeroAddetti numeroAddetti=NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
		  numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_26,calcolo.getPosizione(),calcolo.getPonderazioneMesi());
		  
		  // The head count is scaled by 1000, so the ratio is in thousands of euro per worker:
		  // 60000 euro over 3 workers gives 60000 / 3000 = 20.
		  valoreCalcolato=numeratore/(numAdd*1000);
		  // Double division by zero does not throw in Java. A zero head count gives Infinity, or
		  // NaN when the value added is also zero, so both cases are turned into an
		  // ArithmeticException to reach the catch block.
		  if(
			 Double.isNaN(valoreCalcolato)
			 || 
			 Double.isInfinite(valoreCalcolato)
		  ) throw new ArithmeticException();
		  
		  // NaN is already excluded above. Math.signum(-0.0) is -0.0, which is not below zero, so
		  // a negative zero does not set segno.
		  if (Math.signum(valoreCalcolato) < 0) segno=1;
		  
		  // Both bounds are strict, so a value equal to min or max counts as coherent. This step
		  // only ever sets coerente to 1 and never clears it.
		  if(valoreCalcolato < min || valoreCalcolato > max) coerente=1;  		  
	  }
			
	  catch (ArithmeticException ae) {
		  // Only ArithmeticException is caught, including one thrown inside the value-added or
		  // head-count calls; any other exception propagates to the caller. A failed ratio is
		  // stored as 0 and flagged as not computable and not coherent.
		  valoreCalcolato=0;
		  calcolabile=1;
		  coerente=1;		  
	  }
	}

	/**
	 * This uses getValoreAggiunto2010 over the FORMULA_120 head count, minus the suspension count,
	 * floored at the month weighting. A zero weighting forces coerente to 0 in both the computed
	 * and the failed path.
	 */
	private void formulaUD39U_760() throws Exception {
	  try{	  
		  double numeratore=0.0d,numAdd=0.0d;
		  
		  /**
		   * Calcolo Numeratore rapporto (in euro)
		   */
		  numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
		  /**
		   * fine calcolo numeratore
		   */
		  
		  // Calcolo numero addetti
		  NumeroAddetti numeroAddetti=NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
		  numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_120,calcolo.getPosizione());
		  
		  // The count from the formula chosen by getGiornateSospensione(22) is subtracted before
		  // the floor below is applied, so the difference may fall to zero or below.
		  numAdd=numAdd-numeroAddetti.calcola(numeroAddetti.getGiornateSospensione(22),calcolo.getPosizione());
		              
		  // Il numero di addetti non scende sotto la ponderazione dei mesi
		  numAdd=Math.max(calcolo.getPonderazioneMesi(),numAdd);

          // The floor raises 0.4 workers with a weighting of 0.75 to 0.75, giving 30000 / 750 =
          // 40. With a weighting of 0, a count at or below zero is raised only to 0, so the
          // division gives Infinity or NaN and control goes to the catch block. Math.max also
          // returns NaN if the count is NaN.
          valoreCalcolato=numeratore/(numAdd*1000);
          if(
              Double.isNaN(valoreCalcolato)
              || 
              Double.isInfinite(valoreCalcolato)
          ) throw new ArithmeticException();
          
          if (Math.signum(valoreCalcolato) < 0) segno=1;
          
          if(valoreCalcolato < min || valoreCalcolato > max) coerente=1;
          
          // This must stay after the range test. With a month weighting of 0 it overrides the
          // result above, and the index is always reported coherent.
          if(calcolo.getPonderazioneMesi()==0) coerente=0;
  	  }

	  catch (ArithmeticException ae) {
		  valoreCalcolato=0;
		  calcolabile=1;
		  // This follows the same rule as the try block: a zero month weighting leaves the index
		  // coherent even though calcolabile is set to 1.
		  if(calcolo.getPonderazioneMesi()==0) coerente=0;
		  else coerente=1;
		  
	  }
	}

	

	/**
	 * This follows the same steps as formulaUD39U_760, but with FORMULA_119 as the starting head
	 * count.
	 */
	private void formulaUD39U_740() throws Exception {
	  try{	  
		  double numeratore=0.0d,numAdd=0.0d;
		  
		  /**
		   * Calcolo Numeratore rapporto (in euro)
		   */
		  numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
		  /**
		   * fine calcolo numeratore
		   */
		  
		  // Calcolo numero addetti
		  NumeroAddetti numeroAddetti=NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
		  
		  numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_119,calcolo.getPosizione());
		  
		  numAdd=numAdd-numeroAddetti.calcola(numeroAddetti.getGiornateSospensione(22),calcolo.getPosizione());
		              
		  // Il numero di addetti non scende sotto la ponderazione dei mesi
		  numAdd=Math.max(calcolo.getPonderazioneMesi(),numAdd);

          valoreCalcolato=numeratore/(numAdd*1000);
          if(
              Double.isNaN(valoreCalcolato)
              || 
              Double.isInfinite(valoreCalcolato)
          ) throw new ArithmeticException();
          
          if (Math.signum(valoreCalcolato) < 0) segno=1;
          
          if(valoreCalcolato < min || valoreCalcolato > max) coerente=1;
          
          if(calcolo.getPonderazioneMesi()==0) coerente=0;
  	  }

	  catch (ArithmeticException ae) {
		  valoreCalcolato=0;
		  calcolabile=1;
		  if(calcolo.getPonderazioneMesi()==0) coerente=0;
		  else coerente=1;
		  
	  }
	}


	/**
	 * This uses getValoreAggiunto2007 over the FORMULA_119 head count, with no floor. A zero month
	 * weighting forces coerente to 0 in both the computed and the failed path.
	 */
	private void formulaUD44U_740() throws Exception {
	  try{ 
		  double numeratore=0.0d,numAdd=0.0d;
		  
		  /**
		   * Calcolo Numeratore rapporto (in euro)
		   */
		  numeratore = CalcoliUtili.getValoreAggiunto2007(calcolo.getPosizione());
		  /**
		   * fine calcolo numeratore
		   */
		  
		  // Calcolo numero addetti
		  NumeroAddetti numeroAddetti=NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
		  numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_119,calcolo.getPosizione(),calcolo.getPonderazioneMesi());
		  
		              
		  valoreCalcolato=numeratore/(numAdd*1000);
		  if(
			 Double.isNaN(valoreCalcolato)
			 || 
			 Double.isInfinite(valoreCalcolato)
		  ) throw new ArithmeticException();
		  
		  if (Math.signum(valoreCalcolato) < 0) segno=1;
		  
		  if(valoreCalcolato < min || valoreCalcolato > max) coerente=1;
		  
          // This must stay after the range test so that a zero month weighting overrides it.
          if(calcolo.getPonderazioneMesi()==0) coerente=0;
  	  }

	  catch (ArithmeticException ae) {
		  valoreCalcolato=0;
		  calcolabile=1;
          if(calcolo.getPonderazioneMesi()==0) coerente=0;
          else coerente=1;
	  }
	}

	

	/**
	 * This follows the same steps as formulaUD44U_740, but with FORMULA_120.
	 */
	private void formulaUD44U_760() throws Exception {
	  try{ 
		  double numeratore=0.0d,numAdd=0.0d;
	  	
		  /**
		   * Calcolo Numeratore rapporto (in euro)
		   */
		  numeratore = CalcoliUtili.getValoreAggiunto2007(calcolo.getPosizione());
		  /**
		   * fine calcolo numeratore
		   */
		  
		  // Calcolo numero addetti
		  NumeroAddetti numeroAddetti=NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
		  numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_120,calcolo.getPosizione(),calcolo.getPonderazioneMesi());
		  
		              
		  valoreCalcolato=numeratore/(numAdd*1000);
		  if(
			 Double.isNaN(valoreCalcolato)
			 || 
			 Double.isInfinite(valoreCalcolato)
		  ) throw new ArithmeticException();
		  
		  if (Math.signum(valoreCalcolato) < 0) segno=1;
		  
		  if(valoreCalcolato < min || valoreCalcolato > max) coerente=1;
		  
          // This must stay after the range test so that a zero month weighting overrides it.
          if(calcolo.getPonderazioneMesi()==0) coerente=0;
  	  }
	  catch (ArithmeticException ae) {
		  valoreCalcolato=0;
		  calcolabile=1;
          if(calcolo.getPonderazioneMesi()==0) coerente=0;
          else coerente=1;
	  }
	}

		
	/**
	 * Value added over the FORMULA_3 head count. A failed ratio is set to 0, not computable and
	 * not coherent.
	 */
	private void formulaA03_740() throws Exception {
	  try{	  
		  double numeratore=0.0d,numAdd=0.0d;

		  /**
		   * Calcolo Numeratore rapporto (in euro)
		   */
		  numeratore = CalcoliUtili.getValoreAggiunto2007(calcolo.getPosizione());
		  /**
		   * fine calcolo numeratore
		   */
			
	
		  // Calcolo numero addetti
		  NumeroAddetti numeroAddetti=NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
		  numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_3,calcolo.getPosizione(),calcolo.getPonderazioneMesi());
		  
		              
		  valoreCalcolato=numeratore/(numAdd*1000);
		  if(
			 Double.isNaN(valoreCalcolato)
			 || 
			 Double.isInfinite(valoreCalcolato)
		  ) throw new ArithmeticException();
		  
		  if (Math.signum(valoreCalcolato) < 0) segno=1;
		  
		  if(valoreCalcolato < min || valoreCalcolato > max) coerente=1;
  	  }

	  catch (ArithmeticException ae) {
		  valoreCalcolato=0;
		  calcolabile=1;
		  coerente=1;
	  }
	}

		
	/**
	 * Value added over the FORMULA_8 head count, with the same failure handling as formulaA03_740.
	 */
	private void formulaA03_760() throws Exception {
	  try{
		  
		  double numeratore=0.0d,numAdd=0.0d;
	  	
		  /**
		   * Calcolo Numeratore rapporto (in euro)
		   */
		  numeratore = CalcoliUtili.getValoreAggiunto2007(calcolo.getPosizione());
		  /**
		   * fine calcolo numeratore
		   */
			
		  // Calcolo numero addetti
		  NumeroAddetti numeroAddetti=NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
		  numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_8,calcolo.getPosizione(),calcolo.getPonderazioneMesi());
		  
		              
		  valoreCalcolato=numeratore/(numAdd*1000);
		  if(
			 Double.isNaN(valoreCalcolato)
			 || 
			 Double.isInfinite(valoreCalcolato)
		  ) throw new ArithmeticException();
		  
		  if (Math.signum(valoreCalcolato) < 0) segno=1;
		  
		  if(valoreCalcolato < min || valoreCalcolato > max) coerente=1;
	  	}

		  catch (ArithmeticException ae) {
		  valoreCalcolato=0;
		  calcolabile=1;
		  coerente=1;
		}
	}


	/**
	 * Value added over the FORMULA_61 head count. A failed ratio is set to 0, not computable and
	 * not coherent.
	 */
	private void formulaA05_740() throws Exception {
	  try{	  
		  double numeratore=0.0d,numAdd=0.0d;
	
		  /**
		   * Calcolo Numeratore rapporto (in euro)
		   */
		  numeratore = CalcoliUtili.getValoreAggiunto2007(calcolo.getPosizione());
		  /**
		   * fine calcolo numeratore
		   */
			
	
		  // Calcolo numero addetti
		  NumeroAddetti numeroAddetti=NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
		  numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_61,calcolo.getPosizione(),calcolo.getPonderazioneMesi());
		  
		              
		  valoreCalcolato=numeratore/(numAdd*1000);
		  if(
			 Double.isNaN(valoreCalcolato)
			 || 
			 Double.isInfinite(valoreCalcolato)
		  ) throw new ArithmeticException();
		  
		  if (Math.signum(valoreCalcolato) < 0) segno=1;
		  
		  if(valoreCalcolato < min || valoreCalcolato > max) coerente=1;
  	  }

	  catch (ArithmeticException ae) {
		  valoreCalcolato=0;
		  calcolabile=1;
		  coerente=1;
	  }
	}



	/**
	 * Value added over the FORMULA_62 head count, with the same failure handling as
	 * formulaA05_740.
	 */
	private void formulaA05_760() throws Exception {
	  try{	  
		  double numeratore=0.0d,numAdd=0.0d;
	  	
		  /**
		   * Calcolo Numeratore rapporto (in euro)
		   */
		  numeratore = CalcoliUtili.getValoreAggiunto2007(calcolo.getPosizione());
		  /**
		   * fine calcolo numeratore
		   */
			

		  // Calcolo numero addetti
		  NumeroAddetti numeroAddetti=NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
		  numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_62,calcolo.getPosizione(),calcolo.getPonderazioneMesi());
		  
		              
		  valoreCalcolato=numeratore/(numAdd*1000);
		  if(
			 Double.isNaN(valoreCalcolato)
			 || 
			 Double.isInfinite(valoreCalcolato)
		  ) throw new ArithmeticException();
		  
		  if (Math.signum(valoreCalcolato) < 0) segno=1;
		  
		  if(valoreCalcolato < min || valoreCalcolato > max) coerente=1;
  	  }

	  catch (ArithmeticException ae) {
		  valoreCalcolato=0;
		  calcolabile=1;
		  coerente=1;
	  }
	}



	/**
	 * The FORMULA_34 head count is computed with pond, which then also serves as the lower limit
	 * in the step below.
	 */
	private void formulaTG93U_740() throws Exception{
	  try{	  
		  double numeratore=0.0d,numAdd=0.0d,pond=0;
	  	
		  /**
		   * Calcolo Numeratore rapporto (in euro)
		   */
		  numeratore = CalcoliUtili.getValoreAggiunto2007(calcolo.getPosizione());
		  /**
		   * fine calcolo numeratore
		   */
		  
	
		  // Calcolo numero addetti
		  NumeroAddetti numeroAddetti=NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
		  pond=calcolo.getPonderazioneMesi();
		  numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_34,calcolo.getPosizione(),pond);
		  
		  // Only counts below pond are replaced by max(numAdd, pond). This max is the two-argument
		  // method, not the field max used in the range test below.
		  if(numAdd<pond)
			numAdd=max(numAdd,pond);
	
		  valoreCalcolato=numeratore/(numAdd*1000);
		  if(
			 Double.isNaN(valoreCalcolato)
			 || 
			 Double.isInfinite(valoreCalcolato)
		  ) throw new ArithmeticException();
		  
		  if (Math.signum(valoreCalcolato) < 0) segno=1;
		  
		  if(valoreCalcolato < min || valoreCalcolato > max) coerente=1;
  	  }

		  catch (ArithmeticException ae) {
		  valoreCalcolato=0;
		  calcolabile=1;
		  coerente=1;
	  }
	}

	/**
	 * This follows the same steps as formulaTG93U_740, but with FORMULA_35.
	 */
	private void formulaTG93U_760() throws Exception{
	  try{ 
		  double numeratore=0.0d,numAdd=0.0d,pond=0;
	  	
		  /**
		   * Calcolo Numeratore rapporto (in euro)
		   */
		  numeratore = CalcoliUtili.getValoreAggiunto2007(calcolo.getPosizione());
		  /**
		   * fine calcolo numeratore
		   */
		  
	
		  // Calcolo numero addetti
		  NumeroAddetti numeroAddetti=NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
		  pond=calcolo.getPonderazioneMesi();
		  numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_35,calcolo.getPosizione(),pond);
		  
		  if(numAdd<pond)
			numAdd=max(numAdd,pond);

                      
		  valoreCalcolato=numeratore/(numAdd*1000);
		  if(
			 Double.isNaN(valoreCalcolato)
			 || 
			 Double.isInfinite(valoreCalcolato)
		  ) throw new ArithmeticException();
		  
		  if (Math.signum(valoreCalcolato) < 0) segno=1;
		  
		  if(valoreCalcolato < min || valoreCalcolato > max) coerente=1;
  	  	  }

	  catch (ArithmeticException ae) {
	  	  valoreCalcolato=0;
	  	  calcolabile=1;
	  	  coerente=1;
	  }
	}



	/**
	 * This follows the same steps as formulaTG93U_740, but with FORMULA_1.
	 */
	private void formulaUD02U_740() throws Exception{
	  try{
		  double numeratore=0.0d,numAdd=0.0d,pond=0;
	  	
		  /**
		   * Calcolo Numeratore rapporto (in euro)
		   */
		  numeratore = CalcoliUtili.getValoreAggiunto2007(calcolo.getPosizione());
		  /**
		   * fine calcolo numeratore
		   */
			
	
		  // Calcolo numero addetti
		  NumeroAddetti numeroAddetti=NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
		  pond=calcolo.getPonderazioneMesi();
		  numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_1,calcolo.getPosizione(),pond);
		  
		  if(numAdd<pond)
			numAdd=max(numAdd,pond);
	
		  valoreCalcolato=numeratore/(numAdd*1000);
		  if(
			 Double.isNaN(valoreCalcolato)
			 || 
			 Double.isInfinite(valoreCalcolato)
		  ) throw new ArithmeticException();
		  
		  if (Math.signum(valoreCalcolato) < 0) segno=1;
		  
		  if(valoreCalcolato < min || valoreCalcolato > max) coerente=1;
	  	  }

		  catch (ArithmeticException ae) {
		  valoreCalcolato=0;
		  calcolabile=1;
		  coerente=1;
	  }
	}

	/**
	 * This follows the same steps as formulaTG93U_740, but with FORMULA_6.
	 */
	private void formulaUD02U_760() throws Exception{
	  try{
		  double numeratore=0.0d,numAdd=0.0d,pond=0;
	  	
		  /**
		   * Calcolo Numeratore rapporto (in euro)
		   */
		  numeratore = CalcoliUtili.getValoreAggiunto2007(calcolo.getPosizione());
		  /**
		   * fine calcolo numeratore
		   */
			
	
		  // Calcolo numero addetti
		  NumeroAddetti numeroAddetti=NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
		  pond=calcolo.getPonderazioneMesi();
		  numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_6,calcolo.getPosizione(),pond);
		  
		  if(numAdd<pond)
			numAdd=max(numAdd,pond);
	
		  valoreCalcolato=numeratore/(numAdd*1000);
		  if(
			 Double.isNaN(valoreCalcolato)
			 || 
			 Double.isInfinite(valoreCalcolato)
		  ) throw new ArithmeticException();
		  
		  if (Math.signum(valoreCalcolato) < 0) segno=1;
		  
		  if(valoreCalcolato < min || valoreCalcolato > max) coerente=1;
	  	  }

		  catch (ArithmeticException ae) {
		  valoreCalcolato=0;
		  calcolabile=1;
		  coerente=1;
	  }
	}


	/**
	 * Value added over the FORMULA_1 head count, with no lower limit on the count, unlike
	 * formulaUD02U_740.
	 */
	private void formulaA01_740() throws Exception {
	  try{	  
		  double numeratore=0.0d,numAdd=0.0d;

		  /**
		   * Calcolo Numeratore rapporto (in euro)
		   */
		  numeratore = CalcoliUtili.getValoreAggiunto2007(calcolo.getPosizione());
		  /**
		   * fine calcolo numeratore
		   */
			
	
		  // Calcolo numero addetti
		  NumeroAddetti numeroAddetti=NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
		  numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_1,calcolo.getPosizione(),calcolo.getPonderazioneMesi());
		  
		              
		  valoreCalcolato=numeratore/(numAdd*1000);
		  if(
			 Double.isNaN(valoreCalcolato)
			 || 
			 Double.isInfinite(valoreCalcolato)
		  ) throw new ArithmeticException();
		  
		  if (Math.signum(valoreCalcolato) < 0) segno=1;
		  
		  if(valoreCalcolato < min || valoreCalcolato > max) coerente=1;
  	  }

	  catch (ArithmeticException ae) {
		  valoreCalcolato=0;
		  calcolabile=1;
		  coerente=1;
	  }
	}

		
	/**
	 * Value added over the FORMULA_6 head count, with no lower limit on the count, unlike
	 * formulaUD02U_760.
	 */
	private void formulaA01_760() throws Exception {
	  try{	  
		  double numeratore=0.0d,numAdd=0.0d;
	  	
		  /**
		   * Calcolo Numeratore rapporto (in euro)
		   */
		  numeratore = CalcoliUtili.getValoreAggiunto2007(calcolo.getPosizione());
		  /**
		   * fine calcolo numeratore
		   */
			
		  // Calcolo numero addetti
		  NumeroAddetti numeroAddetti=NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
		  numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_6,calcolo.getPosizione(),calcolo.getPonderazioneMesi());
		  
		              
		  valoreCalcolato=numeratore/(numAdd*1000);
		  if(
			 Double.isNaN(valoreCalcolato)
			 || 
			 Double.isInfinite(valoreCalcolato)
		  ) throw new ArithmeticException();
		  
		  if (Math.signum(valoreCalcolato) < 0) segno=1;
		  
		  if(valoreCalcolato < min || valoreCalcolato > max) coerente=1;
	  	  }

	  catch (ArithmeticException ae) {
		  valoreCalcolato=0;
		  calcolabile=1;
		  coerente=1;
	  }
	}


	/**
	 * Value added over the FORMULA_42 head count. A failed ratio is set to 0, not computable and
	 * not coherent.
	 */
	private void formulaA07_740() throws Exception{
	  try{
		  double numeratore=0.0d,numAdd=0.0d;
	  	
		  /**
		   * Calcolo Numeratore rapporto (in euro)
		   */
		  numeratore = CalcoliUtili.getValoreAggiunto2007(calcolo.getPosizione());
		  /**
		   * fine calcolo numeratore
		   */
			
	
		  // Calcolo numero addetti
		  NumeroAddetti numeroAddetti=NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
		  // This uses the two-argument form of calcola, so the month weighting is not passed here,
		  // while formulaA07_760 passes it.
		  numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_42,calcolo.getPosizione());
		  
		              
		  valoreCalcolato=numeratore/(numAdd*1000);
		  if(
			 Double.isNaN(valoreCalcolato)
			 || 
			 Double.isInfinite(valoreCalcolato)
		  ) throw new ArithmeticException();
		  
		  if (Math.signum(valoreCalcolato) < 0) segno=1;
		  
		  if(valoreCalcolato < min || valoreCalcolato > max) coerente=1;
	  	  }

	  catch (ArithmeticException ae) {
		  valoreCalcolato=0;
		  calcolabile=1;
		  coerente=1;
	  }
	}

		
	/**
	 * Value added over the FORMULA_43 head count, with the same failure handling as
	 * formulaA07_740.
	 */
	private void formulaA07_760() throws Exception {
	  try{
		  double numeratore=0.0d,numAdd=0.0d;
	  	
		  /**
		   * Calcolo Numeratore rapporto (in euro)
		   */
		  numeratore = CalcoliUtili.getValoreAggiunto2007(calcolo.getPosizione());
		  /**
		   * fine calcolo numeratore
		   */
			
	
		  // Calcolo numero addetti
		  NumeroAddetti numeroAddetti=NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
		  numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_43,calcolo.getPosizione(),calcolo.getPonderazioneMesi());
		  
		              
		  valoreCalcolato=numeratore/(numAdd*1000);
		  if(
			 Double.isNaN(valoreCalcolato)
			 || 
			 Double.isInfinite(valoreCalcolato)
		  ) throw new ArithmeticException();
		  
		  if (Math.signum(valoreCalcolato) < 0) segno=1;
		  
		  if(valoreCalcolato < min || valoreCalcolato > max) coerente=1;
  	  }

	  catch (ArithmeticException ae) {
		  valoreCalcolato=0;
		  calcolabile=1;
		  coerente=1;
	  }
	}


	/**
	 * Value added over the FORMULA_2 head count. A failed ratio is set to 0, not computable and
	 * not coherent.
	 */
	private void formulaA02_740() throws Exception {
	  try{  
		  double numeratore=0.0d,numAdd=0.0d;
	    	
		  /**
		   * Calcolo Numeratore rapporto (in euro)
		   */
		  numeratore = CalcoliUtili.getValoreAggiunto2007(calcolo.getPosizione());
		  /**
		   * fine calcolo numeratore
		   */
			
	
		  // Calcolo numero addetti
		  NumeroAddetti numeroAddetti=NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
		  numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_2,calcolo.getPosizione(),calcolo.getPonderazioneMesi());
		  
		              
		  valoreCalcolato=numeratore/(numAdd*1000);
		  if(
			 Double.isNaN(valoreCalcolato)
			 || 
			 Double.isInfinite(valoreCalcolato)
		  ) throw new ArithmeticException();
		  
		  if (Math.signum(valoreCalcolato) < 0) segno=1;
		  
		  if(valoreCalcolato < min || valoreCalcolato > max) coerente=1;
  	  }

	  catch (ArithmeticException ae) {
		  valoreCalcolato=0;
		  calcolabile=1;
		  coerente=1;
	  }
	}

		
	/**
	 * Value added over the FORMULA_7 head count, with the same failure handling as formulaA02_740.
	 */
	private void formulaA02_760() throws Exception {
	  try{	  
		  double numeratore=0.0d,numAdd=0.0d;

		  /**
		   * Calcolo Numeratore rapporto (in euro)
		   */
		  numeratore = CalcoliUtili.getValoreAggiunto2007(calcolo.getPosizione());
		  /**
		   * fine calcolo numeratore
		   */
			
	
		  // Calcolo numero addetti
		  NumeroAddetti numeroAddetti=NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
		  numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_7,calcolo.getPosizione(),calcolo.getPonderazioneMesi());
		  
		              
		  valoreCalcolato=numeratore/(numAdd*1000);
		  if(
			 Double.isNaN(valoreCalcolato)
			 || 
			 Double.isInfinite(valoreCalcolato)
		  ) throw new ArithmeticException();
		  
		  if (Math.signum(valoreCalcolato) < 0) segno=1;
		  
		  if(valoreCalcolato < min || valoreCalcolato > max) coerente=1;
  	  }

	  catch (ArithmeticException ae) {
		  valoreCalcolato=0;
		  calcolabile=1;
		  coerente=1;
	  }
	}


	/**
	 * Value added over the FORMULA_65 head count. A failed ratio is set to 0, not computable and
	 * not coherent.
	 */
	private void formulaPERSONALE16_740() throws Exception {
	  try{
		  double numeratore=0.0d,numAdd=0.0d;
	  	
		  /**
		   * Calcolo Numeratore rapporto (in euro)
		   */
		  numeratore = CalcoliUtili.getValoreAggiunto2007(calcolo.getPosizione());
		  /**
		   * fine calcolo numeratore
		   */
			
	
		  // Calcolo numero addetti
		  NumeroAddetti numeroAddetti=NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
		  numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_65,calcolo.getPosizione(),calcolo.getPonderazioneMesi());
		  
		              
		  valoreCalcolato=numeratore/(numAdd*1000);
		  if(
			 Double.isNaN(valoreCalcolato)
			 || 
			 Double.isInfinite(valoreCalcolato)
		  ) throw new ArithmeticException();
		  
		  if (Math.signum(valoreCalcolato) < 0) segno=1;
		  
		  if(valoreCalcolato < min || valoreCalcolato > max) coerente=1;
	  	  }

	  catch (ArithmeticException ae) {
		  valoreCalcolato=0;
		  calcolabile=1;
		  coerente=1;
	  }
	}

		
	/**
	 * Value added over the FORMULA_66 head count, with the same failure handling as
	 * formulaPERSONALE16_740.
	 */
	private void formulaPERSONALE16_760() throws Exception {
	  try{	  
		  double numeratore=0.0d,numAdd=0.0d;
	  	
		  /**
		   * Calcolo Numeratore rapporto (in euro)
		   */
		  numeratore = CalcoliUtili.getValoreAggiunto2007(calcolo.getPosizione());
		  /**
		   * fine calcolo numeratore
		   */
			
		  // Calcolo numero addetti
		  NumeroAddetti numeroAddetti=NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
		  numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_66,calcolo.getPosizione(),calcolo.getPonderazioneMesi());
		  
		              
		  valoreCalcolato=numeratore/(numAdd*1000);
		  if(
			 Double.isNaN(valoreCalcolato)
			 || 
			 Double.isInfinite(valoreCalcolato)
		  ) throw new ArithmeticException();
		  
		  if (Math.signum(valoreCalcolato) < 0) segno=1;
		  
		  if(valoreCalcolato < min || valoreCalcolato > max) coerente=1;
  	  }

	  catch (ArithmeticException ae) {
		  valoreCalcolato=0;
		  calcolabile=1;
		  coerente=1;
	  }
	}




}
