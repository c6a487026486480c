package zallavo.IDTE.studi2011.motore.controller;

import zallavo.IDTE.studi2011.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2011.libreria.gerico.UtilityGerico;
import zallavo.IDTE.studi2011.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2011.motore.common.NumeroAddetti;

import java.util.Hashtable;
import java.util.Iterator;

/**
 * Calcolo di una posizione: prepara i campi, esegue il calcolo dello studio (classe "Calcolo" +
 * codice studio) e restituisce i campi che il calcolo ha scritto.
 */
public class CalcoloCtrl {

	private static final String PREFISSO_CLASSE_CALCOLO = "zallavo.IDTE.studi2011.motore.calcolo.adreg.Calcolo";

	public CalcoloCtrl() {
	}

	/**
	 * @param campi i campi della posizione, codice -> valore come letto dai record (celle dei
	 *            quadri multipli con il progressivo del quadro, es. "B0010101"), con CodiceStudio,
	 *            CodiceFiscale, ModelloDichiarazione, CodiceCatastale
	 * @return i campi scritti dal calcolo (probabilita' KP, ricavi, congruita', IVA,
	 *         territorialita' KTP, indicatori KC), nella forma dei valori dichiarati nel record T:
	 *         importi KGRIST, KGRIMI, KNRIST, KNRIMI, KIRIST, KIRIMI in euro interi, valori D, E,
	 *         F degli indicatori come cifre con due decimali impliciti, flag "0" o "1"
	 */
	public Hashtable<String, String> calcola(Hashtable<String, String> campi) {
		Hashtable<String, String> posizione = preparaPosizione(campi);
		Hashtable<String, String> iniziale = new Hashtable<String, String>(posizione);
		try {
			Calcolo calcolo = (Calcolo) Class.forName(PREFISSO_CLASSE_CALCOLO + posizione.get("CodiceStudio"))
					.getConstructor(Hashtable.class).newInstance(posizione);
			// normalita': i campi degli indicatori e il maggior ricavo che si somma ai ricavi
			int tipoReddito = UtilityGerico.modelloDichiarazioneToTipologiaReddito(Integer.parseInt(posizione.get("ModelloDichiarazione")));
			double maggiorRicavo = new NormalitaCtrl(calcolo).calcolaNormalita(posizione.get("CodiceStudio"), tipoReddito, false);
			calcolo.setMaggiorRicavoTotale(maggiorRicavo);
			posizione.put("KNRIST", String.valueOf(calcolo.getRicavoStimato() + maggiorRicavo));
			posizione.put("KNRIMI", String.valueOf(calcolo.getRicavoMinimo() + maggiorRicavo));
			aggiungi(posizione, "KNMACV", "0");
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return campiScritti(iniziale, posizione);
	}

	/**
	 * Copia i campi e aggiunge quelli che gli studi leggono ma che nessun record contiene. I campi
	 * numerici vuoti valgono "0".
	 */
	Hashtable<String, String> preparaPosizione(Hashtable<String, String> campi) {
		Hashtable<String, String> p = new Hashtable<String, String>();
		int quadriMultipli = 0;
		for (Iterator<String> it = campi.keySet().iterator(); it.hasNext();) {
			String codice = it.next();
			String valore = campi.get(codice);
			boolean cella = codice.matches("[A-Z][0-9]{7}");
			if (cella)
				quadriMultipli = Math.max(quadriMultipli, Integer.parseInt(codice.substring(6)));
			if ((cella || codice.matches("[A-Z][0-9]{5}")) && valore.trim().length() == 0)
				valore = "0";
			p.put(codice, valore);
		}
		p.put("CodiceStudio", p.get("CodiceStudio").trim().toUpperCase());
		// i calcoli confrontano il modello con "01", "04", "08"
		p.put("ModelloDichiarazione", String.format("%02d", Integer.parseInt(p.get("ModelloDichiarazione").trim())));
		aggiungi(p, "QuadriMultipli", String.valueOf(quadriMultipli));
		// -1: costo del venduto dai dati dichiarati, non ancora rettificato dalla normalita'
		p.put("KNNUCV", "-1");
		NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(1);
		aggiungi(p, "Z00101", String.valueOf(numeroAddetti.calcola(NumeroAddetti.FORMULA_DIPENDENTI, p)));
		aggiungi(p, "Z00201", String.valueOf(numeroAddetti.calcola(NumeroAddetti.FORMULA_COLLABORATORI, p)));
		// D00101new..D00701new: quote dei ricavi D001-D007 riportate a somma 100
		double somma = 0;
		for (int i = 1; i <= 7; i++)
			somma += valore(p, "D00" + i + "01");
		for (int i = 1; i <= 7; i++)
			aggiungi(p, "D00" + i + "01new", String.valueOf(somma == 0 ? 0 : valore(p, "D00" + i + "01") * 100 / somma));
		// quote dei ricavi per gruppi di prodotti non gia' lette singolarmente
		aggiungi(p, "NEW1", String.valueOf(valore(p, "D00301") + valore(p, "D00401")));
		aggiungi(p, "NEW2", String.valueOf(valore(p, "D00501") + valore(p, "D00801")));
		return p;
	}

	private static void aggiungi(Hashtable<String, String> p, String codice, String valore) {
		if (!p.containsKey(codice))
			p.put(codice, valore);
	}

	private static double valore(Hashtable<String, String> p, String codice) {
		String valore = p.get(codice);
		return valore == null ? 0 : Double.parseDouble(valore.trim());
	}

	/**
	 * I campi nuovi o cambiati rispetto a quelli di partenza, nella forma del record T.
	 */
	private static Hashtable<String, String> campiScritti(Hashtable<String, String> iniziale, Hashtable posizione) {
		Hashtable<String, String> scritti = new Hashtable<String, String>();
		for (Iterator it = posizione.keySet().iterator(); it.hasNext();) {
			String codice = (String) it.next();
			String valore = String.valueOf(posizione.get(codice));
			if (valore.equals(iniziale.get(codice)))
				continue;
			if (codice.matches("K[GNI]RI(ST|MI)"))
				valore = String.valueOf(Math.round(Double.parseDouble(valore)));
			else if (codice.matches("KC...[DEF]"))
				valore = String.valueOf(Long.parseLong(valore));
			scritti.put(codice, valore);
		}
		return scritti;
	}
}
