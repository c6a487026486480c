package zallavo.IDTE.studi2011.motore.calcolo.coerenza;

import zallavo.IDTE.studi2011.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2011.motore.calcolo.adreg.Calcolo;

import java.lang.reflect.Method;
import java.util.Hashtable;

/**
 * An Indice whose whole work happens in the constructor. It picks one no-argument formula method
 * by study code and declaration model, then runs it once on this object. Methods are bound by
 * their name as text, so renaming a formula method without updating the table makes its entries
 * fail only at run time, leaving nothing but a logged exception.
 */
public class ValAdd extends Indice  {

    /**
     * Maps the text study code + declaration model to the name of the formula method to call. The
     * constructor fills it once per instance and afterwards only reads it, so every ValAdd builds
     * its own copy of several hundred entries.
     */
    private Hashtable<String, String> tabellaFormule = new Hashtable<String, String>();

    /**
     * Everything inside the try is logged, not thrown. Callers get a constructed object even when
     * no formula ran, or when a formula stopped midway, and the constructor gives them no way to
     * tell.
     */
    public ValAdd(final Calcolo calcolo) {
        super (calcolo);
        // This must come before the lookup below. The table itself already exists here, because
        // field initializers run after super(calcolo) returns and before the rest of this body.
        caricaTabellaFormule();
        try {
            // looks up the formula method for study code + declaration model and invokes it by reflection
            Class<?> c = Class.forName(this.getClass().toString().substring(6));
            // With no parameter types, getDeclaredMethod finds only a no-argument method declared
            // directly on c, not an inherited one. Example: study code "UM25B" with model _750
            // builds the key "UM25B" + _750 and resolves "formulaA03_760". A combination missing
            // from the table makes get() return null, getDeclaredMethod then throws
            // NullPointerException, and that ends in the catch below.
            Method m = c.getDeclaredMethod(tabellaFormule.get(String.valueOf(calcolo.getCodiceStudio()) + modelloDichiarazione));
            // The return value is discarded, so a formula has effect only through what it changes
            // on this object. An exception thrown inside the formula arrives here wrapped in
            // InvocationTargetException.
            m.invoke(this);
        } catch (Exception e) {
            // This catches failures from the class lookup, the method lookup and the formula
            // itself alike. Whatever a formula had already set before failing stays in place.
            MetodiUtili.logEccezioni(e);

        }
    }

    /**
     * Each study code gets two entries. The key ending in _740 names a method ending in _740, and
     * the key ending in _750 names a method ending in _760. Many codes share one formula, e.g.
     * UM25A and UM25B both run formulaA03. A put on an existing key replaces its value, so for a
     * code entered twice the later entry wins.
     */
    private void caricaTabellaFormule() {

        // Keys are plain string concatenations. A study code must match exactly, case included,
        // followed by _740 or _750 as they convert to text.
        tabellaFormule.put("UG68U" + _740,"formulaA01_740");
        tabellaFormule.put("UG68U" + _750,"formulaA01_760");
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
        // UG89U is entered again further down with the same names. Because the later pair
        // overrides this one, editing only this pair has no effect.
        tabellaFormule.put("UG89U" + _740,"formulaUG46U_740");
        tabellaFormule.put("UG89U" + _750,"formulaUG46U_760");
        tabellaFormule.put("UG46U" + _740,"formulaUG46U_740");
        tabellaFormule.put("UG46U" + _750,"formulaUG46U_760");
        tabellaFormule.put("TD44U" + _740,"formulaA08_740");
        tabellaFormule.put("TD44U" + _750,"formulaA08_760");
        // TM80U and TM85U, further down, both run formula10.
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
        // UM86U reuses formulaUM80U, as do many UM8x, VM and VG codes below.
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
        // UG61H is entered again further down with the same names. The later pair is the one kept,
        // so edit both together.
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
        // TG41U and TG91U both run formulaPERSONALE16.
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
        // VG61B runs formulaUM80U like the other VG61 variants, while the UG61 variants mostly run
        // formulaA03.
        tabellaFormule.put("VG61B" + _740,"formulaUM80U_740");
        tabellaFormule.put("VG61B" + _750,"formulaUM80U_760");
        tabellaFormule.put("UG61C" + _740,"formulaA03_740");
        tabellaFormule.put("UG61C" + _750,"formulaA03_760");
        tabellaFormule.put("UG61D" + _740,"formulaA03_740");
        tabellaFormule.put("UG61D" + _750,"formulaA03_760");
        tabellaFormule.put("UG61E" + _740,"formulaA03_740");
        tabellaFormule.put("UG61E" + _750,"formulaA03_760");
        // UG61F is entered again further down with the same names. The later pair is the one kept,
        // so edit both together.
        tabellaFormule.put("UG61F" + _740,"formulaA03_740");
        tabellaFormule.put("UG61F" + _750,"formulaA03_760");
        // This second pair for UG61H overrides the earlier one.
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
        // This second pair for UG61F overrides the earlier one.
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
        // UG72B runs formula1Q, while UG72A, further down, runs formulaA09. The two variants of
        // this code do not share a formula.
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
        // VK21U reuses formulaUK19U, the same pair UK19U gets further down.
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
        // UG73B reuses formulaTK30U, while UG73A on the next pair runs formulaA12. TG99U below
        // also reuses formulaTK30U.
        tabellaFormule.put("UG73B" + _740,"formulaTK30U_740");
        tabellaFormule.put("UG73B" + _750,"formulaTK30U_760");
        tabellaFormule.put("UG73A" + _740,"formulaA12_740");
        tabellaFormule.put("UG73A" + _750,"formulaA12_760");
        tabellaFormule.put("UG53U" + _740,"formulaUG53U_740");
        tabellaFormule.put("UG53U" + _750,"formulaUG53U_760");
        tabellaFormule.put("TK30U" + _740,"formulaTK30U_740");
        tabellaFormule.put("TK30U" + _750,"formulaTK30U_760");
        tabellaFormule.put("TK23U" + _740,"formula17_740");
        tabellaFormule.put("TK23U" + _750,"formula17_760");
        tabellaFormule.put("UK23U" + _740,"formulaUK23U_740");
        tabellaFormule.put("UK23U" + _750,"formulaUK23U_760");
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
        // This second pair for UG89U overrides the earlier one. It names the same methods, so the
        // result is currently unchanged.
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
        // UD39U through UD49U, together with VD13U, VD14U, VD18U and VD34U further down, all run
        // formulaUD39U.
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
        // The VD codes split across formulaVD01U, formulaVD02U, formulaVD07B and formulaUD39U.
        // VD12U reuses formulaVD01U, and VD08U reuses formulaVD07B.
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
        // UK26U reuses formulaUG94U rather than a UK formula of its own.
        tabellaFormule.put("UK26U" + _740,"formulaUG94U_740");
        tabellaFormule.put("UK26U" + _750,"formulaUG94U_760");
        tabellaFormule.put("TM47U" + _740,"formulaA03_740");
        tabellaFormule.put("TM47U" + _750,"formulaA03_760");
        tabellaFormule.put("UG37U" + _740,"formulaA03_740");
        tabellaFormule.put("UG37U" + _750,"formulaA03_760");
        tabellaFormule.put("UM30U" + _740,"formulaA03_740");
        tabellaFormule.put("UM30U" + _750,"formulaA03_760");
        tabellaFormule.put("UM04U" + _740,"formulaUM04U_740");
        tabellaFormule.put("UM04U" + _750,"formulaUM04U_760");

    }

}
