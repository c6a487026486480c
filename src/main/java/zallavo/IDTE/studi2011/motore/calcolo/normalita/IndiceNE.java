package zallavo.IDTE.studi2011.motore.calcolo.normalita;

/**
 * Indice di normalita' economica: i risultati che il controller scrive nella posizione.
 */
public interface IndiceNE {

	/** Nome dell'indicatore (es. PercGiorNE). */
	String getCodiceIndice();

	double getMaggiorRicavo();

	boolean isCalcolabile();

	boolean isCoerente();

	boolean isNegativo();

	boolean isRFCalcolabile();

	double getValoreCalcolato();

	double getSogliaRiferimento();

	double getValoreNormale();

	double getNumOre();

	double getNumGiorni();

	double getSogliaRF();

	double getValoreRF();

	/** Coefficiente di scala del maggior ricavo. */
	double getCoeff();

	double getConsumi();
}
