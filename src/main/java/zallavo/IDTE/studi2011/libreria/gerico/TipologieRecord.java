package zallavo.IDTE.studi2011.libreria.gerico;

/**
 * Record types of a colloquio, by the letter at position 0 of the record. BOH stands for a run
 * that has no record at all.
 */
public enum TipologieRecord {

	TIPO_RECORD_S("S"),
	TIPO_RECORD_T("T"),
	TIPO_RECORD_U("U"),
	TIPO_RECORD_X("X"),
	TIPO_RECORD_BOH(" ");

	private final String tipoRecord;

	private TipologieRecord(String tipoRecord) {
		this.tipoRecord = tipoRecord;
	}

	public String getTipoRecord() {
		return tipoRecord;
	}
}
