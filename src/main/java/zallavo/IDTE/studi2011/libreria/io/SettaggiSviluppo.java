package zallavo.IDTE.studi2011.libreria.io;

/**
 * Settaggi di sviluppo: un settaggio e' attivo solo se la proprieta' di sistema
 * "sviluppo.&lt;chiave&gt;" vale true (es. -Dsviluppo.vc=true); altrimenti e' spento.
 */
public class SettaggiSviluppo {

	public static boolean getEsito(String chiave) {
		return Boolean.getBoolean("sviluppo." + chiave);
	}
}
