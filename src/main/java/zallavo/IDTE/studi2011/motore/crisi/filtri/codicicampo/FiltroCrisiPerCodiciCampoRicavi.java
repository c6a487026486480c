package zallavo.IDTE.studi2011.motore.crisi.filtri.codicicampo;

import zallavo.IDTE.studi2011.libreria.gerico.filtri.Filtro;

/**
 * Filtro crisi per i codici campo dei ricavi: registrato sotto FILTRO_CRISI_PER_CODICI_CAMPO_RICAVI
 * quando e' attivo il settaggio "vc".
 */
public class FiltroCrisiPerCodiciCampoRicavi implements Filtro {
}
