package zallavo.IDTE.studi2011.libreria.xml.io;

import zallavo.IDTE.studi2011.libreria.io.LettoreRisorse;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.transform.stream.StreamSource;

/**
 * Legge con JAXB un file XML delle risorse.
 */
public class LettoreJAXBXml {

	/**
	 * @param contextPath
	 *            il package delle classi JAXB
	 * @param percorsoRisorsa
	 *            il percorso del file nel classpath, senza '/' iniziale
	 * @param tipo
	 *            la classe dell'elemento radice (il nome dell'elemento non conta)
	 */
	public <T> JAXBElement<T> unmarshRootElement(String contextPath, String percorsoRisorsa, Class<T> tipo) throws JAXBException {
		InputStream in = new LettoreRisorse().creaInputStreamDaJar(percorsoRisorsa);
		try {
			return JAXBContext.newInstance(contextPath).createUnmarshaller().unmarshal(new StreamSource(in), tipo);
		} finally {
			if (in != null)
				try {
					in.close();
				} catch (IOException e) {
				}
		}
	}
}
