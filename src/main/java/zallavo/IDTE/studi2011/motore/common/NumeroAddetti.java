package zallavo.IDTE.studi2011.motore.common;

import java.util.Hashtable;

/**
 * Numero degli addetti dal quadro A (mattone personale) della posizione. I dipendenti contano le
 * giornate retribuite / 312 (A001-A004, A006, A008, meno A007 distaccati presso altri) piu' i
 * lavoranti a domicilio (A005); i collaboratori coordinati A009 per numero; familiari (A012,
 * A013), associati (A014) e soci (A015, A016) per percentuale di lavoro prestato / 100; gli
 * amministratori non soci (A017) per numero.
 * <p>
 * Le formule dispari contano gli addetti di una persona fisica, col titolare che vale la
 * ponderazione dei mesi di attivita'; le pari quelli di una societa', coi soci e gli
 * amministratori. FORMULA_91 conta familiari e associati, FORMULA_92 i soci oltre il primo
 * (negativo senza soci).
 */
public class NumeroAddetti {

	public static final int FORMULA_1 = 1, FORMULA_2 = 2, FORMULA_3 = 3, FORMULA_4 = 4, FORMULA_5 = 5,
			FORMULA_6 = 6, FORMULA_7 = 7, FORMULA_8 = 8, FORMULA_9 = 9, FORMULA_10 = 10, FORMULA_11 = 11,
			FORMULA_12 = 12, FORMULA_13 = 13, FORMULA_14 = 14, FORMULA_17 = 17, FORMULA_18 = 18, FORMULA_25 = 25,
			FORMULA_26 = 26, FORMULA_30 = 30, FORMULA_31 = 31, FORMULA_34 = 34, FORMULA_35 = 35, FORMULA_42 = 42,
			FORMULA_43 = 43, FORMULA_50 = 50, FORMULA_51 = 51, FORMULA_52 = 52, FORMULA_53 = 53, FORMULA_61 = 61,
			FORMULA_62 = 62, FORMULA_65 = 65, FORMULA_66 = 66, FORMULA_93 = 93, FORMULA_94 = 94, FORMULA_96 = 96,
			FORMULA_97 = 97, FORMULA_103 = 103, FORMULA_104 = 104, FORMULA_106 = 106, FORMULA_107 = 107,
			FORMULA_108 = 108, FORMULA_109 = 109, FORMULA_111 = 111, FORMULA_112 = 112, FORMULA_115 = 115,
			FORMULA_116 = 116, FORMULA_117 = 117, FORMULA_118 = 118, FORMULA_119 = 119, FORMULA_120 = 120,
			FORMULA_121 = 121, FORMULA_122 = 122, FORMULA_134 = 134, FORMULA_135 = 135;

	/** Collaboratori familiari e associati. */
	public static final int FORMULA_91 = 91;

	/** Soci oltre il primo. */
	public static final int FORMULA_92 = 92;

	/** Dipendenti (giornate / 312). */
	public static final int FORMULA_DIPENDENTI = 201;

	/** Collaboratori coordinati, familiari e associati. */
	public static final int FORMULA_COLLABORATORI = 202;

	/** Le formule delle giornate di sospensione sono 1000 + rigo del quadro A. */
	private static final int SOSPENSIONE = 1000;

	private final double ponderazioneMesi;

	private NumeroAddetti(double ponderazioneMesi) {
		this.ponderazioneMesi = ponderazioneMesi;
	}

	/**
	 * @param ponderazioneMesi peso del titolare (mesi di attivita' / 12)
	 */
	public static NumeroAddetti getInstance(double ponderazioneMesi) {
		return new NumeroAddetti(ponderazioneMesi);
	}

	/**
	 * @return la formula che conta come addetti (giornate / 312) le giornate di sospensione
	 *         indicate al rigo del quadro A
	 */
	public int getGiornateSospensione(int rigo) {
		return SOSPENSIONE + rigo;
	}

	public double calcola(int formula, Hashtable posizione) {
		return calcola(formula, posizione, ponderazioneMesi);
	}

	/**
	 * @param ponderazione peso del titolare della persona fisica
	 */
	public double calcola(int formula, Hashtable posizione, double ponderazione) {
		if (formula > SOSPENSIONE)
			return valore(posizione, "A0" + (formula - SOSPENSIONE < 10 ? "0" : "") + (formula - SOSPENSIONE) + "01") / 312;
		double familiariAssociati = (valore(posizione, "A01202") + valore(posizione, "A01302")
				+ valore(posizione, "A01402")) / 100;
		double soci = (valore(posizione, "A01502") + valore(posizione, "A01602")) / 100;
		switch (formula) {
			case FORMULA_91:
				return familiariAssociati;
			case FORMULA_92:
				return soci - 1;
			case FORMULA_DIPENDENTI:
				return dipendenti(posizione);
			case FORMULA_COLLABORATORI:
				return valore(posizione, "A00901") + familiariAssociati;
		}
		double addetti = dipendenti(posizione) + valore(posizione, "A00901") + familiariAssociati;
		if (formula % 2 == 1)
			return ponderazione + addetti;
		return addetti + soci + valore(posizione, "A01701");
	}

	private static double dipendenti(Hashtable posizione) {
		double giornate = valore(posizione, "A00101") + valore(posizione, "A00201") + valore(posizione, "A00301")
				+ valore(posizione, "A00401") + valore(posizione, "A00601") - valore(posizione, "A00701")
				+ valore(posizione, "A00801");
		return giornate / 312 + valore(posizione, "A00501");
	}

	private static double valore(Hashtable posizione, String codice) {
		return CalcoliUtili.getDoubleValue(codice, posizione);
	}
}
