/*
 * Holds a vector of study record strings and a maximum error level, exposing both through getters
 * and setters for the ColloquioStudi interface.
 */
package zallavo.IDTE.studi2011.telematico.common;

import it.zallavo.entrate.sco.generale2011.ColloquioStudi;

import java.util.Vector;

public class AreaColloquioStudi implements ColloquioStudi {
	/**
	 * Il livello di errore.
	 */
	private int maxLivelloErrore = 0;
	/**
	 * I dati dello studio.
	 */
	private Vector<String> v_recordStudi = null;

	/**
	 * Costruttore con un vector di stringhe
	 */
	public AreaColloquioStudi(Vector<String> v_record) {

		// The caller's vector reference is kept, not copied, so later changes to it show here.
		setV_recordStudi(v_record);

	}
	/**
	* @see it.zallavo.entrate.sco.generale2011.ColloquioStudi#getMaxLivelloErrore()
	*/
	public int getMaxLivelloErrore() {
		return maxLivelloErrore;
	}

	public Vector<String> getV_recordStudi() {
		return v_recordStudi;
	}

	public void setMaxLivelloErrore(int newOut_maxLivelloErrore) {
		// Any int is accepted, with no range check; the level starts at 0.
		maxLivelloErrore = newOut_maxLivelloErrore;
	}

	public void setV_recordStudi(Vector<String> newV_recordStudi) {
		v_recordStudi = newV_recordStudi;
	}

}
