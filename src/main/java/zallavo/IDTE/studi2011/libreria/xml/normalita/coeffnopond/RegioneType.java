/*
 * JAXB binding of one Regione node inside an unweighted study: codiceRegione and coeffRegione are
 * copied from attributes into the fields as strings.
 */
package zallavo.IDTE.studi2011.libreria.xml.normalita.coeffnopond;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * Coefficiente di una regione.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class RegioneType {
	@XmlAttribute(name = "codiceRegione")
	protected String codiceRegione;
	@XmlAttribute(name = "coeffRegione")
	protected String coeffRegione;

	public String getCodiceRegione() {
		return codiceRegione;
	}

	/**
	 * Returned unparsed; null when the attribute is missing.
	 */
	public String getCoeffRegione() {
		return coeffRegione;
	}
}
