package zallavo.IDTE.studi2011.motore.crisi.filtri.calcolo;

import zallavo.IDTE.studi2011.libreria.gerico.filtri.Filtro;

/**
 * Filtro crisi per l'attivazione dei correttivi: registrato sotto
 * FILTRO_CALCOLO_ATTIVAZIONE_CORRETTIVI_CRISI quando e' attivo il settaggio "vc".
 */
public class FiltroCalcoloAttivazioneCorrettiviCrisi implements Filtro {
}
