package zallavo.IDTE.studi2011.motore.calcolo.ventili;

import zallavo.IDTE.studi2011.libreria.io.SystemPath;
import zallavo.IDTE.studi2011.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2011.motore.modelEntity.CalcoloSet;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Individua le soglie degli indicatori di normalita' nella partizione dello studio a cui la
 * posizione appartiene: il cluster di probabilita' maggiore. Le partizioni sono nel file
 * GERICO_DATI + cs/cs_ne_ventili.txt, righe indicatore*cluster*minimo*massimo (vuoto per uno studio
 * senza indicatori di normalita'). I cinque studi hanno un solo tipo di reddito, per cui le soglie
 * non dipendono da isImpresa.
 */
public class VentilatoreNormalita {
	private Calcolo calcolo;
	private Vector<String> partizioni;

	public VentilatoreNormalita(Calcolo calcolo, String codiceStudio, boolean isImpresa) {
		this.calcolo = calcolo;
		String cs = codiceStudio.toLowerCase();
		// senza partizioni nessun indicatore ha soglie
		partizioni = CalcoloSet.leggi(SystemPath.GERICO_DATI + cs + SystemPath.FILE_SEPARATOR_JAR + cs + "_ne_ventili.txt");
	}

	/**
	 * @return le soglie dell'indicatore nel cluster della posizione, null se la partizione manca
	 */
	public SogliaMinimaMassima individuaSoglie(String nomeIndicatore) {
		String[] probabilita = calcolo.getValoriProbabilitaCluster();
		if (probabilita == null)
			return null;
		int cluster = 0;
		for (int j = 1; j < probabilita.length; j++)
			if (Double.parseDouble(probabilita[j]) > Double.parseDouble(probabilita[cluster]))
				cluster = j;

		for (String riga : partizioni) {
			StringTokenizer st = new StringTokenizer(riga, "*");
			if (st.countTokens() == 4 && st.nextToken().equals(nomeIndicatore) && st.nextToken().equals(String.valueOf(cluster + 1)))
				return new SogliaMinimaMassima(Double.parseDouble(st.nextToken()), Double.parseDouble(st.nextToken()));
		}
		return null;
	}
}
