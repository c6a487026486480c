package zallavo.IDTE.studi2011.libreria.gerico.quadropersonale;

/**
 * Codici dei campi del mattone personale (quadro A comune agli studi evoluti nel 2011, vedi
 * dati_gerico/mattonef.txt) che riportano la percentuale di lavoro prestato. Il mattone e' lo
 * stesso per tutti gli studi, quindi i codici non dipendono dal codice studio.
 */
public class MattonePersonaleUtil {

	/** Collaboratori dell'impresa familiare e coniuge dell'azienda coniugale. */
	public String getCodCampoPercLavPrestColImpFamConAziCon(String codiceStudio) {
		return "A01202";
	}

	/** Familiari diversi da quelli del rigo precedente che prestano attivita' nell'impresa. */
	public String getCodCampoPercLavPrestFamDivRigPrePreAttImp(String codiceStudio) {
		return "A01302";
	}

	/** Associati in partecipazione. */
	public String getCodCampoPercLavPrestAssInPart(String codiceStudio) {
		return "A01402";
	}

	/** Soci amministratori. */
	public String getCodCampoPercLavPrestSociAmm(String codiceStudio) {
		return "A01502";
	}

	/** Soci non amministratori. */
	public String getCodCampoPercLavPrestSociNonAmm(String codiceStudio) {
		return "A01602";
	}
}
