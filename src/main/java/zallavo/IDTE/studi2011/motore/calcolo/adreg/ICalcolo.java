package zallavo.IDTE.studi2011.motore.calcolo.adreg;

import java.util.Vector;

/**
 * Cio' che ogni studio fornisce al calcolo: le variabili dell'analisi discriminante e della
 * regressione (Double, nell'ordine dei coefficienti dello studio) e i gruppi omogenei.
 */
public interface ICalcolo {

	/**
	 * @return le variabili dell'analisi discriminante
	 */
	Vector getAD() throws Exception;

	/**
	 * @return le variabili della regressione
	 */
	Vector getRegressione() throws Exception;

	/**
	 * @return le descrizioni dei gruppi omogenei: la lunghezza e' il numero dei cluster
	 */
	String[] getDescrizioniGruppiOmogenei();
}
