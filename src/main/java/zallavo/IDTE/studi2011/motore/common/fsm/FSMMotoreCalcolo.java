package zallavo.IDTE.studi2011.motore.common.fsm;

/**
 * Stato corrente del motore di calcolo, unico per l'applicazione. Il modulo di controllo lavora
 * sempre nello stato di calcolo ordinario.
 */
public class FSMMotoreCalcolo {

	private static final FSMMotoreCalcolo istanza = new FSMMotoreCalcolo();

	private StatoMotoreCalcolo statoCalcolo = StatoMotoreCalcolo.CALCOLO;

	private FSMMotoreCalcolo() {
	}

	public static FSMMotoreCalcolo getIstance() {
		return istanza;
	}

	public StatoMotoreCalcolo getStatoCalcolo() {
		return statoCalcolo;
	}
}
