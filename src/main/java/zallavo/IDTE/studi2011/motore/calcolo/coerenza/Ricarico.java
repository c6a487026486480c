/*
 * Computes the Ricarico index for one Calcolo as a ratio of revenues to a cost figure, choosing
 * the formula by study code and declaration model. The constructor fills a string-keyed table that
 * maps codiceStudio plus modelloDichiarazione to the name of a private formula method, then looks
 * that name up by reflection and invokes it on this object. Each formula reads its inputs through
 * CalcoliUtili and getDoubleValue for the current position and writes the result into the
 * inherited valoreCalcolato. It then sets the inherited segno, coerente and calcolabile flags by a
 * shared pattern. Failures in the lookup or in the formula are logged, not rethrown.
 */
package zallavo.IDTE.studi2011.motore.calcolo.coerenza;

import zallavo.IDTE.studi2011.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2011.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2011.motore.common.CalcoliUtili;

import java.lang.reflect.Method;
import java.util.Hashtable;

/**
 * Classe per il calcolo del Ricarico di un Calcolo
 *
 */
public class Ricarico extends Indice {

    /** Tabella che associa codice studio e modello di dichiarazione al metodo da chiamare per il calcolo */
    private Hashtable tabellaFormule = new Hashtable();


    private Hashtable tabellaCampiExtra = new Hashtable();

    /**
     * Costruttore
     * @param calcolo Calcolo per cui eseguire il calcolo dell'indice
     */
    public Ricarico(Calcolo calcolo) {
        // The lookup below reads the inherited modelloDichiarazione, which is not assigned in this
        // class, so it must already hold its value when the table is queried after this call.
        super(calcolo);
        // carica le tabelle per i calcoli specifici
        this.caricaTabellaFormule();

        // Dispatch is by name: the key codiceStudio plus modelloDichiarazione selects a method
        // name, and getDeclaredMethod finds it among the methods declared on the resolved class,
        // private ones included, with no parameter types. If the key is absent, get returns null
        // and getDeclaredMethod throws NullPointerException; an unknown name throws
        // NoSuchMethodException. Both end in the catch, so no formula runs and the index fields
        // keep whatever values they already had.
        try{
        	Class classe = Class.forName(this.getClass().toString().substring(6)); // substring(6): scarta il prefisso "class "
        	Method metodo = classe.getDeclaredMethod(
        			(String) tabellaFormule.get(calcolo.getCodiceStudio() + this.modelloDichiarazione));
        	// Calling invoke on a private method works here because the caller is the declaring
        	// class itself. Exceptions other than ArithmeticException thrown inside a formula come
        	// back wrapped in InvocationTargetException and are logged below.
        	metodo.invoke(this);
        } catch (Exception eccezione) {
        	// Logging replaces propagation, so the caller always receives a constructed Ricarico,
        	// even when no formula ran.
        	MetodiUtili.logEccezioni(eccezione);        	
        }
    }

// metodi di inizializzazione e caricamento formule

    /** Inizializza la tabella che associa codice studio e modello di dichiarazione al metodo di calcolo */
    private void caricaTabellaFormule() {
        // Every study code is registered twice, once with the _740 suffix and once with _750, so
        // both models pick the same formula. Adding a study means adding both keys, spelled
        // exactly as getCodiceStudio returns the code, since the keys are plain concatenated
        // strings.
        tabellaFormule.put("UM17U"+_740, "formula11");
        tabellaFormule.put("UM17U"+_750, "formula11");
        tabellaFormule.put("UM23U"+_740, "formula11");
        tabellaFormule.put("UM23U"+_750, "formula11");
        tabellaFormule.put("UM11U"+_740, "formula11");
        tabellaFormule.put("UM11U"+_750, "formula11");
        tabellaFormule.put("UM12U"+_740, "formula11");
        tabellaFormule.put("UM12U"+_750, "formula11");
        tabellaFormule.put("UM13U"+_740, "formula11");
        tabellaFormule.put("UM13U"+_750, "formula11");
        // TM48U, TD23U, TM39U and TD30U are the only studies mapped to formula1, the plain ratio
        // of revenues to getCv.
        tabellaFormule.put("TM48U"+_740, "formula1");
        tabellaFormule.put("TM48U"+_750, "formula1");
        tabellaFormule.put("UM48U"+_740, "formula11");
        tabellaFormule.put("UM48U"+_750, "formula11");
        tabellaFormule.put("UM24U"+_740, "formula11");
        tabellaFormule.put("UM24U"+_750, "formula11");
        tabellaFormule.put("UM31U"+_740, "formula11");
        tabellaFormule.put("UM31U"+_750, "formula11");
        tabellaFormule.put("UM36U"+_740, "formula11");
        tabellaFormule.put("UM36U"+_750, "formula11");
        tabellaFormule.put("UM37U"+_740, "formula11");
        tabellaFormule.put("UM37U"+_750, "formula11");
        tabellaFormule.put("UM34U"+_740, "formula11");
        tabellaFormule.put("UM34U"+_750, "formula11");
        tabellaFormule.put("UM46U"+_740, "formula11");
        tabellaFormule.put("UM46U"+_750, "formula11");
        tabellaFormule.put("UM44U"+_740, "formula11");
        tabellaFormule.put("UM44U"+_750, "formula11");
        tabellaFormule.put("UM42U"+_740, "formula11");
        tabellaFormule.put("UM42U"+_750, "formula11");
        tabellaFormule.put("UM40B"+_740, "formula11");
        tabellaFormule.put("UM40B"+_750, "formula11");
        tabellaFormule.put("TD23U"+_740, "formula1");
        tabellaFormule.put("TD23U"+_750, "formula1");
        tabellaFormule.put("TM39U"+_740, "formula1");
        tabellaFormule.put("TM39U"+_750, "formula1");
        tabellaFormule.put("UM39U"+_740, "formula11");
        tabellaFormule.put("UM39U"+_750, "formula11");
        tabellaFormule.put("TD30U"+_740, "formula1");
        tabellaFormule.put("TD30U"+_750, "formula1");
        tabellaFormule.put("UM45U"+_740, "formula11");
        tabellaFormule.put("UM45U"+_750, "formula11");
        tabellaFormule.put("TM87U"+_740, "formula11");
        tabellaFormule.put("TM87U"+_750, "formula11");
        tabellaFormule.put("TM88U"+_740, "formula11");
        tabellaFormule.put("TM88U"+_750, "formula11");
        tabellaFormule.put("UM43U"+_740, "formula11");
        tabellaFormule.put("UM43U"+_750, "formula11");
        tabellaFormule.put("UM33U"+_740, "formula11");
        tabellaFormule.put("UM33U"+_750, "formula11");
        // TM84U is the only study mapped to formula9, which clamps a negative denominator to zero.
        tabellaFormule.put("TM84U"+_740, "formula9");
        tabellaFormule.put("TM84U"+_750, "formula9");
        tabellaFormule.put("UM86U"+_740, "formula11");
        tabellaFormule.put("UM86U"+_750, "formula11");
        tabellaFormule.put("UM03D"+_740, "formula6");
        tabellaFormule.put("UM03D"+_750, "formula6");
        tabellaFormule.put("UM15A"+_740, "formula6");
        tabellaFormule.put("UM15A"+_750, "formula6");
        tabellaFormule.put("UD01U"+_740, "formula6");
        tabellaFormule.put("UD01U"+_750, "formula6");
        tabellaFormule.put("UD02U"+_740, "formula6");
        tabellaFormule.put("UD02U"+_750, "formula6");
        tabellaFormule.put("UM01U"+_740, "formula6");
        tabellaFormule.put("UM01U"+_750, "formula6");
        tabellaFormule.put("UM02U"+_740, "formula6");
        tabellaFormule.put("UM02U"+_750, "formula6");
        tabellaFormule.put("UM03B"+_740, "formula6");
        tabellaFormule.put("UM03B"+_750, "formula6");
        tabellaFormule.put("UM05U"+_740, "formula6");
        tabellaFormule.put("UM05U"+_750, "formula6");
        tabellaFormule.put("UM27B"+_740, "formula6");
        tabellaFormule.put("UM27B"+_750, "formula6");
        tabellaFormule.put("UM40A"+_740, "formula6");
        tabellaFormule.put("UM40A"+_750, "formula6");

        tabellaFormule.put("UM03A"+_740, "formula6");
        tabellaFormule.put("UM03A"+_750, "formula6");

        tabellaFormule.put("UM07U"+_740, "formula6");
        tabellaFormule.put("UM07U"+_750, "formula6");

        tabellaFormule.put("UM28U"+_740, "formula6");
        tabellaFormule.put("UM28U"+_750, "formula6");

        // TM80U and TM85U use formula7, which applies the ultra art. 93 adjustment to getCv rather
        // than to getCvProd.
        tabellaFormule.put("TM80U"+_740, "formula7");
        tabellaFormule.put("TM80U"+_750, "formula7");

        tabellaFormule.put("TM80U"+_740, "formula7");
        tabellaFormule.put("TM80U"+_750, "formula7");
        // UM04U is the only study mapped to formula8.
        tabellaFormule.put("UM04U"+_740, "formula8");
        tabellaFormule.put("UM04U"+_750, "formula8");
        
        tabellaFormule.put("UM03C"+_740, "formula6");
        tabellaFormule.put("UM03C"+_750, "formula6");

        tabellaFormule.put("TM85U"+_740, "formula7");
        tabellaFormule.put("TM85U"+_750, "formula7");

        tabellaFormule.put("UM27A"+_740, "formula6");
        tabellaFormule.put("UM27A"+_750, "formula6");

        // TM81U is the only study mapped to formula10.
        tabellaFormule.put("TM81U"+_740, "formula10");
        tabellaFormule.put("TM81U"+_750, "formula10");

        tabellaFormule.put("UG36U"+_740, "formula6");
        tabellaFormule.put("UG36U"+_750, "formula6");

        tabellaFormule.put("UM08U"+_740, "formula6");
        tabellaFormule.put("UM08U"+_750, "formula6");
        
        tabellaFormule.put("UM09A"+_740, "formula6");
        tabellaFormule.put("UM09A"+_750, "formula6");

        tabellaFormule.put("UM21A"+_740, "formula6");
        tabellaFormule.put("UM21A"+_750, "formula6");

        tabellaFormule.put("UM21B"+_740, "formula6");
        tabellaFormule.put("UM21B"+_750, "formula6");

        tabellaFormule.put("UM21C"+_740, "formula6");
        tabellaFormule.put("UM21C"+_750, "formula6");

        tabellaFormule.put("UM21D"+_740, "formula6");
        tabellaFormule.put("UM21D"+_750, "formula6");

        tabellaFormule.put("UM21E"+_740, "formula6");
        tabellaFormule.put("UM21E"+_750, "formula6");

        tabellaFormule.put("UM15B"+_740, "formula6");
        tabellaFormule.put("UM15B"+_750, "formula6");

        tabellaFormule.put("UM06A"+_740, "formula6");
        tabellaFormule.put("UM06A"+_750, "formula6");

        tabellaFormule.put("UM06B"+_740, "formula6");
        tabellaFormule.put("UM06B"+_750, "formula6");

        tabellaFormule.put("UM09B"+_740, "formula6");
        tabellaFormule.put("UM09B"+_750, "formula6");

        tabellaFormule.put("UM10U"+_740, "formula6");
        tabellaFormule.put("UM10U"+_750, "formula6");

        tabellaFormule.put("UM16U"+_740, "formula6");
        tabellaFormule.put("UM16U"+_750, "formula6");

        tabellaFormule.put("UM18A"+_740, "formula6");
        tabellaFormule.put("UM18A"+_750, "formula6");

        tabellaFormule.put("UM18B"+_740, "formula6");
        tabellaFormule.put("UM18B"+_750, "formula6");

        tabellaFormule.put("UM20U"+_740, "formula6");
        tabellaFormule.put("UM20U"+_750, "formula6");

        tabellaFormule.put("UM22B"+_740, "formula6");
        tabellaFormule.put("UM22B"+_750, "formula6");

        tabellaFormule.put("UM22C"+_740, "formula6");
        tabellaFormule.put("UM22C"+_750, "formula6");

        tabellaFormule.put("UM25A"+_740, "formula6");
        tabellaFormule.put("UM25A"+_750, "formula6");

        tabellaFormule.put("UM25B"+_740, "formula6");
        tabellaFormule.put("UM25B"+_750, "formula6");

        tabellaFormule.put("UM29U"+_740, "formula6");
        tabellaFormule.put("UM29U"+_750, "formula6");

        tabellaFormule.put("UM35U"+_740, "formula6");
        tabellaFormule.put("UM35U"+_750, "formula6");

        tabellaFormule.put("UM32U"+_740, "formula6");
        tabellaFormule.put("UM32U"+_750, "formula6");

        tabellaFormule.put("TM47U"+_740, "formula6");
        tabellaFormule.put("TM47U"+_750, "formula6");

        tabellaFormule.put("UG37U"+_740, "formula6");
        tabellaFormule.put("UG37U"+_750, "formula6");

        tabellaFormule.put("UM30U"+_740, "formula6");
        tabellaFormule.put("UM30U"+_750, "formula6");

        // UM41U, UM80U and UM85U are the studies mapped to formula12, the only formula with a
        // separate branch for zero revenues and zero costs.
        tabellaFormule.put("UM41U"+_740, "formula12");
        tabellaFormule.put("UM41U"+_750, "formula12");

        tabellaFormule.put("UM80U"+_740, "formula12");
        tabellaFormule.put("UM80U"+_750, "formula12");

        tabellaFormule.put("UM82U"+_740, "formula6");
        tabellaFormule.put("UM82U"+_750, "formula6");

        tabellaFormule.put("UM83U"+_740, "formula6");
        tabellaFormule.put("UM83U"+_750, "formula6");

        tabellaFormule.put("UM84U"+_740, "formula6");
        tabellaFormule.put("UM84U"+_750, "formula6");

        tabellaFormule.put("UM85U"+_740, "formula12");
        tabellaFormule.put("UM85U"+_750, "formula12");
        
        tabellaFormule.put("VM01U"+_740, "formula6");
        tabellaFormule.put("VM01U"+_750, "formula6");
        
        tabellaFormule.put("VM02U"+_740, "formula6");
        tabellaFormule.put("VM02U"+_750, "formula6");
        
        tabellaFormule.put("VM03A"+_740, "formula6");
        tabellaFormule.put("VM03A"+_750, "formula6");
        
        tabellaFormule.put("VM03B"+_740, "formula6");
        tabellaFormule.put("VM03B"+_750, "formula6");
        
        tabellaFormule.put("VM03C"+_740, "formula6");
        tabellaFormule.put("VM03C"+_750, "formula6");
        
        tabellaFormule.put("VM03D"+_740, "formula6");
        tabellaFormule.put("VM03D"+_750, "formula6");
        
        // VM04U is the only study mapped to formula13.
        tabellaFormule.put("VM04U"+_740, "formula13");
        tabellaFormule.put("VM04U"+_750, "formula13");
        
        tabellaFormule.put("VM05U"+_740, "formula6");
        tabellaFormule.put("VM05U"+_750, "formula6");
        
        tabellaFormule.put("VM07U"+_740, "formula6");
        tabellaFormule.put("VM07U"+_750, "formula6");
        
        tabellaFormule.put("VM15A"+_740, "formula6");
        tabellaFormule.put("VM15A"+_750, "formula6");
        
        tabellaFormule.put("VM27A"+_740, "formula6");
        tabellaFormule.put("VM27A"+_750, "formula6");
        
        tabellaFormule.put("VM27B"+_740, "formula6");
        tabellaFormule.put("VM27B"+_750, "formula6");
        
        tabellaFormule.put("VM28U"+_740, "formula6");
        tabellaFormule.put("VM28U"+_750, "formula6");
        
        tabellaFormule.put("VM40A"+_740, "formula6");
        tabellaFormule.put("VM40A"+_750, "formula6");
        
        tabellaFormule.put("VD02U"+_740, "formula6");
        tabellaFormule.put("VD02U"+_750, "formula6");
        
        tabellaFormule.put("VD01U"+_740, "formula6");
        tabellaFormule.put("VD01U"+_750, "formula6");
        
        tabellaFormule.put("VD12U"+_740, "formula6");
        tabellaFormule.put("VD12U"+_750, "formula6");

    }
    
// metodi per il calcolo

   private void formula1() throws Exception {
       // Exceptions from CalcoliUtili or getDoubleValue that are not ArithmeticException are not
       // caught here; they pass through throws Exception to the reflective call in the
       // constructor.
       try {
    	    // Double division never throws: a zero getCv gives Infinity, or NaN when revenues are
    	    // also zero. For example, ricavi 150000 over cv 100000 gives 1.5.
    	    valoreCalcolato = CalcoliUtili.getRicavi(calcolo.getPosizione()) / CalcoliUtili.getCv(calcolo.getPosizione());

            // The ArithmeticException is raised by hand so that the NaN and infinite cases reach
            // the shared fallback in the catch.
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
                throw new ArithmeticException();
            // segno and coerente are only ever raised to 1 on this path, never reset, so their
            // starting values come from the superclass. A negative ratio sets segno and, whenever
            // it is also below min, coerente as well.
            if (valoreCalcolato < 0)
                segno = 1;
            // Both bounds are inclusive: a value equal to min or max does not set coerente. With
            // min 1.2 and max 2.0, a ratio of 1.5 passes and 2.1 sets coerente to 1.
            if (valoreCalcolato < min || valoreCalcolato > max)
                coerente = 1;
        } catch (ArithmeticException eccezioneAritmetica){
            // Shared fallback, repeated in every formula: the value is zeroed and calcolabile and
            // coerente are both set to 1.
            valoreCalcolato = 0;
            calcolabile = 1;
            coerente = 1;
        }
    }

    /**
     * Same checks and fallback as formula1, with getCvProd as the denominator. For example, ricavi
     * 120000 over cvProd 80000 gives 1.5.
     */
    private void formula2() throws Exception {

        try {
    	    valoreCalcolato = CalcoliUtili.getRicavi(calcolo.getPosizione()) / CalcoliUtili.getCvProd(calcolo.getPosizione());

            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
                throw new ArithmeticException();
            if (valoreCalcolato < 0)
                segno = 1;
            if (valoreCalcolato < min || valoreCalcolato > max)
                coerente = 1;
        } catch (ArithmeticException eccezioneAritmetica){
            valoreCalcolato = 0;
            calcolabile = 1;
            coerente = 1;
        }
    }

    /**
     * Same checks and fallback as formula1, with getCvProdCond as the denominator.
     */
    private void formula4() throws Exception {
        try {
    	    valoreCalcolato = CalcoliUtili.getRicavi(calcolo.getPosizione()) / CalcoliUtili.getCvProdCond(calcolo.getPosizione());

            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
                throw new ArithmeticException();
            if (valoreCalcolato < 0)
                segno = 1;
            if (valoreCalcolato < min || valoreCalcolato > max)
                coerente = 1;
        } catch (ArithmeticException eccezioneAritmetica){
            valoreCalcolato = 0;
            calcolabile = 1;
            coerente = 1;
        }

    }

    /**
     * Denominator is getCv minus the value read under D05601. When the two are equal, the ratio
     * becomes infinite or NaN and the fallback applies. For example, cv 90000 minus 10000 gives
     * 80000, and ricavi 120000 then gives 1.5.
     */
    private void formula5() throws Exception {
        try {
        	valoreCalcolato = CalcoliUtili.getRicavi(calcolo.getPosizione()) /
        						(CalcoliUtili.getCv(calcolo.getPosizione()) - getDoubleValue("D05601"));

            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
                throw new ArithmeticException();
            if (valoreCalcolato < 0)
                segno = 1;
            if (valoreCalcolato < min || valoreCalcolato > max)
                coerente = 1;
        } catch (ArithmeticException eccezioneAritmetica){
            valoreCalcolato = 0;
            calcolabile = 1;
            coerente = 1;
        }
    }

    /**
     * cvProd is adjusted by adding getEsistenzeUltraArt93 and subtracting getRimanenzeUltraArt93
     * before dividing. For example, 80000 plus 6000 minus 4000 gives 82000, and ricavi 123000 over
     * 82000 gives 1.5.
     */
    private void formula6() throws Exception {
        try {
            double cvProd = CalcoliUtili.getCvProd(calcolo.getPosizione()) +
                    CalcoliUtili.getEsistenzeUltraArt93(calcolo.getPosizione()) -
                    CalcoliUtili.getRimanenzeUltraArt93(calcolo.getPosizione());
        	valoreCalcolato = CalcoliUtili.getRicavi(calcolo.getPosizione()) / cvProd;

            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
                throw new ArithmeticException();
            if (valoreCalcolato < 0)
                segno = 1;
            if (valoreCalcolato < min || valoreCalcolato > max)
                coerente = 1;
        } catch (ArithmeticException eccezioneAritmetica){
            valoreCalcolato = 0;
            calcolabile = 1;
            coerente = 1;
        }

    }

    /**
     * Same adjustment as formula6, but applied to getCv. For example, cv 100000 plus esistenze
     * 2000 minus rimanenze 2000 stays 100000, and ricavi 150000 gives 1.5.
     */
    private void formula7() throws Exception {
        try {
            double cv = CalcoliUtili.getCv(calcolo.getPosizione()) +
                    CalcoliUtili.getEsistenzeUltraArt93(calcolo.getPosizione()) -
                    CalcoliUtili.getRimanenzeUltraArt93(calcolo.getPosizione());
        	valoreCalcolato = CalcoliUtili.getRicavi(calcolo.getPosizione()) / cv;

            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
                throw new ArithmeticException();
            if (valoreCalcolato < 0)
                segno = 1;
            if (valoreCalcolato < min || valoreCalcolato > max)
                coerente = 1;
        } catch (ArithmeticException eccezioneAritmetica){
            valoreCalcolato = 0;
            calcolabile = 1;
            coerente = 1;
        }

    }

    /**
     * Both sides are reduced. Revenues lose the value read under D03201, and the adjusted cvProd
     * loses the value read under D05401. For example, ricavi 130000 minus 10000 gives 120000;
     * cvProd 85000 plus 5000 minus 5000 minus 5000 gives 80000; the ratio is 1.5.
     */
    private void formula8() throws Exception {
        try {
            double ricavi = CalcoliUtili.getRicavi(calcolo.getPosizione())
                    - getDoubleValue("D03201");
            double cvProd = CalcoliUtili.getCvProd(calcolo.getPosizione())
                    + CalcoliUtili.getEsistenzeUltraArt93(calcolo.getPosizione())
                    - CalcoliUtili.getRimanenzeUltraArt93(calcolo.getPosizione())
                    - getDoubleValue("D05401");
        	
        	valoreCalcolato = ricavi / cvProd;
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
                throw new ArithmeticException();
            if (valoreCalcolato < 0)
                segno = 1;
            if (valoreCalcolato < min || valoreCalcolato > max)
                coerente = 1;
        } catch (ArithmeticException eccezioneAritmetica){
            valoreCalcolato = 0;
            calcolabile = 1;
            coerente = 1;
        }
    }

    /**
     * The adjustment matches formula6, but the division below clamps the denominator at zero.
     */
    private void formula9() throws Exception {
        try {
            double cvProd = CalcoliUtili.getCvProd(calcolo.getPosizione()) +
                    CalcoliUtili.getEsistenzeUltraArt93(calcolo.getPosizione()) -
                    CalcoliUtili.getRimanenzeUltraArt93(calcolo.getPosizione());
        	// Math.max turns a negative adjusted cost into zero. For example, cvProd of -1000 with
        	// ricavi 50000 divides by 0 and gives Infinity, and ricavi 0 gives NaN; both reach the
        	// fallback. A negative result can therefore only come from negative revenues over a
        	// positive denominator.
        	valoreCalcolato = CalcoliUtili.getRicavi(calcolo.getPosizione()) / Math.max(cvProd, 0);

            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
                throw new ArithmeticException();
            if (valoreCalcolato < 0)
                segno = 1;
            if (valoreCalcolato < min || valoreCalcolato > max)
                coerente = 1;
        } catch (ArithmeticException eccezioneAritmetica){
            valoreCalcolato = 0;
            calcolabile = 1;
            coerente = 1;
        }
    }

    /**
     * Uses the same adjusted cvProd as formula6, but the numerator is enlarged below.
     */
    private void formula10() throws Exception {
        try {
            double cvProd = CalcoliUtili.getCvProd(calcolo.getPosizione()) +
                    CalcoliUtili.getEsistenzeUltraArt93(calcolo.getPosizione()) -
                    CalcoliUtili.getRimanenzeUltraArt93(calcolo.getPosizione());

        	// The value read under D04301 is added to revenues before dividing. For example,
        	// 100000 plus 20000 over 80000 gives 1.5.
        	valoreCalcolato = (CalcoliUtili.getRicavi(calcolo.getPosizione()) + getDoubleValue("D04301")) / cvProd;
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
                throw new ArithmeticException();
            if (valoreCalcolato < 0)
                segno = 1;
            if (valoreCalcolato < min || valoreCalcolato > max)
                coerente = 1;
        } catch (ArithmeticException eccezioneAritmetica){
            valoreCalcolato = 0;
            calcolabile = 1;
            coerente = 1;
        }
    }

    /**
     * Takes the adjusted cost directly from getCvProdDeltaArt93 and revenues from getRicavi2007,
     * instead of building the adjustment from its parts. For example, 90000 over 60000 gives 1.5.
     */
    private void formula11() throws Exception {
        try {
            double cvProd = CalcoliUtili.getCvProdDeltaArt93(calcolo.getPosizione());

        	valoreCalcolato = CalcoliUtili.getRicavi2007(calcolo.getPosizione()) / cvProd;

            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
                throw new ArithmeticException();
            if (valoreCalcolato < 0)
                segno = 1;
            if (valoreCalcolato < min || valoreCalcolato > max)
                coerente = 1;
        } catch (ArithmeticException eccezioneAritmetica){
            valoreCalcolato = 0;
            calcolabile = 1;
            coerente = 1;
        }

    }

    private void formula12() throws Exception {
        try {
            double cvProd = CalcoliUtili.getCvProdDeltaArt93(calcolo.getPosizione());
            
        	// The ratio is computed before the zero test. For 0/0 it is NaN, and the both-zero
        	// branch below discards it.
        	valoreCalcolato = CalcoliUtili.getRicavi2007(calcolo.getPosizione()) / cvProd;
            
            // CV e Ricavi entrambi nulli: trattamento specifico dell'indice
            if (cvProd == 0.0 && CalcoliUtili.getRicavi2007(calcolo.getPosizione()) == 0.0) {
                // When both are zero the index is not computable but is still marked coherent
                // (coerente = 0), unlike the catch branch. The zero test reads the same
                // getRicavi2007 as the ratio, so with getRicavi2007 nonzero and cvProd at 0 the
                // code takes the else branch: the ratio is Infinity and the catch marks the index
                // not coherent.
                valoreCalcolato = 0;
                calcolabile = 1;
                coerente = 0;
            } else {
                // Any other case follows the formula1 rules: ricavi 30000 over a cvProd of -20000
                // gives -1.5, which sets segno, and a zero cvProd with nonzero revenues ends in
                // the fallback.
                if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
                    throw new ArithmeticException();
                if (valoreCalcolato < 0)
                    segno = 1;
                if (valoreCalcolato < min || valoreCalcolato > max)
                    coerente = 1;
            }
        } catch (ArithmeticException eccezioneAritmetica){
            valoreCalcolato = 0;
            calcolabile = 1;
            coerente = 1;
        }

    }
 
    /**
     * Like formula8, but revenues come from getRicavi2007 minus the value read under D03001, and
     * the cost side subtracts the value read under D05101. For example, 125000 minus 5000 gives
     * 120000; cvProd 82000 plus 3000 minus 3000 minus 2000 gives 80000; the ratio is 1.5.
     */
    private void formula13() throws Exception {
        try {
            double ricavi = CalcoliUtili.getRicavi2007(calcolo.getPosizione())
                    - getDoubleValue("D03001");
            double cvProd = CalcoliUtili.getCvProd(calcolo.getPosizione())
                    + CalcoliUtili.getEsistenzeUltraArt93(calcolo.getPosizione())
                    - CalcoliUtili.getRimanenzeUltraArt93(calcolo.getPosizione())
                    - getDoubleValue("D05101");

        	valoreCalcolato = ricavi / cvProd;
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
                throw new ArithmeticException();
            if (valoreCalcolato < 0)
                segno = 1;
            if (valoreCalcolato < min || valoreCalcolato > max)
                coerente = 1;
        } catch (ArithmeticException eccezioneAritmetica){
            valoreCalcolato = 0;
            calcolabile = 1;
            coerente = 1;
        }
    }

    /**
     * Ritorna la descrizione dell'indice.
     * @return String la parola Ricarico
     */
    @Override
	public String getDescrizione() {
        // The label is constant and does not depend on which formula ran or whether one ran at
        // all.
        return "Ricarico";
    }

}
