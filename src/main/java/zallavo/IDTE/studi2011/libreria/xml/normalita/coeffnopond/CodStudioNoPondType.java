package zallavo.IDTE.studi2011.libreria.xml.normalita.coeffnopond;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * Coefficiente di uno studio: coeff per gli studi non regionali, i nodi Regione per i regionali.
 * isImpresa assente = ogni tipo di reddito.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class CodStudioNoPondType {
	@XmlElement(name = "Regione")
	protected List<RegioneType> regione;
	@XmlAttribute(name = "nome")
	protected String nome;
	@XmlAttribute(name = "isImpresa")
	protected String isImpresa;
	@XmlAttribute(name = "coeff")
	protected String coeff;

	public List<RegioneType> getRegione() {
		if (regione == null)
			regione = new ArrayList<RegioneType>();
		return regione;
	}

	public String getNome() {
		return nome;
	}

	public String getIsImpresa() {
		return isImpresa;
	}

	public String getCoeff() {
		return coeff;
	}
}
