package zallavo.IDTE.studi2011.telematico.report;

import zallavo.IDTE.studi2011.anomalie.Anomalia;
import zallavo.IDTE.studi2011.anomalie.report.ReportErrori;
import zallavo.IDTE.studi2011.libreria.gerico.TipologieGravita;
import zallavo.IDTE.studi2011.modelSession.ChiaveStudio;
import zallavo.IDTE.studi2011.studi.AreaColloquioStudi;

import it.zallavo.entrate.sco.generale2011.ColloquioStudi;

import java.util.List;

/**
 * Record diagnostico (DGN): una riga per anomalia, indici da 0:
 * 0 tipo record (spazio se nessuno), 1-16 codice fiscale, 17-20 anno (0000 se non noto),
 * 21-26 codice attivita', 27-28 progressivo, 29-33 codice studio, 34-36 codice anomalia,
 * 37-38 livello di gravita' (00, 04, 08, 14, 16), da 39 i campi errati: il parametro del
 * messaggio se c'e', poi ogni campo (parti separate da '&'), separati da '*'.
 * Alza il livello massimo dell'area al livello scritto; con la conferma errori uno scarto
 * confermabile e' scritto come scarto confermato.
 */
public class ReportErroriDGN implements ReportErrori {

	private final ColloquioStudi area;
	private final boolean confermaErrori;

	public ReportErroriDGN(ColloquioStudi area, boolean confermaErrori) {
		this.area = area;
		this.confermaErrori = confermaErrori;
	}

	public String getMessaggioErrore(Anomalia anomalia) {
		TipologieGravita gravita = anomalia.getGravita();
		if (confermaErrori && gravita == TipologieGravita.SCARTO_CONFERMABILE) {
			gravita = TipologieGravita.SCARTO_CONFERMATO;
		}
		AreaColloquioStudi areaStudi = (AreaColloquioStudi) area;
		if (gravita.getLivello() > areaStudi.getMaxLivelloErrore()) {
			areaStudi.setMaxLivelloErrore(gravita.getLivello());
		}
		ChiaveStudio k = anomalia.getChiave();
		StringBuilder campi = new StringBuilder(anomalia.getParametro() == null ? "" : anomalia.getParametro());
		List<String> campiErrati = anomalia.getCampiErrati();
		for (int i = 0; campiErrati != null && i < campiErrati.size(); i++) {
			if (campi.length() > 0) campi.append('*');
			campi.append(campiErrati.get(i));
		}
		return String.format("%1.1s%-16.16s%04d%-6.6s%-2.2s%-5.5s%-3.3s%02d%s", anomalia.getTipoRecord().getTipoRecord(),
				k.getCodiceFiscale(), k.getAnno(), k.getCodiceAttivita(), k.getProgressivo(), k.getCodiceStudio(),
				anomalia.getCodice(), gravita.getLivello(), campi);
	}
}
