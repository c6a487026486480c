package zallavo.IDTE.studi2011.motore.controller;

import static org.junit.Assert.assertEquals;

import java.util.Hashtable;

import org.junit.Test;

import zallavo.IDTE.studi2011.libreria.io.SystemPath;
import zallavo.IDTE.studi2011.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2011.motore.calcolo.adreg.CalcoloUM85U;
import zallavo.IDTE.studi2011.motore.calcolo.adreg.CalcoloVM27A;

/**
 * Una posizione per studio attraverso il controller: ricavi e congruita'; su UM85U gli indicatori
 * di coerenza, comuni ai cinque studi (durata scorte = giacenza media * 365 / costo del venduto,
 * ricarico = ricavi / costo del venduto, valore aggiunto per addetto in migliaia), calcolati qui
 * dalle cifre date.
 */
public class CalcoloCtrlTest {

	private static final String PF = "CodiceFiscale=RSSMRA70A01H501U MesiAttPerImp=12 InizioCessazione=0 ";
	private static final String SOC = "CodiceFiscale=01234567890 MesiAttPerImp=12 InizioCessazione=0 ";

	private static Hashtable<String, String> campi(String campi) {
		Hashtable<String, String> ht = new Hashtable<String, String>();
		for (String coppia : campi.trim().split(" +")) {
			String[] cv = coppia.split("=", -1);
			ht.put(cv[0], cv[1]);
		}
		return ht;
	}

	private static Hashtable<String, String> calcola(String campi) {
		return new CalcoloCtrl().calcola(campi(campi));
	}

	/** Calcola e controlla ricavo puntuale, ricavo minimo e non congruita'. */
	private static Hashtable<String, String> calcola(String campi, String kgrist, String kgrimi, String kfcong) {
		Hashtable<String, String> r = calcola(campi);
		assertEquals("KGRIST", kgrist, r.get("KGRIST"));
		assertEquals("KGRIMI", kgrimi, r.get("KGRIMI"));
		assertEquals("KFCONG", kfcong, r.get("KFCONG"));
		return r;
	}

	/** Valore come nel record T: due decimali impliciti. */
	private static String t(double valore) {
		return String.valueOf(Math.round(valore * 100));
	}

	private static void assertIndicatore(Hashtable<String, String> r, String codice, double valore, String coerente) {
		assertEquals(codice + "A", "0", r.get(codice + "A"));
		assertEquals(codice + "D", t(valore), r.get(codice + "D"));
		assertEquals(codice + "B", coerente, r.get(codice + "B"));
	}

	private static final String UM85U = "CodiceStudio=um85u ModelloDichiarazione=2 CodiceCatastale=H501 "
			+ "D00101=60 D00201=20 D00301=10 D00401=5 D00501=5 D00601= D00701=0 D01001=0 E00501=3 "
			+ "B0030101=40 B0060101=1 B0070101=0 F00101=300000 F01201=20000 F01301=25000 F01401=240000 "
			+ "F01501=0 F01601=6000 F01701=2000 F01801=12000 F02501=1000 F02901=15000 ";

	private static final String UM86U = SOC + "CodiceStudio=UM86U ModelloDichiarazione=05 CodiceCatastale=F205 "
			+ "D00101=50 D00201=0 D00801=10 D00802=5 D00901=0 D01001=0 D01101=0 D01201=0 D01501=35 E00101=0 "
			+ "E00102=0 E00201=0 E00202=0 E00301=2000 E00302=0 E00401=0 E00402=0 E00501=0 E00502=0 E00701=0 "
			+ "E00702=0 E00801=0 E00802=0 B0010101=F205 B0040101=30 B0050101=10 B0060101=0 F00101=250000 "
			+ "F01201=8000 F01301=9000 F01401=90000 F01601=20000 F01701=5000 F01801=15000 F01901=40000 "
			+ "F02501=2000 F02901=120000 A00101=624 A01502=100 A01602=100 ";

	private static final String VM15A = SOC + "CodiceStudio=VM15A ModelloDichiarazione=05 CodiceCatastale=L219 "
			+ "B0010101=L219 B0030101=50 B0040101=10 B0060101=0 B0100101=1 B0110101=0 D00101=30 D00201=10 "
			+ "D00301=10 D00401=10 D00501=10 D00601=10 D00701=10 D00801=5 D00901=5 D01001=20 D01301=10 "
			+ "D01201=0 D02501=0 D03001=0 F01701=3000 F01803=0 F02203=0 F02202=0 F00101=400000 "
			+ "F01201=150000 F01301=160000 F01401=280000 F01601=8000 F01801=24000 F01901=30000 F02501=3000 "
			+ "F02901=50000 F02902=10000 A00101=312 A01502=100 ";

	@Test
	public void calcolaUM85U() {
		assertEquals("0", calcola(PF + UM85U, "291612", "255658", "0").get("KIRIST"));
	}

	@Test
	public void calcolaUM86U() {
		calcola(UM86U, "202237", "177363", "0");
	}

	@Test
	public void calcolaVM07U() {
		// due unita' locali (Roma cluster 1, Milano cluster 4); aliquota IVA 10%
		Hashtable<String, String> r = calcola(PF + "CodiceStudio=VM07U ModelloDichiarazione=02 CodiceCatastale=H501 "
				+ "D00101=40 D00201=10 D00301=10 D00401=10 D00501=10 D00601=5 D00701=5 D00801=10 D02001=30 "
				+ "B0010101=H501 B0040101=60 B0010102=F205 B0040102=40 F00101=180000 F01201=60000 F01301=65000 "
				+ "F01401=110000 F01601=4000 F01701=3000 F01801=18000 F02501=1500 F02901=20000 A01202=50 "
				+ "F03301=100000 F03401=10000", "216279", "192518", "1");
		assertEquals("1000", r.get("KIALME"));
		assertEquals(String.valueOf(Math.round((216278.91 - 180000) * 0.1)), r.get("KIRIST"));
		assertEquals("50.0", r.get("KTP101"));
		assertEquals("50.0", r.get("KTP104"));
	}

	@Test
	public void calcolaVM15A() {
		calcola(VM15A, "468676", "414391", "1");
	}

	@Test
	public void calcolaVM27A() {
		Hashtable<String, String> r = calcola(PF + "CodiceStudio=VM27A ModelloDichiarazione=02 CodiceCatastale=F839 "
				+ "B0010101=F839 B0040101=40 B0050101=10 B0060101=365 B0070101=3 B10101=5 D00301=20 D00401=10 "
				+ "D00501=10 D00601=5 D00701=5 E00101=1000 D01901=10 D01201=0 D01301=0 D01401=0 F00101=150000 "
				+ "F01201=2000 F01301=2000 F01401=105000 F01601=3000 F01701=1000 F01801=9000 F02501=800 "
				+ "F02901=8000", "144675", "129350", "0");
		assertEquals("100.0", r.get("KTP107"));
	}

	/**
	 * ULV_STAGIO_SN, seconda variabile dell'analisi discriminante di VM27A, vale 1 quando l'unica
	 * unita' locale con superficie di vendita e' stagionale, anche se un magazzino la precede.
	 */
	@Test
	public void vm27aUnicaUnitaDiVenditaStagionale() throws Exception {
		Hashtable<String, String> posizione = new CalcoloCtrl().preparaPosizione(campi(PF + "CodiceStudio=VM27A "
				+ "ModelloDichiarazione=02 CodiceCatastale=F839 B0010101=F839 B0040101=0 B0050101=50 B0060101=365 "
				+ "B0070101=0 B0010102=F839 B0040102=40 B0050102=0 B0060102=120 B0070102=1 B10101=0 D00301=20 "
				+ "D00401=10 D00501=10 D00601=5 D00701=5 E00101=1000 D01901=10 D01201=0 D01301=0 D01401=0 "
				+ "F00101=150000 F01201=2000 F01301=2000 F01401=105000 F01601=3000 F01701=1000 F01801=9000 "
				+ "F02501=800 F02901=8000"));
		assertEquals(1.0, (Double) new CalcoloVM27A(posizione).getAD().get(1), 0);
	}

	/**
	 * Valori degli indicatori; soglie pesate con le probabilita' dei cluster; indice coerente, non
	 * coerente, non calcolabile.
	 */
	@Test
	public void indicatoriDiCoerenza() {
		Hashtable<String, String> r = calcola(PF + UM85U);
		assertIndicatore(r, "KCDUS", 22500 * 365 / 235000.0, "1");
		assertIndicatore(r, "KCRIC", 300000 / 235000.0, "0");
		assertIndicatore(r, "KCVAD", (300000 - 235000 - 21000) / 1000.0, "0");
		// soglie massime della durata scorte di UM85U per cluster: 25, 15, 20, 30, 40
		double[] massimi = { 25, 15, 20, 30, 40 };
		double soglia = 0, pesi = 0;
		for (int k = 0; k < 5; k++) {
			double p = Double.parseDouble(r.get("KP000" + (k + 1)));
			soglia += p * massimi[k];
			pesi += p;
		}
		assertEquals(t(soglia / pesi), r.get("KCDUSF"));
		assertEquals("0", r.get("KCDUSE"));
		assertEquals("105", r.get("KCRICE"));
		assertEquals("160", r.get("KCRICF"));

		// nessun costo del venduto: durata scorte non calcolabile ma coerente, ricarico non
		// calcolabile e non coerente
		r = calcola(PF + UM85U + "F01201=0 F01301=0 F01401=0");
		assertEquals("1", r.get("KCDUSA"));
		assertEquals("0", r.get("KCDUSB"));
		assertEquals("0", r.get("KCDUSD"));
		assertEquals("1", r.get("KCRICA"));
		assertEquals("1", r.get("KCRICB"));

		// costi oltre i ricavi: valore aggiunto negativo
		r = calcola(PF + UM85U + "F01801=100000");
		assertEquals("1", r.get("KCVADC"));
		assertEquals("1", r.get("KCVADB"));
		assertEquals(t((300000 - 235000 - 109000) / 1000.0), r.get("KCVADD"));
	}

	/**
	 * Differenziali comunali delle unita' locali: un'unita' senza la cella del comune (VM15A) o
	 * con un comune che la tabella dei differenziali non ha (UM86U) conta come quella col comune
	 * in bianco.
	 */
	@Test
	public void differenzialiComunaliUnitaLocali() {
		String vm15a = VM15A + "B0030102=20 B0040102=0 B0060102=0 B0100102=0 B0110102=0";
		assertEquals(calcola(vm15a + " B0010102=", "455024", "402421", "1"), calcola(vm15a));
		String um86u = UM86U + "B0010102=H501 B0040102=20 B0050102=0 B0060102=0 B0010103= B0040103=20 B0050103=0 B0060103=0";
		assertEquals(calcola(um86u, "197976", "174088", "0"), calcola(um86u + " B0010103=A794"));
	}

	/**
	 * Media dei differenziali: un'unita' senza la cella del comune o con un comune fuori tabella
	 * non conta; nessuna unita' da' 0.
	 */
	@Test
	public void mediaDifferenzialiComunali() {
		Calcolo calcolo = new CalcoloUM85U(new CalcoloCtrl().preparaPosizione(campi(PF + UM85U + "B0010102=F205 B0010103=A794")));
		assertEquals(1.12, calcolo.getMediaDifferenzialiComunali(SystemPath.FILE_DIFFERENZIALI_COMUNALE_REDDITO, "B00101", new String[] { "B00101" }, false), 0);
		calcolo = new CalcoloUM85U(new CalcoloCtrl().preparaPosizione(campi(PF + UM85U)));
		assertEquals(0, calcolo.getMediaDifferenzialiComunali(SystemPath.FILE_DIFFERENZIALI_COMUNALE_REDDITO, "B00101", new String[] { "B00101" }, false), 0);
	}
}
