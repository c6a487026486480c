package zallavo.IDTE.studi2011.anomalie;

import zallavo.IDTE.studi2011.libreria.gerico.TipologieControlli;
import zallavo.IDTE.studi2011.libreria.gerico.TipologieGravita;
import zallavo.IDTE.studi2011.libreria.gerico.TipologieRecord;
import zallavo.IDTE.studi2011.modelSession.ChiaveStudio;

import java.util.List;

/**
 * Un'anomalia rilevata su una posizione: chiave, tipo record, gravita', codice, campi errati
 * (parti separate da '&', lista anche null), parametro del messaggio e tipo di controllo
 * (null se il codice non e' nella tabella dei controlli).
 */
public class Anomalia {

	private final ChiaveStudio chiave;
	private final TipologieRecord tipoRecord;
	private final TipologieGravita gravita;
	private final String codice;
	private final List<String> campiErrati;
	private final String parametro;
	private final TipologieControlli tipoControllo;

	public Anomalia(ChiaveStudio chiave, TipologieRecord tipoRecord, TipologieGravita gravita, String codice,
			List<String> campiErrati, String parametro, TipologieControlli tipoControllo) {
		this.chiave = chiave;
		this.tipoRecord = tipoRecord;
		this.gravita = gravita;
		this.codice = codice;
		this.campiErrati = campiErrati;
		this.parametro = parametro;
		this.tipoControllo = tipoControllo;
	}

	public ChiaveStudio getChiave() {
		return chiave;
	}

	public TipologieRecord getTipoRecord() {
		return tipoRecord;
	}

	public TipologieGravita getGravita() {
		return gravita;
	}

	public String getCodice() {
		return codice;
	}

	public List<String> getCampiErrati() {
		return campiErrati;
	}

	public String getParametro() {
		return parametro;
	}

	public TipologieControlli getTipoControllo() {
		return tipoControllo;
	}
}
