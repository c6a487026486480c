/*
 * Computes value added over capital for study TG69U; both declaration models map to the single
 * method formula1, which the constructor invokes by reflection. formula1 subtracts costs from
 * revenue plus stock and product variations, divides by CalcoliUtili.getStock, and sets segno,
 * coerente and calcolabile as the other indices do.
 */
package zallavo.IDTE.studi2011.motore.calcolo.coerenza;

import zallavo.IDTE.studi2011.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2011.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2011.motore.common.CalcoliUtili;

import java.lang.reflect.Method;
import java.util.Hashtable;

public class ValCap extends Indice
{

    /**
     * The table is a raw Hashtable, so the lookup result is cast to String. A missing key yields
     * null, and the failure is caught and logged inside the try.
     */
    private Hashtable tabellaFormule = new Hashtable();

    public ValCap(Calcolo calcolo)
    {
        super(calcolo);
        caricaTabellaFormule();
        try
        {
            // invoca per riflessione la formula associata a studio e modello
            Class c = Class.forName(this.getClass().toString().substring(6));
            Method m = c.getDeclaredMethod((String) tabellaFormule.get(calcolo.getCodiceStudio() + modelloDichiarazione));
            m.invoke(this);
        }
        catch (Exception e)
        {
            MetodiUtili.logEccezioni(e);
        }
    }

    private void caricaTabellaFormule()
    {
        tabellaFormule.put("TG69U" + _740, "formula1");
        tabellaFormule.put("TG69U" + _750, "formula1");

    }

    /** 
    * Formula: rapporto tra il valore aggiunto ed il capitale investito
    */
    private void formula1() throws Exception
    {
        try
        {
            double ricavi = CalcoliUtili.getRicaviArt85ab(calcolo.getPosizione())
                          + CalcoliUtili.getAltriProventi(calcolo.getPosizione())
                          - CalcoliUtili.getAltriProventi85F(calcolo.getPosizione());
            double variazioneRimanenze = CalcoliUtili.getRimanenzeUltra(calcolo.getPosizione())
                      - CalcoliUtili.getEsistenzeUltra(calcolo.getPosizione());
            double variazioeProdFinSemilavotati =   getDoubleValue("D05601")
                                                   +getDoubleValue("D03101")
                                                   -getDoubleValue("D05501")
                                                   -getDoubleValue("D03001");
            // D05601 and D03101 minus D05501 and D03001 appears both in the variation above and in
            // this cost, so it cancels while the cost stays positive. For example, getCvProd 100
            // with a net +10 gives a cost of 110 and a variation of 10, a net effect of -100. With
            // getCvProd 5 and a net -20, the cost is floored to 0, so the net effect is -20.
            double sommaCosti = Math.max( CalcoliUtili.getCvProd(calcolo.getPosizione())
                                         -getDoubleValue("D05501")
                                         -getDoubleValue("D03001")
                                         +getDoubleValue("D05601")
                                         +getDoubleValue("D03101"), 0.0);
            double valBenStrum = CalcoliUtili.getStock(calcolo.getPosizione());
            double speseAcqSer = CalcoliUtili.getSpeseAcquistiServizi(calcolo.getPosizione());
            double altriCostiSer = CalcoliUtili.getAltriCostiServizi(calcolo.getPosizione());
            // A zero getStock gives Infinity or NaN, which the check below turns into the zero
            // result with calcolabile and coerente set to 1.
            valoreCalcolato = ((ricavi+variazioneRimanenze+variazioeProdFinSemilavotati
                                                       -sommaCosti-speseAcqSer-altriCostiSer))
                            /(valBenStrum);
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
                throw new ArithmeticException();
            if (valoreCalcolato < 0)
                segno = 1;
            if (valoreCalcolato < min || valoreCalcolato > max)
                coerente = 1;
        }
        catch (ArithmeticException ae)
        {
            valoreCalcolato = 0;
            calcolabile = 1;
            coerente = 1;
        }
    }

    @Override
    public String getDescrizione()
    {
        return "Valore aggiunto sul capitale";
    }

}
