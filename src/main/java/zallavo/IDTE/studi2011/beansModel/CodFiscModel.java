package zallavo.IDTE.studi2011.beansModel;

import zallavo.IDTE.studi2011.libreria.gerico.TipologieRecord;

/**
 * Codice fiscale: 16 caratteri alfanumerici con carattere di controllo finale, oppure 11 cifre
 * (partita IVA o codice numerico) con cifra di controllo finale. Spazi esterni ignorati.
 * Vuoto e obbligatorio: 001; forma errata: 022; controllo errato: 023.
 */
public class CodFiscModel extends GericoModel {

	/** Valori dei caratteri in posizione dispari (1a, 3a, ...), per 0-9 e poi A-Z. */
	private static final int[] DISPARI = {1, 0, 5, 7, 9, 13, 15, 17, 19, 21,
		1, 0, 5, 7, 9, 13, 15, 17, 19, 21, 2, 4, 18, 20, 11, 3, 6, 8, 12, 14, 16, 10, 22, 25, 24, 23};

	/** 16 caratteri; nelle posizioni numeriche sono ammesse anche le lettere di omocodia L-V. */
	private static final String FORMA_16 = "[A-Z]{6}[0-9LMNPQRSTUV]{2}[A-Z][0-9LMNPQRSTUV]{2}[A-Z][0-9LMNPQRSTUV]{3}[A-Z]";

	private boolean obbligatorio;

	public CodFiscModel(String code, String description, boolean obbligatorio, TipologieRecord tipoRecord) {
		super(code, description, tipoRecord);
		this.obbligatorio = obbligatorio;
	}

	public void setValue(String s) throws ControlloFormaleException {
		String v = (s == null) ? "" : s.trim();
		if (v.length() == 0) {
			if (obbligatorio) errore(ERR_ASSENTE);
		}
		else if (v.matches(FORMA_16)) {
			if (v.charAt(15) != carattereControllo(v)) errore(ERR_CONTROLLO_CF);
		}
		else if (v.matches("[0-9]{11}")) {
			if (v.charAt(10) != cifraControllo(v)) errore(ERR_CONTROLLO_CF);
		}
		else {
			errore(ERR_NON_VALIDO);
		}
		setText(v);
	}

	/** true se il valore e' un codice fiscale di 16 caratteri (persona fisica), false se numerico. */
	public boolean isCodFisc() {
		return getFormattedValue().length() == 16;
	}

	private static char carattereControllo(String cf) {
		int somma = 0;
		for (int i = 0; i < 15; i++) {
			char c = cf.charAt(i);
			int indice = Character.isDigit(c) ? c - '0' : c - 'A' + 10;
			// posizioni dispari contando da 1, cioe' indici pari
			if (i % 2 == 0) somma += DISPARI[indice];
			else somma += Character.isDigit(c) ? c - '0' : c - 'A';
		}
		return (char) ('A' + somma % 26);
	}

	private static char cifraControllo(String pi) {
		int somma = 0;
		for (int i = 0; i < 10; i++) {
			int cifra = pi.charAt(i) - '0';
			if (i % 2 == 1) {
				cifra *= 2;
				if (cifra > 9) cifra -= 9;
			}
			somma += cifra;
		}
		return (char) ('0' + (10 - somma % 10) % 10);
	}
}
