package zallavo.IDTE.studi2011.libreria.gerico;

import zallavo.IDTE.studi2011.libreria.io.SystemPath;
import zallavo.IDTE.studi2011.motore.modelEntity.CalcoloSet;

import java.util.Hashtable;

/**
 * Studi regionali (flag REGIONALE dell'elenco degli studi) e regione della posizione, ricavata
 * dal comune: CodiceCatastale -> provincia (FILE_COMTR) -> regione (FILE_SG50TREG).
 */
public class CodiciRegionali {

	private static Hashtable htProvincia = null;
	private static Hashtable htRegione = null;

	public static boolean isCodiceStudioRegionale(String codiceStudio) {
		return UtilityGerico.isStudioRegionale(codiceStudio);
	}

	/**
	 * @return il codice della regione del comune della posizione; null se lo studio non e'
	 *     regionale o il comune non e' in tabella
	 */
	public static synchronized String getValoreCodiceRegione(String codiceStudio, Hashtable posizione) {
		if (!isCodiceStudioRegionale(codiceStudio)) return null;
		Object codiceCatastale = posizione.get("CodiceCatastale");
		if (codiceCatastale == null) return null;
		if (htProvincia == null) {
			htProvincia = new Hashtable();
			CalcoloSet.caricaHtProvincia(SystemPath.FILE_COMTR, htProvincia);
			htRegione = new Hashtable();
			CalcoloSet.caricaHtRegione(SystemPath.FILE_SG50TREG, htRegione);
		}
		Object provincia = htProvincia.get(codiceCatastale.toString().trim());
		return provincia == null ? null : (String) htRegione.get(provincia);
	}
}
