package zallavo.IDTE.studi2011.libreria.risorse;

import zallavo.IDTE.studi2011.libreria.gerico.TipologieControlli;
import zallavo.IDTE.studi2011.libreria.io.LettoreRisorse;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Carica la tabella dei controlli: per ogni codice anomalia la tipologia di controllo che lo
 * emette. Righe della risorsa: codice=TIPOLOGIA (nome di TipologieControlli).
 */
public class CaricaRisorseControlli implements CaricatoreRisorseProperty {

	public static final String FILE_CONTROLLI = "zallavo/IDTE/studi2011/risorse/dati/controlli.properties";

	private static Hashtable<String, TipologieControlli> tabellaControlli = null;

	public void caricaRisorse() throws CaricaRisorseException {
		caricaTabella();
	}

	/**
	 * Tipologia di controllo del codice anomalia; la tabella e' caricata al primo uso se
	 * caricaRisorse non e' stato chiamato.
	 * @return la tipologia, null se il codice non e' in tabella o la tabella non si carica
	 */
	public static synchronized TipologieControlli getTipoControllo(String codice) {
		if (tabellaControlli == null) {
			try {
				caricaTabella();
			} catch (CaricaRisorseException e) {
				e.printStackTrace();
				return null;
			}
		}
		return codice == null ? null : tabellaControlli.get(codice.trim());
	}

	private static synchronized void caricaTabella() throws CaricaRisorseException {
		InputStream is = new LettoreRisorse().creaInputStreamDaJar(FILE_CONTROLLI);
		if (is == null) throw new CaricaRisorseException("Risorsa " + FILE_CONTROLLI + " non trovata");
		Properties proprieta = new Properties();
		try {
			proprieta.load(is);
			is.close();
		} catch (IOException e) {
			throw new CaricaRisorseException("Errore nella lettura di " + FILE_CONTROLLI, e);
		}
		Hashtable<String, TipologieControlli> tabella = new Hashtable<String, TipologieControlli>();
		for (Enumeration<?> chiavi = proprieta.propertyNames(); chiavi.hasMoreElements();) {
			String codice = (String) chiavi.nextElement();
			String tipologia = proprieta.getProperty(codice).trim();
			try {
				tabella.put(codice.trim(), TipologieControlli.valueOf(tipologia));
			} catch (IllegalArgumentException e) {
				throw new CaricaRisorseException("Tipologia di controllo " + tipologia + " sconosciuta per il codice " + codice);
			}
		}
		tabellaControlli = tabella;
	}
}
