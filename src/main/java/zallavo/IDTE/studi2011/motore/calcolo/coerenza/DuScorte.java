/*
 * Computes the stock-duration index for one Calcolo while the object is being built. The study
 * code plus the declaration model select a formula name from a table, and reflection runs that
 * private method on this object. Each formula divides a getGm-based amount by a cost amount,
 * scales the result by 365, turns a NaN or infinite result into an ArithmeticException, and writes
 * valoreCalcolato, segno, coerente and calcolabile in inherited fields. For codes with an RF
 * threshold entry, a value above max counts against coherence only when the RF ratio also exceeds
 * that threshold. The RF ratio, threshold and flag are stored for the getters, which only read
 * what the constructor's formula call left behind.
 */
package zallavo.IDTE.studi2011.motore.calcolo.coerenza;

import zallavo.IDTE.studi2011.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2011.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2011.motore.common.CalcoliUtili;

import java.lang.reflect.Method;
import java.util.Hashtable;

/**
 * Indice: Durata delle scorte
 * 
 * Attenzione: questa classe usa la reflection per scegliere la formula.
 */
public class DuScorte extends Indice {
	/*
	 * per ogni codice studio piu' modello di dichiarazione (es. UD02U + _740)
	 * contiene il nome del metodo della formula da invocare
	 */
	private Hashtable tabellaFormule = new Hashtable();
	/*
	 * soglie RF dei codici studio soggetti al controllo extra
	 */
	private Hashtable tabellaControlloExtra = new Hashtable();
	/**
	 * Ratio of the two rimanenze amounts (non ultra plus ultra art. 93) to getRicaviArt85ab. It is
	 * set only for codes that have a threshold entry, stays at the Java default 0 for all other
	 * codes, and is reset to 0 when it comes out NaN or infinite.
	 */
	private double valoreRF;
	/**
	 * Threshold copied from tabellaControlloExtra for the current study code; it remains 0 for
	 * codes with no entry, because only impostaValoreESogliaRF assigns it.
	 */
	private double sogliaRF;
	/**
	 * Set to 1 when valoreRF came out NaN or infinite, and to 0 when it was finite; it also stays
	 * 0 when no RF ratio was ever computed.
	 */
	private int valoreRFcalcolabile; //flag

	/**
	 * All the work happens here, so the result fields are filled as soon as construction returns
	 * and there is no separate compute call. Class.toString() yields "class " followed by the
	 * class name, so substring(6) leaves a name that Class.forName accepts. getDeclaredMethod also
	 * finds the private formulaN methods, and invoke succeeds without setAccessible because the
	 * calling class is this one.
	 */
	public DuScorte(Calcolo calcolo) {
		super(calcolo);
		
		// Both tables must be filled before the lookup below; the field initializers have already
		// run here, since Java runs them as soon as super returns.
		caricaTabellaFormule();
		caricaTabellaControlloExtra();
		
		/*
		 * Richiama la formula il cui nome e' associato in tabella
		 * al codice studio e al modello di dichiarazione
		 */
		try { 
			//classe da usare per l'esecuzione delle invocazioni
			Class classe = Class.forName(this.getClass().toString().substring(6));

			//ottengo il metodo della formula indicata in tabella...
			Method metodo = classe.getDeclaredMethod((String)(tabellaFormule.get(calcolo.getCodiceStudio() + modelloDichiarazione)));

			//... quindi mi occupo della sua invocazione!
			metodo.invoke(this); 
		} catch(Exception e) { 
			// Every failure ends here and is only logged, and the object is still built with
			// whatever fields were set before it. A code and model pair with no table entry passes
			// null to getDeclaredMethod, which throws NullPointerException. An exception escaping
			// a formula, such as a non-arithmetic error from CalcoliUtili, arrives wrapped in
			// InvocationTargetException.
			MetodiUtili.logEccezioni(e);
		}
	}
	
	/**
	 * Each study code is entered twice, with _740 and with _750 appended, and both keys name the
	 * same formula; any other model value finds no entry. UD02U, UD18U, UD15U and UM48U are put
	 * twice; put keeps the later value, which here equals the earlier one. A method name must
	 * match a private formula method exactly, or the only trace is a logged NoSuchMethodException.
	 */
	private void caricaTabellaFormule() {
		tabellaFormule.put("UD02U" + _740, "formula5");
		tabellaFormule.put("UD02U" + _750, "formula5");
		tabellaFormule.put("TD44U" + _740, "formula5");
		tabellaFormule.put("TD44U" + _750, "formula5");
		tabellaFormule.put("UD12U" + _740, "formula5");
		tabellaFormule.put("UD12U" + _750, "formula5");
		tabellaFormule.put("TM41U" + _740, "formula5");
		tabellaFormule.put("TM41U" + _750, "formula5");
		tabellaFormule.put("TM87U" + _740, "formula5");
		tabellaFormule.put("TM87U" + _750, "formula5");
		tabellaFormule.put("UG48U" + _740, "formula5");
		tabellaFormule.put("UG48U" + _750, "formula5");
		tabellaFormule.put("TM88U" + _740, "formula5");
		tabellaFormule.put("TM88U" + _750, "formula5");
		tabellaFormule.put("UM33U" + _740, "formula5");
		tabellaFormule.put("UM33U" + _750, "formula5");
		tabellaFormule.put("UM48U" + _740, "formula5");
		tabellaFormule.put("UM48U" + _750, "formula5");
		tabellaFormule.put("UM45U" + _740, "formula5");
		tabellaFormule.put("UM45U" + _750, "formula5");
		tabellaFormule.put("UM34U" + _740, "formula5");
		tabellaFormule.put("UM34U" + _750, "formula5");
		tabellaFormule.put("UM46U" + _740, "formula5");
		tabellaFormule.put("UM46U" + _750, "formula5");
		tabellaFormule.put("TM84U" + _740, "formula5");
		tabellaFormule.put("TM84U" + _750, "formula5");
		tabellaFormule.put("UM86U" + _740, "formula8");
		tabellaFormule.put("UM86U" + _750, "formula8");
		tabellaFormule.put("UD10B" + _740, "formula5");
		tabellaFormule.put("UD10B" + _750, "formula5");
		tabellaFormule.put("UD06U" + _740, "formula5");
		tabellaFormule.put("UD06U" + _750, "formula5");
		tabellaFormule.put("UD14U" + _740, "formula5");
		tabellaFormule.put("UD14U" + _750, "formula5");
		tabellaFormule.put("UD18U" + _740, "formula5");
		tabellaFormule.put("UD18U" + _750, "formula5");
		tabellaFormule.put("UM03D" + _740, "formula5");
		tabellaFormule.put("UM03D" + _750, "formula5");
		tabellaFormule.put("UM03C" + _740, "formula5");
		tabellaFormule.put("UM03C" + _750, "formula5");
		tabellaFormule.put("UM15A" + _740, "formula5");
		tabellaFormule.put("UM15A" + _750, "formula5");
		tabellaFormule.put("UD07A" + _740, "formula5");
		tabellaFormule.put("UD07A" + _750, "formula5");
		tabellaFormule.put("TD40U" + _740, "formula5");
		tabellaFormule.put("TD40U" + _750, "formula5");
		tabellaFormule.put("TD49U" + _740, "formula5");
		tabellaFormule.put("TD49U" + _750, "formula5");
		tabellaFormule.put("UD18U" + _740, "formula5");
		tabellaFormule.put("UD18U" + _750, "formula5");
		tabellaFormule.put("UD01U" + _740, "formula5");
		tabellaFormule.put("UD01U" + _750, "formula5");
		tabellaFormule.put("TD39U" + _740, "formula5");
		tabellaFormule.put("TD39U" + _750, "formula5");
		tabellaFormule.put("UD34U" + _740, "formula5");
		tabellaFormule.put("UD34U" + _750, "formula5");
		tabellaFormule.put("TD46U" + _740, "formula5");
		tabellaFormule.put("TD46U" + _750, "formula5");
		tabellaFormule.put("TM83U" + _740, "formula5");
		tabellaFormule.put("TM83U" + _750, "formula5");
		tabellaFormule.put("UD08U" + _740, "formula5");
		tabellaFormule.put("UD08U" + _750, "formula5");
		tabellaFormule.put("UG67U" + _740, "formula5");
		tabellaFormule.put("UG67U" + _750, "formula5");
		tabellaFormule.put("UM01U" + _740, "formula5");
		tabellaFormule.put("UM01U" + _750, "formula5");
		tabellaFormule.put("UM02U" + _740, "formula5");
		tabellaFormule.put("UM02U" + _750, "formula5");
		tabellaFormule.put("UM27A" + _740, "formula5");
		tabellaFormule.put("UM27A" + _750, "formula5");
		tabellaFormule.put("UM03B" + _740, "formula5");
		tabellaFormule.put("UM03B" + _750, "formula5");
		tabellaFormule.put("UM05U" + _740, "formula5");
		tabellaFormule.put("UM05U" + _750, "formula5");
		tabellaFormule.put("UM07U" + _740, "formula5");
		tabellaFormule.put("UM07U" + _750, "formula5");
		tabellaFormule.put("TD41U" + _740, "formula5");
		tabellaFormule.put("TD41U" + _750, "formula5");
		tabellaFormule.put("TD42U" + _740, "formula5");
		tabellaFormule.put("TD42U" + _750, "formula5");
		tabellaFormule.put("TD43U" + _740, "formula5");
		tabellaFormule.put("TD43U" + _750, "formula5");
		tabellaFormule.put("UM27B" + _740, "formula5");
		tabellaFormule.put("UM27B" + _750, "formula5");
		tabellaFormule.put("UM40A" + _740, "formula5");
		tabellaFormule.put("UM40A" + _750, "formula5");
		tabellaFormule.put("TD45U" + _740, "formula5");
		tabellaFormule.put("TD45U" + _750, "formula5");
		tabellaFormule.put("TM82U" + _740, "formula5");
		tabellaFormule.put("TM82U" + _750, "formula5");
		tabellaFormule.put("UD07B" + _740, "formula5");
		tabellaFormule.put("UD07B" + _750, "formula5");
		tabellaFormule.put("UD13U" + _740, "formula5");
		tabellaFormule.put("UD13U" + _750, "formula5");
		tabellaFormule.put("UG44U" + _740, "formula5");
		tabellaFormule.put("UG44U" + _750, "formula5");
		tabellaFormule.put("UM03A" + _740, "formula5");
		tabellaFormule.put("UM03A" + _750, "formula5");
		// UM04U goes to formula6, which subtracts the field D05401 from the denominator before
		// dividing.
		tabellaFormule.put("UM04U" + _740, "formula6");
		tabellaFormule.put("UM04U" + _750, "formula6");
		tabellaFormule.put("UM28U" + _740, "formula5");
		tabellaFormule.put("UM28U" + _750, "formula5");
		tabellaFormule.put("UD02U" + _740, "formula5");
		tabellaFormule.put("UD02U" + _750, "formula5");
		tabellaFormule.put("UD36U" + _740, "formula5");
		tabellaFormule.put("UD36U" + _750, "formula5");
		tabellaFormule.put("UM44U" + _740, "formula5");
		tabellaFormule.put("UM44U" + _750, "formula5");
		tabellaFormule.put("UD29U" + _740, "formula5");
		tabellaFormule.put("UD29U" + _750, "formula5");
		tabellaFormule.put("UD30U" + _740, "formula5");
		tabellaFormule.put("UD30U" + _750, "formula5");
		tabellaFormule.put("UM12U" + _740, "formula5");
		tabellaFormule.put("UM12U" + _750, "formula5");
		tabellaFormule.put("UM13U" + _740, "formula5");
		tabellaFormule.put("UM13U" + _750, "formula5");
		tabellaFormule.put("UD25U" + _740, "formula5");
		tabellaFormule.put("UD25U" + _750, "formula5");
		tabellaFormule.put("UD22U" + _740, "formula5");
		tabellaFormule.put("UD22U" + _750, "formula5");
		tabellaFormule.put("UD37U" + _740, "formula5");
		tabellaFormule.put("UD37U" + _750, "formula5");
		// TG46U goes to formula3, which divides the plain getGm value by getCvProdCond, with none
		// of the art. 93 adjustments.
		tabellaFormule.put("TG46U" + _740, "formula3");
		tabellaFormule.put("TG46U" + _750, "formula3");
		tabellaFormule.put("UD05U" + _740, "formula5");
		tabellaFormule.put("UD05U" + _750, "formula5");
		tabellaFormule.put("UD23U" + _740, "formula5");
		tabellaFormule.put("UD23U" + _750, "formula5");
		// UD11U goes to formula7 and also has a threshold entry (0.12), so formula7 takes its
		// table-threshold branch for this code.
		tabellaFormule.put("UD11U" + _740, "formula7");
		tabellaFormule.put("UD11U" + _750, "formula7");
		// TM40B goes to formula1, the only mapping that divides by getCv.
		tabellaFormule.put("TM40B" + _740, "formula1");
		tabellaFormule.put("TM40B" + _750, "formula1");
		tabellaFormule.put("UM40B" + _740, "formula5");
		tabellaFormule.put("UM40B" + _750, "formula5");
		tabellaFormule.put("UD31U" + _740, "formula5");
		tabellaFormule.put("UD31U" + _750, "formula5");
		tabellaFormule.put("UG52U" + _740, "formula5");
		tabellaFormule.put("UG52U" + _750, "formula5");
		tabellaFormule.put("UG85U" + _740, "formula5");
		tabellaFormule.put("UG85U" + _750, "formula5");
		tabellaFormule.put("UG76U" + _740, "formula5");
		tabellaFormule.put("UG76U" + _750, "formula5");
		tabellaFormule.put("UG38U" + _740, "formula5");
		tabellaFormule.put("UG38U" + _750, "formula5");
		tabellaFormule.put("TG98U" + _740, "formula5");
		tabellaFormule.put("TG98U" + _750, "formula5");
		tabellaFormule.put("UD15U" + _740, "formula5");
		tabellaFormule.put("UD15U" + _750, "formula5");
		tabellaFormule.put("UD17U" + _740, "formula5");
		tabellaFormule.put("UD17U" + _750, "formula5");
		tabellaFormule.put("UD15U" + _740, "formula5");
		tabellaFormule.put("UD15U" + _750, "formula5");
		tabellaFormule.put("UM11U" + _740, "formula5");
		tabellaFormule.put("UM11U" + _750, "formula5");
		tabellaFormule.put("UM17U" + _740, "formula5");
		tabellaFormule.put("UM17U" + _750, "formula5");
		tabellaFormule.put("UM23U" + _740, "formula5");
		tabellaFormule.put("UM23U" + _750, "formula5");
		tabellaFormule.put("UM24U" + _740, "formula5");
		tabellaFormule.put("UM24U" + _750, "formula5");
		tabellaFormule.put("UM31U" + _740, "formula5");
		tabellaFormule.put("UM31U" + _750, "formula5");
		tabellaFormule.put("UM36U" + _740, "formula5");
		tabellaFormule.put("UM36U" + _750, "formula5");
		tabellaFormule.put("UM37U" + _740, "formula5");
		tabellaFormule.put("UM37U" + _750, "formula5");
		tabellaFormule.put("UM39U" + _740, "formula5");
		tabellaFormule.put("UM39U" + _750, "formula5");
		tabellaFormule.put("UM42U" + _740, "formula5");
		tabellaFormule.put("UM42U" + _750, "formula5");
		tabellaFormule.put("UM43U" + _740, "formula5");
		tabellaFormule.put("UM43U" + _750, "formula5");
		tabellaFormule.put("UM48U" + _740, "formula5");
		tabellaFormule.put("UM48U" + _750, "formula5");
		tabellaFormule.put("TM81U" + _740, "formula5");
		tabellaFormule.put("TM81U" + _750, "formula5");
		tabellaFormule.put("UM08U" + _740, "formula5");
		tabellaFormule.put("UM08U" + _750, "formula5");
		tabellaFormule.put("UM09A" + _740, "formula5");
		tabellaFormule.put("UM09A" + _750, "formula5");
		tabellaFormule.put("UM21A" + _740, "formula5");
		tabellaFormule.put("UM21A" + _750, "formula5");
		tabellaFormule.put("UM21B" + _740, "formula5");
		tabellaFormule.put("UM21B" + _750, "formula5");
		tabellaFormule.put("UM21C" + _740, "formula5");
		tabellaFormule.put("UM21C" + _750, "formula5");
		tabellaFormule.put("UM21D" + _740, "formula5");
		tabellaFormule.put("UM21D" + _750, "formula5");
		tabellaFormule.put("UM21E" + _740, "formula5");
		tabellaFormule.put("UM21E" + _750, "formula5");
		tabellaFormule.put("UM15B" + _740, "formula5");
		tabellaFormule.put("UM15B" + _750, "formula5");
		tabellaFormule.put("UM06A" + _740, "formula5");
		tabellaFormule.put("UM06A" + _750, "formula5");
		tabellaFormule.put("UM06B" + _740, "formula5");
		tabellaFormule.put("UM06B" + _750, "formula5");
		tabellaFormule.put("UM09B" + _740, "formula5");
		tabellaFormule.put("UM09B" + _750, "formula5");
		tabellaFormule.put("UD03U" + _740, "formula5");
		tabellaFormule.put("UD03U" + _750, "formula5");
		tabellaFormule.put("UD04B" + _740, "formula5");
		tabellaFormule.put("UD04B" + _750, "formula5");
		tabellaFormule.put("UD09A" + _740, "formula5");
		tabellaFormule.put("UD09A" + _750, "formula5");
		tabellaFormule.put("UD09B" + _740, "formula5");
		tabellaFormule.put("UD09B" + _750, "formula5");
		tabellaFormule.put("TM47U" + _740, "formula5");
		tabellaFormule.put("TM47U" + _750, "formula5");
		tabellaFormule.put("UM19U" + _740, "formula5");
		tabellaFormule.put("UM19U" + _750, "formula5");
		tabellaFormule.put("UM20A" + _740, "formula5");
		tabellaFormule.put("UM20A" + _750, "formula5");
		tabellaFormule.put("UM22A" + _740, "formula5");
		tabellaFormule.put("UM22A" + _750, "formula5");
		tabellaFormule.put("UM22B" + _740, "formula5");
		tabellaFormule.put("UM22B" + _750, "formula5");
		tabellaFormule.put("UM22C" + _740, "formula5");
		tabellaFormule.put("UM22C" + _750, "formula5");
		tabellaFormule.put("UM32U" + _740, "formula5");
		tabellaFormule.put("UM32U" + _750, "formula5");
		tabellaFormule.put("UM20U" + _740, "formula5");
		tabellaFormule.put("UM20U" + _750, "formula5");
		tabellaFormule.put("UM25A" + _740, "formula5");
		tabellaFormule.put("UM25A" + _750, "formula5");
		tabellaFormule.put("UM25B" + _740, "formula5");
		tabellaFormule.put("UM25B" + _750, "formula5");
		tabellaFormule.put("UD16U" + _740, "formula5");
		tabellaFormule.put("UD16U" + _750, "formula5");
		tabellaFormule.put("UD19U" + _740, "formula5");
		tabellaFormule.put("UD19U" + _750, "formula5");
		tabellaFormule.put("UD20U" + _740, "formula5");
		tabellaFormule.put("UD20U" + _750, "formula5");
		tabellaFormule.put("UD21U" + _740, "formula5");
		tabellaFormule.put("UD21U" + _750, "formula5");
		tabellaFormule.put("UD24U" + _740, "formula5");
		tabellaFormule.put("UD24U" + _750, "formula5");
		tabellaFormule.put("UD26U" + _740, "formula5");
		tabellaFormule.put("UD26U" + _750, "formula5");
		tabellaFormule.put("UD27U" + _740, "formula5");
		tabellaFormule.put("UD27U" + _750, "formula5");
		tabellaFormule.put("UD28U" + _740, "formula5");
		tabellaFormule.put("UD28U" + _750, "formula5");
		tabellaFormule.put("UD32U" + _740, "formula5");
		tabellaFormule.put("UD32U" + _750, "formula5");
		tabellaFormule.put("UD33U" + _740, "formula5");
		tabellaFormule.put("UD33U" + _750, "formula5");
		tabellaFormule.put("UD35U" + _740, "formula5");
		tabellaFormule.put("UD35U" + _750, "formula5");
		tabellaFormule.put("UD38U" + _740, "formula5");
		tabellaFormule.put("UD38U" + _750, "formula5");
		// This group goes to formula8, which performs the same calculation as formula5 but sets
		// coerente to 0 when the ratio cannot be computed.
		tabellaFormule.put("UD39U" + _740, "formula8");
		tabellaFormule.put("UD39U" + _750, "formula8");
		tabellaFormule.put("UD40U" + _740, "formula8");
		tabellaFormule.put("UD40U" + _750, "formula8");
		tabellaFormule.put("UD41U" + _740, "formula8");
		tabellaFormule.put("UD41U" + _750, "formula8");
		tabellaFormule.put("UD42U" + _740, "formula8");
		tabellaFormule.put("UD42U" + _750, "formula8");
		tabellaFormule.put("UD43U" + _740, "formula8");
		tabellaFormule.put("UD43U" + _750, "formula8");
		tabellaFormule.put("UD44U" + _740, "formula8");
		tabellaFormule.put("UD44U" + _750, "formula8");
		tabellaFormule.put("UD45U" + _740, "formula8");
		tabellaFormule.put("UD45U" + _750, "formula8");
		tabellaFormule.put("UD46U" + _740, "formula8");
		tabellaFormule.put("UD46U" + _750, "formula8");
		tabellaFormule.put("UD49U" + _740, "formula8");
		tabellaFormule.put("UD49U" + _750, "formula8");
		tabellaFormule.put("VD01U" + _740, "formula8");
		tabellaFormule.put("VD01U" + _750, "formula8");
		tabellaFormule.put("VD02U" + _740, "formula8");
		tabellaFormule.put("VD02U" + _750, "formula8");
		tabellaFormule.put("VD06U" + _740, "formula8");
		tabellaFormule.put("VD06U" + _750, "formula8");
		tabellaFormule.put("VD07A" + _740, "formula8");
		tabellaFormule.put("VD07A" + _750, "formula8");
		tabellaFormule.put("VD07B" + _740, "formula8");
		tabellaFormule.put("VD07B" + _750, "formula8");
		tabellaFormule.put("VD08U" + _740, "formula8");
		tabellaFormule.put("VD08U" + _750, "formula8");
		tabellaFormule.put("VD10U" + _740, "formula8");
		tabellaFormule.put("VD10U" + _750, "formula8");
		tabellaFormule.put("VD12U" + _740, "formula8");
		tabellaFormule.put("VD12U" + _750, "formula8");
		tabellaFormule.put("VD13U" + _740, "formula8");
		tabellaFormule.put("VD13U" + _750, "formula8");
		tabellaFormule.put("VD14U" + _740, "formula8");
		tabellaFormule.put("VD14U" + _750, "formula8");
		tabellaFormule.put("VD18U" + _740, "formula8");
		tabellaFormule.put("VD18U" + _750, "formula8");
		tabellaFormule.put("VD34U" + _740, "formula8");
		tabellaFormule.put("VD34U" + _750, "formula8");
		tabellaFormule.put("UD47U" + _740, "formula5");
		tabellaFormule.put("UD47U" + _750, "formula5");
		tabellaFormule.put("UM10U" + _740, "formula5");
		tabellaFormule.put("UM10U" + _750, "formula5");
		tabellaFormule.put("UM16U" + _740, "formula5");
		tabellaFormule.put("UM16U" + _750, "formula5");
		tabellaFormule.put("UM18A" + _740, "formula5");
		tabellaFormule.put("UM18A" + _750, "formula5");
		tabellaFormule.put("UM18B" + _740, "formula5");
		tabellaFormule.put("UM18B" + _750, "formula5");
		tabellaFormule.put("UM29U" + _740, "formula5");
		tabellaFormule.put("UM29U" + _750, "formula5");
		tabellaFormule.put("UM35U" + _740, "formula5");
		tabellaFormule.put("UM35U" + _750, "formula5");
		tabellaFormule.put("UM41U" + _740, "formula8");
		tabellaFormule.put("UM41U" + _750, "formula8");
		tabellaFormule.put("UM80U" + _740, "formula8");
		tabellaFormule.put("UM80U" + _750, "formula8");
		tabellaFormule.put("UM82U" + _740, "formula8");
		tabellaFormule.put("UM82U" + _750, "formula8");
		tabellaFormule.put("UM83U" + _740, "formula8");
		tabellaFormule.put("UM83U" + _750, "formula8");
		tabellaFormule.put("UM84U" + _740, "formula8");
		tabellaFormule.put("UM84U" + _750, "formula8");
		tabellaFormule.put("UM85U" + _740, "formula8");
		tabellaFormule.put("UM85U" + _750, "formula8");
		tabellaFormule.put("VM01U" + _740, "formula8");
		tabellaFormule.put("VM01U" + _750, "formula8");
		tabellaFormule.put("VM02U" + _740, "formula8");
		tabellaFormule.put("VM02U" + _750, "formula8");
		tabellaFormule.put("VM03A" + _740, "formula8");
		tabellaFormule.put("VM03A" + _750, "formula8");
		tabellaFormule.put("VM03B" + _740, "formula8");
		tabellaFormule.put("VM03B" + _750, "formula8");
		tabellaFormule.put("VM03C" + _740, "formula8");
		tabellaFormule.put("VM03C" + _750, "formula8");
		tabellaFormule.put("VM03D" + _740, "formula8");
		tabellaFormule.put("VM03D" + _750, "formula8");
		// VM04U goes to formula9, which subtracts the field D05101, read through calcolo, from the
		// denominator.
		tabellaFormule.put("VM04U" + _740, "formula9");
		tabellaFormule.put("VM04U" + _750, "formula9");
		tabellaFormule.put("VM05U" + _740, "formula8");
		tabellaFormule.put("VM05U" + _750, "formula8");
		tabellaFormule.put("VM07U" + _740, "formula8");
		tabellaFormule.put("VM07U" + _750, "formula8");
		tabellaFormule.put("VM15A" + _740, "formula8");
		tabellaFormule.put("VM15A" + _750, "formula8");
		tabellaFormule.put("VM27A" + _740, "formula8");
		tabellaFormule.put("VM27A" + _750, "formula8");
		tabellaFormule.put("VM27B" + _740, "formula8");
		tabellaFormule.put("VM27B" + _750, "formula8");
		tabellaFormule.put("VM28U" + _740, "formula8");
		tabellaFormule.put("VM28U" + _750, "formula8");
		tabellaFormule.put("VM40A" + _740, "formula8");
		tabellaFormule.put("VM40A" + _750, "formula8");
		tabellaFormule.put("UG95U" + _740, "formula8");
		tabellaFormule.put("UG95U" + _750, "formula8");
		tabellaFormule.put("VG44U" + _740, "formula8");
		tabellaFormule.put("VG44U" + _750, "formula8");
		tabellaFormule.put("VG74U" + _740, "formula8");
		tabellaFormule.put("VG74U" + _750, "formula8");
		tabellaFormule.put("UG55U" + _740, "formula5");
		tabellaFormule.put("UG55U" + _750, "formula5");
		tabellaFormule.put("UG31U" + _740, "formula5");
		tabellaFormule.put("UG31U" + _750, "formula5");
		tabellaFormule.put("UG33U" + _740, "formula5");
		tabellaFormule.put("UG33U" + _750, "formula5");
		tabellaFormule.put("UG34U" + _740, "formula5");
		tabellaFormule.put("UG34U" + _750, "formula5");
		tabellaFormule.put("UG36U" + _740, "formula5");
		tabellaFormule.put("UG36U" + _750, "formula5");
		tabellaFormule.put("UG58U" + _740, "formula5");
		tabellaFormule.put("UG58U" + _750, "formula5");
		tabellaFormule.put("UM30U" + _740, "formula5");
		tabellaFormule.put("UM30U" + _750, "formula5");
		tabellaFormule.put("UG37U" + _740, "formula5");
		tabellaFormule.put("UG37U" + _750, "formula5");
	}
	
	/**
	 * Codici studio con una soglia fissa sul valore RF: la chiave e' il
	 * codice studio, il valore la soglia.
	 */	
	private void caricaTabellaControlloExtra() {
		// A new table is built on every call, so the rebuild done by impostaValoreESogliaRF holds
		// the same entries as the one built by the constructor. Keys here are bare study codes
		// without the model suffix, unlike tabellaFormule. Thresholds are compared with a strict
		// >, so a ratio equal to its threshold does not count as exceeding it.
		tabellaControlloExtra = new Hashtable();
		tabellaControlloExtra.put("UD20U", new Double(0.12));
		tabellaControlloExtra.put("UD21U", new Double(0.1));
		tabellaControlloExtra.put("UD24U", new Double(0.1));
		tabellaControlloExtra.put("UD27U", new Double(0.1));
		tabellaControlloExtra.put("UD32U", new Double(0.12));
		tabellaControlloExtra.put("UD33U", new Double(0.14));
		tabellaControlloExtra.put("UD05U", new Double(0.13));
		tabellaControlloExtra.put("UD11U", new Double(0.12));
		tabellaControlloExtra.put("UD17U", new Double(0.12));
		tabellaControlloExtra.put("UD25U", new Double(0.1));
		tabellaControlloExtra.put("UD29U", new Double(0.1));
		tabellaControlloExtra.put("UD30U", new Double(0.14));
		tabellaControlloExtra.put("UD36U", new Double(0.14));
		tabellaControlloExtra.put("UD37U", new Double(0.14));
		tabellaControlloExtra.put("UD40U", new Double(0.12));
		tabellaControlloExtra.put("UD41U", new Double(0.12));
		tabellaControlloExtra.put("UD42U", new Double(0.1));
		tabellaControlloExtra.put("UD43U", new Double(0.13));
		tabellaControlloExtra.put("UD46U", new Double(0.1));
		tabellaControlloExtra.put("UD49U", new Double(0.16));
		tabellaControlloExtra.put("VD06U", new Double(0.11));
		tabellaControlloExtra.put("VD07B", new Double(0.16));
		tabellaControlloExtra.put("VD08U", new Double(0.16));
		tabellaControlloExtra.put("VD10U", new Double(0.16));
		tabellaControlloExtra.put("VD13U", new Double(0.13));
		tabellaControlloExtra.put("VD14U", new Double(0.16));
		tabellaControlloExtra.put("VD18U", new Double(0.14));
		tabellaControlloExtra.put("VD34U", new Double(0.14));
	}
	
		
	//formule	
	private void formula1() throws Exception {
		// Days of stock from getGm over getCv of the position, without the art. 93 adjustments
		// used by the later formulas.
		try {
			double gm = CalcoliUtili.getGm(calcolo.getPosizione());
			double cv = CalcoliUtili.getCv(calcolo.getPosizione());
			
			// Example: gm 10000 and cv 73000 give 10000 / 73000 * 365 = 50.
			valoreCalcolato = (gm / cv) * (365);
			
			// Java double division by zero never throws: a nonzero value over 0 gives Infinity and
			// 0/0 gives NaN, so this check turns both into the exception handled below.
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();
			
			// segno marks a negative result. coerente is set to 1 only outside [min, max], so a
			// value equal to either bound counts as inside.
			if(valoreCalcolato < 0) segno = 1;
			if(valoreCalcolato < min || valoreCalcolato > max)
				coerente = 1;
		} catch(java.lang.ArithmeticException ae) {
			// A ratio that cannot be computed is stored as 0 with calcolabile and coerente both
			// set to 1. Other exceptions from CalcoliUtili are not caught here and leave through
			// the throws clause.
			valoreCalcolato = 0;
			calcolabile = 1; coerente = 1;
		}
	}

	/**
	 * Same steps as formula1, with getRicavi of the position as the denominator.
	 */
	private void formula2() throws Exception {
		try {
			valoreCalcolato = (CalcoliUtili.getGm(calcolo.getPosizione()) /
				CalcoliUtili.getRicavi(calcolo.getPosizione())) * 365;
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();
			if(valoreCalcolato < 0) segno = 1;
			if(valoreCalcolato < min || valoreCalcolato > max)
				coerente = 1;
		} catch(java.lang.ArithmeticException ae) {
			valoreCalcolato = 0;
			calcolabile = 1; coerente = 1;
		}
	}

	/**
	 * Same steps as formula1, with getCvProdCond as the denominator.
	 */
	private void formula3() throws Exception {
		try {
			valoreCalcolato = (CalcoliUtili.getGm(calcolo.getPosizione()) /
				CalcoliUtili.getCvProdCond(calcolo.getPosizione())) * 365;
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();
			if(valoreCalcolato < 0) segno = 1;
			if(valoreCalcolato < min || valoreCalcolato > max)
				coerente = 1;
		} catch(java.lang.ArithmeticException ae) {
			valoreCalcolato = 0;
			calcolabile = 1; coerente = 1;
		}
	}
	
	/**
	 * Same steps as formula1, with getCvProd as the denominator.
	 */
	private void formula4() throws Exception {
		try {
			valoreCalcolato = (CalcoliUtili.getGm(calcolo.getPosizione()) /
				CalcoliUtili.getCvProd(calcolo.getPosizione())) * 365;
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();
			if(valoreCalcolato < 0) segno = 1;
			if(valoreCalcolato < min || valoreCalcolato > max)
				coerente = 1;
		} catch(java.lang.ArithmeticException ae) {
			valoreCalcolato = 0;
			calcolabile = 1; coerente = 1;
		}
	}

	/**
	 * Formula used by most codes: it adds half the sum of the two ultra art. 93 amounts to getGm,
	 * divides by getCvProdDeltaArt93 and scales the result by 365.
	 */
	private void formula5() throws Exception {
		/*
		 * try-catch per gestire i controlli extra e poter scrivere il
		 * valoreRF indipendentemente dal successo del resto del calcolo.
		 */
		try
		{
			double cvProd = CalcoliUtili.getCvProdDeltaArt93(calcolo.getPosizione());
						
			// Example: gm 20000, esistenze 4000 and rimanenze 6000 give 20000 + 10000 / 2 = 25000.
			double gm = CalcoliUtili.getGm(calcolo.getPosizione()) + 
				(CalcoliUtili.getEsistenzeUltraArt93(calcolo.getPosizione()) +
				CalcoliUtili.getRimanenzeUltraArt93(calcolo.getPosizione())) / 2;

			// Continuing the example: 25000 / 182500 * 365 = 50 days.
			valoreCalcolato = (gm / cvProd) * 365;
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();
			if(valoreCalcolato < 0) segno = 1;

			/*
			 * i codici studio con controllo extra superano il massimo
			 * solo se anche il valore RF supera la sua soglia
			 */
			if(tabellaControlloExtra.get(calcolo.getCodiceStudio()) == null) {
				// Because && binds tighter than ||, this reads as below min, or above max with no
				// threshold entry. That second test is always true inside this branch, so the line
				// is a plain range check.
				if(valoreCalcolato < min || valoreCalcolato > max && tabellaControlloExtra.get(calcolo.getCodiceStudio()) == null)
					coerente = 1;
			} else {
				// Must run before the comparison below, which reads valoreRF and sogliaRF.
				impostaValoreESogliaRF();
				
				// The comparison uses the raw ratio. With zero ricavi and positive rimanenze,
				// valoreRF is Infinity and exceeds any threshold, while 0/0 gives NaN, which never
				// does. Example for UD20U (0.12): (9000 + 3000) / 100000 = 0.12, which is not
				// above 0.12, so a value over max is not flagged.
				if(valoreCalcolato < min || (valoreCalcolato > max && (valoreRF > sogliaRF)))
					coerente = 1;

				// Runs after the comparison, so only the stored copy is zeroed: a NaN or infinite
				// ratio is shown as 0 and the flag is set.
				impostaFlagCalcolabilitaValoreRF();
			}
		} catch(java.lang.ArithmeticException ae) {
			// An exception thrown by these RF calls leaves the catch block before the reset to 0
			// below can run.
			if(tabellaControlloExtra.get(calcolo.getCodiceStudio()) != null) {
				impostaValoreESogliaRF();
				
				impostaFlagCalcolabilitaValoreRF();
			}
			
			// Both flags are set to 1 here even for codes whose RF values were filled in just
			// above.
			valoreCalcolato = 0;
			calcolabile = 1; coerente = 1;
		}
	}
		
	/**
	 * Same adjustments and threshold handling as formula5. Multiplying by 365 before dividing
	 * gives the same value up to floating-point rounding.
	 */
	private void formula8 ( ) throws Exception {
		try
		{
			double cvProd = CalcoliUtili.getCvProdDeltaArt93(calcolo.getPosizione());
						
			double gm = CalcoliUtili.getGm(calcolo.getPosizione()) + 
				(CalcoliUtili.getEsistenzeUltraArt93(calcolo.getPosizione()) +
				CalcoliUtili.getRimanenzeUltraArt93(calcolo.getPosizione())) / 2;

			valoreCalcolato = (gm * 365) / cvProd;
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();
			if(valoreCalcolato < 0) segno = 1;

			if(tabellaControlloExtra.get(calcolo.getCodiceStudio()) == null) {
				// As in formula5, && binds first, so inside this branch the line is only a range
				// check.
				if(valoreCalcolato < min || valoreCalcolato > max && tabellaControlloExtra.get(calcolo.getCodiceStudio()) == null)
					coerente = 1;
			} else {
				impostaValoreESogliaRF();
				
				// The raw valoreRF is compared before impostaFlagCalcolabilitaValoreRF zeroes an
				// Infinity or NaN, as in formula5.
				if(valoreCalcolato < min || (valoreCalcolato > max && (valoreRF > sogliaRF)))
					coerente = 1;
				
				impostaFlagCalcolabilitaValoreRF();
			}
		} catch(java.lang.ArithmeticException ae) {
			if(tabellaControlloExtra.get(calcolo.getCodiceStudio()) != null) {
				impostaValoreESogliaRF();
				
				impostaFlagCalcolabilitaValoreRF();
			}
			
			valoreCalcolato = 0;
			// On failure this formula writes coerente = 0 while still marking calcolabile = 1.
			calcolabile = 1; coerente = 0;
		}
	}

	/**
	 * Used for UM04U. The denominator is getCvProdDeltaArt93 minus the inherited getDoubleValue of
	 * field D05401; the numerator and the 365 scaling are the same as in formula5.
	 */
	private void formula6 ( ) throws Exception
	{
		try
		{
			// If the subtraction leaves zero, the result becomes Infinity or NaN and is handled
			// below as not computable. A negative denominator gives a negative result and sets
			// segno.
			double cvProd = CalcoliUtili.getCvProdDeltaArt93(calcolo.getPosizione()) - getDoubleValue("D05401");
			
			double gm = CalcoliUtili.getGm(calcolo.getPosizione()) + 
				(CalcoliUtili.getEsistenzeUltraArt93(calcolo.getPosizione()) +
				CalcoliUtili.getRimanenzeUltraArt93(calcolo.getPosizione())) / 2;

			valoreCalcolato = (gm / cvProd) * 365;
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();
			if(valoreCalcolato < 0) segno = 1;
			// No RF ratio is computed here. For a code with a threshold entry the above-max test
			// is dropped and only the min check remains; for other codes it is a plain range
			// check.
			if(valoreCalcolato < min || valoreCalcolato > max && tabellaControlloExtra.get(calcolo.getCodiceStudio()) == null)
				coerente = 1;
		} catch(java.lang.ArithmeticException ae) {
			// RF fields are never written by this formula, so the RF getters keep their defaults.
			valoreCalcolato = 0;
			calcolabile = 1; coerente = 1;
		}
	}
	
	/**
	 * Used for UD11U. Apart from rapportoRF, the arithmetic is the same as in formula5.
	 */
	private void formula7 ( ) throws Exception {
		try
		{
			// rapportoRF is the same ratio as valoreRF, compared with a fixed 0.12 limit. It is read
			// only when the code has no threshold entry. A zero ricavi gives Infinity or NaN here
			// rather than an exception, and NaN never passes > 0.12.
			double rapportoRF = (CalcoliUtili.getRimanenzeNonUltra(calcolo.getPosizione()) + CalcoliUtili.getRimanenzeUltraArt93(calcolo.getPosizione())) / CalcoliUtili.getRicaviArt85ab(calcolo.getPosizione());
			double cvProd = CalcoliUtili.getCvProdDeltaArt93(calcolo.getPosizione());
			
			double gm = CalcoliUtili.getGm(calcolo.getPosizione()) + 
				(CalcoliUtili.getEsistenzeUltraArt93(calcolo.getPosizione()) +
				CalcoliUtili.getRimanenzeUltraArt93(calcolo.getPosizione())) / 2;
			
			// Example: gm 25000 after the adjustment and cvProd 91250 give 25000 / 91250 * 365 =
			// 100.
			valoreCalcolato = (gm / cvProd) * 365;

			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();
			if(valoreCalcolato < 0) segno = 1;
			
			if(tabellaControlloExtra.get(calcolo.getCodiceStudio()) == null) {
				// For codes without a threshold entry, a value above max fails only when rapportoRF is
				// strictly above 0.12.
				if(valoreCalcolato < min || valoreCalcolato > max && rapportoRF > 0.12 && tabellaControlloExtra.get(calcolo.getCodiceStudio()) == null)
					coerente = 1;
			} else {
				// UD11U has entry 0.12 in tabellaControlloExtra, so it takes this branch and
				// compares valoreRF against that value through sogliaRF.
				impostaValoreESogliaRF();
				
				if(valoreCalcolato < min || (valoreCalcolato > max && (valoreRF > sogliaRF)))
					coerente = 1;

				impostaFlagCalcolabilitaValoreRF();
			}
		} catch(java.lang.ArithmeticException ae) {
			if(tabellaControlloExtra.get(calcolo.getCodiceStudio()) != null) {
				impostaValoreESogliaRF();
				
				impostaFlagCalcolabilitaValoreRF();
			}
			
			// As in formula5, a failed ratio sets both flags to 1 after any RF fields have been
			// filled in.
			valoreCalcolato = 0;
			calcolabile = 1; coerente = 1;
		}
	}
	
	/**
	 * Used for VM04U. It is like formula6 but subtracts field D05101, read through
	 * calcolo.getDoubleValue rather than the inherited getDoubleValue, and sets coerente to 0 when
	 * the ratio cannot be computed.
	 */
	private void formula9 ( ) throws Exception
	{
		try {
			double cvProd = CalcoliUtili.getCvProdDeltaArt93(calcolo.getPosizione()) - calcolo.getDoubleValue("D05101");
			
			double gm = CalcoliUtili.getGm(calcolo.getPosizione()) + 
				(CalcoliUtili.getEsistenzeUltraArt93(calcolo.getPosizione()) +
				CalcoliUtili.getRimanenzeUltraArt93(calcolo.getPosizione())) / 2;

			valoreCalcolato = (gm / cvProd) * 365;
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();
			if(valoreCalcolato < 0) segno = 1;
			
			// VM04U has no threshold entry, so for that code this is a plain check against [min,
			// max].
			if(valoreCalcolato < min || valoreCalcolato > max && tabellaControlloExtra.get(calcolo.getCodiceStudio()) == null)
				coerente = 1;
		} catch(java.lang.ArithmeticException ae) {
			valoreCalcolato = 0;
			calcolabile = 1; coerente = 0;
		}
	}
	
	@Override
	public String getDescrizione() {
		return "Durata delle scorte";
	}
	
	public String getValoreRF() {
		// Formats valoreRF with the same helper and arguments as getSogliaRF. For codes without a
		// threshold entry it formats the default 0.
		return MetodiUtili.trasformaComeDaSpecifica(11, valoreRF, 2);
	}
	
	public String getSogliaRF() {
		// Reports the threshold used by the last comparison, or 0 when the code has no entry.
		return MetodiUtili.trasformaComeDaSpecifica(11, sogliaRF, 2);
	}

	public int isRFCalcolabile() {
		// A value of 0 covers both a finite ratio and a code for which no ratio was computed, so
		// this flag alone cannot tell the two apart.
		return valoreRFcalcolabile;
	}

	private void impostaValoreESogliaRF() throws Exception {
		// A zero getRicaviArt85ab yields Infinity or NaN here rather than an exception;
		// impostaFlagCalcolabilitaValoreRF handles that afterwards.
		valoreRF = (CalcoliUtili.getRimanenzeNonUltra(calcolo.getPosizione()) +
			CalcoliUtili.getRimanenzeUltraArt93(calcolo.getPosizione())) /
			CalcoliUtili.getRicaviArt85ab(calcolo.getPosizione());
		
		caricaTabellaControlloExtra(); //ricarica la tabella delle soglie
		
		String codiceStudio = calcolo.getCodiceStudio();
		// The formulas call this method only after finding an entry, and the reload above restores
		// the same entries, so this branch is not reached from them. Its plain Exception would
		// bypass their ArithmeticException handlers.
		if(! tabellaControlloExtra.containsKey(codiceStudio)) {
			throw new Exception("Codice studio non presente nella tabella delle soglie RF (COERENZA)");
		}
		
		// The cast holds because every value put into this table is a Double.
		sogliaRF = ((Double)tabellaControlloExtra.get(codiceStudio)).doubleValue();
	}
	
	private void impostaFlagCalcolabilitaValoreRF() {
		// Must be called after impostaValoreESogliaRF, since it reads and may overwrite the
		// valoreRF that method computed.
		if(Double.isNaN(valoreRF) || Double.isInfinite(valoreRF)) {
			valoreRF = 0; //0 x chiarezza
			valoreRFcalcolabile = 1;
		} else {
			valoreRFcalcolabile = 0;
		}
	}
}
