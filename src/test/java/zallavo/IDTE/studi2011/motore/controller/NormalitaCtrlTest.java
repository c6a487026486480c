/*
 * Runs the VM15A normality indicator through CalcoloCtrl and then through
 * ConfrontoDichiaratoCalcolato. A low D01001 over 250 shifts must mark the indicator as not
 * normal, add its maggior ricavo to both the expected and the minimum revenue, and make each
 * changed declared field raise exactly one anomaly with a given code and severity. NormalitaCtrl
 * is also run on the test mapping, where the first indicator fails and the second must still be
 * computed and summed.
 */
package zallavo.IDTE.studi2011.motore.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;
import java.util.List;

import org.junit.Test;

import zallavo.IDTE.studi2011.anomalie.Anomalia;
import zallavo.IDTE.studi2011.anomalie.ManagerAnomalie;
import zallavo.IDTE.studi2011.libreria.gerico.TipologieGravita;
import zallavo.IDTE.studi2011.modelSession.ChiaveStudio;
import zallavo.IDTE.studi2011.motore.calcolo.adreg.CalcoloVM15A;
import zallavo.IDTE.studi2011.studi.ConfrontoDichiaratoCalcolato;

/**
 * Normalita' di VM15A (indicatore PercGiorNE: D01001 / D02601 confrontato con la soglia minima
 * della partizione) attraverso il controller del calcolo.
 */
public class NormalitaCtrlTest {

	/** Posizione VM15A: un negozio a Roma, D01001 annuo su 250 turni. */
	static Hashtable<String, String> campi(String d01001) {
		// The loops set D00101 to D03001 and F00101 to F03003 to "0" so every field the
		// calculation may read exists; the kv pairs then overwrite the ones the case needs.
		Hashtable<String, String> c = new Hashtable<String, String>();
		for (int q = 1; q <= 30; q++) {
			c.put(String.format("D%03d01", q), "0");
			for (int r = 1; r <= 3; r++)
				c.put(String.format("F%03d%02d", q, r), "0");
		}
		// The pairs are flat, with keys at even indexes and values at odd ones. D02601=250 and
		// D02001=1 are fixed, so only D01001 changes the indicator.
		String[] kv = { "CodiceStudio", "VM15A", "ModelloDichiarazione", "2", "CodiceFiscale", "RSSMRA70A01H501U", "CodiceCatastale", "H501",
				"MesiAttPerImp", "12", "InizioCessazione", "0", "B0010101", "H501", "B0030101", "60", "B0040101", "40", "B0060101", "20",
				"B0100101", "1", "B0110101", "0", "D00101", "30", "D00201", "10", "D00301", "20", "D00401", "10", "D00501", "10",
				"D00601", "10", "D00701", "10", "D01001", d01001, "D02601", "250", "D02001", "1", "F00101", "300000", "F01201", "20000",
				"F01301", "25000", "F01401", "150000", "F01701", "8000", "F01901", "30000", "F01803", "12000", "F02901", "40000", "F02902", "10000" };
		for (int i = 0; i < kv.length; i += 2)
			c.put(kv[i], kv[i + 1]);
		return c;
	}

	private static Anomalia confronta(Hashtable<String, String> calcolati, String codice, String dichiarato) {
		// Declared fields start as a copy of the calculated ones, so the single changed field is
		// the only difference and must yield exactly one anomaly.
		Hashtable<String, String> dichiarati = new Hashtable<String, String>(calcolati);
		dichiarati.put(codice, dichiarato);
		ManagerAnomalie manager = new ManagerAnomalie();
		new ConfrontoDichiaratoCalcolato().confrontaDichiaratoCalcolato(manager, new ChiaveStudio("RSSMRA70A01H501U", 2011, "475200", "01", "VM15A"),
				dichiarati, calcolati);
		List<Anomalia> anomalie = manager.getListaAnomalieDiQualsiasiTipo();
		assertEquals(codice, 1, anomalie.size());
		return anomalie.get(0);
	}

	private static void assertAnomalia(Hashtable<String, String> calcolati, String codice, String dichiarato, String atteso, TipologieGravita gravita) {
		Anomalia a = confronta(calcolati, codice, dichiarato);
		assertEquals(atteso, a.getCodice());
		assertEquals(atteso, gravita, a.getGravita());
	}

	@Test
	public void indicatoreSottoSogliaAlzaIRicaviEIlConfrontoNeControllaICampi() {
		// 2000 / 250 = 8, sotto la soglia minima di ogni partizione: l'indice non e' normale
		Hashtable<String, String> out = new CalcoloCtrl().calcola(campi("2000"));
		// KNPGID carries the value 8 with two implied decimals, zero-padded to 11 digits: 8
		// becomes 800, shown as "00000000800".
		assertEquals("0", out.get("KNPGIA"));
		assertEquals("1", out.get("KNPGIB"));
		assertEquals("00000000800", out.get("KNPGID"));
		// KNPGIL is parsed as a double and rounded, and both KNRIST and KNRIMI must exceed their
		// base revenues by exactly this amount.
		long maggiorRicavo = Math.round(Double.parseDouble(out.get("KNPGIL")));
		long kgrist = Long.parseLong(out.get("KGRIST"));
		assertTrue(maggiorRicavo > 0);
		assertEquals(kgrist + maggiorRicavo, Long.parseLong(out.get("KNRIST")));
		assertEquals(Long.parseLong(out.get("KGRIMI")) + maggiorRicavo, Long.parseLong(out.get("KNRIMI")));

		// dichiarare i campi calcolati non da' anomalie
		ManagerAnomalie manager = new ManagerAnomalie();
		// With every declared field equal to its calculated value, the comparison adds nothing,
		// even with a null key.
		new ConfrontoDichiaratoCalcolato().confrontaDichiaratoCalcolato(manager, null, new Hashtable<String, String>(out), out);
		assertTrue(manager.getListaAnomalieDiQualsiasiTipo().isEmpty());

		// dichiarare altri valori da' il codice e la gravita' del confronto
		assertAnomalia(out, "KNPGIB", "0", "189", TipologieGravita.SCARTO_CONFERMABILE);
		// The code depends on the size of the difference: KNPGID off by 0.01 gives 976 as
		// ANOMALIA, while off by 1.00 it gives 191 as SCARTO_CONFERMABILE. KNPGIL off by 1 or 100
		// and KNRIST off by 2 or by the whole maggior ricavo follow the same split.
		assertAnomalia(out, "KNPGID", "00000000801", "976", TipologieGravita.ANOMALIA);
		assertAnomalia(out, "KNPGID", "00000000900", "191", TipologieGravita.SCARTO_CONFERMABILE);
		assertAnomalia(out, "KNPGIG", "100", "192", TipologieGravita.SCARTO_CONFERMABILE);
		assertAnomalia(out, "KNPGIL", String.valueOf(maggiorRicavo + 1), "978", TipologieGravita.ANOMALIA);
		assertAnomalia(out, "KNPGIL", String.valueOf(maggiorRicavo + 100), "193", TipologieGravita.SCARTO_CONFERMABILE);
		assertAnomalia(out, "KNRIST", String.valueOf(kgrist + maggiorRicavo - 2), "973", TipologieGravita.ANOMALIA);
		assertAnomalia(out, "KNRIST", String.valueOf(kgrist), "185", TipologieGravita.SCARTO_CONFERMABILE);
	}

	@Test
	public void indicatoreFallitoNonFermaGliAltri() {
		// la mappatura di prova (src/test/resources) nomina prima un indicatore senza classe ne' soglie
		Hashtable<String, String> posizione = new CalcoloCtrl().preparaPosizione(campi("2000"));
		// The controller works on the prepared position itself, so the fields it computes are
		// written back into that hashtable, as the KNPGIB check below shows.
		NormalitaCtrl ctrl = new NormalitaCtrl(new CalcoloVM15A(posizione));
		double totale = ctrl.calcolaNormalita("ZN99A", 1, false);
		// The failed indicator leaves a null at index 0 instead of being removed. The returned
		// total therefore equals the maggior ricavo of the indicator at index 1.
		assertNull(ctrl.getIndiciNormalita()[0]);
		assertEquals("PercGiorNE", ctrl.getIndiciNormalita()[1].getCodiceIndice());
		assertTrue(totale > 0);
		assertEquals(totale, ctrl.getIndiciNormalita()[1].getMaggiorRicavo(), 0);
		assertEquals("1", posizione.get("KNPGIB"));
	}

	@Test
	public void nomiConIndicatoreFallito() {
		NormalitaCtrl ctrl = new NormalitaCtrl(new CalcoloVM15A(new CalcoloCtrl().preparaPosizione(campi("2000"))));
		ctrl.calcolaNormalita("ZN99A", 1, false);
		String[] nomi = ctrl.getNomiIndiciNormalita();
		// The names array matches the indicators array position by position, with null where an
		// indicator failed.
		assertNull(nomi[0]);
		assertEquals("PercGiorNE", nomi[1]);
	}
}
