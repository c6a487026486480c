package zallavo.IDTE.studi2011.motore.crisi.filtri.codicicampo;

import zallavo.IDTE.studi2011.libreria.gerico.filtri.Filtro;

/**
 * Filtro crisi per le coppie di codici ricavo dichiarato/ricalcolato: registrato sotto
 * FILTRO_CRISI_AGGIUNGI_COPPIE_CODICI_RICAVO_DICHIARATO_RICALCOLATO quando e' attivo il settaggio "vc".
 */
public class FiltroCrisiAggiungiCoppieCodiciRicavoDichiaratoRicalcolato implements Filtro {
}
