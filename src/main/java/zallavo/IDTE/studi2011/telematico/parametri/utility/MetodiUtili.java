package zallavo.IDTE.studi2011.telematico.parametri.utility;

import zallavo.IDTE.studi2011.telematico.parametri.modelEntity.IConst_risorse;

/**
 * Nomi delle risorse dei parametri.
 */
public class MetodiUtili {

	/**
	 * Nome assoluto per Class.getResourceAsStream. Un nome a punti perde tutti i punti tranne
	 * l'ultimo ("a.b.grcfile.txt" -> "/a/b/grcfile.txt"); un nome con '/' riceve solo il '/'
	 * iniziale.
	 */
	public static String getInputStreamDati(String nomeFile) {
		String nome = nomeFile;
		if (nome.indexOf('/') == -1) {
			int ultimoPunto = nome.lastIndexOf('.');
			if (ultimoPunto > 0) nome = nome.substring(0, ultimoPunto).replace('.', '/') + nome.substring(ultimoPunto);
		}
		return nome.startsWith("/") ? nome : "/" + nome;
	}

	/**
	 * Nome a punti di un file dei dati gerico: "mattonef.txt" ->
	 * IConst_risorse.FILE_GERICO_MATTONE_F.
	 */
	public static String getPathFileDatiGerico(String nomeFile) {
		return IConst_risorse.PATH_GERICO + "." + nomeFile;
	}
}
