package zallavo.IDTE.studi2011.beansModel;

import zallavo.IDTE.studi2011.libreria.gerico.TipologieRecord;
import zallavo.IDTE.studi2011.telematico.parametri.modelEntity.LeggiRisorse;

import java.io.IOException;
import java.util.Vector;

/**
 * Codice attivita' ATECO 2007: 6 caratteri, presente nella tabella delle attivita' degli studi
 * (grcfile, righe codAtt*x*codStudio). Lunghezza errata: 022; codice non in tabella: 012.
 * Le sottoclassi cambiano la tabella (caricaVettCodici) e la ricerca (ricerca).
 */
public class CodAttModel extends GericoModel {

	/** Ultimo codice accettato, in maiuscolo. */
	protected String codice;
	/** Righe della tabella; qui le {codAtt, codStudio} di LeggiRisorse.leggiCodiciStudio. */
	protected Vector vettoreRigheGRC;
	/** Codici in cui cerca ricerca, caricati una volta dal costruttore. */
	private Vector vettoreCodici;
	/** Indice in vettoreCodici dell'ultimo codice trovato. */
	private int indice = -1;

	public CodAttModel(String code, String description, TipologieRecord tipoRecord) {
		super(code, description, tipoRecord);
		vettoreCodici = caricaVettCodici();
	}

	/** Carica le righe del grcfile e restituisce i loro codici attivita' in maiuscolo. */
	protected Vector caricaVettCodici() {
		try {
			vettoreRigheGRC = new LeggiRisorse().leggiCodiciStudio();
		} catch (IOException e) {
			vettoreRigheGRC = new Vector();
		}
		Vector codici = new Vector();
		for (int i = 0; i < vettoreRigheGRC.size(); i++)
			codici.addElement(((String[]) vettoreRigheGRC.elementAt(i))[0].trim().toUpperCase());
		return codici;
	}

	/** true se il codice e' nella tabella; ne registra l'indice. */
	protected boolean ricerca(String s) {
		int i = getSearchVector().indexOf(s);
		if (i < 0) return false;
		setIndex(i);
		return true;
	}

	public Vector getSearchVector() {
		return vettoreCodici;
	}

	public void setIndex(int indice) {
		this.indice = indice;
	}

	public void setValue(String s) throws ControlloFormaleException {
		setValue(s, true);
	}

	/**
	 * Controlla lunghezza e presenza in tabella; con eseguiControllo false un codice non in
	 * tabella e' accettato.
	 */
	public void setValue(String s, boolean eseguiControllo) throws ControlloFormaleException {
		String v = (s == null) ? "" : s.trim().toUpperCase();
		if (v.length() != 6) {
			errore(ERR_NON_VALIDO);
		}
		if (!ricerca(v) && eseguiControllo) {
			errore(ERR_NON_IN_TABELLA);
		}
		codice = v;
		setText(v);
	}
}
