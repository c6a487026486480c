package zallavo.IDTE.studi2011.libreria.gerico.filtri;

/**
 * Tipo comune dei filtri registrati in ApplicationContext per una TipologieFiltri.
 */
public interface Filtro {
}
