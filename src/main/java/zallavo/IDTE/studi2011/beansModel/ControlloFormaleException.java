package zallavo.IDTE.studi2011.beansModel;

/**
 * Errore di un controllo formale: il valore proposto a un campo non e' valido. Il codice
 * dell'anomalia resta sul modello che ha rifiutato il valore.
 */
public class ControlloFormaleException extends Exception {

	private static final long serialVersionUID = 1L;

	public ControlloFormaleException(String messaggio) {
		super(messaggio);
	}
}
