package zallavo.IDTE.studi2011.libreria.xml.normalita.formule;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * Una formula: nome del metodo senza prefisso (es. 01_740), modello (740, 750, 760) e, per il
 * maggior ricavo, il file dei coefficienti.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class FormulaType {
	@XmlAttribute(name = "nome")
	protected String nome;
	@XmlAttribute(name = "modello")
	protected String modello;
	@XmlAttribute(name = "coeff")
	protected String coeff;

	public String getNome() {
		return nome;
	}

	public String getModello() {
		return modello;
	}

	public String getCoeff() {
		return coeff;
	}
}
