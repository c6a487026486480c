package zallavo.IDTE.studi2011.motore.calcolo.ventili;

/**
 * Soglie minima e massima di un indicatore.
 */
public class SogliaMinimaMassima {
	private double minimo;
	private double massimo;

	public SogliaMinimaMassima(double minimo, double massimo) {
		this.minimo = minimo;
		this.massimo = massimo;
	}

	/**
	 * Soglie arrotondate a decimali cifre decimali.
	 */
	public SogliaMinimaMassima(double minimo, double massimo, int decimali) {
		double scala = Math.pow(10, decimali);
		this.minimo = Math.round(minimo * scala) / scala;
		this.massimo = Math.round(massimo * scala) / scala;
	}

	public double getMinimo() {
		return minimo;
	}

	public double getMassimo() {
		return massimo;
	}
}
