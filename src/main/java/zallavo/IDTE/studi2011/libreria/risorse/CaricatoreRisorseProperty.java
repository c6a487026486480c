package zallavo.IDTE.studi2011.libreria.risorse;

/**
 * Caricatore di una risorsa di proprieta', eseguito all'avvio di ogni elaborazione.
 */
public interface CaricatoreRisorseProperty {

	void caricaRisorse() throws CaricaRisorseException;
}
