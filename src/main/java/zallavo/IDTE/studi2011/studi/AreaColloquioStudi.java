/*
 * Holds the study records and the highest error level exchanged through ColloquioStudi, using
 * plain getters and setters. The record vector is kept as given, not copied, so later changes made
 * by the caller show through.
 */
package zallavo.IDTE.studi2011.studi;

import it.zallavo.entrate.sco.generale2011.ColloquioStudi;

import java.util.Vector;

public class AreaColloquioStudi implements ColloquioStudi
{
	private int				 		maxLivelloErrore = 0;
	private Vector<String>			v_recordStudi = null;

	//costruttori ed inizializzazioni----------------------------------------------------
	public AreaColloquioStudi(Vector<String> v_record)
	{
		super();
		setV_recordStudi(v_record);
	}

	public int getMaxLivelloErrore()
	{
		return maxLivelloErrore;
	}

	public Vector<String> getV_recordStudi()
	{
		return v_recordStudi;
	}

	public void setMaxLivelloErrore(int newMaxLivelloErrore)
	{
		this.maxLivelloErrore = newMaxLivelloErrore;
	}

	public void setV_recordStudi(Vector<String> newV_recordStudi)
	{
		this.v_recordStudi = newV_recordStudi;
	}
}
