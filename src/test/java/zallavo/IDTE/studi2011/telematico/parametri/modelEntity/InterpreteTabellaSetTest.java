/*
 * Parses prova/tabella.txt with InterpreteTabellaSet and checks its six sections, split three and
 * three between types s and T. It checks the lines of each T section, including a mattonef line
 * replaced by 24 rows, and the lines of the pannelli section.
 */
package zallavo.IDTE.studi2011.telematico.parametri.modelEntity;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import zallavo.IDTE.studi2011.telematico.parametri.modelSession.SezioneTabella;

public class InterpreteTabellaSetTest {

	@Test
	public void sezioniPannelliEMattoni() {
		InterpreteTabellaSet t = new InterpreteTabellaSet("prova/tabella.txt");
		SezioneTabella[] sezioni = t.getSezioni();
		assertEquals(6, sezioni.length);
		assertEquals(3, t.getSezioniPerTipo("s").length);
		SezioneTabella[] sezioniT = t.getSezioniPerTipo("T");
		assertEquals(3, sezioniT.length);

		// la riga "mattonef" e' sostituita dalle 24 righe del mattone d'impresa
		String[] personale = sezioniT[0].getRighe();
		// 25 is the section header plus the 24 rows that replace mattonef, from A00101 to A01901.
		assertEquals(25, personale.length);
		assertEquals("[T*Personale]", personale[0]);
		assertEquals("VA*A00101", personale[1].substring(0, 9));
		assertEquals("VA*A01901", personale[24].substring(0, 9));
		String[] personaleG = sezioniT[1].getRighe();
		// The second T section, of 8 lines, ends at A00602.
		assertEquals(8, personaleG.length);
		assertEquals("VA*A00602", personaleG[7].substring(0, 9));
		// A plain section keeps only its header and its own rows.
		assertEquals("[[T*Quadro D], VA*D00101*Ricavi]", Arrays.toString(sezioniT[2].getRighe()));

		assertEquals("[[pannelli], pagina1]", Arrays.toString(t.getSezioneTabellaPannelli().getRighe()));
	}
}
