package zallavo.IDTE.studi2011.motore.crisi.filtri.calcolo;

import zallavo.IDTE.studi2011.libreria.gerico.filtri.Filtro;

/**
 * Filtro crisi per i ricavi anticrisi del ricalcolo: registrato sotto
 * FILTRO_CALCOLO_IMPOSTA_RICAVI_ANTICRISI_RICALCOLO quando e' attivo il settaggio "vc".
 */
public class FiltroCalcoloImpostaRicaviAntiCrisiRicalcolo implements Filtro {
}
