package zallavo.IDTE.studi2011.motore.crisi.filtri.indicine;

import zallavo.IDTE.studi2011.libreria.gerico.filtri.Filtro;

/**
 * Filtro crisi per l'indice di normalita' durata delle scorte: registrato sotto
 * FILTRO_CALCOLO_CRISI_DU_SCORTE_NE_VALORIZZA_PROPRIETA quando e' attivo il settaggio "vc".
 */
public class FiltroDuScorteNEAggiungiCrisiValorizzaProprieta implements Filtro {
}
