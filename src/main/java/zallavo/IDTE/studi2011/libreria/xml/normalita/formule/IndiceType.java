/*
 * JAXB binding of one Indice node. The FormulaCalcolo, FormulaCoerenza and FormulaMR children fill
 * three lists of FormulaType. The name, the description and four flags are plain string
 * attributes. Each list getter creates an empty list on first call, so an Indice with no formulas
 * of one kind yields an empty list, not null.
 */
package zallavo.IDTE.studi2011.libreria.xml.normalita.formule;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * Nodo Indice: nome della classe dell'indicatore, le sue formule e i flag (conta solo la loro
 * presenza).
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class IndiceType {
	@XmlElement(name = "FormulaCalcolo")
	protected List<FormulaType> formulaCalcolo;
	@XmlElement(name = "FormulaCoerenza")
	protected List<FormulaType> formulaCoerenza;
	@XmlElement(name = "FormulaMR")
	protected List<FormulaType> formulaMR;
	@XmlAttribute(name = "nome")
	protected String nome;
	@XmlAttribute(name = "descrizione")
	protected String descrizione;
	@XmlAttribute(name = "isImpresa")
	protected String isImpresa;
	/**
	 * The attribute starts with capitals but the field does not. The explicit name in the
	 * annotation is what binds them, so removing it would leave the field unfilled.
	 */
	@XmlAttribute(name = "MRSeCalcolabile")
	protected String mrSeCalcolabile;
	@XmlAttribute(name = "NormaleSeIndeterminato")
	protected String normaleSeIndeterminato;
	@XmlAttribute(name = "NormaleSeNonCalcolabile")
	protected String normaleSeNonCalcolabile;

	public List<FormulaType> getFormulaCalcolo() {
		if (formulaCalcolo == null)
			formulaCalcolo = new ArrayList<FormulaType>();
		return formulaCalcolo;
	}

	public List<FormulaType> getFormulaCoerenza() {
		if (formulaCoerenza == null)
			formulaCoerenza = new ArrayList<FormulaType>();
		return formulaCoerenza;
	}

	public List<FormulaType> getFormulaMR() {
		if (formulaMR == null)
			formulaMR = new ArrayList<FormulaType>();
		return formulaMR;
	}

	public String getNome() {
		return nome;
	}

	public String getDescrizione() {
		return descrizione;
	}

	public String getIsImpresa() {
		return isImpresa;
	}

	/**
	 * Null when the attribute is absent; any value that is present, even "false", comes back as a
	 * non-null string.
	 */
	public String getMRSeCalcolabile() {
		return mrSeCalcolabile;
	}

	public String getNormaleSeIndeterminato() {
		return normaleSeIndeterminato;
	}

	public String getNormaleSeNonCalcolabile() {
		return normaleSeNonCalcolabile;
	}
}
