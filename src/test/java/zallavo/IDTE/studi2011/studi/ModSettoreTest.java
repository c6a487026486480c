/*
 * Runs ModSettore over positions built from S and T records and a Properties declaration, then
 * checks the diagnostics reduced to type, code, level and fields. The helpers build on each other:
 * rec writes a padded record, coppie packs code/value pairs into it, modifica edits a pair list,
 * posizione makes the S+T pair with a shared header, and unico makes the declaration. esegui runs
 * liquidaRecord, called after Diagnostici.leggiEAzzera has discarded earlier output. The fields
 * colloquio and area keep the last esegui run so tests can inspect records and the maximum error
 * level afterwards.
 */
package zallavo.IDTE.studi2011.studi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import it.zallavo.entrate.sco.generale2011.ColloquioUnico;
import it.zallavo.entrate.sco.generale2011.Diagnostici;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.junit.Test;

public class ModSettoreTest {

	/**
	 * Tax code written at offset 1 of every record that rec builds; the console and file checks of
	 * the output test expect it back.
	 */
	private static final String CF = "RSSMRA80A01H501U";

	/** Coppie T di una posizione UM85U che passa letture, controlli e il reddito d'impresa. */
	private static final String[] T_VALIDO = { "A01201", "1", "A01202", "100", "B00001", "1", "B00101", "H501",
		"B00301", "120", "D00101", "40", "D00201", "60", "F00101", "250000", "F01201", "40000", "F01301", "45000",
		"F01401", "150000", "F02801", "105000" };

	/** Dichiarazione coerente con T_VALIDO (PF, semplificata). */
	private static final String[] UNICO = { "Modello_F", "1", "Regime_F", "1", "CodAtt_F", "473000",
		"Esistenze_unico", "40000", "Rimanenze_unico", "45000", "Costi_unico", "150000", "RicaviAggi_unico", "250000",
		"Reddito_unico", "105000" };

	/**
	 * Last ColloquioUnico built by esegui, so a test can look at the records the run may have
	 * changed.
	 */
	private ColloquioUnico colloquio;
	/**
	 * Result of the last liquidaRecord in esegui, cast to AreaColloquioStudi; getMaxLivelloErrore
	 * and getV_recordStudi are read from it.
	 */
	private AreaColloquioStudi area;

	/** Record di 1900 caratteri con la testa della posizione; testi: indice, testo, ... */
	private static String rec(char tipo, Object... testi) {
		StringBuilder r = new StringBuilder(String.format("%1900s", ""));
		// The header goes first and testi second, so a testi entry at 1, 17, 23, 26 or 94 replaces
		// the default. The formal-check tests use this to put one bad value in the header.
		Object[] testa = { 0, "" + tipo, 1, CF, 17, "473000", 23, "01", 25, "1", 26, "02", 94, "2011" };
		for (Object[] t : new Object[][] { testa, testi }) {
			// Each replace overwrites only as many characters as the text has, leaving the rest of
			// the 1900 spaces in place.
			for (int i = 0; i < t.length; i += 2) r.replace((Integer) t[i], (Integer) t[i] + ((String) t[i + 1]).length(), (String) t[i + 1]);
		}
		return r.toString();
	}

	/** Record T (o U) con le coppie codice/valore da inizio, e la testa modificata. */
	private static String coppie(char tipo, int inizio, String[] coppie, Object... testa) {
		StringBuilder c = new StringBuilder();
		// Each pair becomes the code followed by the value right-aligned in 11 chars. For example,
		// D00101 and 40 give "D00101         40", 17 chars with 6-char codes.
		for (int i = 0; i < coppie.length; i += 2) c.append(coppie[i]).append(String.format("%11s", coppie[i + 1]));
		List<Object> testi = new ArrayList<Object>(Arrays.asList(testa));
		// The pair text goes after the header overrides, so rec writes it last.
		testi.addAll(Arrays.asList(inizio, c.toString()));
		return rec(tipo, testi.toArray());
	}

	/** Coppie di base con valori cambiati (codice nuovo: aggiunto in coda). */
	private static String[] modifica(String[] base, String... modifiche) {
		List<String> l = new ArrayList<String>(Arrays.asList(base));
		for (int i = 0; i < modifiche.length; i += 2) {
			// A code already present has its following value replaced in place, keeping the order.
			// A new code is appended with its value, so its pair lands after all the others in the
			// record.
			int j = l.indexOf(modifiche[i]);
			if (j == -1) l.addAll(Arrays.asList(modifiche[i], modifiche[i + 1]));
			else l.set(j + 1, modifiche[i + 1]);
		}
		return l.toArray(new String[0]);
	}

	/** Record S (CodiceCatastale H501, 12 mesi) e T di una posizione, con la stessa testa. */
	private static List<String> posizione(String[] coppieT, Object... testa) {
		// S carries H501 at 117 and 12 at 121, and testa is added after them. So an override such
		// as 121 → 13 replaces the 12, and the same testa goes to the T record too, keeping both
		// headers equal.
		List<Object> testiS = new ArrayList<Object>(Arrays.asList((Object) 117, "H501", 121, "12"));
		testiS.addAll(Arrays.asList(testa));
		return Arrays.asList(rec('S', testiS.toArray()), coppie('T', 101, coppieT, testa));
	}

	private static Properties unico(String... modifiche) {
		Properties p = new Properties();
		String[] kv = modifica(UNICO, modifiche);
		// Each edited UNICO pair becomes a string property; Modello_F, Regime_F and the rest are
		// read from these by name.
		for (int i = 0; i < kv.length; i += 2) p.setProperty(kv[i], kv[i + 1]);
		return p;
	}

	/** I record diagnostici del run come "tipo codice/livello[/campi]". */
	private List<String> esegui(Properties unico, List<String> records) {
		// A null list stays null so the no-records case can run; otherwise the records are copied
		// into a new Vector, leaving the caller's list untouched.
		colloquio = new ColloquioUnico(records == null ? null : new Vector<String>(records), unico);
		// Drops diagnostics left by earlier runs, so dgn sees only this run's.
		Diagnostici.leggiEAzzera();
		area = (AreaColloquioStudi) new ModSettore().liquidaRecord(colloquio);
		return dgn();
	}

	private static List<String> dgn() {
		List<String> out = new ArrayList<String>();
		// Keeps char 0, the code at 34-37, the level at 37-39 and anything after 39. For example,
		// T at 0, 806 at 34, 16 at 37 and Z99901 from 39 give T806/16/Z99901.
		for (String r : Diagnostici.leggiEAzzera()) out.add(r.substring(0, 1) + r.substring(34, 37) + "/" + r.substring(37, 39) + (r.length() > 39 ? "/" + r.substring(39) : ""));
		return out;
	}

	/** Senza le anomalie del confronto dichiarato/calcolato (164-195, 968-980). */
	private static List<String> senzaCalcolo(List<String> dgn) {
		List<String> out = new ArrayList<String>();
		for (String d : dgn) {
			// Chars 1-3 of the reduced form are the code. For example, T165/14 falls in 164-195
			// and is dropped, while T806/16 is kept.
			int c = Integer.parseInt(d.substring(1, 4));
			if (!(c >= 164 && c <= 195 || c >= 968 && c <= 980)) out.add(d);
		}
		return out;
	}

	private static boolean calcolato(List<String> dgn) {
		// A T165 at level 14 with fields after it is taken as the sign that the calculation ran.
		// It appears when computed results meet declared values the T record does not hold, as
		// with T_VALIDO.
		return dgn.toString().contains("T165/14/");
	}

	private static List<String> lista(String... s) {
		return Arrays.asList(s);
	}

	@Test
	public void colloquioVuotoAbbinamentoSTEFiltriCrisi() {
		// Set only around the empty-list run and cleared in finally so other tests run without it.
		// The null-list run below, without it, gives the same 816.
		System.setProperty("sviluppo.vc", "true");
		try {
			assertEquals(lista(" 816/16"), esegui(unico(), new ArrayList<String>()));
		} finally {
			System.clearProperty("sviluppo.vc");
		}
		// area still comes from the empty-list run, whose single 816 at level 16 makes 16 the
		// maximum.
		assertEquals(16, area.getMaxLivelloErrore());
		assertEquals(lista(" 816/16"), esegui(unico(), null));

		List<String> st = posizione(T_VALIDO);
		String s = st.get(0), t = st.get(1);
		// S alone gets 803 reported on T, and T alone gets 803 on S. A second S after the pair
		// gives 804. An X with no position gives 817, and an X with progressive 02 beside a 01
		// pair gives 818 at level 14.
		assertEquals(lista("T803/16"), esegui(unico(), lista(s)));
		assertEquals(lista("S803/16"), esegui(unico(), lista(t)));
		assertEquals(lista("S804/16"), esegui(unico(), lista(s, t, s)));
		assertEquals(lista("X817/16"), esegui(unico(), lista(rec('X', 100, "Nota"))));
		assertEquals(lista("X818/14"), esegui(unico(), lista(s, t, rec('X', 23, "02", 100, "Nota"))));
	}

	@Test
	public void controlliFormaliERedditiDelleS() {
		// Each override at a header offset reaches both S and T through posizione. The diagnostic
		// is reported on S with the field's name after the level.
		assertEquals(lista("S023/16/Codice fiscale"), esegui(unico(), posizione(T_VALIDO, 1, "RSSMRA80A01H501X")));
		assertEquals(lista("S012/16/Codice attivita'"), esegui(unico(), posizione(T_VALIDO, 17, "999999")));
		assertEquals(lista("S024/16/Numero progressivo unita' produttiva"), esegui(unico(), posizione(T_VALIDO, 23, "00")));
		assertEquals(lista("S022/16/Numero progressivo unita' produttiva"), esegui(unico(), posizione(T_VALIDO, 23, "0A")));
		// A different value in the year field at 94 is rejected with 024, like progressive 00,
		// whereas 0A is rejected as non-numeric with 022.
		assertEquals(lista("S024/16/Anno modello"), esegui(unico(), posizione(T_VALIDO, 94, "2010")));
		// due posizioni d'impresa; un modello non numerico
		List<String> due = new ArrayList<String>(posizione(T_VALIDO));
		due.addAll(posizione(T_VALIDO, 23, "02"));
		// liquidaRecord reports 814 for two business positions, while liquidaRecord_test_2005
		// later accepts the same shape.
		assertEquals(lista("S814/16"), esegui(unico(), due));
		assertEquals(lista("S011/16/Modello Dichiarazione"), esegui(unico(), posizione(T_VALIDO, 26, "XX")));
	}

	@Test
	public void letturaControlliDelDocumentoEQuadroMultiplo() {
		// letta e controllata: il calcolo confronta i risultati con i dichiarati (assenti)
		List<String> r = esegui(unico(), posizione(T_VALIDO));
		// With the comparison codes removed nothing is left, so the valid position raises no other
		// diagnostic.
		assertEquals(lista(), senzaCalcolo(r));
		assertTrue(r.toString(), calcolato(r));
		List<String> errate = new ArrayList<String>(Arrays.asList(T_VALIDO));
		// The extra code Z99901 gives 806 with the code, and a second D00101 after the first gives
		// 808.
		errate.addAll(lista("Z99901", "1", "D00101", "5"));
		assertEquals(lista("T806/16/Z99901", "T808/16/D00101"), esegui(unico(), posizione(errate.toArray(new String[0]))));
		List<String> corto = new ArrayList<String>(posizione(T_VALIDO));
		// The cut leaves all T_VALIDO pairs, which end at 101 + 12 * 17 = 305. The length check
		// reports 806 with the actual length 1000 after &.
		corto.set(1, corto.get(1).substring(0, 1000));
		// i campi del record non letto restano a 0 per il confronto con la dichiarazione, che si fa
		assertEquals("T806/16/Lunghezza record&1000", esegui(unico(), corto).get(0));
		// tipo e lunghezza bloccanti (809), intervallo non bloccante (810); niente calcolo
		List<String> documento = posizione(modifica(T_VALIDO, "B00101", "ROMA1", "D00101", "12A"), 121, "13");
		// The 13 at 121 replaces the 12 months on S. Each 809 gives code&value, with B00101
		// reported as B0010101.
		assertEquals(lista("T809/16/B0010101&ROMA1", "T809/16/D00101&12A", "S810/04/MesiAttPerImp&13"), esegui(unico(), documento));
		// quadro B compilato con zero quadri dichiarati: 800, e il calcolo si fa
		r = esegui(unico(), posizione(modifica(T_VALIDO, "B00001", "0")));
		assertEquals(lista("T800/14/B"), senzaCalcolo(r));
		assertTrue(calcolato(r));
	}

	@Test
	public void calcoloSaltatoEControlliAggiuntivi() {
		// forfettario (bit 2, modello 03): niente calcolo ne' confronto; 405 e 435 restano
		String[] lavoroEAggi = modifica(T_VALIDO, "A01201", "2", "A01202", "80", "F00901", "1000");
		// A01201 2 with A01202 80 gives 405 naming A12. F00901 1000 against 0 gives 435, with both
		// amounts printed as doubles.
		assertEquals(lista("T405/04/A12", "T435/14/1000.0&0.0"), esegui(unico("Flag_Forfetario", "2"), posizione(lavoroEAggi, 26, "03")));
		assertFalse(calcolato(esegui(unico("Flag_Forfetario", "2"), posizione(T_VALIDO, 26, "03"))));
		// causa di esclusione: niente calcolo e niente confronto con la dichiarazione
		assertEquals(lista(), esegui(unico("Flag_Esclusione_Studi_F", "2", "Reddito_unico", "1"), posizione(T_VALIDO)));
	}

	@Test
	public void confrontoConLaDichiarazione() {
		assertEquals(lista("S421/14"), senzaCalcolo(esegui(unico("Modello_F", "0"), posizione(T_VALIDO))));
		// Exclusion flag 1 is reported as 410, whereas value 2 gives no diagnostic at all.
		assertEquals(lista("S410/14"), senzaCalcolo(esegui(unico("Flag_Esclusione_Studi_F", "1"), posizione(T_VALIDO))));
		assertEquals(lista("S411/14"), senzaCalcolo(esegui(unico("Flag_Inapplicabilita_F", "1"), posizione(T_VALIDO))));
		// Each entry is declaration label&declared value&field&computed value. RG13 100000 is
		// checked against F01401+F01101, which is 150000 because F01101 is unset, and as a 960 it
		// is only a level 04 warning. T_VALIDO balances as 250000 - 40000 + 45000 - 150000 =
		// 105000, its F02801, so RG26 100000 differs from 105000.
		assertEquals(lista("S407/14/Codice Attivita'&471110&Codice Attivita'&473000", "S960/04/RG13&100000&F01401+F01101&150000",
				"S407/14/RG26 Col.2&100000&F02801&105000"),
			senzaCalcolo(esegui(unico("CodAtt_F", "471110", "Costi_unico", "100000", "Reddito_unico", "100000"), posizione(T_VALIDO))));
		// reddito d'impresa non quadrato: 907 e niente calcolo
		assertEquals(lista("T907/16/105010&105000", "S407/14/RG26 Col.2&105000&F02801&105010"),
			esegui(unico(), posizione(modifica(T_VALIDO, "F02801", "105010"))));
		// lavoro autonomo (modello 01): compensi non quadrati (902), consumi e altre spese (434)
		String[] g = modifica(T_VALIDO, "G00101", "50000", "G00801", "1000", "G00901", "500", "G01301", "45000");
		// G00101 50000 less G00801 1000 and G00901 500 is 48500, against 45000 in G01301, so 902
		// lists 48500&45000. 434 lists 0 against 1000 + 500 = 1500.
		assertEquals(lista("T902/16/48500&45000", "S434/04/0&1500"),
			esegui(unico("Modello_G", "1", "Regime_G", "3", "CodAtt_G", "473000", "Compensi_unico", "50000"), posizione(g, 26, "01")));
	}

	@Test
	public void recordUConIControlliDeiParametri() {
		// i campi P della tabella dei parametri che il record non ha valgono 0
		String[] p = { "P04701", "25000", "P04802", "30" };
		// The U header sets activity 471110 and model 01, and at 29-38 it holds 52111, 2 and 030.
		// The pairs start at 657.
		String u = coppie('U', 657, p, 17, "471110", 26, "01", 29, "52111", 34, "2", 35, "030");
		Properties unico = new Properties();
		unico.setProperty("Modello_F", "1");
		unico.setProperty("Regime_F", "1");
		unico.setProperty("Reddito_unico", "25006");
		// A lone U record raises no 803, since it needs no S/T pair. P04802 30 gives 180, and
		// Reddito_unico 25006 against P04701 25000 gives 961.
		assertEquals(lista("U180/04/P04802", "U961/04/RG26 col.2&25006&P04701&25000"), esegui(unico, lista(u)));
	}

	@Test
	public void confermaErrori() {
		// esegui copies st into a new Vector each run, so the flag the second run writes into S
		// does not reach st.
		List<String> st = posizione(T_VALIDO);
		// Without confirmation, char 283 of S stays blank and the 407 is level 14.
		assertEquals(lista("S407/14/RG26 Col.2&100000&F02801&105000"), senzaCalcolo(esegui(unico("Reddito_unico", "100000"), st)));
		assertEquals(' ', colloquio.getRecords().get(0).charAt(283));
		assertTrue(area.getMaxLivelloErrore() >= 14);
		List<String> r = esegui(unico("Reddito_unico", "100000", "Flag_ConfermaErrori", "true"), st);
		// With Flag_ConfermaErrori the 407 drops to level 08 and the run's maximum to 8.
		assertEquals(lista("S407/08/RG26 Col.2&100000&F02801&105000"), senzaCalcolo(r));
		assertEquals(8, area.getMaxLivelloErrore());
		// The area hands back the colloquio's own Vector, in which only S gets char 283 set to 1
		// and T stays as built.
		assertSame(colloquio.getRecords(), area.getV_recordStudi());
		assertEquals('1', area.getV_recordStudi().get(0).charAt(283));
		assertEquals(st.get(1), area.getV_recordStudi().get(1));
	}

	@Test
	public void unaSecondaChiamataSullaStessaIstanzaRiparteDaiControlliRichiesti() {
		List<String> st = posizione(T_VALIDO);
		ModSettore m = new ModSettore();
		Diagnostici.leggiEAzzera();
		// A new ColloquioUnico and Vector is made for each call; only the ModSettore instance is
		// reused.
		m.liquidaRecord(new ColloquioUnico(new Vector<String>(st), unico("Reddito_unico", "100000")));
		assertEquals(lista("S407/14/RG26 Col.2&100000&F02801&105000"), senzaCalcolo(dgn()));
		// test dei 5000 sulla stessa istanza: niente verifica del reddito, niente confronto
		m.liquidaRecord_test_2005(new ColloquioUnico(new Vector<String>(st), unico("Reddito_unico", "100000")), false, true, true);
		assertEquals(lista(), senzaCalcolo(dgn()));
		// una causa di esclusione spegne i controlli solo per il proprio colloquio
		m = new ModSettore();
		m.liquidaRecord(new ColloquioUnico(new Vector<String>(st), unico("Flag_Esclusione_Studi_F", "2", "Reddito_unico", "1")));
		// Called only to drain the excluded run's diagnostics before the next run.
		dgn();
		m.liquidaRecord(new ColloquioUnico(new Vector<String>(st), unico("Reddito_unico", "100000")));
		assertEquals(lista("S407/14/RG26 Col.2&100000&F02801&105000"), senzaCalcolo(dgn()));
	}

	@Test
	public void liquidaRecordTest2005EInvisibile() throws Exception {
		// Fixed names in the working directory. diagnostici.txt is deleted first so the later read
		// sees only this run, and all three files are deleted in finally.
		File output = new File("OutputCalcolo.txt"), outputInv = new File("OutputCalcolo_prova.txt"), dgnInv = new File("diagnostici.txt");
		PrintStream out = System.out;
		ByteArrayOutputStream console = new ByteArrayOutputStream();
		try {
			dgnInv.delete();
			// Console output is captured with autoflush for the text checks and restored in
			// finally.
			System.setOut(new PrintStream(console, true));
			// test dei 5000 con stampa: la posizione 01 forfettaria, la 02 col reddito non quadrato
			// ha il calcolo (niente 907), e due posizioni d'impresa non danno 814
			List<String> due = new ArrayList<String>(posizione(T_VALIDO, 26, "03"));
			due.addAll(posizione(modifica(T_VALIDO, "F02801", "1"), 23, "02"));
			ModSettore m = new ModSettore();
			Diagnostici.leggiEAzzera();
			m.liquidaRecord_test_2005(new ColloquioUnico(new Vector<String>(due), unico("Flag_Forfetario", "2")), true, true, true);
			List<String> r = dgn();
			assertEquals(lista(), senzaCalcolo(r));
			assertTrue(calcolato(r));
			String c = console.toString();
			assertTrue(c, c.contains("Inizio elaborazione") && c.contains("Posizione CF : " + CF + " prima del calcolo")
				&& c.contains("Posizione relative a Studi elaborate : 2 su 2 CF : " + CF + " Prog : 02") && c.contains("Fine elaborazione"));
			// un blocco per la sola posizione forfettaria
			String n = System.lineSeparator(), stelle = "***************************************************************************";
			// Joined with the platform separator, the file opens with two separators and has no
			// trailing one. It holds a block only for position 01.
			assertEquals(n + n + stelle + n + "Codice Fiscale / Partita Iva : " + CF + n + "Codice Studio : UM85U Codice Attivita' : 473000 Progressivo : 01"
				+ n + stelle + n + "Calcolo non effettuato - Utente forfettario", new String(Files.readAllBytes(output.toPath())));
			// invisibile: i diagnostici anche in diagnostici.txt, l'output nel file col suffisso
			m = new ModSettore();
			m.liquidaRecord_invisibile(new ColloquioUnico(new Vector<String>(posizione(modifica(T_VALIDO, "A01202", "80", "A01201", "2"), 26, "03")),
				unico("Flag_Forfetario", "2")), true, false, true, true, "prova.txt");
			// From the argument prova.txt, both output names gain _prova before .txt.
			assertEquals("OutputCalcolo_prova.txt", m.nomeFile_Calcolo);
			assertEquals("OutputCalcoloDich_prova.txt", m.nomeFile_CalcoloDich);
			assertTrue(new String(Files.readAllBytes(outputInv.toPath())).endsWith("Calcolo non effettuato - Utente forfettario"));
			List<String> righe = Files.readAllLines(dgnInv.toPath());
			// diagnostici.txt holds exactly the collected lines, and the first is the 405 from
			// A01201 2 with A01202 80.
			assertEquals(Diagnostici.leggiEAzzera(), righe);
			assertEquals("405", righe.get(0).substring(34, 37));
		} finally {
			System.setOut(out);
			output.delete();
			outputInv.delete();
			dgnInv.delete();
		}
		assertEquals("010002", ModSettore.getVersione());
		assertEquals("15092011", ModSettore.getDataVersione());
		assertEquals(" Studi di Settore  vers. 1.0.2 del 15/09/2011", ModSettore.getDescrizione());
	}
}
