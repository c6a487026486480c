// Example host: it plays the part of the host program that loads this module, which can't be had
// here. It hands one colloquio to studi.ModSettore.liquidaRecord and shows what comes back, or
// shows the records as text through the module's viewer (studi.EstraiValori).
package it.zallavo.entrate.sco.generale2011;

import zallavo.IDTE.studi2011.studi.ModSettore;
import zallavo.IDTE.studi2011.telematico.common.GericoTelemConstants;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.util.Properties;
import java.util.Vector;

/**
 * Uso: EsempioHost FILE_RECORD [FILE_DICHIARAZIONE]. FILE_RECORD ha un record S, T, U o X per
 * riga (le righe piu' corte di 1900 caratteri sono completate con spazi, le righe vuote saltate).
 * Con FILE_DICHIARAZIONE, un file properties con i dati di ColloquioUnico (Modello_F=1,
 * Reddito_unico=25000, ...), il colloquio passa a ModSettore.liquidaRecord: ogni record
 * diagnostico e' stampato da Diagnostici, poi il livello massimo di errore. Senza, i record sono
 * mostrati come testo dalla classe di nome GericoTelemConstants.CLASSE_ESTRAI_VALORE_TELEM.
 */
public class EsempioHost {

	public static void main(String[] args) throws Exception {
		if (args.length != 1 && args.length != 2) {
			System.err.println("Uso: EsempioHost FILE_RECORD [FILE_DICHIARAZIONE]");
			System.exit(2);
		}
		Vector<String> records = new Vector<String>();
		BufferedReader br = new BufferedReader(new FileReader(args[0]));
		for (String riga = br.readLine(); riga != null; riga = br.readLine()) {
			if (riga.trim().length() > 0) records.addElement(String.format("%-1900s", riga));
		}
		br.close();
		if (args.length == 1) {
			Class<?> classe = Class.forName(GericoTelemConstants.CLASSE_ESTRAI_VALORE_TELEM);
			Object estraiValori = classe.getConstructor().newInstance();
			System.out.print(classe.getMethod("visualizzaValori", Vector.class).invoke(estraiValori, records));
			return;
		}
		Properties dichiarazione = new Properties();
		InputStream is = new FileInputStream(args[1]);
		dichiarazione.load(is);
		is.close();

		ColloquioStudi esito = new ModSettore().liquidaRecord(new ColloquioUnico(records, dichiarazione));
		System.out.println("Livello massimo di errore: " + esito.getMaxLivelloErrore());
	}
}
