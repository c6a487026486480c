package zallavo.IDTE.studi2011.motore.common;

import java.util.Vector;

/**
 * Protegge il motore dai valori non numerici: i valori NaN o infiniti del vettore dato sono
 * sostituiti con 0 e isNaN() dice se ce n'erano.
 */
public class GestisciNaN {

	private boolean presenzaNaN = false;

	public GestisciNaN(Vector valori) {
		for (int i = 0; i < valori.size(); i++) {
			Object o = valori.get(i);
			if (o instanceof Double && (((Double) o).isNaN() || ((Double) o).isInfinite())) {
				valori.set(i, new Double(0));
				presenzaNaN = true;
			}
		}
	}

	public boolean isNaN() {
		return presenzaNaN;
	}
}
