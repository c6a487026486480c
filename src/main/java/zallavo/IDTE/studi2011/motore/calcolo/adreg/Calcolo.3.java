package zallavo.IDTE.studi2011.motore.calcolo.adreg;

import zallavo.IDTE.studi2011.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2011.libreria.gerico.GericoConstants;
import java.util.Hashtable;

/**
 * Values live in posizione keyed by cell code. A multiple-frame (QM) cell is keyed by the field
 * code plus a two-digit, 1-based unit index (see getStringValueQuadroMultiplo). Every helper below
 * reads only this table.
 */
public abstract class Calcolo implements ICalcolo, IEsito, GericoConstants {
    // Modello di riferimento (posizione -> valore)
    protected Hashtable posizione;

    protected int clusterGen; // cluster generale

    /**
	 * Cluster Territoriali
	 * @param file File interessato
	 * @param codiceComuneQM Codice quadro multiplo
	 * @param campi campi da controllare
	 * @param tipo provinciale, regionale, comunale
	 * @return int[] con CLUSTER[0]=cluster provinciale/regionale/comunale CLUSTERS[1-...]=cluster territoriali 
	 */
    protected int[] getClustersTerritoriali(String file, String codiceComuneQM, String[] campi, String tipo) {
        // This length of 6 is kept for any file not listed below.
        int[] _clustersTerritoriali = new int[6];
        try {
            String Comn = "";
            int numQ = 0;
            // This local shadows the clusterGen field, so the field is never updated by this
            // method.
            int clusterGen = 0;
            int v = 0;
            
            // numero di quadri multipli
            numQ = getNumeroQuadriMultipli();
   
            // The array length depends on the file, and cluster numbers index it directly, with
            // slot 0 reserved. A cluster number at or above the length throws. The outer catch
            // then returns the counts gathered so far with slot 0 still 0, because the general
            // cluster is set only after the loop.
            if (file.equals("abbigl.txt")) {
                _clustersTerritoriali = new int[10];
            } else if (file.equals("ceramica.txt") || file.equals("sm21ter.txt") || file.equals("commreg.txt")) {
                _clustersTerritoriali = new int[7];
            } else if (file.equals("comtr.txt") || file.equals("sd08ter.txt")) {
                _clustersTerritoriali = new int[8];
            } else if (file.equals("gentr.txt") || file.equals("mobili.txt") || file.equals("sd33uter.txt") || file.equals("sg50treg.txt") || file.equals("sgprovtr.txt") || file.equals("traspro.txt")) {
                _clustersTerritoriali = new int[6];
            } else if (file.equals("legno.txt") || file.equals("sd28uter.txt")) {
                _clustersTerritoriali = new int[5];
            } else if (file.equals("sd20uter.txt")) {
                _clustersTerritoriali = new int[9];
            } else if (file.equals("sd32uter.txt")) {
                _clustersTerritoriali = new int[13];
            }
    
            //***************************************************************************
            // Incremento i cluster territoriali delle UL.
            //***************************************************************************
            for (int i = 0; i < numQ; i++) {
    
                // Codice Comune Catastale
                Comn = this.getStringValueQuadroMultiplo(codiceComuneQM, i);
                
                // ** Controllo almeno un valore sia diverso da 0 **
                v = 0;
                for (int k = 0; k < campi.length; k++) {
                    // A field missing from posizione comes back null and trim() throws. That ends
                    // the whole method through the outer catch.
                    String valore = this.getStringValueQuadroMultiplo(campi[k], i).trim();
                    // Only the exact text "0.0" is normalised. Other zero spellings such as "0.00"
                    // count as valued.
                    if (valore.equals("0.0")) {
                        valore = "0";
                    }
                    if (!valore.trim().equals("") && !valore.equals("0")) {
                        v++;
                    }
                } // for k
                // A unit is counted only when it has a municipality code and at least one valued
                // field.
                if (!Comn.trim().equals("") && v != 0) {
                    //***********************************************************************
                    // Incremento il cluster territoriale
                    //***********************************************************************
                    if (tipo.equalsIgnoreCase("provinciale")) {
                        clusterGen = this.getClusterTerritoriale(file, Comn, 1); // provinciale
                    } else if (tipo.equalsIgnoreCase("regionale")) {
                        clusterGen = this.getClusterTerritoriale(file, Comn, 3); // regionale
                    } else {
                        clusterGen = this.getClusterTerritoriale(file, Comn, 0); // comunale
                    }
                    _clustersTerritoriali[clusterGen]++;
                }
                
            } // for i
            
            //***************************************************************************
            // Inizializzo la variabile clusterGen col valore del cluster generale che 
            // corrisponde alla posizione 0 dell'array
            //***************************************************************************
            try {
                // The general cluster comes from the main model's CodiceCatastale. If it is empty
                // or the lookup throws, slot 0 is -1.
                Comn = getStringValue("CodiceCatastale");
                if (!Comn.trim().equals("")) {
                    if (tipo.equalsIgnoreCase("provinciale")) {
                        clusterGen = this.getClusterTerritoriale(file, Comn, 1); // provinciale
                    } else if (tipo.equalsIgnoreCase("regionale")) {
                        clusterGen = this.getClusterTerritoriale(file, Comn, 3); // regionale
                    } else {
                        clusterGen = this.getClusterTerritoriale(file, Comn, 0); // comunale
                    }
                    // Slot 0 is overwritten with the cluster number, not a count. Units whose
                    // cluster came back as 0 were added to slot 0 in the loop above, and that
                    // count is lost here.
                    _clustersTerritoriali[0] = clusterGen; // cluster generale
                } // Comn non vuoto
                else {
                    // codice catastale vuoto per cui assegno il valore -1 (indefinito) al cluster generale
                    _clustersTerritoriali[0] = -1;
                }
            } // try
            catch (Exception e) {
                // codice catastale non trovato per cui assegno il valore -1 (indefinito) al cluster generale
                _clustersTerritoriali[0] = -1;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return _clustersTerritoriali; 
    }
    
    /**
	 * Somma quadri multipli.
     * Utilizza solo per campi di tipo double.
     * 
	 * @param codice Codice del campo
	 * @return double somma del campo su tutti i QM
	 */
	public double getSommaUnitaLocali(String codice) {
		double somma = 0;
		int nNumeroQuadri = this.getNumeroQuadriMultipli();
		
		try {
			
			//Se è un campo su più quadri fai la somma
			if(this.appartieneAlQM(codice)){
				for(int i = 0; i < nNumeroQuadri; i++){
					somma += this.getDoubleValueQuadroMultiplo(codice, i);
				}//for i
				return somma;
			}//if appartieneAlQM
			
			somma = this.getDoubleValue(codice); 
			
		} catch(Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		
		return  somma;
		
	}//getSommaUnitaLocali

    /**
     * Recupera il valore di un campo di un quadro multiplo
     * @param codice
     * @param multiplo
     * @return String il valore del campo del QM
     */
    protected String getStringValueQuadroMultiplo(String codice, int multiplo) {

        String valore = null;
        StringBuffer sbCodice = new StringBuffer(codice);

        //codice della cella
        if (multiplo < 9) {
            sbCodice.append("0");
        }
        sbCodice.append(multiplo + 1);
        valore = (String) posizione.get(sbCodice.toString());
        return valore;

    }//getStringValueQuadroMultiplo
    
    /**
	 * Recupera il valore di un campo di un quadro multiplo
	 * @param codice
	 * @param multiplo
	 * @return
	 */
	public double getDoubleValueQuadroMultiplo(String codice, int multiplo) {

		double valore = 0;
		StringBuffer sbCodice = new StringBuffer(codice);

		//codice della cella
		if(multiplo < 9)
			sbCodice.append("0");
		sbCodice.append(multiplo + 1);
		
		//valore della cella
		valore = new Double((String )posizione.get(sbCodice.toString())).doubleValue();
		
		return valore;

	}//getDoubleValueQuadroMultiplo
    
    /**
     * Da utilizzare con le celle dei Ventili (Vent)
     * @param codice
     * @param multiplo
     * @return
     */
    public double getDoubleValueQM_ventili(String codice, int multiplo)
    {
        return getDoubleValueQuadroMultiplo(codice, multiplo);
    }
    
    /**
	 * Somma Condizionata nei quadri multipli
     * 
	 * @param campo Campo su cui fare la somma
	 * @param condizione Campo per condizione la somma
	 * @return double somma del campo sui QM in cui la condizione e' valorizzata
	 */
		 
	public double getSommaCondizionataUnitaLocali(String campo, String condizione) {
        		
		double somma = 0;
		int nNumeroQuadri = this.getNumeroQuadriMultipli();
		
		try {
			
			for (int i = 0; i<nNumeroQuadri; i++){
				
				String sVal = this.getStringValueQuadroMultiplo(condizione, i);
				try { // valore è un numero
					// The condition holds when the text is a non-zero number, or non-numeric with
					// length above 0. A blank " " counts, and "" does not.
					double dVal = Double.parseDouble(sVal);
					if (dVal != 0){
						// A null condition cell throws NullPointerException, not
						// NumberFormatException. It escapes to the outer catch, and the partial
						// sum is returned.
						somma += this.getDoubleValueQuadroMultiplo(campo, i);						
					}
				} catch (NumberFormatException e) {// non è un numero
					if (sVal.length()>0){
						somma += this.getDoubleValueQuadroMultiplo(campo, i);						
					}
				} // try
			} // for i
			
			return somma;
			
		} catch(Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		
		return  somma;
		
	}
	
	/**
	 * Somma dei quadri multipli con un dato valore.
	 * @param campo Campo di cui bisogna fare la somma
	 * @param condizione dato del quadro di UL che verifica la condizione
	 * @param valore Il valore di condizione che bisogna rispettare
	 * @return double somma del campo su tutti i QM
	 */
	protected double getSommaCondizionataUnitaLocali(String campo, String condizione, String valore) {
		
		double somma = 0;
		int nNumeroQuadri = this.getNumeroQuadriMultipli();
		
		try {
			
			for(int i = 0; i < nNumeroQuadri; i++){
				String sVal = this.getStringValueQuadroMultiplo(condizione, i);
				// This is a text match, so "1" does not match "1.0".
				if (sVal.equalsIgnoreCase(valore)) {
					somma += this.getDoubleValueQuadroMultiplo(campo, i);
				}
			}//for i
			
			return somma;
			
		} catch(Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		
		return  somma;
		
	}//getSommaCondizionataUnitaLocali

    /**
     * Massimo nei quadri multipli.
     * @param codiceMax Codice di cui fare il max
     * @param codiceOut Codice da portare in out
     * @return
     * @throws Exception
     */
	public double getMaxUnitaLocali(String codiceMax, String codiceOut) throws Exception {
        
        double val = 0;
		try {
			
			double max = 0;
            double maxTemp = 0;
			int nNumeroQuadri = this.getNumeroQuadriMultipli();
			
			for (int i = 0; i < nNumeroQuadri; i++) {
				maxTemp = this.getDoubleValueQuadroMultiplo(codiceMax, i);
				// ">=" with max starting at 0 makes the last unit holding the maximum win.
				// Negative values are never picked. With no units, or all values negative, the
				// result is 0.
				if (maxTemp >= max) {
                    val = this.getDoubleValueQuadroMultiplo(codiceOut, i);
                    max = maxTemp;		
                }
			}//for i
			
			return val;
						
		} catch(Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		
		return  val;
	}
    
    /**
     * Massimo nei quadri multipli.
     * @param codiceMax Codice di cui fare il max
     * @param codiceOut Codice da portare in out
     * @return val del codiceOut del primo valore in cui si ha il max
     * @throws Exception
     */
    protected double getMaxUnitaLocaliPrimo(String codiceMax, String codiceOut) throws Exception {
        
        double val = 0;
        try {
            
            // Starting at -1 with ">" makes the first unit holding the maximum win. Zero values
            // are selectable, but values at or below -1 never are.
            double max = -1;
            double maxTemp = 0;
            int nNumeroQuadri = this.getNumeroQuadriMultipli();
            
            for (int i = 0; i < nNumeroQuadri; i++) {
                maxTemp = this.getDoubleValueQuadroMultiplo(codiceMax, i);
                if (maxTemp > max) {
                    val = this.getDoubleValueQuadroMultiplo(codiceOut, i);
                    max = maxTemp;
                }
            }//for i
            
            return val;
                              
        } catch(Exception e) {
            MetodiUtili.logEccezioni(e);
        }
        
        return  val;
        
    }//getMaxUnitaLocaliPrimo
	
	/**
	 * Conta le unita' compilate: un'unita' e' compilata se almeno uno
	 * dei campi indicati e' valorizzato (diverso da vuoto e da zero).
	 */
	protected double getUnitaLocaliCompilate(String[] campi) throws Exception
    {
        double num = 0;
        try 
        {
            String s;
            int j;
        
            int nNumeroQuadri = this.getNumeroQuadriMultipli();

            for(int i = 0; i<nNumeroQuadri; i++) {
                j = 0;
                for(int k = 0; k<campi.length; k++) {
                    s = this.getStringValueQuadroMultiplo(campi[k], i);
                    // Only the exact texts "0" and "0.0" count as zero. "00" parses and counts as
                    // valued. Non-numeric text counts unless blank after trim. A null cell throws
                    // and the count so far is returned.
                    if (s.equals("0.0")) {
                        s = "0";		
                    }
                    try{ 
                        Double.parseDouble(s);
                        if (!s.equals("0")){
                            j++; 
                        }
                    }
                    catch (NumberFormatException ex){
                        if (!s.trim().equals("")){
                            j++; 
                        }
                    }
                }//for k
                
                if (j>0){
                    num += 1;
                }//if j
            }//for i
        } catch (Exception e)  {
            MetodiUtili.logEccezioni(e);
        }
        
        return num;

	}//getUnitaLocaliCompilate
	
    /**
	 * Conta le unita` compilate. Devono essere riempiti tutti i campi obbligatori
	 * dell'unita'.
	 */
	protected double getUnitaLocaliCompilateAnd(String[] campiObbligatori)
    {
        double count = 0;
        double compilati = 0;
		
        for (int i = 0; i < this.getNumeroQuadriMultipli(); i++) 
        {
            count = 0;
            for (int j = 0; j < campiObbligatori.length; j++) 
            {
                // A field counts when it is above 0 or its text differs from "0.0". So "0" and
                // negative values count. Empty text throws NumberFormatException, which is not
                // caught here and reaches the caller.
                if(this.getDoubleValueQuadroMultiplo(campiObbligatori[j], i)>0 || !"0.0".equals(this.getStringValueQuadroMultiplo(campiObbligatori[j], i)))
                {count += 1;}
            }
            // With an empty campiObbligatori, every unit is counted, since 0 == 0.
            if(count==campiObbligatori.length) 
            {compilati += 1;}
        }
        return compilati;

    }//getUnitaLocaliCompilateAND
	
	
	/**
	 *
     * @param codice Rappresenta il codice di controllo
	 * @param valore il valore di confronto
	 * @return true se almeno una unita' locale (quadri multipli) ha il codice uguale a valore
	 */
	protected boolean controlloCampo(String codice, double valore) throws Exception {
		
		try{
			int nNumeroQuadri = this.getNumeroQuadriMultipli();
			
			for(int i=0; i<nNumeroQuadri; i++){
				// This is exact double equality, so the cell must parse to precisely valore.
				if(this.getDoubleValueQuadroMultiplo(codice, i)==valore)
					return true;
			}
			
			return false;	
		} catch(Exception e){
			MetodiUtili.logEccezioni(e);
		}
		return false;
	}//controlloCampo
	
	/**
	 * Controllo campo uguale a valore e codice maggiore di zero.
	 * @param codice1 Rappresenta il codice di controllo
	 * @param valore il valore di confronto
	 * @param codice2 Rappresenta il codice maggiore di zero
	 * @return true se almeno una unita' locale ha il codice uguale a valore ed il codice2 maggiore di zero
	 */
	protected boolean controlloCampoMagZero(String codice1, double valore, String codice2) throws Exception{
		
		try{
			int nNumeroQuadri = this.getNumeroQuadriMultipli();
			
			for(int i=0; i<nNumeroQuadri; i++){
				if(this.getDoubleValueQuadroMultiplo(codice1, i)==valore && this.getDoubleValueQuadroMultiplo(codice2, i)>0)
					return true;
			}
			
			return false;
				
		} catch(Exception e){
			MetodiUtili.logEccezioni(e);
		}
		return false;
	}//controlloCampoMagZero
	 
	/**
	 * Somma i valori dei setMerc raggruppandoli per codice e scrive in output una Hashtable
	 * con i codici diversi da zero e le relative somme
	 * @param nomeStudio modulo di cui effettuare la sommatoria
	 * @return Hashtable codice -> somma (vuota se il modulo non e' gestito o in caso di errore)
	 */
	protected Hashtable sommaVarCode(String nomeStudio) {
		//inizializzo
		Hashtable<Double, Double> codMerc = new Hashtable<Double, Double>();
		String[] SETTMERC = (String[]) null;
		try {			
			//carico i setMerc da sommare
			
			// mod. VM03
			if(nomeStudio.equalsIgnoreCase("VM03A") || nomeStudio.equalsIgnoreCase("VM03B") || nomeStudio.equalsIgnoreCase("VM03C") || nomeStudio.equalsIgnoreCase("VM03D")){
				SETTMERC = new String[10];
				SETTMERC[0] = "D020"; SETTMERC[1] = "D021"; SETTMERC[2] = "D022";
				SETTMERC[3] = "D023"; SETTMERC[4] = "D024"; SETTMERC[5] = "D025";
				SETTMERC[6] = "D026"; SETTMERC[7] = "D027"; SETTMERC[8] = "D028";
				SETTMERC[9] = "D029";
			}
			
			// mod. UM21
			else if(nomeStudio.equalsIgnoreCase("UM21A") || nomeStudio.equalsIgnoreCase("UM21B") || nomeStudio.equalsIgnoreCase("UM21C") || nomeStudio.equalsIgnoreCase("UM21D") || nomeStudio.equalsIgnoreCase("UM21E")){
				SETTMERC = new String[10];
				SETTMERC[0] = "D009"; SETTMERC[1] = "D010"; SETTMERC[2] = "D011"; SETTMERC[3] = "D012";
				SETTMERC[4] = "D013"; SETTMERC[5] = "D014";SETTMERC[6] = "D015"; SETTMERC[7] = "D016";
				SETTMERC[8] = "D017"; SETTMERC[9] = "D018";
			}

			// mod. TG99U
			else if(nomeStudio.equalsIgnoreCase("TG99U")){
				SETTMERC = new String[7];
				SETTMERC[0] = "D001"; SETTMERC[1] = "D002"; SETTMERC[2] = "D003"; SETTMERC[3] = "D004";
				SETTMERC[4] = "D005"; SETTMERC[5] = "D006";SETTMERC[6] = "D007";
			}
			
			// mod. TM87U, VG61A, VG61C, VG61G, VG61D, VG61B, VG61E, VG61F, VG61H
			else if(nomeStudio.equalsIgnoreCase("TM87U") || nomeStudio.equalsIgnoreCase("VG61A") || nomeStudio.equalsIgnoreCase("VG61C") || nomeStudio.equalsIgnoreCase("VG61G")
			|| nomeStudio.equalsIgnoreCase("VG61D") || nomeStudio.equalsIgnoreCase("VG61B") || nomeStudio.equalsIgnoreCase("VG61E") || nomeStudio.equalsIgnoreCase("VG61F")
			|| nomeStudio.equalsIgnoreCase("VG61H")){
				SETTMERC = new String[10];
				SETTMERC[0] = "D001"; SETTMERC[1] = "D002"; SETTMERC[2] = "D003"; SETTMERC[3] = "D004";
				SETTMERC[4] = "D005"; SETTMERC[5] = "D006";SETTMERC[6] = "D007"; SETTMERC[7] = "D008";
				SETTMERC[8] = "D009"; SETTMERC[9] = "D010";

			}
			// mod. TM88U
			else if(nomeStudio.equalsIgnoreCase("TM88U")){
				SETTMERC = new String[10];
				SETTMERC[0] = "D007"; SETTMERC[1] = "D008"; SETTMERC[2] = "D009"; SETTMERC[3] = "D010";
				SETTMERC[4] = "D011"; SETTMERC[5] = "D012";SETTMERC[6] = "D013"; SETTMERC[7] = "D014";
				SETTMERC[8] = "D015"; SETTMERC[9] = "D016";

			}
			
												
			//ValOrig
			for(int i = 0; i<SETTMERC.length; i++){
				// The "01" cell holds the grouping code and the "02" cell the amount. Example:
				// D02001=5, D02002=100, D02101=5, D02102=50 gives {5.0=150.0}. A zero code is
				// skipped.
				double key = this.getDoubleValue(SETTMERC[i].concat("01"));
				if(key != 0){
					// Repeated codes accumulate into the same entry.
					double oldValue = (codMerc.containsKey(new Double(key)))?codMerc.get(new Double(key)):0;
					codMerc.put(new Double(key), new Double(oldValue + this.getDoubleValue(SETTMERC[i].concat("02"))));
				}//if
			}//for i						
		} catch(Exception e) {
			// errore ignorato: si restituisce quanto sommato finora
		} 
		return codMerc;
	}//sommaVarCode
	
	
	/**
	 * Somma i valori dei codici compresi tra primoCodice e secondoCodice (compresi)
	 * @param codMerc Hashtable contenete le somme dei setMerc
	 * @param primoCodice
	 * @param secondoCodice
	 */
	protected double sommaSetMerc(Hashtable codMerc, int primoCodice, int secondoCodice){
		double val = 0;
		// The range is inclusive. Keys are looked up as whole numbers, so a stored code like 12.5
		// is never matched. If primoCodice exceeds secondoCodice, the result is 0.
		for(int i = primoCodice; i<=	secondoCodice; i++){
			if(codMerc.get(new Double(i))!= null){
				val += (Double)codMerc.get(new Double(i));
			}//if
		}//for i
		return val;
	}//sommaSetMerc
	
	/**
	 * Collaboratori familiari in base al mattone
	 */
	protected double getColNew(int mattone) throws Exception{
		double colNew=0;
		try {
			
			switch (mattone) {
				case 1:
				case 7:
					// Example: A01102=150 and A01202=50 give 2.0. Mattone values not listed (for
					// example 5 or 6) return 0.
					colNew = (this.getDoubleValue("A01102")+this.getDoubleValue("A01202"))/100;
					break;

				case 2:
				case 8:
					colNew = (this.getDoubleValue("A01202")+this.getDoubleValue("A01302"))/100;
					break;
					
				case 3:
				case 4:	
				case 9:			
					colNew = (this.getDoubleValue("A00702")+this.getDoubleValue("A00802"))/100;
					break;
			}
			
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return colNew;
	}
	
	/**
	 * Soci (escluso il primo) e associati in base al mattone
	 */
	protected double getSociNew(int mattone) throws Exception{
		double sociNew=0;
		double soci=0;
		double associati=0;
		try {
			
			switch(mattone)	{ 
				case 1:
				case 7:
					soci = this.getDoubleValue("A01502") + this.getDoubleValue("A01602");
					associati = this.getDoubleValue("A01302") + this.getDoubleValue("A01402");
					if (soci==0) { sociNew = associati/100; }
					else sociNew = this.max(0,(soci/100) - 1) + associati/100; 					
					break;

				case 2:
				case 8:
					soci = this.getDoubleValue("A01602") + this.getDoubleValue("A01702");
					associati = this.getDoubleValue("A01402") + this.getDoubleValue("A01502");					
					if (soci==0) { sociNew = associati/100; }
					else sociNew = this.max(0,(soci/100) - 1) + associati/100;						
					break;
					
				case 3:
				case 4:
				case 9:										 					
					soci = this.getDoubleValue("A01102") + this.getDoubleValue("A01202");
					associati = this.getDoubleValue("A00902") + this.getDoubleValue("A01002");					
					if (soci==0) { sociNew = associati/100; }
					else sociNew = this.max(0,(soci/100) - 1) + associati/100;						
					break;
				
			}//switch
			
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return sociNew;
	}
	
	/**
	 * Soci (escluso il primo), associati e familiari in base al mattone
	 */
	protected double getSociFam(int mattone) throws Exception{
		
		double sociFam=0;
		double soci=0;
		double associati=0;
		double fam=0;
		try {
			
			switch(mattone) {
				case 1:
				case 7:
					soci = this.getDoubleValue("A01502") + this.getDoubleValue("A01602");
					associati = this.getDoubleValue("A01302") + this.getDoubleValue("A01402");
					fam = this.getDoubleValue("A01102") + this.getDoubleValue("A01202");
					// With no partners, only family members and associates are summed, with no
					// first-partner deduction.
					if (soci==0) { sociFam = fam/100 + associati/100; }
					else sociFam = this.max(0,(soci/100) - 1) + associati/100 + fam/100; 					
					break;
					
				case 2:
				case 8:
					soci = this.getDoubleValue("A01602") + this.getDoubleValue("A01702");
					associati = this.getDoubleValue("A01402") + this.getDoubleValue("A01502");					
					fam = this.getDoubleValue("A01202") + this.getDoubleValue("A01302");					
					if (soci==0) { sociFam = fam/100 + associati/100; }
					else sociFam = this.max(0,(soci/100) - 1) + associati/100 + fam/100;						
					break;
					
				case 3:
				case 4:
				case 9:										 					
					soci = this.getDoubleValue("A01102") + this.getDoubleValue("A01202");
					associati = this.getDoubleValue("A00902") + this.getDoubleValue("A01002");					
					fam = this.getDoubleValue("A00702") + this.getDoubleValue("A00802");					
					if (soci==0) { sociFam = fam/100 + associati/100; }
					else sociFam = this.max(0,(soci/100) - 1) + associati/100 + fam/100;						
					break;
					
				// Mattone 6 is handled only in this method. getColNew and getSociNew return 0 for
				// it.
				case 6:
					soci = this.getDoubleValue("A01002") + this.getDoubleValue("A01102");
					associati = this.getDoubleValue("A00802") + this.getDoubleValue("A00902");					
					fam = this.getDoubleValue("A00602") + this.getDoubleValue("A00702");					
					if (soci==0) { sociFam = fam/100 + associati/100; }
					else sociFam = this.max(0,(soci/100) - 1) + associati/100 + fam/100;						
					 break;
			}//switch
			
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return sociFam;		
	}


}
