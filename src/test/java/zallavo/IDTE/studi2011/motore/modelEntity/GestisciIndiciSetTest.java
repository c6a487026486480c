/*
 * Checks GestisciIndiciSet lookups against the fixture prova/indici.txt. It covers text and number
 * reads by exact key and reads qualified by one or two extra numbers. It also covers whether a
 * study appears in a list file, with VALORE_NON_TROVATO as the numeric result for a miss.
 */
package zallavo.IDTE.studi2011.motore.modelEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GestisciIndiciSetTest {

	private static final String F = "prova/indici.txt";
	private static final double NT = GestisciIndiciSet.VALORE_NON_TROVATO;

	@Test
	public void valoriPerStudioClusterEEta() {
		assertEquals("1.5", GestisciIndiciSet.leggiStringaDaFile(F, "UM85U"));
		// A key that is only a prefix of an existing one does not match, so the text read gives
		// null.
		assertNull(GestisciIndiciSet.leggiStringaDaFile(F, "UM85"));
		assertEquals(1.5, GestisciIndiciSet.leggiValoreDaFile(F, "UM85U"), 0);
		assertEquals(NT, GestisciIndiciSet.leggiValoreDaFile(F, "VM15A"), 0);

		// la chiave UM86U*1 non prende la riga UM86U*10 che la precede
		assertEquals(2.5, GestisciIndiciSet.leggiValoreDaFile(F, "UM86U", 1), 0);
		assertEquals(10.5, GestisciIndiciSet.leggiValoreDaFile(F, "UM86U", 10), 0);
		assertEquals(9.5, GestisciIndiciSet.leggiValoreDaFile(F, "UM86U", 3), 0);
		assertEquals(NT, GestisciIndiciSet.leggiValoreDaFile(F, "VM27A", 1), 0);

		assertEquals(0.4, GestisciIndiciSet.leggiValoreDaFileProf(F, "VM07U", 2, 40), 0);
		assertEquals(0.99, GestisciIndiciSet.leggiValoreDaFileProf(F, "VM07U", 2, 55), 0);
		// Only the first number changes, from 2 to 3, with 40 kept, and no line matches.
		assertEquals(NT, GestisciIndiciSet.leggiValoreDaFileProf(F, "VM07U", 3, 40), 0);

		assertTrue(GestisciIndiciSet.isStudioInElenco("VM07U", "prova/elenco.txt"));
		assertFalse(GestisciIndiciSet.isStudioInElenco("VM07", "prova/elenco.txt"));
		assertFalse(GestisciIndiciSet.isStudioInElenco("VM07U", "prova/manca.txt"));
	}
}
