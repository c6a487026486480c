package zallavo.IDTE.studi2011.motore.common;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Hashtable;

/**
 * Aggregati del quadro F (impresa) e del quadro G (lavoro autonomo) letti dalla posizione
 * (codice campo -> valore); un campo assente o vuoto vale 0. Righe del quadro F: F001 ricavi art.
 * 85 c.1 a) b); F002 altri ricavi (02 di cui non di competenza); F004 altri proventi; F005
 * proventi art. 85 c.1 f); F006/F007 esistenze/rimanenze di opere ultrannuali (02 di cui non
 * valutate secondo l'art. 93); F008 ricavi da aggi; F009/F010 esistenze/rimanenze e F011 acquisti
 * dei beni ad aggio; F012/F013 esistenze/rimanenze e F014 acquisti di merci; F015 costo per la
 * produzione di servizi; F016 spese per servizi (02 di cui amministratori); F017 altri costi per
 * servizi; F018 godimento beni di terzi (02 di cui canoni di locazione); F019 lavoro dipendente
 * (02 di cui abbattibile); F020-F023 ammortamenti, accantonamenti e altri oneri; F025 oneri
 * diversi (02 giornali, 03 omaggi); F027 altri componenti negativi; F029 beni strumentali (02 di
 * cui in locazione); F030 esenzione IVA (1 = esente); F033 operazioni imponibili IVA; F034 IVA
 * relativa. Quadro G: G001 compensi, G014 esenzione IVA, G015 imponibile, G016 IVA.
 */
public class CalcoliUtili {

	/**
	 * @return il valore numerico del campo, 0 se assente o vuoto
	 */
	public static double getDoubleValue(String code, Hashtable posizione) {
		Object valore = posizione.get(code);
		if (valore instanceof Double)
			return ((Double) valore).doubleValue();
		if (valore == null || valore.toString().trim().length() == 0)
			return 0;
		return Double.parseDouble(valore.toString().trim());
	}

	private static double v(Hashtable p, String code) {
		return getDoubleValue(code, p);
	}

	/**
	 * Arrotondamento commerciale (meta' per eccesso, in valore assoluto) a decimali cifre; NaN e
	 * infiniti restano tali.
	 */
	public static double roundSas8(double valore, int decimali) {
		if (Double.isNaN(valore) || Double.isInfinite(valore))
			return valore;
		return new BigDecimal(Double.toString(valore)).setScale(decimali, RoundingMode.HALF_UP).doubleValue();
	}

	/**
	 * @return la posizione con i valori senza aggi al posto di quelli originali (copia)
	 */
	public static Hashtable mergeHashtable(Hashtable posizione, Hashtable senzaAggi) {
		Hashtable unione = new Hashtable(posizione);
		if (senzaAggi != null)
			unione.putAll(senzaAggi);
		return unione;
	}

	/**
	 * @return il codice del campo per il nome logico, null se il nome non e' mappato
	 */
	public static String getCodiceCampoDaMappatura(String nome) {
		String[][] mappa = { { "SPESE_ACQ_SER", "F01601" }, { "QF_SERVIZI_AMM_EURO", "F01602" },
				{ "ALTRI_COSTI_SERV", "F01701" }, { "COSTO_GOD_BENI_TER_LOCAZIONE", "F01802" },
				{ "SPESE_LAV_DIP", "F01901" }, { "QF_SPS_AMM_EURO", "F01902" },
				{ "CONT_ONERI_DIVERSI_GIORNALI", "F02502" }, { "CONT_ONERI_DIVERSI_OMAGGIO", "F02503" },
				{ "VAL_BENI_STRUM", "F02901" }, { "VAL_BENI_STRUM_LOCAZIONE", "F02902" } };
		for (int i = 0; i < mappa.length; i++)
			if (mappa[i][0].equals(nome))
				return mappa[i][1];
		return null;
	}

	// ricavi

	public static double getRicaviArt85ab(Hashtable p) {
		return v(p, "F00101");
	}

	public static double getRicavi(Hashtable p) {
		return v(p, "F00101") + v(p, "F00201");
	}

	/**
	 * Ricavi al netto della parte di altri ricavi non di competenza (F00202).
	 */
	public static double getRicavi2007(Hashtable p) {
		return getRicavi(p) - v(p, "F00202");
	}

	/**
	 * Ricavi dichiarati, prima della variazione delle opere ultrannuali.
	 */
	public static double getRicavoDichiarato(Hashtable p) {
		return getRicavi2007(p);
	}

	/**
	 * Ricavi su cui si applica la quota dell'attivita' edilizia.
	 */
	public static double getRicaviEdilizia(Hashtable p) {
		return getRicavi(p);
	}

	public static double getAltriProventi(Hashtable p) {
		return v(p, "F00401");
	}

	public static double getAltriProventi85F(Hashtable p) {
		return v(p, "F00501");
	}

	// aggi

	public static double getRicaviAggi(Hashtable p) {
		return v(p, "F00801");
	}

	public static double getEsistenzeAggi(Hashtable p) {
		return v(p, "F00901");
	}

	public static double getRimanenzeAggi(Hashtable p) {
		return v(p, "F01001");
	}

	public static double getAcquistiAggi(Hashtable p) {
		return v(p, "F01101");
	}

	public static double getCvAggi(Hashtable p) {
		return getEsistenzeAggi(p) + getAcquistiAggi(p) - getRimanenzeAggi(p);
	}

	/**
	 * Quota dei ricavi da aggi sul totale dei ricavi (0..1), 0 senza ricavi.
	 */
	public static double calcolaCoefficente(Hashtable p) {
		double totale = getRicaviAggi(p) + getRicaviArt85ab(p);
		return totale > 0 ? getRicaviAggi(p) / totale : 0;
	}

	// magazzino

	public static double getEsistenzeNonUltra(Hashtable p) {
		return v(p, "F01201");
	}

	public static double getRimanenzeNonUltra(Hashtable p) {
		return v(p, "F01301");
	}

	public static double getEsistenzeUltra(Hashtable p) {
		return v(p, "F00601");
	}

	public static double getRimanenzeUltra(Hashtable p) {
		return v(p, "F00701");
	}

	/**
	 * Esistenze di opere ultrannuali valutate secondo l'art. 93.
	 */
	public static double getEsistenzeUltraArt93(Hashtable p) {
		return v(p, "F00601") - v(p, "F00602");
	}

	public static double getRimanenzeUltraArt93(Hashtable p) {
		return v(p, "F00701") - v(p, "F00702");
	}

	public static double getEsistenze(Hashtable p) {
		return getEsistenzeUltraArt93(p);
	}

	public static double getRimanenze(Hashtable p) {
		return getRimanenzeUltraArt93(p);
	}

	/**
	 * Giacenza media delle merci.
	 */
	public static double getGm(Hashtable p) {
		return (getEsistenzeNonUltra(p) + getRimanenzeNonUltra(p)) / 2;
	}

	public static double getStock(Hashtable p) {
		return getRimanenzeNonUltra(p) + getRimanenzeUltra(p);
	}

	// costo del venduto: "Cond" non scende sotto 0, "SenzaMagMag" esclude il magazzino merci

	public static double getAcquisti(Hashtable p) {
		return v(p, "F01401");
	}

	public static double getCostoProduzioneServizi(Hashtable p) {
		return v(p, "F01501");
	}

	public static double getCv(Hashtable p) {
		return getEsistenzeNonUltra(p) + getAcquisti(p) - getRimanenzeNonUltra(p);
	}

	public static double getCvProd(Hashtable p) {
		return getCv(p) + getCostoProduzioneServizi(p);
	}

	public static double getCvCond(Hashtable p) {
		return Math.max(0, getCv(p));
	}

	public static double getCvProdCond(Hashtable p) {
		return Math.max(0, getCvProd(p));
	}

	private static double deltaArt93(Hashtable p) {
		return getEsistenzeUltraArt93(p) - getRimanenzeUltraArt93(p);
	}

	public static double getCvDeltaArt93(Hashtable p) {
		return getCv(p) + deltaArt93(p);
	}

	public static double getCvProdDeltaArt93(Hashtable p) {
		return getCvProd(p) + deltaArt93(p);
	}

	public static double getCvProdCondDeltaArt93(Hashtable p) {
		return Math.max(0, getCvProdDeltaArt93(p));
	}

	public static double getCvCondSenzaMagMag(Hashtable p) {
		return Math.max(0, getAcquisti(p));
	}

	public static double getCvProdCondSenzaMagMag(Hashtable p) {
		return Math.max(0, getAcquisti(p) + getCostoProduzioneServizi(p));
	}

	public static double getCvProdDeltaArt93SenzaMagMag(Hashtable p) {
		return getAcquisti(p) + getCostoProduzioneServizi(p) + deltaArt93(p);
	}

	public static double getCvProdCondDeltaArt93SenzaMaggMag(Hashtable p) {
		return Math.max(0, getCvProdDeltaArt93SenzaMagMag(p));
	}

	// altri costi

	public static double getSpeseAcquistiServizi(Hashtable p) {
		return v(p, "F01601");
	}

	public static double getAltriCostiServizi(Hashtable p) {
		return v(p, "F01701");
	}

	public static double getCostoGodBeniTer(Hashtable p) {
		return v(p, "F01801");
	}

	public static double getSpeseLavDip(Hashtable p) {
		return v(p, "F01901");
	}

	public static double getOneriDiversi(Hashtable p) {
		return v(p, "F02501");
	}

	/**
	 * Spese per servizi al netto della quota degli amministratori.
	 */
	public static double getCeServiziEuro(Hashtable p) {
		return getSpeseAcquistiServizi(p) - v(p, "F01602") + getAltriCostiServizi(p);
	}

	public static double getCeServiziEuroMax(Hashtable p) {
		return Math.max(0, getCeServiziEuro(p));
	}

	public static double getCeSpsDipEuro(Hashtable p) {
		return getSpeseLavDip(p);
	}

	public static double getCeSpsDipEuroMax(Hashtable p) {
		return Math.max(0, getCeSpsDipEuro(p));
	}

	/**
	 * Spese per lavoro dipendente meno la parte abbattibile (F01902).
	 */
	public static double getCeSpsDipEuroAbbattimento(Hashtable p) {
		return getSpeseLavDip(p) - v(p, "F01902");
	}

	public static double calcolaAbbattimentoF12(Hashtable p) {
		return getCeSpsDipEuroAbbattimento(p);
	}

	/**
	 * Godimento beni di terzi (canoni) piu' oneri diversi per omaggi e giornali.
	 */
	public static double getAltsCanOmagLibEuro(Hashtable p) {
		return getCostoGodBeniTer(p) + v(p, "F02502") + v(p, "F02503");
	}

	/**
	 * Valore dei beni strumentali al netto di quelli in locazione.
	 */
	public static double getBeniStrumentaliMobili(Hashtable p) {
		return v(p, "F02901") - v(p, "F02902");
	}

	/**
	 * Componenti negativi del quadro F al netto delle rimanenze.
	 */
	public static double getComponentiNegativeNettoUtili(Hashtable p) {
		String[] costi = { "F01101", "F01401", "F01501", "F01601", "F01701", "F01801", "F01901", "F02001", "F02101",
				"F02201", "F02301", "F02501", "F02701" };
		double somma = 0;
		for (int i = 0; i < costi.length; i++)
			somma += v(p, costi[i]);
		return somma + getEsistenzeNonUltra(p) - getRimanenzeNonUltra(p) + getEsistenzeUltra(p)
				- getRimanenzeUltra(p) + getEsistenzeAggi(p) - getRimanenzeAggi(p);
	}

	// valore aggiunto: ricavi meno costi intermedi

	private static double costiIntermedi(Hashtable p) {
		return getSpeseAcquistiServizi(p) + getAltriCostiServizi(p) + getCostoGodBeniTer(p) + getOneriDiversi(p);
	}

	public static double getValoreAggiunto(Hashtable p) {
		return getRicavi(p) + getAltriProventi(p) - getCvProd(p) - costiIntermedi(p);
	}

	public static double getValoreAggiunto2005(Hashtable p) {
		return getRicavi(p) - getCvProd(p) - costiIntermedi(p);
	}

	public static double getValoreAggiunto2007(Hashtable p) {
		return getRicavi2007(p) + getAltriProventi85F(p) - getCvProdDeltaArt93(p) - costiIntermedi(p);
	}

	/**
	 * Come il 2007, piu' il margine sui beni ad aggio.
	 */
	public static double getValoreAggiunto2010(Hashtable p) {
		return getValoreAggiunto2007(p) + getRicaviAggi(p) - getCvAggi(p);
	}

	// IVA

	public static double getEsenzioneIva(Hashtable p) {
		return v(p, "F03001");
	}

	/**
	 * @return l'aliquota media in percentuale (NaN senza operazioni imponibili)
	 */
	public static double getCalcoloIva(Hashtable p) {
		return v(p, "F03401") / v(p, "F03301") * 100;
	}

	// quadro G

	public static double getCompensiDichiaratiG(Hashtable p) {
		return v(p, "G00101");
	}

	public static double getEsenzioneIvaG(Hashtable p) {
		return v(p, "G01401");
	}

	public static double getDenominatoreIvaG(Hashtable p) {
		return v(p, "G01501");
	}

	public static double getNumeratoreIvaG(Hashtable p) {
		return v(p, "G01601");
	}
}
