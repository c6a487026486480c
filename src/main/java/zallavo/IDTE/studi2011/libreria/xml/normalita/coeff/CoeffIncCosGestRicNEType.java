/*
 * JAXB binding of the root of a weighted coefficient file: each CodStudio child becomes a
 * CodStudioType, kept in document order.
 */
package zallavo.IDTE.studi2011.libreria.xml.normalita.coeff;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * Radice dei file di coefficienti ponderati per cluster.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class CoeffIncCosGestRicNEType {
	@XmlElement(name = "CodStudio")
	protected List<CodStudioType> codStudio;

	/**
	 * Returns the live list, created empty and kept when the file has no CodStudio node.
	 */
	public List<CodStudioType> getCodStudio() {
		if (codStudio == null)
			codStudio = new ArrayList<CodStudioType>();
		return codStudio;
	}
}
