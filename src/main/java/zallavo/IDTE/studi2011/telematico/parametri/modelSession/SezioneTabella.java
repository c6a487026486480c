package zallavo.IDTE.studi2011.telematico.parametri.modelSession;

/**
 * Una sezione di una tabella: l'intestazione "[R*Nome...]" e le righe che la seguono.
 */
public class SezioneTabella {

	private String[] righe;

	/**
	 * @param righe righe della tabella
	 * @param inizio indice dell'intestazione
	 * @param fine indice escluso
	 */
	public SezioneTabella(String[] righe, int inizio, int fine) {
		this.righe = new String[fine - inizio];
		System.arraycopy(righe, inizio, this.righe, 0, fine - inizio);
	}

	/**
	 * Tipo record della sezione: il testo dell'intestazione tra '[' e il primo '*' (o ']'), es.
	 * "[S*Testa]" -> "S".
	 */
	public String getRecord() {
		String intestazione = righe[0].trim();
		int fine = intestazione.indexOf('*');
		if (fine == -1) fine = intestazione.indexOf(']');
		return intestazione.substring(1, fine == -1 ? intestazione.length() : fine);
	}

	/**
	 * Le righe della sezione, intestazione compresa.
	 */
	public String[] getRighe() {
		return righe;
	}
}
