package zallavo.IDTE.studi2011.motore.calcolo.adreg;

import zallavo.IDTE.studi2011.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2011.libreria.gerico.GericoConstants;
import zallavo.IDTE.studi2011.motore.calcolo.correttivi.CalcoloConRiduzione;
import zallavo.IDTE.studi2011.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2011.motore.modelEntity.CalcoloSet;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Base for the calculations, with helpers that read territorial differential tables and combine
 * them over the local units of the multiple frames.
 */
abstract public class Calcolo implements ICalcolo, IEsito, GericoConstants {

    /**
     * Values of the position keyed by field name; "CodiceCatastale" holds the registry catastal
     * code.
     */
    protected Hashtable posizione;

    public double clustersTerritorialiPerVentili[]=null;
    // CONTIENE I COEFFICIENTI CALCOLATI DELL'ANALISI DI REGRESSIONE (0= INTERCETTA)

    private Vector valoriCalcolatiRegressione;

    // CONTIENE I COEFFICIENTI CALCOLATI DELL'ANALISI DISCRIMINANTE (0= INTERCETTA)
    private Vector valoriCalcolatiAnalisiDiscriminante;

    private CalcoloConRiduzione calcoloConRiduzione=null;

    private double maggiorRicavoTotale;
    private boolean visualizzaMessaggioAggi;

    /**
     * Differenziali provinciali: ereditati da calcoli
     * semplici o effettuati per i calcoli complessi
     * Esercizi/Strutture...
     * dalla tabella specificata
     * @param nomeFileMinProv
     *            quale tabella dei differenziali prendo
     * @param campoComune
     *            quale codice catastale uso nel quadro B
     * @param campiObbligatori
     *            quale filtri utilizzo per sapere quali unità locali considerare
     * @return i differenziali provinciali, oppure {1} se non c'e' alcun differenziale
     */
    public double[] getDifferenzialiProvincialiQuadroMultiplo(String nomeFileMinProv, String campoComune, String[] campiObbligatori) {

        String codiceCatastaleQuadroB="";
        String codiceCatastaleAnagrafico="";
        String provincia="";
        Vector minimiProvinciali = null;
        double minimiProvincialiD[] = null;
        boolean nodifferenziale = false;

        try {

            Hashtable htMinimiProvinciali = leggiMinimiProv(nomeFileMinProv);

            /**
             * prendo il numero di unità totale
             */
            double n = getUnitaLocaliCompilate(campiObbligatori);

            codiceCatastaleAnagrafico = (String) posizione.get("CodiceCatastale");


            // nessuna unita' locale compilata e
            // nessun codice catastale valido in anagrafica
            if (!isCodiceCatastale(codiceCatastaleAnagrafico) && n == 0) {
                nodifferenziale = true;
            } // nel quadro b non è presente il codice catastale
            // nel quadro a esiste il codice catastale
            else if (isCodiceCatastale(codiceCatastaleAnagrafico) && n == 0) {
                provincia = getProvincia(
                        codiceCatastaleAnagrafico);
                minimiProvinciali = (Vector) htMinimiProvinciali.get(provincia);
            }                
            else if (n == 1) {

                codiceCatastaleQuadroB = getStringValueQuadroMultiplo(campoComune, 0);
                provincia = getProvincia(
                        codiceCatastaleQuadroB);
                minimiProvinciali =
                        (Vector) htMinimiProvinciali.get(provincia);                    

            }                 
            else if (n > 0) {

                codiceCatastaleQuadroB = getStringValueQuadroMultiplo(campoComune, 0);
                String prov = getProvincia(
                        codiceCatastaleQuadroB);
                minimiProvinciali =
                        (Vector) htMinimiProvinciali.get(prov);

                minimiProvincialiD = new double[minimiProvinciali.size()];

                double catastaliValidi = 0.0;

                for (int i = 0; i < n; i++) {

                    codiceCatastaleQuadroB = getStringValueQuadroMultiplo(campoComune, i);

                    // Units with an invalid code add nothing and are left out of the divisor.
                    if (isCodiceCatastale(codiceCatastaleQuadroB)) {

                        catastaliValidi++;

                        provincia = getProvincia(
                                codiceCatastaleQuadroB);
                        minimiProvinciali =
                                (Vector) htMinimiProvinciali.get(provincia);


                        for (int j = 0; j < minimiProvincialiD.length; j++) {

                            double el = Double.parseDouble((String) minimiProvinciali.get(j));
                            minimiProvincialiD[j] += el;

                        }

                    }

                }

                for (int j = 0; j < minimiProvincialiD.length; j++) {

                    minimiProvincialiD[j]
                                       = minimiProvincialiD[j] / catastaliValidi;

                }

            }                

            if (nodifferenziale) {

                minimiProvincialiD = new double[1];
                minimiProvincialiD[0] = 1;

            }

            // Only the branches that picked a single row reach this point. Their string values are
            // parsed into the returned array.
            if (minimiProvincialiD == null) {

                minimiProvincialiD = new double[minimiProvinciali.size()];

                for (int j = 0; j < minimiProvincialiD.length; j++) {
                    minimiProvincialiD[j] = Double.parseDouble(
                            (String) minimiProvinciali.get(j));
                }

                return minimiProvincialiD;

            }

        } catch (Exception e) {

            e.printStackTrace();

        }

        return minimiProvincialiD;

    }

    /**
     *
     * Questa funzione legge i file di differenziali comunali
     *
     *
     * @param nomeFile
     *            il path relativo del file differenziale comunale
     * @return un Hashtable <CodiceCatastale>--><valoreDifferenziale>
     */
    protected Hashtable leggiFileDifferenzialeComunale(String nomeFile) {

        Hashtable vDifferenzialiComunali = new java.util.Hashtable();

        try {

            Vector vRigheFile = CalcoloSet.leggi(nomeFile);
            String szValore;
            String szCodCat;
            StringTokenizer stRiga = null;
            String codCat = "";

            for (int indiceRighe = 0; indiceRighe < vRigheFile.size(); indiceRighe++) {

                // Rows are split on '*'. Only the third field (the value) and the fourth (the
                // catastal code, used as key) are kept; the first two are read just to move
                // forward. A repeated code keeps the last row read.
                stRiga = new StringTokenizer((String) vRigheFile.elementAt(indiceRighe), "*");

                codCat = stRiga.nextToken();
                stRiga.nextToken();
                szValore = stRiga.nextToken();
                szCodCat = stRiga.nextToken();
                vDifferenzialiComunali.put(szCodCat, szValore);
            }

            return vDifferenzialiComunali;

        } catch (Exception e) {
            MetodiUtili.logEccezioni(e);
        }

        return vDifferenzialiComunali;

    }

    /**
     *
     * Questa funzione legge i file di differenziali regionali
     *
     * @param nomeFile
     *            il path relativo del file differenziale regionale
     * @return un Hashtable con il primo campo di ogni riga come chiave e il
     *         secondo come valore
     */
    protected Hashtable leggiFileDifferenzialeRegionale(String nomeFile) {

        String codiceRegione;
        String differenzialeRegione;

        Hashtable vDifferenzialiRegionali = new Hashtable();

        try {

            Vector vRigheFile = CalcoloSet.leggi(nomeFile);

            StringTokenizer stRiga = null;

            for (int indiceRighe = 0; indiceRighe < vRigheFile.size(); indiceRighe++) {

                // The first field is the key and the second the value; any further fields are
                // ignored. A repeated key keeps the last row.
                stRiga = new StringTokenizer((String) vRigheFile.elementAt(indiceRighe), "*");

                differenzialeRegione = stRiga.nextToken();
                codiceRegione = stRiga.nextToken();
                vDifferenzialiRegionali.put(differenzialeRegione,
                        codiceRegione);

            }


            return vDifferenzialiRegionali;

        } catch (Exception e) {
            MetodiUtili.logEccezioni(e);

        }

        return vDifferenzialiRegionali;

    }

    /**
     * Ritorna la media dei differenziali comunali delle unita' locali
     * valorizzate; se non ci sono unita' locali compilate e anagrafica e'
     * vero usa il codice catastale anagrafico
     *
     * @param nomeFile
     * @param campoComune
     * @param campiRichiesti
     * @param anagrafica
     * @return la media arrotondata a 4 decimali, 0 se nessuna unita' e' valorizzata
     */
    public double getSommaDifferenzialiComunali(
            String nomeFile,
            String campoComune,
            String[] campiRichiesti,
            boolean anagrafica) {

        double sommaDifferenziali = 0.0;
        Hashtable v = leggiFileDifferenzialeComunale(nomeFile);

        try {

            int somaQuadriVal = 0;
            int nQuadriM = (int) getUnitaLocaliCompilate(campiRichiesti);

            // The unit loop is used whenever units are compiled or the registry fallback is off.
            // Only with no compiled unit and anagrafica true is the registry catastal code used
            // instead.
            if (nQuadriM != 0 || !anagrafica)
            {

                for (int i = 0; i < nQuadriM; i++) {

                    int valorizzato = 0;
                    for (int j = 0; j < campiRichiesti.length; j++) {

                        // A null value counts as "0", and "0.0" is turned into "0" after trimming.
                        // A unit is counted if any required field is neither blank nor zero.
                        String valore = getStringValueQuadroMultiplo(campiRichiesti[j], i);

                        if (valore == null) {
                            valore = "0";
                        } else {
                            valore = valore.trim();
                        }

                        if (valore.equals("0.0")) {
                            valore = "0";
                        }

                        if (!valore.equals("") && !valore.equals("0")) {
                            valorizzato++;
                        }

                    }

                    if (valorizzato > 0) {

                        String codiceCatastaleQuadroB = getStringValueQuadroMultiplo(campoComune, i);
                        sommaDifferenziali += Double.parseDouble(
                                (String) v.get(codiceCatastaleQuadroB));
                        somaQuadriVal++;

                    }

                }
            }
            else
            {
                String valore = getStringValue("CodiceCatastale");

                sommaDifferenziali += Double.parseDouble(
                        (String) v.get(valore));
                somaQuadriVal++;
            }

            // This is the mean over the counted units, rounded to 4 decimals. Example:
            // differentials 1.02 and 0.98 give 2.00 / 2 = 1.0. With no counted unit the result is
            // 0.
            if (somaQuadriVal == 0) {
                sommaDifferenziali = 0;
            } else {
                sommaDifferenziali = sommaDifferenziali / somaQuadriVal;
            }

            sommaDifferenziali = CalcoliUtili.roundSas8(sommaDifferenziali, 4);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return sommaDifferenziali;

    }

    /**
     * fa la sommatoria dei differenziali regionali moltiplicati per i ricavi
     * attenzione ai campi in input(bisogna dare per forza il campo della
     * sommatoria dei ricavi corrispondenti substrutturecodici ma
     * <strong>R</strong>) quindi campi e codici devono avere la stessa
     * lunghezza a parità di indice della tariffa; le maggiorazioni sono
     * moltiplicate per il differenziale massimo
     *
     * @param nomeFile
     * @param campi
     * @param codici
     * @param maggiorazione
     * @param arrotondamento
     * @return la somma arrotondata
     */
    double getSommaDifferenzialiRegionali(
            String nomeFile,
            String[] campi,
            String codici[],
            String[] maggiorazione,
            int arrotondamento) {

        double somma = 0;
        double maxDifferenziale=0;

        try {
            Hashtable v = leggiFileDifferenzialeRegionale(nomeFile);

            // campi and codici are parallel arrays, and each field is a percentage. Example:
            // differential 1.1 on 60 and 0.9 on 40 give 0.66 + 0.36 = 1.02.
            for (int i = 0; i < campi.length; i++) {
                double differenzialeIesimo=Double.parseDouble((String) v.get(codici[i]));
                somma += (differenzialeIesimo) * (getDoubleValue(campi[i]) / 100);
                maxDifferenziale=differenzialeIesimo > maxDifferenziale ? differenzialeIesimo:maxDifferenziale;

            }

            // Surcharge fields are weighted with the largest differential met above. Example: with
            // a maximum of 1.1, a surcharge of 10 adds 0.11.
            for (int i=0;i<maggiorazione.length;i++){
                somma+=getDoubleValue(maggiorazione[i])*maxDifferenziale/100;
            }

            somma = CalcoliUtili.roundSas8(somma, arrotondamento);

            return somma;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return somma;

    }

    /**
     * Ritorna la moltiplicazione dei differenziali quando questi sono
     * richiesti quando esiste una tabella dei differenziali, leggere i codici
     * catastali del quadro b e utilizzarli per ottenere i comuni in cui e'
     * ubicata l'unita' locale
     *
     * @param nomeFile
     * @param campoComune
     * @param campiRichiesti
     * @param anagrafica
     * @return il prodotto arrotondato a 4 decimali
     */
    public double getMoltiplicazioneDifferenzialiComunali(
            String nomeFile,
            String campoComune,
            String[] campiRichiesti,
            boolean anagrafica) {

        // The product starts at 1, so with no counted unit the result is 1.0. Example: 1.02 * 0.98
        // = 0.9996 after rounding.
        double prodottoDifferenziali = 1.0;
        Hashtable v = leggiFileDifferenzialeComunale(nomeFile);

        try {

            int somaQuadriVal = 0;
            int nQuadriM = (int) getUnitaLocaliCompilate(campiRichiesti);

            // This is the opposite test of the one in getSommaDifferenzialiComunali: the registry
            // code is used only with no compiled unit and anagrafica true.
            if (nQuadriM == 0 && anagrafica)
            {
                String valore = getStringValue("CodiceCatastale");

                prodottoDifferenziali *= Double.parseDouble(
                        (String) v.get(valore));
                somaQuadriVal++;
            }
            else
            {

                for (int i = 0; i < nQuadriM; i++) {

                    int valorizzato = 0;
                    for (int j = 0; j < campiRichiesti.length; j++) {

                        // Unlike getSommaDifferenzialiComunali, values are not trimmed here, so a
                        // blank or space-only string counts as filled.
                        String valore = getStringValueQuadroMultiplo(campiRichiesti[j], i);

                        if (valore.equals("0.0")) {
                            valore = "0";
                        }

                        if (valore == null || valore.equals("0")) {
                        } else {
                            valorizzato++;
                        }

                    }

                    if (valorizzato > 0) {

                        String codiceCatastaleQuadroB = getStringValueQuadroMultiplo(campoComune, i);
                        prodottoDifferenziali *= Double.parseDouble(
                                (String) v.get(codiceCatastaleQuadroB));
                        somaQuadriVal++;

                    }

                }
            }

            prodottoDifferenziali = CalcoliUtili.roundSas8(prodottoDifferenziali, 4);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return prodottoDifferenziali;

    }


    /**
     * Returns the registry code's differential rounded to 4 decimals, or 1.0 if the lookup or
     * parsing fails.
     */
    public double getMoltiplicazioneDifferenzialiAnagrafico(String nomeFile) {

        double prodottoDifferenziali = 1.0;
        Hashtable v = leggiFileDifferenzialeComunale(nomeFile);

        try {

            int somaQuadriVal = 0;

            String valore = getStringValue("CodiceCatastale");

            prodottoDifferenziali *= Double.parseDouble((String) v.get(valore));
            somaQuadriVal++;

            prodottoDifferenziali = CalcoliUtili.roundSas8(prodottoDifferenziali, 4);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return prodottoDifferenziali;

    }

    /**
     * The field is read from the single-value data, not from a unit. The result is not rounded and
     * is 0 if the lookup or parsing fails.
     */
    public double getDifferenziale(String nomeFile, String campoComune) {

        double differenziale=0;

        try {

            Hashtable v = leggiFileDifferenzialeComunale(nomeFile);

            String valore = getStringValue(campoComune);

            differenziale = Double.parseDouble((String) v.get(valore));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return differenziale;

    }


    /**
     *
     * Ritorna la sommatoria dei prodotti tra il differenziale del codice
     * catastale e un altro campo per ogni quadro Multiplo
     *
     * @param nomeFile
     * @param campoComune
     * @param campiRichiesti
     * @param campoDaMoltiplicare
     * @return la sommatoria dei prodotti
     *
     */
    protected double getProdottoDifferenzialiComunali(
            String nomeFile,
            String campoComune,
            String[] campiRichiesti,
            String campoDaMoltiplicare) {

        double prodotto = 0;
        double sommaProdotti = 0;

        Hashtable v = leggiFileDifferenzialeComunale(nomeFile);
        int nQuadriM = getNumeroQuadriMultipli();
        int somaQuadriVal = 0;

        for (int i = 0; i < nQuadriM; i++) {

            int valorizzato = 0;

            for (int j = 0; j < campiRichiesti.length; j++) {
                String valore = getStringValueQuadroMultiplo(campiRichiesti[j], i);

                if (valore.equals("0.0")) {
                    valore = "0";
                }

                if (valore == null || valore.equals("0")) {
                } else {
                    valorizzato++;
                }

            }

            if (valorizzato > 0) {

                String codiceCatastaleQuadroB = getStringValueQuadroMultiplo(campoComune, i);

                String moltiplicatore =
                        getStringValueQuadroMultiplo(campoDaMoltiplicare, i);
                sommaProdotti += Double.parseDouble(
                        (String) v.get(codiceCatastaleQuadroB)) *
                        Double.parseDouble(moltiplicatore);
                somaQuadriVal++;

            }

        }

        return sommaProdotti;

    }

    /**
     *
     * Ritorna la media dei differenziali quando questi sono richiesti quando
     * esiste una tabella dei differenziali, leggere i codici catastali del
     * quadro b e utilizzarli per ottenere i comuni in cui e' ubicata l'unita'
     * locale
     *
     * @param nomeFile
     * @param campoComune
     * @param campiRichiesti
     * @param anagrafico
     * @return la media dei differenziali
     */    
    public double getMediaDifferenzialiComunali(
            String nomeFile,
            String campoComune,
            String[] campiRichiesti,
            boolean anagrafico) {

        // frequenza stays 1, so the result is a plain arithmetic mean.
        double frequenza = 1;
        double media = 0;
        double differenziale = 0;
        double sommaDifferenziali = 0;
        Hashtable v = leggiFileDifferenzialeComunale(nomeFile);
        int nQuadriM = getNumeroQuadriMultipli();
        int somaQuadriVal = 0;

        for (int i = 0; i < nQuadriM; i++) {

            int valorizzato = 0;
            for (int j = 0; j < campiRichiesti.length; j++) {
                String valore = getStringValueQuadroMultiplo(campiRichiesti[j], i);

                if (valore.equals("0.0")) {
                    valore = "0";
                }

                if (valore == null || valore.equals("0")) {
                } else {
                    valorizzato++;
                }

            }

            if (valorizzato > 0) {

                String codiceCatastaleQuadroB = getStringValueQuadroMultiplo(campoComune, i);
                String diff = (String) v.get(codiceCatastaleQuadroB);
                sommaDifferenziali += Double.parseDouble(diff) * frequenza;
                somaQuadriVal++;

            }

        }
        // The registry code is used only when the summed differentials are exactly 0 and
        // anagrafico is set. That fallback value is not rounded.
        if (sommaDifferenziali == 0 && anagrafico) {
            try {
                media = Double.parseDouble(
                        (String) v.get(getStringValue("CodiceCatastale")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            media = sommaDifferenziali / somaQuadriVal;
            media = CalcoliUtili.roundSas8(media, 4);
        }

        return media;

    }

    /**
     *
     * Confronta un campo presente anche piu' volte per ogni entita
     *
     * @param campo
     * @param condizione
     * @param valoriCondizione
     * @param campiObbligatori
     * @param campoDiversoZero
     * @return true se la condizione vale per tutte le unita' locali considerate
     */
    public boolean confrontaCampoUnitaLocali(
            String campo,
            int condizione,
            double valoriCondizione[],
            String[] campiObbligatori,
            boolean campoDiversoZero) {

        boolean risultato = true;
        boolean condizioneCampo = true;

        for (int i = 0; i < getNumeroQuadriMultipli(); i++) {

            int j=0;

            // With no required fields every unit is considered. Otherwise a unit is considered if
            // any required field is a nonzero number, or is non-numeric and not blank.
            if (campiObbligatori==null || campiObbligatori.length==0){
                j=1;
            }
            else{
                for (int k=0;k<campiObbligatori.length;k++){

                    String s=getStringValueQuadroMultiplo(campiObbligatori[k], i);

                    if(s.equals("0.0")){
                        s="0";
                    }

                    try {
                        Double.parseDouble(s);
                        if(!s.equals("0")){
                            j++;
                        }
                    }
                    catch (NumberFormatException e) {
                        if(!s.trim().equals("")){
                            j++;
                        }
                    }

                }
            }

            double valore=getDoubleValueQuadroMultiplo(campo, i);

            condizioneCampo = false;

            switch (condizione) {
                case 0:

                    for (int y=0;y<valoriCondizione.length;y++){
                        condizioneCampo=condizioneCampo || valore==valoriCondizione[y];
                    }
                    break;

                case 1:

                    for (int y=0;y<valoriCondizione.length;y++){
                        condizioneCampo=condizioneCampo || valore>valoriCondizione[y];
                    }
                    break;

                case 2:

                    for (int y=0;y<valoriCondizione.length;y++){
                        condizioneCampo=condizioneCampo || valore>=valoriCondizione[y];
                    }
                    break;

                case 3:
                    for (int y=0;y<valoriCondizione.length;y++){
                        condizioneCampo= condizioneCampo || valore < valoriCondizione[y];
                    }
                    break;

                case 4:

                    for (int y=0;y<valoriCondizione.length;y++){
                        condizioneCampo = condizioneCampo || valore <= valoriCondizione[y];
                    }
                    break;

            }

            // Units not considered do not affect the result, so with none considered the method
            // returns true. With campoDiversoZero, a considered unit must also have a value above
            // 0.
            if (j>0 && campoDiversoZero){
                risultato = risultato&&condizioneCampo&&(valore > 0) ;
            }
            else if (j>0 && campoDiversoZero==false){
                risultato=risultato && condizioneCampo;
            }

        }

        return risultato;

    }

    /**
     * Returns true when at most one unit has a positive sum over campiLocali, including when no
     * unit has one. It returns false as soon as a second such unit is found.
     */
    public boolean isMonopunto(String[] campiLocali) {

        boolean trovataUna = false;
        double campo;
        double somma;

        for (int i = 0; i < getNumeroQuadriMultipli(); i++) {

            somma = 0;

            for (int k = 0; k < campiLocali.length; k++) {

                campo = getDoubleValueQuadroMultiplo(campiLocali[k], i);

                somma += campo;

            }

            if (somma > 0 && trovataUna == false) {
                trovataUna = true;
            } else if (somma > 0 && trovataUna == true) {
                return false;
            }

        }

        return true;

    }

    public void setCalcoloConRiduzioni(CalcoloConRiduzione calcoloConRiduzione){
        this.calcoloConRiduzione=calcoloConRiduzione;
    }

    public void setMaggiorRicavoTotale(double maggiorRicavoTotale){
        this.maggiorRicavoTotale=maggiorRicavoTotale;
    }

    public double getMaggiorRicavoTotale(){
        return maggiorRicavoTotale;
    }

    public boolean isVisualizzaMessaggioAggi(){
        return visualizzaMessaggioAggi;
    }

    public double[] getClustersTerritorialiPerVentili(){
        return clustersTerritorialiPerVentili;
    }

    public void setClustersTerritorialiPerVentili(double[] clustersTerritorialiPerVentili){
        this.clustersTerritorialiPerVentili=clustersTerritorialiPerVentili;
    }

    /**
     * Replaces the whole array with a single-element array holding cluster.
     */
    public void setClusterTerritorialePerVentile(double cluster){
        this.clustersTerritorialiPerVentili=new double[]{cluster};
    }

    /**
     * @return the valoriCalcolatiRegressione
     */
    public Vector getValoriCalcolatiRegressione() {

        return valoriCalcolatiRegressione;
    }

    /**
     * @return the valoriCalcolatiAnalisiDiscriminante
     */
    public Vector getValoriCalcolatiAnalisiDiscriminante() {

        return valoriCalcolatiAnalisiDiscriminante;
    }

    /**
     * @param parValoriCalcolatiAnalisiDiscriminante the
     * valoriCalcolatiAnalisiDiscriminante to copy
     */
    public void setValoriCalcolatiAnalisiDiscriminante(Vector parValoriCalcolatiAnalisiDiscriminante) {

        // Builds a new Vector of new Double objects, so later changes to the caller's Vector are
        // not seen here. Every element must be a Double.
        this.valoriCalcolatiAnalisiDiscriminante = new Vector();
        for (int i = 0; i < parValoriCalcolatiAnalisiDiscriminante.size(); i++) {
            valoriCalcolatiAnalisiDiscriminante.add(new Double(((Double) parValoriCalcolatiAnalisiDiscriminante.get(i)).doubleValue()));
        }
    }

    /**
     * @param parValoriCalcolatiRegressione the valoriCalcolatiRegressione to copy
     */
    public void setValoriCalcolatiRegressione(Vector parValoriCalcolatiRegressione) {

        // Copied element by element like the discriminant coefficients. A non-Double element makes
        // the cast throw.
        this.valoriCalcolatiRegressione = new Vector();
        for (int i = 0; i < parValoriCalcolatiRegressione.size(); i++) {
            valoriCalcolatiRegressione.add(new Double(((Double) parValoriCalcolatiRegressione.get(i)).doubleValue()));
        }

    }

}
