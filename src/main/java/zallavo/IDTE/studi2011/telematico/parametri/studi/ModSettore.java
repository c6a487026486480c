package zallavo.IDTE.studi2011.telematico.parametri.studi;

import zallavo.IDTE.studi2011.anomalie.ManagerAnomalie;
import zallavo.IDTE.studi2011.gerico.utility.CreaChiave;
import zallavo.IDTE.studi2011.telematico.parametri.anomalie.Anomalia;
import zallavo.IDTE.studi2011.telematico.parametri.modelSession.ChiaveStudio;

import it.zallavo.entrate.sco.generale2011.ColloquioUnico;

import java.util.List;
import java.util.Vector;

/**
 * Controlli dei record U (parametri). The checks are those of studi.ModSettore, run there on the
 * records; this class returns its anomalies in the parametri form.
 */
public class ModSettore {

	/**
	 * Checks the U records and appends one Anomalia to anomalie for each anomaly found. The
	 * campo errato joins the fields with ',' and writes the '&' of a message as '*', the reverse
	 * of what studi.ModSettore decodes; "" when the anomaly has no fields.
	 * @return the key of the first U record (codice fiscale, anno 0, codice attivita', as
	 *     studi.ModSettore builds it), null when there are no U records
	 */
	public ChiaveStudio verificaParametri(List<String> recordU, ColloquioUnico colloquioUnico, Vector anomalie) throws IllegalArgumentException {
		if (recordU.size() == 0) {
			return null;
		}
		ManagerAnomalie managerAnomalie = new zallavo.IDTE.studi2011.studi.ModSettore().verificaParametri(recordU, colloquioUnico);
		for (zallavo.IDTE.studi2011.anomalie.Anomalia anomalia : managerAnomalie.getListaAnomalieDiQualsiasiTipo()) {
			String campoErrato = "";
			if (anomalia.getCampiErrati() != null) {
				campoErrato = String.join(",", anomalia.getCampiErrati()).replace('&', '*');
			}
			anomalie.add(new Anomalia(anomalia.getCodice(), anomalia.getGravita().getLivello(), campoErrato));
		}
		String record = recordU.get(0);
		return new ChiaveStudio(CreaChiave.getCodFisc(record), 0, CreaChiave.getCodAtt(record), "", "");
	}
}
