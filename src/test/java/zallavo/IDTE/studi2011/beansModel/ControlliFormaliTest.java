/*
 * Tests formal validation on field model beans. Each case passes a string to setValue and gets
 * back either null, when the value is accepted, or the error code the model holds after throwing
 * ControlloFormaleException. The cases cover 16-character and 11-digit tax codes, fixed-width
 * numeric ranges, two-digit progressives, and activity codes looked up in a table, including a
 * subclass that searches its own table.
 */
package zallavo.IDTE.studi2011.beansModel;

import static org.junit.Assert.*;

import org.junit.Test;

import zallavo.IDTE.studi2011.libreria.gerico.TipologieRecord;
import zallavo.IDTE.studi2011.telematico.beansModel.CodAttModelParametri;

public class ControlliFormaliTest {

	/**
	 * Most models here use record type S; the percentage range and the parameters activity code
	 * use type U instead.
	 */
	private static final TipologieRecord S = TipologieRecord.TIPO_RECORD_S;

	/** Il codice lasciato sul modello da un setValue fallito; null se il valore e' accettato. */
	private static String esito(GericoModel m, String valore) {
		// Catching the exception lets one assertion check both acceptance and the exact code that
		// the failed set leaves on the model.
		try {
			m.setValue(valore);
			return null;
		} catch (ControlloFormaleException e) {
			return m.getCodiceErrore();
		}
	}

	@Test
	public void codiceFiscaleConCarattereOCifraDiControllo() {
		CodFiscModel cf = new CodFiscModel("CodiceFiscale", "Codice fiscale", true, S);
		assertNull(esito(cf, "RSSMRA85T10A562S"));
		assertTrue(cf.isCodFisc());
		// A rejected value does not replace the stored one: after the changed final character is
		// refused, getValue still returns the code accepted before it.
		assertEquals("023", esito(cf, "RSSMRA85T10A562T"));
		assertEquals("RSSMRA85T10A562S", cf.getValue());
		// The padded 11-digit value is accepted and stored without its trailing blanks, and
		// isCodFisc then turns false.
		assertNull(esito(cf, "12345678903     "));
		assertEquals("12345678903", cf.getValue());
		assertFalse(cf.isCodFisc());
		assertEquals("023", esito(cf, "12345678904"));
		// Wrong lengths (10 or 15 characters) and lowercase letters give 022, while a well-formed
		// value whose last character does not match gives 023.
		assertEquals("022", esito(cf, "1234567890"));
		assertEquals("022", esito(cf, "RSSMRA85T10A562"));
		assertEquals("022", esito(cf, "rssmra85t10a562s"));
		// Blanks alone on a mandatory field give 001, but the model built with false accepts the
		// empty string.
		assertEquals("001", esito(cf, "   "));
		assertNull(esito(new CodFiscModel("CodiceFiscale", "Codice fiscale", false, S), ""));
	}

	@Test
	public void intervalliEProgressivo() {
		// Width 4 with minimum and maximum both 2011 admits only that year: 2010 is well formed
		// but out of range (024), while a letter, a fifth digit or an empty value give 022.
		RangeNumericModel anno = new RangeNumericModel("Anno", "Anno modello", 4, 2011, 2011, S);
		assertNull(esito(anno, "2011"));
		assertEquals("024", esito(anno, "2010"));
		assertEquals("022", esito(anno, "20a1"));
		assertEquals("022", esito(anno, "20111"));
		assertEquals("022", esito(anno, ""));
		RangeNumericModel perc = new RangeNumericModel("PercAtt2007", "Percentuale", 3, 0, 999, TipologieRecord.TIPO_RECORD_U);
		// A leading blank inside the width of 3 is accepted and dropped from the stored value.
		assertNull(esito(perc, " 50"));
		assertEquals("50", perc.getValue());
		ProgressivoStudioModel prog = new ProgressivoStudioModel("Progressivo", "Progressivo", 2, 1, 99, S);
		// The progressive must fill both digits: "7" and "7 " fail the format, and "00" passes the
		// format but is below the minimum of 1.
		assertNull(esito(prog, "07"));
		assertEquals("022", esito(prog, "7"));
		assertEquals("022", esito(prog, "7 "));
		assertEquals("024", esito(prog, "00"));
	}

	@Test
	public void codiceAttivitaNellaTabellaDegliStudi() {
		CodAttModel ca = new CodAttModel("CodiceAttivita", "Codice attivita'", S);
		assertNull(esito(ca, "473000"));
		assertEquals("012", esito(ca, "999999"));
		assertEquals("022", esito(ca, "4730"));
		assertEquals("473000", ca.getValue());
		// la sottoclasse dei parametri cerca nella sua tabella con i metodi protetti ridefiniti
		CodAttModelParametri cap = new CodAttModelParametri("CodiceAttivita", "Codice attivita' ATECO 2007", TipologieRecord.TIPO_RECORD_U);
		assertNull(esito(cap, "464610"));
		assertEquals("012", esito(cap, "999999"));
	}
}
