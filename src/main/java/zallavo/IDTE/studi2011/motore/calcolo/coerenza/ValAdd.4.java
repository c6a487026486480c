package zallavo.IDTE.studi2011.motore.calcolo.coerenza;
import zallavo.IDTE.studi2011.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2011.motore.common.NumeroAddetti;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Indice di valore aggiunto per addetto
 */
public class ValAdd extends Indice {

    /**
     * Value added per addetto: revenue less conditioned product costs, other service costs and
     * service purchases, divided by thousands of addetti. The addetti formula is chosen by the
     * study code.
     */
    private void formula15_760() throws Exception {
        try {
            double par = CalcoliUtili.getRicavi(calcolo.getPosizione()) - CalcoliUtili.getCvProdCond(calcolo.getPosizione()) - CalcoliUtili.getAltriCostiServizi(calcolo.getPosizione())
                    - CalcoliUtili.getSpeseAcquistiServizi(calcolo.getPosizione());
            NumeroAddetti nadd = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());

            // This starting value is always overwritten, because the chain ends in an
            // unconditional else that uses FORMULA_50 for any other study code. Codes are compared
            // case-insensitively, and td31u and tg52u both use FORMULA_7.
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

            // The numerator is divided by addetti times 1000. For example, par 60000 with n 2
            // gives 60000 / 2000 = 30. A zero n reaches the check below as Infinity or NaN.
            valoreCalcolato = par / (n * 1000);
            // Double division by zero does not throw in Java: a non-zero numerator over 0 gives
            // Infinity, and 0/0 gives NaN. This check turns both into ArithmeticException, so the
            // catch marks the index as not computable instead of keeping a meaningless value.
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
                throw new ArithmeticException();
            // segno and coerente are set independently, so a negative value below min sets both.
            // Neither flag is reset to 0 here.
            if (valoreCalcolato < 0)
                segno = 1;
            if (valoreCalcolato < min || valoreCalcolato > max)
                coerente = 1;
        } catch (ArithmeticException ae) {
            // On any arithmetic failure the index is reported as 0, not computable (calcolabile =
            // 1) and not coherent (coerente = 1). Other exceptions are not caught and propagate to
            // the caller.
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
        try {
            NumeroAddetti nadd = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());

            // Every variable is assigned in both branches below, so whichever branch runs fully
            // determines the result.
            double numadd, ricavi, cv, f15, ricaviAggi, finali;

            //Verifico se ci sono i valori sterilizzati
            if (calcolo.getValoriCampiSenzaAggi() != null) {

                //Definisco la lista di valori sterilizzati
                Hashtable posSenzaAggi = new Hashtable(calcolo.getPosizione().size());
                // Only keys present in the position are copied, and a sterilized value takes
                // precedence over the position value. Keys found only among the sterilized values
                // are dropped. Keys must be Strings or the cast fails.
                for (Enumeration en = calcolo.getPosizione().keys(); en.hasMoreElements(); ) {
                    String key = (String) en.nextElement();
                    if (calcolo.getValoriCampiSenzaAggi().containsKey(key))
                        posSenzaAggi.put(key, calcolo.getValoriCampiSenzaAggi().get(key));
                    else
                        posSenzaAggi.put(key, calcolo.getPosizione().get(key));
                }

                //nel caso in cui esistano le sterilizzazioni... calcolo il numero di addetti rettificati
                numadd = nadd.calcola(nadd.FORMULA_3, posSenzaAggi, calcolo.getPonderazioneMesi());

                // Revenue, costs and addetti are all read from the merged table, so the numerator
                // and the denominator use the same sterilized figures.
                ricavi = CalcoliUtili.getRicavi(posSenzaAggi);
                cv = CalcoliUtili.getCvCond(posSenzaAggi);
                f15 = CalcoliUtili.getRicaviAggi(posSenzaAggi);
                ricaviAggi = max(CalcoliUtili.getAcquistiAggi(posSenzaAggi) + CalcoliUtili.getEsistenzeAggi(posSenzaAggi) - CalcoliUtili.getRimanenzeAggi(posSenzaAggi), 0d);
                finali = CalcoliUtili.getSpeseAcquistiServizi(posSenzaAggi) + CalcoliUtili.getCostoProduzioneServizi(posSenzaAggi) + CalcoliUtili.getAltriCostiServizi(posSenzaAggi);
            } else {
                numadd = nadd.calcola(nadd.FORMULA_3, calcolo.getPosizione(), calcolo.getPonderazioneMesi());

                ricavi = CalcoliUtili.getRicavi(calcolo.getPosizione());
                cv = CalcoliUtili.getCvCond(calcolo.getPosizione());
                f15 = CalcoliUtili.getRicaviAggi(calcolo.getPosizione());
                ricaviAggi = max(CalcoliUtili.getAcquistiAggi(calcolo.getPosizione()) + CalcoliUtili.getEsistenzeAggi(calcolo.getPosizione()) - CalcoliUtili.getRimanenzeAggi(calcolo.getPosizione()), 0d);
                finali = CalcoliUtili.getSpeseAcquistiServizi(calcolo.getPosizione()) + CalcoliUtili.getCostoProduzioneServizi(calcolo.getPosizione()) + CalcoliUtili.getAltriCostiServizi(calcolo.getPosizione());
            }

            // f15 is added, while ricaviAggi and finali are subtracted. For example, (100000 -
            // 40000 + 5000 - 3000 - 12000) / (2 * 1000) = 50000 / 2000 = 25.
            valoreCalcolato = (ricavi - cv + f15 - ricaviAggi - finali) / (numadd * 1000);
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
     * Same calculation as formula16_740. Only the addetti formula differs: FORMULA_8 instead of
     * FORMULA_3.
     */
    private void formula16_760() throws Exception {
        try {
            NumeroAddetti nadd = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());

            double numadd, ricavi, cv, f15, ricaviAggi, finali;

            //Verifico se ci sono i valori sterilizzati

            if (calcolo.getValoriCampiSenzaAggi() != null) {

                //Definisco la lista di valori sterilizzati
                Hashtable posSenzaAggi = new Hashtable(calcolo.getPosizione().size());
                // Same merge as in formula16_740: the sterilized value wins, and keys absent from
                // the position are dropped.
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
                f15 = CalcoliUtili.getRicaviAggi(posSenzaAggi);
                ricaviAggi = max(CalcoliUtili.getAcquistiAggi(posSenzaAggi) + CalcoliUtili.getEsistenzeAggi(posSenzaAggi) - CalcoliUtili.getRimanenzeAggi(posSenzaAggi), 0d);
                finali = CalcoliUtili.getSpeseAcquistiServizi(posSenzaAggi) + CalcoliUtili.getCostoProduzioneServizi(posSenzaAggi) + CalcoliUtili.getAltriCostiServizi(posSenzaAggi);
            } else {
                numadd = nadd.calcola(nadd.FORMULA_8, calcolo.getPosizione(), calcolo.getPonderazioneMesi());

                ricavi = CalcoliUtili.getRicavi(calcolo.getPosizione());
                cv = CalcoliUtili.getCvCond(calcolo.getPosizione());
                f15 = CalcoliUtili.getRicaviAggi(calcolo.getPosizione());
                ricaviAggi = max(CalcoliUtili.getAcquistiAggi(calcolo.getPosizione()) + CalcoliUtili.getEsistenzeAggi(calcolo.getPosizione()) - CalcoliUtili.getRimanenzeAggi(calcolo.getPosizione()), 0d);
                finali = CalcoliUtili.getSpeseAcquistiServizi(calcolo.getPosizione()) + CalcoliUtili.getCostoProduzioneServizi(calcolo.getPosizione()) + CalcoliUtili.getAltriCostiServizi(calcolo.getPosizione());
            }

            valoreCalcolato = (ricavi - cv + f15 - ricaviAggi - finali) / (numadd * 1000);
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
     * Value added per addetto built from art. 85 revenue plus other income net of
     * getAltriProventi85F, the inventory variations and the costs. The addetti come from
     * FORMULA_5.
     */
    private void formula17_740() throws Exception {
        try {
            double ricavi = CalcoliUtili.getRicaviArt85ab(calcolo.getPosizione()) +
                    CalcoliUtili.getAltriProventi(calcolo.getPosizione()) -
                    CalcoliUtili.getAltriProventi85F(calcolo.getPosizione());

            // This is positive when closing ultra inventories exceed opening ones, and it raises
            // the numerator.
            double variazioneRimanenze = CalcoliUtili.getRimanenzeUltra(calcolo.getPosizione()) - CalcoliUtili.getEsistenzeUltra(calcolo.getPosizione());

            double variazioneProdFin = calcolo.getDoubleValue("D06401") - calcolo.getDoubleValue("D06301");

            // D06301 and D06401 are taken out of the non-ultra inventory variation and counted in
            // variazioneProdFin instead. Math.max floors the total at 0. For example, 10 - 4 - (8
            // - 3) + 0 + 0 = 1, while a negative sum becomes 0.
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
     * Identical to formula17_740 except for the addetti formula, FORMULA_10.
     */
    private void formula17_760() throws Exception {
        try {
            double ricavi = CalcoliUtili.getRicaviArt85ab(calcolo.getPosizione()) +
                    CalcoliUtili.getAltriProventi(calcolo.getPosizione()) -
                    CalcoliUtili.getAltriProventi85F(calcolo.getPosizione());

            double variazioneRimanenze = CalcoliUtili.getRimanenzeUltra(calcolo.getPosizione()) - CalcoliUtili.getEsistenzeUltra(calcolo.getPosizione());

            double variazioneProdFin = calcolo.getDoubleValue("D06401") - calcolo.getDoubleValue("D06301");

            // Floored at 0 by Math.max, as in formula17_740.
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
        try {
            // getCvProd is floored at 0 before it is subtracted, so a negative value never raises
            // the numerator. D40BISNV is subtracted as it is.
            double par = CalcoliUtili.getRicavi(calcolo.getPosizione()) -
                    Math.max(CalcoliUtili.getCvProd(calcolo.getPosizione()), 0d) -
                    CalcoliUtili.getAltriCostiServizi(calcolo.getPosizione()) -
                    CalcoliUtili.getSpeseAcquistiServizi(calcolo.getPosizione()) - calcolo.getDoubleValue("D40BISNV");
            NumeroAddetti nadd = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());

            // The initial 1 is always overwritten by the next line.
            double n = 1;
            n = nadd.calcola(nadd.FORMULA_3, calcolo.getPosizione(), calcolo.getPonderazioneMesi());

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
     * Identical to formula18_740 except for the addetti formula, FORMULA_8 instead of FORMULA_3.
     */
    private void formula18_760() throws Exception {
        try {
            double par = CalcoliUtili.getRicavi(calcolo.getPosizione()) -
                    Math.max(CalcoliUtili.getCvProd(calcolo.getPosizione()), 0d) -
                    CalcoliUtili.getAltriCostiServizi(calcolo.getPosizione()) -
                    CalcoliUtili.getSpeseAcquistiServizi(calcolo.getPosizione()) - calcolo.getDoubleValue("D40BISNV");
            NumeroAddetti nadd = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());

            // The initial 1 is always overwritten by the next line.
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
     * Value added per addetto from declared revenue, the ultra inventory variation and the
     * final-product variation, less costs, service purchases and other service costs. The index is
     * not computable when Ric1 is not positive.
     */
    private void formula19_740() throws Exception {
        try {
            double Ric1 = CalcoliUtili.getRicaviArt85ab(calcolo.getPosizione())
                    + (CalcoliUtili.getRimanenze(calcolo.getPosizione())
                    - CalcoliUtili.getEsistenze(calcolo.getPosizione()));
            // Ric1 is used only as a guard. A non-positive value makes the index not computable
            // through the catch below, before any other figure is read.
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

            // When max returns its sum unchanged, the varRimProdFin added here cancels the one
            // inside costi. That leaves ricavi + varRim - getCvProd - spese - altri.
            double numeratore = ricavi
                    + varRim
                    + varRimProdFin
                    - costi
                    - CalcoliUtili.getSpeseAcquistiServizi(calcolo.getPosizione())
                    - CalcoliUtili.getAltriCostiServizi(calcolo.getPosizione());

            NumeroAddetti nadd = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            // 1d is passed as the month weighting here, while getInstance and the other formulas
            // use calcolo.getPonderazioneMesi().
            double numAdd = nadd.calcola(nadd.FORMULA_1, calcolo.getPosizione(), 1d);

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
     * Identical to formula19_740 except for the addetti formula, FORMULA_6 instead of FORMULA_1.
     */
    private void formula19_760() throws Exception {
        try {
            double Ric1 = CalcoliUtili.getRicaviArt85ab(calcolo.getPosizione())
                    + (CalcoliUtili.getRimanenze(calcolo.getPosizione())
                    - CalcoliUtili.getEsistenze(calcolo.getPosizione()));
            // The same Ric1 guard as formula19_740: a non-positive value ends in the catch, and
            // the index is not computable.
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
            // As in formula19_740, 1d is passed as the weighting to calcola.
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
     * The numerator comes entirely from getValoreAggiunto2007, and the addetti come from
     * FORMULA_25. Zero addetti end in the catch through the Infinity or NaN check.
     */
    private void formulaA08_740() throws Exception {
        try {
            double numeratore = CalcoliUtili.getValoreAggiunto2007(calcolo.getPosizione());

            NumeroAddetti nadd = NumeroAddetti.getInstance(calcolo.getPonderazioneMesi());
            double numAdd = nadd.calcola(nadd.FORMULA_25, calcolo.getPosizione(), calcolo.getPonderazioneMesi());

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
}
