package zallavo.IDTE.studi2011.beansModel;

import zallavo.IDTE.studi2011.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2011.libreria.gerico.TipologieRecord;

/**
 * Modello di un campo: codice, descrizione, record di appartenenza e valore come testo.
 * Quando setValue rifiuta un valore, il modello conserva il codice dell'anomalia
 * (getCodiceErrore) e il valore resta quello precedente.
 */
public class GericoModel {

	/** Codice anomalia: campo obbligatorio non compilato. */
	public static final String ERR_ASSENTE = "001";
	/** Codice anomalia: codice non presente in tabella. */
	public static final String ERR_NON_IN_TABELLA = "012";
	/** Codice anomalia: lunghezza o caratteri non validi. */
	public static final String ERR_NON_VALIDO = "022";
	/** Codice anomalia: carattere o cifra di controllo del codice fiscale errato. */
	public static final String ERR_CONTROLLO_CF = "023";
	/** Codice anomalia: valore fuori dall'intervallo ammesso. */
	public static final String ERR_FUORI_INTERVALLO = "024";

	protected String code;
	protected String description;
	protected String codiceErrore;
	protected TipologieRecord tipoRecord;
	/** Valore che il campo ha prima di ogni setValue. */
	protected String valoreDefault = "";
	private String valore = valoreDefault;

	public GericoModel(String code, String description, TipologieRecord tipoRecord) {
		this.code = code;
		this.description = description;
		this.tipoRecord = tipoRecord;
	}

	/**
	 * Imposta il valore; qui senza controlli, le sottoclassi controllano il valore e in caso di
	 * errore impostano codiceErrore prima di lanciare l'eccezione.
	 */
	public void setValue(String s) throws ControlloFormaleException {
		setText(s);
	}

	/** Registra il codice anomalia e lancia l'eccezione del controllo formale. */
	protected void errore(String codice) throws ControlloFormaleException {
		codiceErrore = codice;
		throw new ControlloFormaleException("Il campo " + MetodiUtili.controllaCodice(code, description) + " non e' valido.");
	}

	protected void setText(String s) {
		valore = s;
	}

	public String getValue() {
		return valore;
	}

	/** Il valore come testo, mai null. */
	public String getFormattedValue() {
		return valore == null ? "" : valore.trim();
	}

	public boolean isDefaultValue() {
		return getFormattedValue().equals(valoreDefault);
	}

	public String getCode() {
		return code;
	}

	public String getDescription() {
		return description;
	}

	public String getCodiceErrore() {
		return codiceErrore;
	}

	public TipologieRecord getTipoRecord() {
		return tipoRecord;
	}
}
