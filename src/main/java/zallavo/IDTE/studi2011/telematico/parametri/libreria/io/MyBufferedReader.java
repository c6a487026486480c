/*
 * Reads all the lines left in a character stream into a String array, using the readLine inherited
 * from BufferedReader.
 */
package zallavo.IDTE.studi2011.telematico.parametri.libreria.io;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Vector;

/**
 * BufferedReader che legge tutte le righe rimaste in un array.
 */
public class MyBufferedReader extends BufferedReader {

	public MyBufferedReader(Reader in) {
		super(in);
	}

	public String[] readLines() throws IOException {
		Vector<String> righe = new Vector<String>();
		// Stops when readLine returns null at end of stream, so an empty stream gives an empty
		// array.
		for (String riga = readLine(); riga != null; riga = readLine()) righe.addElement(riga);
		return righe.toArray(new String[righe.size()]);
	}
}
