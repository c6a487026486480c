// Stand-in for the host program's type: the host that loads this module can't be had here.
package it.zallavo.entrate.sco.generale2011;

import java.util.Properties;
import java.util.Vector;

/**
 * One colloquio as the host hands it to the module: the records and the declaration's figures.
 * The figures are kept as text under the getter's name less "get"/"is" (Modello_F=1,
 * Reddito_unico=25000, Iva=true, CodAtt_F=471110); an absent number reads 0, an absent flag
 * false and an absent code null.
 */
public class ColloquioUnico {

	private final Vector<String> records;
	private final Properties dati;

	public ColloquioUnico(Vector<String> records, Properties dati) {
		this.records = records;
		this.dati = dati;
	}

	private long numero(String nome) {
		return Long.parseLong(dati.getProperty(nome, "0").trim());
	}

	private boolean flag(String nome) {
		return Boolean.parseBoolean(dati.getProperty(nome, "false").trim());
	}

	public Vector<String> getRecords() { return records; }

	public int getFlag_Forfetario() { return (int) numero("Flag_Forfetario"); }
	public boolean isFlag_ConfermaErrori() { return flag("Flag_ConfermaErrori"); }
	public int getFlag_Esclusione_Studi_F() { return (int) numero("Flag_Esclusione_Studi_F"); }
	public int getFlag_Esclusione_Studi_G() { return (int) numero("Flag_Esclusione_Studi_G"); }
	public int getFlag_Inapplicabilita_F() { return (int) numero("Flag_Inapplicabilita_F"); }
	public int getFlag_Inapplicabilita_G() { return (int) numero("Flag_Inapplicabilita_G"); }
	public int getModello_F() { return (int) numero("Modello_F"); }
	public int getModello_G() { return (int) numero("Modello_G"); }
	public int getRegime_F() { return (int) numero("Regime_F"); }
	public int getRegime_G() { return (int) numero("Regime_G"); }
	public boolean isIva() { return flag("Iva"); }
	public String getCodAtt_F() { return dati.getProperty("CodAtt_F"); }
	public String getCodAtt_G() { return dati.getProperty("CodAtt_G"); }

	public long getRicaviAggi_unico() { return numero("RicaviAggi_unico"); }
	public long getAdeguamento_unico() { return numero("Adeguamento_unico"); }
	public long getRicaviDich_unico() { return numero("RicaviDich_unico"); }
	public long getReddito_unico() { return numero("Reddito_unico"); }
	public long getVolumeAffari_iva() { return numero("VolumeAffari_iva"); }
	public long getImponibili_iva() { return numero("Imponibili_iva"); }
	public long getEsistenze_unico() { return numero("Esistenze_unico"); }
	public long getEsistenzeUA_unico() { return numero("EsistenzeUA_unico"); }
	public long getRimanenze_unico() { return numero("Rimanenze_unico"); }
	public long getRimanenzeUA_unico() { return numero("RimanenzeUA_unico"); }
	public long getCosti_unico() { return numero("Costi_unico"); }
	public long getCompensiAdeg_unico() { return numero("CompensiAdeg_unico"); }
	public long getCompensi_unico() { return numero("Compensi_unico"); }
	public long getCompensiTerzi_unico() { return numero("CompensiTerzi_unico"); }
	public long getSpese_unico() { return numero("Spese_unico"); }
	public long getAltreSpese_unico() { return numero("AltreSpese_unico"); }
}
