package zallavo.IDTE.studi2011.v8e1moto;

import zallavo.IDTE.studi2011.libreria.io.LettoreRisorse;
import zallavo.IDTE.studi2011.libreria.io.SystemPath;

import java.io.BufferedReader;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Motore di stima dei ricavi di uno studio. I coefficienti stanno in un file per studio,
 * GERICO_DATI + studio + "/" + studio + "_coeff.txt" (studio in minuscolo; "_coeffprof" per il
 * quadro G dei doppi quadri contabili, "_coeff_" + regione per gli studi regionali), righe
 * separate da '*', '#' per i commenti:
 * <pre>
 * AD*cluster*costante*c1*...*cn    funzione discriminante del cluster sulle n variabili AD
 * REG*cluster*intercetta*b1*...*bm retta di regressione del cluster sulle m variabili REG
 * MIN*cluster*quota                quota del ricavo del cluster sotto la quale sta il minimo
 * </pre>
 * I punteggi discriminanti diventano probabilita' di appartenenza (esponenziale normalizzata,
 * somma 1); il ricavo atteso e' la media dei ricavi dei cluster pesata con le probabilita', il
 * minimo la media pesata dei limiti inferiori ricavo * (1 - quota).
 */
public class Motore {

	private Esito esito;
	private String codiceRegione;
	private int numCluster;
	private double[][] coeffAD;
	private double[][] coeffREG;
	private double[] quoteMinimo;
	private double[] input;
	private double[] regressori;

	public void setEsito(Esito esito) {
		this.esito = esito;
	}

	public void setCodiceRegione(String codiceRegione) {
		this.codiceRegione = codiceRegione;
	}

	public void setNumCluster(int numCluster) {
		this.numCluster = numCluster;
	}

	public void caricaMatrici(String codiceStudio) throws Exception {
		carica(codiceStudio, "_coeff");
	}

	public void caricaMatriciProf(String codiceStudio) throws Exception {
		carica(codiceStudio, "_coeffprof");
	}

	private void carica(String codiceStudio, String suffisso) throws Exception {
		String studio = codiceStudio.toLowerCase();
		String file = SystemPath.GERICO_DATI + studio + SystemPath.FILE_SEPARATOR_JAR + studio + suffisso
				+ (codiceRegione == null ? "" : "_" + codiceRegione) + SystemPath.FILE_EXT;
		coeffAD = new double[numCluster][];
		coeffREG = new double[numCluster][];
		quoteMinimo = new double[numCluster];
		BufferedReader br = new LettoreRisorse().leggiFileDaJar(file);
		try {
			for (String riga = br.readLine(); riga != null; riga = br.readLine()) {
				if (riga.trim().length() == 0 || riga.startsWith("#"))
					continue;
				StringTokenizer st = new StringTokenizer(riga, "*");
				String tipo = st.nextToken().trim();
				int k = Integer.parseInt(st.nextToken().trim()) - 1;
				double[] valori = new double[st.countTokens()];
				for (int i = 0; i < valori.length; i++)
					valori[i] = Double.parseDouble(st.nextToken().trim());
				if (tipo.equals("AD"))
					coeffAD[k] = valori;
				else if (tipo.equals("REG"))
					coeffREG[k] = valori;
				else if (tipo.equals("MIN"))
					quoteMinimo[k] = valori[0];
			}
		} finally {
			br.close();
		}
		for (int k = 0; k < numCluster; k++)
			if (coeffAD[k] == null || coeffREG[k] == null)
				throw new Exception("Motore: coefficienti del cluster " + (k + 1) + " mancanti in " + file);
	}

	/**
	 * @return una matrice di una riga con i valori del vettore (elementi Number)
	 */
	public static double[][] vector2matrix(Vector vettore) {
		double[][] matrice = new double[1][vettore.size()];
		for (int i = 0; i < vettore.size(); i++)
			matrice[0][i] = ((Number) vettore.get(i)).doubleValue();
		return matrice;
	}

	public void setMatriceInput(double[][] matrice) {
		input = matrice[0];
	}

	public void setMatriceVariabiliRegressione(double[][] matrice) {
		regressori = matrice[0];
	}

	/**
	 * @return le probabilita' (Double, somma 1) di appartenenza ai cluster: l'indice j e' il
	 *         cluster j+1
	 */
	public Vector<Double> calcolaAnalisiDiscriminante() throws Exception {
		double[] punteggi = new double[numCluster];
		double massimo = Double.NEGATIVE_INFINITY;
		for (int k = 0; k < numCluster; k++) {
			punteggi[k] = combina(coeffAD[k], input, "analisi discriminante");
			massimo = Math.max(massimo, punteggi[k]);
		}
		double somma = 0;
		for (int k = 0; k < numCluster; k++) {
			// sottrarre il massimo evita l'overflow dell'esponenziale senza cambiare le probabilita'
			punteggi[k] = Math.exp(punteggi[k] - massimo);
			somma += punteggi[k];
		}
		Vector<Double> probabilita = new Vector<Double>();
		for (int k = 0; k < numCluster; k++)
			probabilita.add(new Double(punteggi[k] / somma));
		return probabilita;
	}

	/**
	 * Calcola probabilita', ricavo atteso e ricavo minimo e li scrive nell'esito.
	 */
	public void calcola() throws Exception {
		Vector<Double> probabilita = calcolaAnalisiDiscriminante();
		double atteso = 0;
		double minimo = 0;
		Vector<String[]> vettoreCluster = new Vector<String[]>();
		for (int k = 0; k < numCluster; k++) {
			double p = probabilita.get(k).doubleValue();
			double ricavo = combina(coeffREG[k], regressori, "regressione");
			atteso += p * ricavo;
			minimo += p * ricavo * (1 - quoteMinimo[k]);
			vettoreCluster.add(new String[] { String.valueOf(k + 1), percentuale(p) });
		}
		esito.setRicavoAtteso(atteso);
		esito.setRicavoMinimo(minimo);
		esito.setVettoreCluster(vettoreCluster);
	}

	/**
	 * coefficienti[0] + somma di coefficienti[i+1] * valori[i]
	 */
	private double combina(double[] coefficienti, double[] valori, String fase) throws Exception {
		if (valori == null || coefficienti.length != valori.length + 1)
			throw new Exception("Motore: " + (valori == null ? 0 : valori.length) + " variabili di " + fase
					+ " per " + (coefficienti.length - 1) + " coefficienti");
		double risultato = coefficienti[0];
		for (int i = 0; i < valori.length; i++)
			risultato += coefficienti[i + 1] * valori[i];
		return risultato;
	}

	/**
	 * Probabilita' in percentuale con tre decimali (cinque della probabilita'), sempre con il
	 * punto: 0.123456 da' "12.346", 0 da' "0.0" e 1 da' "100.0".
	 */
	private static String percentuale(double p) {
		double perc = Math.round(p * 100000) / 1000.0;
		if (perc == 0)
			return "0.0";
		if (perc == 100)
			return "100.0";
		return String.format(Locale.ROOT, "%.3f", perc);
	}
}
