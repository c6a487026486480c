package zallavo.IDTE.studi2011.telematico.common;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

public class Logger {

	public Vector<String> v_out;
	
	public static void printLine(String msg) {

		System.out.println(msg);

	}

	/**
	 * Scrive le righe indicate sul file di test, precedute da due righe vuote.
	 * @return true se la scrittura riesce, false in caso di errore di I/O
	 */
	public static boolean scriviOutputTest(Vector<String> righe, String nomeFile, boolean append) {
		FileWriter outf;
		BufferedWriter out = null;
		try {
			outf = new FileWriter(nomeFile, append);
			out = new BufferedWriter(outf);
			out.newLine();
			out.newLine();
			// righe must contain at least one line, because elementAt(0) on an empty vector throws
			// ArrayIndexOutOfBoundsException, which is not caught. No newline follows the last
			// line.
			out.write(righe.elementAt(0));
			for (int i = 1; i < righe.size(); i++) {
				out.newLine();
				out.write(righe.elementAt(i));
			}
			out.close();
			outf.close();
			return true;
		} catch (IOException ioe) {
			// Closing flushes what it can and releases the file.
			try { if (out != null) out.close(); } catch (IOException e) { }
			return false;
		}
	}


}
