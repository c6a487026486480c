/*
 * Checks how CreaChiave builds a ChiaveStudio from a 1900-character fixed-width record, and how it
 * reads single header fields. An S record and a T record with the same tax code, activity code and
 * progressive must give equal keys with equal hashes. An unknown activity code gives a key with an
 * empty study code.
 */
package zallavo.IDTE.studi2011.gerico.utility;

import static org.junit.Assert.*;

import java.util.Hashtable;

import org.junit.Test;

import zallavo.IDTE.studi2011.libreria.gerico.TipologieRecord;
import zallavo.IDTE.studi2011.modelSession.ChiaveStudio;

public class CreaChiaveTest {

	/** Record di 1900 caratteri con la testata del tracciato; da 101 il resto e' diverso per tipo. */
	static String record(char tipo, String cf, String codAtt, String prog, String modello, String coda) {
		// Layout: type at offset 0, tax code at 1-16, activity code at 17-22, progressive at
		// 23-24, a blank at 25, model at 26-27. The record is padded to 94, and "2011" plus three
		// blanks fills 94-100, so coda starts at offset 101.
		StringBuilder sb = new StringBuilder(String.format("%c%-16s%-6s%-2s %-2s", tipo, cf, codAtt, prog, modello));
		while (sb.length() < 94) sb.append(' ');
		sb.append("2011   ").append(coda);
		while (sb.length() < 1900) sb.append(' ');
		return sb.toString();
	}

	@Test
	public void recordSeTDellaStessaPosizioneDannoLaStessaChiave() {
		CreaChiave cc = new CreaChiave();
		String s = record('S', "RSSMRA85T10A562S", "473000", "01", "02", "1");
		String t = record('T', "RSSMRA85T10A562S", "473000", "01", "02", "F00101000000012345");
		ChiaveStudio ks = cc.getChiaveDoc(s);
		ChiaveStudio kt = cc.getChiaveDoc(t);
		assertEquals("UM85U", ks.getCodiceStudio());
		assertEquals(2011, ks.getAnno());
		assertEquals(1, ks.getTipoReddito());
		assertEquals(ks, kt);
		assertEquals(ks.hashCode(), kt.hashCode());
		// Every call builds a new key object, even for the same record.
		assertNotSame(ks, cc.getChiaveDoc(s));
		Hashtable<ChiaveStudio, String> h = new Hashtable<ChiaveStudio, String>();
		h.put(ks, "S");
		// Hashtable lookup needs both the hash and equals, so finding the entry after changing the
		// income type shows that neither one uses it.
		kt.setTipoReddito(2);
		assertEquals("S", h.get(kt));
		// A different progressive or activity code is enough to break equality.
		assertFalse(ks.equals(cc.getChiaveDoc(record('T', "RSSMRA85T10A562S", "473000", "02", "02", ""))));
		assertFalse(ks.equals(cc.getChiaveDoc(record('T', "RSSMRA85T10A562S", "464610", "01", "02", ""))));
		// codice attivita' sconosciuto: chiave senza codice studio
		assertEquals("", cc.getChiaveDoc(record('S', "RSSMRA85T10A562S", "999999", "01", "02", "")).getCodiceStudio());
	}

	/** Posizioni fuori dalla chiave: tipo record, flag di non conformita' e campi 29-37 del record U. */
	@Test
	public void campiDiTestata() {
		String u = record('U', "12345678903", "464610", "01", "02", "");
		// Offsets 28-37 are overwritten: the flag at 28, then 29-33, 34 and 35-37 for the three
		// U-record fields read below.
		u = u.substring(0, 28) + "1464502024" + u.substring(38);
		assertEquals(TipologieRecord.TIPO_RECORD_U, CreaChiave.getTipoRecord(u));
		// A one-character string is enough for the type; an unknown letter gives TIPO_RECORD_BOH.
		assertEquals(TipologieRecord.TIPO_RECORD_BOH, CreaChiave.getTipoRecord("Z"));
		assertEquals("true 46450 2 024", CreaChiave.getFlagNonConformita(u) + " " + CreaChiave.getCodAtt93Parametri(u) + " "
				+ CreaChiave.getTipologiaContribuenteParametri(u) + " " + CreaChiave.getPercAtt2007Parametri(u));
	}
}
