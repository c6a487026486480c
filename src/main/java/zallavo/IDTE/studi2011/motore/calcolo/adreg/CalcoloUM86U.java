package zallavo.IDTE.studi2011.motore.calcolo.adreg;

import zallavo.IDTE.studi2011.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2011.libreria.io.SystemPath;
import zallavo.IDTE.studi2011.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2011.motore.common.NumeroAddetti;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Regressioni settore
 * 
 */
public class CalcoloUM86U extends Calcolo {
 /**
     * Costruttore della classe
     * 
     */
    public CalcoloUM86U(Hashtable posizione) {
        super(posizione);
    }

   
    /**
     * Calcola il valore delle 20 variabili normalizzate utilizzate per l'abbattimento demografico
     * 
     */
    public Vector getAD() {
        // The twenty values are read by position, so keep the addElement order when adding or
        // removing one.
        Vector VariabiliAD = new Vector();

        try {
            NumeroAddetti num = NumeroAddetti.getInstance(getPonderazioneMesi());

            // numerodiaddetti: formula 121 per attività esercitate in persona e formula 122
            // socie
            double NUM_ADD;
           
            if (isCodFisc()) {
                
                NUM_ADD = num.calcola(num.FORMULA_121, posizione);
            }
            else {
                
                NUM_ADD = num.calcola(num.FORMULA_122, posizione);
            }
            
            // NUM_ADD goes through max with the month weighting as the other operand, so it is
            // never taken below getPonderazioneMesi().
            NUM_ADD = max(NUM_ADD, getPonderazioneMesi());
           
            
            // D01501: vendita merce senza aggio
            VariabiliAD.addElement(new Double(getDoubleValue("D01501")));
            
            // D00802: altri ricavi e proventi
            VariabiliAD.addElement(new Double(getDoubleValue("D00802")));
            
         
            
         // D00101: valore della produzione 
            VariabiliAD.addElement(new Double(getDoubleValue("D00101")));
            
            // D00901: aggi per ricavo vendita merce con aggio 
            VariabiliAD.addElement(new Double(getDoubleValue("D00901")));
            
            // NUM_ADD: numero addetti
            VariabiliAD.addElement(new Double(NUM_ADD));            
            
            // B00401 adreg_mag_mq: totale superficie magazzini
            double CUM_MAG_MQ = getSommaUnitaLocali("B00401");
            // Summed surfaces are floored at 0. The cost-minus-rebate differences below are not,
            // so E00301 100 less E00302 150 enters as -50.
            VariabiliAD.addElement(new Double(Math.max(0, CUM_MAG_MQ)));

            // D00201: ricavi di vendita merce con aggio 
            VariabiliAD.addElement(new Double(getDoubleValue("D00201")));

            // D00801: ricavi di vendite di prodotti finiti 
            VariabiliAD.addElement(new Double(getDoubleValue("D00801")));

            // B00601 adreg_manut_mq: totale superficie autoreparti
            double CUM_MANUT_MQ = getSommaUnitaLocali("B00601");

            VariabiliAD.addElement(new Double(Math.max(0, CUM_MANUT_MQ)));

            // E00301-E00302 ce_riparazioni: costi riparazioni al netto rimborsi
            VariabiliAD.addElement(new Double(getDoubleValue("E00301") - getDoubleValue("E00302")));

            // E00201-E00202 ce_prod_pulizia: costi per produzione di pulizia al netto rimborsi
            VariabiliAD.addElement(new Double(getDoubleValue("E00201") - getDoubleValue("E00202")));

            // E00801-E00802 ce_allest_vetrine: allestimento vetrine al netto rimborsi
            VariabiliAD.addElement(new Double(getDoubleValue("E00801") - getDoubleValue("E00802")));

            
            // D01101: proventi e rimborsi assicurativi
            VariabiliAD.addElement(new Double(getDoubleValue("D01101")));

            // D01001: corrispettivi commissioni di affari
            VariabiliAD.addElement(new Double(getDoubleValue("D01001")));

            // E00101-E00102: costi per acquisti merce con rimborsi   
            VariabiliAD.addElement(new Double(getDoubleValue("E00101") - getDoubleValue("E00102")));

            // D01201: rivendita beni strumentali
            VariabiliAD.addElement(new Double(getDoubleValue("D01201")));

            // B00501 adreg_carico_mq: totale superficie zone carico/scarico
            double CUM_CARICO_MQ = getSommaUnitaLocali("B00501");

            VariabiliAD.addElement(new Double(Math.max(0, CUM_CARICO_MQ)));

            // E00701-E00702 ce_merci_trasp_et_all: costi trasporti e parziale
            VariabiliAD.addElement(new Double(getDoubleValue("E00701") - getDoubleValue("E00702")));

            // E00401-E00402 ce_godimento_beniterzi: costi di godimento di beni di terzi al netto
            // rimborsi
            VariabiliAD.addElement(new Double(getDoubleValue("E00401") - getDoubleValue("E00402")));

            // E00501-E00502 ce_lavoro_dipendente: costi del lavoro dipendente al netto rimborsi
            VariabiliAD.addElement(new Double(getDoubleValue("E00501") - getDoubleValue("E00502")));
        }
        catch (Exception e) {
            MetodiUtili.logEccezioni(e);
        }

        return VariabiliAD;
    }

    /**
     * Metodo utilizzato dall'interfaccia grafica per conoscere le descrizioni dei gruppi omogenei
     * @return l'array di Stringhe contenente le descrizioni dei gruppi omogenei
     * 
     */
    public String[] getDescrizioniGruppiOmogenei() {

        String descr1 = "Imprese che vendono e/o somministrano con distributori automatici ubicati per lo più in luoghi ad accesso limitato con offerta prevalente di bevande calde";
        String descr2 = "Imprese che vendono e/o somministrano con distributori automatici ubicati per lo più in luoghi senza limitazioni di accesso con offerta prevalente di prodotti alimentari e bevande";
        String descr3 = "Imprese di più grandi dimensioni";
        String descr4 = "Imprese che vendono e/o somministrano con distributori automatici ubicati per lo più in luoghi ad accesso limitato con offerta prevalente di prodotti alimentari e bevande";
        String descr5 = "Imprese con un assortimento costituito prevalentemente da prodotti non alimentari";
        String descr6 = "Imprese che vendono e/o somministrano con distributori automatici ubicati per lo più in luoghi senza limitazioni di accesso con offerta prevalente di bevande calde";
        String descr7 = "Imprese che vendono e/o somministrano prevalentemente bevande calde per lo più con piccoli erogatori, generalmente ubicati presso famiglie";

        return new String[] { descr1, descr2, descr3, descr4, descr5, descr6, descr7 };
    }

    /**
     * Calcola il valore delle 14 variabili utilizzate come regressori
     * 
     */
    public Vector getRegressione() {
        Vector VariabiliReg = new Vector();

        try {
            
            
            
            NumeroAddetti num = NumeroAddetti.getInstance(getPonderazioneMesi());

            //CV_PROD: costi per IC e MP/SP al netto del delta art 93. 
            // Con KNNUCV = -1 i costi sono calcolati con il delta art 93,
            // altrimenti si usa il valore di KNNUCV
            double CV_PROD = 0;

            // The null check must come before the cast. Only the text -1 selects the delta art 93
            // cost; any other value is read as a number.
            if (posizione.get("KNNUCV") != null && ((String) posizione.get("KNNUCV")).equalsIgnoreCase("-1")) {
                
                CV_PROD = CalcoliUtili.getCvProdCondDeltaArt93(this.getPosizione());
                
            }
            else {
                CV_PROD = getDoubleValue("KNNUCV");
            }


            // soci collaboratori n
            double SOCI_COL_N = new Double(max(0, num.calcola(num.FORMULA_92, posizione))
                + num.calcola(num.FORMULA_91, posizione));
                
           
            // Differenziale ad hoc regressori
            
            
            double df2red = CalcoliUtili.roundSas8(getSommaDifferenzialiComunali(SystemPath.FILE_DIFFERENZIALI_COMUNALE_REDDITO,
                "B00101", new String[] {
                    "B00101"
                }, false),4);
            
            
            // VBS_EURO is passed through max with 0, so the fractional powers below get a base of
            // 0 or more. Math.pow of a negative base with a non-integer exponent returns NaN.
            double VBS_EURO = new Double(max(CalcoliUtili.getBeniStrumentaliMobili(this.getPosizione()), 0));

            // TOT_COSTI uses getCeServiziEuroMax and applies no scorporo coefficient, unlike the
            // cost terms in CalcoloUM85U.
            double TOT_COSTI = CV_PROD + CalcoliUtili.getCeServiziEuroMax(this.getPosizione())
                    + CalcoliUtili.getAltsCanOmagLibEuro(this.getPosizione())
                    + CalcoliUtili.getCeSpsDipEuroAbbattimento(this.getPosizione());

            // Every beni strumentali term below is multiplied by the month weighting POND.
            double POND = getPonderazioneMesi();
            
            
            
            // SOCI_COL_N passes only the FORMULA_92 count through max with 0 before adding
            // FORMULA_91.
            VariabiliReg.addElement(new Double(SOCI_COL_N));
            VariabiliReg.addElement(new Double(TOT_COSTI));
            // Five caps in a fixed, unsorted order, read by position. Example: TOT_COSTI 70000
            // gives 70000, 70000, 40000, 70000, 60000.
            VariabiliReg.addElement(new Double(Math.min(TOT_COSTI,100000)));
            VariabiliReg.addElement(new Double(Math.min(TOT_COSTI,1800000)));
            VariabiliReg.addElement(new Double(Math.min(TOT_COSTI,40000)));
            VariabiliReg.addElement(new Double(Math.min(TOT_COSTI,400000)));
            VariabiliReg.addElement(new Double(Math.min(TOT_COSTI,60000)));            
            // Squared costs are scaled by one million: a TOT_COSTI of 2000 gives 4.
            VariabiliReg.addElement(new Double(TOT_COSTI*TOT_COSTI)/(1000000));
            // Only the 0.5 and 0.7 powers and the log term carry the municipal differential
            // df2red. The 0.8 and 0.9 powers and the linear term use POND alone.
            VariabiliReg.addElement(new Double(Math.pow(VBS_EURO, 0.5))*POND*df2red);
            VariabiliReg.addElement(new Double(Math.pow(VBS_EURO, 0.7))*POND*df2red);
            VariabiliReg.addElement(new Double(Math.pow(VBS_EURO, 0.8))*POND);
            VariabiliReg.addElement(new Double(Math.pow(VBS_EURO, 0.9))*POND);
            // Adding 10 keeps the log argument at 10 or more when VBS_EURO is 0.
            VariabiliReg.addElement(new Double(log10(VBS_EURO+10))*POND*df2red);
            VariabiliReg.addElement(new Double(VBS_EURO)*POND);
      
      
        }
        catch (Exception e) {
            // After a failure the vector holds only the values added before it, so it can have
            // fewer than fourteen elements.
            MetodiUtili.logEccezioni(e);
      
        }

       
        return VariabiliReg;
    }
}
