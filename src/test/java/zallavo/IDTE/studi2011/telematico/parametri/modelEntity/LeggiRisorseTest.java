/*
 * Checks LeggiRisorse's readers on bundled resources and fixtures. It covers main's printout,
 * study codes read as [activity, study] pairs, a help file returned as text, record-file filtering
 * by first character, and the testa and tabella readers that fill a Vector with [name, length]
 * arrays. It also checks the IOException for a missing table.
 */
package zallavo.IDTE.studi2011.telematico.parametri.modelEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class LeggiRisorseTest {

	/**
	 * Appends Arrays.toString of each element; every element must be a String[], or the cast
	 * throws.
	 */
	private static String elenco(Vector v) {
		StringBuffer sb = new StringBuffer();
		for (Object o : v) sb.append(Arrays.toString((String[]) o));
		return sb.toString();
	}

	@Test
	public void mainStampaLaTabellaBeans() {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer));
		try {
			LeggiRisorse.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String stampa = buffer.toString();
		// Checks only three name=number entries in the printed text, not the whole output.
		assertTrue(stampa, stampa.contains("CF=16") && stampa.contains("VA=11") && stampa.contains("AN=0"));
	}

	@Test
	public void leggeCodiciStudioFileEHelp() throws IOException {
		LeggiRisorse l = new LeggiRisorse();
		String codici = elenco(l.leggiCodiciStudio());
		// Pairs come out as [activity code, study code] in file order.
		assertEquals("[473000, UM85U][464610, UM86U][471110, VM07U][475200, VM15A][474000, VM27A]", codici);

		assertEquals("473000*x*UM85U\r\n464610*x*UM86U\r\n471110*x*VM07U\r\n475200*x*VM15A\r\n474000*x*VM27A\r\n",
				l.leggiFileHelp("zallavo.IDTE.studi2011.risorse.telem.dati_gerico.grcfile.txt").toString());

		File f = File.createTempFile("record", ".txt");
		f.deleteOnExit();
		FileWriter fw = new FileWriter(f);
		fw.write("S001\nA002\nT003\nx004\nU005\nX006\nQ007\nR008\n");
		fw.close();
		// Only lines starting with S, T, U, X, Q or R are kept, in order; A and lowercase x are
		// dropped.
		assertEquals("[S001, T003, U005, X006, Q007, R008]", l.leggiFile(f.getPath()).toString());
	}

	@Test
	public void leggeTestaETabellaConBeans() throws IOException {
		LeggiRisorse l = new LeggiRisorse();
		Vector testa = new Vector();
		l.leggiTesta(testa, "prova/testa.txt");
		assertEquals("[TipoRecord, 1][CodiceFiscale, 16][Filler, 56][#, 3]", elenco(testa));

		// salta la prima riga, il blocco Dati Anagrafici e il blocco '-'; si ferma a [T*Personale
		Vector tabella = l.leggiTabella(new Vector(), "prova/tabella.txt", false);
		assertEquals("[Codice fiscale, 16][Comune, 5][#, 10][Calcolato, 5]", elenco(tabella));

		try {
			l.leggiTabella(new Vector(), "prova/manca.txt", false);
			fail();
		} catch (IOException e) {
			// The message names the missing path; there is no empty result.
			assertEquals("File prova/manca.txt non trovato", e.getMessage());
		}
	}
}
