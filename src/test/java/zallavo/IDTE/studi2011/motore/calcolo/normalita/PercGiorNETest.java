package zallavo.IDTE.studi2011.motore.calcolo.normalita;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;

import org.junit.Test;

/**
 * Regole dell'indice PercGiorNE (D01001 / D02601 contro la soglia minima) calcolato dalla base
 * IndiceNormalitaNE, nei casi senza ricalcolo dello studio.
 */
public class PercGiorNETest {

	private static IndiceNE indice(String d01001, String d02601, String d02001, String formulaCA) {
		Hashtable<String, String> campi = new Hashtable<String, String>();
		campi.put("D01001", d01001);
		campi.put("D02601", d02601);
		campi.put("D02001", d02001);
		return new PercGiorNE("PercGiorNE", "prova", campi, 0, new MaggiorRicavo(1), formulaCA, "formulaCO01_740", "formulaMR01_740", 30, 99999, 1, 1, 1, 0,
				true, false, false);
	}

	@Test
	public void sogliaELicenza() {
		// 9000 / 250 = 36 non e' sotto la soglia 30: normale, nessun maggior ricavo
		IndiceNE sopra = indice("9000", "250", "1", "formulaCA01_740");
		assertEquals(36, sopra.getValoreCalcolato(), 0);
		assertTrue(sopra.isCalcolabile());
		assertTrue(sopra.isCoerente());
		assertEquals(30, sopra.getSogliaRiferimento(), 0);
		assertEquals(0, sopra.getMaggiorRicavo(), 0);
		// sotto soglia ma senza licenza (D02001 = 0): normale
		IndiceNE senzaLicenza = indice("2000", "250", "0", "formulaCA01_740");
		assertEquals(8, senzaLicenza.getValoreCalcolato(), 0);
		assertTrue(senzaLicenza.isCoerente());
		assertEquals(0, senzaLicenza.getMaggiorRicavo(), 0);
	}

	@Test
	public void nonCalcolabile() {
		// nessun turno: divisione per zero, indice non calcolabile e normale, valore 0
		IndiceNE zeroTurni = indice("2000", "0", "1", "formulaCA01_740");
		assertFalse(zeroTurni.isCalcolabile());
		assertTrue(zeroTurni.isCoerente());
		assertEquals(0, zeroTurni.getValoreCalcolato(), 0);
		assertEquals(0, zeroTurni.getMaggiorRicavo(), 0);
		// formula di calcolo assente dalla mappatura: non calcolabile
		IndiceNE senzaFormula = indice("2000", "250", "1", "MappaturaNormalita.recuperaFormuleDiTipo(): risultato inatteso");
		assertFalse(senzaFormula.isCalcolabile());
		assertTrue(senzaFormula.isCoerente());
		assertEquals(0, senzaFormula.getMaggiorRicavo(), 0);
	}
}
