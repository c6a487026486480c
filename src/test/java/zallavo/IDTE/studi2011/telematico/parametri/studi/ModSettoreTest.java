/*
 * Checks ModSettore.verificaParametri on U records built in memory. recordU lays codes and values
 * into a fixed-width 1900-character record, campi makes variants of the valid P fields, and unico
 * builds the UNICO figures that ColloquioUnico reads. verifica runs the check and turns each
 * Anomalia into "code/gravity/field" text, so that a test compares the whole list. Each test
 * starts from the valid record and its matching figures and changes one thing, so any extra
 * anomaly shows up as a list mismatch.
 */
package zallavo.IDTE.studi2011.telematico.parametri.studi;

import static org.junit.Assert.*;

import it.zallavo.entrate.sco.generale2011.ColloquioUnico;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.junit.Test;

import zallavo.IDTE.studi2011.telematico.parametri.anomalie.Anomalia;
import zallavo.IDTE.studi2011.telematico.parametri.modelSession.ChiaveStudio;

public class ModSettoreTest {

	/**
	 * Tax code used by every valid record; the 023 case changes only its last character.
	 */
	private static final String CF = "RSSMRA80A01H501U";

	/** Campi P di un record U che passa ogni controllo con UNICO (PF, semplificata). */
	private static final String[] P_VALIDI = {
		"P00101", "1000", "P00301", "0", "P00501", "1200", "P00701", "0", "P00901", "5000",
		"P02601", "0", "P02801", "0", "P03601", "0", "P03701", "100", "P03801", "0", "P03901", "0",
		"P04001", "0", "P04101", "0", "P04201", "0", "P04301", "0", "P04401", "0", "P04501", "0",
		"P04601", "0", "P04701", "25000", "P04802", "20", "P04902", "20", "P05002", "0", "P05102", "0" };

	/**
	 * Keys are ColloquioUnico getter names without get/is. Reddito_unico equals P04701 here, and
	 * the 961 case moves it off by 6.
	 */
	private static final String[] UNICO_VALIDO = { "Modello_F", "1", "Regime_F", "1",
		"Esistenze_unico", "1005", "Rimanenze_unico", "1200", "Costi_unico", "5000", "Reddito_unico", "25000" };

	/** Record U di 1900 caratteri; le coppie codice/valore partono dall'indice 657. */
	private static String recordU(String cf, String att2007, String att1993, String tipo, String perc, String... campi) {
		// Starting from 1900 spaces leaves every position not set below blank.
		StringBuilder sb = new StringBuilder(String.format("%1900s", ""));
		// replace(start, end, s) grows the record when s is longer than the range, so att2007 must
		// be 6 characters, att1993 5, tipo 1 and perc 3 to keep the length at 1900.
		sb.replace(0, 1, "U").replace(1, 1 + cf.length(), cf).replace(17, 23, att2007).replace(23, 25, "01")
			.replace(26, 28, "01").replace(29, 34, att1993).replace(34, 35, tipo).replace(35, 38, perc).replace(94, 98, "2011");
		for (int i = 0; i < campi.length; i += 2) {
			// Each pair takes a 17-character slot. For example, the third pair (i=4) starts at
			// 657+2*17=691 and holds "P00301" plus "0" right-aligned in 11 characters; campi must
			// have even length.
			int pos = 657 + (i / 2) * 17;
			sb.replace(pos, pos + 17, campi[i] + String.format("%11s", campi[i + 1]));
		}
		return sb.toString();
	}

	/** P_VALIDI con i valori sostituiti (valore null: campo tolto). */
	private static String[] campi(String... modifiche) {
		// The list is copied because the fixed-size list from Arrays.asList would throw on remove.
		List<String> l = new ArrayList<String>(Arrays.asList(P_VALIDI));
		for (int i = 0; i < modifiche.length; i += 2) {
			// Every code passed in must be present in P_VALIDI. Codes start with P, so indexOf
			// never matches a value.
			int j = l.indexOf(modifiche[i]);
			if (modifiche[i + 1] == null) {
				// The value is removed before the code; removing j first would shift the value
				// into j and the second remove would take the next code.
				l.remove(j + 1);
				l.remove(j);
			} else {
				l.set(j + 1, modifiche[i + 1]);
			}
		}
		return l.toArray(new String[0]);
	}

	private static Properties unico(String... modifiche) {
		Properties p = new Properties();
		for (int i = 0; i < UNICO_VALIDO.length; i += 2) p.setProperty(UNICO_VALIDO[i], UNICO_VALIDO[i + 1]);
		// These run after the defaults, so a modified key overrides its default and a new key is
		// added.
		for (int i = 0; i < modifiche.length; i += 2) p.setProperty(modifiche[i], modifiche[i + 1]);
		return p;
	}

	/** Le anomalie di un record come "codice/gravita/campo errato". */
	private static List<String> verifica(String record, Properties unico) {
		Vector<String> records = new Vector<String>(Arrays.asList(record));
		Vector anomalie = new Vector();
		// A key must come back even when the record produces anomalies.
		assertNotNull(new ModSettore().verificaParametri(records, new ColloquioUnico(records, unico), anomalie));
		List<String> out = new ArrayList<String>();
		for (Object o : anomalie) {
			Anomalia a = (Anomalia) o;
			// An empty field name still leaves the trailing slash, as in "908/14/".
			out.add(a.getCodiceErrore() + "/" + a.getGravitaErrore() + "/" + a.getCampoErrato());
		}
		return out;
	}

	private static List<String> lista(String... s) {
		return Arrays.asList(s);
	}

	@Test
	public void recordValidoNessunaAnomaliaEChiaveDelRecord() {
		Vector<String> records = new Vector<String>(Arrays.asList(recordU(CF, "471110", "52112", "2", "060", P_VALIDI)));
		Vector anomalie = new Vector();
		ChiaveStudio chiave = new ModSettore().verificaParametri(records, new ColloquioUnico(records, unico()), anomalie);
		assertEquals(0, anomalie.size());
		// The five key parts are joined with "|" so that one assertion covers them all: anno 0,
		// and empty progressivo and codice studio.
		assertEquals(CF + "|0|471110||", chiave.getCodiceFiscale() + "|" + chiave.getAnno() + "|"
			+ chiave.getCodiceAttivita() + "|" + chiave.getProgressivo() + "|" + chiave.getCodiceStudio());
		// With no records the key is null.
		assertNull(new ModSettore().verificaParametri(new Vector<String>(), new ColloquioUnico(new Vector<String>(), unico()), anomalie));
	}

	@Test
	public void controlliFormaliFermanoIlRecord() {
		// un'anomalia formale (SCARTO, campo errato la descrizione del campo) e nessun altro controllo
		assertEquals(lista("023/16/Codice fiscale"), verifica(recordU("RSSMRA80A01H501X", "471110", "52111", "2", "060", P_VALIDI), unico()));
		// "47111 " has a blank in the 6-character field and gives 022, while the well-formed but
		// unknown 999999 gives 012; the 1993 code follows the same pattern.
		assertEquals(lista("022/16/Codice attivita' ATECO 2007"), verifica(recordU(CF, "47111 ", "52111", "2", "060", P_VALIDI), unico()));
		assertEquals(lista("012/16/Codice attivita' ATECO 2007"), verifica(recordU(CF, "999999", "52111", "2", "060", P_VALIDI), unico()));
		assertEquals(lista("022/16/Codice attivita' ATECOFIN 1993"), verifica(recordU(CF, "471110", "5211 ", "2", "060", P_VALIDI), unico()));
		assertEquals(lista("012/16/Codice attivita' ATECOFIN 1993"), verifica(recordU(CF, "471110", "99999", "2", "060", P_VALIDI), unico()));
		// Tipologia "3" fails the formal check with 024.
		assertEquals(lista("024/16/Tipologia del contribuente"), verifica(recordU(CF, "471110", "52111", "3", "060", P_VALIDI), unico()));
		assertEquals(lista("022/16/Percentuale ricavi attivita' ATECO 2007"), verifica(recordU(CF, "471110", "52111", "2", "ABC", P_VALIDI), unico()));
	}

	@Test
	public void raccordoTipologiaETipoContribuente() {
		// Only the activity codes change between these two cases, and each gives a single anomaly
		// with gravity 14 and no field.
		assertEquals(lista("908/14/"), verifica(recordU(CF, "473000", "52111", "2", "060", P_VALIDI), unico()));
		assertEquals(lista("005/14/"), verifica(recordU(CF, "841110", "75111", "2", "060", P_VALIDI), unico()));
		// tipologia 2 del codice 1993 contro contribuente 1: 811, e nessun altro controllo
		assertEquals(lista("811/4/"), verifica(recordU(CF, "471110", "52111", "1", "060", campi("P04802", "99")), unico()));
		// codici 2007 senza raccordo: 93050 di tipologia 3, il codice 1993 del record non conta
		// e con contribuente 1 la percentuale non e' controllata
		assertEquals(lista(), verifica(recordU(CF, "970000", "     ", "1", "ABC", P_VALIDI), unico()));
	}

	/**
	 * With the record percentage at 060, the values 60 and 70 each give a 180 in field order.
	 * Their total of 130, with the other percentage fields at 0, exceeds 100 and gives the 179
	 * last.
	 */
	@Test
	public void percentualiAttivita() {
		// ogni percentuale positiva non minore di PercAtt2007 da' 180; il totale oltre 100 da' 179
		assertEquals(lista("180/4/P04802", "180/4/P04902", "179/4/"),
			verifica(recordU(CF, "471110", "52111", "2", "060", campi("P04802", "60", "P04902", "70")), unico()));
	}

	@Test
	public void confrontoConUnicoESezioneIV() {
		// The 961 field text joins the line name, the UNICO value, the P code and the record value
		// with "*".
		assertEquals(lista("961/4/RG26 col.2*25006*P04701*25000"),
			verifica(recordU(CF, "471110", "52111", "2", "060", P_VALIDI), unico("Reddito_unico", "25006")));
		// sezione IV lasciata fuori dal record: i campi della tabella dei parametri valgono 0
		String[] sezIVVuota = campi("P03701", null, "P03801", null, "P03901", null, "P04001", null, "P04101", null,
			"P04201", null, "P04301", null, "P04401", null, "P04501", null, "P04601", null, "P04701", null);
		// 963 lists the short names of the eleven removed fields, each followed by a comma,
		// including the last one.
		assertEquals(lista("963/4/P37,P38,P39,P40,P41,P42,P43,P44,P45,P46,P47,"),
			verifica(recordU(CF, "471110", "52111", "2", "060", sezIVVuota), unico("Reddito_unico", "0")));
		// The same record with Modello_F 2 instead of 1 gives 964 on P47 only.
		assertEquals(lista("964/4/P47"),
			verifica(recordU(CF, "471110", "52111", "2", "060", sezIVVuota), unico("Reddito_unico", "0", "Modello_F", "2")));
	}
}
