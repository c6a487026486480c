package zallavo.IDTE.studi2011.motore.calcolo.adreg;

import zallavo.IDTE.studi2011.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2011.motore.common.CalcoliUtili;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Regressioni settore
 * 
 */
public class CalcoloUM85U extends Calcolo {
    /**
     * Costruttore della classe
     * 
     */
    public CalcoloUM85U(Hashtable posizione) {
        super(posizione);
    }

    // Nessuno scorporo dei valori del quadro A/F per questo settore
    @Override
    protected void scorporaValoriQuadroAF(double coeff_sc) {

    }

    /**
     * Metodo utilizzato dall'interfaccia grafica per conoscere le descrizioni
     * dei gruppi omogenei
     * @return l'array di Stringhe contenente le descrizioni dei gruppi omogenei
     */
    public String[] getDescrizioniGruppiOmogenei() {

        String descr1 = "Punti vendita con una significativa incidenza sui ricavi degli aggi derivanti dalla vendita di prodotti o dall’erogazione di servizi remunerati ad aggio o a margine fisso";
        String descr2 = "Esercizi con assortimento ristretto al solo comparto tabacchi";
        String descr3 = "Tabaccherie con rivendita di giornali";
        String descr4 = "Tabaccherie localizzate in centri commerciali al dettaglio";
        String descr5 = "Tabaccherie con assortimento esteso a merceologie complementari";

        return new String[] { descr1, descr2, descr3, descr4, descr5 };
    }

    /**
     * Calcola il valore delle 7 variabili normalizzate utilizzate per
     * l'abbattimento demografico
     * 
     */
    public Vector getAD() throws Exception {
        // Callers read the seven values by position, so the order of the addElement calls is the
        // variable order.
        Vector variabiliAD = new Vector();

        try {

     // Z00101: numero dipendenti
            variabiliAD.addElement(new Double(getDoubleValue("Z00101")));

            // Z00201: numero collaboratori
            variabiliAD.addElement(new Double(getDoubleValue("Z00201")));

            // D00101new: valore della produzione
            variabiliAD.addElement(new Double(getDoubleValue("D00101new")));

            //D00201+D00301+D00401+D00501+D00601+D00701: quota merce senza aggio
            double QZ_MERCE_NO_AGGIO_P =
                getDoubleValue("D00201new")
                    + getDoubleValue("D00301new")
                    + getDoubleValue("D00401new")
                    + getDoubleValue("D00501new")
                    + getDoubleValue("D00601new")
                    + getDoubleValue("D00701new");

            variabiliAD.addElement(new Double(QZ_MERCE_NO_AGGIO_P));

            // SE (D00101+D01001)>40 AND E00501>=2 THEN FLG_LOTTO=1; ELSE FLG_LOTTO=0.; 
            double FLG_LOTTO = (((getDoubleValue("D00101new") + getDoubleValue("D01001") > 40) && (getDoubleValue("E00501") >= 2))) ? 1 : 0;
            variabiliAD.addElement(new Double(FLG_LOTTO));

            // SE B00601=2 then LOCAL_CENTROCOMM_SN=1; ELSE LOCAL_CENTROCOMM_SN=0.;
            double B00601 = getMaxUnitaLocaliPrimo("B00301","B00601");
            
            // Only the exact value 2 sets the flag; every other value gives 0.
            double LOCAL_CENTROCOMM_SN = (B00601 == 2) ? 1 : 0;
            
            variabiliAD.addElement(new Double(LOCAL_CENTROCOMM_SN));
          
           // SPS_DETT=B00701*LOCAL_CENTROCOMM_SN;
            double SPS_DETT = ((getSommaUnitaLocali("B00701") > 0) && (LOCAL_CENTROCOMM_SN == 1)) ? getSommaUnitaLocali("B00701"): 0;
            
            variabiliAD.addElement(new Double(SPS_DETT));
        }
        catch (Exception e) {
            MetodiUtili.logEccezioni(e);
        }
        // After a failure the vector holds only the values added before it, so it can have fewer
        // than seven elements.
        return variabiliAD;
    }

    /**
     * Calcola il valore delle 4 variabili utilizzate come regressori
     * 
     */
    @SuppressWarnings("unchecked")
	public Vector getRegressione() throws Exception {
        Vector variabiliReg = new Vector();

        try {

            // Every cost term below is scaled by (1 - coeff_sc); with coeff_sc 0.2, a cost of 1000
            // becomes 800.
            double coeff_sc = CalcoliUtili.calcolaCoefficente(posizione);
            
            //AL_COSTI_SPS_AGGI_EURO: costi servizi + costi spese per dipendenti + altri costi, ridotti del coefficiente di scorporo
            double AL_COSTI_SPS_AGGI_EURO = (CalcoliUtili.getCeServiziEuro(posizione) + CalcoliUtili.getCeSpsDipEuroAbbattimento(posizione) + CalcoliUtili.getAltsCanOmagLibEuro(posizione))*(1-coeff_sc);
            variabiliReg.addElement(new Double(AL_COSTI_SPS_AGGI_EURO));

            //CVPROD_POS_AGGI_EURO: costi per IC e MP/SP al netto del delta art 93. 
            // Con KNNUCV = -1 i costi sono calcolati con il delta art 93,
            // altrimenti si usa il valore di KNNUCV
            double CV_PROD_POS_EURO = 0;

            // F01501 ridotto del coefficiente di scorporo
            double F15sc = getDoubleValue("F01501")*(1-coeff_sc);
            
            double CVPROD_POS_AGGI_EURO = 0;
            
            // The null check must come before the cast. Only the text -1 selects the delta art 93
            // cost; any other value is read as a number.
            if (posizione.get("KNNUCV") != null && ((String) posizione.get("KNNUCV")).equalsIgnoreCase("-1")) 
           {
            	CV_PROD_POS_EURO = new Double(CalcoliUtili.getCvDeltaArt93(this.getPosizione()));
            } else {
                CV_PROD_POS_EURO = new Double(getDoubleValue("KNNUCV"));
            }
            
            // Floors the combined cost at 0, so CV -500 plus F15sc 300 gives 0, not -200.
            // TOTALE_COSTI_DIP_AGGI_EURO below is built on this floored value.
            CVPROD_POS_AGGI_EURO = Math.max(0, CV_PROD_POS_EURO + F15sc); 
            
            variabiliReg.addElement(CVPROD_POS_AGGI_EURO);
            
            // TOTALE_COSTI_DIP_AGGI_EURO: costi prod dip al netto delta art 93 + costi per servizi, per dipendenti (+ costi altri elementi deducibili) 

            double TOTALE_COSTI_DIP_AGGI_EURO = CVPROD_POS_AGGI_EURO + AL_COSTI_SPS_AGGI_EURO;
            
            variabiliReg.addElement(new Double(TOTALE_COSTI_DIP_AGGI_EURO));

            //TOT_COSTI_40: min(costi totali 40000)
            double TOT_COSTI_40 = Math.min(TOTALE_COSTI_DIP_AGGI_EURO,40000);
            
            variabiliReg.addElement(new Double(TOT_COSTI_40));

        }
        catch (Exception e) {
            MetodiUtili.logEccezioni(e);
        }
        return variabiliReg;
    }
    
    
    
    /**
     * Returns the codiceOut value of the first local unit whose codiceMax is strictly the
     * greatest, so ties keep the earlier unit. With no units, or no codiceMax above 0, the result
     * is 0. Example: codiceMax values 3, 5, 5 return codiceOut of the second unit.
     */
    @Override
    public double getMaxUnitaLocali(String codiceMax, String codiceOut) throws Exception {
        double val = 0;

        try {
            double max = 0;
            double maxTemp = 0;

            int nNumeroQuadri = getNumeroQuadriMultipli();

            for (int i = 0; i < nNumeroQuadri; i++) {

                maxTemp = getDoubleValueQuadroMultiplo(codiceMax, i);

                if (maxTemp > max) {
                    val = getDoubleValueQuadroMultiplo(codiceOut, i);
                    max = maxTemp;
                }

            }

            return val;

        }
        catch (Exception e) {
            MetodiUtili.logEccezioni(e);
        }

        return val;

    }
    
   
}
