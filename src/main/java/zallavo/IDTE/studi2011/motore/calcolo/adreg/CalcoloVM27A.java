/*
 * Builds the two input vectors of one sector model from the declaration fields in the posizione
 * table held by the Calcolo parent. getAD returns eight values: a staff count floored at the month
 * weighting, a seasonal flag, area sums and D/E-field figures. getRegressione takes the cost of
 * goods sold and spreads it across percentage, capped, territorial and differential-weighted
 * terms, ending with the powers of the instrumental goods. getDescrizioniGruppiOmogenei lists four
 * group labels. Both vector methods log any exception and return the vector as built so far.
 */
package zallavo.IDTE.studi2011.motore.calcolo.adreg;

import zallavo.IDTE.studi2011.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2011.libreria.io.SystemPath;
import zallavo.IDTE.studi2011.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2011.motore.common.NumeroAddetti;

import java.util.Hashtable;
import java.util.Vector;

public class CalcoloVM27A extends Calcolo {

	public CalcoloVM27A(Hashtable posizione) {
		super(posizione);
	}

	public String[] getDescrizioniGruppiOmogenei() {
		return new String[] {
				"Punti vendita di più grandi dimensioni",
				"Punti vendita stagionali",
				"Punti vendita tradizionali di frutta e verdura",
				"Punti vendita con assortimento ampio e despecializzato" };
	}

	public Vector getAD() {

		Vector vettoreAD = new Vector();

		try {

			NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(this.getPonderazioneMesi());
			
			double numAdd=0;
			if (isCodFisc()){
				numAdd=numeroAddetti.calcola( numeroAddetti.FORMULA_121 , this.getPosizione() );

			}else{
				numAdd=numeroAddetti.calcola( numeroAddetti.FORMULA_122 , this.getPosizione() );
			}
			
			// Keeps the staff count at least equal to the month weighting, as in the staff choice
			// between FORMULA_121 and FORMULA_122 above.
			if (numAdd < this.getPonderazioneMesi()){
				vettoreAD.addElement(new Double(this.getPonderazioneMesi()));
			}else{
				vettoreAD.addElement(new Double(numAdd));
			}
			
			double ULV_STAGIO_SN = 0;
			// The flag is set only when exactly one multiple-form entry has B00401 compiled, its
			// B00701 is 1 or 2, and its B00601 is at most 186; two entries, or a B00701 of 3,
			// leave it at 0.
			int[] qm = getQMConCampiAnd(new String[] { "B00401" });
			if (qm.length == 1
					&& (getDoubleValueQuadroMultiplo("B00701", qm[0]) == 1
							|| getDoubleValueQuadroMultiplo("B00701", qm[0]) == 2)
					&& getDoubleValueQuadroMultiplo("B00601", qm[0]) <= 186) {
				ULV_STAGIO_SN = 1;
			}
			vettoreAD.addElement(ULV_STAGIO_SN);
			double CUM_VEN_MQ = getSommaUnitaLocali("B00401");
			vettoreAD.addElement(CUM_VEN_MQ);

			// Adds the B10101 area to the B00501 sum across local units.
			double CUM_MAG_MQ = getSommaUnitaLocali("B00501")
					+ getDoubleValue("B10101");
			vettoreAD.addElement(CUM_MAG_MQ);
			double CUM_MERCI_P = getDoubleValue("D00301")
					+ getDoubleValue("D00401") + getDoubleValue("D00601");
			vettoreAD.addElement(CUM_MERCI_P);
			vettoreAD.addElement(new Double(getDoubleValue("D00501")));
			vettoreAD.addElement(new Double(getDoubleValue("D00701")));
			vettoreAD.addElement(new Double(getDoubleValue("E00101")));
			
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}

		return vettoreAD;
	}

	public Vector getRegressione() {

		Vector variabiliReg = new Vector();

		try {

			double[] territorialita=this.getClustersTerritoriali(SystemPath.FILE_COMTR, new String[] {"B00101"}, false, false);
			this.impostaTerrPonderata(territorialita);

			double CUM_VEN_MQ = getSommaUnitaLocali("B00401");
			
			// Sums the B00401 areas of the units in one territorial cluster, passing the same
			// cluster number for both integer arguments.
			double p_clc1 = getSommaUnitaLocaliTerritoriale(SystemPath.FILE_COMTR,"B00401",1,1);
			double p_clc3 = getSommaUnitaLocaliTerritoriale(SystemPath.FILE_COMTR,"B00401",3,3);
			double p_clc4 = getSommaUnitaLocaliTerritoriale(SystemPath.FILE_COMTR,"B00401",4,4);
			double p_clc5 = getSommaUnitaLocaliTerritoriale(SystemPath.FILE_COMTR,"B00401",5,5);
			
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
					getProdottoDifferenzialiComunali(SystemPath.FILE_DIFFERENZIALI_SMCOMP1, 
							       "B00101",new String[] { "B00101" }, "B00401" ) 
							/getSommaUnitaLocali("B00401")
			, 4);
			
			// differenziale comunale sul reddito
			double df2red = CalcoliUtili.roundSas8(getProdottoDifferenzialiComunali(SystemPath.FILE_DIFFERENZIALI_COMUNALE_REDDITO, 
						      "B00101",new String[] { "B00101" }, "B00401" ) 
						      /getSommaUnitaLocali("B00401")
			, 4);
			
			
			NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(this.getPonderazioneMesi());

			double CVPROD_POS_EURO = 0;

			// A KNNUCV of -1 selects the recomputed cost of goods sold; any other value is read as
			// the amount and is not floored at zero.
			if (posizione.get("KNNUCV") != null
					&& ((String) posizione.get("KNNUCV"))
							.equalsIgnoreCase("-1")) {// KNNUCV a -1: costo del venduto ricalcolato

				CVPROD_POS_EURO = CalcoliUtili.getCvProdCondDeltaArt93(posizione);
			} else {
				CVPROD_POS_EURO= getDoubleValue("KNNUCV");
			}
			double AL_COSTI_SPS_EURO = new Double(CalcoliUtili.getAltsCanOmagLibEuro(this.getPosizione())
					+ CalcoliUtili.getCeServiziEuroMax(this.getPosizione())+ CalcoliUtili.getCeSpsDipEuroAbbattimento(this.getPosizione())).doubleValue();
			double TOT_COSTI= new Double(CVPROD_POS_EURO+AL_COSTI_SPS_EURO).doubleValue();
			double SOCI_COL_N = new Double(max(0.0, numeroAddetti.calcola(numeroAddetti.FORMULA_92,posizione))+numeroAddetti.calcola(numeroAddetti.FORMULA_91,posizione)).doubleValue();
			double VBS_EURO= new Double(Calcolo.max(CalcoliUtili.getBeniStrumentaliMobili(this.getPosizione()), 0.0)).doubleValue();
			double TOT_COSTI_LOG=Math.log10(TOT_COSTI+10);
			
			double ALTS_CAN_OMAG_LIB_EURO=CalcoliUtili.getAltsCanOmagLibEuro(this.getPosizione());
			variabiliReg.addElement(ALTS_CAN_OMAG_LIB_EURO);
			double CE_SERVIZI_EURO= CalcoliUtili.getCeServiziEuroMax(this.getPosizione());
			variabiliReg.addElement(CE_SERVIZI_EURO);
			double CE_SPS_DIP_EURO= CalcoliUtili.getCeSpsDipEuroAbbattimento(this.getPosizione());
			variabiliReg.addElement(CE_SPS_DIP_EURO);
			
			double CVPFATT=0.0;	
			// Applies the D01901 percentage to the cost: 20000 at 30 percent gives 6000.
			CVPFATT=CVPROD_POS_EURO*(getDoubleValue("D01901")/100);
			variabiliReg.addElement(CVPFATT);
			// The cost capped at 5000, so 20000 becomes 5000 and 3000 stays 3000.
			double CVPROD_5000=Math.min(5000, CVPROD_POS_EURO);	
			variabiliReg.addElement(CVPROD_5000);	
			
			double CVPROD_AFVE_EURO=CVPROD_POS_EURO*df2afve;
			variabiliReg.addElement(CVPROD_AFVE_EURO);	
			variabiliReg.addElement(CVPROD_POS_EURO);	
			// Scales the cost by the cluster 1 and 4 area share: 60 + 20 out of 200 square metres
			// gives 0.4; a zero CUM_VEN_MQ makes this and the differentials above non-finite.
			double CVP_CC14=CVPROD_POS_EURO*((p_clc1 + p_clc4)/CUM_VEN_MQ);
			variabiliReg.addElement(CVP_CC14);	
			double CVP_CC35=CVPROD_POS_EURO*((p_clc3 + p_clc5)/CUM_VEN_MQ);
			variabiliReg.addElement(CVP_CC35);	
			// Applies the summed D01201, D01301 and D01401 percentages to the cost; 10, 5 and 5 on
			// 20000 give 4000.
			double CVP_GROSSISTI=CVPROD_POS_EURO*(getDoubleValue("D01201") + getDoubleValue("D01301") + getDoubleValue("D01401"))/100; 
			variabiliReg.addElement(CVP_GROSSISTI);
			double CVP_LATTE=CVPROD_POS_EURO*(getDoubleValue("D00501"))/100; 
			variabiliReg.addElement(CVP_LATTE);
			double 	SOCI_COL_RETR =SOCI_COL_N*df2ret; 
			variabiliReg.addElement(SOCI_COL_RETR);	
			
			variabiliReg.addElement(TOT_COSTI);	

			// The +10 keeps the log defined for totals down to -10; a total of 90 gives log10(100)
			// = 2 before the df2red scaling.
			double TOT_COSTI_LOG_REDD =TOT_COSTI_LOG*df2red; 
			variabiliReg.addElement(TOT_COSTI_LOG_REDD);	


			// Fractional powers shrink large values: 10000 gives about 39.8 at 0.4 and 100 at 0.5,
			// each then times the month weighting.
			double 	VBS04=Math.pow(VBS_EURO,0.4)*this.getPonderazioneMesi(); 
			variabiliReg.addElement(VBS04);	
			double 	VBS05=Math.pow(VBS_EURO,0.5)*this.getPonderazioneMesi(); 
			variabiliReg.addElement(VBS05);	
			double 	VBS_POND_EURO=VBS_EURO*this.getPonderazioneMesi(); 
			variabiliReg.addElement(VBS_POND_EURO);	
			
		} catch (Exception e) {
			// After an exception, the vector keeps only the values appended before it.
			MetodiUtili.logEccezioni(e);
		}

		return variabiliReg;
	}

}
