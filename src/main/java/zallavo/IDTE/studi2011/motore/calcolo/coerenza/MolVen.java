/*
 * Computes one consistency index, a percentage margin on revenues, for the study code and
 * declaration model carried by a Calcolo, and records the outcome in fields inherited from Indice.
 * The constructor fills a Hashtable that maps each study code joined with the _740 or _750 suffix
 * to the name of a private formula method, then looks that name up and runs the method on this
 * instance by reflection. The formula methods read amounts from CalcoliUtili for
 * calcolo.getPosizione(), store the ratio in valoreCalcolato, and set segno, coerente and
 * calcolabile through the same three checks. The table must be loaded before the lookup, and min,
 * max and modelloDichiarazione are read as they stand once super(c) has returned, because the
 * formula runs during construction.
 */
package zallavo.IDTE.studi2011.motore.calcolo.coerenza;

import zallavo.IDTE.studi2011.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2011.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2011.motore.common.CalcoliUtili;

import java.lang.reflect.Method;
import java.util.Hashtable;

/** Margine operativo lordo sulle vendite (in %) */
public class MolVen extends Indice {
    
    /** Tabella contenente il nome della formula da calcolare;
     * la chiave e' la stringa formata da codice studio e modello dichiarativo (_740 o _750).
     * */
    private Hashtable tabellaFormule = new Hashtable();
    
    /** Costruttore di MolVen
     * @param c Oggeto Calcolo su cui effettuare la verifica di coerenza.
     */
    public MolVen(Calcolo c){
        // Runs first so that calcolo, modelloDichiarazione, min, max and the result fields hold
        // whatever the Indice constructor gives them before the lookup and the formula below read
        // them.
        super(c);
        // The table has to be filled before the lookup in the try block; with it empty every get
        // would return null and no formula would run.
        caricaTabellaFormule();
        try {
                // Class.toString() yields the word class, a space and then the fully qualified
                // name, so substring(6) drops those six leading characters and forName loads the
                // runtime class of this object again. For a MolVen instance that is MolVen itself,
                // and getDeclaredMethod searches only that class's own declarations, which include
                // the private formula methods below.
                Class k = Class.forName(this.getClass().toString().substring(6));
                // The key is the study code followed by modelloDichiarazione; for example TM37U
                // with the _740 suffix selects formula4_740. No parameter types are passed, so
                // only a zero-argument method can match. If the pair is not in the table, get
                // returns null and getDeclaredMethod throws NullPointerException, which the catch
                // logs, so no formula runs and the result fields keep the values left by super(c).
                Method m = k.getDeclaredMethod((String) tabellaFormule.get(c.getCodiceStudio() + modelloDichiarazione));
                // The call is made from inside MolVen, so the private method is reachable without
                // setAccessible. Anything the formula throws arrives wrapped in
                // InvocationTargetException, but each formula already catches its own
                // ArithmeticException, so a zero or invalid divisor never reaches this point.
                m.invoke(this);
            } catch (Exception e) {
                // Every failure in loading, lookup or invocation is only logged and the
                // constructor still returns normally, so callers get an object whose fields hold
                // either what the formula set before it stopped or the values left by super(c).
                MetodiUtili.logEccezioni(e);
            }
    }
    
    /** Carica la tabella che associa a codice studio e modello dichiarativo
        il nome della formula da calcolare. */
    private void caricaTabellaFormule() {
        
                    // Each study code is entered twice, once with the _740 suffix and once with
                    // _750, and both point to a method name ending in _740, so the two declaration
                    // models share one formula per code. Hashtable.put replaces any earlier value
                    // for an equal key, so a key listed twice would keep only its last entry.
                    // Adding a code means adding both keys with the exact name of an existing
                    // zero-argument private method; a misspelt name makes the reflective lookup
                    // fail, and that failure is only logged.
                    tabellaFormule.put("UD36U" + _740,"formula11_740");
                    tabellaFormule.put("UD36U" + _750,"formula11_740");
                    tabellaFormule.put("UD29U" + _740,"formula11_740");
                    tabellaFormule.put("UD29U" + _750,"formula11_740");
                    tabellaFormule.put("UD40U" + _740,"formula13_740");
                    tabellaFormule.put("UD40U" + _750,"formula13_740");
                    tabellaFormule.put("UD42U" + _740,"formula13_740");
                    tabellaFormule.put("UD42U" + _750,"formula13_740");
                    tabellaFormule.put("VD07A" + _740,"formula13_740");
                    tabellaFormule.put("VD07A" + _750,"formula13_740");
                    tabellaFormule.put("VD08U" + _740,"formula13_740");
                    tabellaFormule.put("VD08U" + _750,"formula13_740");
                    tabellaFormule.put("VD12U" + _740,"formula13_740");
                    tabellaFormule.put("VD12U" + _750,"formula13_740");
                    tabellaFormule.put("VD18U" + _740,"formula13_740");
                    tabellaFormule.put("VD18U" + _750,"formula13_740");
                    tabellaFormule.put("VD07B" + _740,"formula13_740");
                    tabellaFormule.put("VD07B" + _750,"formula13_740");
                    tabellaFormule.put("VD13U" + _740,"formula13_740");
                    tabellaFormule.put("VD13U" + _750,"formula13_740");
                    tabellaFormule.put("VD14U" + _740,"formula13_740");
                    tabellaFormule.put("VD14U" + _750,"formula13_740");
                    tabellaFormule.put("VD06U" + _740,"formula13_740");
                    tabellaFormule.put("VD06U" + _750,"formula13_740");
                    tabellaFormule.put("UD43U" + _740,"formula13_740");
                    tabellaFormule.put("UD43U" + _750,"formula13_740");
                    tabellaFormule.put("UD44U" + _740,"formula13_740");
                    tabellaFormule.put("UD44U" + _750,"formula13_740");
                    tabellaFormule.put("UD45U" + _740,"formula13_740");
                    tabellaFormule.put("UD45U" + _750,"formula13_740");
                    tabellaFormule.put("UD46U" + _740,"formula13_740");
                    tabellaFormule.put("UD46U" + _750,"formula13_740");
                    tabellaFormule.put("UD49U" + _740,"formula13_740");
                    tabellaFormule.put("UD49U" + _750,"formula13_740");
                    tabellaFormule.put("UD41U" + _740,"formula13_740");
                    tabellaFormule.put("UD41U" + _750,"formula13_740");
                    tabellaFormule.put("VD34U" + _740,"formula13_740");
                    tabellaFormule.put("VD34U" + _750,"formula13_740");
                    // The entries are not grouped by formula: codes for formula11_740,
                    // formula13_740 and others are interleaved, so finding every code that uses
                    // one formula means scanning the whole list.
                    tabellaFormule.put("UD25U" + _740,"formula11_740");
                    tabellaFormule.put("UD25U" + _750,"formula11_740");
                    tabellaFormule.put("TM37U" + _740,"formula4_740");
                    tabellaFormule.put("TM37U" + _750,"formula4_740");
                    tabellaFormule.put("UD22U" + _740,"formula11_740");
                    tabellaFormule.put("UD22U" + _750,"formula11_740");
                    tabellaFormule.put("UD37U" + _740,"formula11_740");
                    tabellaFormule.put("UD37U" + _750,"formula11_740");
                    tabellaFormule.put("TM11U" + _740,"formula4_740");
                    tabellaFormule.put("TM11U" + _750,"formula4_740");
                    tabellaFormule.put("TM36U" + _740,"formula4_740");
                    tabellaFormule.put("TM36U" + _750,"formula4_740");
                    tabellaFormule.put("UD05U" + _740,"formula11_740");
                    tabellaFormule.put("UD05U" + _750,"formula11_740");
                    tabellaFormule.put("UD11U" + _740,"formula11_740");
                    tabellaFormule.put("UD11U" + _750,"formula11_740");
                    tabellaFormule.put("UD31U" + _740,"formula11_740");
                    tabellaFormule.put("UD31U" + _750,"formula11_740");
                    tabellaFormule.put("UD15U" + _740,"formula11_740");
                    tabellaFormule.put("UD15U" + _750,"formula11_740");
                    tabellaFormule.put("UD17U" + _740,"formula11_740");
                    tabellaFormule.put("UD17U" + _750,"formula11_740");
                    tabellaFormule.put("TM23U" + _740,"formula6_740");
                    tabellaFormule.put("TM23U" + _750,"formula6_740");
                    tabellaFormule.put("TM24U" + _740,"formula6_740");
                    tabellaFormule.put("TM24U" + _750,"formula6_740");
                    tabellaFormule.put("UD23U" + _740,"formula11_740");
                    tabellaFormule.put("UD23U" + _750,"formula11_740");
                    tabellaFormule.put("UG52U" + _740,"formula11_740");
                    tabellaFormule.put("UG52U" + _750,"formula11_740");
                    tabellaFormule.put("TG98U" + _740,"formula11_740");
                    tabellaFormule.put("TG98U" + _750,"formula11_740");
                    // TG82U is the only code routed to formula5_740.
                    tabellaFormule.put("TG82U" + _740,"formula5_740");
                    tabellaFormule.put("TG82U" + _750,"formula5_740");
                    tabellaFormule.put("TM46U" + _740,"formula6_740");
                    tabellaFormule.put("TM46U" + _750,"formula6_740");
                    tabellaFormule.put("UD30U" + _740,"formula11_740");
                    tabellaFormule.put("UD30U" + _750,"formula11_740");
                    tabellaFormule.put("UG38U" + _740,"formula11_740");
                    tabellaFormule.put("UG38U" + _750,"formula11_740");
                    tabellaFormule.put("TM31U" + _740,"formula6_740");
                    tabellaFormule.put("TM31U" + _750,"formula6_740");
                    tabellaFormule.put("TM34U" + _740,"formula6_740");
                    tabellaFormule.put("TM34U" + _750,"formula6_740");
                    // SK30U is the only code routed to formula7_740, and SM88U, two lines below,
                    // the only one routed to formula8_740.
                    tabellaFormule.put("SK30U" + _740,"formula7_740");
                    tabellaFormule.put("SK30U" + _750,"formula7_740");
                    tabellaFormule.put("SM88U" + _740,"formula8_740");
                    tabellaFormule.put("SM88U" + _750,"formula8_740");
                    tabellaFormule.put("TM33U" + _740,"formula6_740");
                    tabellaFormule.put("TM33U" + _750,"formula6_740");
                    tabellaFormule.put("TG57U" + _740,"formula9_740");
                    tabellaFormule.put("TG57U" + _750,"formula9_740");
                    tabellaFormule.put("UD04A" + _740,"formula9_740");
                    tabellaFormule.put("UD04A" + _750,"formula9_740");
                    tabellaFormule.put("UD04B" + _740,"formula9_740");
                    tabellaFormule.put("UD04B" + _750,"formula9_740");
                    tabellaFormule.put("UD09A" + _740,"formula9_740");
                    tabellaFormule.put("UD09A" + _750,"formula9_740");
                    tabellaFormule.put("UD09B" + _740,"formula9_740");
                    tabellaFormule.put("UD09B" + _750,"formula9_740");
                    tabellaFormule.put("UM19U" + _740,"formula9_740");
                    tabellaFormule.put("UM19U" + _750,"formula9_740");
                    tabellaFormule.put("UM22A" + _740,"formula9_740");
                    tabellaFormule.put("UM22A" + _750,"formula9_740");
                    tabellaFormule.put("UD03U" + _740,"formula9_740");
                    tabellaFormule.put("UD03U" + _750,"formula9_740");
                    tabellaFormule.put("UD16U" + _740,"formula9_740");
                    tabellaFormule.put("UD16U" + _750,"formula9_740");
                    tabellaFormule.put("UD19U" + _740,"formula9_740");
                    tabellaFormule.put("UD19U" + _750,"formula9_740");
                    tabellaFormule.put("UD20U" + _740,"formula9_740");
                    tabellaFormule.put("UD20U" + _750,"formula9_740");
                    tabellaFormule.put("UD21U" + _740,"formula9_740");
                    tabellaFormule.put("UD21U" + _750,"formula9_740");
                    tabellaFormule.put("UD24U" + _740,"formula9_740");
                    tabellaFormule.put("UD24U" + _750,"formula9_740");
                    tabellaFormule.put("UD26U" + _740,"formula9_740");
                    tabellaFormule.put("UD26U" + _750,"formula9_740");
                    tabellaFormule.put("UD27U" + _740,"formula9_740");
                    tabellaFormule.put("UD27U" + _750,"formula9_740");
                    tabellaFormule.put("UD28U" + _740,"formula9_740");
                    tabellaFormule.put("UD28U" + _750,"formula9_740");
                    tabellaFormule.put("UD32U" + _740,"formula9_740");
                    tabellaFormule.put("UD32U" + _750,"formula9_740");
                    tabellaFormule.put("UD33U" + _740,"formula9_740");
                    tabellaFormule.put("UD33U" + _750,"formula9_740");
                    tabellaFormule.put("UD35U" + _740,"formula9_740");
                    tabellaFormule.put("UD35U" + _750,"formula9_740");
                    tabellaFormule.put("UD38U" + _740,"formula9_740");
                    tabellaFormule.put("UD38U" + _750,"formula9_740");
                    tabellaFormule.put("UD47U" + _740,"formula9_740");
                    tabellaFormule.put("UD47U" + _750,"formula9_740");
                    tabellaFormule.put("UG31U" + _740,"formula9_740");
                    tabellaFormule.put("UG31U" + _750,"formula9_740");
                    tabellaFormule.put("TD44U" + _740,"formula10_740");
                    tabellaFormule.put("TD44U" + _750,"formula10_740");
                    tabellaFormule.put("UD10B" + _740,"formula10_740");
                    tabellaFormule.put("UD10B" + _750,"formula10_740");
                    tabellaFormule.put("UD06U" + _740,"formula10_740");
                    tabellaFormule.put("UD06U" + _750,"formula10_740");
                    tabellaFormule.put("UD14U" + _740,"formula10_740");
                    tabellaFormule.put("UD14U" + _750,"formula10_740");
                    tabellaFormule.put("UD18U" + _740,"formula10_740");
                    tabellaFormule.put("UD18U" + _750,"formula10_740");
                    tabellaFormule.put("UD07A" + _740,"formula10_740");
                    tabellaFormule.put("UD07A" + _750,"formula10_740");
                    // UD39U sits among the formula10_740 codes but is routed to formula13_740.
                    tabellaFormule.put("UD39U" + _740,"formula13_740");
                    tabellaFormule.put("UD39U" + _750,"formula13_740");
                    tabellaFormule.put("TD40U" + _740,"formula10_740");
                    tabellaFormule.put("TD40U" + _750,"formula10_740");
                    tabellaFormule.put("UD34U" + _740,"formula10_740");
                    tabellaFormule.put("UD34U" + _750,"formula10_740");
                    tabellaFormule.put("TD49U" + _740,"formula10_740");
                    tabellaFormule.put("TD49U" + _750,"formula10_740");
                    tabellaFormule.put("TD46U" + _740,"formula10_740");
                    tabellaFormule.put("TD46U" + _750,"formula10_740");
                    tabellaFormule.put("UD08U" + _740,"formula10_740");
                    tabellaFormule.put("UD08U" + _750,"formula10_740");
                    tabellaFormule.put("TD41U" + _740,"formula10_740");
                    tabellaFormule.put("TD41U" + _750,"formula10_740");
                    tabellaFormule.put("TD42U" + _740,"formula10_740");
                    tabellaFormule.put("TD42U" + _750,"formula10_740");
                    tabellaFormule.put("TD43U" + _740,"formula10_740");
                    tabellaFormule.put("TD43U" + _750,"formula10_740");
                    tabellaFormule.put("TD45U" + _740,"formula10_740");
                    tabellaFormule.put("TD45U" + _750,"formula10_740");
                    tabellaFormule.put("UD07B" + _740,"formula10_740");
                    tabellaFormule.put("UD07B" + _750,"formula10_740");
                    tabellaFormule.put("UD13U" + _740,"formula10_740");
                    tabellaFormule.put("UD13U" + _750,"formula10_740");
                    tabellaFormule.put("TM41U" + _740,"formula10_740");
                    tabellaFormule.put("TM41U" + _750,"formula10_740");
                    tabellaFormule.put("TM83U" + _740,"formula10_740");
                    tabellaFormule.put("TM83U" + _750,"formula10_740");
                    tabellaFormule.put("UD12U" + _740,"formula10_740");
                    tabellaFormule.put("UD12U" + _750,"formula10_740");
                    tabellaFormule.put("TM82U" + _740,"formula10_740");
                    tabellaFormule.put("TM82U" + _750,"formula10_740");
                    tabellaFormule.put("UG66U" + _740,"formula10_740");
                    tabellaFormule.put("UG66U" + _750,"formula10_740");
                    tabellaFormule.put("UG89U" + _740,"formula11_740");
                    tabellaFormule.put("UG89U" + _750,"formula11_740");
                    tabellaFormule.put("VD10U" + _740,"formula13_740");
                    tabellaFormule.put("VD10U" + _750,"formula13_740");
    }
    
    /** La formula e’ (ValoreAggiunto-AbbattimentoF12)*100/Ricavi
    */
    private void formula1_740() throws Exception {
        try {
            // Revenues are the only divisor. Example: ValoreAggiunto 500, F12 abatement 100 and
            // Ricavi 2000 give (500-100)*100/2000 = 20.
            valoreCalcolato=((CalcoliUtili.getValoreAggiunto(calcolo.getPosizione())-CalcoliUtili.calcolaAbbattimentoF12(calcolo.getPosizione()))*100)/CalcoliUtili.getRicavi(calcolo.getPosizione());
            // Floating-point division does not throw on a zero divisor; it yields NaN for 0/0 and
            // Infinity otherwise, so this line raises ArithmeticException itself to send those
            // cases into the catch below.
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
            // segno flags a negative margin independently of the range test; in this class it is
            // only ever set to 1, never cleared, so its starting value comes from Indice.
            if (valoreCalcolato<0) segno = 1;
            // Both comparisons are strict, so a value equal to min or max counts as within range;
            // with min 10 and max 40, a margin of 10 passes while 9.99 sets coerente to 1.
            if ((valoreCalcolato<min) || (valoreCalcolato>max)) coerente = 1;
        } catch (ArithmeticException ae ) {
            // When the ratio cannot be computed, the value is forced to 0 and the index is marked
            // both not computable and not consistent; segno keeps its previous value because the
            // throw happens before its test.
            valoreCalcolato=0;
            calcolabile = 1;
            coerente = 1;
        }
    }

    /** La formula e’ (ValoreAggiunto+D04301-AbbattimentoF12)*100/(Ricavi+D04301)
    */
    private void formula2_740() throws Exception {
        try {
            // getDoubleValue("D04301") is read twice and added to both sides, raising numerator
            // and denominator by the same amount. Example: ValoreAggiunto 400, D04301 100,
            // abatement 100 and Ricavi 900 give (400+100-100)*100/(900+100) = 40. The divisor is
            // zero, and the index not computable, whenever D04301 equals minus Ricavi.
            valoreCalcolato=((CalcoliUtili.getValoreAggiunto(calcolo.getPosizione())+getDoubleValue("D04301")-CalcoliUtili.calcolaAbbattimentoF12(calcolo.getPosizione()))*100)/(CalcoliUtili.getRicavi(calcolo.getPosizione())+getDoubleValue("D04301"));
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
            if (valoreCalcolato<0) segno = 1;
            if ((valoreCalcolato<min) || (valoreCalcolato>max)) coerente = 1;
        } catch (ArithmeticException ae ) {
            valoreCalcolato=0;
            calcolabile = 1;
            coerente = 1;
            
        }
    }

    /** La formula e’ (ValoreAggiunto2005-AbbattimentoF12)*100/Ricavi
    */
    private void formula3_740() throws Exception {
        try {
            // Same structure as formula1_740, except that the numerator starts from
            // getValoreAggiunto2005; the extra parentheses around the divisor change nothing.
            valoreCalcolato=((CalcoliUtili.getValoreAggiunto2005(calcolo.getPosizione())-CalcoliUtili.calcolaAbbattimentoF12(calcolo.getPosizione()))*100)/(CalcoliUtili.getRicavi(calcolo.getPosizione()));
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
            if (valoreCalcolato<0) segno = 1;
            if ((valoreCalcolato<min) || (valoreCalcolato>max)) coerente = 1;
        } catch (ArithmeticException ae ) {
            valoreCalcolato=0;
            calcolabile = 1;
            coerente = 1;            
        }
    }

    /** La formula e’ (Ricavi-CvCond-SpeseAcquistiServizi-CostoProduzioneServizi-AbbattimentoF12)*100/Ricavi
    */
    private void formula4_740() throws Exception {
        try {
            // getRicavi is evaluated twice for the same position, once in the numerator and once
            // as divisor. Example: Ricavi 1000, CvCond 400, acquisti servizi 100, costo produzione
            // servizi 50 and abatement 150 give (1000-400-100-50-150)*100/1000 = 30.
            valoreCalcolato=(CalcoliUtili.getRicavi(calcolo.getPosizione())-CalcoliUtili.getCvCond(calcolo.getPosizione())-
                                    CalcoliUtili.getSpeseAcquistiServizi(calcolo.getPosizione())-CalcoliUtili.getCostoProduzioneServizi(calcolo.getPosizione())
                                    -CalcoliUtili.calcolaAbbattimentoF12(calcolo.getPosizione()))*100/CalcoliUtili.getRicavi(calcolo.getPosizione());
            // With Ricavi at 0 the divisor is zero, so this check routes the case to the catch,
            // which sets the value to 0 and calcolabile to 1.
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
            if (valoreCalcolato<0) segno = 1;
            if ((valoreCalcolato<min) || (valoreCalcolato>max)) coerente = 1;
        } catch (ArithmeticException ae ) {
            valoreCalcolato=0;
            calcolabile = 1;
            coerente = 1;            
        }
    }

    /** La formula e’ (Ricavi-CvProdCond-SpeseAcquistiServizi-AltriCostiServizi-AbbattimentoF12)*100/Ricavi
    */
    private void formula5_740() throws Exception {
        try {
            double numeratore;
            // Each amount is read once into a local, and ricavi serves as both the first term and
            // the divisor.
            double ricavi=CalcoliUtili.getRicavi(calcolo.getPosizione());
            double cvProdCond=CalcoliUtili.getCvProdCond(calcolo.getPosizione());
            double speseAcqSer=CalcoliUtili.getSpeseAcquistiServizi(calcolo.getPosizione());
            // speseLavDip holds the result of calcolaAbbattimentoF12, the same abatement that the
            // other formulas subtract directly.
            double speseLavDip=CalcoliUtili.calcolaAbbattimentoF12(calcolo.getPosizione());
            double altriCostiServ=CalcoliUtili.getAltriCostiServizi(calcolo.getPosizione());
            // Example: ricavi 1000, cvProdCond 300, speseAcqSer 100, altriCostiServ 80 and
            // abatement 120 give (1000-300-100-80-120)*100 = 40000, which divided by 1000 at the
            // next line gives 40.
            numeratore=(ricavi-cvProdCond-speseAcqSer -altriCostiServ-speseLavDip)*100;
            valoreCalcolato=numeratore/ricavi;
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
            if (valoreCalcolato<0) segno = 1;
            if ((valoreCalcolato<min) || (valoreCalcolato>max)) coerente = 1;
        } catch (ArithmeticException ae ) {
            valoreCalcolato=0;
            calcolabile = 1;
            coerente = 1;            
        }
    }

    /** La formula e’ (Ricavi-CvCond-SpeseAcquistiServizi-CostoProduzioneServizi-AbbattimentoF12-AltriCostiServizi)*100/Ricavi
    */
    private void formula6_740() throws Exception {
        try {
            // Extends formula4_740 by also subtracting getAltriCostiServizi. Example: Ricavi 1000,
            // CvCond 400, acquisti 100, costo produzione 50, abatement 150 and altri costi 100
            // give 200*100/1000 = 20.
            valoreCalcolato=(CalcoliUtili.getRicavi(calcolo.getPosizione())-CalcoliUtili.getCvCond(calcolo.getPosizione())-
                                    CalcoliUtili.getSpeseAcquistiServizi(calcolo.getPosizione())-CalcoliUtili.getCostoProduzioneServizi(calcolo.getPosizione())
                                    -CalcoliUtili.calcolaAbbattimentoF12(calcolo.getPosizione())-CalcoliUtili.getAltriCostiServizi(calcolo.getPosizione()))*100/CalcoliUtili.getRicavi(calcolo.getPosizione());
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
            if (valoreCalcolato<0) segno = 1;
            if ((valoreCalcolato<min) || (valoreCalcolato>max)) coerente = 1;
        } catch (ArithmeticException ae ) {
            valoreCalcolato=0;
            calcolabile = 1;
            coerente = 1;            
        }
    }

    
    /**La formula e’ [Ricavi-(CvProdCond+SpeseAcquistiServizi+AltriCostiServizi+AbbattimentoF12)]*100/Ricavi
    */
    private void formula7_740() throws Exception {
        try {
            double num, ricavi;
            ricavi = CalcoliUtili.getRicavi(calcolo.getPosizione());
            // Subtracting the summed costs in one step is arithmetically the same as
            // formula5_740's term-by-term subtraction over the same four amounts, so equal inputs
            // give the same margin up to floating-point rounding.
            num = (ricavi - (CalcoliUtili.getCvProdCond(calcolo.getPosizione())+CalcoliUtili.getSpeseAcquistiServizi(calcolo.getPosizione())+CalcoliUtili.getAltriCostiServizi(calcolo.getPosizione())+CalcoliUtili.calcolaAbbattimentoF12(calcolo.getPosizione())))*100;
            // ricavi is read once and reused as divisor; a zero there yields NaN or Infinity,
            // which the next line turns into the not-computable case.
            valoreCalcolato = num/ricavi;
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
            if (valoreCalcolato<0) segno = 1;
            if ((valoreCalcolato<min) || (valoreCalcolato>max)) coerente = 1;
        } catch (ArithmeticException ae ) {
            valoreCalcolato=0;
            calcolabile = 1;
            coerente = 1;            
        }
    }

    /** La formula e’ (Ricavi-CvCond-SpeseAcquistiServizi-CostoProduzioneServizi-AbbattimentoF12-AltriCostiServizi)*100/Ricavi
    */
    private void formula8_740() throws Exception {
        try {
            // Evaluates the same expression as formula6_740, with the same six CalcoliUtili reads,
            // so a change to one of them leaves the codes routed to the other unchanged.
            valoreCalcolato=(CalcoliUtili.getRicavi(calcolo.getPosizione())-CalcoliUtili.getCvCond(calcolo.getPosizione())-
                                    CalcoliUtili.getSpeseAcquistiServizi(calcolo.getPosizione())-CalcoliUtili.getCostoProduzioneServizi(calcolo.getPosizione())
                                    -CalcoliUtili.calcolaAbbattimentoF12(calcolo.getPosizione())-CalcoliUtili.getAltriCostiServizi(calcolo.getPosizione()))*100/CalcoliUtili.getRicavi(calcolo.getPosizione());
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
            if (valoreCalcolato<0) segno = 1;
            if ((valoreCalcolato<min) || (valoreCalcolato>max)) coerente = 1;
        } catch (ArithmeticException ae ) {
            valoreCalcolato=0;
            calcolabile = 1;
            coerente = 1;            
        }
    }

    /** La formula e’ (ValoreAggiunto2007-SpeseLavDip)*100/(Ricavi+RicaviAggi-CvAggi)
    */
    private void formula9_740() throws Exception {
        try {
            // Unlike the earlier formulas, the numerator subtracts getSpeseLavDip rather than
            // calcolaAbbattimentoF12, and it starts from getValoreAggiunto2007.
            double numeratore = ((CalcoliUtili.getValoreAggiunto2007(calcolo.getPosizione())-CalcoliUtili.getSpeseLavDip(calcolo.getPosizione()))*100);
            // The divisor adds the difference RicaviAggi - CvAggi to Ricavi. Example:
            // ValoreAggiunto2007 350, SpeseLavDip 100, Ricavi 800, RicaviAggi 300 and CvAggi 100
            // give 25000/1000 = 25. The divisor is zero whenever CvAggi exceeds RicaviAggi by
            // exactly Ricavi.
            double denominatore =(CalcoliUtili.getRicavi(calcolo.getPosizione())+(CalcoliUtili.getRicaviAggi(calcolo.getPosizione())-CalcoliUtili.getCvAggi(calcolo.getPosizione())));
            valoreCalcolato=numeratore/denominatore;
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
            if (valoreCalcolato<0) segno = 1;
            if ((valoreCalcolato<min) || (valoreCalcolato>max)) coerente = 1;
        } catch (ArithmeticException ae ) {
            valoreCalcolato=0;
            calcolabile = 1;
            coerente = 1;
        }
    }

    /** La formula e’ [(Ricavi + Aggi - CvProdDeltaArt93 - SpeseAcquistiServizi - AltriCostiServizi - CostoGodBeniTer -
        AbbattimentoF12 - OneriDiversi - CompNegNettoUtili)*100] / (Ricavi + Aggi), con Aggi = RicaviAggi - CvAggi
    */
    private void formula10_740() throws Exception {
        try {
            /** costo del venduto, non negativo */
            double Cv_prod=Math.max(0,CalcoliUtili.getCvProdDeltaArt93(calcolo.getPosizione()));
            // Cv_prod enters after clamping, so a CvProdDeltaArt93 of -50 subtracts 0 instead of
            // adding 50. Example: Ricavi 1000, aggi difference 200, Cv_prod 300, acquisti 100,
            // altri costi 50, godimento beni 50, abatement 100, oneri 20 and componenti negative
            // 30 give (1200-650)*100 = 55000, which over 1200 is about 45.83.
            double numeratore= ((CalcoliUtili.getRicavi(calcolo.getPosizione())+(CalcoliUtili.getRicaviAggi(calcolo.getPosizione())-
                                         CalcoliUtili.getCvAggi(calcolo.getPosizione()))-Cv_prod-CalcoliUtili.getSpeseAcquistiServizi(calcolo.getPosizione())-
                                         CalcoliUtili.getAltriCostiServizi(calcolo.getPosizione())-CalcoliUtili.getCostoGodBeniTer(calcolo.getPosizione())-
                                         CalcoliUtili.calcolaAbbattimentoF12(calcolo.getPosizione())-CalcoliUtili.getOneriDiversi(calcolo.getPosizione())-
                                         CalcoliUtili.getComponentiNegativeNettoUtili(calcolo.getPosizione()))*100);
            // The divisor repeats the Ricavi plus aggi part of the numerator, reading the three
            // amounts again from CalcoliUtili rather than reusing them.
            double denominatore=CalcoliUtili.getRicavi(calcolo.getPosizione())+(CalcoliUtili.getRicaviAggi(calcolo.getPosizione())-CalcoliUtili.getCvAggi(calcolo.getPosizione()));
            valoreCalcolato=numeratore/denominatore;
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
            if (valoreCalcolato<0) segno = 1;
            if ((valoreCalcolato<min) || (valoreCalcolato>max)) coerente = 1;
        } catch (ArithmeticException ae ) {
            valoreCalcolato=0;
            calcolabile = 1;
            coerente = 1;
        }
    }

    /** La formula e’ [(Ricavi2007 + Aggi - (CvProdCondDeltaArt93+CompNegNettoUtili+CESerEuroMax+AltriCostiServizi+
        CostoGodBeniTer+OneriDiversi+CESpsDipEuro))*100]/(Ricavi2007 + Aggi)
    */
    private void formula11_740() throws Exception {
        try {
            // Revenues come from getRicavi2007 rather than getRicavi, and aggi is the difference
            // RicaviAggi - CvAggi, used once in the numerator and once in the denominator.
            double ricavi = CalcoliUtili.getRicavi2007(calcolo.getPosizione());
            double aggi = CalcoliUtili.getRicaviAggi(calcolo.getPosizione())-CalcoliUtili.getCvAggi(calcolo.getPosizione());
            // Six cost items are summed in costi, while the personnel amount is kept apart in
            // spsDip; both are subtracted together in the numerator.
            double costi = CalcoliUtili.getCvProdCondDeltaArt93(calcolo.getPosizione())+
                                   CalcoliUtili.getComponentiNegativeNettoUtili(calcolo.getPosizione())+CalcoliUtili.getCeServiziEuroMax(calcolo.getPosizione())+
                                   CalcoliUtili.getAltriCostiServizi(calcolo.getPosizione())+CalcoliUtili.getCostoGodBeniTer(calcolo.getPosizione())+CalcoliUtili.getOneriDiversi(calcolo.getPosizione());
            double spsDip = CalcoliUtili.getCeSpsDipEuro(calcolo.getPosizione());
            // Example: ricavi 1000, aggi 0, costi 600 and spsDip 150 give (1000-750)*100 = 25000,
            // which over a denominator of 1000 gives 25.
            double numeratore =(ricavi + aggi -(costi + spsDip))*100;
            // If ricavi + aggi is 0 the division yields NaN or Infinity and the check below marks
            // the index as not computable.
            double denominatore = ricavi + aggi;
            valoreCalcolato=numeratore/denominatore;
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
            if (valoreCalcolato<0) segno = 1;
            if ((valoreCalcolato<min) || (valoreCalcolato>max)) coerente = 1;
        } catch (ArithmeticException ae ) {
            valoreCalcolato=0;
            calcolabile = 1;
            coerente = 1;
        }
    }

    /** La formula e’ [(Ricavi2007 + Aggi - (CvProdCondDeltaArt93+CompNegNettoUtili+CESerEuroMax+AltriCostiServizi+
        CostoGodBeniTer+OneriDiversi+CESpsDipEuro))*100]/(Ricavi2007 + Aggi)
    */
    private void formula12_740() throws Exception {
        try {
            // Reads the same values and computes the same expression as formula11_740, step for
            // step, so both give the same result for the same position.
            double ricavi = CalcoliUtili.getRicavi2007(calcolo.getPosizione());
            double aggi = CalcoliUtili.getRicaviAggi(calcolo.getPosizione())-CalcoliUtili.getCvAggi(calcolo.getPosizione());
            double costi = CalcoliUtili.getCvProdCondDeltaArt93(calcolo.getPosizione())+
                                   CalcoliUtili.getComponentiNegativeNettoUtili(calcolo.getPosizione())+CalcoliUtili.getCeServiziEuroMax(calcolo.getPosizione())+
                                   CalcoliUtili.getAltriCostiServizi(calcolo.getPosizione())+CalcoliUtili.getCostoGodBeniTer(calcolo.getPosizione())+CalcoliUtili.getOneriDiversi(calcolo.getPosizione());
            double spsDip = CalcoliUtili.getCeSpsDipEuro(calcolo.getPosizione());
            double numeratore =(ricavi + aggi -(costi + spsDip))*100;
            double denominatore = ricavi + aggi;
            valoreCalcolato=numeratore/denominatore;
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
            if (valoreCalcolato<0) segno = 1;
            if ((valoreCalcolato<min) || (valoreCalcolato>max)) coerente = 1;
        } catch (ArithmeticException ae ) {
            valoreCalcolato=0;
            calcolabile = 1;
            coerente = 1;
        }
        
    }

     /** La formula e’ [ (Ricavi2007+Aggi) - 
    * (CvProdCondDeltaArt93 + CompNegNettoUtili + CESerEuroMax + AltriCostiServizi + CostoGodBeniTer + OneriDiversi + CESpsDipEuroMax)]*100/(Ricavi2007+Aggi)
    */
    private void formula13_740() throws Exception {
        try {
            double ricavi = CalcoliUtili.getRicavi2007(calcolo.getPosizione());
            double aggi = CalcoliUtili.getRicaviAggi(calcolo.getPosizione())-CalcoliUtili.getCvAggi(calcolo.getPosizione());
            double costi = CalcoliUtili.getCvProdCondDeltaArt93(calcolo.getPosizione())+
                                   CalcoliUtili.getComponentiNegativeNettoUtili(calcolo.getPosizione())+CalcoliUtili.getCeServiziEuroMax(calcolo.getPosizione())+
                                   CalcoliUtili.getAltriCostiServizi(calcolo.getPosizione())+CalcoliUtili.getCostoGodBeniTer(calcolo.getPosizione())+CalcoliUtili.getOneriDiversi(calcolo.getPosizione());
            // This is the only difference from formula11_740: the personnel term comes from
            // getCeSpsDipEuroMax instead of getCeSpsDipEuro, so with all other inputs equal the
            // two margins differ by the gap between those two amounts times 100, divided by ricavi
            // + aggi.
            double spsDip = CalcoliUtili.getCeSpsDipEuroMax(calcolo.getPosizione());
            double numeratore =(ricavi + aggi -(costi + spsDip))*100;
            double denominatore = ricavi + aggi;
            // The result stays a percentage; for ricavi 800, aggi 200, costi 500 and spsDip 100 it
            // is (1000-600)*100/1000 = 40.
            valoreCalcolato=numeratore/denominatore;
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
            if (valoreCalcolato<0) segno = 1;
            if ((valoreCalcolato<min) || (valoreCalcolato>max)) coerente = 1;
        } catch (ArithmeticException ae ) {
            valoreCalcolato=0;
            calcolabile = 1;
            coerente = 1;
        }
        
    }

    /** @return La descrizione dell indice
    */
    @Override
    public String getDescrizione() {
        // The label is fixed and matches the class Javadoc; it is the same for every study code
        // and declaration model, whichever formula ran.
        return "Margine operativo lordo sulle vendite (in %)";
    }
    
}
