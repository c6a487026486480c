package zallavo.IDTE.studi2011.libreria.common;

import zallavo.IDTE.studi2011.libreria.gerico.Applicazioni;
import zallavo.IDTE.studi2011.libreria.gerico.filtri.Filtro;
import zallavo.IDTE.studi2011.libreria.gerico.filtri.TipologieFiltri;

import java.util.Hashtable;
import java.util.List;

/**
 * Stato globale dell'applicazione: quale applicazione e' in esecuzione e i filtri registrati.
 */
public class ApplicationContext {

	private static Applicazioni nomeApplicazione = null;

	private static Hashtable<TipologieFiltri, List<Filtro>> filtri = new Hashtable<TipologieFiltri, List<Filtro>>();

	public static void setNomeApplicazione(Applicazioni applicazione) {
		nomeApplicazione = applicazione;
	}

	/**
	 * Registra la lista dei filtri della tipologia; una nuova lista sostituisce la precedente.
	 */
	public static void setListaFiltri(TipologieFiltri tipologia, List<Filtro> listaFiltri) {
		filtri.put(tipologia, listaFiltri);
	}
}
