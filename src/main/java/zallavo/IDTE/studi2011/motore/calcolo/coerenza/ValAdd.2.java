package zallavo.IDTE.studi2011.motore.calcolo.coerenza;
import zallavo.IDTE.studi2011.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2011.motore.common.NumeroAddetti;
import java.util.Hashtable;

/**
 * Each formula method below computes one ratio of value added to number of workers into
 * valoreCalcolato, then records the outcome in the inherited flags: segno for a negative result,
 * coerente for a result outside [min, max], and calcolabile for a result that cannot be computed.
 * These methods only ever set flags to 1 and never clear them, so the flags must hold their
 * starting values before a formula runs. Only ArithmeticException is handled. Any other exception
 * from the helpers leaves the method with the flags untouched and valoreCalcolato unchanged.
 */
public class ValAdd
        extends Indice {

    /**
     * Valore aggiunto 2007 (senza aggi) su addetti
     * @throws java.lang.Exception
     */
    private void formula10_740() throws Exception {

        try {

            // The merged table feeds both the numerator and the worker count, so both read the
            // same field values. The worker count uses FORMULA_3 with month weighting.
            Hashtable posizioneSenzaAggi = CalcoliUtili.mergeHashtable(calcolo.getPosizione(),
                    calcolo.getValoriCampiSenzaAggi());
            double numeratore = getValoreAggiunto2007(posizioneSenzaAggi);
            
            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            double numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_3, posizioneSenzaAggi, calcolo.getPonderazioneMesi());

            // Dividing by workers times 1000 gives thousands per worker: 150000 over 2.5 workers
            // is 150000 / 2500 = 60. Division by a zero worker count does not throw on doubles. It
            // yields Infinity, or NaN when the numerator is also zero, and the next check sends
            // both to the error path.
            valoreCalcolato = numeratore / (numAdd*1000);

            // This check keeps Infinity and NaN away from the sign and range tests. NaN fails
            // every comparison, so without this check it would pass as non-negative and coherent.
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }

            //raccoglie info sull'indice in analisi
            if (valoreCalcolato < 0) {
                // A negative result is flagged here but still goes through the range test, so it
                // can be marked both negative and out of range.
                segno = 1;
            }

            //controlla se l'indice è coerente (valore compreso nell'intervallo min, max)
            if (valoreCalcolato < min || valoreCalcolato > max) {
                // Both bounds are inclusive, so a value equal to min or max counts as coherent.
                coerente = 1;
            }

        } catch (ArithmeticException ae) {
            //imposto i flag caso di errore
            valoreCalcolato = 0.0;
            // On failure the index is reported as 0.0, marked not computable and not coherent.
            // segno is not set on this path, because the throw happens before the sign test.
            calcolabile = 1;
            coerente = 1;
        }
    }

    /**
     * Valore aggiunto 2007 (senza aggi) su addetti
     * @throws java.lang.Exception
     */
    private void formula10_760() throws Exception {

        try {

            Hashtable posizioneSenzaAggi = CalcoliUtili.mergeHashtable(calcolo.getPosizione(),
                    calcolo.getValoriCampiSenzaAggi());
            double numeratore = getValoreAggiunto2007(posizioneSenzaAggi);
            
            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            // Same as formula10_740, except that the worker count uses FORMULA_8.
            double numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_8, posizioneSenzaAggi, calcolo.getPonderazioneMesi());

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
        try {

            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            // Here value added is scaled to thousands before dividing. This is the same ratio as
            // dividing by workers times 1000: (150000 / 1000) / 2.5 = 60. FORMULA_11 is called
            // without the month weighting argument, even though the instance is obtained with it.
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
            calcolabile = 1;
            coerente = 1;
        }
    }

    /**
     * Valore aggiunto su addetti (Ponderato)
     * @throws java.lang.Exception
     */
    private void formula13_760() throws Exception {

        try {

            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            // FORMULA_12 is called with month weighting; otherwise this is the same as
            // formula13_740.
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

            // The divisor comes from getNumAdd740_tg44u rather than NumeroAddetti. A zero divisor
            // gives Infinity or NaN, which leads to the error path.
            valoreCalcolato = CalcoliUtili.getValoreAggiunto(calcolo.getPosizione()) / (getNumAdd740_tg44u() * 1000);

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
    private void formula14_760() throws Exception {

        try {

            // Same as formula14_740, but the divisor comes from getNumAdd750760_tg44u.
            valoreCalcolato = CalcoliUtili.getValoreAggiunto(calcolo.getPosizione()) / (getNumAdd750760_tg44u() * 1000);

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
        try {

            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            // FORMULA_13 without month weighting. formula2_740 uses the same formula and scales
            // the divisor instead, so the two give the same ratio up to floating-point rounding.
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
        try {

            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            // FORMULA_14 with month weighting. formula2_760 computes the same ratio with the
            // factor 1000 on the divisor.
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

        try {

            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            // Same count as formula1E_740; the 1000 multiplies the worker count instead of
            // dividing value added.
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

        try {

            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            // FORMULA_17 without month weighting.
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

        try {

            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            // FORMULA_18 with month weighting.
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

        try {

            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());

            // The numerator uses getValoreAggiunto2005; workers come from FORMULA_1 without month
            // weighting.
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

        try {

            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());

            // FORMULA_6 with month weighting, applied to the 2005 value added.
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

        try {
            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());

            // FORMULA_3 without month weighting. formula1H_740 divides getValoreAggiunto by this
            // same count. formula10_740 also uses FORMULA_3, but on the merged table and with
            // month weighting.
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

        try {
            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());

            // FORMULA_8 with month weighting, the same worker count as formula1H_760.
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

        try {

            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            // Same worker count as formula1G_740, but the numerator uses getValoreAggiunto rather
            // than the 2005 value.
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

        try {

            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            // Same worker count as formula1G_760, but the numerator uses getValoreAggiunto.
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

        try {

            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());

            // FORMULA_2 without month weighting.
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

        try {

            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());

            // FORMULA_7 with month weighting.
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

        try {

            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());

            Hashtable campi = calcolo.getValoriCampiSenzaAggi();

            // Without a table of values lacking aggi, the worker count falls back to the position
            // itself. Unlike formula10_740, the two tables are not merged: the count reads exactly
            // one of them.
            if (calcolo.getValoriCampiSenzaAggi() == null) {
                campi = calcolo.getPosizione();
            }

            // The numerator is getValoreAggiunto2005Aggi plus getAggi and does not depend on
            // campi. Only the worker count (FORMULA_3, without month weighting) reads the chosen
            // table.
            valoreCalcolato = (getValoreAggiunto2005Aggi() + getAggi()) / (numeroAddetti.calcola(numeroAddetti.FORMULA_3, campi)*1000);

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

        try {

            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());

            Hashtable campi = calcolo.getValoriCampiSenzaAggi();

            if (calcolo.getValoriCampiSenzaAggi() == null) {
                campi = calcolo.getPosizione();
            }

            // Same table choice as formula1M_740; the worker count uses FORMULA_8 with month
            // weighting.
            valoreCalcolato = (getValoreAggiunto2005Aggi() + getAggi()) / (numeroAddetti.calcola(numeroAddetti.FORMULA_8, campi, calcolo.getPonderazioneMesi()) * 1000);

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

        try {
            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());

            // Non-positive getRicaviEdilizia goes to the error path even when the quotient would
            // be finite. Such a position is therefore always reported as 0.0, not computable and
            // not coherent.
            if (CalcoliUtili.getRicaviEdilizia(calcolo.getPosizione()) <= 0.0) {
                throw new ArithmeticException();
            }

            // par adds getCvProd and getEsistenzeUltraArt93, then subtracts
            // getRimanenzeUltraArt93.
            double par = (CalcoliUtili.getCvProd(calcolo.getPosizione()) + CalcoliUtili.getEsistenzeUltraArt93(calcolo.getPosizione()))
                    - (CalcoliUtili.getRimanenzeUltraArt93(calcolo.getPosizione()));

            // Worked example: revenue 200000, getCvProd 80000, esistenze 10000 and rimanenze 15000
            // give par = 75000. With spese 25000 the numerator is 100000. With 2 workers from
            // FORMULA_1 the index is 100000 / 2000 = 50. The numerator can still be negative after
            // the guard; that case is flagged through segno, not treated as an error.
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

        try {
            NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());

            // Same revenue guard as formula1N_740: non-positive getRicaviEdilizia always goes to
            // the error path.
            if (CalcoliUtili.getRicaviEdilizia(calcolo.getPosizione()) <= 0.0) {
                throw new ArithmeticException();
            }

            double par = (CalcoliUtili.getCvProd(calcolo.getPosizione()) + CalcoliUtili.getEsistenzeUltraArt93(calcolo.getPosizione()))
                    - (CalcoliUtili.getRimanenzeUltraArt93(calcolo.getPosizione()));

            // Same numerator as formula1N_740; workers come from FORMULA_6 with month weighting.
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

}
