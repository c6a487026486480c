package zallavo.IDTE.studi2011.telematico.common;

/**
 * Questa classe raccoglie i codici degli studi interessati
 * dalle scolpiture di competenza della telematica
 */
public class Scolpiture {

	/**
	 * Each value is the part of its name after CODICE_STUDIO_.
	 */
	public static final String CODICE_STUDIO_UM13U = "UM13U";
	public static final String CODICE_STUDIO_UM80U = "UM80U";
	public static final String CODICE_STUDIO_UM85U = "UM85U";


}
