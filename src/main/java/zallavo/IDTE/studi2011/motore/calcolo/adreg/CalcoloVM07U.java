/*
 * Builds the two input vectors of one sector model from the declaration fields in the posizione
 * table handed to the Calcolo parent. getAD returns five figures read from D fields.
 * getRegressione derives the cost of goods sold, other costs, staff count and municipal and
 * territorial factors, and returns eleven regression values. getDescrizioniGruppiOmogenei lists
 * six group labels. Each vector method catches any exception, logs it and returns the vector as
 * filled so far.
 */
package zallavo.IDTE.studi2011.motore.calcolo.adreg;

import zallavo.IDTE.studi2011.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2011.libreria.io.SystemPath;
import zallavo.IDTE.studi2011.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2011.motore.common.NumeroAddetti;

import java.util.Hashtable;
import java.util.Vector;

public class CalcoloVM07U extends Calcolo {

	public CalcoloVM07U(Hashtable posizione) {
		super(posizione);
	}

	public String[] getDescrizioniGruppiOmogenei() {
		return new String[] {
				"Negozi con vendita prevalente di articoli per la casa e l’arredamento",
				"Mercerie con assortimento diversificato",
				"Mercerie tradizionali",
				"Negozi con vendita prevalente di capi di abbigliamento",
				"Negozi di filati per maglieria",
				"Mercerie che si approvvigionano da ditte produttrici" };
	}

	/**
	 * Appends five values in a fixed order, so index 1 holds the combined D00201, D00601 and
	 * D00701 figure.
	 */
	public Vector getAD() {

		Vector vettAD = new Vector();
		
		try {
		    vettAD.addElement(new Double(getDoubleValue("D00101")));
		    vettAD.addElement(new Double(getDoubleValue("D00201") + getDoubleValue("D00601") + getDoubleValue("D00701")));

			vettAD.addElement(new Double(getDoubleValue("NEW1")));
			vettAD.addElement(new Double(getDoubleValue("NEW2")));
			vettAD.addElement(new Double(getDoubleValue("D02001")));

		} catch (Exception e) {
			// A failure part-way still returns the shorter vector built up to that point.
			MetodiUtili.logEccezioni(e);
		}

		return vettAD;
	}
		
	public Vector getRegressione() {

		Vector vettREG = new Vector();
		
		try {
			
			NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(this.getPonderazioneMesi());
			double CV_PROD_EURO =0.0;

			// A KNNUCV of -1 selects the recomputed cost of goods sold; any other value is read as
			// the amount itself.
			if (posizione.get("KNNUCV")!=null && ((String)posizione.get("KNNUCV")).equalsIgnoreCase("-1")){ // KNNUCV a -1: costo del venduto ricalcolato
				CV_PROD_EURO = new Double(CalcoliUtili.getCvProdCondDeltaArt93(this.getPosizione())).doubleValue();
			}else{
				CV_PROD_EURO = new Double(this.getDoubleValue("KNNUCV")).doubleValue();
			}	
			// Other costs are the sum of three CalcoliUtili figures; this sum becomes the first
			// regression value.
			double AL_COSTI_SPS_EURO= new Double(CalcoliUtili.getAltsCanOmagLibEuro(this.getPosizione())+CalcoliUtili.getCeServiziEuro(this.getPosizione())+CalcoliUtili.getCeSpsDipEuroAbbattimento(this.getPosizione())).doubleValue();
			double TOT_COSTI= new Double(CV_PROD_EURO+AL_COSTI_SPS_EURO).doubleValue();
			// Staff count adds the FORMULA_92 result, floored at zero, to the FORMULA_91 result,
			// which is not floored.
			double SOCI_COL_N = new Double(max(0.0, numeroAddetti.calcola(numeroAddetti.FORMULA_92,posizione))+numeroAddetti.calcola(numeroAddetti.FORMULA_91,posizione)).doubleValue();
			double VBS_EURO= new Double(Calcolo.max(CalcoliUtili.getBeniStrumentaliMobili(this.getPosizione()), 0.0)).doubleValue();
		    
			
			
			/*====================================================
			DIFFERENZIALI
			====================================================*/
			// differenziale comunale sul canone di affitto dei locali
			double df2afve = CalcoliUtili.roundSas8(
					getProdottoDifferenzialiComunali(SystemPath.FILE_DIFFERENZIALI_COMUNALE_CANONE_AFFITTO_LOCALI, 
							       "B00101",new String[] { "B00101" }, "B00401" ) 
							/getSommaUnitaLocali("B00401")
			, 4);
			
			// differenziale comunale sulle retribuzioni
			double df2ret = CalcoliUtili.roundSas8(
					getSommaDifferenzialiComunali(SystemPath.FILE_DIFFERENZIALI_SMCOMP2, 
							                 "B00101", new String[] { "B00401" } , false
					) 
			, 4);
			
			
			// A negative cost of goods sold is raised to zero before any term below uses it.
			double CVPROD_POS_EURO =  Math.max(0.0,CV_PROD_EURO);
			double[] territorialita=this.getClustersTerritoriali(SystemPath.FILE_COMTR, new String[] {"B00401"}, false, false);
			this.impostaTerrPonderata(territorialita);
			// The array index is the cluster number minus one, so index 3 is cluster 4 and index 6
			// is cluster 7.
			double fr_clc1         = territorialita[0];
			double fr_clc2         = territorialita[1];
			double fr_clc4         = territorialita[3];
			double fr_clc7         = territorialita[6];
			// tot_ul divides the cluster sums below; at zero the shares are not finite, since
			// double division does not throw.
			double tot_ul = getUnitaLocaliCompilate(new String[] { "B00401"} );

		    vettREG.addElement(AL_COSTI_SPS_EURO);  
		    // Capped copies of the cost: with 150000, the four caps give 100000, 130000, 150000
		    // and 40000.
		    vettREG.addElement(new Double(min(CVPROD_POS_EURO, 100000.0)));  
		    vettREG.addElement(new Double(min(CVPROD_POS_EURO, 130000.0)));  
		    vettREG.addElement(new Double(min(CVPROD_POS_EURO, 200000.0)));  
		    vettREG.addElement(new Double(min(CVPROD_POS_EURO, 40000.0)));  
		    double CVPROD_AFVE_EURO=CVPROD_POS_EURO*df2afve;
		    vettREG.addElement(CVPROD_AFVE_EURO);  
		    vettREG.addElement(CVPROD_POS_EURO);  
		    // Scales the cost by the cluster 1, 2, 4 and 7 values over tot_ul; values summing to 2
		    // with tot_ul 4 give a factor of 0.5.
		    double CVP_CC1247=CVPROD_POS_EURO*((fr_clc1 + fr_clc2 + fr_clc4 + fr_clc7)/tot_ul);
		    vettREG.addElement(CVP_CC1247);  
		    double CVP_CC14=CVPROD_POS_EURO*((fr_clc1 + fr_clc4)/tot_ul);
		    vettREG.addElement(CVP_CC14);
		    double SOCI_COL_RETR=SOCI_COL_N*df2ret ; 
		    vettREG.addElement(SOCI_COL_RETR);  
		    double VBS_POND_EURO=VBS_EURO*this.getPonderazioneMesi() ; 
		    vettREG.addElement(VBS_POND_EURO);  
		   

		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}

		return vettREG;
	}

	
}
