/*
 * Compares the values declared in type-T study records with those computed by the model, and
 * registers an anomaly through ManagerAnomalie for each code that differs.
 * estraiValoriPosizioneDichiarati and estraiValoriPosizioneCalcolati build two code-to-value maps.
 * confrontaDichiaratoCalcolato merges their codes and sends each matching code to the congruity,
 * normality or crisis check. Each check picks a severity: ANOMALIA for differences within the
 * rounding margin (2 units or 0.5%), and SCARTO_CONFERMABILE beyond it or when flags and
 * indicators differ as text. The class keeps no state, so the only ordering needed is that both
 * maps exist before the comparison.
 */
package zallavo.IDTE.studi2011.studi;

import zallavo.IDTE.studi2011.anomalie.ManagerAnomalie;
import zallavo.IDTE.studi2011.beansModel.GericoModel;
import zallavo.IDTE.studi2011.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2011.libreria.gerico.GericoConstants;
import zallavo.IDTE.studi2011.libreria.gerico.TipologieGravita;
import zallavo.IDTE.studi2011.libreria.gerico.TipologieRecord;
import zallavo.IDTE.studi2011.libreria.gerico.UtilityGerico;
import zallavo.IDTE.studi2011.modelSession.ChiaveStudio;
import zallavo.IDTE.studi2011.telematico.common.GericoTelemConstants;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Gestione confronto campi dichiarati e campi calcolati
 *
 */
public class ConfrontoDichiaratoCalcolato
{
	/**
	 * Only records starting with 'T' are read. Each holds 105 fixed slots between offsets 101 and
	 * 1886, each slot being 6 characters of code followed by 11 of value, both trimmed. A record
	 * must be non-empty and at least 1886 characters long, or charAt or substring throws. When
	 * several T records carry the same code, the later one overwrites the earlier value.
	 */
	public Map<String, String> estraiValoriPosizioneDichiarati(List<String> vStudi)	{
		Map<String, String>			mappaCodiceValore = new Hashtable<String, String>();
		String						codice = null;
		String						valoreString = null;
		int							inizio = 0;
		String						record = null;

		for ( int i = 0; i < vStudi.size(); i++ ) {
			record = vStudi.get(i);
			if ( record.charAt(0) == 'T' ) {
				inizio = 101;
				// The loop stops only when inizio equals 1886 exactly, and 101 + 105 × 17 = 1886.
				// Changing the start, the end or either width without keeping the span a multiple
				// of 17 makes it run past the end of the record.
				while( inizio != 1886 )	{
					codice = record.substring(inizio, inizio + 6).trim();
					inizio = inizio + 6;
					valoreString = record.substring(inizio, inizio + 11).trim();
					inizio = inizio + 11;
					//non inserisco se codice vuoto; ogni elemento occupa 17 caratteri
					if (codice.length() != 0) mappaCodiceValore.put(codice, valoreString);
				}
			}
		}
		return mappaCodiceValore;
	}

	/**
	 * Copies each model's formatted value under the same key. Hashtable rejects null values, so
	 * getFormattedValue must not return null here.
	 */
	public Map<String, String> estraiValoriPosizioneCalcolati(Map<String, GericoModel> campi)	{
		Map<String, String>			mappaCodiceValore = new Hashtable<String, String>();
		String						codice = "";
		String						valoreString = "";
		GericoModel		gm = null;

		for( Iterator<String> campiIterator = campi.keySet().iterator(); campiIterator.hasNext(); )	{
			codice = campiIterator.next();
			gm=campi.get(codice);
			valoreString = gm.getFormattedValue();
			mappaCodiceValore.put(codice, valoreString);
		}
		return mappaCodiceValore;
	}

	/**
	 * Per ogni elemento confronta il valore dichiarato con quello calcolato. In caso di differenze trovate
	 * crea l'anomalia collegata.
	 */
	public void confrontaDichiaratoCalcolato(ManagerAnomalie managerAnomalie, ChiaveStudio chiaveStudio, Map<String, String> mappaCampiDichiarato, Map<String, String> mappaCampiCalcolato)	{
		// Codes from both maps are merged, declared ones first, then codes present only in the
		// computed map. A code known to one side alone is therefore still checked, with the
		// missing side read as "0".
		List<String> 	listaTotaleCodici = new Vector<String>();
		Iterator<String>		mappaCodDichIterator = null;
		Iterator<String>		mappaCodCalcIterator = null;
		String						codice = null;
		String						dichiarato = "";
		String						calcolato = "";

		mappaCodDichIterator = mappaCampiDichiarato.keySet().iterator();
		mappaCodCalcIterator = mappaCampiCalcolato.keySet().iterator();

		while( mappaCodDichIterator.hasNext() )	{
			listaTotaleCodici.add(mappaCodDichIterator.next());
		}//while

		while( mappaCodCalcIterator.hasNext() )	{
			codice = mappaCodCalcIterator.next();
			if ( listaTotaleCodici.contains(codice) == false )	{
				listaTotaleCodici.add(codice);
			}
		}//while

		for(String cod : listaTotaleCodici) {
			codice = cod;
			//-------------------------------------------------------------------
			// Controllo elemento di congruita' -------------------------------
			//-------------------------------------------------------------------
			if ( isElementoCongruitaDaConfrontare(codice) == true || isIndicatoreCoerenza(codice) == true ) {
				dichiarato = mappaCampiDichiarato.get(codice);
				// A missing value defaults to "0"; e.g. a code computed as "150" but never
				// declared is compared as "0" against "150".
				if(dichiarato==null) dichiarato = "0";
				calcolato = mappaCampiCalcolato.get(codice);
				if(calcolato==null) calcolato = "0";
				verificaDatiCalcolo(managerAnomalie, chiaveStudio, codice, dichiarato, calcolato);
			}
			//-------------------------------------------------------------------
			// Controllo elemento di normalita' -------------------------------
			//-------------------------------------------------------------------
			if ( isElementoNormalitaDaConfrontare(codice) == true || isIndicatoreNormalita(codice) == true ) {
				dichiarato = mappaCampiDichiarato.get(codice);
				if(dichiarato==null) dichiarato = "0";
				calcolato = mappaCampiCalcolato.get(codice);
				if(calcolato==null) calcolato = "0";
				verificaDatiCalcoloNormalita(managerAnomalie, chiaveStudio, codice, dichiarato, calcolato);
			}
			//-------------------------------------------------------------------
			// Controllo elemento di crisi ------------------------------------
			//-------------------------------------------------------------------
			if ( isElementoCrisiDaConfrontare(codice) == true ){
				dichiarato = mappaCampiDichiarato.get(codice);
				if(dichiarato==null) dichiarato = "0";
				calcolato = mappaCampiCalcolato.get(codice);
				if(calcolato==null) calcolato = "0";
				verificaDatiCalcoloCrisi(managerAnomalie, chiaveStudio, codice, dichiarato,calcolato);
			}

		}
	}

	/**
	 * Confronta dichiarato e calcolato per gli elementi di congruita' e gli indicatori di coerenza.<br>
	 * @param managerAnomalie
	 * @param chiaveStudio
	 * @param codice
	 * @param dichiarato
	 * @param calcolato
	 */
	private void verificaDatiCalcolo(ManagerAnomalie managerAnomalie, ChiaveStudio chiaveStudio, String codice, String dichiarato, String calcolato) {

		boolean verifica = true;
		TipologieGravita gravita = null;
		List<String> campi = new Vector<String>();
		long oldValue = 0;
		long newValue = 0;
		double limite = 0;
		double oldValued = 0;
		double newValued = 0;
		String szCampi = null;
		double perc = 0;
		double resto = 0;
		String cod_anomalia = null;

		//-------------------------------------------------------------------
		// Congruita' ----------------------------------------------------
		//-------------------------------------------------------------------
		// Trattamento speciale per gli indici : KGRIST e KGRIMI
		if ( codice.equals("KGRIST") || codice.equals("KGRIMI"))	{
			// Both values are rounded to whole units before subtracting, so decimals alone never
			// trigger anything: "1000.4" against "1000.2" gives 1000 and 1000. A difference of 1
			// or 2 either way is an ANOMALIA and anything larger is a SCARTO_CONFERMABILE; e.g.
			// 1000 against 1003 is a scarto.
			oldValue = Math.round(Double.parseDouble(dichiarato));
			newValue = Math.round(Double.parseDouble(calcolato));
			resto = newValue - oldValue;
			//solo se c'e differenza cioe' resto diverso da 0
			if ( resto != 0 ) {
				// Arrotondamento su 2 euro : ANOMALIA NEGATIVA O POSITIVA
				// Se il valore recuperato e' superiore di max 2 euro al dichiarato o inferiore di max 2 euro
				if ( resto <= 2 && resto >= -2 ) {
					if( (resto > 0 && resto <= 2) || (resto < 0 && resto >= -2) ) {
						gravita = TipologieGravita.ANOMALIA;
						if (codice.equals("KGRIST")) {
							cod_anomalia=GericoTelemConstants.ERR_CALCOLO_GERICO_RIC_PUNTUALE_ANOMALIA;
						} else {
							cod_anomalia=GericoTelemConstants.ERR_CALCOLO_GERICO_RIC_MINIMO_ANOMALIA;
						}
						verifica = false;
					}
				}
				else 	{
					// SCARTO case default------------------------
					gravita = TipologieGravita.SCARTO_CONFERMABILE;
					if(codice.equals("KGRIST")) {
						cod_anomalia=GericoTelemConstants.ERR_CALCOLO_GERICO_RIC_PUNTUALE;   //adeguare
					} else {
						cod_anomalia=GericoTelemConstants.ERR_CALCOLO_GERICO_RIC_MINIMO;
					}
					verifica = false;
				}
				// The message holds the declared and computed amounts separated by '&', each
				// prefixed by the currency sign from getValuta_Msg.
				szCampi = getValuta_Msg() + MetodiUtili.aggiungiPunti(String.valueOf(oldValue)) + "&" + getValuta_Msg() 
				+ MetodiUtili.aggiungiPunti(String.valueOf(newValue));
				campi.add(szCampi);
			}
			else	{
				verifica = true;
			}
		}
		// Per gli elementi di congruita'------------------
		if ( (codice.equals("KFCONG") || codice.endsWith("A") || codice.endsWith("B") || codice.endsWith("C")) &&	!calcolato.equals(dichiarato) )	{
			gravita = TipologieGravita.SCARTO_CONFERMABILE;
			//Congruita' non congruita'
			if ( codice.equals("KFCONG") ) {
				cod_anomalia=GericoTelemConstants.ERR_CALCOLO_GERICO_CONGRUITA;   //adeguare
				szCampi = "Congruita'&"
					+ settaValoreFlag(codice, dichiarato)+'&'+
					settaValoreFlag(codice, calcolato);
				campi.add(szCampi);
			}
			else
			{
				if(codice.endsWith("A")) {
					cod_anomalia=GericoTelemConstants.ERR_CALCOLO_GERICO_INDICE_CALCOLABILE;   //adeguare
				}
				if(codice.endsWith("B")) {
					cod_anomalia=GericoTelemConstants.ERR_CALCOLO_GERICO_INDICE_COERENTE;   //adeguare
				}
				if(codice.endsWith("C")) {
					cod_anomalia=GericoTelemConstants.ERR_CALCOLO_GERICO_INDICE_SEGNO;   //adeguare
				}
				// For indicators the message carries the code itself, followed by the two raw
				// values.
				szCampi = codice+ "&" + dichiarato + '&'+calcolato;
				campi.add(szCampi);
			}
			verifica = false;
		}

		// Per gli elementi di redito
		if ( codice.endsWith("D") || codice.endsWith("F") || codice.endsWith("E") )	{
			// Values are divided by 100 and rounded before comparison; e.g. 100000 against 100400
			// gives 1000 and 1004, a difference of 4.
			oldValued = Math.round(new Double(dichiarato).doubleValue()/100);
			newValued = Math.round(new Double(calcolato).doubleValue()/100);
			resto = newValued - oldValued;
			if ( resto != 0 ) {
				// Arrotondamento 0.5%  : ANOMALIA NEGATIVA O POSITIVA
				szCampi = codice+ "&" + String.valueOf(oldValued) + "&"+String.valueOf(newValued);
				campi.add(szCampi);
				perc = new Double("0.005");
				// The margin is 0.5% of the computed value. In the example above, 1004 × 0.005 =
				// 5.02, so a difference of 4 is an ANOMALIA, while 100000 against 101000
				// (difference 10, margin 5.05) is a SCARTO_CONFERMABILE. When the computed value
				// is zero or negative the margin is not positive, so every difference lands in the
				// scarto branch.
				limite = newValued * perc;

				// Adeguamento su 0,5 %: SCARTO CONFERMABILE Se supera l'adeguamento in % +0.5 o -0.5
				// Se il valore recuperato e' superiore di oltre +/- 0,5 % del dichiarato 
				if ( (resto > limite) || (resto < -limite) )	{
					gravita = TipologieGravita.SCARTO_CONFERMABILE;
					if (codice.endsWith("D")) cod_anomalia=GericoTelemConstants.ERR_CALCOLO_GERICO_INDICE_VALCALC;
					if (codice.endsWith("E")) cod_anomalia=GericoTelemConstants.ERR_CALCOLO_GERICO_INDICE_VALMIN;
					if (codice.endsWith("F")) cod_anomalia=GericoTelemConstants.ERR_CALCOLO_GERICO_INDICE_VALMAX;
				}
				else {
					// ANOMALIA ARROTONDAMENTO - ANOMALIA NEGATIVA O POSITIVA //
					if( (resto > 0 && resto <= limite) || (resto < 0 && resto >= -limite) ) {
						gravita = TipologieGravita.ANOMALIA;
						if (codice.endsWith("D")) cod_anomalia=GericoTelemConstants.ERR_CALCOLO_GERICO_INDICE_VALCALC_ANOMALIA;
						if (codice.endsWith("E")) cod_anomalia=GericoTelemConstants.ERR_CALCOLO_GERICO_INDICE_VALMIN_ANOMALIA;
						if (codice.endsWith("F")) cod_anomalia=GericoTelemConstants.ERR_CALCOLO_GERICO_INDICE_VALMAX_ANOMALIA;
					}
				}
				verifica = false;
			}
			else {
				verifica = true;
			}
		}
		// At most one anomaly is created per call, on record type T, carrying the single message
		// string built by whichever branch fired.
		if ( verifica == false ) {
			managerAnomalie.creaAnomalia(chiaveStudio, TipologieRecord.TIPO_RECORD_T, gravita, cod_anomalia, campi, "");
		}
	}

	/**
	 * Applies the normality rules. KNRIST, KNRIMI and KNMACV use the 2-unit margin, with KNMACV
	 * taking the final else codes. A/B/C indicators compare as text, D/G indicators use the 0.5%
	 * margin, and L indicators use the 2-unit margin.
	 */
	private void verificaDatiCalcoloNormalita(ManagerAnomalie managerAnomalie, ChiaveStudio chiaveStudio, String codice, String dichiarato, String calcolato)
	{
		boolean verifica = true;
		TipologieGravita gravita = null;
		List<String> campi = new Vector<String>();
		long oldValue = 0;
		long newValue = 0;
		double limite = 0;
		double oldValued = 0;
		double newValued = 0;
		String szCampi = null;
		double perc = 0;
		double resto;
		String cod_anomalia = null;
		//-------------------------------------------------------------------
		// Normalita' -------------------------------------------------------
		//-------------------------------------------------------------------
		if ( codice.equals("KNRIST") || 
				codice.equals("KNRIMI") || 
				codice.equals("KNMACV"))	{
			//Controllare se e' Anomalia o SCARTO in riferimento ad arrotondamento +/-2 euro
			oldValue = Math.round(Double.parseDouble(dichiarato));
			newValue = Math.round(Double.parseDouble(calcolato));
			resto = newValue - oldValue;
			if ( resto != 0 ) {
				// Caso Anomalia negativa o positiva con max 2 euro
				if ( resto <= 2 && resto >= -2 ) {
					if( (resto > 0 && resto <= 2) || (resto < 0 && resto >= -2) ) {
						gravita = TipologieGravita.ANOMALIA;
						if(codice.equals("KNRIST")) cod_anomalia=GericoTelemConstants.ERR_CALCOLO_NORM_GERICO_RIC_PUNTUALE_ANOMALIA;   //adeguare
						else
						if(codice.equals("KNRIMI")) cod_anomalia=GericoTelemConstants.ERR_CALCOLO_NORM_GERICO_RIC_MINIMO_ANOMALIA;   //adeguare
						else
							cod_anomalia=GericoTelemConstants.ERR_CALCOLO_NORM_GERICO_MAGGIORCV_ANOMALIA;
						verifica = false;
					}
				}
				else  	{
					gravita = TipologieGravita.SCARTO_CONFERMABILE;
					if(codice.equals("KNRIST")) cod_anomalia=GericoTelemConstants.ERR_CALCOLO_NORM_GERICO_RIC_PUNTUALE;    //adeguare
					else
					if(codice.equals("KNRIMI")) cod_anomalia=GericoTelemConstants.ERR_CALCOLO_NORM_GERICO_RIC_MINIMO;    //adeguare
					else
						cod_anomalia=GericoTelemConstants.ERR_CALCOLO_NORM_GERICO_MAGGIORCV;     //adeguare
					verifica = false;
				}
				szCampi = getValuta_Msg() + MetodiUtili.aggiungiPunti(String.valueOf(oldValue)) + "&" + getValuta_Msg() +
				MetodiUtili.aggiungiPunti(String.valueOf(newValue));
				campi.add(szCampi);
			}
			else {
				verifica = true;
			}
		}
		// Per gli elementi di Congruita'
		if ( (codice.endsWith("A") || codice.endsWith("B") || codice.endsWith("C")) &&	!calcolato.equals(dichiarato) ) {
			gravita = TipologieGravita.SCARTO_CONFERMABILE;
			szCampi = codice + "&" + dichiarato + '&' + calcolato;
			campi.add(szCampi);
			if(codice.endsWith("A")) cod_anomalia=GericoTelemConstants.ERR_CALCOLO_NORM_GERICO_INDICE_CALCOLABILE;   //adeguare
			if(codice.endsWith("B")) cod_anomalia=GericoTelemConstants.ERR_CALCOLO_NORM_GERICO_INDICE_COERENTE;   //adeguare
			if(codice.endsWith("C")) cod_anomalia=GericoTelemConstants.ERR_CALCOLO_NORM_GERICO_INDICE_SEGNO;   //adeguare
			verifica = false;
		}
		//-------------------------------------------------------------------
		// Elementi di reddito ----------------------------------------------
		//-------------------------------------------------------------------
		if ( codice.endsWith("D") || codice.endsWith("G") )	{
			// Unlike the congruity check, the scaled values are not rounded, so fractional
			// differences count. E.g. 100000 against 100010 gives 1000.0 and 1000.1, a difference
			// of about 0.1 within a margin of about 5.0, hence an ANOMALIA.
			oldValued = (new Double(dichiarato).doubleValue()/100);
			newValued = (new Double(calcolato).doubleValue()/100);
			resto = newValued - oldValued;
			if ( resto != 0 ) {
				szCampi = codice+ "&" + String.valueOf(oldValued)
				+ "&"+String.valueOf(newValued);
				campi.add(szCampi);
				perc = new Double("0.005");
				// As for congruity, a zero or negative computed value leaves no positive margin,
				// so any difference becomes a scarto.
				limite = newValued * perc;
				// Oltre +/-0.5%
				if ( (resto > limite) || (resto < -limite) )	{
					gravita = TipologieGravita.SCARTO_CONFERMABILE;
					if(codice.endsWith("D")) cod_anomalia=GericoTelemConstants.ERR_CALCOLO_NORM_GERICO_INDICE_CALCOLATO;   //adeguare
					if(codice.endsWith("G")) cod_anomalia=GericoTelemConstants.ERR_CALCOLO_NORM_GERICO_INDICE_RIFERIMENTO;   //adeguare
				}
				else // rientra nel +/- 0.5% allora e' anomalia (no scarto)
				{
					if ( (resto > 0 && resto <= limite) || (resto < 0 && resto >= -limite) ) {
						gravita = TipologieGravita.ANOMALIA;
						if(codice.endsWith("D")) cod_anomalia=GericoTelemConstants.ERR_CALCOLO_NORM_GERICO_INDICE_CALCOLATO_ANOMALIA;   //adeguare
						if(codice.endsWith("G")) cod_anomalia=GericoTelemConstants.ERR_CALCOLO_NORM_GERICO_INDICE_RIFERIMENTO_ANOMALIA;   //adeguare
					}
				}
				verifica = false;
			}
			else {
				verifica = true;
			}
		}
		//-------------------------------------------------------------------
		if ( codice.endsWith("L") )	{
			// Anomalia per arrotondamento su 2 euro
			oldValue = Math.round(Double.parseDouble(dichiarato));
			newValue = Math.round(Double.parseDouble(calcolato));
			resto = newValue - oldValue;
			if ( resto != 0 ) {
				String campi1 = codice;
				String campi2 = getValuta_Msg()
				+ MetodiUtili.aggiungiPunti(String.valueOf(oldValue));
				String campi3 = getValuta_Msg()
				+ MetodiUtili.aggiungiPunti(String.valueOf(newValue));
				// This message starts with the code, unlike the KNRIST/KNRIMI/KNMACV message,
				// which has only the two amounts.
				szCampi = campi1   +"&"   +   campi2   +"&"+   campi3;
				campi.add(szCampi);
				if ( resto <=2 && resto >=-2 ) {
					// ANOMALIA arrotondamento +/-2 euro
					if (  (resto > 0 && resto <=2) || (resto < 0 && resto >=-2) ) 	{
						gravita = TipologieGravita.ANOMALIA;
						cod_anomalia=GericoTelemConstants.ERR_CALCOLO_NORM_GERICO_INDICE_MAXRICAVI_ANOMALIA;   //adeguare
					}
				}
				else
				{
					// SCARTO arrotondamento su 2 euro
					gravita = TipologieGravita.SCARTO_CONFERMABILE;
					cod_anomalia=GericoTelemConstants.ERR_CALCOLO_NORM_GERICO_INDICE_MAXRICAVI;   //adeguare
				}
				verifica = false;
			}
			else {
				verifica = true;
			}
		}
		if ( verifica == false )
		{
			managerAnomalie.creaAnomalia(chiaveStudio, TipologieRecord.TIPO_RECORD_T, gravita, cod_anomalia, campi, "");
		}
	}

	/**
	 * Handles only KARIST and KARIMI, with the same 2-unit margin as the congruity amounts. Any
	 * other code leaves verifica true and creates nothing.
	 */
	private void verificaDatiCalcoloCrisi(ManagerAnomalie managerAnomalie, ChiaveStudio chiaveStudio, String codice, String dichiarato,String calcolato)
	{
		boolean verifica = true;
		TipologieGravita gravita = null;
		List<String> campi = new Vector<String>();
		long oldValue = 0;
		long newValue = 0;
		String szCampi = null;
		double resto = 0;
		String cod_anomalia = null;
		//-------------------------------------------------------------------
		// Crisi d'impresa ------------------------------------------------
		//-------------------------------------------------------------------
		// Solo per indici KAR
		if ( codice.equals("KARIST") || codice.equals("KARIMI")) {
			//Controllare se e' Anomalia o SCARTO in riferimento ad arrotondamento +/-2 euro
			oldValue = Math.round(Double.parseDouble(dichiarato));
			newValue = Math.round(Double.parseDouble(calcolato));
			resto = newValue - oldValue;
			if ( resto != 0 ) {
				//Caso anomalia positiva o negativa su 2 euro
				if ( resto <= 2 && resto >= -2 ) {
					if ( (resto > 0 && resto <= 2) || (resto < 0 && resto >= -2) ) {
						gravita = TipologieGravita.ANOMALIA;
						if(codice.equals("KARIST")) cod_anomalia=GericoTelemConstants.ERR_CALCOLO_CRISI_GERICO_RIC_PUNTUALE_ANOMALIA;   //da adeguare
						else
							if(codice.equals("KARIMI")) cod_anomalia=GericoTelemConstants.ERR_CALCOLO_CRISI_GERICO_RIC_MINIMO_ANOMALIA;   //da adeguare
						verifica = false;
					}
				}
				else {
					gravita = TipologieGravita.SCARTO_CONFERMABILE;
					if(codice.equals("KARIST")) cod_anomalia=GericoTelemConstants.ERR_CALCOLO_CRISI_GERICO_RIC_PUNTUALE;   //da adeguare
					else
						if(codice.equals("KARIMI")) cod_anomalia=GericoTelemConstants.ERR_CALCOLO_CRISI_GERICO_RIC_MINIMO;   //da adeguare
					verifica = false;
				}
				szCampi = getValuta_Msg() + MetodiUtili.aggiungiPunti(String.valueOf(oldValue)) + "&" + getValuta_Msg() +
				MetodiUtili.aggiungiPunti(String.valueOf(newValue));
				campi.add(szCampi);
			}
			else {
				verifica = true;
			}
		}
		if ( verifica == false ) {
			managerAnomalie.creaAnomalia(chiaveStudio, TipologieRecord.TIPO_RECORD_T, gravita, cod_anomalia, campi, "");
		}
	}

	private boolean isElementoCongruitaDaConfrontare(String codice) {
		if ( codice.equals("KFCONG") || codice.equals("KGRIST") ||
				codice.equals("KGRIMI") )
			return true;
		else
			return false;
	}

	private boolean isElementoNormalitaDaConfrontare(String codice) {
		if ( codice.equals("KNRIST") || codice.equals("KNRIMI") ||
				codice.equals("KNMACV")	) {
			return true;
		}
		else
			return false;
	}

	private boolean isElementoCrisiDaConfrontare(String codice) {
		if ( codice.equals("KARIST") || codice.equals("KARIMI") )
			return true;
		else
			return false;
	}

	/**
	 * A code qualifies only if it starts with KC, its characters 2 to 4 appear among the values
	 * (not the keys) of s_mappaIndiciCoerenza, and it ends in A to F. Any code starting with KC
	 * must be at least 5 characters long, or substring throws.
	 */
	private boolean isIndicatoreCoerenza(String codice) {
		boolean		isAnICO = false;

		if ( codice.startsWith("KC") ) {
			if ( GericoConstants.s_mappaIndiciCoerenza.containsValue(codice.substring(2, 5)) )
				isAnICO = true;
		}
		if ( (isAnICO && codice.endsWith("A")) || (isAnICO && codice.endsWith("B")) || (isAnICO && codice.endsWith("C")) ||
				(isAnICO && codice.endsWith("D")) || (isAnICO && codice.endsWith("F")) || (isAnICO && codice.endsWith("E")) )
			return true;
		else
			return false;
	}

	/**
	 * Same test for KN codes against the values of s_mappaIndiciNormalita, using the suffixes A,
	 * B, C, D, G and L that verificaDatiCalcoloNormalita handles.
	 */
	private boolean isIndicatoreNormalita(String codice) {
		boolean		isAnINE = false;

		if ( codice.startsWith("KN") ) {
			if ( GericoConstants.s_mappaIndiciNormalita.containsValue(codice.substring(2, 5)) )
				isAnINE = true;
		}
		if ( (isAnINE && codice.endsWith("A")) ||	(isAnINE && codice.endsWith("B")) ||
				(isAnINE && codice.endsWith("C")) ||
				(isAnINE && codice.endsWith("D")) ||	(isAnINE && codice.endsWith("G")) ||
				(isAnINE && codice.endsWith("L")) )
			return true;
		else
			return false;
	}

	/**
	 * Currency prefix, the euro sign and a space, placed before every amount in the messages.
	 */
	private String getValuta_Msg() {
		return "\u20AC ";
	}

	/**
	 * Se e' il caso della congruita' dai valori 0,1 ricava se Non Congruo, Congruo
	 * Essendo 0 = False 1 = True
	 * @param code
	 * @param value
	 * @return
	 */
	private String settaValoreFlag(String code, String value) {

		// A value that UtilityGerico.toBoolean reads as true is shown as "Non congruo", and any
		// other value as "Congruo". Other codes get null, but the only caller passes KFCONG.
		if (code.equalsIgnoreCase("KFCONG")) {
			return(UtilityGerico.toBoolean(value)? "Non congruo" : "Congruo");
		}
		return null;
	}

	/**************************************************************************************
	 * Questa parte e' solo di servizio. Non legata alle attivita' di controllo
	 */
	private void visualizzaDatiCalcoloATerminale (Vector v_out, String codFisc, String codStudio, String codAtt, String progressivo, String code, String input_value, String gmValue) {
		String riga = null;
		if(v_out != null && v_out.size() == 0) {
			riga = "***************************************************************************";
			v_out.addElement(riga);

			riga = "Codice Fiscale / Partita Iva : "+codFisc;
			v_out.addElement(riga);

			riga = "Codice Studio : "+codStudio+" Codice Attivita' : " + codAtt + " Progressivo : " + progressivo;
			v_out.addElement(riga);

			riga = "***************************************************************************";
			v_out.addElement(riga);
		}
		// A value that cannot be parsed makes the line be skipped silently. With a null v_out the
		// header is skipped and the resulting NullPointerException is caught as well, so nothing
		// is written.
		try {
			String strDebug = Math.round(Double.parseDouble(input_value)) != Math.round(Double.parseDouble(gmValue)) ?
					"   <***>" : ""; // solo per debugging a terminale
			riga = code + " Dichiarato : " + Math.round(Double.parseDouble(input_value))+ " Calcolato : "
			+ Math.round(Double.parseDouble(gmValue)) + strDebug;
			v_out.addElement(riga);
		}
		catch(Exception e) {
			// riga ignorata
			;
		}
	}


}
