package zallavo.IDTE.studi2011.motore.calcolo.coerenza;
import zallavo.IDTE.studi2011.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2011.motore.common.NumeroAddetti;

/**
 * Value-added-per-addetto index. Every formula variant divides an amount by a weighted headcount
 * times 1000 and records the outcome in the inherited fields valoreCalcolato, segno, coerente and
 * calcolabile. The 740 and 760 variants of each formula differ only in the NumeroAddetti formula
 * constant they pass, except VD07B_760 and the UG42U pair noted below.
 */
public class ValAdd extends Indice {

    /**
     * VM04U: value added is rebuilt from revenue and cost items and divided by the headcount. The
     * headcount is reduced by one when D00101 is 1 or 2 and is never below ponderazione mesi. Only
     * ArithmeticException is handled here; anything else thrown by the data lookups reaches the
     * caller.
     */
    private void formulaVM04U_740() throws Exception {

        // VALORE AGGIUNTO/NUM ADDETTI
        try {
            // The max(0, ...) term means production costs net of stock changes and D05101 can only
            // lower the numerator. A negative net, e.g. 100 + 20 - 50 - 90 = -20, counts as 0
            // instead of adding 20.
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
                numAdd = numAdd - 1;
            }

            // The floor is applied after the decrement, so it also covers counts the decrement
            // pushed to zero or below. For example, 1.0 addetti minus 1 with ponderazione 0.75
            // gives 0.75, not 0.
            if (numAdd < calcolo.getPonderazioneMesi()) {
                numAdd = calcolo.getPonderazioneMesi();
            }

            // Double division by zero does not throw in Java. It yields Infinity or NaN, and the
            // check below turns that into an ArithmeticException. The 1000 scales the ratio: a
            // numerator of 60000 with 2 addetti gives 30.
            valoreCalcolato = (numeratore / (numAdd * 1000));
            // NaN must be tested before the sign and range checks. Every comparison with NaN is
            // false, so a NaN result would otherwise pass both range checks without being flagged.
            if (Double.isNaN(valoreCalcolato)
                    || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            } else if (valoreCalcolato < 0) {
                segno = 1;
            }
            // These checks only ever set coerente to 1. Nothing in this method sets it back to 0
            // except the zero-ponderazione case, so an in-range result leaves coerente as it
            // already was.
            if (valoreCalcolato < min) {
                coerente = 1;
            }
            if (valoreCalcolato > max) {
                coerente = 1;
            }

            // This must stay after the range checks. With zero ponderazione mesi the index is
            // reported coherent whatever the computed value.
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
     * The same computation as VM04U_740, with FORMULA_122 for the headcount.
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
     * TM81U: value added plus D04301 over the headcount. There is no floor and no
     * zero-ponderazione override, so every failed division is flagged both non-computable and
     * incoherent.
     */
    private void formulaTM81U_740() throws Exception {
        try {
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
     * The same as TM81U_740, with FORMULA_8.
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
     * One description shared by every formula variant of this index.
     */
    @Override
    public String getDescrizione() {
        return "Valore aggiunto per addetto";
    }

    /**
     * UD15U: value added over headcount plus suspension days. There is no floor and no
     * zero-ponderazione override.
     */
    private void formulaUD15U_740() throws Exception {
        // ValAggiunto / (Addetti + giornate di sospensione)
        try {
            double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(
                    calcolo.getPonderazioneMesi());
            double calcola = numeroAddetti.calcola(
                    numeroAddetti.FORMULA_52, calcolo.getPosizione(), calcolo
                            .getPonderazioneMesi());
            // The suspension count is added, so suspensions enlarge the denominator: 40000 over
            // 1.5 addetti plus 0.5 gives 20.
            double numAdd = calcola + numeroAddetti.calcola(numeroAddetti.getGiornateSospensione(8), calcolo.getPosizione());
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
     * The same as UD15U_740, with FORMULA_53.
     */
    private void formulaUD15U_760() throws Exception {
        // ValAggiunto / (Addetti + giornate di sospensione)
        try {
            double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(
                    calcolo.getPonderazioneMesi());
            double calcola = numeroAddetti.calcola(
                    numeroAddetti.FORMULA_53, calcolo.getPosizione(), calcolo
                            .getPonderazioneMesi());
            double numAdd = calcola + numeroAddetti.calcola(numeroAddetti.getGiornateSospensione(8), calcolo.getPosizione());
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
     * UM11U: the headcount is floored at ponderazione mesi through max, so the division fails only
     * when both are zero.
     */
    private void formulaUM11U_740() throws Exception {
        // ValAggiunto/Num Add u= VAttivita/MAX(Addetti;PonderazMesi)
        try {
            double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(
                    calcolo.getPonderazioneMesi());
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
     * The same as UM11U_740, with FORMULA_107.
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
     * UG42U: D04101 is subtracted from value added. Here calcola takes only the position, and the
     * ponderazione floor is applied inside the divisor instead.
     */
    private void formulaUG42U_740() throws Exception {
        // ValoreAggiunto - Ammortamenti per macchinari, attrezzature e
        // software / MAX(NumeroAddetti; PonderazioneMesi), ridotto a unità (u)
        try {
            double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione())
                    - getDoubleValue("D04101");
            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(
                    calcolo.getPonderazioneMesi());
            double numAdd = numeroAddetti.calcola(
                    numeroAddetti.FORMULA_93, calcolo.getPosizione());

            // With ponderazione 1 and a computed count of 0.5, the divisor is 1 * 1000.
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
     * The same as UG42U_740, with FORMULA_94.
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
     * UG46U: a plain ratio with no floor. A zero headcount ends in the catch block and is flagged
     * incoherent.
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
     * The same as UG46U_740, with FORMULA_97.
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
     * VD02U: suspension days are subtracted with no floor. The divisor can reach zero, which the
     * catch block handles. It can also turn negative, which gives a negative value and sets segno
     * even when value added is positive.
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
            // Example: 2 addetti minus 0.5 suspension gives 1.5, so 40000 / 1500 is about 26.67.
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
     * The same as VD02U_740, with FORMULA_97.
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
     * VD07B: the same as VD02U, but the reduced headcount is floored at ponderazione mesi.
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

            // The clamp comes after the subtraction so suspensions can never drive the divisor
            // below ponderazione mesi.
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

    private void formulaVD07B_760() throws Exception {
        // ValAggiunto / MAX(Addetti - giornate di sospensione; PonderazMesi)
        try {
            double numeratore = CalcoliUtili.getValoreAggiunto2010(calcolo.getPosizione());
            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(
                    calcolo.getPonderazioneMesi());
            // Unlike VD07B_740, calcola is called here with only the position. The floor below
            // still applies.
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
     * VG66U: the same ratio as UG46U_740, but zero ponderazione overrides coerente to 0 on both
     * the normal and the failure path.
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
}
