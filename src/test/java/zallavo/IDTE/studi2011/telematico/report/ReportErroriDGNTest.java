/*
 * Checks how ManagerAnomalie collects anomalies and how ReportErroriDGN formats them. Anomalies
 * come either from a RangeNumericModel whose setValue failed or from explicit record type,
 * gravity, code and parameters. ManagerReport then turns them into fixed-width diagnostic strings
 * and records the highest level in an AreaColloquioStudi, with error confirmation off and then on.
 */
package zallavo.IDTE.studi2011.telematico.report;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

import zallavo.IDTE.studi2011.anomalie.Anomalia;
import zallavo.IDTE.studi2011.anomalie.ManagerAnomalie;
import zallavo.IDTE.studi2011.anomalie.report.ManagerReport;
import zallavo.IDTE.studi2011.beansModel.ControlloFormaleException;
import zallavo.IDTE.studi2011.beansModel.RangeNumericModel;
import zallavo.IDTE.studi2011.libreria.gerico.TipologieControlli;
import zallavo.IDTE.studi2011.libreria.gerico.TipologieGravita;
import zallavo.IDTE.studi2011.libreria.gerico.TipologieRecord;
import zallavo.IDTE.studi2011.modelSession.ChiaveStudio;
import zallavo.IDTE.studi2011.studi.AreaColloquioStudi;

public class ReportErroriDGNTest {

	/**
	 * Each of these key fields appears unchanged at the start of the expected T strings.
	 */
	private static final ChiaveStudio K = new ChiaveStudio("RSSMRA85T10A562S", 2011, "473000", "01", "UM85U");

	@Test
	public void formaleDalModelloECodiceFuoriTabella() {
		ManagerAnomalie ma = new ManagerAnomalie();
		// The range is 2011 to 2011, so "2010" must throw ControlloFormaleException; the catch is
		// the expected path.
		RangeNumericModel anno = new RangeNumericModel("Anno", "Anno modello", 4, 2011, 2011, TipologieRecord.TIPO_RECORD_S);
		try {
			anno.setValue("2010");
			fail();
		} catch (ControlloFormaleException e) {
			ma.creaAnomalia(K, anno);
		}
		// Code 999 is accepted even though it is outside the code table.
		ma.creaAnomalia(K, TipologieRecord.TIPO_RECORD_T, TipologieGravita.ANOMALIA, "999", null, "");
		assertEquals("024", ma.getListaAnomalieDiTipo(TipologieControlli.CONTROLLO_FORMALE).get(0).getCodice());
		// un codice fuori tabella resta nella lista completa ma in nessuna delle quattro
		assertEquals(2, ma.getListaAnomalieDiQualsiasiTipo().size());
		int inLista = 0;
		// The sum over every control type finds only the 024, while the full list also holds the
		// 999.
		for (TipologieControlli t : TipologieControlli.values()) inLista += ma.getListaAnomalieDiTipo(t).size();
		assertEquals(1, inLista);
		assertFalse(new ManagerAnomalie().presenzaAnomalieDiQualsiasiTipo());
	}

	@Test
	public void recordDgnELivelloConESenzaConfermaErrori() {
		ManagerAnomalie ma = new ManagerAnomalie();
		// Parameters follow the code and the two-digit level; this anomaly's level is 04, and 800
		// with SCARTO_CONFERMABILE gets 14.
		ma.creaAnomalia(K, TipologieRecord.TIPO_RECORD_T, TipologieGravita.ANOMALIA, "968", Arrays.asList("1.000&1.002"), "");
		ma.creaAnomalia(K, TipologieRecord.TIPO_RECORD_T, TipologieGravita.SCARTO_CONFERMABILE, "800", null, "F");
		// An empty key prints as blanks with 0000 for the year, level 00 comes from ASSENTE, and
		// the parameters are joined with "*".
		ma.creaAnomalia(new ChiaveStudio("", 0, "", "", ""), TipologieRecord.TIPO_RECORD_BOH, TipologieGravita.ASSENTE, "816",
				new Vector<String>(Arrays.asList("A&B", "C")), "");
		List<Anomalia> tutte = ma.getListaAnomalieDiQualsiasiTipo();

		AreaColloquioStudi area = new AreaColloquioStudi(new Vector<String>());
		List<String> dgn = new ManagerReport().getListaMessaggiErrori(tutte, new ReportErroriDGN(area, false));
		assertEquals(Arrays.asList(
				"TRSSMRA85T10A562S2011473000" + "01UM85U96804" + "1.000&1.002",
				"TRSSMRA85T10A562S2011473000" + "01UM85U80014" + "F",
				"                 0000      " + "       81600" + "A&B*C"), dgn);
		// 14 is the highest level among the three strings.
		assertEquals(14, area.getMaxLivelloErrore());

		// A fresh area means the level read below comes only from the second run.
		area = new AreaColloquioStudi(new Vector<String>());
		dgn = new ManagerReport().getListaMessaggiErrori(tutte, new ReportErroriDGN(area, true));
		// Characters 34 to 38 hold code plus level: tax code, year, activity and the 7 characters
		// "01UM85U" fill the first 34 after the T. With confirmation on, the 800 drops from level
		// 14 to 08.
		assertEquals("80008", dgn.get(1).substring(34, 39));
		assertEquals(8, area.getMaxLivelloErrore());
	}
}
