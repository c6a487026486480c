package zallavo.IDTE.studi2011.telematico.testing;

import java.io.FileWriter;
import java.io.IOException;

/**
 * In modalita' invisibile ogni record diagnostico e' copiato anche in un file della directory
 * di lavoro, una riga per record, in coda a quelle gia' presenti.
 */
public class TestInvisibile {

	public static final String FILE_DIAGNOSTICI = "diagnostici.txt";

	public static void scriviDiagnostici(String recordDgn) {
		try {
			FileWriter fw = new FileWriter(FILE_DIAGNOSTICI, true);
			fw.write(recordDgn + System.lineSeparator());
			fw.close();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}
}
