package zallavo.IDTE.studi2011.telematico.parametri.modelSession;

/**
 * La parte dei pannelli di una tabella, da "[pannelli]" alla fine.
 */
public class SezioneTabellaPannelli {

	private String[] righe;

	/**
	 * @param righe righe della tabella
	 * @param inizio indice di "[pannelli]"
	 * @param fine indice escluso
	 */
	public SezioneTabellaPannelli(String[] righe, int inizio, int fine) {
		this.righe = new String[fine - inizio];
		System.arraycopy(righe, inizio, this.righe, 0, fine - inizio);
	}

	/**
	 * Le righe dei pannelli, "[pannelli]" compresa.
	 */
	public String[] getRighe() {
		return righe;
	}
}
