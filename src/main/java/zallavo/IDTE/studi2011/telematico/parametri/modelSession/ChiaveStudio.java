package zallavo.IDTE.studi2011.telematico.parametri.modelSession;

/**
 * Chiave della posizione dei parametri.
 */
public class ChiaveStudio {

	private String codiceFiscale;
	private int anno;
	private String codiceAttivita;
	private String progressivo;
	private String codiceStudio;

	/**
	 * Same order as the studi key: codice fiscale, anno, codice attivita', progressivo, codice
	 * studio.
	 */
	public ChiaveStudio(String codiceFiscale, int anno, String codiceAttivita, String progressivo, String codiceStudio) {
		this.codiceFiscale = codiceFiscale;
		this.anno = anno;
		this.codiceAttivita = codiceAttivita;
		this.progressivo = progressivo;
		this.codiceStudio = codiceStudio;
	}

	public String getCodiceFiscale() {
		return codiceFiscale;
	}

	public int getAnno() {
		return anno;
	}

	public String getCodiceAttivita() {
		return codiceAttivita;
	}

	public String getProgressivo() {
		return progressivo;
	}

	public String getCodiceStudio() {
		return codiceStudio;
	}
}
