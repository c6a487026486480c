package zallavo.IDTE.studi2011.v8e1moto;

import java.util.Vector;

/**
 * Esito del motore per una posizione: ricavi dichiarato, atteso e minimo, aliquota IVA media e
 * IVA dovuta, probabilita' di appartenenza ai cluster.
 */
public class Esito {

	private double ricavoDichiarato;
	private double ricavoAtteso;
	private double ricavoMinimo;
	private double aliquotaMedia;
	private boolean ivaForzata20;
	private double ivaDovuta;
	private double ivaDovutaMax;
	private Vector<String[]> vettoreCluster = new Vector<String[]>();

	public double getRicavoDichiarato() {
		return ricavoDichiarato;
	}

	public void setRicavoDichiarato(double ricavoDichiarato) {
		this.ricavoDichiarato = ricavoDichiarato;
	}

	public double getRicavoAtteso() {
		return ricavoAtteso;
	}

	public void setRicavoAtteso(double ricavoAtteso) {
		this.ricavoAtteso = ricavoAtteso;
	}

	public double getRicavoMinimo() {
		return ricavoMinimo;
	}

	public void setRicavoMinimo(double ricavoMinimo) {
		this.ricavoMinimo = ricavoMinimo;
	}

	public double getAliquotaMedia() {
		return aliquotaMedia;
	}

	public void setAliquotaMedia(double aliquotaMedia) {
		this.aliquotaMedia = aliquotaMedia;
	}

	/**
	 * @param ivaForzata20 true se l'aliquota media calcolata non era significativa ed e' stata
	 *            forzata al 20%
	 */
	public void setIVAForzata20(boolean ivaForzata20) {
		this.ivaForzata20 = ivaForzata20;
	}

	/**
	 * @return IVA dovuta sulla differenza tra ricavo minimo e dichiarato
	 */
	public double getIvaDovuta() {
		return ivaDovuta;
	}

	public void setIvaDovuta(double ivaDovuta) {
		this.ivaDovuta = ivaDovuta;
	}

	/**
	 * @return IVA dovuta sulla differenza tra ricavo atteso e dichiarato
	 */
	public double getIvaDovutaMax() {
		return ivaDovutaMax;
	}

	public void setIvaDovutaMax(double ivaDovutaMax) {
		this.ivaDovutaMax = ivaDovutaMax;
	}

	/**
	 * Un elemento per cluster, nell'ordine dei cluster: [0] il numero del cluster, [1] la
	 * probabilita' in percentuale, come testo con il punto decimale ("12.346", "0.0", "100.0").
	 */
	public Vector<String[]> getVettoreCluster() {
		return vettoreCluster;
	}

	public void setVettoreCluster(Vector<String[]> vettoreCluster) {
		this.vettoreCluster = vettoreCluster;
	}
}
