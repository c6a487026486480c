package zallavo.IDTE.studi2011.telematico.parametri.anomalie;

/**
 * Anomalia rilevata sui record U dei parametri.
 */
public class Anomalia {

	/**
	 * Codice dell'errore, ad esempio "908".
	 */
	private String codiceErrore;
	
	/**
	 * Gravita' dell'errore: 0, 4, 8, 14 o 16.
	 */
	private int gravitaErrore;
	
	/**
	 * Campi errati: ',' separa i campi, '*' le parti di un messaggio; "" se non ce ne sono.
	 */
	private String campoErrato;

	public Anomalia(String codiceErrore, int gravitaErrore, String campoErrato) {
		this.codiceErrore = codiceErrore;
		this.gravitaErrore = gravitaErrore;
		this.campoErrato = campoErrato;
	}

	public String getCodiceErrore() {
		return codiceErrore;
	}

	public int getGravitaErrore() {
		return gravitaErrore;
	}

	public String getCampoErrato() {
		return campoErrato;
	}
}
