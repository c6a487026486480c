/*
 * Feeds hand-built 1900-character records to EstraiValori.visualizzaValori and compares the text
 * it renders. The checks cover the banner, header and fields of S, T, U and X records, where X
 * notes are sliced and T code/value pairs stop, and the study code chosen from an activity code
 * and model. They also cover the messages for malformed records. Each record starts as 1900 spaces
 * with text overwritten at fixed offsets, so every unset field reads as blank.
 */
package zallavo.IDTE.studi2011.studi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class EstraiValoriTest {

	/** A 1900-char record per the shared layout; campi are index/text pairs after the header. */
	private static String record(char tipo, String codAtt, String modello, Object... campi) {
		// Header layout: type at 0, a 16-char tax code at 1-17, activity code at 17, unit
		// progressive at 23, income type at 25, model at 26 and the year field at 94. The campi
		// pairs are written after the header, so they can overwrite it.
		StringBuilder r = new StringBuilder(String.format("%1900s", ""));
		r.setCharAt(0, tipo);
		r.replace(1, 17, "RSSMRA80A01H501U");
		r.replace(17, 23, codAtt);
		r.replace(23, 25, "01");
		r.replace(25, 26, "1");
		r.replace(26, 28, modello);
		r.replace(94, 98, "2011");
		for (int i = 0; i < campi.length; i += 2) {
			String s = (String) campi[i + 1];
			r.replace((Integer) campi[i], (Integer) campi[i] + s.length(), s);
		}
		return r.toString();
	}

	private static String visualizza(String... righe) throws Exception {
		// Keeps the lines in the given order in the Vector that visualizzaValori takes, and
		// compares its result through toString.
		return new EstraiValori().visualizzaValori(new Vector(Arrays.asList(righe))).toString();
	}

	@Test
	public void visualizzaRecordSTUX() throws Exception {
		// The U text 521111050 at 29 is read as three header fields: 52111 (29-34), 1 (34) and 050
		// (35-38). T and U pairs are a 6-char code followed by an 11-char right-aligned value, 17
		// chars each.
		String testo = visualizza(
				record('S', "582100", "02", 101, "CCCCCC70A01H501Z", 283, "1"),
				record('T', "473000", "02", 101, "A00101        250"),
				record('U', "473000", "02", 29, "521111050", 657, "P00101         12"),
				record('X', "473000", "02", 100, "Nota"));
		// Common header block that every record prints after its banner. T and X use it as is, S
		// swaps in its own activity code, and U inserts its three extra positional fields before
		// the year line.
		String testa = "Codice fiscale = <RSSMRA80A01H501U>\r\nCodice attivita' = <473000>\r\n"
				+ "Numero progressivo unita' produttiva = <01>\r\nTipo reddito = <1>\r\n"
				+ "Modello dichiarazione = <02>\r\nFlag non conformita' = < >\r\nAnno = <2011>\r\n";
		String stelle = "********************************************************************************\r\n";
		// Each record is a blank line, a star rule, a title naming its type, and an
		// activity/study/progressive line, followed by a rule, the header, its own fields and a
		// closing rule. U omits the study code and X omits that line entirely, and all lines end
		// in CRLF.
		String atteso = "\r\n" + stelle + "Dati relativi agli Studi di Settore (Record di tipo S)\r\n"
				+ "Codice Attivita' = 582100    Codice Studio = VG66U    Progressivo unita' =  01 \r\n" + stelle
				+ testa.replace("473000", "582100")
				+ "Codice fiscale del responsabile del CAF = <CCCCCC70A01H501Z>\r\nConferma errori = <1>\r\n" + stelle
				+ "\r\n" + stelle + "Dati relativi agli Studi di Settore (Record di tipo T)\r\n"
				+ "Codice Attivita' = 473000    Codice Studio = UM85U    Progressivo unita' =  01 \r\n" + stelle
				+ testa + "A00101 = <        250>\r\n" + stelle
				+ "\r\n" + stelle + "Dati relativi ai Parametri (Record di tipo U)\r\n"
				+ "Codice Attivita' = 473000    Progressivo unita' =  01 \r\n" + stelle
				+ testa.replace("Anno", "Codice attivita' 1993 = <52111>\r\nTipologia contribuente = <1>\r\n"
						+ "Percentuale attivita' 2007 = <050>\r\nAnno")
				+ "P00101 = <         12>\r\n" + stelle
				+ "\r\n" + stelle + "Dati relativi alle Note Aggiuntive (Record di tipo X)\r\n" + stelle
				+ testa + "V00101 = <Nota" + String.format("%56s", "") + ">\r\n" + stelle;
		assertEquals(atteso, testo);
	}

	private static int conta(String testo, String parte) {
		// The limit -1 keeps trailing empty strings, so a match at the very end still counts, and
		// quote makes parte literal. For example, "aXbX" split on X gives [a, b, ""], so the count
		// is 2.
		return testo.split(java.util.regex.Pattern.quote(parte), -1).length - 1;
	}

	@Test
	public void noteECoppie() throws Exception {
		// X: 60-char slices from 100 until the rest is blank; the last slice (1840-1890) has 51
		String x = visualizza(record('X', "473000", "02", 100, "Prima", 160, "Seconda"),
				record('X', "473000", "02", 1887, "Fine"), record('X', "473000", "02"));
		// Prima at 100 and Seconda at 160 fall in consecutive 60-char slices. Prima is therefore
		// padded with 55 spaces to 60, and Seconda opens the next V00101 line.
		assertTrue(x.contains("V00101 = <Prima" + String.format("%55s", "") + ">\r\nV00101 = <Seconda"));
		// Fine at 1887 ends the last 51-char slice, after 1887 - 1840 = 47 blanks.
		assertTrue(x.contains(String.format("%47s", "") + "Fine>\r\n"));
		assertTrue(x.contains("V00101 = <>\r\n"));
		// The first record gives 2 lines, and the blank record gives 1. The second record gives
		// 30: slices start at 100, 160, ..., 1840, which is (1840 - 100) / 60 + 1 = 30, and its
		// text is not blank until the one holding Fine.
		assertEquals(2 + 30 + 1, conta(x, "V00101"));

		// T: 105 pairs from 101; a blank code or SCM2A ends them
		StringBuilder tutte = new StringBuilder();
		// Each pair is B, a 5-digit index and the index right-aligned in 11 chars. The 105 pairs
		// fill 105 * 17 = 1785 chars, from 101 to 1886, with no blank code to stop them.
		for (int k = 0; k < 105; k++) tutte.append(String.format("B%05d%11d", k, k));
		// In the first record, A00301 at 135 leaves a blank code at 118 (101 + 17) that ends its
		// pairs. In the second, SCM2A ends the pairs, so the A00301 after it never prints.
		String t = visualizza(record('T', "473000", "02", 101, "A00101        250", 135, "A00301          3"),
				record('T', "473000", "02", 101, "A00201          1SCM2A           1A00301          3"),
				record('T', "473000", "02", 101, tutte.toString()));
		assertTrue(t.contains("A00101 = <        250>") && t.contains("A00201 = <          1>"));
		assertFalse(t.contains("A00301") || t.contains("SCM2A"));
		assertTrue(t.contains("B00104 = <        104>"));
		assertEquals(105, conta(t, "B00"));
	}

	@Test
	public void studioDaCodiceAttivita() throws Exception {
		EstraiValori e = new EstraiValori();
		// modello 01 gives tipo reddito 2, modello 02 tipo reddito 1
		String[][] casi = { { "582100", "UK27U", "VG66U" }, { "692013", "VK06U", "UG92U" },
				{ "862203", "UK10U", "TG57U" }, { "869012", "UK56U", "TG57U" }, { "473000", "UM85U", "UM85U" } };
		// Each row holds an activity code, the study expected for model 01 and the study for model
		// 02. Only 473000 gives the same study for both.
		for (String[] c : casi) {
			assertEquals(c[1], e.getCodiceStudioDaCodiceAttivita(c[0], "01"));
			assertEquals(c[2], e.getCodiceStudioDaCodiceAttivita(c[0], "02"));
		}
		try {
			// fail() raises an AssertionError, which the catch of Exception does not take, so a
			// call that returns instead of throwing fails the test.
			e.getCodiceStudioDaCodiceAttivita("999999");
			fail();
		} catch (Exception ex) {
			assertTrue(ex.getMessage().contains("<999999>"));
		}
	}

	@Test
	public void recordNonCorretti() throws Exception {
		String buono = record('S', "582100", "02");
		// Between two good S records come a 4-char record, an S with model 99, an unknown activity
		// code, an S cut to 200 chars and a U cut to 60.
		String testo = visualizza(buono, "S123", record('S', "473000", "99"), record('S', "999999", "02"),
				buono.substring(0, 200), record('U', "473000", "02").substring(0, 60), buono);
		String errore = "Codice Fiscale = <RSSMRA80A01H501U>       Eccezione : \r\nRecord non corretto";
		// One message shows an empty tax code; the 4-char record is the only input with no room
		// for one.
		assertTrue(testo.contains("Codice Fiscale = <>       Eccezione : \r\nRecord non corretto"));
		// Two errors use this generic form with the full tax code; the other malformed records
		// give the specific messages checked next.
		assertEquals(2, conta(testo, errore));
		assertTrue(testo.contains("parte posizionale del record : Record non corretto"));
		assertTrue(testo.contains("Campo Conferma errori"));
		assertTrue(testo.contains("record dei parametri : Record non corretto"));
		// the records after an error are still shown
		assertEquals(2, conta(testo, "Conferma errori = <"));
	}
}
