package zallavo.IDTE.studi2011.libreria.xml.normalita.formule;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * Nodo CodiceStudio: gli indicatori dello studio, nell'ordine di calcolo.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class CodiceStudioType {
	@XmlElement(name = "Indice")
	protected List<IndiceType> indice;
	/** "true" se lo studio ha indicatori distinti per impresa e lavoro autonomo. */
	@XmlAttribute(name = "doppioReddito")
	protected String doppioReddito;

	public List<IndiceType> getIndice() {
		if (indice == null)
			indice = new ArrayList<IndiceType>();
		return indice;
	}

	public String getDoppioReddito() {
		if (doppioReddito == null)
			return "false";
		return doppioReddito;
	}
}
