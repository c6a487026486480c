package zallavo.IDTE.studi2011.telematico.parametri.studi;

import zallavo.IDTE.studi2011.gerico.utility.CreaChiave;
import zallavo.IDTE.studi2011.libreria.gerico.TipologieRecord;
import zallavo.IDTE.studi2011.telematico.common.GericoTelemConstants;
import zallavo.IDTE.studi2011.telematico.parametri.modelEntity.IConst_risorse;
import zallavo.IDTE.studi2011.telematico.parametri.modelEntity.LeggiRisorse;

import java.util.Map;
import java.util.Vector;

/**
 * Text of a U record (parametri), for studi.EstraiValori: the header fields with the labels of
 * the parametri testa, then the P fields as "code = <value>".
 */
public class EstraiValori {

	private final int INIZIO_POS = 1;
	private final int INIZIO_NON_POS = 657;
	private final int FINE_NON_POS = 1864;
	private final int LUNGHEZZA_CODICE = 6;
	private final int LUNGHEZZA_VALORE = 11;

	public EstraiValori() {
	}

	/**
	 * Adds the record's titles to vecTesta and its fields to valori, which the caller prints, and
	 * sets "oldTipoRecord" to U in parametriUtili. The returned buffer is empty. A record that
	 * can't be read throws an Exception whose message ends in "Record non corretto"; a missing
	 * testa throws IOException.
	 */
	public StringBuffer visualizzaValori(String riga, Map parametriUtili, Vector vecTesta, Vector valori)
			throws Exception {
		Vector specifiche = new Vector();
		new LeggiRisorse().leggiTesta(specifiche, IConst_risorse.FILE_PARAMETRI_TESTA);
		parametriUtili.put(GericoTelemConstants.KEY_OLD_TIPO_RECORD, TipologieRecord.TIPO_RECORD_U.getTipoRecord());
		vecTesta.addElement("Dati relativi ai Parametri (Record di tipo U)\r\n");

		String codAtt = "";
		String progressivo = "";
		Vector campi = new Vector();
		try {
			codAtt = CreaChiave.getCodAtt(riga);
			progressivo = CreaChiave.getProg(riga);
			int posizione = INIZIO_POS;
			for (int i = 0; i < specifiche.size(); i++) {
				String[] appo = (String[]) specifiche.elementAt(i);
				int lunghezza = Integer.parseInt(appo[1]);
				// A "#" entry skips its width.
				if (appo[0].compareTo("#") != 0) {
					String valore = riga.substring(posizione, posizione + lunghezza);
					campi.addElement(appo[0] + " = <" + valore + ">\r\n");
				}
				posizione += lunghezza;
			}
			// 6-char code plus 11-char value from 657; a blank code or the end of the record stops.
			for (int i = INIZIO_NON_POS; i <= FINE_NON_POS
					&& i + LUNGHEZZA_CODICE + LUNGHEZZA_VALORE <= riga.length(); i += LUNGHEZZA_CODICE + LUNGHEZZA_VALORE) {
				String codice = riga.substring(i, i + LUNGHEZZA_CODICE);
				if (codice.trim().length() == 0)
					break;
				campi.addElement(codice + " = <"
						+ riga.substring(i + LUNGHEZZA_CODICE, i + LUNGHEZZA_CODICE + LUNGHEZZA_VALORE) + ">\r\n");
			}
		} catch (Exception e) {
			throw new Exception("\r\nErrore nella lettura del record dei parametri : Record non corretto\r\n" + riga);
		}
		vecTesta.addElement("Codice Attivita' = " + codAtt + "    Progressivo unita' =  " + progressivo + " \r\n");
		vecTesta.addElement("********************************************************************************\r\n");
		valori.addAll(campi);
		return new StringBuffer();
	}
}
