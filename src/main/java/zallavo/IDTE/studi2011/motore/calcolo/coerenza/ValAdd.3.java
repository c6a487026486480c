package zallavo.IDTE.studi2011.motore.calcolo.coerenza;
import zallavo.IDTE.studi2011.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2011.motore.common.NumeroAddetti;

/*
 * Formula routines that compute a value-added consistency indicator for each
 * study code, storing the result and the consistency flags.
 */
public class ValAdd extends Indice {

    /**
     * Value added per worker, with workers from FORMULA_3 in its two-argument form. segno,
     * coerente and calcolabile are only ever set to 1 in these methods and never cleared, so they
     * must be reset before each call. Example: ricavi 200000, par 40000 and servizi 10000 with 2.5
     * workers gives 150000 / 2500 = 60.
     */
    private void formula1P_740() throws Exception {

        try {
            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            // Only the cv term goes through max(..., 0). The production cost is added as it comes.
            double par = max(CalcoliUtili.getCv(calcolo.getPosizione()), 0) + CalcoliUtili.getCostoProduzioneServizi(calcolo.getPosizione());
            
            valoreCalcolato = (CalcoliUtili.getRicavi(calcolo.getPosizione()) -
                    par -
                    CalcoliUtili.getSpeseAcquistiServizi(calcolo.getPosizione())) /
                    ((numeroAddetti.calcola(numeroAddetti.FORMULA_3,calcolo.getPosizione()))*1000);
            // Dividing a double by zero does not throw in Java. It yields Infinity, or NaN for
            // 0/0. This check turns those results into an ArithmeticException, so the catch below
            // treats them like any other failed calculation.
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }
            
            if (valoreCalcolato < 0) {
                segno = 1;
            }
            // The bounds are inclusive, so a value equal to min or max stays consistent. This
            // check comes after the NaN check because NaN compares false against both bounds and
            // would otherwise pass as consistent.
            if(valoreCalcolato < min || valoreCalcolato > max){
                coerente=1;
            }
        } catch (ArithmeticException ae) {
            // On failure the value is forced to 0 and both calcolabile and coerente are set to 1.
            // segno keeps its previous value because the sign check is never reached. Only
            // ArithmeticException is caught: any other exception from the getters leaves the flags
            // untouched and reaches the caller.
            valoreCalcolato = 0;
            calcolabile=1;
            coerente=1;
        }
    }
    
   
    /**
     * Same numerator as formula1P_740, but the workers come from FORMULA_8 with the month
     * weighting as a third argument.
     */
    private void formula1P_760() throws Exception {
    	
    	
        try {

            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            
            double par = max(CalcoliUtili.getCv(calcolo.getPosizione()), 0) + CalcoliUtili.getCostoProduzioneServizi(calcolo.getPosizione());
            
            valoreCalcolato = (CalcoliUtili.getRicavi(calcolo.getPosizione()) -
                    par -
                    CalcoliUtili.getSpeseAcquistiServizi(calcolo.getPosizione())) /
                    ((numeroAddetti.calcola(numeroAddetti.FORMULA_8,calcolo.getPosizione(),calcolo.getPonderazioneMesi()))*1000);
            
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }
            
            if (valoreCalcolato < 0) {
                segno = 1;
            }
            if(valoreCalcolato < min || valoreCalcolato > max){
                coerente=1;
            }
        } catch (ArithmeticException ae) {
            valoreCalcolato = 0;
            calcolabile=1;
            coerente=1;
        }
    }


    /**
     * The worker count is built inline from the A-fields. It adds pond, the day counts over 312,
     * A00901 scaled by pond, and the percentages over 100.
     */
    private void formula1Q_740() throws Exception {

        try {
            double pond = calcolo.getPonderazioneMesi();
            NumeroAddetti.getInstance(pond);

            double numeratore = CalcoliUtili.getValoreAggiunto2007(calcolo.getPosizione()) + getDoubleValue("D01401");
            // Example with pond 1, day fields summing to 624, A00901 = 1 and percentages summing
            // to 50: 1 + 2 + 1 + 0.5 = 4.5 workers. A numerator of 90000 then gives 90000 / 4500 =
            // 20.
            double denominatore = 1 * pond + (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401") + getDoubleValue("A00501") + getDoubleValue("A00601") + getDoubleValue("A00701") + getDoubleValue("A00801")) / 312 + getDoubleValue("A00901") * pond + (getDoubleValue("A01102") + getDoubleValue("A01202") + getDoubleValue("A01302") + getDoubleValue("A01402")) / 100;
            // The denominator never drops below pond. With pond 0 and empty fields, the division
            // gives NaN or Infinity, which is caught below.
            if (denominatore < pond) {
                denominatore = pond;
            }

            valoreCalcolato = numeratore / (denominatore * 1000);
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }

            if (valoreCalcolato < 0) {
                segno = 1;
            }
            if(valoreCalcolato < min || valoreCalcolato > max){
                coerente=1;
            }
        } catch (ArithmeticException ae) {
            valoreCalcolato = 0;
            calcolabile=1;
            coerente=1;
        }
    }
    
    /**
     * Same numerator as formula1Q_740. The worker count comes from FORMULA_6, with the same floor
     * at pond.
     */
    private void formula1Q_760() throws Exception {
        
        try {
            double pond = calcolo.getPonderazioneMesi();
            
            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(pond);

            double numeratore = CalcoliUtili.getValoreAggiunto2007(calcolo.getPosizione()) + getDoubleValue("D01401");
            
            double denominatore = numeroAddetti.calcola(numeroAddetti.FORMULA_6,calcolo.getPosizione(),calcolo.getPonderazioneMesi());
            
            if (denominatore < pond) {
                denominatore = pond;
            }
            
            valoreCalcolato = numeratore / (denominatore * 1000);

            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }

            if (valoreCalcolato < 0) {
                segno = 1;
            }
            if(valoreCalcolato < min || valoreCalcolato > max){
                coerente=1;
            }
        } catch (ArithmeticException ae) {
            valoreCalcolato = 0;
            calcolabile=1;
            coerente=1;
        }
    }

    /**
     * Same quotient as formula1P_740, written with every cost subtracted inside par.
     */
    private void formula1R_740() throws Exception {

        try {
            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            double par = CalcoliUtili.getRicavi(calcolo.getPosizione()) -
                    max(CalcoliUtili.getCv(calcolo.getPosizione()), 0) -
                    CalcoliUtili.getCostoProduzioneServizi(calcolo.getPosizione()) -
                    CalcoliUtili.getSpeseAcquistiServizi(calcolo.getPosizione());
            valoreCalcolato = par / ((numeroAddetti.calcola(numeroAddetti.FORMULA_3,calcolo.getPosizione()))*1000);
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }
            
            if (valoreCalcolato < 0) {
                segno = 1;
            }
            if(valoreCalcolato < min || valoreCalcolato > max){
                coerente=1;
            }
        } catch (ArithmeticException ae) {
            valoreCalcolato = 0;
            calcolabile=1;
            coerente=1;
        }
    }
    
    /**
     * As formula1R_740, with workers from FORMULA_8 and the month weighting.
     */
    private void formula1R_760() throws Exception {
        try {
           
            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            
            double par = CalcoliUtili.getRicavi(calcolo.getPosizione()) -
                    max(CalcoliUtili.getCv(calcolo.getPosizione()), 0) -
                    CalcoliUtili.getCostoProduzioneServizi(calcolo.getPosizione()) -
                    CalcoliUtili.getSpeseAcquistiServizi(calcolo.getPosizione());
           
            valoreCalcolato = par / ((numeroAddetti.calcola(numeroAddetti.FORMULA_8,calcolo.getPosizione(),calcolo.getPonderazioneMesi()))*1000);
 
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }
            
            if (valoreCalcolato < 0) {
                segno = 1;
            }
            if(valoreCalcolato < min || valoreCalcolato > max){
                coerente=1;
            }
        } catch (ArithmeticException ae) {
            valoreCalcolato = 0;
            calcolabile=1;
            coerente=1;
        }
    }

    /**
     * Study code td17u also subtracts getAltriCostiServizi, and every other code does not. The
     * comparison ignores case. A null study code throws NullPointerException, which is not caught.
     * Workers come from FORMULA_25.
     */
    private void formula1T_740() throws Exception {

        try {
            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            double par;
            if (calcolo.getCodiceStudio().equalsIgnoreCase("td17u")) {
                par = CalcoliUtili.getRicavi(calcolo.getPosizione()) -
                        CalcoliUtili.getCvProdCond(calcolo.getPosizione()) -
                        CalcoliUtili.getSpeseAcquistiServizi(calcolo.getPosizione()) -
                        CalcoliUtili.getAltriCostiServizi(calcolo.getPosizione());
            } else {
                par = CalcoliUtili.getRicavi(calcolo.getPosizione()) -
                        CalcoliUtili.getCvProdCond(calcolo.getPosizione()) -
                        CalcoliUtili.getSpeseAcquistiServizi(calcolo.getPosizione());
            }
            double numadd = numeroAddetti.calcola(numeroAddetti.FORMULA_25,calcolo.getPosizione());
            valoreCalcolato = par / (numadd * 1000);
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }
            
            if (valoreCalcolato < 0) {
                segno = 1;
            }
            if(valoreCalcolato < min || valoreCalcolato > max){
                coerente=1;
            }
        } catch (ArithmeticException ae) {
            valoreCalcolato = 0;
            calcolabile=1;
            coerente=1;
        }

    }
    
    /**
     * As formula1T_740, but workers come from FORMULA_26 with the month weighting passed in.
     */
    private void formula1T_760() throws Exception {
        try {
        	
            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            double par;
            if (calcolo.getCodiceStudio().equalsIgnoreCase("td17u")) {
                par = CalcoliUtili.getRicavi(calcolo.getPosizione()) -
                        CalcoliUtili.getCvProdCond(calcolo.getPosizione()) -
                        CalcoliUtili.getSpeseAcquistiServizi(calcolo.getPosizione()) -
                        CalcoliUtili.getAltriCostiServizi(calcolo.getPosizione());
            } else {
                par = CalcoliUtili.getRicavi(calcolo.getPosizione()) -
                        CalcoliUtili.getCvProdCond(calcolo.getPosizione()) -
                        CalcoliUtili.getSpeseAcquistiServizi(calcolo.getPosizione());
            }
            double numadd = numeroAddetti.calcola(numeroAddetti.FORMULA_26,calcolo.getPosizione(),calcolo.getPonderazioneMesi());
            valoreCalcolato = par / (numadd * 1000);
            
            
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }
            
            
            if (valoreCalcolato < 0) {
                segno = 1;
            }
            if(valoreCalcolato < min || valoreCalcolato > max){
                coerente=1;
            }
        } catch (ArithmeticException ae) {
            valoreCalcolato = 0;
            calcolabile=1;
            coerente=1;
        }

    }

    /**
     * Workers are computed inline. The day counts are divided by 312, then one, A00501 and the
     * percentages over 100 are added, all scaled by ponderazione / 365.
     */
    private void formula1U_740() throws Exception {

        try {
            // The literal 365.0 keeps the quotient fractional whatever the type of
            // getPonderazione(). Example with ponderazione 365, day fields summing to 312, A00501
            // = 1 and percentages summing to 100: 1 + (1 + 1 + 1) × 1 = 4 workers.
            double numAdd = (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401")) / 312 + (1 + getDoubleValue("A00501") + (getDoubleValue("A00702") + getDoubleValue("A00802") + getDoubleValue("A00902") + getDoubleValue("A01002")) / 100) * (calcolo.getPonderazione() / 365.0);
            // The count never falls below ponderazione / 365. For example, ponderazione 73 gives a
            // floor of 0.2.
            if (numAdd < calcolo.getPonderazione() / 365.0) {
                numAdd = calcolo.getPonderazione() / 365.0;
            }
            valoreCalcolato = CalcoliUtili.getValoreAggiunto2005(calcolo.getPosizione()) / (numAdd * 1000);
         
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }
            
            if (valoreCalcolato < 0) {
                segno = 1;
            }
            if(valoreCalcolato < min || valoreCalcolato > max){
                coerente=1;
            }

        } catch (ArithmeticException ae) {
            valoreCalcolato = 0;
            calcolabile=1;
            coerente=1;
        }
    }
    /**
     * This differs from formula1U_740 in three ways: there is no fixed 1 term, the percentages are
     * read from A00802 to A01202, and A01301 is added to the scaled group.
     */
    private void formula1U_760() throws Exception {

        try {
            double numAdd = (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401")) / 312 +
                    (getDoubleValue("A00501") + (getDoubleValue("A00802") + getDoubleValue("A00902") + getDoubleValue("A01002") + getDoubleValue("A01102") + getDoubleValue("A01202")) / 100 + getDoubleValue("A01301")) * (calcolo.getPonderazione() / 365.0);
            if (numAdd < calcolo.getPonderazione() / 365.0) {
                numAdd = calcolo.getPonderazione() / 365.0;
            }
            valoreCalcolato = CalcoliUtili.getValoreAggiunto2005(calcolo.getPosizione()) / (numAdd * 1000);
           
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }
                      
            if (valoreCalcolato < 0) {
                segno = 1;
            }
            if(valoreCalcolato < min || valoreCalcolato > max){
                coerente=1;
            }

        } catch (ArithmeticException ae) {
            valoreCalcolato = 0;
            calcolabile=1;
            coerente=1;
        }
    }

    /**
     * Uses getCvCond without max(..., 0) and also subtracts getAltriCostiServizi. Workers come
     * from FORMULA_3 in its three-argument form with the month weighting.
     */
    private void formula1X_740() throws Exception{
        try {
            double numAdd = 0;
            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_3,calcolo.getPosizione(),calcolo.getPonderazioneMesi());
            double par;
            par = CalcoliUtili.getRicavi(calcolo.getPosizione()) -
                    CalcoliUtili.getCvCond(calcolo.getPosizione()) -
                    CalcoliUtili.getCostoProduzioneServizi(calcolo.getPosizione()) -
                    CalcoliUtili.getSpeseAcquistiServizi(calcolo.getPosizione()) -
                    CalcoliUtili.getAltriCostiServizi(calcolo.getPosizione());
            valoreCalcolato = par / (numAdd * 1000);

            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }
            
            
            if (valoreCalcolato < 0) {
                segno = 1;
            }
            if(valoreCalcolato < min || valoreCalcolato > max){
                coerente=1;
            }
        } catch (ArithmeticException ae) {
            valoreCalcolato = 0;
            calcolabile=1;
            coerente=1;
        }

    }
    
    /**
     * Unlike formula1X_740, the cv term here is getCv passed through max(..., 0). Workers come
     * from FORMULA_8.
     */
    private void formula1X_760() throws Exception{
        try {
            double numAdd = 0;
            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_8,calcolo.getPosizione(),calcolo.getPonderazioneMesi());
            double par;
            par = CalcoliUtili.getRicavi(calcolo.getPosizione()) -
                    max(CalcoliUtili.getCv(calcolo.getPosizione()), 0) -
                    CalcoliUtili.getCostoProduzioneServizi(calcolo.getPosizione()) -
                    CalcoliUtili.getSpeseAcquistiServizi(calcolo.getPosizione()) -
                    CalcoliUtili.getAltriCostiServizi(calcolo.getPosizione());
            valoreCalcolato = par / (numAdd * 1000);
                        
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }
            
            
            if (valoreCalcolato < 0) {
                segno = 1;
            }
            if(valoreCalcolato < min || valoreCalcolato > max){
                coerente=1;
            }
        } catch (ArithmeticException ae) {
            valoreCalcolato = 0;
            calcolabile=1;
            coerente=1;
        }

    }
    
/**
 * Margin after cv, other services and purchased services, divided by a worker count that is chosen
 * by study code.
 */
private void formula15_740() throws Exception{

    
    try {
        double par = CalcoliUtili.getRicavi(calcolo.getPosizione()) - CalcoliUtili.getCvProdCond(calcolo.getPosizione()) - CalcoliUtili.getAltriCostiServizi(calcolo.getPosizione()) - CalcoliUtili.getSpeseAcquistiServizi(calcolo.getPosizione());
        NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
        // Every branch below assigns n, so this 1 never reaches the division. The code lists do
        // not overlap, so the order of the checks does not change the result.
        double n = 1;
        // the formula for the number of workers depends on the study code
        if(calcolo.getCodiceStudio().equalsIgnoreCase("tg38u") ||
           calcolo.getCodiceStudio().equalsIgnoreCase("tg83u") ||
           calcolo.getCodiceStudio().equalsIgnoreCase("sg98u") ||
           calcolo.getCodiceStudio().equalsIgnoreCase("tg85u") ||
           calcolo.getCodiceStudio().equalsIgnoreCase("tg76u") ||
           calcolo.getCodiceStudio().equalsIgnoreCase("tg54u") ||
           calcolo.getCodiceStudio().equalsIgnoreCase("tg78u") ||
           calcolo.getCodiceStudio().equalsIgnoreCase("tg88u") ||
           calcolo.getCodiceStudio().equalsIgnoreCase("tg48u"))
        {
            n = numeroAddetti.calcola(numeroAddetti.FORMULA_3,calcolo.getPosizione(),calcolo.getPonderazioneMesi());           
        }else{
            if(calcolo.getCodiceStudio().equalsIgnoreCase("td30u")){
                n = numeroAddetti.calcola(numeroAddetti.FORMULA_61,calcolo.getPosizione(),calcolo.getPonderazioneMesi());
            }else{
                if(calcolo.getCodiceStudio().equalsIgnoreCase("td11u") ||
                   calcolo.getCodiceStudio().equalsIgnoreCase("td05u") ||
                   calcolo.getCodiceStudio().equalsIgnoreCase("td15u") ||
                   calcolo.getCodiceStudio().equalsIgnoreCase("td23u"))
                {
                    n = numeroAddetti.calcola(numeroAddetti.FORMULA_52,calcolo.getPosizione(),calcolo.getPonderazioneMesi());
                }
                else{
                    if(calcolo.getCodiceStudio().equalsIgnoreCase("td31u")){
                        // td31u and tg52u both use FORMULA_2.
                        n = numeroAddetti.calcola(numeroAddetti.FORMULA_2,calcolo.getPosizione(),calcolo.getPonderazioneMesi());
                            
                    }else{
                        if(calcolo.getCodiceStudio().equalsIgnoreCase("tg73b") ||
                           calcolo.getCodiceStudio().equalsIgnoreCase("sg99u"))
                        {
                            n = numeroAddetti.calcola(numeroAddetti.FORMULA_4,calcolo.getPosizione(),calcolo.getPonderazioneMesi());
                        }
                        else
                        {
                            if(calcolo.getCodiceStudio().equalsIgnoreCase("tg52u")){
                                n = numeroAddetti.calcola(numeroAddetti.FORMULA_2,calcolo.getPosizione(),calcolo.getPonderazioneMesi());
                            }
                            else{
                                if(calcolo.getCodiceStudio().equalsIgnoreCase("tg87u")
                                   || calcolo.getCodiceStudio().equalsIgnoreCase("tg53u")){
                                   n = numeroAddetti.calcola(numeroAddetti.FORMULA_65,calcolo.getPosizione(),calcolo.getPonderazioneMesi());
                                }
                                else{
                                    if(calcolo.getCodiceStudio().equalsIgnoreCase("tg77u") ||
                                            calcolo.getCodiceStudio().equalsIgnoreCase("tg79u") ||
                                            calcolo.getCodiceStudio().equalsIgnoreCase("tg81u") ||
                                            calcolo.getCodiceStudio().equalsIgnoreCase("tg89u"))
                                    {
                                        n = numeroAddetti.calcola(numeroAddetti.FORMULA_1,calcolo.getPosizione(),calcolo.getPonderazioneMesi());   
                                    }else{
                                        if(calcolo.getCodiceStudio().equalsIgnoreCase("tg73a")){
                                            n = numeroAddetti.calcola(numeroAddetti.FORMULA_30,calcolo.getPosizione(),calcolo.getPonderazioneMesi());
                                        } else{
                                            // Fallback for every study code not listed above.
                                            n = numeroAddetti.calcola(numeroAddetti.FORMULA_51,calcolo.getPosizione(),calcolo.getPonderazioneMesi());
                                        }
                                    }
                                }
                            }
                                
                        }                        
                    }
                }

            }
            
        }
        // The same scaling by 1000 as the other formulas applies here: par 120000 with n = 3 gives
        // 40.
        valoreCalcolato = par / (n * 1000);
        if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
            throw new ArithmeticException();
        }
        
        if (valoreCalcolato < 0) {
            segno = 1;
        }
        if(valoreCalcolato < min || valoreCalcolato > max){
            coerente=1;
        }
    } catch (ArithmeticException ae) {
        valoreCalcolato = 0;
        calcolabile=1;
        coerente=1;
    }



}


}
