package zallavo.IDTE.studi2011.libreria.gerico;

import zallavo.IDTE.studi2011.libreria.io.SystemPath;
import zallavo.IDTE.studi2011.motore.modelEntity.CalcoloSet;

/**
 * Informazioni sugli studi e conversioni di codici. Le caratteristiche degli studi vengono
 * dall'elenco FILE_ELENCO_STUDI, una riga per studio:
 * CODSTUDIO*ANNO_EVOLUZIONE*TIPO_REDDITO*DOPPIO_QUADRO*REGIONALE
 * (tipo reddito 1 impresa, 2 lavoro autonomo; flag 1 = si', 0 = no). Uno studio non elencato
 * non ha nessuna delle caratteristiche.
 */
public class UtilityGerico {

	public static final String FILE_ELENCO_STUDI = SystemPath.GERICO_DATI + "elencostudi.txt";

	private static final int ANNO_EVOLUZIONE = 1;
	private static final int TIPO_REDDITO = 2;
	private static final int DOPPIO_QUADRO = 3;
	private static final int REGIONALE = 4;

	/**
	 * Campi della riga dello studio, null se lo studio non e' elencato.
	 */
	static String[] getDatiStudio(String codiceStudio) {
		String riga = codiceStudio == null ? null : CalcoloSet.leggiRigaFile(FILE_ELENCO_STUDI, codiceStudio.trim().toUpperCase());
		String[] campi = riga == null ? null : riga.split("\\*");
		return campi != null && campi.length > REGIONALE ? campi : null;
	}

	static boolean isFlagStudio(String codiceStudio, int campo) {
		String[] dati = getDatiStudio(codiceStudio);
		return dati != null && dati[campo].equals("1");
	}

	/**
	 * Studio con quadro contabile sia d'impresa sia di lavoro autonomo: il tipo reddito del record
	 * decide quale usare.
	 */
	public static boolean hasDoppioQuadroContabile(String codiceStudio) {
		return isFlagStudio(codiceStudio, DOPPIO_QUADRO);
	}

	public static boolean isLavoroAutonomo(String codiceStudio) {
		String[] dati = getDatiStudio(codiceStudio);
		return dati != null && dati[TIPO_REDDITO].equals("2");
	}

	static boolean isStudioRegionale(String codiceStudio) {
		return isFlagStudio(codiceStudio, REGIONALE);
	}

	/**
	 * True se lo studio e' stato evoluto nell'anno indicato o dopo, cioe' ha gia' la struttura
	 * introdotta in quell'anno.
	 */
	public static boolean isStudioEvolutoAnno(String codiceStudio, int anno) {
		String[] dati = getDatiStudio(codiceStudio);
		if (dati == null) return false;
		try {
			return Integer.parseInt(dati[ANNO_EVOLUZIONE]) >= anno;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * Modelli 01, 04, 08 (quadro G di persone fisiche, societa' di persone, enti) sono lavoro
	 * autonomo; 02, 03, 05, 06, 07, 09, 10 (quadro F) impresa.
	 * @return 1 impresa, 2 lavoro autonomo, 0 modello sconosciuto
	 */
	public static int modelloDichiarazioneToTipologiaReddito(int modello) {
		switch (modello) {
			case 1:
			case 4:
			case 8:
				return 2;
			case 2:
			case 3:
			case 5:
			case 6:
			case 7:
			case 9:
			case 10:
				return 1;
			default:
				return 0;
		}
	}

	/**
	 * Codice attivita' come in Unico: senza punti e spazi ("47.30.00" -> "473000"); "" se null.
	 */
	public static String getCodiceAttivitaDaSpecifica(String codiceAttivita) {
		return codiceAttivita == null ? "" : codiceAttivita.replaceAll("[. ]", "");
	}

	/**
	 * "1" o "true" (maiuscole o minuscole) sono veri; ogni altro valore, null compreso, e' falso.
	 */
	public static boolean toBoolean(String valore) {
		if (valore == null) return false;
		return valore.trim().equals("1") || valore.trim().equalsIgnoreCase("true");
	}

	/**
	 * Prefisso dei campi dell'indicatore di coerenza: "KC" + codice (es. "Ricarico" -> "KCRIC").
	 * @return null se l'indicatore non e' in GericoConstants.s_mappaIndiciCoerenza
	 */
	public static String getCodiceIndicatoreCoerenza(String nomeIndicatore) {
		String codice = GericoConstants.s_mappaIndiciCoerenza.get(nomeIndicatore);
		return codice == null ? null : "KC" + codice;
	}

	/**
	 * Prefisso dei campi dell'indicatore di normalita': "KN" + codice (es. "PercGiorNE" ->
	 * "KNPGI"), nel calcolo come nel ricalcolo.
	 * @return null se l'indicatore non e' in GericoConstants.s_mappaIndiciNormalita
	 */
	public static String getCodiceIndicatoreNormalita(String nomeIndicatore, boolean isRicalcolo) {
		String codice = GericoConstants.s_mappaIndiciNormalita.get(nomeIndicatore);
		return codice == null ? null : "KN" + codice;
	}

	/**
	 * True se il codice studio e' tra i codici indicati.
	 */
	public static boolean ricercaCodStudio(String codiceStudio, String[] codiciStudio) {
		for (int i = 0; i < codiciStudio.length; i++)
			if (codiciStudio[i].equalsIgnoreCase(codiceStudio)) return true;
		return false;
	}
}
