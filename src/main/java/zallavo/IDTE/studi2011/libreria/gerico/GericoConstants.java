package zallavo.IDTE.studi2011.libreria.gerico;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Map;

/**
 * Costanti comuni al motore e ai controlli.
 */
public interface GericoConstants {

	/**
	 * Modello di dichiarazione della persona fisica; le formule degli indici sono cercate con
	 * codice studio + _740.
	 */
	int _740 = 740;

	/**
	 * Modello di dichiarazione dei soggetti diversi dalla persona fisica.
	 */
	int _750 = 750;

	/**
	 * Indicatori di coerenza: nome della classe -> codice di tre caratteri. Il campo del
	 * modello e' "KC" + codice + suffisso.
	 */
	Map<String, String> s_mappaIndiciCoerenza = Collections.unmodifiableMap(new Hashtable<String, String>() {
		{
			put("DuScorte", "DUS");
			put("Ricarico", "RIC");
			put("ValAdd", "VAD");
			put("MolVen", "MOV");
			put("ValAddGio", "VAG");
			put("ValAddNetto", "VAN");
			put("ValCap", "VCP");
		}
	});

	/**
	 * Indicatori di normalita' economica: nome della classe -> codice di tre caratteri. Il campo
	 * del modello e' "KN" + codice + suffisso.
	 */
	Map<String, String> s_mappaIndiciNormalita = Collections.unmodifiableMap(new Hashtable<String, String>() {
		{
			put("PercGiorNE", "PGI");
			put("PerformanceNE", "PRF");
			put("DuScorteNE", "DSC");
			put("IncCvProdNE", "ICV");
			put("IncCosCarNE", "ICC");
			put("ConsumiGiorNE", "CGI");
		}
	});

	/**
	 * Studi per i quali la durata delle scorte e' confrontata anche con la soglia RF: solo per
	 * questi si scrivono i campi T, U e V dell'indicatore.
	 */
	String[] CODICI_STUDIO_DUSCORTE_COERENZA_CONDIZIONE_RF = {
		"UD05U", "UD11U", "UD17U", "UD20U", "UD21U", "UD24U", "UD25U", "UD27U", "UD29U", "UD30U",
		"UD32U", "UD33U", "UD36U", "UD37U", "UD40U", "UD41U", "UD42U", "UD43U", "UD46U", "UD49U",
		"VD06U", "VD07B", "VD08U", "VD10U", "VD13U", "VD14U", "VD18U", "VD34U"
	};
}
