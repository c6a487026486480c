/*
 * Computes one value-added-per-worker index for a Calcolo and stores the outcome in inherited
 * fields: valoreCalcolato, plus the flags segno, coerente and calcolabile. The constructor fills a
 * table that maps a study code joined with a declaration model to a formula method name. It then
 * looks up the entry for calcolo and invokes that method once, by reflection, on the same object.
 * Each formula builds a numerator in euro from calcolo's position fields through CalcoliUtili. It
 * gets a worker count from NumeroAddetti or sums fields itself, divides the numerator by the count
 * scaled by 1000, and flags a negative result, a result outside min and max, or a NaN or Infinity.
 * getPondStag and getMaxVBS supply seasonal weights for the UG58U and UG60U formulas, and
 * getDescrizione returns the fixed label.
 */
package zallavo.IDTE.studi2011.motore.calcolo.coerenza;

import zallavo.IDTE.studi2011.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2011.motore.calcolo.adreg.Calcolo;
import java.lang.reflect.Method;
import java.util.Hashtable;
import zallavo.IDTE.studi2011.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2011.motore.common.NumeroAddetti;
import java.util.Enumeration;


/**
 * An Indice whose whole work happens in the constructor. It picks one no-argument formula method
 * by study code and declaration model, then runs it once on this object. Methods are bound by
 * their name as text, so renaming a formula method without updating the table makes its entries
 * fail only at run time, leaving a logged exception and an index marked not computable.
 */
public class ValAdd extends Indice  {

    /**
     * Keys are a study code followed by a declaration-model string; values are the exact names of
     * no-argument formula methods of this class. Each ValAdd gets its own table, filled once by
     * caricaTabellaFormule and afterwards only read, by the lookup in the constructor. Hashtable
     * accepts neither null keys nor null values. get returns null for a key that was never put,
     * and the constructor turns that null into a logged failure.
     */
    private Hashtable<String, String> tabellaFormule = new Hashtable<String, String>();

    /**
     * Everything inside the try is logged, not thrown. Callers get a constructed object even when
     * no formula ran, or when a formula stopped midway, marked not computable (calcolabile() 1).
     */
    public ValAdd(final Calcolo calcolo) {
        // Java runs the superclass constructor and then this class's field initializers before the
        // next statement. So tabellaFormule already exists, empty, when caricaTabellaFormule fills
        // it.
        super (calcolo);
        // Filling must come before the lookup below. With an empty table every get returns null,
        // getDeclaredMethod then throws NullPointerException, and the index ends up logged and
        // marked not computable without any formula having run.
        caricaTabellaFormule();
        try {
            // looks up the formula method for study code + declaration model and invokes it by reflection
            Class<?> c = Class.forName(this.getClass().toString().substring(6));
            // The key joins the study code and modelloDichiarazione with no separator, the same
            // way caricaTabellaFormule joins a code with _740 or _750. For example, code UG46U
            // with modelloDichiarazione equal to _750 yields formulaUG46U_760. No parameter types
            // are passed, so only a method without parameters can match. An unknown name raises
            // NoSuchMethodException and a missing entry raises NullPointerException; both end in
            // the catch below.
            Method m = c.getDeclaredMethod(tabellaFormule.get(calcolo.getCodiceStudio() + modelloDichiarazione));
            // Runs the chosen formula with this object as target and no arguments; its void result
            // is discarded. Each formula handles its own ArithmeticException. Any other exception
            // it lets out arrives in the catch wrapped in InvocationTargetException.
            m.invoke(this);
        } catch (Exception e) {
            // This catches failures from the class lookup, the method lookup and the formula
            // itself alike. Whatever a formula had already set before failing stays in place, and
            // the index is marked not computable.
            MetodiUtili.logEccezioni(e);
            calcolabile = 1;

        }
    }

    /**
     * Registers two entries per study code. The code plus _740 points to a method ending in _740,
     * and the code plus _750 points to the matching method ending in _760, so the second model
     * runs the _760 variant. Many codes share one method; for example, UM21A to UM21E all map to
     * formulaA03. The names are plain strings that the compiler never checks. A put for a key
     * already present replaces its value.
     */
    private void caricaTabellaFormule() {

        // UG68U shares formulaA01 with UG66U, UG39U, UG31U, UG33U and UG34U below; that pair takes
        // its count from FORMULA_1 or FORMULA_6 with the month weighting.
        tabellaFormule.put("UG68U" + _740,"formulaA01_740");
        tabellaFormule.put("UG68U" + _750,"formulaA01_760");
        // UG58U and UG60U have methods of their own because they lower the month weighting to a
        // seasonal weight from getPondStag or getMaxVBS before counting workers.
        tabellaFormule.put("UG58U" + _740,"formulaUG58U_740");
        tabellaFormule.put("UG58U" + _750,"formulaUG58U_760");
        tabellaFormule.put("UG60U" + _740,"formulaUG60U_740");
        tabellaFormule.put("UG60U" + _750,"formulaUG60U_760");
        tabellaFormule.put("UM25A" + _740,"formulaA03_740");
        tabellaFormule.put("UM25A" + _750,"formulaA03_760");
        tabellaFormule.put("UM25B" + _740,"formulaA03_740");
        tabellaFormule.put("UM25B" + _750,"formulaA03_760");
        tabellaFormule.put("TM87U" + _740,"formulaA12_740");
        tabellaFormule.put("TM87U" + _750,"formulaA12_760");
        // UG89U, UG79U, UG81U and UG77U all reuse the UG46U formulas; UG89U is registered a second
        // time further down with the same names.
        tabellaFormule.put("UG89U" + _740,"formulaUG46U_740");
        tabellaFormule.put("UG89U" + _750,"formulaUG46U_760");
        tabellaFormule.put("UG46U" + _740,"formulaUG46U_740");
        tabellaFormule.put("UG46U" + _750,"formulaUG46U_760");
        tabellaFormule.put("TD44U" + _740,"formulaA08_740");
        tabellaFormule.put("TD44U" + _750,"formulaA08_760");
        // TM80U and TM85U map to formula10, which computes both sides of its ratio from the
        // position merged with the values without aggi, rather than from the bare position.
        tabellaFormule.put("TM80U" + _740,"formula10_740");
        tabellaFormule.put("TM80U" + _750,"formula10_760");
        tabellaFormule.put("UD12U" + _740,"formulaA05_740");
        tabellaFormule.put("UD12U" + _750,"formulaA05_760");
        tabellaFormule.put("TM85U" + _740,"formula10_740");
        tabellaFormule.put("TM85U" + _750,"formula10_760");
        tabellaFormule.put("TD46U" + _740,"formulaA08_740");
        tabellaFormule.put("TD46U" + _750,"formulaA08_760");
        tabellaFormule.put("TG92U" + _740,"formulaA03_740");
        tabellaFormule.put("TG92U" + _750,"formulaA03_760");
        tabellaFormule.put("TG93U" + _740,"formulaTG93U_740");
        tabellaFormule.put("TG93U" + _750,"formulaTG93U_760");
        tabellaFormule.put("UD02U" + _740,"formulaUD02U_740");
        tabellaFormule.put("UD02U" + _750,"formulaUD02U_760");
        tabellaFormule.put("TM41U" + _740,"formulaA03_740");
        tabellaFormule.put("TM41U" + _750,"formulaA03_760");
        tabellaFormule.put("UM86U" + _740,"formulaUM80U_740");
        tabellaFormule.put("UM86U" + _750,"formulaUM80U_760");
        tabellaFormule.put("UD03U" + _740,"formulaA07_740");
        tabellaFormule.put("UD03U" + _750,"formulaA07_760");
        tabellaFormule.put("UD10B" + _740,"formulaA07_740");
        tabellaFormule.put("UD10B" + _750,"formulaA07_760");
        tabellaFormule.put("UD06U" + _740,"formulaA07_740");
        tabellaFormule.put("UD06U" + _750,"formulaA07_760");
        tabellaFormule.put("UD14U" + _740,"formulaA08_740");
        tabellaFormule.put("UD14U" + _750,"formulaA08_760");
        tabellaFormule.put("UD18U" + _740,"formulaA02_740");
        tabellaFormule.put("UD18U" + _750,"formulaA02_760");
        tabellaFormule.put("UG61H" + _740,"formulaA03_740");
        tabellaFormule.put("UG61H" + _750,"formulaA03_760");
        tabellaFormule.put("UM15A" + _740,"formulaA03_740");
        tabellaFormule.put("UM15A" + _750,"formulaA03_760");
        tabellaFormule.put("TG95U" + _740,"formulaA03_740");
        tabellaFormule.put("TG95U" + _750,"formulaA03_760");
        tabellaFormule.put("UD07A" + _740,"formulaA07_740");
        tabellaFormule.put("UD07A" + _750,"formulaA07_760");
        tabellaFormule.put("UD34U" + _740,"formulaA02_740");
        tabellaFormule.put("UD34U" + _750,"formulaA02_760");
        tabellaFormule.put("TD39U" + _740,"formulaA08_740");
        tabellaFormule.put("TD39U" + _750,"formulaA08_760");
        tabellaFormule.put("TD40U" + _740,"formulaA08_740");
        tabellaFormule.put("TD40U" + _750,"formulaA08_760");
        tabellaFormule.put("UG61G" + _740,"formulaA03_740");
        tabellaFormule.put("UG61G" + _750,"formulaA03_760");
        tabellaFormule.put("TG90U" + _740,"formulaA03_740");
        tabellaFormule.put("TG90U" + _750,"formulaA03_760");
        tabellaFormule.put("UD01U" + _740,"formulaA03_740");
        tabellaFormule.put("UD01U" + _750,"formulaA03_760");
        tabellaFormule.put("TD49U" + _740,"formulaA08_740");
        tabellaFormule.put("TD49U" + _750,"formulaA08_760");
        // TG41U and TG91U use formulaPERSONALE16, whose counts come from FORMULA_65 and
        // FORMULA_66, the same counts formula15 selects for tg87u and tg53u.
        tabellaFormule.put("TG41U" + _740,"formulaPERSONALE16_740");
        tabellaFormule.put("TG41U" + _750,"formulaPERSONALE16_760");
        tabellaFormule.put("TG91U" + _740,"formulaPERSONALE16_740");
        tabellaFormule.put("TG91U" + _750,"formulaPERSONALE16_760");
        tabellaFormule.put("TK26U" + _740,"formulaA06_740");
        tabellaFormule.put("TK26U" + _750,"formulaA06_760");
        tabellaFormule.put("TG94U" + _740,"formulaA06_740");
        tabellaFormule.put("TG94U" + _750,"formulaA06_760");
        tabellaFormule.put("TM83U" + _740,"formulaA03_740");
        tabellaFormule.put("TM83U" + _750,"formulaA03_760");
        tabellaFormule.put("UD08U" + _740,"formulaA07_740");
        tabellaFormule.put("UD08U" + _750,"formulaA07_760");
        tabellaFormule.put("TM84U" + _740,"formulaA03_740");
        tabellaFormule.put("TM84U" + _750,"formulaA03_760");
        tabellaFormule.put("UG61A" + _740,"formulaA03_740");
        tabellaFormule.put("UG61A" + _750,"formulaA03_760");
        tabellaFormule.put("VG61B" + _740,"formulaUM80U_740");
        tabellaFormule.put("VG61B" + _750,"formulaUM80U_760");
        tabellaFormule.put("UG61C" + _740,"formulaA03_740");
        tabellaFormule.put("UG61C" + _750,"formulaA03_760");
        tabellaFormule.put("UG61D" + _740,"formulaA03_740");
        tabellaFormule.put("UG61D" + _750,"formulaA03_760");
        tabellaFormule.put("UG61E" + _740,"formulaA03_740");
        tabellaFormule.put("UG61E" + _750,"formulaA03_760");
        tabellaFormule.put("UG61F" + _740,"formulaA03_740");
        tabellaFormule.put("UG61F" + _750,"formulaA03_760");
        // UG61H was already put above with these same two names, so these puts replace each value
        // with an equal one and leave the table unchanged.
        tabellaFormule.put("UG61H" + _740,"formulaA03_740");
        tabellaFormule.put("UG61H" + _750,"formulaA03_760");
        tabellaFormule.put("UG67U" + _740,"formulaA03_740");
        tabellaFormule.put("UG67U" + _750,"formulaA03_760");
        tabellaFormule.put("UG74U" + _740,"formulaA04_740");
        tabellaFormule.put("UG74U" + _750,"formulaA04_760");
        tabellaFormule.put("UM01U" + _740,"formulaA03_740");
        tabellaFormule.put("UM01U" + _750,"formulaA03_760");
        tabellaFormule.put("UM02U" + _740,"formulaA03_740");
        tabellaFormule.put("UM02U" + _750,"formulaA03_760");
        tabellaFormule.put("UM27A" + _740,"formulaA03_740");
        tabellaFormule.put("UM27A" + _750,"formulaA03_760");
        tabellaFormule.put("UM05U" + _740,"formulaA03_740");
        tabellaFormule.put("UM05U" + _750,"formulaA03_760");
        tabellaFormule.put("UM07U" + _740,"formulaA03_740");
        tabellaFormule.put("UM07U" + _750,"formulaA03_760");
        tabellaFormule.put("TD41U" + _740,"formulaA08_740");
        tabellaFormule.put("TD41U" + _750,"formulaA08_760");
        tabellaFormule.put("TD42U" + _740,"formulaA08_740");
        tabellaFormule.put("TD42U" + _750,"formulaA08_760");
        tabellaFormule.put("TD43U" + _740,"formulaA08_740");
        tabellaFormule.put("TD43U" + _750,"formulaA08_760");
        tabellaFormule.put("UM27B" + _740,"formulaA03_740");
        tabellaFormule.put("UM27B" + _750,"formulaA03_760");
        tabellaFormule.put("UM40A" + _740,"formulaA03_740");
        tabellaFormule.put("UM40A" + _750,"formulaA03_760");
        tabellaFormule.put("TD45U" + _740,"formulaA08_740");
        tabellaFormule.put("TD45U" + _750,"formulaA08_760");
        tabellaFormule.put("TM82U" + _740,"formulaA03_740");
        tabellaFormule.put("TM82U" + _750,"formulaA03_760");
        tabellaFormule.put("UD07B" + _740,"formulaA07_740");
        tabellaFormule.put("UD07B" + _750,"formulaA07_760");
        tabellaFormule.put("UD13U" + _740,"formulaA08_740");
        tabellaFormule.put("UD13U" + _750,"formulaA08_760");
        tabellaFormule.put("UG44U" + _740,"formulaA03_740");
        tabellaFormule.put("UG44U" + _750,"formulaA03_760");
        tabellaFormule.put("UM28U" + _740,"formulaA03_740");
        tabellaFormule.put("UM28U" + _750,"formulaA03_760");
        // UG61F was already put above with the same names; the repeated puts replace equal values
        // and change nothing.
        tabellaFormule.put("UG61F" + _740,"formulaA03_740");
        tabellaFormule.put("UG61F" + _750,"formulaA03_760");
        tabellaFormule.put("UG66U" + _740,"formulaA01_740");
        tabellaFormule.put("UG66U" + _750,"formulaA01_760");
        tabellaFormule.put("UG39U" + _740,"formulaA01_740");
        tabellaFormule.put("UG39U" + _750,"formulaA01_760");
        tabellaFormule.put("UD36U" + _740,"formulaA16_740");
        tabellaFormule.put("UD36U" + _750,"formulaA16_760");
        tabellaFormule.put("UD25U" + _740,"formulaA16_740");
        tabellaFormule.put("UD25U" + _750,"formulaA16_760");
        tabellaFormule.put("UM12U" + _740,"formulaA12_740");
        tabellaFormule.put("UM12U" + _750,"formulaA12_760");
        tabellaFormule.put("UM45U" + _740,"formulaA12_740");
        tabellaFormule.put("UM45U" + _750,"formulaA12_760");
        tabellaFormule.put("UM36U" + _740,"formulaA12_740");
        tabellaFormule.put("UM36U" + _750,"formulaA12_760");
        tabellaFormule.put("UG82U" + _740,"formulaUG82U_740");
        tabellaFormule.put("UG82U" + _750,"formulaUG82U_760");
        tabellaFormule.put("UM17U" + _740,"formulaA12_740");
        tabellaFormule.put("UM17U" + _750,"formulaA12_760");
        tabellaFormule.put("UD29U" + _740,"formulaA16_740");
        tabellaFormule.put("UD29U" + _750,"formulaA16_760");
        tabellaFormule.put("UM37U" + _740,"formulaA12_740");
        tabellaFormule.put("UM37U" + _750,"formulaA12_760");
        tabellaFormule.put("UM39U" + _740,"formulaA12_740");
        tabellaFormule.put("UM39U" + _750,"formulaA12_760");
        tabellaFormule.put("UM42U" + _740,"formulaA12_740");
        tabellaFormule.put("UM42U" + _750,"formulaA12_760");
        // UG72B is the only code mapped to formula1Q. The _740 variant of that formula sums the
        // staff fields itself instead of asking NumeroAddetti.
        tabellaFormule.put("UG72B" + _740,"formula1Q_740");
        tabellaFormule.put("UG72B" + _750,"formula1Q_760");
        tabellaFormule.put("UD22U" + _740,"formulaA16_740");
        tabellaFormule.put("UD22U" + _750,"formulaA16_760");
        tabellaFormule.put("UD37U" + _740,"formulaA16_740");
        tabellaFormule.put("UD37U" + _750,"formulaA16_760");
        tabellaFormule.put("UM11U" + _740,"formulaA12_740");
        tabellaFormule.put("UM11U" + _750,"formulaA12_760");
        tabellaFormule.put("UM23U" + _740,"formulaA12_740");
        tabellaFormule.put("UM23U" + _750,"formulaA12_760");
        tabellaFormule.put("UM24U" + _740,"formulaA12_740");
        tabellaFormule.put("UM24U" + _750,"formulaA12_760");
        tabellaFormule.put("UM34U" + _740,"formulaA12_740");
        tabellaFormule.put("UM34U" + _750,"formulaA12_760");
        tabellaFormule.put("UD05U" + _740,"formulaA16_740");
        tabellaFormule.put("UD05U" + _750,"formulaA16_760");
        tabellaFormule.put("UD23U" + _740,"formulaA16_740");
        tabellaFormule.put("UD23U" + _750,"formulaA16_760");
        tabellaFormule.put("UD11U" + _740,"formulaA16_740");
        tabellaFormule.put("UD11U" + _750,"formulaA16_760");
        // VK21U uses the UK19U formulas. UK26U, further down, uses the UG94U ones, which call the
        // same FORMULA_111 and FORMULA_112 counts.
        tabellaFormule.put("VK21U" + _740,"formulaUK19U_740");
        tabellaFormule.put("VK21U" + _750,"formulaUK19U_760");
        tabellaFormule.put("UG79U" + _740,"formulaUG46U_740");
        tabellaFormule.put("UG79U" + _750,"formulaUG46U_760");
        tabellaFormule.put("UD31U" + _740,"formulaA16_740");
        tabellaFormule.put("UD31U" + _750,"formulaA16_760");
        tabellaFormule.put("UD15U" + _740,"formulaA16_740");
        tabellaFormule.put("UD15U" + _750,"formulaA16_760");
        tabellaFormule.put("UD17U" + _740,"formulaA16_740");
        tabellaFormule.put("UD17U" + _750,"formulaA16_760");
        tabellaFormule.put("UG52U" + _740,"formulaA11_740");
        tabellaFormule.put("UG52U" + _750,"formulaA11_760");
        tabellaFormule.put("UG85U" + _740,"formulaA12_740");
        tabellaFormule.put("UG85U" + _750,"formulaA12_760");
        tabellaFormule.put("UG81U" + _740,"formulaUG46U_740");
        tabellaFormule.put("UG81U" + _750,"formulaUG46U_760");
        tabellaFormule.put("UG83U" + _740,"formulaA12_740");
        tabellaFormule.put("UG83U" + _750,"formulaA12_760");
        tabellaFormule.put("UG87U" + _740,"formulaUG53U_740");
        tabellaFormule.put("UG87U" + _750,"formulaUG53U_760");
        tabellaFormule.put("UM13U" + _740,"formulaA12_740");
        tabellaFormule.put("UM13U" + _750,"formulaA12_760");
        tabellaFormule.put("UG76U" + _740,"formulaA12_740");
        tabellaFormule.put("UG76U" + _750,"formulaA12_760");
        // UG73B here and TG99U further down both reuse the TK30U formulas, whose counts are
        // FORMULA_106 and FORMULA_107.
        tabellaFormule.put("UG73B" + _740,"formulaTK30U_740");
        tabellaFormule.put("UG73B" + _750,"formulaTK30U_760");
        tabellaFormule.put("UG73A" + _740,"formulaA12_740");
        tabellaFormule.put("UG73A" + _750,"formulaA12_760");
        tabellaFormule.put("UG53U" + _740,"formulaUG53U_740");
        tabellaFormule.put("UG53U" + _750,"formulaUG53U_760");
        tabellaFormule.put("TK30U" + _740,"formulaTK30U_740");
        tabellaFormule.put("TK30U" + _750,"formulaTK30U_760");
        // TK23U is the only code mapped to formula17, the formula that builds its value added from
        // revenue, inventory changes and floored costs.
        tabellaFormule.put("TK23U" + _740,"formula17_740");
        tabellaFormule.put("TK23U" + _750,"formula17_760");
        tabellaFormule.put("UK23U" + _740,"formulaUK23U_740");
        tabellaFormule.put("UK23U" + _750,"formulaUK23U_760");
        // TM46U is the only code mapped to formula1X.
        tabellaFormule.put("TM46U" + _740,"formula1X_740");
        tabellaFormule.put("TM46U" + _750,"formula1X_760");
        tabellaFormule.put("UM46U" + _740,"formulaA12_740");
        tabellaFormule.put("UM46U" + _750,"formulaA12_760");
        tabellaFormule.put("UM48U" + _740,"formulaA12_740");
        tabellaFormule.put("UM48U" + _750,"formulaA12_760");
        tabellaFormule.put("UG38U" + _740,"formulaA12_740");
        tabellaFormule.put("UG38U" + _750,"formulaA12_760");
        tabellaFormule.put("UD30U" + _740,"formulaA17_740");
        tabellaFormule.put("UD30U" + _750,"formulaA17_760");
        tabellaFormule.put("UG42U" + _740,"formulaUG42U_740");
        tabellaFormule.put("UG42U" + _750,"formulaUG42U_760");
        // Second registration of UG89U with the names it already has; Hashtable.put replaces each
        // value with an equal one.
        tabellaFormule.put("UG89U" + _740,"formulaUG46U_740");
        tabellaFormule.put("UG89U" + _750,"formulaUG46U_760");
        tabellaFormule.put("TG98U" + _740,"formulaA12_740");
        tabellaFormule.put("TG98U" + _750,"formulaA12_760");
        tabellaFormule.put("UG40U" + _740,"formulaUG40U_740");
        tabellaFormule.put("UG40U" + _750,"formulaUG40U_760");
        tabellaFormule.put("UG77U" + _740,"formulaUG46U_740");
        tabellaFormule.put("UG77U" + _750,"formulaUG46U_760");
        tabellaFormule.put("UM31U" + _740,"formulaA12_740");
        tabellaFormule.put("UM31U" + _750,"formulaA12_760");
        tabellaFormule.put("UM44U" + _740,"formulaUG42U_740");
        tabellaFormule.put("UM44U" + _750,"formulaUG42U_760");
        tabellaFormule.put("TM88U" + _740,"formulaA12_740");
        tabellaFormule.put("TM88U" + _750,"formulaA12_760");
        tabellaFormule.put("TG99U" + _740,"formulaTK30U_740");
        tabellaFormule.put("TG99U" + _750,"formulaTK30U_760");
        tabellaFormule.put("UG69U" + _740,"formulaUG69U_740");
        tabellaFormule.put("UG69U" + _750,"formulaUG69U_760");
        tabellaFormule.put("UM43U" + _740,"formulaA12_740");
        tabellaFormule.put("UM43U" + _750,"formulaA12_760");
        tabellaFormule.put("UG78U" + _740,"formulaA12_740");
        tabellaFormule.put("UG78U" + _750,"formulaA12_760");
        tabellaFormule.put("UG48U" + _740,"formulaA12_740");
        tabellaFormule.put("UG48U" + _750,"formulaA12_760");
        tabellaFormule.put("UM33U" + _740,"formulaA12_740");
        tabellaFormule.put("UM33U" + _750,"formulaA12_760");
        tabellaFormule.put("UG54U" + _740,"formulaA12_740");
        tabellaFormule.put("UG54U" + _750,"formulaA12_760");
        tabellaFormule.put("UG88U" + _740,"formulaA12_740");
        tabellaFormule.put("UG88U" + _750,"formulaA12_760");
        tabellaFormule.put("UK19U" + _740,"formulaUK19U_740");
        tabellaFormule.put("UK19U" + _750,"formulaUK19U_760");
        tabellaFormule.put("TM81U" + _740,"formulaTM81U_740");
        tabellaFormule.put("TM81U" + _750,"formulaTM81U_760");
        tabellaFormule.put("TG96U" + _740,"formulaA03_740");
        tabellaFormule.put("TG96U" + _750,"formulaA03_760");
        tabellaFormule.put("UD04A" + _740,"formulaA07_740");
        tabellaFormule.put("UD04A" + _750,"formulaA07_760");
        tabellaFormule.put("UD04B" + _740,"formulaA07_740");
        tabellaFormule.put("UD04B" + _750,"formulaA07_760");
        tabellaFormule.put("UD09A" + _740,"formulaA07_740");
        tabellaFormule.put("UD09A" + _750,"formulaA07_760");
        tabellaFormule.put("UD09B" + _740,"formulaA07_740");
        tabellaFormule.put("UD09B" + _750,"formulaA07_760");
        tabellaFormule.put("UG50U" + _740,"formulaA09_740");
        tabellaFormule.put("UG50U" + _750,"formulaA09_760");
        tabellaFormule.put("UG51U" + _740,"formulaA09_740");
        tabellaFormule.put("UG51U" + _750,"formulaA09_760");
        tabellaFormule.put("UG70U" + _740,"formulaA09_740");
        tabellaFormule.put("UG70U" + _750,"formulaA09_760");
        tabellaFormule.put("UG72A" + _740,"formulaA09_740");
        tabellaFormule.put("UG72A" + _750,"formulaA09_760");
        tabellaFormule.put("UG75U" + _740,"formulaA09_740");
        tabellaFormule.put("UG75U" + _750,"formulaA09_760");
        tabellaFormule.put("UM08U" + _740,"formulaA03_740");
        tabellaFormule.put("UM08U" + _750,"formulaA03_760");
        tabellaFormule.put("UM09A" + _740,"formulaA03_740");
        tabellaFormule.put("UM09A" + _750,"formulaA03_760");
        tabellaFormule.put("UM21A" + _740,"formulaA03_740");
        tabellaFormule.put("UM21A" + _750,"formulaA03_760");
        tabellaFormule.put("UM21B" + _740,"formulaA03_740");
        tabellaFormule.put("UM21B" + _750,"formulaA03_760");
        tabellaFormule.put("UM21C" + _740,"formulaA03_740");
        tabellaFormule.put("UM21C" + _750,"formulaA03_760");
        tabellaFormule.put("UM21D" + _740,"formulaA03_740");
        tabellaFormule.put("UM21D" + _750,"formulaA03_760");
        tabellaFormule.put("UM21E" + _740,"formulaA03_740");
        tabellaFormule.put("UM21E" + _750,"formulaA03_760");
        tabellaFormule.put("UM15B" + _740,"formulaA03_740");
        tabellaFormule.put("UM15B" + _750,"formulaA03_760");
        tabellaFormule.put("UM06A" + _740,"formulaA03_740");
        tabellaFormule.put("UM06A" + _750,"formulaA03_760");
        tabellaFormule.put("UM06B" + _740,"formulaA03_740");
        tabellaFormule.put("UM06B" + _750,"formulaA03_760");
        tabellaFormule.put("UM09B" + _740,"formulaA03_740");
        tabellaFormule.put("UM09B" + _750,"formulaA03_760");
        tabellaFormule.put("UM10U" + _740,"formulaA03_740");
        tabellaFormule.put("UM10U" + _750,"formulaA03_760");
        tabellaFormule.put("UM16U" + _740,"formulaA03_740");
        tabellaFormule.put("UM16U" + _750,"formulaA03_760");
        tabellaFormule.put("UM18A" + _740,"formulaA03_740");
        tabellaFormule.put("UM18A" + _750,"formulaA03_760");
        tabellaFormule.put("UM18B" + _740,"formulaA03_740");
        tabellaFormule.put("UM18B" + _750,"formulaA03_760");
        tabellaFormule.put("UM19U" + _740,"formulaA03_740");
        tabellaFormule.put("UM19U" + _750,"formulaA03_760");
        tabellaFormule.put("UM20U" + _740,"formulaA03_740");
        tabellaFormule.put("UM20U" + _750,"formulaA03_760");
        tabellaFormule.put("UM22A" + _740,"formulaA03_740");
        tabellaFormule.put("UM22A" + _750,"formulaA03_760");
        tabellaFormule.put("UM22B" + _740,"formulaA03_740");
        tabellaFormule.put("UM22B" + _750,"formulaA03_760");
        tabellaFormule.put("UM22C" + _740,"formulaA03_740");
        tabellaFormule.put("UM22C" + _750,"formulaA03_760");
        tabellaFormule.put("UM29U" + _740,"formulaA03_740");
        tabellaFormule.put("UM29U" + _750,"formulaA03_760");
        tabellaFormule.put("UM32U" + _740,"formulaA03_740");
        tabellaFormule.put("UM32U" + _750,"formulaA03_760");
        tabellaFormule.put("UM35U" + _740,"formulaA03_740");
        tabellaFormule.put("UM35U" + _750,"formulaA03_760");
        // UM41U, UM80U, UM82U to UM86U, every VM code except VM04U, UG90U, UG92U, UG95U and most
        // VG codes share formulaUM80U. That formula forces coerente to 0 when the month weighting
        // is zero.
        tabellaFormule.put("UM41U" + _740,"formulaUM80U_740");
        tabellaFormule.put("UM41U" + _750,"formulaUM80U_760");
        tabellaFormule.put("UM80U" + _740,"formulaUM80U_740");
        tabellaFormule.put("UM80U" + _750,"formulaUM80U_760");
        tabellaFormule.put("UM82U" + _740,"formulaUM80U_740");
        tabellaFormule.put("UM82U" + _750,"formulaUM80U_760");
        tabellaFormule.put("UM83U" + _740,"formulaUM80U_740");
        tabellaFormule.put("UM83U" + _750,"formulaUM80U_760");
        tabellaFormule.put("UM84U" + _740,"formulaUM80U_740");
        tabellaFormule.put("UM84U" + _750,"formulaUM80U_760");
        tabellaFormule.put("UM85U" + _740,"formulaUM80U_740");
        tabellaFormule.put("UM85U" + _750,"formulaUM80U_760");
        tabellaFormule.put("VM01U" + _740,"formulaUM80U_740");
        tabellaFormule.put("VM01U" + _750,"formulaUM80U_760");
        tabellaFormule.put("VM02U" + _740,"formulaUM80U_740");
        tabellaFormule.put("VM02U" + _750,"formulaUM80U_760");
        // VM04U has its own pair because its numerator is assembled from single revenue and cost
        // items, and its count drops one worker when D00101 is 1 or 2.
        tabellaFormule.put("VM04U" + _740,"formulaVM04U_740");
        tabellaFormule.put("VM04U" + _750,"formulaVM04U_760");
        tabellaFormule.put("VM05U" + _740,"formulaUM80U_740");
        tabellaFormule.put("VM05U" + _750,"formulaUM80U_760");
        tabellaFormule.put("VM07U" + _740,"formulaUM80U_740");
        tabellaFormule.put("VM07U" + _750,"formulaUM80U_760");
        tabellaFormule.put("VM15A" + _740,"formulaUM80U_740");
        tabellaFormule.put("VM15A" + _750,"formulaUM80U_760");
        tabellaFormule.put("VM27A" + _740,"formulaUM80U_740");
        tabellaFormule.put("VM27A" + _750,"formulaUM80U_760");
        tabellaFormule.put("VM27B" + _740,"formulaUM80U_740");
        tabellaFormule.put("VM27B" + _750,"formulaUM80U_760");
        tabellaFormule.put("VM28U" + _740,"formulaUM80U_740");
        tabellaFormule.put("VM28U" + _750,"formulaUM80U_760");
        tabellaFormule.put("VM40A" + _740,"formulaUM80U_740");
        tabellaFormule.put("VM40A" + _750,"formulaUM80U_760");
        tabellaFormule.put("UD16U" + _740,"formulaA02_740");
        tabellaFormule.put("UD16U" + _750,"formulaA02_760");
        tabellaFormule.put("UD19U" + _740,"formulaA08_740");
        tabellaFormule.put("UD19U" + _750,"formulaA08_760");
        tabellaFormule.put("UD20U" + _740,"formulaA08_740");
        tabellaFormule.put("UD20U" + _750,"formulaA08_760");
        tabellaFormule.put("UD21U" + _740,"formulaA08_740");
        tabellaFormule.put("UD21U" + _750,"formulaA08_760");
        tabellaFormule.put("UD24U" + _740,"formulaA08_740");
        tabellaFormule.put("UD24U" + _750,"formulaA08_760");
        tabellaFormule.put("UD26U" + _740,"formulaA08_740");
        tabellaFormule.put("UD26U" + _750,"formulaA08_760");
        tabellaFormule.put("UD27U" + _740,"formulaA08_740");
        tabellaFormule.put("UD27U" + _750,"formulaA08_760");
        tabellaFormule.put("UD28U" + _740,"formulaA08_740");
        tabellaFormule.put("UD28U" + _750,"formulaA08_760");
        tabellaFormule.put("UD32U" + _740,"formulaA08_740");
        tabellaFormule.put("UD32U" + _750,"formulaA08_760");
        tabellaFormule.put("UD33U" + _740,"formulaA08_740");
        tabellaFormule.put("UD33U" + _750,"formulaA08_760");
        tabellaFormule.put("UD35U" + _740,"formulaA08_740");
        tabellaFormule.put("UD35U" + _750,"formulaA08_760");
        tabellaFormule.put("UD38U" + _740,"formulaA08_740");
        tabellaFormule.put("UD38U" + _750,"formulaA08_760");
        // UD39U to UD46U, UD49U, VD13U, VD14U, VD18U and VD34U share formulaUD39U, which subtracts
        // a suspension-days amount from the count and floors it at the month weighting.
        tabellaFormule.put("UD39U" + _740,"formulaUD39U_740");
        tabellaFormule.put("UD39U" + _750,"formulaUD39U_760");
        tabellaFormule.put("UD40U" + _740,"formulaUD39U_740");
        tabellaFormule.put("UD40U" + _750,"formulaUD39U_760");
        tabellaFormule.put("UD41U" + _740,"formulaUD39U_740");
        tabellaFormule.put("UD41U" + _750,"formulaUD39U_760");
        tabellaFormule.put("UD42U" + _740,"formulaUD39U_740");
        tabellaFormule.put("UD42U" + _750,"formulaUD39U_760");
        tabellaFormule.put("UD43U" + _740,"formulaUD39U_740");
        tabellaFormule.put("UD43U" + _750,"formulaUD39U_760");
        tabellaFormule.put("UD44U" + _740,"formulaUD39U_740");
        tabellaFormule.put("UD44U" + _750,"formulaUD39U_760");
        tabellaFormule.put("UD45U" + _740,"formulaUD39U_740");
        tabellaFormule.put("UD45U" + _750,"formulaUD39U_760");
        tabellaFormule.put("UD46U" + _740,"formulaUD39U_740");
        tabellaFormule.put("UD46U" + _750,"formulaUD39U_760");
        tabellaFormule.put("UD49U" + _740,"formulaUD39U_740");
        tabellaFormule.put("UD49U" + _750,"formulaUD39U_760");
        // The VD codes use three method pairs. VD01U and VD12U use formulaVD01U. VD02U, VD06U,
        // VD07A and VD10U use formulaVD02U. VD07B and VD08U use formulaVD07B.
        tabellaFormule.put("VD01U" + _740,"formulaVD01U_740");
        tabellaFormule.put("VD01U" + _750,"formulaVD01U_760");
        tabellaFormule.put("VD02U" + _740,"formulaVD02U_740");
        tabellaFormule.put("VD02U" + _750,"formulaVD02U_760");
        tabellaFormule.put("VD06U" + _740,"formulaVD02U_740");
        tabellaFormule.put("VD06U" + _750,"formulaVD02U_760");
        tabellaFormule.put("VD07A" + _740,"formulaVD02U_740");
        tabellaFormule.put("VD07A" + _750,"formulaVD02U_760");
        tabellaFormule.put("VD07B" + _740,"formulaVD07B_740");
        tabellaFormule.put("VD07B" + _750,"formulaVD07B_760");
        tabellaFormule.put("VD08U" + _740,"formulaVD07B_740");
        tabellaFormule.put("VD08U" + _750,"formulaVD07B_760");
        tabellaFormule.put("VD10U" + _740,"formulaVD02U_740");
        tabellaFormule.put("VD10U" + _750,"formulaVD02U_760");
        tabellaFormule.put("VD12U" + _740,"formulaVD01U_740");
        tabellaFormule.put("VD12U" + _750,"formulaVD01U_760");
        tabellaFormule.put("VD13U" + _740,"formulaUD39U_740");
        tabellaFormule.put("VD13U" + _750,"formulaUD39U_760");
        tabellaFormule.put("VD14U" + _740,"formulaUD39U_740");
        tabellaFormule.put("VD14U" + _750,"formulaUD39U_760");
        tabellaFormule.put("VD18U" + _740,"formulaUD39U_740");
        tabellaFormule.put("VD18U" + _750,"formulaUD39U_760");
        tabellaFormule.put("VD34U" + _740,"formulaUD39U_740");
        tabellaFormule.put("VD34U" + _750,"formulaUD39U_760");
        tabellaFormule.put("UD47U" + _740,"formulaA08_740");
        tabellaFormule.put("UD47U" + _750,"formulaA08_760");
        tabellaFormule.put("UG55U" + _740,"formulaA03_740");
        tabellaFormule.put("UG55U" + _750,"formulaA03_760");
        tabellaFormule.put("UG31U" + _740,"formulaA01_740");
        tabellaFormule.put("UG31U" + _750,"formulaA01_760");
        tabellaFormule.put("UG33U" + _740,"formulaA01_740");
        tabellaFormule.put("UG33U" + _750,"formulaA01_760");
        tabellaFormule.put("UG34U" + _740,"formulaA01_740");
        tabellaFormule.put("UG34U" + _750,"formulaA01_760");
        tabellaFormule.put("UG36U" + _740,"formulaA03_740");
        tabellaFormule.put("UG36U" + _750,"formulaA03_760");
        tabellaFormule.put("UG41U" + _740,"formulaUG41U_740");
        tabellaFormule.put("UG41U" + _750,"formulaUG41U_760");
        tabellaFormule.put("UG90U" + _740,"formulaUM80U_740");
        tabellaFormule.put("UG90U" + _750,"formulaUM80U_760");
        tabellaFormule.put("UG91U" + _740,"formulaUG91U_740");
        tabellaFormule.put("UG91U" + _750,"formulaUG91U_760");
        tabellaFormule.put("UG92U" + _740,"formulaUM80U_740");
        tabellaFormule.put("UG92U" + _750,"formulaUM80U_760");
        tabellaFormule.put("UG93U" + _740,"formulaUG93U_740");
        tabellaFormule.put("UG93U" + _750,"formulaUG93U_760");
        tabellaFormule.put("UG94U" + _740,"formulaUG94U_740");
        tabellaFormule.put("UG94U" + _750,"formulaUG94U_760");
        tabellaFormule.put("UG95U" + _740,"formulaUM80U_740");
        tabellaFormule.put("UG95U" + _750,"formulaUM80U_760");
        tabellaFormule.put("VG39U" + _740,"formulaUM80U_740");
        tabellaFormule.put("VG39U" + _750,"formulaUM80U_760");
        tabellaFormule.put("VG44U" + _740,"formulaUM80U_740");
        tabellaFormule.put("VG44U" + _750,"formulaUM80U_760");
        tabellaFormule.put("VG61A" + _740,"formulaUM80U_740");
        tabellaFormule.put("VG61A" + _750,"formulaUM80U_760");
        tabellaFormule.put("VG61C" + _740,"formulaUM80U_740");
        tabellaFormule.put("VG61C" + _750,"formulaUM80U_760");
        tabellaFormule.put("VG61D" + _740,"formulaUM80U_740");
        tabellaFormule.put("VG61D" + _750,"formulaUM80U_760");
        tabellaFormule.put("VG61E" + _740,"formulaUM80U_740");
        tabellaFormule.put("VG61E" + _750,"formulaUM80U_760");
        tabellaFormule.put("VG61F" + _740,"formulaUM80U_740");
        tabellaFormule.put("VG61F" + _750,"formulaUM80U_760");
        tabellaFormule.put("VG61G" + _740,"formulaUM80U_740");
        tabellaFormule.put("VG61G" + _750,"formulaUM80U_760");
        tabellaFormule.put("VG61H" + _740,"formulaUM80U_740");
        tabellaFormule.put("VG61H" + _750,"formulaUM80U_760");
        tabellaFormule.put("VG66U" + _740,"formulaVG66U_740");
        tabellaFormule.put("VG66U" + _750,"formulaVG66U_760");
        tabellaFormule.put("VG67U" + _740,"formulaUM80U_740");
        tabellaFormule.put("VG67U" + _750,"formulaUM80U_760");
        tabellaFormule.put("VG74U" + _740,"formulaVG74U_740");
        tabellaFormule.put("VG74U" + _750,"formulaVG74U_760");
        tabellaFormule.put("UK08U" + _740,"formulaA04_740");
        tabellaFormule.put("UK08U" + _750,"formulaA04_760");
        tabellaFormule.put("UK16U" + _740,"formulaA06_740");
        tabellaFormule.put("UK16U" + _750,"formulaA06_760");
        tabellaFormule.put("UK26U" + _740,"formulaUG94U_740");
        tabellaFormule.put("UK26U" + _750,"formulaUG94U_760");
        tabellaFormule.put("TM47U" + _740,"formulaA03_740");
        tabellaFormule.put("TM47U" + _750,"formulaA03_760");
        tabellaFormule.put("UG37U" + _740,"formulaA03_740");
        tabellaFormule.put("UG37U" + _750,"formulaA03_760");
        tabellaFormule.put("UM30U" + _740,"formulaA03_740");
        tabellaFormule.put("UM30U" + _750,"formulaA03_760");
        // UM04U is the last entry and the only code that runs the formulaUM04U pair.
        tabellaFormule.put("UM04U" + _740,"formulaUM04U_740");
        tabellaFormule.put("UM04U" + _750,"formulaUM04U_760");

    }




    /**
     * Valore aggiunto 2007 (senza aggi) su addetti
     * @throws java.lang.Exception
     */
    private void formula10_740() throws Exception {

        // The value added and the FORMULA_3 worker count both read the merged table built on the
        // next line, so they use the same field values. Everything from here to the end of the try
        // may raise ArithmeticException; the explicit throw below is the expected source.
        try {

            Hashtable posizioneSenzaAggi = CalcoliUtili.mergeHashtable(calcolo.getPosizione(),
                    calcolo.getValoriCampiSenzaAggi());
            double numeratore = CalcoliUtili.getValoreAggiunto2007(posizioneSenzaAggi);
            
            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            // FORMULA_3 receives both the merged table and the month weighting; formula10_760
            // differs only in using FORMULA_8.
            double numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_3, posizioneSenzaAggi, calcolo.getPonderazioneMesi());

            // Example: a value added of 45000 euro and 1.5 workers give 45000 / (1.5 * 1000) = 30,
            // that is, thousands of euro per worker.
            valoreCalcolato = numeratore / (numAdd*1000);

            // Double division never throws in Java. A zero count gives Infinity for a nonzero
            // numerator and NaN for a zero one. Throwing here sends both cases to the catch, the
            // one place in this method that sets the failure flags.
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }

            //raccoglie info sull'indice in analisi
            if (valoreCalcolato < 0) {
                // Only a strictly negative value sets segno; zero leaves it as it was.
                segno = 1;
            }

            //controlla se l'indice è coerente (valore compreso nell'intervallo min, max)
            if (valoreCalcolato < min || valoreCalcolato > max) {
                // The bounds are inclusive: a value exactly equal to min or max leaves coerente
                // untouched. NaN cannot reach this test because the check above already threw.
                coerente = 1;
            }

        } catch (ArithmeticException ae) {
            //imposto i flag caso di errore
            valoreCalcolato = 0.0;
            // With valoreCalcolato reset to 0.0 above, the index is marked both not computable and
            // not coherent. segno keeps whatever value it had, since the method stopped before the
            // sign test.
            calcolabile = 1;
            coerente = 1;
        }
    }

    /**
     * Valore aggiunto 2007 (senza aggi) su addetti
     * @throws java.lang.Exception
     */
    private void formula10_760() throws Exception {

        // Same steps as formula10_740 on the merged table; only the count switches to FORMULA_8.
        try {

            Hashtable posizioneSenzaAggi = CalcoliUtili.mergeHashtable(calcolo.getPosizione(),
                    calcolo.getValoriCampiSenzaAggi());
            double numeratore = CalcoliUtili.getValoreAggiunto2007(posizioneSenzaAggi);
            
            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            double numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_8, posizioneSenzaAggi, calcolo.getPonderazioneMesi());

            // Example: 80000 euro over 2.5 workers give 80000 / 2500 = 32. A count of 0 gives
            // Infinity here and the error path below.
            valoreCalcolato = numeratore / (numAdd*1000);

            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }

            //raccoglie info sull'indice in analisi
            if (valoreCalcolato < 0) {
                segno = 1;
            }

            //controlla se l'indice è coerente (valore compreso nell'intervallo min, max)
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = 1;
            }

        } catch (ArithmeticException ae) {
            //imposto i flag caso di errore
            valoreCalcolato = 0.0;
            calcolabile = 1;
            coerente = 1;
        }
    }

    /**
     * Valore aggiunto su addetti (Ponderato)
     * @throws java.lang.Exception
     */
    private void formula13_740() throws Exception {
        // Reads the bare position, not a merged table, and calls the two-argument calcola, so
        // FORMULA_11 receives no month weighting.
        try {

            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            // Dividing the value added by 1000 first and then by the count gives the same quotient
            // as dividing by count * 1000: 30000 / 1000 = 30, then 30 / 1.5 = 20.
            valoreCalcolato = (CalcoliUtili.getValoreAggiunto(calcolo.getPosizione()) / 1000) / (numeroAddetti.calcola(numeroAddetti.FORMULA_11, calcolo.getPosizione()));

            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }

            //raccoglie info sull'indice in analisi
            if (valoreCalcolato < 0) {
                segno = 1;
            }

            //controlla se l'indice è coerente (valore compreso nell'intervallo min, max)
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = 1;
            }

        } catch (ArithmeticException ae) {
            //imposto i flag caso di errore
            valoreCalcolato = 0.0;
            // On the error path all three outcomes are set together. A count of 0 reaches here
            // through the explicit throw above, not through integer arithmetic.
            calcolabile = 1;
            coerente = 1;
        }
    }

    /**
     * Valore aggiunto su addetti (Ponderato)
     * @throws java.lang.Exception
     */
    private void formula13_760() throws Exception {

        // Unlike formula13_740, it passes the month weighting to calcola and counts with
        // FORMULA_12.
        try {

            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            valoreCalcolato = (CalcoliUtili.getValoreAggiunto(calcolo.getPosizione()) / 1000) /
                    (numeroAddetti.calcola(numeroAddetti.FORMULA_12, calcolo.getPosizione(), calcolo.getPonderazioneMesi()));

            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }

            //raccoglie info sull'indice in analisi
            if (valoreCalcolato < 0) {
                segno = 1;
            }

            //controlla se l'indice è coerente (valore compreso nell'intervallo min, max)
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = 1;
            }

        } catch (ArithmeticException ae) {
            //imposto i flag caso di errore
            valoreCalcolato = 0.0;
            calcolabile = 1;
            coerente = 1;
        }
    }

    /**
     * Valore aggiunto su addetti
     * @throws java.lang.Exception
     */
    private void formula14_740() throws Exception {

        try {

            // A zero divisor gives Infinity or NaN, which leads to the error path.
            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            // Example: 54000 euro and a count of 3 give 54000 / 3000 = 18.
            valoreCalcolato = CalcoliUtili.getValoreAggiunto(calcolo.getPosizione()) / (numeroAddetti.calcola(numeroAddetti.FORMULA_121, calcolo.getPosizione()) * 1000);

            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }

            //raccoglie info sull'indice in analisi
            if (valoreCalcolato < 0) {
                // A negative value added still gives a finite result. It is kept, marked through
                // segno, and may also fail the range check below.
                segno = 1;
            }

            //controlla se l'indice è coerente (valore compreso nell'intervallo min, max)
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = 1;
            }

        } catch (ArithmeticException ae) {
            //imposto i flag caso di errore
            valoreCalcolato = 0.0;
            calcolabile = 1;
            coerente = 1;
        }
    }

    /**
     * Valore aggiunto su addetti
     * @throws java.lang.Exception
     */
    private void formula14_760() throws Exception {

        try {

            // Same as formula14_740, but the divisor counts the addetti of a societa'.
            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            // FORMULA_122 without the month weighting. Example: 30000 euro over a count of 2 give
            // 30000 / 2000 = 15.
            valoreCalcolato = CalcoliUtili.getValoreAggiunto(calcolo.getPosizione()) / (numeroAddetti.calcola(numeroAddetti.FORMULA_122, calcolo.getPosizione()) * 1000);

            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }

            //raccoglie info sull'indice in analisi
            if (valoreCalcolato < 0) {
                segno = 1;
            }

            //controlla se l'indice è coerente (valore compreso nell'intervallo min, max)
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = 1;
            }

        } catch (ArithmeticException ae) {
            //imposto i flag caso di errore
            valoreCalcolato = 0.0;
            calcolabile = 1;
            coerente = 1;
        }
    }

    /**
     * Valore aggiunto su addetti
     * @throws java.lang.Exception
     */
    private void formula1E_740() throws Exception {
        // Same structure as formula13_740, with FORMULA_13 as the count and no month weighting.
        // formula2_740 reaches the same quotient by scaling the count instead.
        try {

            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            // Example: 36000 euro give 36 after the first division; over a count of 1.2 that is
            // 30.
            valoreCalcolato = (CalcoliUtili.getValoreAggiunto(calcolo.getPosizione()) / 1000) / (numeroAddetti.calcola(numeroAddetti.FORMULA_13, calcolo.getPosizione()));

            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }

            //raccoglie info sull'indice in analisi
            if (valoreCalcolato < 0) {
                segno = 1;
            }

            //controlla se l'indice è coerente (valore compreso nell'intervallo min, max)
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = 1;
            }

        } catch (ArithmeticException ae) {
            //imposto i flag caso di errore
            valoreCalcolato = 0.0;
            calcolabile = 1;
            coerente = 1;
        }
    }

    /**
     * Valore aggiunto su addetti
     * @throws java.lang.Exception
     */
    private void formula1E_760() throws Exception {
        // Weighted FORMULA_14 count over the value added divided by 1000. formula2_760 uses the
        // same inputs and gives the same value up to rounding.
        try {

            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            valoreCalcolato = (CalcoliUtili.getValoreAggiunto(calcolo.getPosizione()) / 1000) /
                    (numeroAddetti.calcola(numeroAddetti.FORMULA_14, calcolo.getPosizione(), calcolo.getPonderazioneMesi()));

            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }

            //raccoglie info sull'indice in analisi
            if (valoreCalcolato < 0) {
                segno = 1;
            }

            //controlla se l'indice è coerente (valore compreso nell'intervallo min, max)
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = 1;
            }

        } catch (ArithmeticException ae) {
            //imposto i flag caso di errore
            valoreCalcolato = 0.0;
            calcolabile = 1;
            coerente = 1;
        }
    }

    /**
     * Valore aggiunto su addetti
     * @throws java.lang.Exception
     */
    private void formula2_740() throws Exception {

        // Same inputs as formula1E_740, the value added and the unweighted FORMULA_13 count, with
        // the 1000 applied to the count. Both give the same value up to floating-point rounding.
        try {

            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            // Example: 48000 euro and 2 workers give 48000 / 2000 = 24.
            valoreCalcolato = CalcoliUtili.getValoreAggiunto(calcolo.getPosizione()) / (numeroAddetti.calcola(numeroAddetti.FORMULA_13, calcolo.getPosizione()) * 1000);

            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }

            //raccoglie info sull'indice in analisi
            if (valoreCalcolato < 0) {
                segno = 1;
            }

            //controlla se l'indice è coerente (valore compreso nell'intervallo min, max)
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = 1;
            }

        } catch (ArithmeticException ae) {
            //imposto i flag caso di errore
            valoreCalcolato = 0.0;
            calcolabile = 1;
            coerente = 1;
        }
    }

    /**
     * Valore aggiunto su addetti
     * @throws java.lang.Exception
     */
    private void formula2_760() throws Exception {

        // Weighted FORMULA_14 count; the counterpart of formula1E_760 with the scaling moved to
        // the divisor.
        try {

            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            valoreCalcolato = CalcoliUtili.getValoreAggiunto(calcolo.getPosizione()) / (numeroAddetti.calcola(numeroAddetti.FORMULA_14, calcolo.getPosizione(), calcolo.getPonderazioneMesi()) * 1000);

            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }

            //raccoglie info sull'indice in analisi
            if (valoreCalcolato < 0) {
                segno = 1;
            }

            //controlla se l'indice è coerente (valore compreso nell'intervallo min, max)
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = 1;
            }

        } catch (ArithmeticException ae) {
            //imposto i flag caso di errore
            valoreCalcolato = 0.0;
            calcolabile = 1;
            coerente = 1;
        }
    }

    /**
     * Valore aggiunto su addetti
     * @throws java.lang.Exception
     */
    private void formula6_740() throws Exception {

        // FORMULA_17 without the month weighting.
        try {

            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            // Example: 21000 euro over 0.7 workers give 21000 / 700 = 30.
            valoreCalcolato = CalcoliUtili.getValoreAggiunto(calcolo.getPosizione()) / (numeroAddetti.calcola(numeroAddetti.FORMULA_17, calcolo.getPosizione()) * 1000);


            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }

            //raccoglie info sull'indice in analisi
            if (valoreCalcolato < 0) {
                segno = 1;
            }

            //controlla se l'indice è coerente (valore compreso nell'intervallo min, max)
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = 1;
            }

        } catch (ArithmeticException ae) {
            //imposto i flag caso di errore
            valoreCalcolato = 0.0;
            calcolabile = 1;
            coerente = 1;
        }
    }

    /**
     * Valore aggiunto su addetti
     * @throws java.lang.Exception
     */
    private void formula6_760() throws Exception {

        // Counterpart of formula6_740 using the weighted FORMULA_18 count.
        try {

            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            valoreCalcolato = CalcoliUtili.getValoreAggiunto(calcolo.getPosizione()) /
                    (numeroAddetti.calcola(numeroAddetti.FORMULA_18, calcolo.getPosizione(), calcolo.getPonderazioneMesi()) * 1000);


            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }

            //raccoglie info sull'indice in analisi
            if (valoreCalcolato < 0) {
                segno = 1;
            }

            //controlla se l'indice è coerente (valore compreso nell'intervallo min, max)
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = 1;
            }

        } catch (ArithmeticException ae) {
            //imposto i flag caso di errore
            valoreCalcolato = 0.0;
            calcolabile = 1;
            coerente = 1;
        }
    }

    /**
     * Valore aggiunto 2005 su addetti
     * @throws java.lang.Exception
     */
    private void formula1F_740() throws Exception {

        // Uses the 2005 value added with the unweighted FORMULA_1 count; the 1000 is applied to
        // the numerator first.
        try {

            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());

            // Example: 50000 euro give 50 after the first division; over 2.5 workers that is 20.
            valoreCalcolato = (CalcoliUtili.getValoreAggiunto2005(calcolo.getPosizione()) / 1000) / (numeroAddetti.calcola(numeroAddetti.FORMULA_1, calcolo.getPosizione()));

            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }

            //raccoglie info sull'indice in analisi
            if (valoreCalcolato < 0) {
                segno = 1;
            }

            //controlla se l'indice è coerente (valore compreso nell'intervallo min, max)
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = 1;
            }

        } catch (ArithmeticException ae) {
            //imposto i flag caso di errore
            valoreCalcolato = 0.0;
            calcolabile = 1;
            coerente = 1;
        }
    }

    /**
     * Valore aggiunto 2005 su addetti
     * @throws java.lang.Exception
     */
    private void formula1F_760() throws Exception {

        // Weighted FORMULA_6 count over the 2005 value added.
        try {

            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());

            valoreCalcolato = (CalcoliUtili.getValoreAggiunto2005(calcolo.getPosizione()) / 1000) / (numeroAddetti.calcola(numeroAddetti.FORMULA_6, calcolo.getPosizione(), calcolo.getPonderazioneMesi()));

            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }

            //raccoglie info sull'indice in analisi
            if (valoreCalcolato < 0) {
                segno = 1;
            }

            //controlla se l'indice è coerente (valore compreso nell'intervallo min, max)
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = 1;
            }

        } catch (ArithmeticException ae) {
            //imposto i flag caso di errore
            valoreCalcolato = 0.0;
            calcolabile = 1;
            coerente = 1;
        }
    }

    /**
     * Valore aggiunto 2005 su addetti
     * @throws java.lang.Exception
     */
    private void formula1G_740() throws Exception {

        // FORMULA_3 without the month weighting over the 2005 value added. formula1H_740 does the
        // same with getValoreAggiunto in place of the 2005 figure.
        try {
            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());

            valoreCalcolato = (CalcoliUtili.getValoreAggiunto2005(calcolo.getPosizione()) / 1000) / (numeroAddetti.calcola(numeroAddetti.FORMULA_3, calcolo.getPosizione()));

            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }

            //raccoglie info sull'indice in analisi
            if (valoreCalcolato < 0) {
                segno = 1;
            }

            //controlla se l'indice è coerente (valore compreso nell'intervallo min, max)
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = 1;
            }

        } catch (ArithmeticException ae) {
            //imposto i flag caso di errore
            valoreCalcolato = 0.0;
            calcolabile = 1;
            coerente = 1;
        }
    }

    /**
     * Valore aggiunto 2005 su addetti
     * @throws java.lang.Exception
     */
    private void formula1G_760() throws Exception {

        // Weighted FORMULA_8 count, paired with formula1G_740.
        try {
            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());

            valoreCalcolato = (CalcoliUtili.getValoreAggiunto2005(calcolo.getPosizione()) / 1000) / (numeroAddetti.calcola(numeroAddetti.FORMULA_8, calcolo.getPosizione(), calcolo.getPonderazioneMesi()));

            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }

            //raccoglie info sull'indice in analisi
            if (valoreCalcolato < 0) {
                segno = 1;
            }

            //controlla se l'indice è coerente (valore compreso nell'intervallo min, max)
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = 1;
            }

        } catch (ArithmeticException ae) {
            //imposto i flag caso di errore
            valoreCalcolato = 0.0;
            calcolabile = 1;
            coerente = 1;
        }
    }

    /**
     * Valore aggiunto su addetti
     * @throws java.lang.Exception
     */
    private void formula1H_740() throws Exception {

        // getValoreAggiunto over the unweighted FORMULA_3 count, the numerator being divided by
        // 1000 first.
        try {

            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            valoreCalcolato = (CalcoliUtili.getValoreAggiunto(calcolo.getPosizione()) / 1000) / (numeroAddetti.calcola(numeroAddetti.FORMULA_3, calcolo.getPosizione()));

            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }

            //raccoglie info sull'indice in analisi
            if (valoreCalcolato < 0) {
                segno = 1;
            }

            //controlla se l'indice è coerente (valore compreso nell'intervallo min, max)
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = 1;
            }

        } catch (ArithmeticException ae) {
            //imposto i flag caso di errore
            valoreCalcolato = 0.0;
            calcolabile = 1;
            coerente = 1;
        }
    }

    /**
     * Valore aggiunto su addetti
     * @throws java.lang.Exception
     */
    private void formula1H_760() throws Exception {

        // Weighted FORMULA_8 count over getValoreAggiunto; paired with formula1H_740.
        try {

            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            valoreCalcolato = (CalcoliUtili.getValoreAggiunto(calcolo.getPosizione()) / 1000) / (numeroAddetti.calcola(numeroAddetti.FORMULA_8, calcolo.getPosizione(), calcolo.getPonderazioneMesi()));

            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }

            //raccoglie info sull'indice in analisi
            if (valoreCalcolato < 0) {
                segno = 1;
            }

            //controlla se l'indice è coerente (valore compreso nell'intervallo min, max)
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = 1;
            }

        } catch (ArithmeticException ae) {
            //imposto i flag caso di errore
            valoreCalcolato = 0.0;
            calcolabile = 1;
            coerente = 1;
        }
    }

    /**
     * Valore aggiunto 2005 su addetti
     * @throws java.lang.Exception
     */
    private void formula1I_740() throws Exception {

        // 2005 value added over the unweighted FORMULA_2 count.
        try {

            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());

            valoreCalcolato = (CalcoliUtili.getValoreAggiunto2005(calcolo.getPosizione()) / 1000) / (numeroAddetti.calcola(numeroAddetti.FORMULA_2, calcolo.getPosizione()));

            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }

            //raccoglie info sull'indice in analisi
            if (valoreCalcolato < 0) {
                segno = 1;
            }

            //controlla se l'indice è coerente (valore compreso nell'intervallo min, max)
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = 1;
            }

        } catch (ArithmeticException ae) {
            //imposto i flag caso di errore
            valoreCalcolato = 0.0;
            calcolabile = 1;
            coerente = 1;
        }
    }

    /**
     * Valore aggiunto 2005 su addetti
     * @throws java.lang.Exception
     */
    private void formula1I_760() throws Exception {

        // 2005 value added over the weighted FORMULA_7 count, the count paired with FORMULA_2 in
        // formula15.
        try {

            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());

            valoreCalcolato = (CalcoliUtili.getValoreAggiunto2005(calcolo.getPosizione()) / 1000) / (numeroAddetti.calcola(numeroAddetti.FORMULA_7, calcolo.getPosizione(), calcolo.getPonderazioneMesi()));

            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }

            //raccoglie info sull'indice in analisi
            if (valoreCalcolato < 0) {
                segno = 1;
            }

            //controlla se l'indice è coerente (valore compreso nell'intervallo min, max)
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = 1;
            }

        } catch (ArithmeticException ae) {
            //imposto i flag caso di errore
            valoreCalcolato = 0.0;
            calcolabile = 1;
            coerente = 1;
        }
    }

    /**
     * (Valore aggiunto 2005 + aggi) su addetti
     * @throws java.lang.Exception
     */
    private void formula1M_740() throws Exception {

        // When getValoriCampiSenzaAggi returns null, campi falls back to the position, so calcola
        // never receives a null from the first getter.
        try {

            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());

            Hashtable campi = calcolo.getValoriCampiSenzaAggi();

            if (calcolo.getValoriCampiSenzaAggi() == null) {
                campi = calcolo.getPosizione();
            }

            // The numerator is getValoreAggiunto2005 plus getRicaviAggi and does not depend on
            // campi. Only the worker count (FORMULA_3, without month weighting) reads the chosen
            // table.
            valoreCalcolato = (CalcoliUtili.getValoreAggiunto2005(calcolo.getPosizione()) + CalcoliUtili.getRicaviAggi(calcolo.getPosizione())) / (numeroAddetti.calcola(numeroAddetti.FORMULA_3, campi)*1000);

            // The ratio just computed, for example: a value added of 40000 plus aggi of 5000 over
            // a count of 1.5 gives 45000 / 1500 = 30.
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }

            //raccoglie info sull'indice in analisi
            if (valoreCalcolato < 0) {
                segno = 1;
            }

            //controlla se l'indice è coerente (valore compreso nell'intervallo min, max)
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = 1;
            }

        } catch (ArithmeticException ae) {
            //imposto i flag caso di errore
            valoreCalcolato = 0.0;
            calcolabile = 1;
            coerente = 1;
        }
    }

    /**
     * (Valore aggiunto 2005 + aggi) su addetti
     * @throws java.lang.Exception
     */
    private void formula1M_760() throws Exception {

        // Same fallback from the values without aggi to the position as formula1M_740, with
        // FORMULA_8 and the month weighting.
        try {

            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());

            Hashtable campi = calcolo.getValoriCampiSenzaAggi();

            if (calcolo.getValoriCampiSenzaAggi() == null) {
                campi = calcolo.getPosizione();
            }

            // Example: 28000 + 2000 = 30000 over a count of 1 gives 30. The numerator still reads
            // the position whichever table campi holds.
            valoreCalcolato = (CalcoliUtili.getValoreAggiunto2005(calcolo.getPosizione()) + CalcoliUtili.getRicaviAggi(calcolo.getPosizione())) / (numeroAddetti.calcola(numeroAddetti.FORMULA_8, campi, calcolo.getPonderazioneMesi()) * 1000);

            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }

            //raccoglie info sull'indice in analisi
            if (valoreCalcolato < 0) {
                segno = 1;
            }

            //controlla se l'indice è coerente (valore compreso nell'intervallo min, max)
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = 1;
            }

        } catch (ArithmeticException ae) {
            //imposto i flag caso di errore
            valoreCalcolato = 0.0;
            calcolabile = 1;
            coerente = 1;
        }
    }

    /**
     * Valore aggiunto edilizia su addetti
     * @throws java.lang.Exception
     */
    private void formula1N_740() throws Exception {

        // Building revenue at or below zero stops the index before any division. The explicit
        // throw takes the error path even when the count is valid.
        try {
            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());

            if (CalcoliUtili.getRicaviEdilizia(calcolo.getPosizione()) <= 0.0) {
                throw new ArithmeticException();
            }

            // par is getCvProd plus getEsistenzeUltraArt93 minus getRimanenzeUltraArt93, for
            // example 20000 + 3000 - 5000 = 18000.
            double par = (CalcoliUtili.getCvProd(calcolo.getPosizione()) + CalcoliUtili.getEsistenzeUltraArt93(calcolo.getPosizione()))
                    - (CalcoliUtili.getRimanenzeUltraArt93(calcolo.getPosizione()));

            // Example: building revenue 60000 minus par 18000 minus service purchases 12000 leaves
            // 30000. Over an unweighted FORMULA_1 count of 2, the index is 30000 / 2000 = 15.
            valoreCalcolato = (CalcoliUtili.getRicaviEdilizia(calcolo.getPosizione()) - par - CalcoliUtili.getSpeseAcquistiServizi(calcolo.getPosizione())) / (numeroAddetti.calcola(numeroAddetti.FORMULA_1, calcolo.getPosizione()) * 1000);

            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }

            //raccoglie info sull'indice in analisi
            if (valoreCalcolato < 0) {
                segno = 1;
            }

            //controlla se l'indice è coerente (valore compreso nell'intervallo min, max)
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = 1;
            }

        } catch (ArithmeticException ae) {
            //imposto i flag caso di errore
            valoreCalcolato = 0.0;
            calcolabile = 1;
            coerente = 1;
        }
    }

    /**
     * Valore aggiunto edilizia su addetti
     * @throws java.lang.Exception
     */
    private void formula1N_760() throws Exception {

        // Same revenue guard and numerator as formula1N_740; the count is the weighted FORMULA_6.
        try {
            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());

            if (CalcoliUtili.getRicaviEdilizia(calcolo.getPosizione()) <= 0.0) {
                throw new ArithmeticException();
            }

            double par = (CalcoliUtili.getCvProd(calcolo.getPosizione()) + CalcoliUtili.getEsistenzeUltraArt93(calcolo.getPosizione()))
                    - (CalcoliUtili.getRimanenzeUltraArt93(calcolo.getPosizione()));

            valoreCalcolato = (CalcoliUtili.getRicaviEdilizia(calcolo.getPosizione()) - par - CalcoliUtili.getSpeseAcquistiServizi(calcolo.getPosizione())) / (numeroAddetti.calcola(numeroAddetti.FORMULA_6, calcolo.getPosizione(), calcolo.getPonderazioneMesi()) * 1000);

            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }

            //raccoglie info sull'indice in analisi
            if (valoreCalcolato < 0) {
                segno = 1;
            }

            //controlla se l'indice è coerente (valore compreso nell'intervallo min, max)
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = 1;
            }

        } catch (ArithmeticException ae) {
            //imposto i flag caso di errore
            valoreCalcolato = 0.0;
            calcolabile = 1;
            coerente = 1;
        }
    }

    /**
     * Value added per worker from revenue minus the cost of goods floored at 0, production-service
     * cost and service purchases, over the FORMULA_3 count without the month weighting. The flags
     * follow the same finite, sign and inclusive range rules as the other formulas.
     */
    private void formula1P_740() throws Exception {

        try {
            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            // A negative getCv counts as 0 here, so it can never raise the numerator. With cv -500
            // and production services 1000, par is 1000.
            double par = max(CalcoliUtili.getCv(calcolo.getPosizione()), 0) + CalcoliUtili.getCostoProduzioneServizi(calcolo.getPosizione());
            
            // Example: revenue 100000 minus par 41000 minus service purchases 19000 leaves 40000;
            // over 2 workers that is 20.
            valoreCalcolato = (CalcoliUtili.getRicavi(calcolo.getPosizione()) -
                    par -
                    CalcoliUtili.getSpeseAcquistiServizi(calcolo.getPosizione())) /
                    ((numeroAddetti.calcola(numeroAddetti.FORMULA_3,calcolo.getPosizione()))*1000);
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
     * Same numerator as formula1P_740; the count is the weighted FORMULA_8.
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
     * Counts workers from fields instead of NumeroAddetti. The sum is a base of one weighted unit,
     * plus A00101 to A00801 summed and divided by 312, plus A00901 times the weighting, plus
     * A01102 to A01402 divided by 100.
     */
    private void formula1Q_740() throws Exception {

        try {
            double pond = calcolo.getPonderazioneMesi();
            NumeroAddetti.getInstance(pond);

            // D01401 is added to the 2007 value added before the division.
            double numeratore = CalcoliUtili.getValoreAggiunto2007(calcolo.getPosizione()) + getDoubleValue("D01401");
            // Example with pond 1: A00101 = 624 and every other field 0 give 1 + 624 / 312 = 3
            // workers.
            double denominatore = 1 * pond + (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401") + getDoubleValue("A00501") + getDoubleValue("A00601") + getDoubleValue("A00701") + getDoubleValue("A00801")) / 312 + getDoubleValue("A00901") * pond + (getDoubleValue("A01102") + getDoubleValue("A01202") + getDoubleValue("A01302") + getDoubleValue("A01402")) / 100;
            // The count never falls below the month weighting. Since the sum already starts with 1
            // * pond, this only changes it when other fields are negative.
            if (denominatore < pond) {
                denominatore = pond;
            }

            // With the count of 3 above and a numerator of 90000, the index is 90000 / 3000 = 30.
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
     * Same numerator as formula1Q_740, but the count comes from the weighted FORMULA_6 and is then
     * floored at pond.
     */
    private void formula1Q_760() throws Exception {
        
        try {
            double pond = calcolo.getPonderazioneMesi();
            
            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(pond);

            double numeratore = CalcoliUtili.getValoreAggiunto2007(calcolo.getPosizione()) + getDoubleValue("D01401");
            
            double denominatore = numeroAddetti.calcola(numeroAddetti.FORMULA_6,calcolo.getPosizione(),calcolo.getPonderazioneMesi());
            
            // Example: a count of 0.4 with pond 0.75 becomes 0.75, so 30000 euro give 30000 / 750
            // = 40.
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
     * Same quantity as formula1P_740, written as one chain of subtractions. It is revenue minus
     * max(getCv, 0), production services and service purchases, over the unweighted FORMULA_3
     * count.
     */
    private void formula1R_740() throws Exception {

        try {
            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            double par = CalcoliUtili.getRicavi(calcolo.getPosizione()) -
                    max(CalcoliUtili.getCv(calcolo.getPosizione()), 0) -
                    CalcoliUtili.getCostoProduzioneServizi(calcolo.getPosizione()) -
                    CalcoliUtili.getSpeseAcquistiServizi(calcolo.getPosizione());
            // Example: 66000 euro of par over 2.2 workers give 66000 / 2200 = 30.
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
     * As formula1R_740, with the weighted FORMULA_8 count.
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
     * Value added per worker using the conditional cost of goods, getCvProdCond, and the
     * FORMULA_25 count without the month weighting.
     */
    private void formula1T_740() throws Exception {

        try {
            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            double par;
            // Study td17u, compared ignoring case, also subtracts getAltriCostiServizi. Every
            // other code leaves those costs in the numerator, so the same data gives a higher
            // index.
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
            // Example: par 35000 over 1.75 workers gives 35000 / 1750 = 20.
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
     * As formula1T_740, including the td17u case, with the weighted FORMULA_26 count.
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
     * Builds the count from fields. It adds A00101 to A00401 divided by 312, then (1 + A00501 +
     * A00702 to A01002 divided by 100) times getPonderazione() / 365.0.
     */
    private void formula1U_740() throws Exception {

        try {
            // Example: getPonderazione() 365 makes the weight 1.0. With A00101 = 312 and nothing
            // else, the count is 312 / 312 + 1 * 1.0 = 2 workers.
            double numAdd = (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401")) / 312 + (1 + getDoubleValue("A00501") + (getDoubleValue("A00702") + getDoubleValue("A00802") + getDoubleValue("A00902") + getDoubleValue("A01002")) / 100) * (calcolo.getPonderazione() / 365.0);
            // The floor is getPonderazione() / 365.0, not getPonderazioneMesi(); a value of 182.5
            // gives a floor of 0.5.
            if (numAdd < calcolo.getPonderazione() / 365.0) {
                numAdd = calcolo.getPonderazione() / 365.0;
            }
            // Example: 60000 euro over 2 workers give 60000 / 2000 = 30.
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
     * Same shape as formula1U_740 without the leading 1 in the weighted bracket. It takes A00802
     * to A01202 as percentages and adds A01301 inside the weighted term.
     */
    private void formula1U_760() throws Exception {

        try {
            double numAdd = (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401")) / 312 +
                    (getDoubleValue("A00501") + (getDoubleValue("A00802") + getDoubleValue("A00902") + getDoubleValue("A01002") + getDoubleValue("A01102") + getDoubleValue("A01202")) / 100 + getDoubleValue("A01301")) * (calcolo.getPonderazione() / 365.0);
            // With every field at zero the count starts at 0 and is raised to getPonderazione() /
            // 365.0, so the division stays finite while that weight is positive.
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
     * The numerator uses getCvCond and subtracts production services, service purchases and other
     * service costs. The count is FORMULA_3 with the month weighting.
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
            // Example: par 50000 over 2.5 workers give 50000 / 2500 = 20.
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
     * Differs from formula1X_740 in the cost of goods: it uses max(getCv, 0) instead of getCvCond.
     * The count is the weighted FORMULA_8.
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
 * Value added per worker with a numerator of revenue minus getCvProdCond, other service costs and
 * service purchases. Only the worker-count formula depends on the study code, chosen by the nested
 * tests below.
 */
private void formula15_740() throws Exception{

    
    try {
        double par = CalcoliUtili.getRicavi(calcolo.getPosizione()) - CalcoliUtili.getCvProdCond(calcolo.getPosizione()) - CalcoliUtili.getAltriCostiServizi(calcolo.getPosizione()) - CalcoliUtili.getSpeseAcquistiServizi(calcolo.getPosizione());
        NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
        // n starts at 1, but every branch of the chain below assigns it, so the starting value
        // never reaches the division.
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
            // The first group of codes, compared ignoring case, uses FORMULA_3 with the month
            // weighting.
            n = numeroAddetti.calcola(numeroAddetti.FORMULA_3,calcolo.getPosizione(),calcolo.getPonderazioneMesi());           
        }else{
            if(calcolo.getCodiceStudio().equalsIgnoreCase("td30u")){
                n = numeroAddetti.calcola(numeroAddetti.FORMULA_61,calcolo.getPosizione(),calcolo.getPonderazioneMesi());
            }else{
                // The tests run in order and stop at the first match. td31u and tg52u both end up
                // on FORMULA_2, through separate branches.
                if(calcolo.getCodiceStudio().equalsIgnoreCase("td11u") ||
                   calcolo.getCodiceStudio().equalsIgnoreCase("td05u") ||
                   calcolo.getCodiceStudio().equalsIgnoreCase("td15u") ||
                   calcolo.getCodiceStudio().equalsIgnoreCase("td23u"))
                {
                    n = numeroAddetti.calcola(numeroAddetti.FORMULA_52,calcolo.getPosizione(),calcolo.getPonderazioneMesi());
                }
                else{
                    if(calcolo.getCodiceStudio().equalsIgnoreCase("td31u")){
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
                                            // Any code not listed above, for example tg99u, falls
                                            // through to FORMULA_51.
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
        // Example: par 70000 and n 2.5 give 70000 / 2500 = 28.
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

    /*
 * Indice di valore aggiunto per addetto
 */


    private void formula15_760() throws Exception {
        // Mirrors formula15_740, using the _760 count for each group: FORMULA_62, 53, 7, 9, 66, 31
        // and 6, with FORMULA_50 as the default. No branch matches the codes that formula15_740
        // sends to FORMULA_3, so here those codes reach FORMULA_50.
        try {
            double par = CalcoliUtili.getRicavi(calcolo.getPosizione()) - CalcoliUtili.getCvProdCond(calcolo.getPosizione()) - CalcoliUtili.getAltriCostiServizi(calcolo.getPosizione())
                    - CalcoliUtili.getSpeseAcquistiServizi(calcolo.getPosizione());
            NumeroAddetti nadd = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());

            // The else-if chain below assigns n in every case, so this 1 is always replaced.
            double n = 1;

            //studi sulla formula_62
            if (calcolo.getCodiceStudio().equalsIgnoreCase("td30u"))
                n = nadd.calcola(nadd.FORMULA_62, calcolo.getPosizione(), calcolo.getPonderazioneMesi());

                //studi sulle formula_53
            else if (calcolo.getCodiceStudio().equalsIgnoreCase("td11u") || calcolo.getCodiceStudio().equalsIgnoreCase("td05u") || calcolo.getCodiceStudio().equalsIgnoreCase("td15u") || calcolo.getCodiceStudio().equalsIgnoreCase("td23u"))
                n = nadd.calcola(nadd.FORMULA_53, calcolo.getPosizione(), calcolo.getPonderazioneMesi());

                //studi sulle formula_7
            else if (calcolo.getCodiceStudio().equalsIgnoreCase("td31u"))
                n = nadd.calcola(nadd.FORMULA_7, calcolo.getPosizione(), calcolo.getPonderazioneMesi());
            else if (calcolo.getCodiceStudio().equalsIgnoreCase("tg73b") || calcolo.getCodiceStudio().equalsIgnoreCase("sg99u"))
                n = nadd.calcola(nadd.FORMULA_9, calcolo.getPosizione(), calcolo.getPonderazioneMesi());
            else if (calcolo.getCodiceStudio().equalsIgnoreCase("tg52u"))
                n = nadd.calcola(nadd.FORMULA_7, calcolo.getPosizione(), calcolo.getPonderazioneMesi());
            else if (calcolo.getCodiceStudio().equalsIgnoreCase("tg87u") || calcolo.getCodiceStudio().equalsIgnoreCase("tg53u"))
                n = nadd.calcola(nadd.FORMULA_66, calcolo.getPosizione(), calcolo.getPonderazioneMesi());
                //studio sulla formula_31
            else if (calcolo.getCodiceStudio().equalsIgnoreCase("tg73a"))
                n = nadd.calcola(nadd.FORMULA_31, calcolo.getPosizione(), calcolo.getPonderazioneMesi());
                //studi sulla formula_6
            else if (calcolo.getCodiceStudio().equalsIgnoreCase("tg77u") || calcolo.getCodiceStudio().equalsIgnoreCase("tg79u")
                    || calcolo.getCodiceStudio().equalsIgnoreCase("tg81u") || calcolo.getCodiceStudio().equalsIgnoreCase("tg89u"))
                n = nadd.calcola(nadd.FORMULA_6, calcolo.getPosizione(), calcolo.getPonderazioneMesi());
                //studi sulla formula_50
            else n = nadd.calcola(nadd.FORMULA_50, calcolo.getPosizione(), calcolo.getPonderazioneMesi());

            // Example: par 45000 and n 1.5 give 45000 / 1500 = 30.
            valoreCalcolato = par / (n * 1000);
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
     * formula 16_740 e formula 16_760
     *
     * @exception Exception
     */
    private void formula16_740() throws Exception {
        // Either builds a merged copy of the position or uses the position directly. The numerator
        // and the FORMULA_3 count then both read that same table.
        try {
            NumeroAddetti nadd = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());

            double numadd, ricavi, cv, ricaviAggi, cvAggi, finali;

            //Verifico se ci sono i valori sterilizzati
            if (calcolo.getValoriCampiSenzaAggi() != null) {

                //Definisco la lista di valori sterilizzati
                Hashtable posSenzaAggi = new Hashtable(calcolo.getPosizione().size());
                // Every key of the position is copied once. A key also present in the values
                // without aggi takes that value instead. Keys found only in the values without
                // aggi are not added, so the copy has exactly the position's keys.
                for (Enumeration en = calcolo.getPosizione().keys(); en.hasMoreElements(); ) {
                    String key = (String) en.nextElement();
                    if (calcolo.getValoriCampiSenzaAggi().containsKey(key))
                        posSenzaAggi.put(key, calcolo.getValoriCampiSenzaAggi().get(key));
                    else
                        posSenzaAggi.put(key, calcolo.getPosizione().get(key));
                }

                //nel caso in cui esistano le sterilizzazioni... calcolo il numero di addetti rettificati
                numadd = nadd.calcola(nadd.FORMULA_3, posSenzaAggi, calcolo.getPonderazioneMesi());

                ricavi = CalcoliUtili.getRicavi(posSenzaAggi);
                cv = CalcoliUtili.getCvCond(posSenzaAggi);
                ricaviAggi = CalcoliUtili.getRicaviAggi(posSenzaAggi);
                // The aggi cost of goods is floored at zero: purchases 2000 plus opening 500 minus
                // closing 3000 gives -500, which becomes 0.
                cvAggi = max(CalcoliUtili.getAcquistiAggi(posSenzaAggi) + CalcoliUtili.getEsistenzeAggi(posSenzaAggi) - CalcoliUtili.getRimanenzeAggi(posSenzaAggi), 0d);
                finali = CalcoliUtili.getSpeseAcquistiServizi(posSenzaAggi) + CalcoliUtili.getCostoProduzioneServizi(posSenzaAggi) + CalcoliUtili.getAltriCostiServizi(posSenzaAggi);
            } else {
                // Without values without aggi, the same quantities come from the position itself.
                // The count is still FORMULA_3 with the weighting.
                numadd = nadd.calcola(nadd.FORMULA_3, calcolo.getPosizione(), calcolo.getPonderazioneMesi());

                ricavi = CalcoliUtili.getRicavi(calcolo.getPosizione());
                cv = CalcoliUtili.getCvCond(calcolo.getPosizione());
                ricaviAggi = CalcoliUtili.getRicaviAggi(calcolo.getPosizione());
                cvAggi = max(CalcoliUtili.getAcquistiAggi(calcolo.getPosizione()) + CalcoliUtili.getEsistenzeAggi(calcolo.getPosizione()) - CalcoliUtili.getRimanenzeAggi(calcolo.getPosizione()), 0d);
                finali = CalcoliUtili.getSpeseAcquistiServizi(calcolo.getPosizione()) + CalcoliUtili.getCostoProduzioneServizi(calcolo.getPosizione()) + CalcoliUtili.getAltriCostiServizi(calcolo.getPosizione());
            }

            // ricaviAggi is added, while cvAggi and finali are subtracted. For example, (100000 -
            // 40000 + 5000 - 3000 - 12000) / (2 * 1000) = 50000 / 2000 = 25.
            valoreCalcolato = (ricavi - cv + ricaviAggi - cvAggi - finali) / (numadd * 1000);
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

    private void formula16_760() throws Exception {
        // Same merge and numerator as formula16_740; only the count changes to FORMULA_8.
        try {
            NumeroAddetti nadd = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());

            double numadd, ricavi, cv, ricaviAggi, cvAggi, finali;

            //Verifico se ci sono i valori sterilizzati

            if (calcolo.getValoriCampiSenzaAggi() != null) {

                //Definisco la lista di valori sterilizzati
                Hashtable posSenzaAggi = new Hashtable(calcolo.getPosizione().size());
                for (Enumeration en = calcolo.getPosizione().keys(); en.hasMoreElements(); ) {
                    String key = (String) en.nextElement();
                    if (calcolo.getValoriCampiSenzaAggi().containsKey(key))
                        posSenzaAggi.put(key, calcolo.getValoriCampiSenzaAggi().get(key));
                    else
                        posSenzaAggi.put(key, calcolo.getPosizione().get(key));
                }

                //nel caso in cui esistano le sterilizzazioni... calcolo il numero di addetti rettificati
                numadd = nadd.calcola(nadd.FORMULA_8, posSenzaAggi, calcolo.getPonderazioneMesi());

                ricavi = CalcoliUtili.getRicavi(posSenzaAggi);
                cv = CalcoliUtili.getCvCond(posSenzaAggi);
                ricaviAggi = CalcoliUtili.getRicaviAggi(posSenzaAggi);
                cvAggi = max(CalcoliUtili.getAcquistiAggi(posSenzaAggi) + CalcoliUtili.getEsistenzeAggi(posSenzaAggi) - CalcoliUtili.getRimanenzeAggi(posSenzaAggi), 0d);
                finali = CalcoliUtili.getSpeseAcquistiServizi(posSenzaAggi) + CalcoliUtili.getCostoProduzioneServizi(posSenzaAggi) + CalcoliUtili.getAltriCostiServizi(posSenzaAggi);
            } else {
                numadd = nadd.calcola(nadd.FORMULA_8, calcolo.getPosizione(), calcolo.getPonderazioneMesi());

                ricavi = CalcoliUtili.getRicavi(calcolo.getPosizione());
                cv = CalcoliUtili.getCvCond(calcolo.getPosizione());
                ricaviAggi = CalcoliUtili.getRicaviAggi(calcolo.getPosizione());
                cvAggi = max(CalcoliUtili.getAcquistiAggi(calcolo.getPosizione()) + CalcoliUtili.getEsistenzeAggi(calcolo.getPosizione()) - CalcoliUtili.getRimanenzeAggi(calcolo.getPosizione()), 0d);
                finali = CalcoliUtili.getSpeseAcquistiServizi(calcolo.getPosizione()) + CalcoliUtili.getCostoProduzioneServizi(calcolo.getPosizione()) + CalcoliUtili.getAltriCostiServizi(calcolo.getPosizione());
            }

            // Example: (80000 - 30000 + 0 - 0 - 20000) / (1.5 * 1000) = 30000 / 1500 = 20.
            valoreCalcolato = (ricavi - cv + ricaviAggi - cvAggi - finali) / (numadd * 1000);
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
     * Value added built from its parts. It starts from getRicaviArt85ab plus getAltriProventi
     * minus getAltriProventi85F, adds inventory and finished-product changes, and subtracts
     * floored costs, service purchases and other services. The count is the weighted FORMULA_5.
     */
    private void formula17_740() throws Exception {
        try {
            double ricavi = CalcoliUtili.getRicaviArt85ab(calcolo.getPosizione()) +
                    CalcoliUtili.getAltriProventi(calcolo.getPosizione()) -
                    CalcoliUtili.getAltriProventi85F(calcolo.getPosizione());

            // Closing minus opening inventories, from getRimanenzeUltra and getEsistenzeUltra; a
            // rise in inventories adds to the numerator.
            double variazioneRimanenze = CalcoliUtili.getRimanenzeUltra(calcolo.getPosizione()) - CalcoliUtili.getEsistenzeUltra(calcolo.getPosizione());

            // D06401 minus D06301, added to the numerator. The same two fields are removed from
            // the inventories inside costi below.
            double variazioneProdFin = calcolo.getDoubleValue("D06401") - calcolo.getDoubleValue("D06301");

            // Example: opening 10000 including D06301 2000, closing 6000 including D06401 3000,
            // purchases 20000 and production services 1000 give 8000 - 3000 + 20000 + 1000 =
            // 26000. A negative total becomes 0.
            double costi = Math.max(
                    CalcoliUtili.getEsistenzeNonUltra(calcolo.getPosizione()) -
                            calcolo.getDoubleValue("D06301") -
                            (CalcoliUtili.getRimanenzeNonUltra(calcolo.getPosizione()) - calcolo.getDoubleValue("D06401")) +
                            CalcoliUtili.getAcquisti(calcolo.getPosizione()) +
                            CalcoliUtili.getCostoProduzioneServizi(calcolo.getPosizione())
                    , 0d);

            double spese = CalcoliUtili.getSpeseAcquistiServizi(calcolo.getPosizione());
            double altri = CalcoliUtili.getAltriCostiServizi(calcolo.getPosizione());

            NumeroAddetti nadd = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            double numAdd = nadd.calcola(nadd.FORMULA_5, calcolo.getPosizione(), calcolo.getPonderazioneMesi());

            // Example: ricavi 90000, both variations 1000, costi 26000, spese 10000 and altri 6000
            // give 50000; over 2 workers that is 25.
            valoreCalcolato = (ricavi + variazioneRimanenze + variazioneProdFin - costi - spese - altri) / (numAdd * 1000);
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
     * Same numerator as formula17_740, with the weighted FORMULA_10 count.
     */
    private void formula17_760() throws Exception {
        try {
            double ricavi = CalcoliUtili.getRicaviArt85ab(calcolo.getPosizione()) +
                    CalcoliUtili.getAltriProventi(calcolo.getPosizione()) -
                    CalcoliUtili.getAltriProventi85F(calcolo.getPosizione());

            double variazioneRimanenze = CalcoliUtili.getRimanenzeUltra(calcolo.getPosizione()) - CalcoliUtili.getEsistenzeUltra(calcolo.getPosizione());

            double variazioneProdFin = calcolo.getDoubleValue("D06401") - calcolo.getDoubleValue("D06301");

            double costi = Math.max(
                    CalcoliUtili.getEsistenzeNonUltra(calcolo.getPosizione()) -
                            calcolo.getDoubleValue("D06301") -
                            (CalcoliUtili.getRimanenzeNonUltra(calcolo.getPosizione()) - calcolo.getDoubleValue("D06401")) +
                            CalcoliUtili.getAcquisti(calcolo.getPosizione()) +
                            CalcoliUtili.getCostoProduzioneServizi(calcolo.getPosizione())
                    , 0d);

            double spese = CalcoliUtili.getSpeseAcquistiServizi(calcolo.getPosizione());
            double altri = CalcoliUtili.getAltriCostiServizi(calcolo.getPosizione());

            NumeroAddetti nadd = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            double numAdd = nadd.calcola(nadd.FORMULA_10, calcolo.getPosizione(), calcolo.getPonderazioneMesi());

            valoreCalcolato = (ricavi + variazioneRimanenze + variazioneProdFin - costi - spese - altri) / (numAdd * 1000);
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
     * formula 18_740, formula 18_760
     *
     * @exception Exception
     */
    private void formula18_740() throws Exception {
        // Revenue minus max(getCvProd, 0), other service costs, service purchases and the field
        // D40BISNV, over the FORMULA_3 count with the month weighting.
        try {
            double par = CalcoliUtili.getRicavi(calcolo.getPosizione()) -
                    Math.max(CalcoliUtili.getCvProd(calcolo.getPosizione()), 0d) -
                    CalcoliUtili.getAltriCostiServizi(calcolo.getPosizione()) -
                    CalcoliUtili.getSpeseAcquistiServizi(calcolo.getPosizione()) - calcolo.getDoubleValue("D40BISNV");
            NumeroAddetti nadd = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());

            // n starts at 1 and is overwritten on the next line in every case.
            double n = 1;
            n = nadd.calcola(nadd.FORMULA_3, calcolo.getPosizione(), calcolo.getPonderazioneMesi());

            // Example: par 36000 and n 1.2 give 36000 / 1200 = 30.
            valoreCalcolato = par / (n * 1000);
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
     * As formula18_740, with the weighted FORMULA_8 count.
     */
    private void formula18_760() throws Exception {
        try {
            double par = CalcoliUtili.getRicavi(calcolo.getPosizione()) -
                    Math.max(CalcoliUtili.getCvProd(calcolo.getPosizione()), 0d) -
                    CalcoliUtili.getAltriCostiServizi(calcolo.getPosizione()) -
                    CalcoliUtili.getSpeseAcquistiServizi(calcolo.getPosizione()) - calcolo.getDoubleValue("D40BISNV");
            NumeroAddetti nadd = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());

            double n = 1;
            n = nadd.calcola(nadd.FORMULA_8, calcolo.getPosizione(), calcolo.getPonderazioneMesi());

            valoreCalcolato = par / (n * 1000);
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
     * Checks a preliminary revenue figure first. It then computes value added from declared
     * revenue over the FORMULA_1 count, with the weighting argument fixed at 1.
     */
    private void formula19_740() throws Exception {
        try {
            // Ric1 is getRicaviArt85ab plus closing minus opening inventories, and only the guard
            // below uses it. Example: 10000 + 2000 - 15000 = -3000 makes the index not computable
            // before any other figure is read.
            double Ric1 = CalcoliUtili.getRicaviArt85ab(calcolo.getPosizione())
                    + (CalcoliUtili.getRimanenze(calcolo.getPosizione())
                    - CalcoliUtili.getEsistenze(calcolo.getPosizione()));
            if (Ric1 <= 0)
                throw new ArithmeticException();

            double varRim = CalcoliUtili.getRimanenzeUltra(calcolo.getPosizione())
                    - CalcoliUtili.getEsistenzeUltra(calcolo.getPosizione());


            // D08101 and MD02501 add, D08001 and MD02401 subtract; the result enters both the
            // numerator and costi.
            double varRimProdFin = getDoubleValue("D08101")
                    + getDoubleValue("MD02501")
                    - getDoubleValue("D08001")
                    - getDoubleValue("MD02401");

            // Floored at zero: getCvProd 5000 with varRimProdFin -8000 gives max(-3000, 0) = 0.
            double costi = max(CalcoliUtili.getCvProd(calcolo.getPosizione())
                    + varRimProdFin, 0d);

            double ricavi = CalcoliUtili.getRicavoDichiarato(calcolo.getPosizione());

            double numeratore = ricavi
                    + varRim
                    + varRimProdFin
                    - costi
                    - CalcoliUtili.getSpeseAcquistiServizi(calcolo.getPosizione())
                    - CalcoliUtili.getAltriCostiServizi(calcolo.getPosizione());

            NumeroAddetti nadd = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            // The third argument is 1d rather than getPonderazioneMesi(), so this count does not
            // get the month weighting that most other formulas pass.
            double numAdd = nadd.calcola(nadd.FORMULA_1, calcolo.getPosizione(), 1d);

            // Example: a numerator of 48000 over a count of 2 gives 48000 / 2000 = 24.
            valoreCalcolato = numeratore / (numAdd * 1000);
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
     * As formula19_740, with FORMULA_6 and the same fixed weighting argument of 1.
     */
    private void formula19_760() throws Exception {
        try {
            double Ric1 = CalcoliUtili.getRicaviArt85ab(calcolo.getPosizione())
                    + (CalcoliUtili.getRimanenze(calcolo.getPosizione())
                    - CalcoliUtili.getEsistenze(calcolo.getPosizione()));
            if (Ric1 <= 0)
                throw new ArithmeticException();

            double varRim = CalcoliUtili.getRimanenzeUltra(calcolo.getPosizione())
                    - CalcoliUtili.getEsistenzeUltra(calcolo.getPosizione());


            double varRimProdFin = getDoubleValue("D08101")
                    + getDoubleValue("MD02501")
                    - getDoubleValue("D08001")
                    - getDoubleValue("MD02401");

            double costi = max(CalcoliUtili.getCvProd(calcolo.getPosizione())
                    + varRimProdFin, 0d);

            double ricavi = CalcoliUtili.getRicavoDichiarato(calcolo.getPosizione());

            double numeratore = ricavi
                    + varRim
                    + varRimProdFin
                    - costi
                    - CalcoliUtili.getSpeseAcquistiServizi(calcolo.getPosizione())
                    - CalcoliUtili.getAltriCostiServizi(calcolo.getPosizione());

            NumeroAddetti nadd = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            double numAdd = nadd.calcola(nadd.FORMULA_6, calcolo.getPosizione(), 1d);

            valoreCalcolato = numeratore / (numAdd * 1000);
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
     * 2007 value added over the weighted FORMULA_25 count; the TD codes and many UD codes in the
     * table use this pair.
     */
    private void formulaA08_740() throws Exception {
        try {
            double numeratore = CalcoliUtili.getValoreAggiunto2007(calcolo.getPosizione());

            NumeroAddetti nadd = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            double numAdd = nadd.calcola(nadd.FORMULA_25, calcolo.getPosizione(), calcolo.getPonderazioneMesi());

            // Example: 52500 euro and 3.5 workers give 52500 / 3500 = 15.
            valoreCalcolato = numeratore / (numAdd * 1000);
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

    /*
 * Indice di coerenza: valore aggiunto per addetto.
 *
 * <p>Il valore calcolato e' il rapporto tra il valore aggiunto (in euro) e il numero
 * degli addetti moltiplicato per 1000; il risultato e' confrontato con i limiti min e max.
 */

	
	private void formulaA08_760() throws Exception {
	  // Same computation as formulaA08_740, with the weighted FORMULA_26 count.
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
		  
		  valoreCalcolato=numeratore/(numAdd*1000);
		  if(
			 Double.isNaN(valoreCalcolato)
			 || 
			 Double.isInfinite(valoreCalcolato)
		  ) throw new ArithmeticException();
		  
		  // Math.signum returns -1.0 for negative values and -0.0 for -0.0, so this test sets
		  // segno in exactly the cases where valoreCalcolato < 0 would.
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
	 * 2010 value added over a count reduced by suspension days and floored at the month weighting.
	 * When that weighting is zero, coerente is forced to 0 on both paths.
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
		  // FORMULA_120 is called without the month weighting.
		  numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_120,calcolo.getPosizione());
		  
		  // calcola is called a second time, with getGiornateSospensione(22) in place of a formula
		  // constant, and its result is subtracted: 3.0 - 0.5 leaves 2.5.
		  numAdd=numAdd-numeroAddetti.calcola(numeroAddetti.getGiornateSospensione(22),calcolo.getPosizione());
		              
		  // Il numero di addetti non scende sotto la ponderazione dei mesi
		  numAdd=Math.max(calcolo.getPonderazioneMesi(),numAdd);

          // Example: 50000 euro over 2.5 workers give 50000 / 2500 = 20.
          valoreCalcolato=numeratore/(numAdd*1000);
          if(
              Double.isNaN(valoreCalcolato)
              || 
              Double.isInfinite(valoreCalcolato)
          ) throw new ArithmeticException();
          
          if (Math.signum(valoreCalcolato) < 0) segno=1;
          
          if(valoreCalcolato < min || valoreCalcolato > max) coerente=1;
          
          // This runs after the range check, so with a zero month weighting a value outside min
          // and max is still reported as coherent.
          if(calcolo.getPonderazioneMesi()==0) coerente=0;
  	  }

	  catch (ArithmeticException ae) {
		  valoreCalcolato=0;
		  calcolabile=1;
		  // A zero weighting keeps coerente at 0 here too, while calcolabile is still raised. A
		  // count of 0 or less with a weighting of 0 is floored to 0, and the division then lands
		  // in this branch.
		  if(calcolo.getPonderazioneMesi()==0) coerente=0;
		  else coerente=1;
		  
	  }
	}

	

	/**
	 * Same steps as formulaUD39U_760, with FORMULA_119 as the starting count.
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
		  
		  // Subtracts the same getGiornateSospensione(22) amount as the _760 variant.
		  numAdd=numAdd-numeroAddetti.calcola(numeroAddetti.getGiornateSospensione(22),calcolo.getPosizione());
		              
		  // Il numero di addetti non scende sotto la ponderazione dei mesi
		  numAdd=Math.max(calcolo.getPonderazioneMesi(),numAdd);

          // Example: a reduced count of 0.2 with weighting 0.5 was raised to 0.5, so 10000 euro
          // give 10000 / 500 = 20.
          valoreCalcolato=numeratore/(numAdd*1000);
          if(
              Double.isNaN(valoreCalcolato)
              || 
              Double.isInfinite(valoreCalcolato)
          ) throw new ArithmeticException();
          
          if (Math.signum(valoreCalcolato) < 0) segno=1;
          
          if(valoreCalcolato < min || valoreCalcolato > max) coerente=1;
          
          // As in the _760 variant, a zero weighting overrides the range result.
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
	 * 2007 value added over the weighted FORMULA_119 count. The count has no floor, but coerente
	 * gets the zero-weighting override.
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
		  
		              
		  // A count of 0 with a nonzero numerator gives Infinity, which the next test turns into
		  // the error path.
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
          // On the error path calcolabile is always 1; coerente is 0 only when the month weighting
          // is exactly 0.
          if(calcolo.getPonderazioneMesi()==0) coerente=0;
          else coerente=1;
	  }
	}

	

	/**
	 * As formulaUD44U_740, with the weighted FORMULA_120 count.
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
	 * The formula most often named in the table: 2007 value added over the weighted FORMULA_3
	 * count, with no floor and no zero-weighting override.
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
		  // The instance is obtained with the month weighting, and the same weighting is passed
		  // again to calcola.
		  numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_3,calcolo.getPosizione(),calcolo.getPonderazioneMesi());
		  
		              
		  // Example: 36000 euro and 1.2 workers give 36000 / 1200 = 30.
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
	 * Same as formulaA03_740 with the weighted FORMULA_8 count, the same pairing that formula10
	 * and formula1G use.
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
		  
		              
		  // Example: a count of 0 and a value added of 0 give 0 / 0 = NaN, which the next test
		  // sends to the error path.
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
	 * 2007 value added over the weighted FORMULA_61 count; only UD12U maps here.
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
		  
		              
		  // Example: 40000 euro over 1.6 workers give 40000 / 1600 = 25.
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
	 * Weighted FORMULA_62 count. FORMULA_61 and FORMULA_62 are the same pair of counts that
	 * formula15 selects for td30u.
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
	 * 2007 value added over the weighted FORMULA_34 count, raised to the month weighting when
	 * smaller.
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
		  
		  // Inside this branch max(numAdd, pond) is always pond, so the two lines floor the count
		  // at the weighting: 0.3 with pond 0.5 becomes 0.5.
		  if(numAdd<pond)
			numAdd=max(numAdd,pond);
	
		  // Example: 15000 euro over the floored 0.5 give 15000 / 500 = 30.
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
	 * As formulaTG93U_740, with FORMULA_35 and the same floor.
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
	 * Same floor as formulaTG93U_740, applied to the weighted FORMULA_1 count.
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
	
		  // Example: 27000 euro over 0.9 workers give 27000 / 900 = 30.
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
	 * As formulaUD02U_740, with FORMULA_6 and the same floor.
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
	 * 2007 value added over the weighted FORMULA_1 count, without the floor that formulaUD02U_740
	 * adds to the same count.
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
		  
		              
		  // Example: 33000 euro over 1.1 workers give 33000 / 1100 = 30.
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
	 * FORMULA_6 count, again without a floor.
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
	 * FORMULA_42 is called without the month weighting, unlike FORMULA_43 in formulaA07_760.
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
		  numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_42,calcolo.getPosizione());
		  
		              
		  // Example: 44000 euro over 2.2 workers give 44000 / 2200 = 20.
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
	 * Weighted FORMULA_43 count. UD03U, UD04A, UD04B, UD06U, UD07A, UD07B, UD08U, UD09A, UD09B and
	 * UD10B use this pair.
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
	 * Weighted FORMULA_2 count; UD16U, UD18U and UD34U use this pair.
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
		  
		              
		  // Example: 24000 euro over 0.8 workers give 24000 / 800 = 30.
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
	 * Weighted FORMULA_7 count.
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
	 * Weighted FORMULA_65 count, the same count formula15_740 uses for tg87u and tg53u.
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
		  
		              
		  // Example: 70000 euro over 3.5 workers give 70000 / 3500 = 20.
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
	 * Weighted FORMULA_66 count.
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



	/**
	 * 2007 value added over the weighted FORMULA_5 count; TK26U, TG94U and UK16U use this pair.
	 */
	private void formulaA06_740() throws Exception {

		try {

			double numeratore = CalcoliUtili.getValoreAggiunto2007( calcolo.getPosizione() ) ;
			NumeroAddetti numeroAddetti = NumeroAddetti.getInstance( calcolo.getPonderazioneMesi() );
			double numAdd = numeroAddetti.calcola( numeroAddetti.FORMULA_5, calcolo.getPosizione(), calcolo.getPonderazioneMesi() );

			// Example: 30000 euro over 1.5 workers give 30000 / 1500 = 20.
			valoreCalcolato = numeratore / (numAdd * 1000);

			if( Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato) ) 
				throw new ArithmeticException();

			if( valoreCalcolato < 0 )
				segno = 1;

			if( ( valoreCalcolato < min ) || ( valoreCalcolato > max) )
				coerente = 1;

		} catch( ArithmeticException ae ) {

			valoreCalcolato = 0;
			calcolabile = 1;
			coerente = 1;

		}

	}

	/**
	 * Weighted FORMULA_10 count, the same count formula17_760 uses.
	 */
	private void formulaA06_760() throws Exception {

		try {

			double numeratore = CalcoliUtili.getValoreAggiunto2007( calcolo.getPosizione() ) ;
			NumeroAddetti numeroAddetti = NumeroAddetti.getInstance( calcolo.getPonderazioneMesi() );
			double numAdd = numeroAddetti.calcola( numeroAddetti.FORMULA_10, calcolo.getPosizione(), calcolo.getPonderazioneMesi() );

			valoreCalcolato = numeratore / (numAdd * 1000);

			if( Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato) ) 
				throw new ArithmeticException();

			if( valoreCalcolato < 0 )
				segno = 1;

			if( ( valoreCalcolato < min ) || ( valoreCalcolato > max) )
				coerente = 1;

		} catch( ArithmeticException ae ) {

			valoreCalcolato = 0;
			calcolabile = 1;
			coerente = 1;

		}

	}

	/**
	 * Weighted FORMULA_4 count; UG74U and UK08U use this pair.
	 */
	private void formulaA04_740() throws Exception {

		try {

			double numeratore = CalcoliUtili.getValoreAggiunto2007( calcolo.getPosizione() ) ;
			NumeroAddetti numeroAddetti = NumeroAddetti.getInstance( calcolo.getPonderazioneMesi() );
			double numAdd = numeroAddetti.calcola( numeroAddetti.FORMULA_4, calcolo.getPosizione(), calcolo.getPonderazioneMesi() );

			// Example: 26000 euro over 1.3 workers give 26000 / 1300 = 20.
			valoreCalcolato = numeratore / (numAdd * 1000);

			if( Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato) ) 
				throw new ArithmeticException();

			if( valoreCalcolato < 0 )
				segno = 1;

			if( ( valoreCalcolato < min ) || ( valoreCalcolato > max) )
				coerente = 1;

		} catch( ArithmeticException ae ) {

			valoreCalcolato = 0;
			calcolabile = 1;
			coerente = 1;

		}

	}

	/**
	 * Weighted FORMULA_1 count floored at the month weighting; UG50U, UG51U, UG70U, UG72A and
	 * UG75U use this pair.
	 */
	private void formulaA09_740() throws Exception {

		try {

			double numeratore = CalcoliUtili.getValoreAggiunto2007( calcolo.getPosizione() ) ;
			NumeroAddetti numeroAddetti = NumeroAddetti.getInstance( calcolo.getPonderazioneMesi() );
			double numAdd = numeroAddetti.calcola( numeroAddetti.FORMULA_1, calcolo.getPosizione(), calcolo.getPonderazioneMesi() );

			double pond = calcolo.getPonderazioneMesi();
			// Example: a count of 0 with a weighting of 1 becomes 1, so the division stays finite
			// and 24000 euro give 24.
			if ( numAdd < pond )
				numAdd = pond;

			valoreCalcolato = numeratore / (numAdd * 1000);

			if( Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato) ) 
				throw new ArithmeticException();

			if( valoreCalcolato < 0 )
				segno = 1;

			if( ( valoreCalcolato < min ) || ( valoreCalcolato > max) )
				coerente = 1;

		} catch( ArithmeticException ae ) {

			valoreCalcolato = 0;
			calcolabile = 1;
			coerente = 1;

		}

	}

	/**
	 * Weighted FORMULA_9 count, without the floor used in formulaA09.
	 */
	private void formulaA04_760() throws Exception {

		try {

			double numeratore = CalcoliUtili.getValoreAggiunto2007( calcolo.getPosizione() ) ;
			NumeroAddetti numeroAddetti = NumeroAddetti.getInstance( calcolo.getPonderazioneMesi() );
			double numAdd = numeroAddetti.calcola( numeroAddetti.FORMULA_9, calcolo.getPosizione(), calcolo.getPonderazioneMesi() );

			valoreCalcolato = numeratore / (numAdd * 1000);

			if( Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato) ) 
				throw new ArithmeticException();

			if( valoreCalcolato < 0 )
				segno = 1;

			if( ( valoreCalcolato < min ) || ( valoreCalcolato > max) )
				coerente = 1;

		} catch( ArithmeticException ae ) {

			valoreCalcolato = 0;
			calcolabile = 1;
			coerente = 1;

		}

	}

	/**
	 * Weighted FORMULA_6 count, floored at the month weighting as in formulaA09_740.
	 */
	private void formulaA09_760() throws Exception {

		try {

			double numeratore = CalcoliUtili.getValoreAggiunto2007( calcolo.getPosizione() ) ;
			NumeroAddetti numeroAddetti = NumeroAddetti.getInstance( calcolo.getPonderazioneMesi() );
			double numAdd = numeroAddetti.calcola( numeroAddetti.FORMULA_6, calcolo.getPosizione(), calcolo.getPonderazioneMesi() );

			double pond = calcolo.getPonderazioneMesi();
			if ( numAdd < pond )
				numAdd = pond;

			valoreCalcolato = numeratore / (numAdd * 1000);

			if( Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato) ) 
				throw new ArithmeticException();

			if( valoreCalcolato < 0 )
				segno = 1;

			if( ( valoreCalcolato < min ) || ( valoreCalcolato > max) )
				coerente = 1;

		} catch( ArithmeticException ae ) {

			valoreCalcolato = 0;
			calcolabile = 1;
			coerente = 1;

		}

	}

	/**
	 * Replaces the month weighting with the smaller of it and the seasonal weight from
	 * getPondStag. That value is used for the NumeroAddetti instance, the FORMULA_3 count and the
	 * floor.
	 */
	private void formulaUG58U_740() throws Exception {

		try {

			double pond = calcolo.getPonderazioneMesi();
			double pond_stag = getPondStag();
			// Example: pond 1 and a seasonal weight of 0.5 give nuovoPond 0.5. If getPondStag
			// returned 0 after an error, nuovoPond is at most 0 and the floor cannot lift a zero
			// count.
			double nuovoPond = Math.min( pond , pond_stag );

			double numeratore = CalcoliUtili.getValoreAggiunto2007( calcolo.getPosizione() ) ;
			NumeroAddetti numeroAddetti = NumeroAddetti.getInstance( nuovoPond );
			double numAdd = numeroAddetti.calcola( numeroAddetti.FORMULA_3, calcolo.getPosizione(), nuovoPond );

			// Floor at nuovoPond: a count of 0.2 with nuovoPond 0.5 becomes 0.5, so 20000 euro
			// give 20000 / 500 = 40.
			if ( numAdd < nuovoPond )
				numAdd = nuovoPond;

			valoreCalcolato = numeratore / (numAdd * 1000);

			if( Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato) ) 
				throw new ArithmeticException();

			if( valoreCalcolato < 0 )
				segno = 1;

			if( ( valoreCalcolato < min ) || ( valoreCalcolato > max) )
				coerente = 1;

		} catch( ArithmeticException ae ) {

			valoreCalcolato = 0;
			calcolabile = 1;
			coerente = 1;

		}

	}


	/**
	 * As formulaUG58U_740, with FORMULA_8 under the reduced weighting.
	 */
	private void formulaUG58U_760() throws Exception {

		try {

			double pond = calcolo.getPonderazioneMesi();
			double pond_stag = getPondStag();
			double nuovoPond = Math.min( pond , pond_stag );

			double numeratore = CalcoliUtili.getValoreAggiunto2007( calcolo.getPosizione() ) ;
			NumeroAddetti numeroAddetti = NumeroAddetti.getInstance( nuovoPond );
			double numAdd = numeroAddetti.calcola( numeroAddetti.FORMULA_8, calcolo.getPosizione(), nuovoPond );

			if ( numAdd < nuovoPond )
				numAdd = nuovoPond;

			valoreCalcolato = numeratore / (numAdd * 1000);

			if( Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato) ) 
				throw new ArithmeticException();

			if( valoreCalcolato < 0 )
				segno = 1;

			if( ( valoreCalcolato < min ) || ( valoreCalcolato > max) )
				coerente = 1;

		} catch( ArithmeticException ae ) {

			valoreCalcolato = 0;
			calcolabile = 1;
			coerente = 1;

		}

	}


	
	/**
	 * Ponderazione stagionale: Min(365; massimo delle unita' locali per B00901)/365, 0 in caso di errore.
	 */
	protected double getPondStag() {
		// Both locals start at 0, and the catch resets pond_stag to 0, so any exception yields 0
		// after being logged.
		double val = 0;
		double pond_stag = 0;
		try {
			// getMaxUnitaLocali receives B00901 as both arguments, and the result is capped at
			// 365. Example: 200 gives 200 / 365 ≈ 0.548, while 400 is capped to 365 and gives 1.0.
			val = Math.min( calcolo.getMaxUnitaLocali( "B00901" , "B00901" ) , 365 );
			pond_stag = val/365 ;
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
			pond_stag = 0;
		}
		// Callers take the minimum of this value and the month weighting, so a 0 here drives their
		// weighting down to at most 0.
		return pond_stag;
	}

	
	/**
	 * The weighting is the smaller of the month weighting and a seasonal weight derived from the
	 * activity days that getMaxVBS returns.
	 */
	private void formulaUG60U_740() throws Exception {

		try {

			double pond = calcolo.getPonderazioneMesi();

			// ponderazione stagionale: Min(365; giorni di attivita')/365
			double MAX_DAYS = (getMaxVBS() > 365) ? 365 : getMaxVBS() ;
			// Example: 146 days give 146 / 365 = 0.4, and more than 365 days give 1.0. When the
			// value is 365 or less, the line above evaluates getMaxVBS twice, once for the test
			// and once for the value.
			double pond_stag = MAX_DAYS/365 ;
			
			double nuovoPond = Math.min( pond , pond_stag );
		
			
			// Built term by term from revenue, other proceeds net of getAltriProventi85F floored
			// at 0, closing minus opening inventories each floored at 0, and aggi revenue minus
			// floored aggi costs. From that it takes away the floored goods and production cost,
			// then getSpeseAcquistiServizi, getAltriCostiServizi, getCostoGodBeniTer,
			// getOneriDiversi and getComponentiNegativeNettoUtili.
			double numeratore = 
					CalcoliUtili.getRicaviArt85ab( calcolo.getPosizione() ) 
					+ max( (CalcoliUtili.getAltriProventi( calcolo.getPosizione() ) - CalcoliUtili.getAltriProventi85F( calcolo.getPosizione() ) ) , 0 ) 
					+ max( CalcoliUtili.getRimanenze( calcolo.getPosizione() ) , 0 )
					- max( CalcoliUtili.getEsistenze( calcolo.getPosizione() ) , 0 )
					+ CalcoliUtili.getRicaviAggi( calcolo.getPosizione() ) 
					- max( 0 , ( CalcoliUtili.getEsistenzeAggi( calcolo.getPosizione() ) + CalcoliUtili.getAcquistiAggi( calcolo.getPosizione() ) - CalcoliUtili.getRimanenzeAggi( calcolo.getPosizione() ) ) )
					- max( ( CalcoliUtili.getAcquisti( calcolo.getPosizione() ) + CalcoliUtili.getEsistenzeNonUltra( calcolo.getPosizione() ) + CalcoliUtili.getEsistenzeUltraArt93( calcolo.getPosizione() ) - CalcoliUtili.getRimanenzeNonUltra( calcolo.getPosizione() ) - CalcoliUtili.getRimanenzeUltraArt93( calcolo.getPosizione() ) + CalcoliUtili.getCostoProduzioneServizi( calcolo.getPosizione() ) ) , 0 )
					- CalcoliUtili.getSpeseAcquistiServizi( calcolo.getPosizione() )
					- CalcoliUtili.getAltriCostiServizi( calcolo.getPosizione() )
					- CalcoliUtili.getCostoGodBeniTer( calcolo.getPosizione() )
					- CalcoliUtili.getOneriDiversi( calcolo.getPosizione() )
					- CalcoliUtili.getComponentiNegativeNettoUtili( calcolo.getPosizione() );

			NumeroAddetti numeroAddetti = NumeroAddetti.getInstance( nuovoPond );
			double numAdd = numeroAddetti.calcola( numeroAddetti.FORMULA_3, calcolo.getPosizione(), nuovoPond );

			// Example: nuovoPond 0.4 and a FORMULA_3 count of 0.1 give 0.4, so a numerator of
			// 12000 yields 12000 / 400 = 30.
			if ( numAdd < nuovoPond )
				numAdd = nuovoPond;

			valoreCalcolato = numeratore / (numAdd * 1000);


			if( Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato) ) 
				throw new ArithmeticException();

			if( valoreCalcolato < 0 )
				segno = 1;

			if( ( valoreCalcolato < min ) || ( valoreCalcolato > max) )
				coerente = 1;

		} catch( ArithmeticException ae ) {

			valoreCalcolato = 0;
			calcolabile = 1;
			coerente = 1;

		}

	}

	
	
	/**
	 * Same reduced weighting as formulaUG60U_740, but the numerator is simply the 2007 value added
	 * and the count is FORMULA_8.
	 */
	private void formulaUG60U_760() throws Exception {

		try {

			double pond = calcolo.getPonderazioneMesi();
	
			// ponderazione stagionale: Min(365; giorni di attivita')/365
			double MAX_DAYS = (getMaxVBS() > 365) ? 365 : getMaxVBS() ;
			double pond_stag = MAX_DAYS/365 ;
			
			double nuovoPond = Math.min( pond , pond_stag );

			double numeratore = CalcoliUtili.getValoreAggiunto2007( calcolo.getPosizione() ) ;
			NumeroAddetti numeroAddetti = NumeroAddetti.getInstance( nuovoPond );
			double numAdd = numeroAddetti.calcola( numeroAddetti.FORMULA_8, calcolo.getPosizione(), nuovoPond );

			if ( numAdd < nuovoPond )
				numAdd = nuovoPond;

			valoreCalcolato = numeratore / (numAdd * 1000);

			if( Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato) ) 
				throw new ArithmeticException();

			if( valoreCalcolato < 0 )
				segno = 1;

			if( ( valoreCalcolato < min ) || ( valoreCalcolato > max) )
				coerente = 1;

		} catch( ArithmeticException ae ) {

			valoreCalcolato = 0;
			calcolabile = 1;
			coerente = 1;

		}

	}


	


	/**
	 * Numero di giorni di attivita': massimo, fra tutti i quadri multipli, di
	 * max( B02901 + B02902 , B02501 , B02801 ).
	 * @throws Exception 
	 */
	protected double getMaxVBS() throws Exception {
		// val holds the result. It stays 0 when there are no multiple frames, when every candidate
		// is negative, or when the first access throws.
		double val = 0;
		 try{

			 double max=0;
			 double maxTemp=0;
			 
			 int nNumeroQuadri = calcolo.getNumeroQuadriMultipli();
			 // For each frame the candidate is the largest of B02901 + B02902, B02501 and B02801.
			 // Example: frames (100 + 20, 90, 50) and (30 + 0, 200, 10) give 120 and 200, so 200
			 // is returned.
			 for ( int i = 0 ; i < nNumeroQuadri ; i++){
			
				 double maxB02901 = calcolo.getDoubleValueQuadroMultiplo( "B02901" , i );
				 double maxB02902 = calcolo.getDoubleValueQuadroMultiplo( "B02902" , i );
				 double maxB29 = maxB02901 + maxB02902;
	
				 double maxB02501 = calcolo.getDoubleValueQuadroMultiplo( "B02501" , i );
	
				 double maxB02801 = calcolo.getDoubleValueQuadroMultiplo( "B02801" , i );
				 
				 maxTemp = max(max(maxB29,maxB02501),maxB02801) ;
				 
				 // The comparison is >= with max starting at 0, so a candidate of 0 still sets val
				 // to 0, while a negative candidate is never taken.
				 if ( maxTemp >= max ){
					 val = maxTemp;
					 max = maxTemp;
				 }
			 }
			 
	    } catch (Exception e) {
			// Errors are logged and swallowed, and the value found before the failing frame is
			// returned, so no checked exception leaves this method.
			MetodiUtili.logEccezioni(e);
		}
		return val;
	}


	
	/**
	 * Numerator: revenue plus aggi revenue minus aggi costs, then minus max(0, getCvProd +
	 * getEsistenzeUltraArt93 - getRimanenzeUltraArt93 - D05401), then the service, other-cost,
	 * getCostoGodBeniTer, sundry and negative-component items. The count is the weighted
	 * FORMULA_3.
	 */
	private void formulaUM04U_740() throws Exception {

		try {

			double numeratore = 
					CalcoliUtili.getRicavi( calcolo.getPosizione() )
					+ CalcoliUtili.getRicaviAggi( calcolo.getPosizione() )
					- CalcoliUtili.getCvAggi( calcolo.getPosizione() )
					- max( 0 , ( CalcoliUtili.getCvProd( calcolo.getPosizione() )+ CalcoliUtili.getEsistenzeUltraArt93( calcolo.getPosizione() ) - CalcoliUtili.getRimanenzeUltraArt93( calcolo.getPosizione() ) - CalcoliUtili.getDoubleValue( "D05401" , calcolo.getPosizione() ) ) ) 
					- CalcoliUtili.getSpeseAcquistiServizi( calcolo.getPosizione() )
					- CalcoliUtili.getAltriCostiServizi( calcolo.getPosizione() )
					- CalcoliUtili.getCostoGodBeniTer( calcolo.getPosizione() )
					- CalcoliUtili.getOneriDiversi( calcolo.getPosizione() )
					- CalcoliUtili.getComponentiNegativeNettoUtili( calcolo.getPosizione() );

			NumeroAddetti numeroAddetti = NumeroAddetti.getInstance( calcolo.getPonderazioneMesi() );
			double numAdd = numeroAddetti.calcola( numeroAddetti.FORMULA_3, calcolo.getPosizione(), calcolo.getPonderazioneMesi() );

			// When D00101 is exactly 1 or 2, one worker is taken off the count; for example 2.5
			// becomes 1.5.
			if (CalcoliUtili.getDoubleValue( "D00101" , calcolo.getPosizione() ) == 1 || CalcoliUtili.getDoubleValue( "D00101" , calcolo.getPosizione() ) == 2){
				numAdd = numAdd - 1 ;
			}


			// The floor comes after the reduction: 1.2 reduced to 0.2 is raised to a weighting of
			// 1. The reduction therefore never leaves the count below the weighting.
			if ( numAdd < calcolo.getPonderazioneMesi() )
				numAdd = calcolo.getPonderazioneMesi();

			// Example: a numerator of 30000 over 1.5 workers gives 20.
			valoreCalcolato = numeratore / (numAdd * 1000);

			if( Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato) ) 
				throw new ArithmeticException();

			if( valoreCalcolato < 0 )
				segno = 1;

			if( ( valoreCalcolato < min ) || ( valoreCalcolato > max) )
				coerente = 1;

		} catch( ArithmeticException ae ) {

			valoreCalcolato = 0;
			calcolabile = 1;
			coerente = 1;

		}

	}

	/**
	 * As formulaUM04U_740, with FORMULA_8. The D00101 reduction and the floor are applied in the
	 * same order.
	 */
	private void formulaUM04U_760() throws Exception {

		try {

			double numeratore = 
					CalcoliUtili.getRicavi( calcolo.getPosizione() )
					+ CalcoliUtili.getRicaviAggi( calcolo.getPosizione() )
					- CalcoliUtili.getCvAggi( calcolo.getPosizione() )
					- max( 0 , ( CalcoliUtili.getCvProd( calcolo.getPosizione() )+ CalcoliUtili.getEsistenzeUltraArt93( calcolo.getPosizione() ) - CalcoliUtili.getRimanenzeUltraArt93( calcolo.getPosizione() ) - CalcoliUtili.getDoubleValue( "D05401" , calcolo.getPosizione() ) ) ) 
					- CalcoliUtili.getSpeseAcquistiServizi( calcolo.getPosizione() )
					- CalcoliUtili.getAltriCostiServizi( calcolo.getPosizione() )
					- CalcoliUtili.getCostoGodBeniTer( calcolo.getPosizione() )
					- CalcoliUtili.getOneriDiversi( calcolo.getPosizione() )
					- CalcoliUtili.getComponentiNegativeNettoUtili( calcolo.getPosizione() );

			NumeroAddetti numeroAddetti = NumeroAddetti.getInstance( calcolo.getPonderazioneMesi() );
			double numAdd = numeroAddetti.calcola( numeroAddetti.FORMULA_8, calcolo.getPosizione(), calcolo.getPonderazioneMesi() );

			if (CalcoliUtili.getDoubleValue( "D00101" , calcolo.getPosizione() ) == 1 || CalcoliUtili.getDoubleValue( "D00101" , calcolo.getPosizione() ) == 2){
				numAdd = numAdd - 1 ;
			}


			if ( numAdd < calcolo.getPonderazioneMesi() )
				numAdd = calcolo.getPonderazioneMesi();

			valoreCalcolato = numeratore / (numAdd * 1000);

			if( Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato) ) 
				throw new ArithmeticException();

			if( valoreCalcolato < 0 )
				segno = 1;

			if( ( valoreCalcolato < min ) || ( valoreCalcolato > max) )
				coerente = 1;

		} catch( ArithmeticException ae ) {

			valoreCalcolato = 0;
			calcolabile = 1;
			coerente = 1;

		}

	}

	
	/**
	 * 2010 value added over the weighted FORMULA_106 count, with no floor. A zero month weighting
	 * forces coerente to 0 on both paths.
	 */
	private void formulaVG74U_740() throws Exception {

		try {

			double numeratore = CalcoliUtili.getValoreAggiunto2010( calcolo.getPosizione() ) ;
			NumeroAddetti numeroAddetti = NumeroAddetti.getInstance( calcolo.getPonderazioneMesi() );
			double numAdd = numeroAddetti.calcola( numeroAddetti.FORMULA_106, calcolo.getPosizione(), calcolo.getPonderazioneMesi() );

			// Example: 40000 euro over 2 workers give 40000 / 2000 = 20.
			valoreCalcolato = numeratore / (numAdd * 1000);

			if( Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato) ) 
				throw new ArithmeticException();

			if( valoreCalcolato < 0 )
				segno = 1;

			if( ( valoreCalcolato < min ) || ( valoreCalcolato > max) )
				coerente = 1;
			
			// Applied last, so with a zero weighting even an out-of-range result reads as
			// coherent.
			if( calcolo.getPonderazioneMesi() == 0 )
				coerente = 0;

		} catch( ArithmeticException ae ) {

			valoreCalcolato = 0;
			calcolabile = 1;
			// The error path still sets calcolabile; only coerente depends on whether the
			// weighting is zero.
			if( calcolo.getPonderazioneMesi() == 0 )
				coerente = 0;
			else 
				coerente = 1;

		}

	}

	/**
	 * As formulaVG74U_740, with the weighted FORMULA_107 count.
	 */
	private void formulaVG74U_760() throws Exception {

		try {

			double numeratore = CalcoliUtili.getValoreAggiunto2010( calcolo.getPosizione() ) ;
			NumeroAddetti numeroAddetti = NumeroAddetti.getInstance( calcolo.getPonderazioneMesi() );
			double numAdd = numeroAddetti.calcola( numeroAddetti.FORMULA_107, calcolo.getPosizione(), calcolo.getPonderazioneMesi() );

			valoreCalcolato = numeratore / (numAdd * 1000);

			if( Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato) ) 
				throw new ArithmeticException();

			if( valoreCalcolato < 0 )
				segno = 1;

			if( ( valoreCalcolato < min ) || ( valoreCalcolato > max) )
				coerente = 1;
 
			if( calcolo.getPonderazioneMesi() == 0 )
				coerente = 0;
	
		} catch( ArithmeticException ae ) {
			
			valoreCalcolato = 0;
			calcolabile = 1;
			if( calcolo.getPonderazioneMesi() == 0 )
				coerente = 0;
			else 
				coerente = 1;

		}

	}



    /**
     * Numerator: getRicavi2007 plus aggi revenue minus aggi costs, then minus max(0, getCvProd +
     * getEsistenzeUltraArt93 - getRimanenzeUltraArt93 - D05101). It then takes away
     * getCeServiziEuroMax, other service costs, sundry charges and negative components. The count
     * is the weighted FORMULA_121.
     */
    private void formulaVM04U_740() throws Exception {

        // VALORE AGGIUNTO/NUM ADDETTI
        try {
            double numeratore = CalcoliUtili.getRicavi2007(calcolo.getPosizione())
                    + CalcoliUtili.getRicaviAggi(calcolo.getPosizione())
                    - CalcoliUtili.getCvAggi(calcolo.getPosizione())
                    - max(
                            0,
                            CalcoliUtili.getCvProd(calcolo.getPosizione())
                                    + CalcoliUtili
                                            .getEsistenzeUltraArt93(calcolo
                                                    .getPosizione())
                                    - CalcoliUtili
                                            .getRimanenzeUltraArt93(calcolo
                                                    .getPosizione())
                                    - CalcoliUtili.getDoubleValue("D05101",
                                            calcolo.getPosizione()))
                    - CalcoliUtili.getCeServiziEuroMax(calcolo.getPosizione())
                    - CalcoliUtili.getAltriCostiServizi(calcolo.getPosizione())
                    - CalcoliUtili.getOneriDiversi(calcolo.getPosizione())
                    - CalcoliUtili.getComponentiNegativeNettoUtili(calcolo
                            .getPosizione());

            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(
                    calcolo.getPonderazioneMesi());
            double numAdd = numeroAddetti.calcola(
                    numeroAddetti.FORMULA_121, calcolo.getPosizione(), calcolo
                            .getPonderazioneMesi());

            // D00101 pari a 1 o 2: un addetto in meno
            if (CalcoliUtili.getDoubleValue("D00101", calcolo.getPosizione()) == 1
                    || CalcoliUtili
                            .getDoubleValue("D00101", calcolo.getPosizione()) == 2) {
                // Example: a count of 3 becomes 2 for these D00101 values; any other value,
                // including 0, leaves it unchanged.
                numAdd = numAdd - 1;
            }

            // The floor comes after the reduction. A count of 1 reduced to 0 becomes the month
            // weighting instead of producing a division by zero, provided that weighting is not 0.
            if (numAdd < calcolo.getPonderazioneMesi()) {
                numAdd = calcolo.getPonderazioneMesi();
            }

            // Example: 60000 euro over 2 workers give 60000 / 2000 = 30.
            valoreCalcolato = (numeratore / (numAdd * 1000));
            if (Double.isNaN(valoreCalcolato)
                    || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            } else if (valoreCalcolato < 0) {
                segno = 1;
            }
            // Two separate tests give the same outcome as one combined condition: below min or
            // above max sets coerente.
            if (valoreCalcolato < min) {
                coerente = 1;
            }
            if (valoreCalcolato > max) {
                coerente = 1;
            }

            // With a zero month weighting, coerente is cleared after both range tests have run.
            if (calcolo.getPonderazioneMesi() == 0) {
                coerente = 0;
            }
        } catch (ArithmeticException ae) {
            valoreCalcolato = 0;
            calcolabile = 1;
            if (calcolo.getPonderazioneMesi() == 0) {
                coerente = 0;
            } else {
                coerente = 1;
            }
        }
    }

    /**
     * As formulaVM04U_740, with the weighted FORMULA_122 count; the D00101 reduction and the floor
     * come in the same order.
     */
    private void formulaVM04U_760() throws Exception {
        // VALORE AGGIUNTO/NUM ADDETTI
        try {
            double numeratore = CalcoliUtili.getRicavi2007(calcolo.getPosizione())
                    + CalcoliUtili.getRicaviAggi(calcolo.getPosizione())
                    - CalcoliUtili.getCvAggi(calcolo.getPosizione())
                    - max(
                            0,
                            CalcoliUtili.getCvProd(calcolo.getPosizione())
                                    + CalcoliUtili
                                            .getEsistenzeUltraArt93(calcolo
                                                    .getPosizione())
                                    - CalcoliUtili
                                            .getRimanenzeUltraArt93(calcolo
                                                    .getPosizione())
                                    - CalcoliUtili.getDoubleValue("D05101",
                                            calcolo.getPosizione()))
                    - CalcoliUtili.getCeServiziEuroMax(calcolo.getPosizione())
                    - CalcoliUtili.getAltriCostiServizi(calcolo.getPosizione())
                    - CalcoliUtili.getOneriDiversi(calcolo.getPosizione())
                    - CalcoliUtili.getComponentiNegativeNettoUtili(calcolo
                            .getPosizione());

            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(
                    calcolo.getPonderazioneMesi());
            double numAdd = numeroAddetti.calcola(
                    numeroAddetti.FORMULA_122, calcolo.getPosizione(), calcolo
                            .getPonderazioneMesi());

            // D00101 pari a 1 o 2: un addetto in meno
            if (CalcoliUtili.getDoubleValue("D00101", calcolo.getPosizione()) == 1
                    || CalcoliUtili
                            .getDoubleValue("D00101", calcolo.getPosizione()) == 2) {
                numAdd = numAdd - 1;
            }

            if (numAdd < calcolo.getPonderazioneMesi()) {
                numAdd = calcolo.getPonderazioneMesi();
            }

            valoreCalcolato = (numeratore / (numAdd * 1000));
            if (Double.isNaN(valoreCalcolato)
                    || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            } else if (valoreCalcolato < 0) {
                segno = 1;
            }
            if (valoreCalcolato < min) {
                coerente = 1;
            }
            if (valoreCalcolato > max) {
                coerente = 1;
            }

            if (calcolo.getPonderazioneMesi() == 0) {
                coerente = 0;
            }
        } catch (ArithmeticException ae) {
            valoreCalcolato = 0;
            calcolabile = 1;
            if (calcolo.getPonderazioneMesi() == 0) {
                coerente = 0;
            } else {
                coerente = 1;
            }
        }

    }

    /**
     * 2007 value added plus D04301 over the weighted FORMULA_3 count, with no floor and no
     * zero-weighting override.
     */
    private void formulaTM81U_740() throws Exception {
        try {
            // Example: 30000 + 6000 = 36000 over 1.8 workers give 36000 / 1800 = 20.
            double numeratore = CalcoliUtili.getValoreAggiunto2007(calcolo.getPosizione()) + getDoubleValue("D04301");
            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(
                    calcolo.getPonderazioneMesi());
            double numAdd = numeroAddetti.calcola(
                    numeroAddetti.FORMULA_3, calcolo.getPosizione(), calcolo
                            .getPonderazioneMesi());
            valoreCalcolato = (numeratore / (numAdd * 1000));
            if (Double.isNaN(valoreCalcolato)
                    || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            } else if (valoreCalcolato < 0) {
                segno = 1;
            }
            if (valoreCalcolato < min) {
                coerente = 1;
            }
            if (valoreCalcolato > max) {
                coerente = 1;
            }
        } catch (ArithmeticException ae) {
            valoreCalcolato = 0;
            calcolabile = 1;
            coerente = 1;
        }
    }

    /**
     * As formulaTM81U_740, with the weighted FORMULA_8 count.
     */
    private void formulaTM81U_760() throws Exception {
        try {
            double numeratore = CalcoliUtili.getValoreAggiunto2007(calcolo.getPosizione()) + getDoubleValue("D04301");
            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(
                    calcolo.getPonderazioneMesi());
            double numAdd = numeroAddetti.calcola(
                    numeroAddetti.FORMULA_8, calcolo.getPosizione(), calcolo
                            .getPonderazioneMesi());
            valoreCalcolato = (numeratore / (numAdd * 1000));
            if (Double.isNaN(valoreCalcolato)
                    || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            } else if (valoreCalcolato < 0) {
                segno = 1;
            }
            if (valoreCalcolato < min) {
                coerente = 1;
            }
            if (valoreCalcolato > max) {
                coerente = 1;
            }
        } catch (ArithmeticException ae) {
            valoreCalcolato = 0;
            calcolabile = 1;
            coerente = 1;
        }
    }

    /**
     * The label is the same for every study code and model, whichever formula ran.
     */
    @Override
    public String getDescrizione() {
        return "Valore aggiunto per addetto";
    }

    /**
     * Unlike the UD39U and VD formulas, this one adds the suspension-days amount to the weighted
     * FORMULA_52 count instead of subtracting it.
     */
    private void formulaUD15U_740() throws Exception {
        // ValAggiunto / (Addetti + giornate di sospensione)
        try {
            double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(
                    calcolo.getPonderazioneMesi());
            double addetti = numeroAddetti.calcola(
                    numeroAddetti.FORMULA_52, calcolo.getPosizione(), calcolo
                            .getPonderazioneMesi());
            // Example: 2 workers plus 0.5 from getGiornateSospensione(8) give 2.5, so 50000 euro
            // give 50000 / 2500 = 20.
            double numAdd = addetti + numeroAddetti.calcola(numeroAddetti.getGiornateSospensione(8), calcolo.getPosizione());
            valoreCalcolato = (numeratore / (numAdd * 1000));
            if (Double.isNaN(valoreCalcolato)
                    || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            } else if (valoreCalcolato < 0) {
                segno = 1;
            }
            if (valoreCalcolato < min) {
                coerente = 1;
            }
            if (valoreCalcolato > max) {
                coerente = 1;
            }
        } catch (ArithmeticException ae) {
            valoreCalcolato = 0;
            calcolabile = 1;
            coerente = 1;
        }
    }

    /**
     * As formulaUD15U_740, with the weighted FORMULA_53 count plus the same suspension amount.
     */
    private void formulaUD15U_760() throws Exception {
        // ValAggiunto / (Addetti + giornate di sospensione)
        try {
            double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(
                    calcolo.getPonderazioneMesi());
            double addetti = numeroAddetti.calcola(
                    numeroAddetti.FORMULA_53, calcolo.getPosizione(), calcolo
                            .getPonderazioneMesi());
            double numAdd = addetti + numeroAddetti.calcola(numeroAddetti.getGiornateSospensione(8), calcolo.getPosizione());
            valoreCalcolato = (numeratore / (numAdd * 1000));
            if (Double.isNaN(valoreCalcolato)
                    || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            } else if (valoreCalcolato < 0) {
                segno = 1;
            }
            if (valoreCalcolato < min) {
                coerente = 1;

            }
            if (valoreCalcolato > max) {
                coerente = 1;
            }
        } catch (ArithmeticException ae) {
            valoreCalcolato = 0;
            calcolabile = 1;
            coerente = 1;
        }
    }

    /**
     * Weighted FORMULA_106 count floored at the month weighting through max, with the 2010 value
     * added divided by it.
     */
    private void formulaUM11U_740() throws Exception {
        // ValAggiunto/Num Add u= VAttivita/MAX(Addetti;PonderazMesi)
        try {
            double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(
                    calcolo.getPonderazioneMesi());
            // Example: a count of 0.3 with weighting 0.75 gives 0.75, so 15000 euro give 20.
            double numAdd = max(numeroAddetti.calcola(
                    numeroAddetti.FORMULA_106, calcolo.getPosizione(),
                    calcolo.getPonderazioneMesi()), calcolo.getPonderazioneMesi());

            valoreCalcolato = (numeratore / (numAdd * 1000));
            if (Double.isNaN(valoreCalcolato)
                    || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            } else if (valoreCalcolato < 0) {
                segno = 1;
            }
            if (valoreCalcolato < min) {
                coerente = 1;
            }
            if (valoreCalcolato > max) {
                coerente = 1;
            }
        } catch (ArithmeticException ae) {
            valoreCalcolato = 0;
            calcolabile = 1;
            coerente = 1;
        }
    }

    /**
     * As formulaUM11U_740, with FORMULA_107 and the same floor.
     */
    private void formulaUM11U_760() throws Exception {
        // ValAggiunto/Num Add u= VAttivita/MAX(Addetti;PonderazMesi)
        try {
            double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(
                    calcolo.getPonderazioneMesi());
            double numAdd = max(numeroAddetti.calcola(
                    numeroAddetti.FORMULA_107, calcolo.getPosizione(),
                    calcolo.getPonderazioneMesi()), calcolo.getPonderazioneMesi());

            valoreCalcolato = (numeratore / (numAdd * 1000));
            if (Double.isNaN(valoreCalcolato)
                    || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            } else if (valoreCalcolato < 0) {
                segno = 1;
            }
            if (valoreCalcolato < min) {
                coerente = 1;
            }
            if (valoreCalcolato > max) {
                coerente = 1;
            }
        } catch (ArithmeticException ae) {
            valoreCalcolato = 0;
            calcolabile = 1;
            coerente = 1;
        }
    }

    /**
     * The numerator is the 2010 value added minus D04101. The FORMULA_93 count is called without
     * the month weighting and is floored at it inside the divisor.
     */
    private void formulaUG42U_740() throws Exception {
        // ValoreAggiunto - Ammortamenti per macchinari, attrezzature e
        // software / MAX(NumeroAddetti; PonderazioneMesi), ridotto a unità (u)
        try {
            // Example: 50000 - 5000 = 45000.
            double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione())
                    - getDoubleValue("D04101");
            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(
                    calcolo.getPonderazioneMesi());
            double numAdd = numeroAddetti.calcola(
                    numeroAddetti.FORMULA_93, calcolo.getPosizione());

            // The floor sits inside the divisor: with weighting 1 and a count of 1.5 the divisor
            // is 1500, so 45000 / 1500 = 30.
            valoreCalcolato = (numeratore / (Math.max(calcolo
                    .getPonderazioneMesi(), numAdd) * 1000));
            if (Double.isNaN(valoreCalcolato)
                    || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            } else if (valoreCalcolato < 0) {
                segno = 1;
            }
            if (valoreCalcolato < min) {
                coerente = 1;
            }
            if (valoreCalcolato > max) {
                coerente = 1;
            }
        } catch (ArithmeticException ae) {
            valoreCalcolato = 0;
            calcolabile = 1;
            coerente = 1;
        }

    }

    /**
     * As formulaUG42U_740, with FORMULA_94.
     */
    private void formulaUG42U_760() throws Exception {
        // ValoreAggiunto - Ammortamenti per macchinari, attrezzature e
        // software / MAX(NumeroAddetti; PonderazioneMesi), ridotto a unità (u)
        try {
            double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione())
                    - getDoubleValue("D04101");
            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(
                    calcolo.getPonderazioneMesi());
            double numAdd = numeroAddetti.calcola(
                    numeroAddetti.FORMULA_94, calcolo.getPosizione());

            valoreCalcolato = (numeratore / (Math.max(calcolo
                    .getPonderazioneMesi(), numAdd) * 1000));
            if (Double.isNaN(valoreCalcolato)
                    || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            } else if (valoreCalcolato < 0) {
                segno = 1;
            }
            if (valoreCalcolato < min) {
                coerente = 1;
            }
            if (valoreCalcolato > max) {
                coerente = 1;
            }
        } catch (ArithmeticException ae) {
            valoreCalcolato = 0;
            calcolabile = 1;
            coerente = 1;
        }

    }

    /**
     * 2010 value added over the weighted FORMULA_96 count; UG46U, UG77U, UG79U, UG81U and UG89U
     * use this pair.
     */
    private void formulaUG46U_740() throws Exception {
        // ValAggiunto/Num Add (u)
        try {
            double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(
                    calcolo.getPonderazioneMesi());
            double numAdd = numeroAddetti.calcola(
                    numeroAddetti.FORMULA_96, calcolo.getPosizione(), calcolo
                            .getPonderazioneMesi());

            // Example: 45000 euro over 1.5 workers give 45000 / 1500 = 30.
            valoreCalcolato = (numeratore / (numAdd * 1000));
            if (Double.isNaN(valoreCalcolato)
                    || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            } else if (valoreCalcolato < 0) {
                segno = 1;
            }
            if (valoreCalcolato < min) {
                coerente = 1;
            }
            if (valoreCalcolato > max) {
                coerente = 1;
            }
        } catch (ArithmeticException ae) {
            valoreCalcolato = 0;
            calcolabile = 1;
            coerente = 1;
        }
    }

    /**
     * As formulaUG46U_740, with FORMULA_97.
     */
    private void formulaUG46U_760() throws Exception {
        // ValAggiunto/Num Add (u)
        try {
            double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(
                    calcolo.getPonderazioneMesi());
            double numAdd = numeroAddetti.calcola(
                    numeroAddetti.FORMULA_97, calcolo.getPosizione(), calcolo
                            .getPonderazioneMesi());

            valoreCalcolato = (numeratore / (numAdd * 1000));
            if (Double.isNaN(valoreCalcolato)
                    || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            } else if (valoreCalcolato < 0) {
                segno = 1;
            }
            if (valoreCalcolato < min) {
                coerente = 1;
            }
            if (valoreCalcolato > max) {
                coerente = 1;
            }
        } catch (ArithmeticException ae) {
            valoreCalcolato = 0;
            calcolabile = 1;
            coerente = 1;
        }
    }

    /**
     * Weighted FORMULA_96 count minus the amount returned for getGiornateSospensione(17), with no
     * floor.
     */
    private void formulaVD02U_740() throws Exception {
        // ValAggiunto / (Addetti - giornate di sospensione)
        try {
            double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(
                    calcolo.getPonderazioneMesi());
            double numAdd = numeroAddetti.calcola(
                    numeroAddetti.FORMULA_96, calcolo.getPosizione(),
                    calcolo.getPonderazioneMesi());
            // Example: 2 - 0.5 = 1.5. A difference of exactly 0 sends the division to the error
            // path. A difference below 0 makes a positive numerator produce a negative result,
            // which sets segno.
            numAdd = numAdd
                    - numeroAddetti.calcola(numeroAddetti.getGiornateSospensione(17),
                            calcolo.getPosizione());

            valoreCalcolato = (numeratore / (numAdd * 1000));
            if (Double.isNaN(valoreCalcolato)
                    || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            } else if (valoreCalcolato < 0) {
                segno = 1;
            }
            if (valoreCalcolato < min) {
                coerente = 1;
            }
            if (valoreCalcolato > max) {
                coerente = 1;
            }

            // With a zero weighting, the range result is overridden after both tests.
            if (calcolo.getPonderazioneMesi() == 0) {
                coerente = 0;
            }
        } catch (ArithmeticException ae) {
            valoreCalcolato = 0;
            calcolabile = 1;
            if (calcolo.getPonderazioneMesi() == 0) {
                coerente = 0;
            } else {
                coerente = 1;
            }
        }

    }

    /**
     * As formulaVD02U_740, with the weighted FORMULA_97 count and the same subtraction.
     */
    private void formulaVD02U_760() throws Exception {
        // ValAggiunto / (Addetti - giornate di sospensione)
        try {
            double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(
                    calcolo.getPonderazioneMesi());
            double numAdd = numeroAddetti.calcola(
                    numeroAddetti.FORMULA_97, calcolo.getPosizione(),
                    calcolo.getPonderazioneMesi());
            numAdd = numAdd
                    - numeroAddetti.calcola(numeroAddetti.getGiornateSospensione(17),
                            calcolo.getPosizione());

            valoreCalcolato = (numeratore / (numAdd * 1000));
            if (Double.isNaN(valoreCalcolato)
                    || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            } else if (valoreCalcolato < 0) {
                segno = 1;
            }
            if (valoreCalcolato < min) {
                coerente = 1;
            }
            if (valoreCalcolato > max) {
                coerente = 1;
            }

            if (calcolo.getPonderazioneMesi() == 0) {
                coerente = 0;
            }
        } catch (ArithmeticException ae) {
            valoreCalcolato = 0;
            calcolabile = 1;
            if (calcolo.getPonderazioneMesi() == 0) {
                coerente = 0;
            } else {
                coerente = 1;
            }
        }

    }

    /**
     * Same count as formulaVD02U_740, but floored at the month weighting after the subtraction.
     */
    private void formulaVD07B_740() throws Exception {
        // ValAggiunto / MAX(Addetti - giornate di sospensione; PonderazMesi)
        try {
            double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(
                    calcolo.getPonderazioneMesi());
            double numAdd = numeroAddetti.calcola(
                    numeroAddetti.FORMULA_96, calcolo.getPosizione(), calcolo
                            .getPonderazioneMesi());
            numAdd = numAdd
                    - numeroAddetti.calcola(numeroAddetti.getGiornateSospensione(17),
                            calcolo.getPosizione());

            // Example: 1 - 1.2 = -0.2 with weighting 0.5 becomes 0.5, so 10000 euro give 20
            // instead of a negative result.
            if (numAdd < calcolo.getPonderazioneMesi()) {
                numAdd = calcolo.getPonderazioneMesi();
            }

            valoreCalcolato = (numeratore / (numAdd * 1000));
            if (Double.isNaN(valoreCalcolato)
                    || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            } else if (valoreCalcolato < 0) {
                segno = 1;
            }
            if (valoreCalcolato < min) {
                coerente = 1;
            }
            if (valoreCalcolato > max) {
                coerente = 1;
            }

            if (calcolo.getPonderazioneMesi() == 0) {
                coerente = 0;
            }
        } catch (ArithmeticException ae) {
            valoreCalcolato = 0;
            calcolabile = 1;


            if (calcolo.getPonderazioneMesi() == 0) {
                coerente = 0;
            } else {
                coerente = 1;
            }
        }

    }

    /**
     * FORMULA_97 here is called without the month weighting, unlike in formulaVD02U_760. The
     * subtraction and the floor follow as in formulaVD07B_740.
     */
    private void formulaVD07B_760() throws Exception {
        // ValAggiunto / MAX(Addetti - giornate di sospensione; PonderazMesi)
        try {
            double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(
                    calcolo.getPonderazioneMesi());
            double numAdd = numeroAddetti.calcola(
                    numeroAddetti.FORMULA_97, calcolo.getPosizione());
            numAdd = numAdd
                    - numeroAddetti.calcola(numeroAddetti.getGiornateSospensione(17),
                            calcolo.getPosizione());

            if (numAdd < calcolo.getPonderazioneMesi()) {
                numAdd = calcolo.getPonderazioneMesi();
            }

            valoreCalcolato = (numeratore / (numAdd * 1000));
            if (Double.isNaN(valoreCalcolato)
                    || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            } else if (valoreCalcolato < 0) {
                segno = 1;
            }
            if (valoreCalcolato < min) {
                coerente = 1;
            }
            if (valoreCalcolato > max) {
                coerente = 1;
            }

            if (calcolo.getPonderazioneMesi() == 0) {
                coerente = 0;
            }
        } catch (ArithmeticException ae) {
            valoreCalcolato = 0;
            calcolabile = 1;

            if (calcolo.getPonderazioneMesi() == 0) {
                coerente = 0;
            } else {
                coerente = 1;
            }
        }

    }

    /**
     * Same computation as formulaUG46U_740, the 2010 value added over the weighted FORMULA_96
     * count, plus the zero-weighting override of coerente.
     */
    private void formulaVG66U_740() throws Exception {
        // ValAggiunto/Num Add
        try {
            double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(
                    calcolo.getPonderazioneMesi());
            double numAdd = numeroAddetti.calcola(
                    numeroAddetti.FORMULA_96, calcolo.getPosizione(), calcolo
                            .getPonderazioneMesi());
            // Example: 35000 euro over 1.4 workers give 35000 / 1400 = 25.
            valoreCalcolato = (numeratore / (numAdd * 1000));
            if (Double.isNaN(valoreCalcolato)
                    || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            } else if (valoreCalcolato < 0) {
                segno = 1;
            }
            if (valoreCalcolato < min) {
                coerente = 1;
            }
            if (valoreCalcolato > max) {
                coerente = 1;
            }

            if (calcolo.getPonderazioneMesi() == 0) {
                coerente = 0;
            }
        } catch (ArithmeticException ae) {
            valoreCalcolato = 0;
            calcolabile = 1;
            if (calcolo.getPonderazioneMesi() == 0) {
                coerente = 0;
            } else {
                coerente = 1;
            }
        }

    }



    /**
     * As formulaVG66U_740, with FORMULA_97.
     */
    private void formulaVG66U_760() throws Exception {
        try {
            double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
            NumeroAddetti numeroAddetti =
                    NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            double numAdd = numeroAddetti.calcola(
                    numeroAddetti.FORMULA_97, calcolo.getPosizione(),
                    calcolo.getPonderazioneMesi());
            valoreCalcolato = numeratore / (numAdd * 1000);
            // Gestione eccezioni calcoli //
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }
            // Gestione segno //
            if (valoreCalcolato < 0) {
                segno = 1;
            }
            // Gestione controllo da specifiche //
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = 1;
            }
            // Ponderazione mesi nulla: nessuna incoerenza //
            if (calcolo.getPonderazioneMesi() == 0.0) {
                coerente = 0;
            }
        } catch (ArithmeticException ae) {
            valoreCalcolato = 0;
            calcolabile = 1;
            if (calcolo.getPonderazioneMesi() == 0.0) {
                coerente = 0;
            } else {
                coerente = 1;
            }
        }
    }

    /**
     * FORMULA_117 is called without the month weighting and is not floored. A zero count ends in
     * the error path, where a zero weighting still keeps coerente at 0.
     */
    private void formulaVD01U_740() throws Exception {
        try {
            double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
            NumeroAddetti numeroAddetti =
                    NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            double numAdd = numeroAddetti.calcola(
                    numeroAddetti.FORMULA_117, calcolo.getPosizione());
            valoreCalcolato = numeratore / (numAdd * 1000);
            // Gestione eccezioni calcoli //
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }
            // Gestione segno //
            if (valoreCalcolato < 0) {
                segno = 1;
            }
            // Gestione controllo da specifiche //
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = 1;
            }
            // Ponderazione mesi nulla: nessuna incoerenza //
            if (calcolo.getPonderazioneMesi() == 0.0) {
                coerente = 0;
            }
        } catch (ArithmeticException ae) {
            valoreCalcolato = 0;
            calcolabile = 1;
            if (calcolo.getPonderazioneMesi() == 0.0) {
                coerente = 0;
            } else {
                coerente = 1;
            }
        }
    }

    /**
     * As formulaVD01U_740, with FORMULA_118 and the month weighting.
     */
    private void formulaVD01U_760() throws Exception {
        try {
            double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
            NumeroAddetti numeroAddetti =
                    NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            double numAdd = numeroAddetti.calcola(
                    numeroAddetti.FORMULA_118, calcolo.getPosizione(),
                    calcolo.getPonderazioneMesi());
            valoreCalcolato = numeratore / (numAdd * 1000);
            // Gestione eccezioni calcoli //
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }
            // Gestione segno //
            if (valoreCalcolato < 0) {
                segno = 1;
            }
            // Gestione controllo da specifiche //
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = 1;
            }
            // Ponderazione mesi nulla: nessuna incoerenza //
            if (calcolo.getPonderazioneMesi() == 0.0) {
                coerente = 0;
            }
        } catch (ArithmeticException ae) {
            valoreCalcolato = 0;
            calcolabile = 1;
            if (calcolo.getPonderazioneMesi() == 0.0) {
                coerente = 0;
            } else {
                coerente = 1;
            }
        }
    }

    /**
     * 2010 value added over the weighted FORMULA_121 count. In the table this pair is shared by
     * UM41U, UM80U, UM82U to UM86U, most VM codes and most VG codes.
     */
    private void formulaUM80U_740() throws Exception {
        try {
            double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
            NumeroAddetti numeroAddetti =
                    NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            double numAdd = numeroAddetti.calcola(
                    numeroAddetti.FORMULA_121, calcolo.getPosizione(),
                    calcolo.getPonderazioneMesi());
            // Example: 40000 euro over 1.6 workers give 40000 / 1600 = 25.
            valoreCalcolato = numeratore / (numAdd * 1000);
            // Gestione eccezioni calcoli //
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }
            // Gestione segno //
            if (valoreCalcolato < 0) {
                segno = 1;
            }
            // Gestione controllo da specifiche //
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = 1;
            }
            // Ponderazione mesi nulla: nessuna incoerenza //
            if (calcolo.getPonderazioneMesi() == 0.0) {
                coerente = 0;
            }
        } catch (ArithmeticException ae) {
            valoreCalcolato = 0;
            calcolabile = 1;
            if (calcolo.getPonderazioneMesi() == 0.0) {
                coerente = 0;
            } else {
                coerente = 1;
            }
        }
    }

    /**
     * As formulaUM80U_740, with FORMULA_122.
     */
    private void formulaUM80U_760() throws Exception {
        try {
            double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
            NumeroAddetti numeroAddetti =
                    NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            double numAdd = numeroAddetti.calcola(
                    numeroAddetti.FORMULA_122, calcolo.getPosizione(),
                    calcolo.getPonderazioneMesi());
            valoreCalcolato = numeratore / (numAdd * 1000);
            // Gestione eccezioni calcoli //
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }
            // Gestione segno //
            if (valoreCalcolato < 0) {
                segno = 1;
            }
            // Gestione controllo da specifiche //
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = 1;
            }
            // Ponderazione mesi nulla: nessuna incoerenza //
            if (calcolo.getPonderazioneMesi() == 0.0) {
                coerente = 0;
            }
        } catch (ArithmeticException ae) {
            valoreCalcolato = 0;
            calcolabile = 1;
            if (calcolo.getPonderazioneMesi() == 0.0) {
                coerente = 0;
            } else {
                coerente = 1;
            }
        }
    }

    /**
     * Builds the count from fields. It adds one weighted unit, NEW1 and A00401 to A00601 divided
     * by 312, A00701 times the weighting, and A01002, A01102 and A01202_NEW divided by 100.
     */
    private void formulaUG41U_740() throws Exception {
        try {
            double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
            // Example with weighting 1: NEW1 = 312 and every other field 0 give 1 + 1 = 2 workers.
            double numAdd = 1 * calcolo.getPonderazioneMesi()
                    + (getDoubleValue("NEW1")
                    + getDoubleValue("A00401")
                    + getDoubleValue("A00501")
                    + getDoubleValue("A00601")) / 312
                    + getDoubleValue("A00701") * calcolo.getPonderazioneMesi()
                    + (getDoubleValue("A01002")
                    + getDoubleValue("A01102")
                    + getDoubleValue("A01202_NEW")) / 100;
            // The count already starts at one weighted unit, so this floor only changes it when
            // other fields are negative.
            numAdd = Math.max(calcolo.getPonderazioneMesi(), numAdd);
            // Example: 40000 euro over 2 workers give 40000 / 2000 = 20.
            valoreCalcolato = numeratore / (numAdd * 1000);
            // Gestione eccezioni calcoli //
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }
            // Gestione segno //
            if (valoreCalcolato < 0) {
                segno = 1;
            }
            // Gestione controllo da specifiche //
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = 1;
            }
            // Ponderazione mesi nulla: nessuna incoerenza //
            if (calcolo.getPonderazioneMesi() == 0.0) {
                coerente = 0;
            }
        } catch (ArithmeticException ae) {
            valoreCalcolato = 0;
            calcolabile = 1;
            if (calcolo.getPonderazioneMesi() == 0.0) {
                coerente = 0;
            } else {
                coerente = 1;
            }
        }
    }

    /**
     * Drops the leading weighted unit of formulaUG41U_740 and leaves out A01002. It adds
     * A01302_NEW, A01402_NEW and A01601 times the weighting.
     */
    private void formulaUG41U_760() throws Exception {
        try {
            double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
            double numAdd = (getDoubleValue("NEW1")
                    + getDoubleValue("A00401")
                    + getDoubleValue("A00501")
                    + getDoubleValue("A00601")) / 312
                    + getDoubleValue("A00701") * calcolo.getPonderazioneMesi()
                    + (getDoubleValue("A01102")
                    + getDoubleValue("A01202_NEW")
                    + getDoubleValue("A01302_NEW")
                    + getDoubleValue("A01402_NEW")) / 100
                    + getDoubleValue("A01601") * calcolo.getPonderazioneMesi();
            // Here the floor matters: with every field at 0 the count is 0 and becomes the month
            // weighting, so 12000 euro over a weighting of 0.5 give 24.
            numAdd = Math.max(calcolo.getPonderazioneMesi(), numAdd);
            valoreCalcolato = numeratore / (numAdd * 1000);
            // Gestione eccezioni calcoli //
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }
            // Gestione segno //
            if (valoreCalcolato < 0) {
                segno = 1;
            }
            // Gestione controllo da specifiche //
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = 1;
            }
            // Ponderazione mesi nulla: nessuna incoerenza //
            if (calcolo.getPonderazioneMesi() == 0.0) {
                coerente = 0;
            }
        } catch (ArithmeticException ae) {
            valoreCalcolato = 0;
            calcolabile = 1;
            if (calcolo.getPonderazioneMesi() == 0.0) {
                coerente = 0;
            } else {
                coerente = 1;
            }
        }
    }

    /**
     * Value added assembled from getRicavi2007, net aggi, a production cost built on F01201 to
     * F01501 and floored at 0, and construction inventory changes. The usual service and other
     * cost items are then taken away, and the count is the weighted FORMULA_111.
     */
    private void formulaUK23U_740() throws Exception {
        try {
            double ricavi = CalcoliUtili.getRicavi2007(calcolo.getPosizione());
            double aggi = CalcoliUtili.getRicaviAggi(calcolo.getPosizione())
                    - CalcoliUtili.getCvAggi(calcolo.getPosizione());
            // Example: F01201 10000 - D06101 1000 - D05301 2000 = 7000, plus F01401 500, minus
            // (F01301 4000 - D06201 0 - D05401 1000) = 3000, plus F01501 0 gives 4500. A negative
            // total becomes 0.
            double CVPROD_POS_COSTR_ABB_EURO = max((getDoubleValue("F01201")
                    - getDoubleValue("D06101")
                    - getDoubleValue("D05301"))
                    + getDoubleValue("F01401")
                    - (getDoubleValue("F01301")
                    - getDoubleValue("D06201")
                    - getDoubleValue("D05401"))
                    + getDoubleValue("F01501"), 0.0);
            // costr is not floored. With D05301 1000, D06101 500 and D05401 2000, and the other
            // terms 0, it is -500, which raises the numerator by 500.
            double costr = getDoubleValue("D05301")
                    + getDoubleValue("D06101")
                    + CalcoliUtili.getEsistenzeUltraArt93(calcolo.getPosizione())
                    - (getDoubleValue("D05401")
                    + getDoubleValue("D06201")
                    + CalcoliUtili.getRimanenzeUltraArt93(calcolo.getPosizione()));
            double numeratore = ricavi
                    + aggi
                    - CVPROD_POS_COSTR_ABB_EURO
                    - costr
                    - CalcoliUtili.getCeServiziEuroMax(calcolo.getPosizione())
                    - CalcoliUtili.getAltriCostiServizi(calcolo.getPosizione())
                    - CalcoliUtili.getOneriDiversi(calcolo.getPosizione())
                    - CalcoliUtili.getComponentiNegativeNettoUtili(calcolo.getPosizione());
            NumeroAddetti numeroAddetti =
                    NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            double numAdd = numeroAddetti.calcola(
                    numeroAddetti.FORMULA_111, calcolo.getPosizione(),
                    calcolo.getPonderazioneMesi());
            // Example: a numerator of 33000 over 1.1 workers gives 33000 / 1100 = 30.
            valoreCalcolato = numeratore / (numAdd * 1000);
            // Gestione eccezioni calcoli //
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }
            // Gestione segno //
            if (valoreCalcolato < 0) {
                segno = 1;
            }
            // Gestione controllo da specifiche //
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = 1;
            }

        } catch (ArithmeticException ae) {
            valoreCalcolato = 0;
            calcolabile = 1;
            coerente = 1;
        }

    }

    /**
     * As formulaUK23U_740, with FORMULA_112.
     */
    private void formulaUK23U_760() throws Exception {
        try {
            double ricavi = CalcoliUtili.getRicavi2007(calcolo.getPosizione());
            double aggi = CalcoliUtili.getRicaviAggi(calcolo.getPosizione())
                    - CalcoliUtili.getCvAggi(calcolo.getPosizione());
            double CVPROD_POS_COSTR_ABB_EURO = max((getDoubleValue("F01201")
                    - getDoubleValue("D06101")
                    - getDoubleValue("D05301"))
                    + getDoubleValue("F01401")
                    - (getDoubleValue("F01301")
                    - getDoubleValue("D06201")
                    - getDoubleValue("D05401"))
                    + getDoubleValue("F01501"), 0.0);
            double costr = getDoubleValue("D05301")
                    + getDoubleValue("D06101")
                    + CalcoliUtili.getEsistenzeUltraArt93(calcolo.getPosizione())
                    - (getDoubleValue("D05401")
                    + getDoubleValue("D06201")
                    + CalcoliUtili.getRimanenzeUltraArt93(calcolo.getPosizione()));
            double numeratore = ricavi
                    + aggi
                    - CVPROD_POS_COSTR_ABB_EURO
                    - costr
                    - CalcoliUtili.getCeServiziEuroMax(calcolo.getPosizione())
                    - CalcoliUtili.getAltriCostiServizi(calcolo.getPosizione())
                    - CalcoliUtili.getOneriDiversi(calcolo.getPosizione())
                    - CalcoliUtili.getComponentiNegativeNettoUtili(calcolo.getPosizione());
            NumeroAddetti numeroAddetti =
                    NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            double numAdd = numeroAddetti.calcola(
                    numeroAddetti.FORMULA_112, calcolo.getPosizione(),
                    calcolo.getPonderazioneMesi());
            valoreCalcolato = numeratore / (numAdd * 1000);
            // Gestione eccezioni calcoli //
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }
            // Gestione segno //
            if (valoreCalcolato < 0) {
                segno = 1;
            }
            // Gestione controllo da specifiche //
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = 1;
            }

        } catch (ArithmeticException ae) {
            valoreCalcolato = 0;
            calcolabile = 1;
            coerente = 1;
        }

    }

    /**
     * Same shape as formulaUK23U_740, but the construction fields are D07801, D08001, D07901 and
     * D08101, and the count is the weighted FORMULA_93.
     */
    private void formulaUG40U_740() throws Exception {
        try {
            double ricavi = CalcoliUtili.getRicavi2007(calcolo.getPosizione());
            double aggi = CalcoliUtili.getRicaviAggi(calcolo.getPosizione())
                    - CalcoliUtili.getCvAggi(calcolo.getPosizione());
            double CVPROD_POS_COSTR_ABB_EURO = max((getDoubleValue("F01201")
                    - getDoubleValue("D07801")
                    - getDoubleValue("D08001"))
                    - (getDoubleValue("F01301")
                    - getDoubleValue("D07901")
                    - getDoubleValue("D08101"))
                    + getDoubleValue("F01401")
                    + getDoubleValue("F01501"), 0.0);
            // Example: D07801 2000 + D08001 1000 minus (D07901 500 + D08101 500), with no other
            // inventory terms, gives 2000, which is subtracted from the numerator.
            double costr = getDoubleValue("D07801")
                    + getDoubleValue("D08001")
                    + CalcoliUtili.getEsistenzeUltraArt93(calcolo.getPosizione())
                    - (getDoubleValue("D07901")
                    + getDoubleValue("D08101")
                    + CalcoliUtili.getRimanenzeUltraArt93(calcolo.getPosizione()));
            double numeratore = ricavi
                    + aggi
                    - CVPROD_POS_COSTR_ABB_EURO
                    - costr
                    - CalcoliUtili.getCeServiziEuroMax(calcolo.getPosizione())
                    - CalcoliUtili.getAltriCostiServizi(calcolo.getPosizione())
                    - CalcoliUtili.getOneriDiversi(calcolo.getPosizione())
                    - CalcoliUtili.getComponentiNegativeNettoUtili(calcolo.getPosizione());
            NumeroAddetti numeroAddetti =
                    NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            double numAdd = numeroAddetti.calcola(
                    numeroAddetti.FORMULA_93, calcolo.getPosizione(),
                    calcolo.getPonderazioneMesi());
            valoreCalcolato = numeratore / (numAdd * 1000);
            // Gestione eccezioni calcoli //
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }
            // Gestione segno //
            if (valoreCalcolato < 0) {
                segno = 1;
            }
            // Gestione controllo da specifiche //
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = 1;
            }

        } catch (ArithmeticException ae) {
            valoreCalcolato = 0;
            calcolabile = 1;
            coerente = 1;
        }

    }

    /**
     * As formulaUG40U_740, with FORMULA_94.
     */
    private void formulaUG40U_760() throws Exception {
        try {
            double ricavi = CalcoliUtili.getRicavi2007(calcolo.getPosizione());
            double aggi = CalcoliUtili.getRicaviAggi(calcolo.getPosizione())
                    - CalcoliUtili.getCvAggi(calcolo.getPosizione());
            double CVPROD_POS_COSTR_ABB_EURO = max((getDoubleValue("F01201")
                    - getDoubleValue("D07801")
                    - getDoubleValue("D08001"))
                    - (getDoubleValue("F01301")
                    - getDoubleValue("D07901")
                    - getDoubleValue("D08101"))
                    + getDoubleValue("F01401")
                    + getDoubleValue("F01501"), 0.0);
            double costr = getDoubleValue("D07801")
                    + getDoubleValue("D08001")
                    + CalcoliUtili.getEsistenzeUltraArt93(calcolo.getPosizione())
                    - (getDoubleValue("D07901")
                    + getDoubleValue("D08101")
                    + CalcoliUtili.getRimanenzeUltraArt93(calcolo.getPosizione()));
            double numeratore = ricavi
                    + aggi
                    - CVPROD_POS_COSTR_ABB_EURO
                    - costr
                    - CalcoliUtili.getCeServiziEuroMax(calcolo.getPosizione())
                    - CalcoliUtili.getAltriCostiServizi(calcolo.getPosizione())
                    - CalcoliUtili.getOneriDiversi(calcolo.getPosizione())
                    - CalcoliUtili.getComponentiNegativeNettoUtili(calcolo.getPosizione());
            NumeroAddetti numeroAddetti =
                    NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            double numAdd = numeroAddetti.calcola(
                    numeroAddetti.FORMULA_94, calcolo.getPosizione(),
                    calcolo.getPonderazioneMesi());
            valoreCalcolato = numeratore / (numAdd * 1000);
            // Gestione eccezioni calcoli //
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }
            // Gestione segno //
            if (valoreCalcolato < 0) {
                segno = 1;
            }
            // Gestione controllo da specifiche //
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = 1;
            }

        } catch (ArithmeticException ae) {
            valoreCalcolato = 0;
            calcolabile = 1;
            coerente = 1;
        }

    }

    /**
     * 2010 value added over the weighted FORMULA_119 count; only UG52U maps here.
     */
    private void formulaA11_740() throws Exception {
        try {
            double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
            NumeroAddetti numeroAddetti =
                    NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            double numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_119,
                    calcolo.getPosizione(),
                    calcolo.getPonderazioneMesi());
            valoreCalcolato = numeratore / (numAdd * 1000);
            // Gestione eccezioni calcoli //
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }
            // Gestione segno //
            if (valoreCalcolato < 0) {
                segno = 1;
            }
            // Gestione controllo da specifiche //
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = 1;
            }

        } catch (ArithmeticException ae) {
            valoreCalcolato = 0;
            calcolabile = 1;
            coerente = 1;
        }

    }

    /**
     * As formulaA11_740, with FORMULA_120.
     */
    private void formulaA11_760() throws Exception {
        try {
            double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
            NumeroAddetti numeroAddetti =
                    NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            double numAdd = numeroAddetti.calcola(
                    numeroAddetti.FORMULA_120, calcolo.getPosizione(),
                    calcolo.getPonderazioneMesi());
            valoreCalcolato = numeratore / (numAdd * 1000);
            // Gestione eccezioni calcoli //
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }
            // Gestione segno //
            if (valoreCalcolato < 0) {
                segno = 1;
            }
            // Gestione controllo da specifiche //
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = 1;
            }

        } catch (ArithmeticException ae) {
            valoreCalcolato = 0;
            calcolabile = 1;
            coerente = 1;
        }

    }

    /**
     * FORMULA_117 without the month weighting; only UD30U maps here.
     */
    private void formulaA17_740() throws Exception {
        try {
            double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
            NumeroAddetti numeroAddetti =
                    NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            double numAdd = numeroAddetti.calcola(
                    numeroAddetti.FORMULA_117, calcolo.getPosizione());
            valoreCalcolato = numeratore / (numAdd * 1000);
            // Gestione eccezioni calcoli //
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }
            // Gestione segno //
            if (valoreCalcolato < 0) {
                segno = 1;
            }
            // Gestione controllo da specifiche //
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = 1;
            }

        } catch (ArithmeticException ae) {
            valoreCalcolato = 0;
            calcolabile = 1;
            coerente = 1;
        }

    }

    /**
     * As formulaA17_740, with FORMULA_118 and the month weighting.
     */
    private void formulaA17_760() throws Exception {
        try {
            double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
            NumeroAddetti numeroAddetti =
                    NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            double numAdd = numeroAddetti.calcola(
                    numeroAddetti.FORMULA_118, calcolo.getPosizione(),
                    calcolo.getPonderazioneMesi());
            valoreCalcolato = numeratore / (numAdd * 1000);
            // Gestione eccezioni calcoli //
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }
            // Gestione segno //
            if (valoreCalcolato < 0) {
                segno = 1;
            }
            // Gestione controllo da specifiche //
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = 1;
            }

        } catch (ArithmeticException ae) {
            valoreCalcolato = 0;
            calcolabile = 1;
            coerente = 1;
        }

    }

    /**
     * Weighted FORMULA_103 count; UG53U and UG87U map here.
     */
    private void formulaUG53U_740() throws Exception {
        try {
            double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
            NumeroAddetti numeroAddetti =
                    NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            double numAdd = numeroAddetti.calcola(
                    numeroAddetti.FORMULA_103, calcolo.getPosizione(),
                    calcolo.getPonderazioneMesi());
            valoreCalcolato = numeratore / (numAdd * 1000);
            // Gestione eccezioni calcoli //
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }
            // Gestione segno //
            if (valoreCalcolato < 0) {
                segno = 1;
            }
            // Gestione controllo da specifiche //
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = 1;
            }

        } catch (ArithmeticException ae) {
            valoreCalcolato = 0;
            calcolabile = 1;
            coerente = 1;
        }

    }

    /*
 * Consistency formulas that compute a value-added index from the positional data, store the result,
 * and flag it as sign-negative, out of range or not computable.
 */


	
	private void formulaUG53U_760() throws Exception {
		// Weighted FORMULA_104 count. It has no zero-weighting override, unlike formulaUG91U_760,
		// which uses the same count.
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
		
		
		}catch (ArithmeticException ae) {
			valoreCalcolato = 0.0;
			calcolabile = 1;
			coerente = 1;
		}
	}//fine formulaUG53U_760
	
	
	/**
	 * Same computation as formulaUG53U_740, with the zero-weighting override of coerente added.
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
		
		// Runs after the range check, so a zero weighting turns any range failure back into
		// coherent.
		if (calcolo.getPonderazioneMesi() == 0)
			coerente = 0;
		
		}catch (ArithmeticException ae) {
			valoreCalcolato = 0.0;
			calcolabile = 1;
			
			if (calcolo.getPonderazioneMesi() == 0)
				coerente = 0;
			else coerente = 1;
		}
	}//fine formulaUG91U_740
	
	
	/**
	 * As formulaUG91U_740, with FORMULA_104.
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
	 * Weighted FORMULA_134 count, with the zero-weighting override.
	 */
	private void formulaUG93U_740() throws Exception {
		try {
		double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
		NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
		double numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_134, calcolo.getPosizione(), calcolo.getPonderazioneMesi());
		
		// Example: 42000 euro over 2.1 workers give 42000 / 2100 = 20.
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
	 * As formulaUG93U_740, with FORMULA_135.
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
	 * Weighted FORMULA_111, the same count as formulaUK19U_740, plus the zero-weighting override
	 * that formulaUK19U_740 does not apply; UG94U and UK26U use this pair.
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
	 * As formulaUG94U_740, with FORMULA_112.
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
	 * Weighted FORMULA_106 count with no floor; formulaUM11U_740 uses the same count floored at
	 * the weighting. TK30U, UG73B and TG99U use this pair.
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
	 * As formulaTK30U_740, with FORMULA_107.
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
	 * Weighted FORMULA_93 count, floored at the month weighting through max.
	 */
	private void formulaA12_740() throws Exception {
		try {
		double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
		NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
		// Example: weighting 1 and a count of 0.6 give 1, so 25000 euro give 25.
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
	 * As formulaA12_740, with FORMULA_94 and the same floor.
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
	 * Weighted FORMULA_108 count; only UG82U maps here.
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
	 * As formulaUG82U_740, with FORMULA_109.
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
	 * Weighted FORMULA_111 count without the zero-weighting override; UK19U and VK21U map here.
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
	 * As formulaUK19U_740, with FORMULA_112.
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
	 * Weighted FORMULA_115 count. UD05U, UD11U, UD15U, UD17U, UD22U, UD23U, UD25U, UD29U, UD31U,
	 * UD36U and UD37U use this pair.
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
	 * As formulaA16_740, with FORMULA_116.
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
	 * Same shape as formulaUK23U_740, with construction fields D02801, D05301, D02901 and D05401,
	 * over the weighted FORMULA_96 count.
	 */
	private void formulaUG69U_740() throws Exception {
		try {
		double ricavi = CalcoliUtili.getRicavi2007(calcolo.getPosizione());
		double aggi = CalcoliUtili.getRicaviAggi(calcolo.getPosizione()) - CalcoliUtili.getCvAggi(calcolo.getPosizione());

		// The bracket is F01201 - D05301 - D02801 + F01401, minus (F01301 - D05401 - D02901), plus
		// F01501, floored at 0. Example: (9000 - 1000 - 0 + 0) - (3000 - 0 - 0) + 0 = 5000.
		double CVPROD_POS_COSTR_ABB_EURO = max((getDoubleValue("F01201") - getDoubleValue("D05301") - getDoubleValue("D02801") 
				+ getDoubleValue("F01401")) - (getDoubleValue("F01301") - getDoubleValue("D05401") - getDoubleValue("D02901")) 
					+ getDoubleValue("F01501"),0);

		// Opening D02801 and D05301 with getEsistenzeUltraArt93, minus closing D02901 and D05401
		// with getRimanenzeUltraArt93. This is not floored, so a fall in these inventories raises
		// the numerator.
		double costr = (getDoubleValue("D02801") + getDoubleValue("D05301") + 
			CalcoliUtili.getEsistenzeUltraArt93(calcolo.getPosizione())) - 
		(getDoubleValue("D02901") + getDoubleValue("D05401") + CalcoliUtili.getRimanenzeUltraArt93(calcolo.getPosizione()));

		double numeratore = ricavi + aggi - CVPROD_POS_COSTR_ABB_EURO - costr - CalcoliUtili.getCeServiziEuroMax(calcolo.getPosizione()) - 
											CalcoliUtili.getAltriCostiServizi(calcolo.getPosizione()) - 
											CalcoliUtili.getOneriDiversi(calcolo.getPosizione()) - 
											CalcoliUtili.getComponentiNegativeNettoUtili(calcolo.getPosizione());

		NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
		double numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_96, calcolo.getPosizione(), calcolo.getPonderazioneMesi());
		
		// Example: a numerator of 27000 over 0.9 workers gives 27000 / 900 = 30.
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
	 * As formulaUG69U_740, with FORMULA_97; UG69U is the only code using this pair.
	 */
	private void formulaUG69U_760() throws Exception {
		try {
		double ricavi = CalcoliUtili.getRicavi2007(calcolo.getPosizione());
		double aggi = CalcoliUtili.getRicaviAggi(calcolo.getPosizione()) - CalcoliUtili.getCvAggi(calcolo.getPosizione());

		double CVPROD_POS_COSTR_ABB_EURO = max((getDoubleValue("F01201") - getDoubleValue("D05301") - getDoubleValue("D02801") 
				+ getDoubleValue("F01401")) - (getDoubleValue("F01301") - getDoubleValue("D05401") - getDoubleValue("D02901")) 
					+ getDoubleValue("F01501"),0);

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
