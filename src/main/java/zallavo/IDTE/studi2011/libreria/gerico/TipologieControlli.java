package zallavo.IDTE.studi2011.libreria.gerico;

/**
 * The kind of check an anomaly comes from; diagnostics are written in this order.
 */
public enum TipologieControlli {

	CONTROLLO_FORMALE,
	CONTROLLO_BLOCCANTE,
	CONTROLLO_NON_BLOCCANTE,
	CONTROLLO_CONFRONTO_DICHIARAZIONE
}
