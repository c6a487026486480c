package zallavo.IDTE.studi2011.telematico.parametri.modelSession;

/**
 * Chiave della posizione dei parametri: la stessa della posizione degli studi (codice fiscale,
 * anno, codice attivita', progressivo, codice studio).
 */
public class ChiaveStudio extends zallavo.IDTE.studi2011.modelSession.ChiaveStudio {

	public ChiaveStudio(String codiceFiscale, int anno, String codiceAttivita, String progressivo, String codiceStudio) {
		super(codiceFiscale, anno, codiceAttivita, progressivo, codiceStudio);
	}
}
