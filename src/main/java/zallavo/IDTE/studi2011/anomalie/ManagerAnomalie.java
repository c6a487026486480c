package zallavo.IDTE.studi2011.anomalie;

import zallavo.IDTE.studi2011.beansModel.GericoModel;
import zallavo.IDTE.studi2011.libreria.gerico.TipologieControlli;
import zallavo.IDTE.studi2011.libreria.gerico.TipologieGravita;
import zallavo.IDTE.studi2011.libreria.gerico.TipologieRecord;
import zallavo.IDTE.studi2011.libreria.risorse.CaricaRisorseControlli;
import zallavo.IDTE.studi2011.modelSession.ChiaveStudio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Raccoglie le anomalie di una elaborazione, nell'ordine in cui sono create.
 */
public class ManagerAnomalie {

	private final List<Anomalia> anomalie = new ArrayList<Anomalia>();

	/**
	 * Anomalia di controllo formale di un modello il cui setValue e' fallito: codice dal modello,
	 * gravita' SCARTO, campo errato la descrizione del modello.
	 */
	public void creaAnomalia(ChiaveStudio chiave, GericoModel modello) {
		anomalie.add(new Anomalia(chiave, modello.getTipoRecord(), TipologieGravita.SCARTO, modello.getCodiceErrore(),
				Collections.singletonList(modello.getDescription()), "", TipologieControlli.CONTROLLO_FORMALE));
	}

	/** Il tipo di controllo viene dal codice, secondo la tabella dei controlli. */
	public void creaAnomalia(ChiaveStudio chiave, TipologieRecord tipoRecord, TipologieGravita gravita, String codice,
			List<String> campiErrati, String parametro) {
		anomalie.add(new Anomalia(chiave, tipoRecord, gravita, codice, campiErrati, parametro,
				CaricaRisorseControlli.getTipoControllo(codice)));
	}

	public void aggiungiAnomalie(List<Anomalia> lista) {
		anomalie.addAll(lista);
	}

	/** Le anomalie del tipo di controllo dato; lista vuota se nessuna. */
	public List<Anomalia> getListaAnomalieDiTipo(TipologieControlli tipo) {
		List<Anomalia> lista = new ArrayList<Anomalia>();
		for (Anomalia a : anomalie) {
			if (a.getTipoControllo() == tipo) lista.add(a);
		}
		return lista;
	}

	public List<Anomalia> getListaAnomalieDiQualsiasiTipo() {
		return new ArrayList<Anomalia>(anomalie);
	}

	public boolean presenzaAnomalieDiQualsiasiTipo() {
		return !anomalie.isEmpty();
	}
}
