/*
 * Computes the normality indicators mapped for one study and returns the total of their maggior
 * ricavo. calcolaNormalita reads the study's indicator list from the mapping and builds each
 * indicator by reflection from the class of the same name. It passes each one thresholds, formulas
 * and a running partial sum kept in a shared MaggiorRicavo bean, then writes the indicator's
 * results back into the position table of the Calcolo given to the constructor. The built
 * indicators are kept in an array that the getters read, so they reflect only the latest call.
 */
package zallavo.IDTE.studi2011.motore.controller;

import zallavo.IDTE.studi2011.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2011.libreria.gerico.GericoConstants;
import zallavo.IDTE.studi2011.libreria.gerico.UtilityGerico;
import zallavo.IDTE.studi2011.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2011.motore.calcolo.normalita.IndiceNE;
import zallavo.IDTE.studi2011.motore.calcolo.normalita.IndiceNormalitaNE;
import zallavo.IDTE.studi2011.motore.calcolo.normalita.LettoreCoeffNE;
import zallavo.IDTE.studi2011.motore.calcolo.normalita.MaggiorRicavo;
import zallavo.IDTE.studi2011.motore.calcolo.normalita.MappaturaNormalita;
import zallavo.IDTE.studi2011.motore.calcolo.ventili.SogliaMinimaMassima;
import zallavo.IDTE.studi2011.motore.calcolo.ventili.VentilatoreNormalita;

import java.lang.reflect.Constructor;
import java.util.Hashtable;
import java.util.Vector;

public class NormalitaCtrl implements GericoConstants {
	
	/**
	 * Source of the input data and destination of the results: its position table is both read and
	 * overwritten here.
	 */
	private Calcolo calcolo;
	/**
	 * Rebuilt on every calcolaNormalita call, one slot per mapped indicator; a slot stays null
	 * when its indicator fails to build.
	 */
	private IndiceNE[] indiciNormalita;
	
	public NormalitaCtrl(Calcolo calcolo) {
		this.calcolo = calcolo;
	}
	
	/**
	 * An indicator whose build throws adds 0 and the loop moves on, so one failure does not stop
	 * the rest of the calculation.
	 */
	protected double calcolaNormalita(String codiceStudio, int tipoReddito, boolean isRicalcolo) {
		
		boolean isPersonaFisica = false;
		String nomeIndicatore = null;
		String descrizioneIndicatore = null;
		Class c = null;
		Constructor co = null;
		IndiceNE indiceNE = null;

		try {
			// If reading the fiscal code throws, the subject stays marked as not a persona fisica,
			// which selects the other formula set below.
			isPersonaFisica = isCodFisc(calcolo.getStringValue("CodiceFiscale"));
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}

		boolean isImpresa = false;
		// Impresa only for a study that is not lavoro autonomo and has tipoReddito 1; any other
		// tipoReddito, or any lavoro autonomo study, selects the non-impresa mapping.
		if (!UtilityGerico.isLavoroAutonomo(codiceStudio)) {
			if (tipoReddito == 1)
				isImpresa = true;
			else
				isImpresa = false;
		} else
			isImpresa = false;

		VentilatoreNormalita ventilatore = new VentilatoreNormalita(calcolo, codiceStudio, isImpresa);
		MappaturaNormalita mappatura = new MappaturaNormalita(codiceStudio);
		Vector<String> listaIndicatoriNorm = mappatura.getTabellaIndicatoriPerStudio(isImpresa);
		// Sized to the mapping so slot i matches indicator i in the list and in the MaggiorRicavo
		// bean.
		indiciNormalita = new IndiceNE[listaIndicatoriNorm.size()];
		MaggiorRicavo beanMaggiorRicavo = new MaggiorRicavo(listaIndicatoriNorm.size());
		double sommaParzialeMaggiorRicavi = 0;

		// per ogni indice di Normalita' previsto dalla mappatura dello studio
		for (int i = 0; i < listaIndicatoriNorm.size(); i++) {
			// Taken before indicator i's own maggior ricavo is stored, and handed to its
			// constructor.
			sommaParzialeMaggiorRicavi = beanMaggiorRicavo.calcolaSommaMaggiorRicavi(i);
			nomeIndicatore = listaIndicatoriNorm.elementAt(i);

			descrizioneIndicatore = mappatura.getDescrizione(nomeIndicatore, isImpresa);

			String formulaCalcolo = mappatura.getFormula(nomeIndicatore, MappaturaNormalita.FORMULE_CALCOLO, isPersonaFisica, isImpresa);

			String formulaCoerenza = mappatura.getFormula(nomeIndicatore, MappaturaNormalita.FORMULE_COERENZA, isPersonaFisica, isImpresa);

			String formulaMR = mappatura.getFormula(nomeIndicatore, MappaturaNormalita.FORMULE_MAGGIOR_RICAVO, isPersonaFisica, isImpresa);

			// Neutral default: stays 1.0 when the mapping names no coefficient file or when
			// reading it throws.
			double coeffMR = 1.0d;

			String coeffMRFile = mappatura.getCoefficienteMR(nomeIndicatore, isPersonaFisica, isImpresa);
			if (coeffMRFile != null) {
				try {
					LettoreCoeffNE lettoreCoeff = new LettoreCoeffNE();
					coeffMR = lettoreCoeff.calcolaCoeffMR(calcolo, codiceStudio, coeffMRFile, isImpresa);
				} catch (Exception e) {
					MetodiUtili.logEccezioni(e);
				}
			}

			double pondMesi = calcolo.getPonderazioneMesi();
			int progressivoIndicatore = i;

			boolean mrSeCalcolabile = mappatura.getMRSeCalcolabile(nomeIndicatore,isImpresa);
			boolean normaleSeIndeterminato = mappatura.getNormaleSeIndeterminato(nomeIndicatore,isImpresa);
			boolean normaleSeNonCalcolabile = mappatura.getNormaleSeNonCalcolabile(nomeIndicatore,isImpresa);

			try {
				SogliaMinimaMassima smm;
				double indRiferimento;
				// PerformanceNE skips the ventile lookup and gets fixed bounds of 1.0 and 99999.0
				// with reference 1.0.
				if(nomeIndicatore.equalsIgnoreCase("PerformanceNE")){
					smm = new SogliaMinimaMassima(1.0,99999.0);
					indRiferimento = 1.0d;
				}else{
					smm = ventilatore.individuaSoglie(nomeIndicatore);	
					// For other indicators the reference is the minimum of this three-argument
					// threshold object, not of the ventile bounds in smm.
					SogliaMinimaMassima sogliaIndRif = new SogliaMinimaMassima(1.0,99999.0,2);
					indRiferimento = sogliaIndRif.getMinimo();
					
					// Thrown here so the catch below logs it and records 0 for this indicator
					// instead of building it without bounds.
					if (smm == null) {
						throw new NullPointerException("IN individuaSoglie() PER LA NORMALITA' NON E' STATO POSSIBILE INDIVIDUARE LA PARTIZIONE VENTILICA PER L'INDICATORE "+nomeIndicatore);
					}
				}
				// la classe dell'indice si chiama come l'indicatore
				StringBuffer sbClassName = new StringBuffer("zallavo.IDTE.studi2011.motore.calcolo.normalita");
				sbClassName.append(".");
				sbClassName.append(nomeIndicatore);
				// The class must sit in the normalita package under exactly the mapped name, e.g.
				// PerformanceNE becomes normalita.PerformanceNE; a missing class throws and the
				// indicator is skipped.
				c = Class.forName(sbClassName.toString());
				// The constructor must take these 17 parameter types in this order, with primitive
				// double, int and boolean where the TYPE constants appear; the argument array
				// below follows the same order.
				co = c.getConstructor(new Class[] { String.class, String.class, Hashtable.class, Double.TYPE, MaggiorRicavo.class, String.class,
						String.class, String.class, Double.TYPE, Double.TYPE, Double.TYPE, Double.TYPE, Double.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE });
				indiceNE = (IndiceNE) co.newInstance(new Object[] { nomeIndicatore, descrizioneIndicatore, calcolo.getPosizione(),
						sommaParzialeMaggiorRicavi, beanMaggiorRicavo, formulaCalcolo, formulaCoerenza, formulaMR, smm.getMinimo(), smm.getMassimo(),
						indRiferimento, coeffMR, pondMesi, progressivoIndicatore, mrSeCalcolabile,normaleSeIndeterminato,normaleSeNonCalcolabile });

				// In ricalcolo the M flag is read under the ricalcolo form of the indicator code,
				// and "1" zeroes the index; the cast needs the built class to be an
				// IndiceNormalitaNE, otherwise the catch below records 0.
				if (isRicalcolo && calcolo.getPosizione().get(UtilityGerico.getCodiceIndicatoreNormalita(nomeIndicatore, isRicalcolo).concat("M")) != null
						&& calcolo.getPosizione().get(UtilityGerico.getCodiceIndicatoreNormalita(nomeIndicatore, isRicalcolo).concat("M")).equals("1")) {
					((IndiceNormalitaNE) indiceNE).azzeraIndice();
				}
				// INIZIO : se indice KrmAcv e flag M impostato, setta a
				// zero
				if (isRicalcolo && nomeIndicatore.equalsIgnoreCase("DuScorteNE")
						&& calcolo.getPosizione().get(UtilityGerico.getCodiceIndicatoreNormalita(nomeIndicatore, isRicalcolo).concat("M")) != null
						&& calcolo.getPosizione().get(UtilityGerico.getCodiceIndicatoreNormalita(nomeIndicatore, isRicalcolo).concat("M")).equals(
								"1")) {
					// The same M flag also resets KRMACV to 0.0 for DuScorteNE.
					calcolo.getPosizione().put("KRMACV", "0.0");
				}
				// FINE : se indice KrmAcv e flag M impostato, setta a zero
				// INIZIO : se indice KrNuCv e flag M impostato, setta a zero
				if (isRicalcolo && nomeIndicatore.equalsIgnoreCase("IncCvProdNE")
						&& calcolo.getPosizione().get(UtilityGerico.getCodiceIndicatoreNormalita(nomeIndicatore, isRicalcolo).concat("M")) != null
						&& calcolo.getPosizione().get(UtilityGerico.getCodiceIndicatoreNormalita(nomeIndicatore, isRicalcolo).concat("M")).equals(
								"1")) {
					calcolo.getPosizione().put("KRNUCV", "0.0");
				}
				// FINE : se indice KrNuCv e flag M impostato, setta a zero
				// INIZIO : se indice KrCarb e flag M impostato, setta a zero
				if (isRicalcolo && (nomeIndicatore.equalsIgnoreCase("IncCosCarNE") || nomeIndicatore.equalsIgnoreCase("ConsumiGiorNE"))
						&& calcolo.getPosizione().get(UtilityGerico.getCodiceIndicatoreNormalita(nomeIndicatore, isRicalcolo).concat("M")) != null
						&& calcolo.getPosizione().get(UtilityGerico.getCodiceIndicatoreNormalita(nomeIndicatore, isRicalcolo).concat("M")).equals(
								"1")) {
					// KRCARB is reset for either of two indicators, IncCosCarNE or ConsumiGiorNE.
					calcolo.getPosizione().put("KRCARB", "0.0");
				}
				// FINE : se indice KrCarb e flag M impostato, setta a zero
				beanMaggiorRicavo.setMaggiorRicavo(indiceNE.getMaggiorRicavo(), i);
				// Runs after any zeroing above, so the fields written to the position and the
				// value stored in the bean both come from the zeroed index.
				caricaHashcampi(indiceNE);
				indiciNormalita[i] = indiceNE;

				// Only an indicator built without an exception reaches its array slot and the
				// Calcolo.
				calcolo.addIndiceNormalitaNE(indiciNormalita[i]);

			} catch (Exception e) {
				MetodiUtili.logEccezioni(e);
				// the failed indicator counts as no maggior ricavo, so the sums below can unbox it
				beanMaggiorRicavo.setMaggiorRicavo(0, i);
			}
		}
		// Called with the list size, one past the last index, to get the total that is returned.
		double maggiorRicavoTotale = beanMaggiorRicavo.calcolaSommaMaggiorRicavi(listaIndicatoriNorm.size());
		return maggiorRicavoTotale;
	}
	
	/**
	 * Any value that parses as a long counts as not a personal fiscal code: "12345678901" gives
	 * false, while an alphanumeric code, null, or digits too long for a long all throw and give
	 * true.
	 */
	private boolean isCodFisc(String cf){
		try{
			Long.parseLong(cf); // non e' c.f.
			return false;
		} catch (Exception e){
			return true; //c.f.
		}
	}
	
	/**
	 * Returns the array itself, filled by the latest calcolaNormalita call, and null before the
	 * first call.
	 */
	public IndiceNE[] getIndiciNormalita() {
		return indiciNormalita;
	}
	
	/**
	 * calcolaNormalita must have run first, since the array length is read here.
	 */
	public String[] getNomiIndiciNormalita() {
		String[] nomiIndiciNormalita = new String[indiciNormalita.length];
		for (int i=0; i<indiciNormalita.length; i++){
			// A slot left null by a failed indicator keeps a null name, so names stay aligned with
			// getIndiciNormalita.
			if (indiciNormalita[i] != null)
				nomiIndiciNormalita[i] = indiciNormalita[i].getCodiceIndice();
		}
		return nomiIndiciNormalita;
	}
	
	/**
	 * Writes one indicator's outcome into the position under keys made of the indicator code plus
	 * a letter; flags use "0" for the normal case and "1" otherwise.
	 */
	public void caricaHashcampi(IndiceNE indiceNE){
		Hashtable<String, String> hashCampi = calcolo.getPosizione();
		String codiceIndice = indiceNE.getCodiceIndice();

		// Keys always use the non-ricalcolo form of the code, unlike the M flag lookup in
		// calcolaNormalita.
		hashCampi.put(UtilityGerico.getCodiceIndicatoreNormalita(codiceIndice, false) + "A", indiceNE.isCalcolabile() ? "0" : "1");
		hashCampi.put(UtilityGerico.getCodiceIndicatoreNormalita(codiceIndice, false) + "B", indiceNE.isCoerente() ? "0" : "1");
		hashCampi.put(UtilityGerico.getCodiceIndicatoreNormalita(codiceIndice, false) + "C", indiceNE.isNegativo() ? "1" : "0");
		hashCampi.put(UtilityGerico.getCodiceIndicatoreNormalita(codiceIndice, false) + "D",
				MetodiUtili.trasformaComeDaSpecifica(11, indiceNE.getValoreCalcolato(), 2));

		// The optional fields are written only when their key is already in the position, so the
		// position's layout decides which outputs each indicator gets.
		if (hashCampi.containsKey(UtilityGerico.getCodiceIndicatoreNormalita(codiceIndice, false) + "G")) {
			hashCampi.put(UtilityGerico.getCodiceIndicatoreNormalita(codiceIndice, false) + "G",
					MetodiUtili.trasformaComeDaSpecifica(11, indiceNE.getSogliaRiferimento(), 2));
		}

		if (hashCampi.containsKey(UtilityGerico.getCodiceIndicatoreNormalita(codiceIndice, false) + "H")) {
			hashCampi.put(UtilityGerico.getCodiceIndicatoreNormalita(codiceIndice, false) + "H",
					MetodiUtili.trasformaComeDaSpecifica(11, indiceNE.getValoreNormale(), 2));
			// S is written only alongside H: "0" when the normal value is zero or positive, "1"
			// when it is negative.
			hashCampi.put(UtilityGerico.getCodiceIndicatoreNormalita(codiceIndice, false) + "S", indiceNE.getValoreNormale() >= 0 ? "0" : "1");
		}
		if (hashCampi.containsKey(UtilityGerico.getCodiceIndicatoreNormalita(codiceIndice, false) + "I")) {
			// Stored as the coefficient times 10000 in plain double text, e.g. 0.25 becomes
			// "2500.0", not through the fixed format used for the other numbers.
			hashCampi.put(UtilityGerico.getCodiceIndicatoreNormalita(codiceIndice, false) + "I", indiceNE.getCoeff() * 10000 + "");
		}
		if (hashCampi.containsKey(UtilityGerico.getCodiceIndicatoreNormalita(codiceIndice, false) + "N")) {
			hashCampi.put(UtilityGerico.getCodiceIndicatoreNormalita(codiceIndice, false) + "N",
					MetodiUtili.trasformaComeDaSpecifica(11, indiceNE.getNumOre(), 2));
		}

		if (hashCampi.containsKey(UtilityGerico.getCodiceIndicatoreNormalita(codiceIndice, false) + "Q")) {
			hashCampi.put(UtilityGerico.getCodiceIndicatoreNormalita(codiceIndice, false) + "Q",
					MetodiUtili.trasformaComeDaSpecifica(11, indiceNE.getNumGiorni(), 2));
		}

		if (hashCampi.containsKey(UtilityGerico.getCodiceIndicatoreNormalita(codiceIndice, false) + "R")) {
			// Consumption is stored as plain double text, without the fixed format.
			hashCampi.put(UtilityGerico.getCodiceIndicatoreNormalita(codiceIndice, false) + "R", indiceNE.getConsumi() + "");
		}

		// T and V depend on U being present: all three come from the indicator's RF values.
		if (hashCampi.containsKey(UtilityGerico.getCodiceIndicatoreNormalita(codiceIndice, false) + "U")) {
			hashCampi.put(UtilityGerico.getCodiceIndicatoreNormalita(codiceIndice, false) + "U",
					MetodiUtili.trasformaComeDaSpecifica(11, indiceNE.getSogliaRF(), 2));
			hashCampi.put(UtilityGerico.getCodiceIndicatoreNormalita(codiceIndice, false) + "T",

			MetodiUtili.trasformaComeDaSpecifica(11, indiceNE.getValoreRF(), 2));
			hashCampi.put(UtilityGerico.getCodiceIndicatoreNormalita(codiceIndice, false) + "V", indiceNE.isRFCalcolabile() ? "0" : "1");
		}
		// L is always written, as plain text of the same maggior ricavo that calcolaNormalita
		// stores in the bean.
		hashCampi.put(UtilityGerico.getCodiceIndicatoreNormalita(codiceIndice, false) + "L", indiceNE.getMaggiorRicavo() + "");
	}
}
