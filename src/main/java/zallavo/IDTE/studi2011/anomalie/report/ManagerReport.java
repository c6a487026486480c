package zallavo.IDTE.studi2011.anomalie.report;

import zallavo.IDTE.studi2011.anomalie.Anomalia;

import java.util.ArrayList;
import java.util.List;

/**
 * Trasforma una lista di anomalie nei messaggi del report indicato, nello stesso ordine.
 */
public class ManagerReport {

	public List<String> getListaMessaggiErrori(List<Anomalia> anomalie, ReportErrori report) {
		List<String> messaggi = new ArrayList<String>();
		for (Anomalia a : anomalie) {
			messaggi.add(report.getMessaggioErrore(a));
		}
		return messaggi;
	}
}
