package zallavo.IDTE.studi2011.motore.calcolo.coerenza;
import zallavo.IDTE.studi2011.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2011.motore.common.NumeroAddetti;

/**
 * Each formula divides a numerator by numAdd * 1000. It then records the result and the segno,
 * coerente and calcolabile flags in inherited fields, with min and max as the inherited bounds.
 */
public class ValAdd extends Indice {

    /**
     * The count comes from FORMULA_97. A ponderazione of 0.0 exempts the index from incoherence on
     * both the normal and the error path.
     */
    private void formulaVG66U_760() throws Exception {
        try {
            double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
            NumeroAddetti numeroAddetti =
                    NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            double numAdd = numeroAddetti.calcola(
                    numeroAddetti.FORMULA_97, calcolo.getPosizione(),
                    calcolo.getPonderazioneMesi());
            // The count is scaled by 1000 before dividing. For example, numeratore 150000 with
            // numAdd 2.5 gives 150000 / 2500 = 60. A negative numerator or count gives a negative
            // result, which only sets segno here.
            valoreCalcolato = numeratore / (numAdd * 1000);
            // Gestione eccezioni calcoli //
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                // Java double division never throws. 0/0 gives NaN and x/0 gives Infinity, so this
                // throw sends a zero count into the catch, where valoreCalcolato becomes 0 and
                // calcolabile 1. Without it a NaN would pass the range check unflagged, because
                // every comparison with NaN is false.
                throw new ArithmeticException();
            }
            // Gestione segno //
            if (valoreCalcolato < 0) {
                segno = 1;
            }
            // Gestione controllo da specifiche //
            if (valoreCalcolato < min || valoreCalcolato > max) {
                // The bounds are inclusive, so a value equal to min or max stays coherent. The
                // flags in this method are only ever set to 1 here; any other value they held
                // before the call is kept.
                coerente = 1;
            }
            // Ponderazione mesi nulla: nessuna incoerenza //
            if (calcolo.getPonderazioneMesi() == 0.0) {
                // This must stay after the range check. It overrides the coerente 1 that check may
                // have set, so with ponderazione 0.0 the index is never left incoherent, whatever
                // the ratio.
                coerente = 0;
            }
        } catch (ArithmeticException ae) {
            // Only ArithmeticException is handled. Any other exception from reading values or
            // computing the count propagates to the caller through the throws clause.
            valoreCalcolato = 0;
            calcolabile = 1;
            // The error path keeps the same rule as the try block: a ponderazione of 0.0 clears
            // coerente, and any other value sets it.
            if (calcolo.getPonderazioneMesi() == 0.0) {
                coerente = 0;
            } else {
                coerente = 1;
            }
        }
    }

    /**
     * The count comes from FORMULA_117. A ponderazione of 0.0 exempts the index from incoherence
     * on both paths.
     */
    private void formulaVD01U_740() throws Exception {
        try {
            double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
            NumeroAddetti numeroAddetti =
                    NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            // This call to calcola takes no ponderazione; it is passed only to getInstance.
            // VD01U_760 passes it to both.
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
     * The count comes from FORMULA_118, with ponderazione passed to calcola. A ponderazione of 0.0
     * exempts the index on both paths.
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
     * The count comes from FORMULA_121. A ponderazione of 0.0 exempts the index on both paths.
     */
    private void formulaUM80U_740() throws Exception {
        try {
            double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
            NumeroAddetti numeroAddetti =
                    NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            double numAdd = numeroAddetti.calcola(
                    numeroAddetti.FORMULA_121, calcolo.getPosizione(),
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
     * The count comes from FORMULA_122. A ponderazione of 0.0 exempts the index on both paths.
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
     * The count is computed inline and floored at ponderazione. A ponderazione of 0.0 exempts the
     * index on both paths.
     */
    private void formulaUG41U_740() throws Exception {
        try {
            double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
            // The count is built inline instead of through NumeroAddetti. The leading 1 *
            // ponderazione term exists only in this 740 variant.
            double numAdd = 1 * calcolo.getPonderazioneMesi()
                    + (getDoubleValue("NEW1")
                    + getDoubleValue("A00401")
                    + getDoubleValue("A00501")
                    + getDoubleValue("A00601")) / 312
                    + getDoubleValue("A00701") * calcolo.getPonderazioneMesi()
                    + (getDoubleValue("A01002")
                    + getDoubleValue("A01102")
                    + getDoubleValue("A01202_NEW")) / 100;
            // numAdd never falls below ponderazione. For 740 with ponderazione 1: NEW1 to A00601
            // summing 624 give 2, A00701 = 1 gives 1, and A01002 to A01202_NEW summing 50 give
            // 0.5. So numAdd = 1 + 2 + 1 + 0.5 = 4.5. The division can reach the NaN/Infinity path
            // only when ponderazione is 0.0 and the sum is not positive.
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
     * This is the 760 variant of UG41U, with a different inline field set and the same floor and
     * exemption.
     */
    private void formulaUG41U_760() throws Exception {
        try {
            double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
            // Unlike 740, there is no leading ponderazione term. A01601 * ponderazione is added,
            // and A01302_NEW and A01402_NEW replace A01002. With ponderazione 0.5, NEW1 to A00601
            // summing 312, A00701 = 2, the four percentage fields summing 100 and A01601 = 0: 1 +
            // 1 + 1 + 0 = 3.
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
            // This gives the same floor as the 740 variant. A negative sum is raised to
            // ponderazione.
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
     * The numerator is built from components and the count comes from FORMULA_111. Any arithmetic
     * failure marks the index incoherent.
     */
    private void formulaUK23U_740() throws Exception {
        try {
            double ricavi = CalcoliUtili.getRicavi2007(calcolo.getPosizione());
            double aggi = CalcoliUtili.getRicaviAggi(calcolo.getPosizione())
                    - CalcoliUtili.getCvAggi(calcolo.getPosizione());
            // The balance is combined with 0.0 through max, so it is not taken below zero and
            // never enlarges the numerator. With F01201 100, D06101 20, D05301 30, F01401 10,
            // F01301 40, D06201 5, D05401 5 and F01501 0: 50 + 10 - 30 + 0 = 30. A balance of -30
            // would give 0.
            double CVPROD_POS_COSTR_ABB_EURO = new Double(max((getDoubleValue("F01201")
                    - getDoubleValue("D06101")
                    - getDoubleValue("D05301"))
                    + getDoubleValue("F01401")
                    - (getDoubleValue("F01301")
                    - getDoubleValue("D06201")
                    - getDoubleValue("D05401"))
                    + getDoubleValue("F01501"), 0.0));
            // This is the opening D05301, D06101 and ultra-Art93 esistenze, less the matching
            // closing amounts. For example, 30 + 20 + 10 - (5 + 5 + 4) = 46. A negative result
            // increases the numerator.
            double costr = getDoubleValue("D05301")
                    + getDoubleValue("D06101")
                    + CalcoliUtili.getEsistenzeUltraArt93(calcolo.getPosizione())
                    - (getDoubleValue("D05401")
                    + getDoubleValue("D06201")
                    + CalcoliUtili.getRimanenzeUltraArt93(calcolo.getPosizione()));
            // Here the numerator is built from separate components: ricavi plus net aggi, less the
            // balance, costr and the cost getters. The value-added formulas call
            // getValoreAggiunto2010 instead.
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
            // In this formula the error path always marks the index incoherent. There is no
            // exemption for ponderazione 0.0, unlike the VG66U, VD01U, UM80U and UG41U formulas.
            coerente = 1;
        }

    }

    /**
     * The numerator is the same as in UK23U_740 and the count comes from FORMULA_112. There is no
     * ponderazione exemption.
     */
    private void formulaUK23U_760() throws Exception {
        try {
            double ricavi = CalcoliUtili.getRicavi2007(calcolo.getPosizione());
            double aggi = CalcoliUtili.getRicaviAggi(calcolo.getPosizione())
                    - CalcoliUtili.getCvAggi(calcolo.getPosizione());
            double CVPROD_POS_COSTR_ABB_EURO = new Double(max((getDoubleValue("F01201")
                    - getDoubleValue("D06101")
                    - getDoubleValue("D05301"))
                    + getDoubleValue("F01401")
                    - (getDoubleValue("F01301")
                    - getDoubleValue("D06201")
                    - getDoubleValue("D05401"))
                    + getDoubleValue("F01501"), 0.0));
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
     * The numerator uses the D07801 to D08101 fields and the count comes from FORMULA_93. There is
     * no ponderazione exemption.
     */
    private void formulaUG40U_740() throws Exception {
        try {
            double ricavi = CalcoliUtili.getRicavi2007(calcolo.getPosizione());
            double aggi = CalcoliUtili.getRicaviAggi(calcolo.getPosizione())
                    - CalcoliUtili.getCvAggi(calcolo.getPosizione());
            // The arithmetic matches UK23U, with D07801/D08001 as opening and D07901/D08101 as
            // closing fields. The terms are listed in a different order, but the sum is the same.
            double CVPROD_POS_COSTR_ABB_EURO = new Double(max((getDoubleValue("F01201")
                    - getDoubleValue("D07801")
                    - getDoubleValue("D08001"))
                    - (getDoubleValue("F01301")
                    - getDoubleValue("D07901")
                    - getDoubleValue("D08101"))
                    + getDoubleValue("F01401")
                    + getDoubleValue("F01501"), 0.0));
            // This uses the same opening-minus-closing shape as UK23U, over the D07801/D08001 and
            // D07901/D08101 fields.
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
     * This matches UG40U_740 except that the count comes from FORMULA_94.
     */
    private void formulaUG40U_760() throws Exception {
        try {
            double ricavi = CalcoliUtili.getRicavi2007(calcolo.getPosizione());
            double aggi = CalcoliUtili.getRicaviAggi(calcolo.getPosizione())
                    - CalcoliUtili.getCvAggi(calcolo.getPosizione());
            double CVPROD_POS_COSTR_ABB_EURO = new Double(max((getDoubleValue("F01201")
                    - getDoubleValue("D07801")
                    - getDoubleValue("D08001"))
                    - (getDoubleValue("F01301")
                    - getDoubleValue("D07901")
                    - getDoubleValue("D08101"))
                    + getDoubleValue("F01401")
                    + getDoubleValue("F01501"), 0.0));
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
     * The numerator is getValoreAggiunto2010 and the count comes from FORMULA_119. There is no
     * ponderazione exemption on either path.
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
     * The count comes from FORMULA_120; otherwise it is the same as A11_740.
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
     * The count comes from FORMULA_117 without ponderazione in calcola. There is no ponderazione
     * exemption.
     */
    private void formulaA17_740() throws Exception {
        try {
            double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
            NumeroAddetti numeroAddetti =
                    NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            // As in VD01U_740, FORMULA_117 is called without ponderazione in calcola.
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
     * The count comes from FORMULA_118. There is no ponderazione exemption, unlike VD01U_760,
     * which uses the same count.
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
     * The count comes from FORMULA_103. There is no ponderazione exemption on either path.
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

}
