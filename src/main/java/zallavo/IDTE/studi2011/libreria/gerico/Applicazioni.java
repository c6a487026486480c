package zallavo.IDTE.studi2011.libreria.gerico;

/**
 * Applicazioni che possono usare la libreria; quella in esecuzione e' registrata in
 * ApplicationContext.
 */
public enum Applicazioni {

	TELEMATICOGERICO
}
