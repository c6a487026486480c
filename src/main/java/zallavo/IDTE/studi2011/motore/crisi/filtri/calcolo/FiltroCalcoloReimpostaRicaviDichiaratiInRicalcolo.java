package zallavo.IDTE.studi2011.motore.crisi.filtri.calcolo;

import zallavo.IDTE.studi2011.libreria.gerico.filtri.Filtro;

/**
 * Filtro crisi per i ricavi dichiarati del ricalcolo: registrato sotto
 * FILTRO_CALCOLO_REIMPOSTA_RICAVI_DICHIARATI_IN_RICALCOLO quando e' attivo il settaggio "vc".
 */
public class FiltroCalcoloReimpostaRicaviDichiaratiInRicalcolo implements Filtro {
}
