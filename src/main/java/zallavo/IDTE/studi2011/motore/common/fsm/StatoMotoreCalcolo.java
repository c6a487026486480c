package zallavo.IDTE.studi2011.motore.common.fsm;

/**
 * Stati del motore di calcolo.
 */
public enum StatoMotoreCalcolo {
	/** Calcolo ordinario delle posizioni. */
	CALCOLO,
	/** Simulazione dei ricavi con le riduzioni previste. */
	SIMULAZIONE_RICAVI
}
