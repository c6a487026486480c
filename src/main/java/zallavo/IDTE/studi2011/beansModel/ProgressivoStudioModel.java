package zallavo.IDTE.studi2011.beansModel;

import zallavo.IDTE.studi2011.libreria.gerico.TipologieRecord;

/**
 * Progressivo dell'unita' produttiva: esattamente lunghezza cifre, con gli zeri iniziali
 * ("01"), perche' entra cosi' com'e' nella chiave della posizione. Codici come RangeNumericModel.
 */
public class ProgressivoStudioModel extends RangeNumericModel {

	public ProgressivoStudioModel(String code, String description, int lunghezza, int minimo, int massimo, TipologieRecord tipoRecord) {
		super(code, description, lunghezza, minimo, massimo, tipoRecord);
	}

	public void setValue(String s) throws ControlloFormaleException {
		if (s == null || s.length() != lunghezza || !s.matches("[0-9]+")) {
			errore(ERR_NON_VALIDO);
		}
		super.setValue(s);
	}
}
