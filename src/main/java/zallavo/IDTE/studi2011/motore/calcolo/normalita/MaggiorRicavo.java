package zallavo.IDTE.studi2011.motore.calcolo.normalita;

/**
 * Holds one MR per indicator, by position. Slots are null until they are set.
 */
public class MaggiorRicavo {
	private Double[] maggiorRicavo = null;

	public MaggiorRicavo(int numeroIndicatoriNormalita) {
		maggiorRicavo = new Double[numeroIndicatoriNormalita];
	}

	/**
	 * Restituisce il valore del maggior ricavo in posizione [posizioneIndicatore]
	 * 
	 * @param [posizioneIndicatore]
	 *            indice che indica la posizione nell'array da restituire
	 * @return il maggior ricavo nella posizione indicata
	 */
	public Double getMaggiorRicavo(int posizioneIndicatore) {
		return maggiorRicavo[posizioneIndicatore];
	}

	/**
	 * Imposta nella lista dei MR il valore in posizione [posizioneIndicatore]
	 * 
	 * @param [valore]
	 *            il valore da impostare
	 * @param [posizioneIndicatore]
	 *            indice che indica la posizione nell'array da valorizzare
	 */
	public void setMaggiorRicavo(double valore, int posizioneIndicatore) {
		this.maggiorRicavo[posizioneIndicatore] = valore;
	}

	/**
	 * Sommatoria dei primi [numeroIndicatori] maggiori ricavi
	 * 
	 * @param [numeroIndicatori]
	 *            il numero di maggiori ricavi da sommare
	 * @return la somma dei maggiori ricavi
	 */
	public Double calcolaSommaMaggiorRicavi(int numeroIndicatori) {
		double sommaParziale = 0;

		// Only the first numeroIndicatori slots are summed. Each must already be set, because
		// unboxing a null slot throws, and the count must not exceed the array length.
		for (int i = 0; i < numeroIndicatori; i++)
			sommaParziale = sommaParziale + maggiorRicavo[i];

		return sommaParziale;
	}
}
