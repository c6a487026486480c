package zallavo.IDTE.studi2011.motore.calcolo.minimiCircondariali;

/**
 * Minimi di un circondario: le sottoclassi MinimoCircondariale + codice studio hanno un setter
 * double per ogni colonna del file dei minimi circondariali dello studio.
 */
public abstract class MinimoCircondariale {

	private String circondario;

	public String getCircondario() {
		return circondario;
	}

	public void setCircondario(String circondario) {
		this.circondario = circondario;
	}
}
