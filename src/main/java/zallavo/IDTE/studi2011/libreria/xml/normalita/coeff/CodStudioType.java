/*
 * JAXB binding of a CodStudio node. Its Cluster children fill the list in document order. The nome
 * and regione attributes stay raw strings.
 */
package zallavo.IDTE.studi2011.libreria.xml.normalita.coeff;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * Coefficienti di uno studio per cluster; regione assente = tutte le regioni.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class CodStudioType {
	@XmlElement(name = "Cluster")
	protected List<ClusterType> cluster;
	@XmlAttribute(name = "nome")
	protected String nome;
	@XmlAttribute(name = "regione")
	protected String regione;

	/**
	 * Creates and keeps an empty list when no Cluster element was read. Callers get the live list,
	 * never null.
	 */
	public List<ClusterType> getCluster() {
		if (cluster == null)
			cluster = new ArrayList<ClusterType>();
		return cluster;
	}

	public String getNome() {
		return nome;
	}

	public String getRegione() {
		return regione;
	}
}
