package zallavo.IDTE.studi2011.motore.calcolo.adreg;

import zallavo.IDTE.studi2011.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2011.libreria.gerico.GericoConstants;
import zallavo.IDTE.studi2011.libreria.gerico.UtilityGerico;
import zallavo.IDTE.studi2011.libreria.gerico.quadropersonale.MattonePersonaleUtil;
import zallavo.IDTE.studi2011.libreria.io.SystemPath;
import zallavo.IDTE.studi2011.motore.calcolo.coerenza.DuScorte;
import zallavo.IDTE.studi2011.motore.calcolo.coerenza.Indice;
import zallavo.IDTE.studi2011.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2011.motore.modelEntity.CalcoloSet;
import zallavo.IDTE.studi2011.v8e1moto.Esito;
import zallavo.IDTE.studi2011.v8e1moto.Motore;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Abstract base of the calculation for a study. It keeps the declared, expected and minimum
 * revenue, the average VAT rate and the congruity flag from the last run, and the fields saved
 * before changes are applied.
 */
public abstract class Calcolo implements ICalcolo, IEsito, GericoConstants {

  private Hashtable valoriCampiSenzaAggi = null;

  protected Hashtable posizione;

  private double ricavoDichiarato = Double.NaN;

  private double ricavoStimato = Double.NaN;

  private double ricavoMinimo = Double.NaN;

  private double aliquotaMedia = Double.NaN;

  private boolean ivaForzata;

  private double ivaRicavoStimato = Double.NaN;

  private double ivaRicavoMinimo = Double.NaN;

  private boolean flagCongruo;

  private Vector regressione = new Vector();

  private Indice[] indici; // indici di coerenza

  private boolean studioCoerente = true;

  private void runProf() {

    Motore m;
    Esito e;
    Vector analisiDiscriminante;
    Vector vCf;
    Vector regressione = null;
    double esitoRicavoDichiarato = 0.0;
    double esitoRicavoAtteso = 0.0;
    double esitoRicavoMinimo = 0.0;

    m = new Motore();
    e = new Esito();
    m.setEsito(e);

    try {

      e.setRicavoDichiarato(CalcoliUtili.getCompensiDichiaratiG(posizione));

      double percentualeIva = 0;
      // Reset before each run. When the study is VAT-exempt the rate stays 0 and is not forced.
      ivaForzata = false; 
      if ( CalcoliUtili.getEsenzioneIvaG(posizione) == 0 )
      {
        // IVA Dovuta
        double numeratoreIva = CalcoliUtili.getNumeratoreIvaG(posizione);
        double denominatoreIva = CalcoliUtili.getDenominatoreIvaG(posizione);
  
        // 0/0 gives NaN and a non-zero numerator over zero gives Infinity, which is why both are
        // checked below. Example: 1800 / 10000 * 100 = 18.0.
        percentualeIva = ( numeratoreIva / denominatoreIva ) * 100;
  
        // Rates above 20, negative rates and undefined rates are replaced by 20 and flagged. A
        // zero rate is kept as it is.
        if ( ( percentualeIva > 20 )
            || Double.isNaN(percentualeIva) || Double.isInfinite(percentualeIva) )
        {
          // aliquota non significativa: forzata al 20%
          percentualeIva = 20;
          ivaForzata = true;
        }
        else if ( percentualeIva == 0 )
        {
          percentualeIva = 0;
          ivaForzata = false;
        }
        else if ( percentualeIva < 0 )
        {
          percentualeIva = 20;
          ivaForzata = true;
        }
        else
        {
          // Rounds to two decimals, e.g. 18.456 -> 1845.6 -> 1846 -> 18.46.
          percentualeIva = ( Math.round(percentualeIva * 100) / (double) 100 );
        }
      }
      e.setIVAForzata20(ivaForzata);

      e.setAliquotaMedia(percentualeIva);

      // recupero dei gruppi omogenei.
      m.setNumCluster(this.getDescrizioniGruppiOmogenei().length);

      if ( UtilityGerico.hasDoppioQuadroContabile(getCodiceStudio()) )
      {
    	  m.caricaMatriciProf(this.getCodiceStudio());
      }
      else
      {
    	  m.caricaMatrici(this.getCodiceStudio());
      }

      analisiDiscriminante = getAD();
      setValoriCalcolatiAnalisiDiscriminante(analisiDiscriminante);
      // The matrix is built before the label is inserted at index 0, so the engine never sees the
      // label. Regression below follows the same order.
      m.setMatriceInput(Motore.vector2matrix(analisiDiscriminante));

      // Inserisco un marcatore iniziale per l' analisi discriminante
      analisiDiscriminante.insertElementAt("Analisi discriminante", (int) 0);

      // Scrive nella traccia il codice fiscale e la matrice di input
      vCf = new Vector();
      vCf.add("cf=" + this.getCodiceFiscale());
      CalcoloSet.scriviTrace(vCf, SystemPath.FILE_TRACE, false);
      CalcoloSet.scriviTrace(analisiDiscriminante, SystemPath.FILE_TRACE, true);

      regressione = this.getRegressione();
      setValoriCalcolatiRegressione(regressione);

      m.setMatriceVariabiliRegressione(Motore.vector2matrix(regressione));
      regressione.insertElementAt("Regressione", (int) 0);
      CalcoloSet.scriviTrace(regressione, SystemPath.FILE_TRACE, true);

      // Runs only after the matrices are loaded and both inputs are set. The adjustments below
      // modify the result it leaves in e.
      m.calcola();

      // Impostiamo il calcolo dell' eta P del capostudio
      calcolaEtaP(m);

      // Matched by prefix, so every code starting with these letters is adjusted. These run before
      // the clamping below, so their additions are clamped too.
      if ( getCodiceStudio().startsWith("UK10U") )
        scontiUK10U(e);

      if ( getCodiceStudio().startsWith("UK19U") )
        scontiUK19UCompensi(e);

      if ( getCodiceStudio().startsWith("UK20U") )
        scontiUK20U(e);

      if ( getCodiceStudio().startsWith("VK21U") )
        scontiVK21URicavi(e);

      if ( getCodiceStudio().startsWith("UK56U") )
        scontiUK56U(e);

      if (getCodiceStudio().startsWith("UK22U") )
        scontiUK22U(e);

      // Expected revenue is clamped to [0, 9.9999999999E10]. Minimum revenue gets only a floor of
      // 0, and declared revenue is rounded to a whole number.
      esitoRicavoAtteso = min(9.9999999999E10, max(
          0, e.getRicavoAtteso()));

      esitoRicavoMinimo = max(0, e.getRicavoMinimo());

      esitoRicavoDichiarato = Math.round(e.getRicavoDichiarato());

      aliquotaMedia = e.getAliquotaMedia();
      double ivaMin = 0;
      double ivaMax = 0;

      // Example: minimum 100000, declared 80000, rate 20 -> 4000. When declared exceeds the target
      // the result is negative, and it is floored at 0 below.
      ivaMin = round((esitoRicavoMinimo - esitoRicavoDichiarato) * aliquotaMedia
          / 100); 
      ivaMax = round((esitoRicavoAtteso - esitoRicavoDichiarato) * aliquotaMedia
          / 100); 

      e.setIvaDovuta(max(0, ivaMin));
      e.setIvaDovutaMax(max(0, ivaMax));

      trasformaProbComeSpecifica(e.getVettoreCluster());
      setClusterValueInGericoModel();

      setValueInGericoModel("KGRIST", esitoRicavoAtteso);
      setValueInGericoModel("KNRIST", esitoRicavoAtteso);

      setValueInGericoModel("KGRIMI", esitoRicavoMinimo);
      setValueInGericoModel("KNRIMI", esitoRicavoMinimo);

      setValueInGericoModel("KIALME", MetodiUtili.trasformaComeDaSpecifica(
          4, aliquotaMedia, 2));

      setValueInGericoModel("KIRIST", e.getIvaDovutaMax());
      setValueInGericoModel("KIRIMI", e.getIvaDovuta());

      // This reduces to declared >= expected: when all three values are zero, 0 >= 0 already
      // holds. KFCONG stores the inverse, 0 when congruent and 1 when not.
      flagCongruo = ( ( ( esitoRicavoDichiarato >= esitoRicavoAtteso ) && ( !( ( esitoRicavoDichiarato == 0 )
          && ( esitoRicavoMinimo == 0 ) && ( esitoRicavoAtteso == 0 ) ) ) ) || ( ( esitoRicavoDichiarato == 0 )
          && ( esitoRicavoMinimo == 0 ) && ( esitoRicavoAtteso == 0 ) ) );

      setValueInGericoModel("KFCONG", flagCongruo ? 0 : 1);

      // Declared revenue is re-read unrounded. The other values are read back from the model, so
      // they match what was stored there.
      ricavoDichiarato = CalcoliUtili.getCompensiDichiaratiG(posizione);
      ricavoStimato = getDoubleValue("KGRIST");
      ricavoMinimo = getDoubleValue("KGRIMI");
      ivaRicavoStimato = getDoubleValue("KIRIST");
      ivaRicavoMinimo = getDoubleValue("KIRIMI");

      applicaIndicatoriEconomici();

    }
    catch (Exception ex) {
      MetodiUtili.logEccezioni(ex);
    }

  }

  /**
   * Snapshots field values as strings by field code. Studies evolved for 2011 save a selected set
   * of personnel and cost fields; the others save the whole personnel section. A missing
   * CodiceStudio makes the put below throw outside any try.
   */
  private void salvaCampiAggi() {

    valoriCampiSenzaAggi = new Hashtable();
    String codiceCampo = null;
    String appo = null;
    String codiceStudio = (String) posizione.get("CodiceStudio");
    valoriCampiSenzaAggi.put("CodiceStudio", codiceStudio);
    if ( UtilityGerico.isStudioEvolutoAnno(codiceStudio, 2011) )
    {
      try
      {
        MattonePersonaleUtil mattonePersonaleUtil = new MattonePersonaleUtil();

        // Ottengo gli stringhe rappresentanti i codici dei campi sensibile alle
        // variazioni introdotte
        String codCampoPercLavPrestColImpFamConAziCon = mattonePersonaleUtil
            .getCodCampoPercLavPrestColImpFamConAziCon(getCodiceStudio());
        String codCampoPercLavPrestFamDivRigPrePreAttImp = mattonePersonaleUtil
            .getCodCampoPercLavPrestFamDivRigPrePreAttImp(getCodiceStudio());
        String codCampoPercLavPrestAssInPart = mattonePersonaleUtil
            .getCodCampoPercLavPrestAssInPart(getCodiceStudio());
        String codCampoPercLavPrestSociAmm = mattonePersonaleUtil
            .getCodCampoPercLavPrestSociAmm(getCodiceStudio());
        String codCampoPercLavPrestSociNonAmm = mattonePersonaleUtil
            .getCodCampoPercLavPrestSociNonAmm(getCodiceStudio());

        // Salvo i relativi campi a partire dai codici precedentemente
        // individuati
        valoriCampiSenzaAggi.put(codCampoPercLavPrestColImpFamConAziCon,
            getStringValue(codCampoPercLavPrestColImpFamConAziCon));
        valoriCampiSenzaAggi.put(codCampoPercLavPrestFamDivRigPrePreAttImp,
            getStringValue(codCampoPercLavPrestFamDivRigPrePreAttImp));
        valoriCampiSenzaAggi.put(codCampoPercLavPrestAssInPart, getStringValue(codCampoPercLavPrestAssInPart));
        valoriCampiSenzaAggi.put(codCampoPercLavPrestSociAmm, getStringValue(codCampoPercLavPrestSociAmm));
        valoriCampiSenzaAggi.put(codCampoPercLavPrestSociNonAmm, getStringValue(codCampoPercLavPrestSociNonAmm));

        // Salvo ulteriori campi sensibili alle modifiche
        valoriCampiSenzaAggi.put(
            CalcoliUtili.getCodiceCampoDaMappatura("SPESE_ACQ_SER"),
            getStringValue(CalcoliUtili.getCodiceCampoDaMappatura("SPESE_ACQ_SER")));
        valoriCampiSenzaAggi.put(
            CalcoliUtili.getCodiceCampoDaMappatura("QF_SERVIZI_AMM_EURO"),
            getStringValue(CalcoliUtili.getCodiceCampoDaMappatura("QF_SERVIZI_AMM_EURO")));
        valoriCampiSenzaAggi.put(
            CalcoliUtili.getCodiceCampoDaMappatura("ALTRI_COSTI_SERV"),
            getStringValue(CalcoliUtili.getCodiceCampoDaMappatura("ALTRI_COSTI_SERV")));
        valoriCampiSenzaAggi.put(
            CalcoliUtili.getCodiceCampoDaMappatura("COSTO_GOD_BENI_TER_LOCAZIONE"),
            getStringValue(CalcoliUtili.getCodiceCampoDaMappatura("COSTO_GOD_BENI_TER_LOCAZIONE")));
        valoriCampiSenzaAggi.put(
            CalcoliUtili.getCodiceCampoDaMappatura("SPESE_LAV_DIP"),
            getStringValue(CalcoliUtili.getCodiceCampoDaMappatura("SPESE_LAV_DIP")));
        valoriCampiSenzaAggi.put(
            CalcoliUtili.getCodiceCampoDaMappatura("QF_SPS_AMM_EURO"),
            getStringValue(CalcoliUtili.getCodiceCampoDaMappatura("QF_SPS_AMM_EURO")));

        valoriCampiSenzaAggi.put(
            CalcoliUtili.getCodiceCampoDaMappatura("CONT_ONERI_DIVERSI_GIORNALI"),
            getStringValue(CalcoliUtili.getCodiceCampoDaMappatura("CONT_ONERI_DIVERSI_GIORNALI")));
        valoriCampiSenzaAggi.put(
            CalcoliUtili.getCodiceCampoDaMappatura("CONT_ONERI_DIVERSI_OMAGGIO"),
            getStringValue(CalcoliUtili.getCodiceCampoDaMappatura("CONT_ONERI_DIVERSI_OMAGGIO")));
        
        valoriCampiSenzaAggi.put(
             CalcoliUtili.getCodiceCampoDaMappatura("VAL_BENI_STRUM"),
             getStringValue(CalcoliUtili.getCodiceCampoDaMappatura("VAL_BENI_STRUM")));
        valoriCampiSenzaAggi.put(
             CalcoliUtili.getCodiceCampoDaMappatura("VAL_BENI_STRUM_LOCAZIONE"),
             getStringValue(CalcoliUtili.getCodiceCampoDaMappatura("VAL_BENI_STRUM_LOCAZIONE")));        
        
      }
      catch (Exception e)
      {
        MetodiUtili.logEccezioni(e);
      }
    }
    else
    {
      // Studio non evoluto al 2011: si salva tutto il quadro personale
      try
      {
        // Codes follow A00<i>01 for i < 10 and A0<i>01 from 10, e.g. 1 -> A00101 and 12 -> A01201.
        // The count is re-evaluated on every iteration.
        for (int i = 1; i <= calcolaNumeroCampiPersonale(); i++)
        {
          if ( i < 10 )
          {
            codiceCampo = "A00" + i + "01";
          }
          else
          {
            codiceCampo = "A0" + i + "01";
          }
          valoriCampiSenzaAggi.put(codiceCampo, getStringValue(codiceCampo));
          // Keeps the first four characters and swaps the suffix, e.g. A01201 -> A01202. This
          // second field is saved only if the position contains it.
          appo = codiceCampo.substring(0, 4) + "02";
          codiceCampo = appo;
          if ( posizione.containsKey(codiceCampo) )
          {
            valoriCampiSenzaAggi.put(codiceCampo, getStringValue(codiceCampo));
          }
        }

        valoriCampiSenzaAggi.put(
             CalcoliUtili.getCodiceCampoDaMappatura("VAL_BENI_STRUM"),
             getStringValue(CalcoliUtili.getCodiceCampoDaMappatura("VAL_BENI_STRUM")));
        valoriCampiSenzaAggi.put(
            CalcoliUtili.getCodiceCampoDaMappatura("SPESE_LAV_DIP"),
            getStringValue(CalcoliUtili.getCodiceCampoDaMappatura("SPESE_LAV_DIP")));
        valoriCampiSenzaAggi.put(
            CalcoliUtili.getCodiceCampoDaMappatura("SPESE_ACQ_SER"),
            getStringValue(CalcoliUtili.getCodiceCampoDaMappatura("SPESE_ACQ_SER")));
        valoriCampiSenzaAggi.put(
             CalcoliUtili.getCodiceCampoDaMappatura("VAL_BENI_STRUM_LOCAZIONE"),
             getStringValue(CalcoliUtili.getCodiceCampoDaMappatura("VAL_BENI_STRUM_LOCAZIONE")));
        valoriCampiSenzaAggi.put(
            CalcoliUtili.getCodiceCampoDaMappatura("ALTRI_COSTI_SERV"),
            getStringValue(CalcoliUtili.getCodiceCampoDaMappatura("ALTRI_COSTI_SERV")));
        valoriCampiSenzaAggi.put(
            CalcoliUtili.getCodiceCampoDaMappatura("COSTO_GOD_BENI_TER_LOCAZIONE"),
            getStringValue(CalcoliUtili.getCodiceCampoDaMappatura("COSTO_GOD_BENI_TER_LOCAZIONE")));
      }
      catch (Exception e)
      {
        MetodiUtili.logEccezioni(e);
      }
    }

  }

  /**
   * Salva nel modello i valori di ciascun indicatore di coerenza e segna lo
   * studio come non coerente se un indicatore non lo e'.
   */
  private void salvaIndicatoriEconomici() throws Exception {
    for (int j = 0; j < indici.length; j++)
    {
      // toString of a class reads "class pkg.Name", so this takes the simple name after the last
      // dot. It must match a name known to getCodiceIndicatoreCoerenza.
      String className = indici[j].getClass().toString().substring( indici[j].getClass().toString().lastIndexOf(".") + 1 );
      String codiceIndice = UtilityGerico.getCodiceIndicatoreCoerenza(className);
      // Each indicator writes six fields, with suffixes A to F appended to its code.
      setValueInGericoModel(codiceIndice + "A", indici[j].calcolabile());
      setValueInGericoModel(codiceIndice + "B", indici[j].coerente());
      setValueInGericoModel(codiceIndice + "C", indici[j].segno());
      setValueInGericoModel(codiceIndice + "D", indici[j].getValoreCalcolato());
      setValueInGericoModel(codiceIndice + "E", indici[j].getValoreMinimo());
      setValueInGericoModel(codiceIndice + "F", indici[j].getValoreMassimo());
      
      // A value of 1 from coerente() marks the study as not coherent. The flag is only ever
      // cleared here, never set back to true.
      if ( indici[j].coerente() == 1 )
        studioCoerente = false;

      // Gestione ulteriori campi indicatore di coerenza per Du Scorte
      if ( className.equals("DuScorte") )
      {
        // The extra T, U and V fields are written only for studies in the listed codes.
        if ( UtilityGerico.ricercaCodStudio(this.getCodiceStudio(),CODICI_STUDIO_DUSCORTE_COERENZA_CONDIZIONE_RF ) )
        {
          setValueInGericoModel(codiceIndice + "T",
          ((DuScorte) indici[j]).getValoreRF());
          setValueInGericoModel(codiceIndice + "U",
          ((DuScorte) indici[j]).getSogliaRF());
          setValueInGericoModel(codiceIndice + "V",
          ((DuScorte) indici[j]).isRFCalcolabile());
        }
      }
    }
  }

  /**
   * Adds the building revenue share given by D00201 (a percentage) to both expected and minimum
   * revenue, then rounds.
   */
  protected void scontiUG95U(Esito e) throws Exception {
    e.setRicavoAtteso(Math.round(e.getRicavoAtteso()
        + CalcoliUtili.getRicaviEdilizia(posizione)
        * (getDoubleValue("D00201") / 100)));
    e.setRicavoMinimo(Math.round(e.getRicavoMinimo()
        + CalcoliUtili.getRicaviEdilizia(posizione)
        * (getDoubleValue("D00201") / 100)));

  }

  /**
   * Adds compensation * D01101 / 100 to both values, e.g. 50000 + 20000 * 10 / 100 = 52000.
   */
  protected void scontiUK56U(Esito e) throws Exception {
	  e.setRicavoAtteso(Math.round(e.getRicavoAtteso()
	      + CalcoliUtili.getCompensiDichiaratiG(posizione) * (getDoubleValue("D01101")
	      / 100)));
	  e.setRicavoMinimo(Math.round(e.getRicavoMinimo()
	      + CalcoliUtili.getCompensiDichiaratiG(posizione) * (getDoubleValue("D01101")
	      / 100)));

  }

  /**
   * Lo sconto su UK20U va fatto sulla base dei compensi.
   */
  protected void scontiUK20U(Esito e) throws Exception {
    // Same rule with the percentage in D03501.
    e.setRicavoAtteso(Math.round(e.getRicavoAtteso()
        + CalcoliUtili.getCompensiDichiaratiG(posizione) * (getDoubleValue("D03501")
        / 100)));
    e.setRicavoMinimo(Math.round(e.getRicavoMinimo()
        + CalcoliUtili.getCompensiDichiaratiG(posizione) * (getDoubleValue("D03501")
        / 100)));

  }

  /**
   * Lo sconto su UK10U va fatto sulla base dei compensi.
   */
  protected void scontiUK10U(Esito e) throws Exception {
    // Same rule with the percentage in D05501.
    e.setRicavoAtteso(Math.round(e.getRicavoAtteso()
        + CalcoliUtili.getCompensiDichiaratiG(posizione) * (getDoubleValue("D05501")
        / 100)));
    e.setRicavoMinimo(Math.round(e.getRicavoMinimo()
        + CalcoliUtili.getCompensiDichiaratiG(posizione) * (getDoubleValue("D05501")
        / 100)));
  }

  /**
   * Lo sconto su UK19U va fatto sulla base dei compensi.
   */
  protected void scontiUK19UCompensi(Esito e) throws Exception {
    // Same rule with the percentage in D02101.
    e.setRicavoAtteso(Math.round(e.getRicavoAtteso()
        + CalcoliUtili.getCompensiDichiaratiG(posizione) * (getDoubleValue("D02101")
        / 100)));
    e.setRicavoMinimo(Math.round(e.getRicavoMinimo()
        + CalcoliUtili.getCompensiDichiaratiG(posizione) * (getDoubleValue("D02101")
        / 100)));
  }

  /**
   * Uses the same percentage D02101 but takes getRicavi2007 as its base and rounds with round().
   */
  protected void scontiUK19URicavi(Esito e) throws Exception {
    e.setRicavoAtteso(round((e.getRicavoAtteso() + CalcoliUtili
        .getRicavi2007(posizione) * getDoubleValue("D02101") / 100)));

    e.setRicavoMinimo(round((e.getRicavoMinimo() + CalcoliUtili
        .getRicavi2007(posizione) * getDoubleValue("D02101") / 100)));
  }

  
}
