package zallavo.IDTE.studi2011.gerico.utility;

import zallavo.IDTE.studi2011.libreria.gerico.TipologieRecord;
import zallavo.IDTE.studi2011.libreria.gerico.UtilityGerico;
import zallavo.IDTE.studi2011.modelSession.ChiaveStudio;
import zallavo.IDTE.studi2011.studi.EstraiValori;

/**
 * Legge i campi di testata di un record (1900 caratteri, indici da 0) e ne costruisce la chiave:
 * 0 tipo record, 1-16 codice fiscale, 17-22 codice attivita' 2007, 23-24 progressivo,
 * 25 tipo reddito, 26-27 modello dichiarazione, 28 flag non conformita', 29-33 codice attivita'
 * 1993, 34 tipologia contribuente, 35-37 percentuale attivita' 2007, 94-97 anno.
 * I campi di testo sono restituiti senza spazi esterni.
 */
public class CreaChiave {

	private boolean studiX;

	/** Registra se le chiavi sono chieste per i record X; la chiave costruita non cambia. */
	public void setStudiX(boolean studiX) {
		this.studiX = studiX;
	}

	/**
	 * Una nuova chiave per ogni chiamata, uguale per i record S, T e X della stessa posizione.
	 * Anno non numerico: 0. Il codice studio viene dal codice attivita' e dal modello
	 * (EstraiValori); vuoto se non si trova. Il tipo reddito e' quello del modello.
	 */
	public ChiaveStudio getChiaveDoc(String record) {
		String codAtt = getCodAtt(record);
		String modello = getModelloDichiarazione(record);
		int anno = 0;
		String codiceStudio = "";
		try {
			anno = Integer.parseInt(getAnno(record));
		} catch (NumberFormatException nfe) {
		}
		try {
			codiceStudio = new EstraiValori().getCodiceStudioDaCodiceAttivita(codAtt, modello);
		} catch (Exception e) {
		}
		ChiaveStudio chiave = new ChiaveStudio(getCodFisc(record), anno, codAtt, getProg(record), codiceStudio);
		try {
			chiave.setTipoReddito(UtilityGerico.modelloDichiarazioneToTipologiaReddito(Integer.parseInt(modello)));
		} catch (NumberFormatException nfe) {
		}
		return chiave;
	}

	/** Il tipo del carattere 0; TIPO_RECORD_BOH per ogni altra lettera. */
	public static TipologieRecord getTipoRecord(String record) {
		String tipo = record.substring(0, 1);
		for (TipologieRecord t : TipologieRecord.values()) {
			if (t != TipologieRecord.TIPO_RECORD_BOH && t.getTipoRecord().equalsIgnoreCase(tipo)) return t;
		}
		return TipologieRecord.TIPO_RECORD_BOH;
	}

	public static String getCodFisc(String record) {
		return record.substring(1, 17).trim();
	}

	public static String getCodAtt(String record) {
		return record.substring(17, 23).trim();
	}

	public static String getProg(String record) {
		return record.substring(23, 25).trim();
	}

	/** "" se non indicato. */
	public static String getTipoReddito(String record) {
		return record.substring(25, 26).trim();
	}

	public static String getModelloDichiarazione(String record) {
		return record.substring(26, 28).trim();
	}

	public static boolean getFlagNonConformita(String record) {
		return record.charAt(28) == '1';
	}

	public static String getAnno(String record) {
		return record.substring(94, 98).trim();
	}

	public static String getModelloDichiarazioneParametri(String record) {
		return getModelloDichiarazione(record);
	}

	public static String getCodAtt93Parametri(String record) {
		return record.substring(29, 34).trim();
	}

	public static String getTipologiaContribuenteParametri(String record) {
		return record.substring(34, 35).trim();
	}

	public static String getPercAtt2007Parametri(String record) {
		return record.substring(35, 38).trim();
	}
}
