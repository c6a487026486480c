package zallavo.IDTE.studi2011.studi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import it.zallavo.entrate.sco.generale2011.ColloquioUnico;
import it.zallavo.entrate.sco.generale2011.Diagnostici;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.junit.Test;

import zallavo.IDTE.studi2011.telematico.common.GericoTelemConstants;

/**
 * I campioni dell'host di esempio (stubs/esempio: un colloquio per studio, i cui record T
 * dichiarano i valori calcolati) attraverso ModSettore: nessun diagnostico; un valore dichiarato
 * diverso da' il codice del confronto dichiarato/calcolato.
 */
public class EsempiTest {

	private static final String DIR = "stubs/esempio/";

	/** I record del campione come li passa l'host, con i valori dichiarati cambiati (codice, valore). */
	private static Vector<String> records(String studio, String... modifiche) throws Exception {
		Vector<String> records = new Vector<String>();
		for (String riga : Files.readAllLines(Paths.get(DIR + studio + ".txt"))) {
			StringBuilder r = new StringBuilder(String.format("%-1900s", riga));
			for (int m = 0; m < modifiche.length; m += 2)
				for (int i = 101; r.charAt(0) == 'T' && i < 1886; i += 17)
					if (r.substring(i, i + 6).trim().equals(modifiche[m])) r.replace(i + 6, i + 17, String.format("%11s", modifiche[m + 1]));
			records.add(r.toString());
		}
		return records;
	}

	/** Il valore dichiarato nei record T del campione. */
	private static long dichiarato(String studio, String codice) throws Exception {
		for (String r : records(studio))
			for (int i = 101; r.charAt(0) == 'T' && i < 1886; i += 17)
				if (r.substring(i, i + 6).trim().equals(codice)) return Long.parseLong(r.substring(i + 6, i + 17).trim());
		throw new AssertionError(codice);
	}

	/** Tipo record, codice e gravita' dei diagnostici ("T165/14"), ordinati. */
	private static List<String> esegui(String studio, Vector<String> records) throws Exception {
		Properties dichiarazione = new Properties();
		InputStream is = new FileInputStream(DIR + studio + ".properties");
		dichiarazione.load(is);
		is.close();
		Diagnostici.leggiEAzzera();
		new ModSettore().liquidaRecord(new ColloquioUnico(records, dichiarazione));
		List<String> out = new ArrayList<String>();
		for (String d : Diagnostici.leggiEAzzera()) out.add(d.charAt(0) + d.substring(34, 37) + "/" + d.substring(37, 39));
		Collections.sort(out);
		return out;
	}

	private static List<String> esegui(String studio, String... modifiche) throws Exception {
		return esegui(studio, records(studio, modifiche));
	}

	private static List<String> lista(String... s) {
		return Arrays.asList(s);
	}

	@Test
	public void um85uRicavoPuntuale() throws Exception {
		// con i record U (parametri) e X (note)
		assertEquals(lista(), esegui("um85u"));
		long kgrist = dichiarato("um85u", "KGRIST");
		assertEquals(lista("T968/04"), esegui("um85u", "KGRIST", String.valueOf(kgrist + 2)));
		assertEquals(lista("T165/14"), esegui("um85u", "KGRIST", String.valueOf(kgrist + 3)));
	}

	@Test
	public void um86uCongruita() throws Exception {
		assertEquals(lista(), esegui("um86u"));
		assertEquals(lista("T164/14"), esegui("um86u", "KFCONG", "1"));
	}

	@Test
	public void vm07uIndicatoriDiCoerenza() throws Exception {
		assertEquals(lista(), esegui("vm07u"));
		// durata scorte in centesimi, confrontata in unita' con lo 0,5% di tolleranza
		long durata = dichiarato("vm07u", "KCDUSD");
		assertEquals(lista("T970/04"), esegui("vm07u", "KCDUSD", String.valueOf(durata - 100)));
		assertEquals(lista("T170/14"), esegui("vm07u", "KCDUSD", String.valueOf(durata - 200)));
		assertEquals(lista("T168/14"), esegui("vm07u", "KCRICB", "1"));
	}

	@Test
	public void vm15aNormalita() throws Exception {
		assertEquals(lista(), esegui("vm15a"));
		// dichiarati = calcolati: PercGiorNE sotto soglia (B = 1) alza i ricavi del suo maggior ricavo
		assertEquals(1, dichiarato("vm15a", "KNPGIB"));
		long maggiorRicavo = dichiarato("vm15a", "KNPGIL");
		assertTrue(maggiorRicavo > 0);
		assertEquals(dichiarato("vm15a", "KGRIST") + maggiorRicavo, dichiarato("vm15a", "KNRIST"));
		assertEquals(lista("T191/14"), esegui("vm15a", "KNPGID", String.valueOf(dichiarato("vm15a", "KNPGID") + 100)));
	}

	@Test
	public void vm27aSenzaValoriDichiarati() throws Exception {
		assertEquals(lista(), esegui("vm27a"));
		// un record T senza i risultati: ogni valore calcolato diverso da 0 e' un'anomalia
		Vector<String> records = records("vm27a");
		for (int i = records.size() - 1; i >= 0; i--)
			if (records.get(i).startsWith("K", 101)) records.remove(i);
		assertEquals(lista("T165/14", "T166/14", "T168/14", "T170/14", "T170/14", "T170/14", "T171/14", "T171/14", "T172/14", "T172/14",
				"T172/14", "T185/14", "T186/14"), esegui("vm27a", records));
	}

	@Test
	public void laClasseDellHostMostraIRecord() throws Exception {
		Class<?> classe = Class.forName(GericoTelemConstants.CLASSE_ESTRAI_VALORE_TELEM);
		String testo = classe.getMethod("visualizzaValori", Vector.class).invoke(classe.getConstructor().newInstance(), records("um85u")).toString();
		for (String tipo : lista("S", "T", "U", "X")) assertTrue(tipo, testo.contains("(Record di tipo " + tipo + ")"));
		assertFalse(testo.contains("Record non corretto"));
	}
}
