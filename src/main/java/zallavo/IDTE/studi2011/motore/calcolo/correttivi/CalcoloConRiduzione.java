package zallavo.IDTE.studi2011.motore.calcolo.correttivi;

import java.util.Hashtable;

/**
 * Riduzioni dei ricavi usate solo nella simulazione dei ricavi. Il modulo di controllo non ha
 * dati di riduzione: la riduzione non e' applicabile finche' non la si dichiara tale.
 */
public class CalcoloConRiduzione {

	private boolean applicabile = false;

	/**
	 * @param posizione i campi della posizione su cui si applicherebbero le riduzioni
	 */
	public CalcoloConRiduzione(Hashtable posizione) {
	}

	public boolean isApplicabile() {
		return applicabile;
	}

	public void setIsApplicabile(boolean applicabile) {
		this.applicabile = applicabile;
	}

	/**
	 * Nessuna riduzione da applicare ai campi della posizione.
	 */
	public void applicaRiduzioni() {
	}
}
