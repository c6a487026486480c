package zallavo.IDTE.studi2011.libreria.risorse;

/**
 * Errore nel caricamento di una risorsa di proprieta'.
 */
public class CaricaRisorseException extends Exception {

	private static final long serialVersionUID = 1L;

	public CaricaRisorseException(String messaggio) {
		super(messaggio);
	}

	public CaricaRisorseException(String messaggio, Throwable causa) {
		super(messaggio, causa);
	}
}
