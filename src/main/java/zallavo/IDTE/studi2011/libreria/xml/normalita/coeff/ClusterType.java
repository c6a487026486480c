/*
 * JAXB binding of one cluster entry: with field access, the numero and coeff attributes are copied
 * as raw strings straight into the fields.
 */
package zallavo.IDTE.studi2011.libreria.xml.normalita.coeff;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * Coefficiente di un cluster (numero "1", "2", ...).
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ClusterType {
	@XmlAttribute(name = "numero")
	protected String numero;
	@XmlAttribute(name = "coeff")
	protected String coeff;

	public String getNumero() {
		return numero;
	}

	/**
	 * Returned unparsed; null when the attribute is missing.
	 */
	public String getCoeff() {
		return coeff;
	}
}
