/*
 * Checks Logger.scriviOutputTest on a temporary file. Each call writes two line separators and
 * then its lines joined by separators, and the second call, with true, appends after the first. An
 * unwritable path makes it return false rather than throw.
 */
package zallavo.IDTE.studi2011.telematico.common;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class LoggerTest {

	@Test
	public void scriviOutputTestPrecedeLeRigheConDueRigheVuoteEAccoda() throws Exception {
		File f = File.createTempFile("OutputCalcolo", ".txt");
		f.deleteOnExit();
		assertTrue(Logger.scriviOutputTest(new Vector<String>(Arrays.asList("uno", "due")), f.getPath(), false));
		assertTrue(Logger.scriviOutputTest(new Vector<String>(Arrays.asList("tre")), f.getPath(), true));
		String sep = System.lineSeparator();
		assertEquals(sep + sep + "uno" + sep + "due" + sep + sep + "tre", new String(Files.readAllBytes(f.toPath())));
		assertFalse(Logger.scriviOutputTest(new Vector<String>(Arrays.asList("x")), f.getPath() + "/non/esiste", false));
	}
}
