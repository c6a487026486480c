/*
 * JAXB binding of the root of an unweighted coefficient file: each CodStudio child becomes a
 * CodStudioNoPondType, kept in document order.
 */
package zallavo.IDTE.studi2011.libreria.xml.normalita.coeffnopond;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * Radice dei file di coefficienti non ponderati.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class CoeffAmmBeniNEType {
	@XmlElement(name = "CodStudio")
	protected List<CodStudioNoPondType> codStudio;

	/**
	 * Never null: an empty list is created and kept when the file has no CodStudio node.
	 */
	public List<CodStudioNoPondType> getCodStudio() {
		if (codStudio == null)
			codStudio = new ArrayList<CodStudioNoPondType>();
		return codStudio;
	}
}
