/*
 * JAXB binding of the root of a normality formula mapping. Each CodiceStudio child becomes a
 * CodiceStudioType, and its Indice list holds that study's indicators.
 */
package zallavo.IDTE.studi2011.libreria.xml.normalita.formule;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * Radice della mappatura delle formule di normalita' di uno studio.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class FormuleIndiciNormalitaType {
	@XmlElement(name = "CodiceStudio")
	protected List<CodiceStudioType> codiceStudio;

	/**
	 * Lazily creates and keeps an empty list, so it never returns null.
	 */
	public List<CodiceStudioType> getCodiceStudio() {
		if (codiceStudio == null)
			codiceStudio = new ArrayList<CodiceStudioType>();
		return codiceStudio;
	}
}
