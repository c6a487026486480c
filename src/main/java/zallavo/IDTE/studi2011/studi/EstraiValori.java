/*
 * Turns a list of fixed-width declaration records into a readable text dump, one block per record,
 * with each field shown as "name = <value>". visualizzaValori picks a branch by each record's
 * leading type: S records are cut by a field layout loaded into specifichePos, T records by that
 * layout plus 17-character code/value pairs, X records by the layout plus 60-character note
 * chunks, and U records are handed to the EstraiValori of the parametri package. Header lines
 * gather in vecTesta and field lines in valori, and riempiOutput moves both into output after each
 * record. The loaded layout is kept while the record type, and for S the study code, stays the
 * same, tracked in oldTipoRecord and codiceStudio_old.
 */
package zallavo.IDTE.studi2011.studi;

import zallavo.IDTE.studi2011.gerico.utility.CreaChiave;
import zallavo.IDTE.studi2011.libreria.gerico.TipologieRecord;
import zallavo.IDTE.studi2011.libreria.gerico.UtilityGerico;
import zallavo.IDTE.studi2011.libreria.io.SystemPath;
import zallavo.IDTE.studi2011.telematico.common.GericoTelemConstants;
import zallavo.IDTE.studi2011.telematico.modelEntity.LeggiRisorse;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

public class EstraiValori {

	/**
	 * Type of the record whose layout is now in specifichePos; starting empty forces a load for
	 * the first record.
	 */
	private String oldTipoRecord = "";
	/**
	 * posizionale reads from index 1, so the leading record-type character is never dumped as a
	 * field.
	 */
	private final int INIZIO_POS = 1;
	private final int INIZIO_POS_PAR = 1;
	private final int INIZIO_NON_POS_ST = 101;
	private final int INIZIO_NON_POS_PAR = 657;
	/**
	 * Holds String[]{label, length} entries in record order; a label of "#" marks a span to skip.
	 */
	private Vector specifichePos = null;
	private StringBuffer output = null;
	private final int LUNGHEZZA_CODICE = 6;
	private final int LUNGHEZZA_VALORE = 11;
	/**
	 * Number of trailing record characters excluded from the code/value scan in nonPosizionale.
	 */
	private final int LUNGHEZZA_CODA_ST = 13;
	private Vector vecTesta = null;
	private Vector valori = null;
	private String codiceStudio_old = "";

	public EstraiValori() {
		specifichePos = new Vector();
		valori = new Vector();
		vecTesta = new Vector();

	}

	



	/**
	 * Splits characters 100 to 1890 into 60-character chunks, each added as a V00101 line, and
	 * stops once everything from the current start to 1891 is blank. A full note gives 29 chunks
	 * of 60 and a last one of 51 (1840 to 1891), since fineRiga is capped at fine. A wholly blank
	 * area adds one empty V00101 line. A record shorter than 1891 characters makes substring
	 * throw.
	 */
	private void caricaNoteAggiuntive(String riga) {
		String valore = "";
		int inizio = 100;
		int fine = 1891;
		int fineRiga = 0;
		if (riga.substring(inizio, fine).trim().length() != 0) {
			while (true) {
				if (riga.substring(inizio, fine).trim().length() == 0)
					break;
				fineRiga = Math.min(inizio + 60, fine);
				valore = riga.substring(inizio, fineRiga);
				valori.addElement("V00101 = <" + valore + ">\r\n");
				inizio += 60;
				if (fineRiga == fine)
					break;
			}
		} else
			valori.addElement("V00101 = <" + valore + ">\r\n");

	}



	/**
	 * This and the following wrappers replace any failure with the same "Record non corretto"
	 * message, which visualizzaValori prints in the record's block.
	 */
	private String getCodAtt(String riga) throws Exception {
		String codAtt = "";
		try {
			codAtt = CreaChiave.getCodAtt(riga);

		} catch (Exception e) {
			throw new Exception("\r\nRecord non corretto");
		}
		return codAtt;
	}

	private String getCodiceStudio(String codiceAttivita) throws Exception,
			IOException {
		String codiceStudio = "";
		try {
			codiceStudio = getCodiceStudioDaCodiceAttivita(codiceAttivita);
		} catch (Exception e) {
			throw new Exception("\r\nRecord non corretto");
		}
		return codiceStudio;
	}

	private String getCodiceStudio(String codiceAttivita,
			String modelloDichiarazione) throws Exception, IOException {
		String codiceStudio = "";
		try {
			codiceStudio = getCodiceStudioDaCodiceAttivita(codiceAttivita,
					modelloDichiarazione);
		} catch (Exception e) {
			throw new Exception("\r\nRecord non corretto");
		}
		return codiceStudio;
	}

	/**
	 * Only a numeric model from 1 to 10 is accepted; anything else, including non-digits, becomes
	 * the generic record error.
	 */
	private String getModelloDichiarazione(String riga) throws Exception {
		String modelloDichiarazione = "";
		int modelloDichVal;
		try {
			
			modelloDichiarazione = CreaChiave.getModelloDichiarazione(riga);
			modelloDichVal = Integer.parseInt(modelloDichiarazione);
			if (modelloDichVal < 1 || modelloDichVal > 10)
				throw new Exception();
		} catch (Exception e) {
			throw new Exception("\r\nRecord non corretto");
		}
		return modelloDichiarazione;
	}

	private String getCodFiscale(String riga) throws Exception {
		String codFisc = "";
		try {
			codFisc = CreaChiave.getCodFisc(riga);
		} catch (Exception e) {
			throw new Exception("\r\nRecord non corretto");
		}
		return codFisc;
	}

	private String getTipologiaContribuenteParametri(String riga)
			throws Exception {
		String tipologiaContrib = "";
		try {
			tipologiaContrib = CreaChiave.getTipologiaContribuenteParametri(riga);
		} catch (Exception e) {
			throw new Exception("\r\nRecord non corretto");
		}
		return tipologiaContrib;

	}

	/**
	 * The label is 36 characters long, so substring(36) keeps " = <value>\r\n", giving
	 * "Progressivo unita' = <value>\r\n". When no such field was read, only a line break is
	 * returned, which still ends the header line.
	 */
	private String getProgressivo() {
		String codice = "";
		String valore = "";
		String str = "";
		for (int i = 0; i < valori.size(); i++) {
			codice = (String) valori.elementAt(i);

			if (codice.startsWith("Numero progressivo unita' produttiva")) {
				valore = codice.substring(36);
				str = "Progressivo unita'".concat(valore);

				return str;
			}
		}
		return "\r\n";
	}

	/**
	 * Reads 6-character codes, each followed by an 11-character value, every 17 characters from
	 * start, e.g. pairs at 101, 118, 135 for T records. The scan stops at a blank code, a code
	 * starting with SCM2A, a start past 1881, or a start within 13 characters of the end. Any
	 * failure clears all field lines gathered for the record before rethrowing with the record
	 * text.
	 */
	private void nonPosizionale(int start, String riga) throws Exception {
		try {
			int l_riga_max = 1881;
			int incremento = 17;
			int i;
			String codice = "";
			String valore = "";
			int lunghezzaCoda = LUNGHEZZA_CODA_ST;
			for (i = start; (i < (riga.length() - lunghezzaCoda))
					&& (i <= l_riga_max); i += incremento) {
				codice = riga.substring(i, i + LUNGHEZZA_CODICE);
				valore = riga.substring(i + LUNGHEZZA_CODICE, i
						+ LUNGHEZZA_CODICE + LUNGHEZZA_VALORE);
				if (codice.compareTo("      ") == 0)
					return;
				else if (codice.startsWith("SCM2A"))
					return;
				else {
					valori.addElement(codice + " = <" + valore + ">\r\n");

				}
			}
		} catch (Exception e) {
			valori.removeAllElements();
			throw new Exception(
					"\r\nErrore nella lettura della parte non posizionale del record : Record non corretto\r\n"
							+ riga);
		}

	}

	/**
	 * Walks specifichePos in order with a running cursor: each entry consumes its length, and "#"
	 * entries advance without output. For example, from 1 with {"#","15"} then {"Codice
	 * fiscale","16"}, the code reads characters 16 to 31. On error the field lines are cleared and
	 * the failing label is named.
	 */
	private void posizionale(int start, String riga) throws Exception {
		int posizione = start;
		int i;
		int lunghezzaCampo = 0;
		String[] appo = null;
		String valore = "";
		try {
			int lunghezzaSpecifiche = specifichePos.size();
			for (i = 0; i < lunghezzaSpecifiche; i++) {
				appo = (String[]) specifichePos.elementAt(i);
				// The label is rewritten inside the stored array, so the shorter text stays for
				// every later record that reuses this layout.
				if (appo[0].startsWith("Codice fiscale del responsabile del CAF o del professionista(asseverazione)")){
					appo[0] = "Codice fiscale del responsabile del CAF";
				}
				lunghezzaCampo = Integer.parseInt(appo[1]);
				if (appo[0].compareTo("#") == 0) {
					posizione += lunghezzaCampo;
				} else {
					valore = riga.substring(posizione,posizione + lunghezzaCampo);
					posizione += lunghezzaCampo;
					valori.addElement(appo[0] + " = <" + valore + ">\r\n");
				}
			}

		} catch (Exception e) {
			valori.removeAllElements();
			throw new Exception(
					"\r\nErrore nella lettura della parte posizionale del record : Record non corretto\r\n"
							+ riga + "\r\nCampo " + appo[0]);
		}

	}

	/**
	 * Headers are written before fields, then both lists are emptied so the next record starts
	 * with none.
	 */
	private void riempiOutput() {

		for (int i = 0; i < vecTesta.size(); i++) {
			output.append((String) vecTesta.elementAt(i));
		}

		for (int i = 0; i < valori.size(); i++) {
			output.append((String) valori.elementAt(i));
		}
		vecTesta.removeAllElements();
		valori.removeAllElements();

	}

	/**
	 * Builds a fresh buffer on each call. An IOException aborts the whole run, while any other
	 * exception adds the fiscal code and message to the record's block and moves on to the next
	 * record. A record of another type gets only the separator lines.
	 */
	public StringBuffer visualizzaValori(Vector vecRecord) throws IOException {
		SystemPath systemPath = new SystemPath();
		output = null;
		output = new StringBuffer();
		String riga = "";
		String codAtt = "";
		String codiceStudio = "";
		String codiceStudioS = "";
		String codAttS = "";
		String codFisc = "";
		for (int i = 0; i < vecRecord.size(); i++) {
			try {
				codAtt = "";
				codFisc = "";
				riga = (String) vecRecord.elementAt(i);
				vecTesta
						.addElement("\r\n********************************************************************************\r\n");
				codFisc = getCodFiscale(riga);
				LeggiRisorse leggiRisorse = new LeggiRisorse();
				// The layout is reloaded when the study code changes or the previous record was
				// not S: the common head file first, then the study's own table, whose path
				// repeats the lower-cased study code as folder and file name.
				if (riga.startsWith(TipologieRecord.TIPO_RECORD_S.getTipoRecord())) {
					vecTesta
							.addElement("Dati relativi agli Studi di Settore (Record di tipo S)\r\n");
					codAtt = getCodAtt(riga);
					String modelloDich = getModelloDichiarazione(riga);
					// The declaration model feeds the income type used to pick the study for the
					// special activity codes.
					codiceStudio = getCodiceStudio(codAtt, modelloDich);
					if (!codiceStudio.equals(codiceStudio_old)
							|| !oldTipoRecord
									.equals(TipologieRecord.TIPO_RECORD_S
											.getTipoRecord())) {

						specifichePos.removeAllElements();
						
						leggiRisorse.leggiTesta(specifichePos,
								systemPath.FILE_TESTA,
								"zallavo/IDTE/studi2011/risorse/dati/beans.txt");
						
						String fileTabella = systemPath.GERICO_DATI
								+ codiceStudio.toLowerCase() + systemPath.FILE_SEPARATOR_JAR
								+ codiceStudio.toLowerCase() + systemPath.FILE_EXT;
						leggiRisorse.leggiTabella(specifichePos,
								fileTabella,
								"zallavo/IDTE/studi2011/risorse/dati/beans.txt");
						

					}
					codiceStudio_old = codiceStudio;
					oldTipoRecord = TipologieRecord.TIPO_RECORD_S.getTipoRecord();
					posizionale(INIZIO_POS, riga);

					// Kept so a following T record with the same activity code shows the study
					// code resolved here.
					codiceStudioS = codiceStudio;
					codAttS = codAtt;

					
					// Built after posizionale so getProgressivo can find the progressive number
					// among the fields just read; its angle brackets become spaces.
					vecTesta
							.addElement("Codice Attivita' = "
									+ codAtt
									+ "    Codice Studio = "
									+ codiceStudio
											+ "    "
											+ getProgressivo()
													.replace(
															'<',
															' ')
													.replace(
															'>',
															' '));
					vecTesta
							.addElement("********************************************************************************\r\n");
				} else if (riga.startsWith(TipologieRecord.TIPO_RECORD_T.getTipoRecord())) {
					vecTesta
							.addElement("Dati relativi agli Studi di Settore (Record di tipo T)\r\n");
					codAtt = getCodAtt(riga);
					// The lookup runs even when the S code will replace its result, so an unknown
					// activity still fails this record.
					codiceStudio = getCodiceStudio(codAtt);
					if (codAtt.equals(codAttS))
						codiceStudio = codiceStudioS;
					// T records use only the head layout, reloaded only when the previous record
					// was of another type.
					if (!oldTipoRecord
							.equals(TipologieRecord.TIPO_RECORD_T.getTipoRecord())) {
						specifichePos.removeAllElements();
						leggiRisorse.leggiTesta(specifichePos,
								systemPath.FILE_TESTA,
								"zallavo/IDTE/studi2011/risorse/dati/beans.txt");
						
					}
					// Cleared so the next S record always reloads its study table over the
					// head-only layout.
					codiceStudio_old = "";
					oldTipoRecord = TipologieRecord.TIPO_RECORD_T.getTipoRecord();

					posizionale(INIZIO_POS, riga);
					nonPosizionale(INIZIO_NON_POS_ST, riga);
					vecTesta
							.addElement("Codice Attivita' = "
									+ codAtt
									+ "    Codice Studio = "
									+ codiceStudio
											+ "    "
								+ getProgressivo()
									.replace(
															'<',
															' ')
													.replace(
															'>',
															' '));
					vecTesta
							.addElement("********************************************************************************\r\n");
				} else if (riga.startsWith(TipologieRecord.TIPO_RECORD_U.getTipoRecord())) {
					zallavo.IDTE.studi2011.telematico.parametri.studi.EstraiValori estraiValori = 
						new zallavo.IDTE.studi2011.telematico.parametri.studi.EstraiValori();
					Map parametriUtili = new Hashtable();
					// The previous type goes out through the map and is read back, so the
					// layout-reuse checks stay in step with what the delegate did.
					parametriUtili.put(GericoTelemConstants.KEY_OLD_TIPO_RECORD,oldTipoRecord);
					output.append(estraiValori.visualizzaValori(riga, parametriUtili, vecTesta, valori));
					oldTipoRecord = (String)parametriUtili.get(GericoTelemConstants.KEY_OLD_TIPO_RECORD);
				} else if (riga.startsWith(TipologieRecord.TIPO_RECORD_X.getTipoRecord())) {
					vecTesta
							.addElement("Dati relativi alle Note Aggiuntive (Record di tipo X)\r\n");
					if (!oldTipoRecord
							.equals(TipologieRecord.TIPO_RECORD_X.getTipoRecord())) {
						specifichePos.removeAllElements();
						leggiRisorse.leggiTesta(specifichePos,
								systemPath.FILE_TESTA,
								"zallavo/IDTE/studi2011/risorse/dati/beans.txt");
						
					}
					codiceStudio_old = "";
					// Set to "R" rather than the X type, so the check above reloads the head
					// layout for every X record.
					oldTipoRecord = "R";

					posizionale(INIZIO_POS_PAR, riga);
					caricaNoteAggiuntive(riga);
					vecTesta
							.addElement("********************************************************************************\r\n");

				}

				// Closing separator for every record type, added just before the block is flushed.
				valori
						.addElement("********************************************************************************\r\n");
				riempiOutput();

			} catch (IOException io) {
				throw new IOException(io.getMessage());
			} catch (Exception t) {
				// Cleared so the next S record reloads its layout instead of relying on what the
				// failed record left behind.
				codiceStudio_old = "";
				vecTesta
						.addElement("Codice Fiscale = <" + codFisc + ">       ");
				vecTesta.addElement("Eccezione : " + t.getMessage());
				valori
						.addElement("\r\n********************************************************************************\r\n");
				riempiOutput();
			}

		}
		// The cached layout is emptied before the dump is returned.
		specifichePos.removeAllElements();
		return output;
	}

	
	/**
	 * A fixed set of activity codes maps to a study chosen by income type 1 versus any other. For
	 * example, "692013" gives "UG92U" for type 1 and "VK06U" otherwise. Every other code falls
	 * through to the table lookup. A non-numeric model throws when converted to an integer.
	 */
	public String getCodiceStudioDaCodiceAttivita(String codiceAttivita,
			String modelloDichiarazione) throws Exception, IOException {

		int tipoReddito = UtilityGerico
				.modelloDichiarazioneToTipologiaReddito(new Integer(
						modelloDichiarazione).intValue());
		if (codiceAttivita.equalsIgnoreCase("582100")
				|| codiceAttivita.equalsIgnoreCase("582900")
				|| codiceAttivita.equalsIgnoreCase("620100")
				|| codiceAttivita.equalsIgnoreCase("620200")
				|| codiceAttivita.equalsIgnoreCase("620300")
				|| codiceAttivita.equalsIgnoreCase("620909")
				|| codiceAttivita.equalsIgnoreCase("631111")
				|| codiceAttivita.equalsIgnoreCase("631119")
				|| codiceAttivita.equalsIgnoreCase("631130")
				|| codiceAttivita.equalsIgnoreCase("741021")) {
			if (tipoReddito == 1) {
				return "VG66U";
			}
			return "UK27U";
		} else if (codiceAttivita.equalsIgnoreCase("692013")) {
			if (tipoReddito == 1) {
				return "UG92U";
			}
			return "VK06U";
		} else if (codiceAttivita.equalsIgnoreCase("862203")
				|| codiceAttivita.equalsIgnoreCase("862206")
				|| codiceAttivita.equalsIgnoreCase("862209")
				|| codiceAttivita.equalsIgnoreCase("869011")) {
			if (tipoReddito == 1) {
				return "TG57U";
			}
			return "UK10U";
		} else if (codiceAttivita.equalsIgnoreCase("869012")) {
			if (tipoReddito == 1) {
				return "TG57U";
			}
			return "UK56U";
		}
		return getCodiceStudioDaCodiceAttivita(codiceAttivita);
	}

	/**
	 * Reads the [activity, study] pairs again on each call and returns the study of the first
	 * exact, case-sensitive match. With no match it throws a message that ends up in the record's
	 * output block.
	 */
	public String getCodiceStudioDaCodiceAttivita(String codiceAttivita)
			throws Exception, IOException {

		LeggiRisorse leggiRisorse = new LeggiRisorse();
		Vector listaCodAttStudio = leggiRisorse.leggiCodiciStudio();

		for (int i = 0; i < listaCodAttStudio.size(); i++) {
			String[] elemento = (String[]) listaCodAttStudio.get(i);
			if (elemento[0].equals(codiceAttivita)) {
				return elemento[1];
			}
		}
		throw new Exception(" Codice Attivita = <" + codiceAttivita
				+ "> \r\nCodice Attivita' non valido: "
				+ "impossibile visualizzare i dati dello studio ");

	}
}
