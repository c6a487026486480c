/*
 * Tests static helpers of the library: fixed-width numeric formatting, thousands separators,
 * lookups on studies and declaration models, indicator codes, classification of control codes, and
 * loading of territorial tables from a test resource.
 */
package zallavo.IDTE.studi2011.libreria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;

import org.junit.Test;

import zallavo.IDTE.studi2011.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2011.libreria.gerico.CodiciRegionali;
import zallavo.IDTE.studi2011.libreria.gerico.GericoConstants;
import zallavo.IDTE.studi2011.libreria.gerico.TipologieControlli;
import zallavo.IDTE.studi2011.libreria.gerico.UtilityGerico;
import zallavo.IDTE.studi2011.libreria.risorse.CaricaRisorseControlli;
import zallavo.IDTE.studi2011.motore.modelEntity.CalcoloSet;

public class LibreriaTest {

	@Test
	public void formatiComeDaSpecifica() {
		// The arguments are width, value and decimals. The value is scaled by 10^decimals, rounded
		// and zero-padded: 12.345 becomes 1234.5, then 1235, then "00000001235". The minus sign
		// counts inside the width ("-0150" has 5 characters). A result longer than the width is
		// returned whole, as 123456 for width 4 shows.
		assertEquals("00000001235", MetodiUtili.trasformaComeDaSpecifica(11, 12.345, 2));
		assertEquals("2000", MetodiUtili.trasformaComeDaSpecifica(4, 20.0, 2));
		assertEquals("-0150", MetodiUtili.trasformaComeDaSpecifica(5, -1.5, 2));
		assertEquals("123456", MetodiUtili.trasformaComeDaSpecifica(4, 1234.56, 2));
		// Digits are grouped in threes from the right, and the sign is not counted: "-123" is
		// unchanged, while "-1000" gets one dot.
		assertEquals("1.234.567", MetodiUtili.aggiungiPunti("1234567"));
		assertEquals("-123", MetodiUtili.aggiungiPunti("-123"));
		assertEquals("-1.000", MetodiUtili.aggiungiPunti("-1000"));
		// Both commas and dots are removed, and leading zeros are kept.
		assertEquals("012345", MetodiUtili.togliVirgoleOPunti("0,12.345"));
		// A missing file gives null, not an exception.
		assertNull(MetodiUtili.leggiFile("prova/manca.txt"));
	}

	@Test
	public void studiEModelli() {
		// Declaration model 4 maps to income type 2 and model 7 to 1; model 11 falls to 0.
		assertEquals(2, UtilityGerico.modelloDichiarazioneToTipologiaReddito(4));
		assertEquals(1, UtilityGerico.modelloDichiarazioneToTipologiaReddito(7));
		assertEquals(0, UtilityGerico.modelloDichiarazioneToTipologiaReddito(11));
		// The check depends on the year: UM85U is true for 2009 but not for 2010, VM27A is true
		// for 2010, and an unknown study is false.
		assertTrue(UtilityGerico.isStudioEvolutoAnno("UM85U", 2009));
		assertFalse(UtilityGerico.isStudioEvolutoAnno("UM85U", 2010));
		assertTrue(UtilityGerico.isStudioEvolutoAnno("VM27A", 2010));
		assertFalse(UtilityGerico.isStudioEvolutoAnno("XX00X", 2009));
		assertFalse(UtilityGerico.isLavoroAutonomo("VM07U") || UtilityGerico.hasDoppioQuadroContabile("VM07U"));
		assertFalse(CodiciRegionali.isCodiceStudioRegionale("VM15A"));
		// A study that is not regional gives no region value, even with an empty table.
		assertNull(CodiciRegionali.getValoreCodiceRegione("VM15A", new Hashtable()));
		// The leading blank and the dots are stripped from the activity code; null gives an empty
		// string rather than an exception.
		assertEquals("473000", UtilityGerico.getCodiceAttivitaDaSpecifica(" 47.30.00"));
		assertEquals("", UtilityGerico.getCodiceAttivitaDaSpecifica(null));
		assertTrue(UtilityGerico.toBoolean("1") && !UtilityGerico.toBoolean("0") && !UtilityGerico.toBoolean(null));
		assertTrue(UtilityGerico.ricercaCodStudio("VD07B", GericoConstants.CODICI_STUDIO_DUSCORTE_COERENZA_CONDIZIONE_RF));
		assertFalse(UtilityGerico.ricercaCodStudio("UM85U", GericoConstants.CODICI_STUDIO_DUSCORTE_COERENZA_CONDIZIONE_RF));
	}

	@Test
	public void codiciIndicatoriEControlli() {
		assertEquals("KCRIC", UtilityGerico.getCodiceIndicatoreCoerenza("Ricarico"));
		// Names without a coherence indicator give null.
		assertNull(UtilityGerico.getCodiceIndicatoreCoerenza("ResaOra"));
		assertEquals("KNPGI", UtilityGerico.getCodiceIndicatoreNormalita("PercGiorNE", true));
		assertTrue(GericoConstants.s_mappaIndiciNormalita.containsValue("DSC"));

		// Each control code maps to one of four types; an unknown code such as 999 gives null.
		assertEquals(TipologieControlli.CONTROLLO_FORMALE, CaricaRisorseControlli.getTipoControllo("012"));
		assertEquals(TipologieControlli.CONTROLLO_BLOCCANTE, CaricaRisorseControlli.getTipoControllo("803"));
		assertEquals(TipologieControlli.CONTROLLO_NON_BLOCCANTE, CaricaRisorseControlli.getTipoControllo("405"));
		assertEquals(TipologieControlli.CONTROLLO_CONFRONTO_DICHIARAZIONE, CaricaRisorseControlli.getTipoControllo("970"));
		assertNull(CaricaRisorseControlli.getTipoControllo("999"));
	}

	@Test
	public void tabelleTerritoriali() {
		Hashtable province = new Hashtable();
		// Both loaders read the same resource. Provinces are keyed by cadastral code alone, while
		// the comune clusters are keyed by file name plus cadastral code and hold Integer values.
		CalcoloSet.caricaHtProvincia("provacomtr.txt", province);
		assertEquals("RM", province.get("H501"));
		Hashtable cluster = new Hashtable();
		CalcoloSet.caricaHtTerritorialitaComunale("provacomtr.txt", cluster);
		assertEquals(Integer.valueOf(3), cluster.get("provacomtr.txtH501"));
		assertEquals(Integer.valueOf(1), cluster.get("provacomtr.txtF205"));
	}
}
