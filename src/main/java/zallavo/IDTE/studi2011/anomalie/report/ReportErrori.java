package zallavo.IDTE.studi2011.anomalie.report;

import zallavo.IDTE.studi2011.anomalie.Anomalia;

/**
 * Forma di uscita delle anomalie: un messaggio per anomalia.
 */
public interface ReportErrori {

	String getMessaggioErrore(Anomalia anomalia);
}
