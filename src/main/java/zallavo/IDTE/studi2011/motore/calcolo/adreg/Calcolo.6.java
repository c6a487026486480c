package zallavo.IDTE.studi2011.motore.calcolo.adreg;

import zallavo.IDTE.studi2011.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2011.libreria.gerico.CodiciRegionali;
import zallavo.IDTE.studi2011.libreria.gerico.GericoConstants;
import zallavo.IDTE.studi2011.libreria.io.SystemPath;
import zallavo.IDTE.studi2011.motore.calcolo.coerenza.Indice;
import zallavo.IDTE.studi2011.motore.calcolo.correttivi.CalcoloConRiduzione;
import zallavo.IDTE.studi2011.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2011.motore.common.GestisciNaN;
import zallavo.IDTE.studi2011.motore.common.fsm.FSMMotoreCalcolo;
import zallavo.IDTE.studi2011.motore.common.fsm.StatoMotoreCalcolo;
import zallavo.IDTE.studi2011.motore.modelEntity.CalcoloSet;
import zallavo.IDTE.studi2011.v8e1moto.Esito;
import zallavo.IDTE.studi2011.v8e1moto.Motore;
import java.lang.reflect.Constructor;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Base of the per-study calculation: it computes the declared revenue and the average VAT rate,
 * runs the Motore engine, and writes the results and the economic indicators into the Gerico
 * model.
 */
public abstract class Calcolo implements ICalcolo, IEsito, GericoConstants
{
	private Hashtable valoriCampiSenzaAggi = null;

	protected Hashtable posizione;

	private Hashtable<String, String[]> tabellaIndicatoriEconomici = new Hashtable<String, String[]>();

	private double ricavoDichiarato = Double.NaN;

	private double ricavoStimato = Double.NaN;

	private double ricavoMinimo = Double.NaN;

	private double aliquotaMedia = Double.NaN;

	private boolean ivaForzata;

	private double ivaRicavoStimato = Double.NaN;

	private double ivaRicavoMinimo = Double.NaN;

	private boolean flagCongruo;

	private String[] probabilita;

	private Vector regressione = new Vector();

	private Indice[] indici;

	protected Hashtable tabellaPrecisioneIndicatori = new Hashtable();

	private int precisione;
	
	private CalcoloConRiduzione calcoloConRiduzione = null;
	
	private boolean presenzaNaN = false;

	private void impostaPrecisioneIndicatori()
	{
		// nessuna precisione specifica da impostare
	}
	
	public int getPrecisione()
	{
		return precisione;
	}

	/**
	 * Writes each cluster's percentage share of the count returned by contaLocaliCompilati to
	 * KTP101, KTP102, and so on. For example, a value of 2 over a count of 4 gives 50. A count of
	 * zero writes 0 for every cluster instead of dividing.
	 */
	public void impostaTerrPonderata(double[] arrayCluster)
	{
		double numQ = contaLocaliCompilati(arrayCluster);
		double clusterTerr = 0.0;

		try
		{
			for (int i = 0; i < arrayCluster.length; i++)
			{
				if (numQ == 0.0)
					clusterTerr = 0.0;
				else
					clusterTerr = (arrayCluster[i] / numQ) * 100.0;

				setValueInGericoModel("KTP10" + (i + 1), clusterTerr);
				addPondTerr(getValoreModel("KTP10" + (i + 1)));
			}
		}
		catch (Exception e)
		{
			MetodiUtili.logEccezioni(e);
		}
	}

	/**
	 * Same as the method above, but the key carries the given index: indice 2 and i = 0 write
	 * KTP201.
	 */
	public void impostaTerrPonderata(double[] arrayCluster, int indice)
	{
		double numQ = contaLocaliCompilati(arrayCluster);
		double clusterTerr = 0.0;

		try
		{
			for (int i = 0; i < arrayCluster.length; i++)
			{
				if (numQ == 0.0)
					clusterTerr = 0.0;
				else
					clusterTerr = (arrayCluster[i] / numQ) * 100.0;

				setValueInGericoModel("KTP" + indice + "0" + (i + 1), clusterTerr);
				addPondTerr(getValoreModel("KTP" + indice + "0" + (i + 1)), indice);
			}
		}
		catch (Exception e)
		{
			MetodiUtili.logEccezioni(e);
		}
	}

	public boolean ivaForzata()
	{
		return ivaForzata;
	}

	protected double log10(double d)
	{
		// Inputs below 1, including zero and negatives, are clamped to 1, so the result is never
		// negative.
		return Math.log(max(1.0, d)) / Math.log(10.0);
	}

	public double max(double a, double b)
	{
		return Math.max(a, b);
	}

	protected double min(double a, double b)
	{
		return Math.min(a, b);
	}

	/**
	 * Averages only the strictly positive values: {4, 0, -2, 6} gives 5. With no positive value
	 * the division yields NaN, which is replaced by 0.
	 */
	protected double mediaValori(Vector<Double> valori)
	{
		double media = 0.0d;
		double nPositivi = 0.0d;

		for (int i = 0; i < valori.size(); i++)
		{
			if (valori.get(i) > 0.0d)
			{
				media += valori.get(i);
				nPositivi++;
			}
		}

		media = media / nPositivi;
		if (nPositivi == 0)
			return 0;
		return media;
	}

	protected double max(double[] valori)
	{
		// Starting from 0 makes the result never negative, and an empty array gives 0.
		double maggiore = 0;

		for (int i = 0; i < valori.length; i++)
		{
			maggiore = max(maggiore, valori[i]);
		}

		return maggiore;
	}

	protected double pow2(double d)
	{
		return d * d;
	}

	private void ricopriCampiAggi()
	{
		Enumeration e = valoriCampiSenzaAggi.keys();
		String chiaveCampo = null;
		String valoreCampo = null;

		while (e.hasMoreElements())
		{
			// impostazione campi senza aggi

			chiaveCampo = (String) e.nextElement();
			valoreCampo = (String) valoriCampiSenzaAggi.get(chiaveCampo);
			try
			{
				setValueInGericoModel(chiaveCampo, valoreCampo);
			}
			catch (Exception jle)
			{
				jle.printStackTrace();
			}
		}
	}
	
	protected long round(double a)
	{
		return Math.round(a);
	}

	private void run()
	{
		double esitoRicavoAttesoSimulato = -1.0d;
		double esitoRicavoMinimoSimulato = -1.0d;

		Motore m = new Motore();
		Esito e = new Esito();
		m.setEsito(e);
		if (CodiciRegionali.isCodiceStudioRegionale(getCodiceStudio()))
		{
			String codiceRegione = CodiciRegionali.getValoreCodiceRegione(getCodiceStudio(), this.posizione);
			m.setCodiceRegione(codiceRegione);
		}
		try
		{
			//Calcolo il Ricavo Dichiarato
			double esistenze = CalcoliUtili.getEsistenze(posizione);
			double rimanenze = CalcoliUtili.getRimanenze(posizione);
			// Declared revenue is revenue plus closing stock minus opening stock, floored at 0.
			// For example, 100000 + 5000 - 8000 = 97000. TM81U and UG72B also add their own extra
			// field; the study code match ignores case.
			if (getCodiceStudio().equalsIgnoreCase("TM81U"))
			{
				e.setRicavoDichiarato(max(0.0D, CalcoliUtili.getRicavoDichiarato(posizione) + rimanenze - esistenze + this.getDoubleValue("D04301")));
			}
			else if (this.getCodiceStudio().equalsIgnoreCase("ug72b"))
			{
				e.setRicavoDichiarato(max(0.0D, CalcoliUtili.getRicavoDichiarato(posizione) + rimanenze - esistenze + this.getDoubleValue("D01401")));
			}
			else
			{
				e.setRicavoDichiarato(max(0.0D, CalcoliUtili.getRicavoDichiarato(posizione) + rimanenze - esistenze));
			}

			
			//Calcolo l'IVA
			double id3 = 0.0D;
			ivaForzata = false;

			double esenzioneIva = CalcoliUtili.getEsenzioneIva(posizione);
			// The rate is computed only when there is no exemption; otherwise it stays 0. Above
			// 20, negative, NaN or infinite rates are forced to 20 and flagged. Other rates are
			// rounded to two decimals, e.g. 17.456 becomes 17.46.
			if (esenzioneIva == 0.0D)
			{
				id3 = CalcoliUtili.getCalcoloIva(posizione);
				if ((id3 > 20.0D) || (Double.isNaN(id3)) || (Double.isInfinite(id3)))
				{
					id3 = 20.0D;
					ivaForzata = true;
				}
				else if (id3 == 0.0D)
				{
					id3 = 0.0D;
					ivaForzata = false;
				}
				else if (id3 < 0.0D)
				{
					id3 = 20.0D;
					ivaForzata = true;
				}
				else
					id3 = Math.round(id3 * 100.0D) / 100.0D;
			}

			e.setIVAForzata20(ivaForzata);
			e.setAliquotaMedia(id3);


			m.setNumCluster(this.getDescrizioniGruppiOmogenei().length);
			m.caricaMatrici(getCodiceStudio());


			Vector vCf = new Vector();
			vCf.add("cf=" + this.getCodiceFiscale());
			CalcoloSet.scriviTrace(vCf, SystemPath.FILE_TRACE, false);

			// Revenue reductions are considered only while the engine is in the revenue simulation
			// state.
			if (FSMMotoreCalcolo.getIstance().getStatoCalcolo().equals(StatoMotoreCalcolo.SIMULAZIONE_RICAVI))
			{
				// verifica se sono applicabili riduzioni di ricavo e, se si, le applica
				calcoloConRiduzione = new CalcoloConRiduzione(posizione);
				if (calcoloConRiduzione.isApplicabile())
				{
					calcoloConRiduzione.applicaRiduzioni();
				}
			}

			Vector analisiDiscriminante = getAD();
			setValoriCalcolatiAnalisiDiscriminante(analisiDiscriminante);
			m.setMatriceInput(Motore.vector2matrix(analisiDiscriminante));

			// The label is inserted only after the matrix has been built, so it reaches the trace
			// but not the engine input.
			analisiDiscriminante.insertElementAt("Analisi discriminante", 0);
			CalcoloSet.scriviTrace(analisiDiscriminante, SystemPath.FILE_TRACE, true);

			Vector regressione = getRegressione();
			GestisciNaN gestioneNan = new GestisciNaN(regressione);
			this.presenzaNaN = gestioneNan.isNaN();
			this.setValoriCalcolatiRegressione(regressione);

			m.setMatriceVariabiliRegressione(Motore.vector2matrix(regressione));

			regressione.insertElementAt("Regressione", 0);
			CalcoloSet.scriviTrace(regressione, SystemPath.FILE_TRACE, true);

			m.calcola();
			calcolaEtaP(m);

			// Study-specific discounts must run after calcola and before the expected and minimum
			// revenue are read below. The match is by case-sensitive prefix.
			if (getCodiceStudio().startsWith("VM04U"))
			{
				sconto2010_VM04U_D50(e);
			}
			if (getCodiceStudio().startsWith("UK19U"))
			{
				scontiUK19URicavi(e);
			}
			if (getCodiceStudio().startsWith("VK21U"))
			{
				scontiVK21URicavi(e);
			}
			if (getCodiceStudio().startsWith("TG57U"))
			{
				scontiTG57URicavi(e);
			}
			if (getCodiceStudio().startsWith("UG95U"))
			{
				scontiUG95U(e);
			}

			// Expected revenue is kept between 0 and 9.9999999999E10.
			double esitoRicavoAtteso = min(9.9999999999E10, max(0.0D, e.getRicavoAtteso()));
			double esitoRicavoMinimo = max(0.0D, e.getRicavoMinimo());
			double esitoRicavoDichiarato = Math.round(e.getRicavoDichiarato());

			aliquotaMedia = e.getAliquotaMedia();

			double ivaDovutaMin = 0.0D;
			double ivaDovutaMax = 0.0D;

			// Tax due is the revenue gap times the rate, rounded and floored at 0. For example,
			// (120000 - 100000) * 20 / 100 = 4000.
			ivaDovutaMin = round((esitoRicavoMinimo - esitoRicavoDichiarato) * aliquotaMedia / 100.0D);
			ivaDovutaMax = round((esitoRicavoAtteso - esitoRicavoDichiarato) * aliquotaMedia / 100.0D);

			e.setIvaDovuta(max(0.0D, ivaDovutaMin));
			e.setIvaDovutaMax(max(0.0D, ivaDovutaMax));
			
			// nel caso in cui è eseguito il calcolo con riduzione al fine di simulare i ricavi, ma il calcolo fallisce in quanto
			// l'esito dà un ricavo atteso maggiore rispetto al ricavo atteso calcolato anticipatamente, si ritorna l'esito senza riduzione al ricavo
			if ((this.calcoloConRiduzione != null) && (this.calcoloConRiduzione.isApplicabile()) && (esitoRicavoAttesoSimulato >= esitoRicavoAtteso) && (esitoRicavoMinimoSimulato >= esitoRicavoMinimo))
			{
				calcoloConRiduzione.setIsApplicabile(false);
			}

			// probabilita must be filled before the cluster keys are written.
			this.trasformaProbComeSpecifica(e.getVettoreCluster());
			setClusterValueInGericoModel();

			setValueInGericoModel("KGRIST", esitoRicavoAtteso);
			setValueInGericoModel("KNRIST", esitoRicavoAtteso);
			setValueInGericoModel("KGRIMI", esitoRicavoMinimo);
			setValueInGericoModel("KNRIMI", esitoRicavoMinimo);
			
			setValueInGericoModel("KIALME", MetodiUtili.trasformaComeDaSpecifica(4, aliquotaMedia, 2));
			setValueInGericoModel("KIRIST", e.getIvaDovutaMax());
			setValueInGericoModel("KIRIMI", e.getIvaDovuta());

			// Taken together, these conditions reduce to declared >= expected, so the all-zero
			// case counts as congruous. KFCONG is 0 when congruous and 1 otherwise.
			flagCongruo = (esitoRicavoDichiarato >= esitoRicavoAtteso) && 
			((esitoRicavoDichiarato != 0.0D) || (esitoRicavoMinimo != 0.0D) || (esitoRicavoAtteso != 0.0D)) || (esitoRicavoDichiarato == 0.0D && esitoRicavoMinimo == 0.0D && esitoRicavoAtteso == 0.0D);
					
			setValueInGericoModel("KFCONG", flagCongruo ? 0 : 1);
			
			//Calcolo il Ricavo Dichiarato
			esistenze = CalcoliUtili.getEsistenze(posizione);
			rimanenze = CalcoliUtili.getRimanenze(posizione);
			if (getCodiceStudio().equalsIgnoreCase("tm81u"))
			{
				ricavoDichiarato = max(0.0D, CalcoliUtili.getRicavoDichiarato(posizione) + rimanenze - esistenze + this.getDoubleValue("D04301"));
			}
			else if (getCodiceStudio().equalsIgnoreCase("ug72b"))
			{
				ricavoDichiarato = max(0.0D, CalcoliUtili.getRicavoDichiarato(posizione) + rimanenze - esistenze + this.getDoubleValue("D01401"));
			}
			else
			{
				ricavoDichiarato = max(0.0D, CalcoliUtili.getRicavoDichiarato(posizione) + rimanenze - esistenze);
			}
			// These are read back from the model keys written just above.
			ricavoStimato = this.getDoubleValue("KGRIST");
			ricavoMinimo = this.getDoubleValue("KGRIMI");
			ivaRicavoStimato = this.getDoubleValue("KIRIST");
			ivaRicavoMinimo = this.getDoubleValue("KIRIMI");


			applicaIndicatoriEconomici();

		}
		catch (Exception ex)
		{
			MetodiUtili.logEccezioni(ex);
		}
	}

	private void applicaIndicatoriEconomici() throws Exception
	{
		// The per-study table must be filled before it is looked up. A study with no entry makes
		// indicatori null, and the resulting exception is logged by run.
		this.impostaIndicatoriPerStudio();
		this.impostaPrecisioneIndicatori();
		this.setPrecisione();
		String[] indicatori = (String[]) tabellaIndicatoriEconomici.get(this.getCodiceStudio());
		indici = new Indice[indicatori.length];
		int size = indicatori.length;
		for (int j = 0; j < size; j++)
		{
			StringBuffer sbCalcoloClassName = new StringBuffer(
					"zallavo.IDTE.studi2011.motore.calcolo.adreg");
			sbCalcoloClassName.append(".Calcolo");

			StringBuffer sbIndiceClassName = new StringBuffer(
					"zallavo.IDTE.studi2011.motore.calcolo.coerenza");
			sbIndiceClassName.append(".");
			sbIndiceClassName.append(indicatori[j]);

			// Each entry must name a class in the coerenza package with a public constructor
			// taking a Calcolo.
			Class c = Class.forName(sbIndiceClassName.toString());
			Constructor co = c.getConstructor(Class.forName(sbCalcoloClassName.toString()));
			Indice indice = (Indice) co.newInstance(this);

			indici[j] = indice;
			this.verificaNaNsuValoreCalcolatoIndice(indice.valoreCalcolato);
		}
		salvaIndicatoriEconomici();
	}

	private boolean verificaNaNsuValoreCalcolatoIndice(double valoreCalcolato)
	{
		if (Double.isInfinite(valoreCalcolato) || Double.isNaN(valoreCalcolato))
		{
			return true;
		}
		return false;
	}

	private void setPrecisione()
	{
		String codiceStudio = this.getCodiceStudio();
		if (this.tabellaPrecisioneIndicatori.containsKey(codiceStudio))
		{
			this.precisione = ((Integer) this.tabellaPrecisioneIndicatori.get(codiceStudio)).intValue();
		}
		else
		{
			// Studies without an explicit precision default to 100.
			this.precisione = 100;
		}
	}

	private void setClusterValueInGericoModel() throws Exception
	{

		int size = this.probabilita.length;
		for (int j = 0; j < size; j++)
		{
			// Keys are zero-padded to four digits: j = 0 writes KP0001 and j = 9 writes KP0010.
			if (j < 9)
			{
				setValueInGericoModel("KP000" + (j + 1), this.probabilita[j]);
			}
			else
			{
				setValueInGericoModel("KP00" + (j + 1), this.probabilita[j]);
			}
		}
	}
}
