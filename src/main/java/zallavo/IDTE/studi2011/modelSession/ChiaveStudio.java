package zallavo.IDTE.studi2011.modelSession;

import java.util.Objects;

/**
 * Chiave di una posizione: codice fiscale, anno, codice attivita', progressivo e codice studio.
 * Due chiavi sono uguali se lo sono questi cinque valori; il tipo reddito si puo' cambiare dopo
 * (ModSettore lo imposta sulla chiave gia' costruita) e non conta nell'uguaglianza.
 */
public class ChiaveStudio {

	private final String codiceFiscale;
	private final int anno;
	private final String codiceAttivita;
	private final String progressivo;
	private final String codiceStudio;
	private int tipoReddito;

	public ChiaveStudio(String codiceFiscale, int anno, String codiceAttivita, String progressivo, String codiceStudio) {
		this.codiceFiscale = codiceFiscale;
		this.anno = anno;
		this.codiceAttivita = codiceAttivita;
		this.progressivo = progressivo;
		this.codiceStudio = codiceStudio;
	}

	public String getCodiceFiscale() {
		return codiceFiscale;
	}

	public int getAnno() {
		return anno;
	}

	public String getCodiceAttivita() {
		return codiceAttivita;
	}

	public String getProgressivo() {
		return progressivo;
	}

	public String getCodiceStudio() {
		return codiceStudio;
	}

	/** 1 impresa, 2 lavoro autonomo, 0 se non noto. */
	public int getTipoReddito() {
		return tipoReddito;
	}

	public void setTipoReddito(int tipoReddito) {
		this.tipoReddito = tipoReddito;
	}

	public boolean equals(Object o) {
		if (!(o instanceof ChiaveStudio)) return false;
		ChiaveStudio c = (ChiaveStudio) o;
		return anno == c.anno && Objects.equals(codiceFiscale, c.codiceFiscale)
			&& Objects.equals(codiceAttivita, c.codiceAttivita) && Objects.equals(progressivo, c.progressivo)
			&& Objects.equals(codiceStudio, c.codiceStudio);
	}

	public int hashCode() {
		return Objects.hash(codiceFiscale, anno, codiceAttivita, progressivo, codiceStudio);
	}
}
