/*
 * Builds the two input vectors of one sector model from the declaration fields in the posizione
 * table held by the Calcolo parent. getAD returns eighteen values: a staff count floored at the
 * month weighting, local-unit area sums, a 0/1 flag and D-field figures. getRegressione combines
 * the cost of goods sold, cost components, staff count and three municipal differentials into
 * thirteen values. getDescrizioniGruppiOmogenei lists fourteen group labels. Both vector methods
 * log any exception and return whatever was appended before it.
 */
package zallavo.IDTE.studi2011.motore.calcolo.adreg;

import zallavo.IDTE.studi2011.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2011.libreria.io.SystemPath;
import zallavo.IDTE.studi2011.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2011.motore.common.NumeroAddetti;

import java.util.Hashtable;
import java.util.Vector;

public class CalcoloVM15A extends Calcolo {

	public CalcoloVM15A(Hashtable posizione) {
		super(posizione);
	}

	public String[] getDescrizioniGruppiOmogenei() {
		return new String[] {
					"Negozi con offerta prevalente di oreficeria e gioielleria di produzione propria", 
					"Negozi con offerta focalizzata su articoli di oreficeria a cartellino", 
					"Negozi di più grandi dimensioni che presentano generalmente un assortimento ampio", 
					"Negozi organizzati generalmente in franchising/affiliati", 
					"Negozi che offrono per lo più oggettistica in materiale prezioso e monili in argento", 
					"Laboratori di riparazione e restauro di orologi", 
					"Negozi con offerta prevalente di articoli di gioielleria", 
					"Negozi con offerta prevalente di argenteria", 
					"Negozi con offerta prevalente di orologi di fascia economica", 
					"Negozi con offerta prevalente di orologi di gamma medio-alta", 
					"Laboratori di riparazione e restauro di gioielli e oreficeria", 
					"Negozi localizzati prevalentemente in centri commerciali al dettaglio", 
					"Negozi con offerta prevalente di articoli di oreficeria a peso", 
					"Negozi con assortimento generalmente ampio" };
	}
	
	/**
	 * Staff count comes from FORMULA_121 when isCodFisc holds and from FORMULA_122 otherwise.
	 */
	public Vector getAD() {
		
		Vector vettAD = new Vector();
		
		try {
			
			
			NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(this.getPonderazioneMesi());
			double numAdd=0;
			if (isCodFisc()){
				numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_121,this.getPosizione());
			}else{
				numAdd = numeroAddetti.calcola(numeroAddetti.FORMULA_122,this.getPosizione());
			}
					
			
			// Keeps the staff count at least equal to the month weighting: with a weighting of
			// 1.0, a count of 0.4 is replaced by 1.0.
			if (numAdd < this.getPonderazioneMesi()){
				vettAD.addElement(new Double(this.getPonderazioneMesi()));
			}else{
				vettAD.addElement(new Double(numAdd));
			}
			
			vettAD.addElement(new Double(getSommaUnitaLocali("B00301")));
			vettAD.addElement(new Double(getSommaUnitaLocali("B00401")));
			// The flag is 1 only when getQMConSommaMaxPrimo returns exactly 2.0; every other
			// result gives 0.
			double max = getQMConSommaMaxPrimo(new String[] { "B00301", "B00601" }, "B01001");
			if (max == 2.0) {
				vettAD.addElement(new Double(1));
			} else {
				vettAD.addElement(new Double(0));
			}
			
			vettAD.addElement(new Double(getSommaUnitaLocali("B01101")));	
			vettAD.addElement(new Double(getDoubleValue("D00101") + getDoubleValue("D00201")));                                        
			vettAD.addElement(new Double(getDoubleValue("D00301")));
			vettAD.addElement(new Double(getDoubleValue("D00401")));
			vettAD.addElement(new Double(getDoubleValue("D00501")));
			vettAD.addElement(new Double(getDoubleValue("D00601")));
			vettAD.addElement(new Double(getDoubleValue("D00701")));
			vettAD.addElement(new Double(getDoubleValue("D00801")));
			vettAD.addElement(new Double(getDoubleValue("D00901")));
			// Removes the D01301 percentage from D01001: 40 with 25 percent gives 40 * 75 / 100 =
			// 30.
			vettAD.addElement(new Double(getDoubleValue("D01001") * (100 - getDoubleValue("D01301")) / 100.0));
			// The squared percentage goes in as a separate value, so 25 becomes 625.
			vettAD.addElement(new Double(Math.pow(getDoubleValue("D01301"),2)));
			
			vettAD.addElement(new Double(getDoubleValue("D01201")));
			
			vettAD.addElement(new Double(getDoubleValue("D02501")));
			vettAD.addElement(new Double(getDoubleValue("D03001")));
		} catch (Exception e) {
			// After an exception, the vector keeps only the values appended before it.
			MetodiUtili.logEccezioni(e);
		}

		return vettAD;
	}
		
	public Vector getRegressione() {

		Vector vettREG = new Vector(); 
		
		try {
			
			double[] territorialitaForm=this.getClustersTerritoriali(SystemPath.FILE_COMTR, new String[] {"B00101"}, false, false);
			NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(this.getPonderazioneMesi());
			double CVPROD_POS_EURO =0.0;
		
			// A KNNUCV of -1 selects the recomputed cost of goods sold; otherwise the stored text
			// is parsed.
			if (posizione.get("KNNUCV")!=null && ((String)posizione.get("KNNUCV")).equalsIgnoreCase("-1")){ // KNNUCV a -1: costo del venduto ricalcolato
				CVPROD_POS_EURO = new Double(CalcoliUtili.getCvProdCondDeltaArt93(this.getPosizione())).doubleValue();
			}else{
				// If KNNUCV is absent, the concatenation yields the text null, parseDouble throws,
				// and the catch returns an empty vector.
				CVPROD_POS_EURO = Double.parseDouble(posizione.get("KNNUCV")+"");
			}	
			// MAGG_KM: incremento dell'indicatore di normalita' PercGiorNE, che nel ricalcolo si
			// somma al costo del venduto; -1 o assente: nessun incremento
			if (posizione.get("MAGG_KM") != null && !posizione.get("MAGG_KM").equals("-1"))
				CVPROD_POS_EURO += Double.parseDouble((String) posizione.get("MAGG_KM"));
			// This sum uses getCeServiziEuroMax, while the separate services value appended below
			// uses getCeServiziEuro.
			double AL_COSTI_SPS_EURO= new Double(CalcoliUtili.getAltsCanOmagLibEuro(this.getPosizione())+CalcoliUtili.getCeServiziEuroMax(this.getPosizione())+CalcoliUtili.getCeSpsDipEuroAbbattimento(this.getPosizione())).doubleValue();
		    double TOT_COSTI= new Double(CVPROD_POS_EURO+AL_COSTI_SPS_EURO).doubleValue();
			double SOCI_COL_N = new Double(max(0.0, numeroAddetti.calcola(numeroAddetti.FORMULA_92,posizione))+numeroAddetti.calcola(numeroAddetti.FORMULA_91,posizione)).doubleValue();
			double VBS_EURO= new Double(Calcolo.max(CalcoliUtili.getBeniStrumentaliMobili(this.getPosizione()), 0.0)).doubleValue();
		    double TOT_COSTI_LOG=Math.log10(TOT_COSTI+10);
			
			/*====================================================
			DIFFERENZIALI
			====================================================*/
			// differenziale comunale sul canone di affitto dei locali
			double df2afve = CalcoliUtili.roundSas8(
					getProdottoDifferenzialiComunali(SystemPath.FILE_DIFFERENZIALI_COMUNALE_CANONE_AFFITTO_LOCALI,
							"B00101", new String[] { "B00101" }, "B00301" ) 
							/ getSommaUnitaLocali("B00301")
			, 4);
			
			// differenziale comunale sulle retribuzioni
			double df2ret = CalcoliUtili.roundSas8(
					getSommaDifferenzialiComunali(SystemPath.FILE_DIFFERENZIALI_SMCOMP2, 
							"B00101", new String[] { "B00101" } , false
					) 
			, 4);
			
			// differenziale comunale sul reddito
			double df2red = CalcoliUtili.roundSas8(
					getSommaDifferenzialiComunali(SystemPath.FILE_DIFFERENZIALI_COMUNALE_REDDITO,
							"B00101", new String[] { "B00101" } , false
					) 
			, 4);
					
			// NaN becomes 0 so that it cannot spread through the products below; df2afve is NaN,
			// for example, when the B00301 areas sum to zero and the product is zero.
			df2afve=new Double(df2afve).isNaN()?0:df2afve;
			df2ret=new Double(df2ret).isNaN()?0:df2ret;
			df2red=new Double(df2red).isNaN()?0:df2red;
			
			// The first value is the sum of four F fields, ahead of the cost terms.
			vettREG.addElement(new Double(getDoubleValue("F01701") + getDoubleValue("F01803") + getDoubleValue("F02203") + getDoubleValue("F02202")));
			vettREG.addElement(AL_COSTI_SPS_EURO);
			double CE_SERVIZI_EURO= CalcoliUtili.getCeServiziEuro(this.getPosizione());
			vettREG.addElement(CE_SERVIZI_EURO);
			double CE_SPS_DIP_EURO= CalcoliUtili.getCeSpsDipEuroAbbattimento(this.getPosizione());
			vettREG.addElement(CE_SPS_DIP_EURO);
			
			// Capped copies of the cost: with 400000, the caps give 120000, 380000 and 400000.
			vettREG.addElement(new Double(min(CVPROD_POS_EURO, 120000.0)));	
			vettREG.addElement(new Double(min(CVPROD_POS_EURO, 380000.0)));	
			vettREG.addElement(new Double(min(CVPROD_POS_EURO, 500000.0)));	
			
			double CVPROD_AFVE_EURO=CVPROD_POS_EURO*df2afve;
			vettREG.addElement(CVPROD_AFVE_EURO);
			vettREG.addElement(CVPROD_POS_EURO);
			
			double SOCI_COL_RETR=SOCI_COL_N*df2ret ; 
			vettREG.addElement(SOCI_COL_RETR);
			vettREG.addElement(TOT_COSTI);
			// The +10 keeps the log argument at least 10 for the non-negative difference: a
			// difference of 90 gives log10(100) = 2, which is then scaled by the month weighting
			// and df2red.
			double VBS_LOG_REDD=Math.log10(Calcolo.max(0.0, getDoubleValue("F02901")-getDoubleValue("F02902"))+10)*this.getPonderazioneMesi()*df2red;
			vettREG.addElement(VBS_LOG_REDD);
			// Unlike the log term's input, this value is not scaled by a differential, only by the
			// month weighting.
			double VBS_POND_EURO=Math.max(0.0,getDoubleValue("F02901")-getDoubleValue("F02902"))*this.getPonderazioneMesi();
			vettREG.addElement(VBS_POND_EURO);
	
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}

		return vettREG;
	}

}
