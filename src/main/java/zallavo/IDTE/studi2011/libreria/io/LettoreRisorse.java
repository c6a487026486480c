package zallavo.IDTE.studi2011.libreria.io;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Lettura delle risorse dal classpath (jar). I percorsi sono separati da '/'; il '/' iniziale e'
 * facoltativo.
 */
public class LettoreRisorse {

	/**
	 * @return lo stream della risorsa, null se non esiste
	 */
	public InputStream creaInputStreamDaJar(String percorso) {
		return LettoreRisorse.class.getResourceAsStream(percorso.startsWith("/") ? percorso : "/" + percorso);
	}

	/**
	 * @throws FileNotFoundException se la risorsa non esiste
	 */
	public BufferedReader leggiFileDaJar(String percorso) throws IOException {
		InputStream is = creaInputStreamDaJar(percorso);
		if (is == null) throw new FileNotFoundException("Risorsa " + percorso + " non trovata");
		return new BufferedReader(new InputStreamReader(is));
	}
}
