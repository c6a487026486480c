// Stand-in for the host program's type: the host that loads this module can't be had here.
package it.zallavo.entrate.sco.generale2011;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's diagnostic output: each record is printed on its own line and kept, so that a
 * caller can read back the records of a run.
 */
public class Diagnostici {

	private static final List<String> scritti = new ArrayList<String>();

	public static synchronized void scriviDiagnostici(String recordDgn) {
		System.out.println(recordDgn);
		scritti.add(recordDgn);
	}

	/** The records written since the last call, which empties the list. */
	public static synchronized List<String> leggiEAzzera() {
		List<String> letti = new ArrayList<String>(scritti);
		scritti.clear();
		return letti;
	}
}
