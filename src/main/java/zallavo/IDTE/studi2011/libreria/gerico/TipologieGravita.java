package zallavo.IDTE.studi2011.libreria.gerico;

/**
 * Gravita' of an anomaly, with the numeric level written in the diagnostic record and kept as
 * the colloquio's error level.
 */
public enum TipologieGravita {

	ASSENTE(0),
	ANOMALIA(4),
	SCARTO_CONFERMATO(8),
	SCARTO_CONFERMABILE(14),
	SCARTO(16);

	private final int livello;

	private TipologieGravita(int livello) {
		this.livello = livello;
	}

	public int getLivello() {
		return livello;
	}
}
