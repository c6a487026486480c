package zallavo.IDTE.studi2011.beansModel;

import zallavo.IDTE.studi2011.libreria.gerico.TipologieRecord;

/**
 * Campo numerico intero di al piu' lunghezza cifre (spazi esterni ignorati), compreso tra
 * minimo e massimo. Testo vuoto, non numerico o troppo lungo: 022; fuori intervallo: 024.
 */
public class RangeNumericModel extends GericoModel {

	protected int lunghezza;
	protected int minimo;
	protected int massimo;

	public RangeNumericModel(String code, String description, int lunghezza, int minimo, int massimo, TipologieRecord tipoRecord) {
		super(code, description, tipoRecord);
		this.lunghezza = lunghezza;
		this.minimo = minimo;
		this.massimo = massimo;
	}

	public void setValue(String s) throws ControlloFormaleException {
		String v = (s == null) ? "" : s.trim();
		if (v.length() == 0 || v.length() > lunghezza || !v.matches("[0-9]+")) {
			errore(ERR_NON_VALIDO);
		}
		int n = Integer.parseInt(v);
		if (n < minimo || n > massimo) {
			errore(ERR_FUORI_INTERVALLO);
		}
		setText(v);
	}
}
