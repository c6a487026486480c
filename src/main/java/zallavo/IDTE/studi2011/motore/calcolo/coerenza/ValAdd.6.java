package zallavo.IDTE.studi2011.motore.calcolo.coerenza;

import zallavo.IDTE.studi2011.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2011.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2011.motore.common.NumeroAddetti;

/**
 * Each formula writes valoreCalcolato and the flags segno, coerente and calcolabile. The methods
 * set these flags only to 1, except the VG74U variants, which force coerente to 0. None of them
 * clears a flag set earlier.
 */
public class ValAdd extends Indice {

	private void formulaA06_740() throws Exception {

		try {

			double numeratore = CalcoliUtili.getValoreAggiunto2007( calcolo.getPosizione() ) ;
			NumeroAddetti numeroAddetti = NumeroAddetti.getInstance( calcolo.getPonderazioneMesi() );
			double numAdd = numeroAddetti.calcola( numeroAddetti.FORMULA_5, calcolo.getPosizione(), calcolo.getPonderazioneMesi() );

			// The divisor is in thousands. Example: 150000 over 3 addetti gives 150000/(3*1000) =
			// 50.
			valoreCalcolato = numeratore / (numAdd * 1000);

			// Dividing doubles by zero never throws in Java. It yields Infinity for a nonzero
			// numerator and NaN for 0/0. This check turns both into an ArithmeticException so the
			// catch below handles them: 5000/(0*1000) gives Infinity.
			if( Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato) ) 
				throw new ArithmeticException();

			if( valoreCalcolato < 0 )
				segno = 1;

			// NaN has already been excluded, so both comparisons are meaningful. A negative value
			// sets segno and also sets coerente when it falls below min.
			if( ( valoreCalcolato < min ) || ( valoreCalcolato > max) )
				coerente = 1;

		} catch( ArithmeticException ae ) {

			// Any non-finite result is reported as value 0, not calculable and not coherent. Only
			// ArithmeticException is caught here, so other exceptions from the helpers propagate
			// to the caller.
			valoreCalcolato = 0;
			calcolabile = 1;
			coerente = 1;

		}

	}

	private void formulaA06_760() throws Exception {

		try {

			double numeratore = CalcoliUtili.getValoreAggiunto2007( calcolo.getPosizione() ) ;
			NumeroAddetti numeroAddetti = NumeroAddetti.getInstance( calcolo.getPonderazioneMesi() );
			double numAdd = numeroAddetti.calcola( numeroAddetti.FORMULA_10, calcolo.getPosizione(), calcolo.getPonderazioneMesi() );

			valoreCalcolato = numeratore / (numAdd * 1000);

			if( Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato) ) 
				throw new ArithmeticException();

			if( valoreCalcolato < 0 )
				segno = 1;

			if( ( valoreCalcolato < min ) || ( valoreCalcolato > max) )
				coerente = 1;

		} catch( ArithmeticException ae ) {

			valoreCalcolato = 0;
			calcolabile = 1;
			coerente = 1;

		}

	}

	private void formulaA04_740() throws Exception {

		try {

			double numeratore = CalcoliUtili.getValoreAggiunto2007( calcolo.getPosizione() ) ;
			NumeroAddetti numeroAddetti = NumeroAddetti.getInstance( calcolo.getPonderazioneMesi() );
			double numAdd = numeroAddetti.calcola( numeroAddetti.FORMULA_4, calcolo.getPosizione(), calcolo.getPonderazioneMesi() );

			valoreCalcolato = numeratore / (numAdd * 1000);

			if( Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato) ) 
				throw new ArithmeticException();

			if( valoreCalcolato < 0 )
				segno = 1;

			if( ( valoreCalcolato < min ) || ( valoreCalcolato > max) )
				coerente = 1;

		} catch( ArithmeticException ae ) {

			valoreCalcolato = 0;
			calcolabile = 1;
			coerente = 1;

		}

	}

	private void formulaA09_740() throws Exception {

		try {

			double numeratore = CalcoliUtili.getValoreAggiunto2007( calcolo.getPosizione() ) ;
			NumeroAddetti numeroAddetti = NumeroAddetti.getInstance( calcolo.getPonderazioneMesi() );
			double numAdd = numeroAddetti.calcola( numeroAddetti.FORMULA_1, calcolo.getPosizione(), calcolo.getPonderazioneMesi() );

			double pond = calcolo.getPonderazioneMesi();
			// The divisor never drops below the months weighting, so a nonzero weighting rules out
			// division by zero. Example: numAdd 0.3 and weighting 0.5 give 0.5, and a numerator of
			// 12000 yields 12000/(0.5*1000) = 24.
			if ( numAdd < pond )
				numAdd = pond;

			valoreCalcolato = numeratore / (numAdd * 1000);

			if( Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato) ) 
				throw new ArithmeticException();

			if( valoreCalcolato < 0 )
				segno = 1;

			if( ( valoreCalcolato < min ) || ( valoreCalcolato > max) )
				coerente = 1;

		} catch( ArithmeticException ae ) {

			valoreCalcolato = 0;
			calcolabile = 1;
			coerente = 1;

		}

	}

	private void formulaA04_760() throws Exception {

		try {

			double numeratore = CalcoliUtili.getValoreAggiunto2007( calcolo.getPosizione() ) ;
			NumeroAddetti numeroAddetti = NumeroAddetti.getInstance( calcolo.getPonderazioneMesi() );
			double numAdd = numeroAddetti.calcola( numeroAddetti.FORMULA_9, calcolo.getPosizione(), calcolo.getPonderazioneMesi() );

			valoreCalcolato = numeratore / (numAdd * 1000);

			if( Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato) ) 
				throw new ArithmeticException();

			if( valoreCalcolato < 0 )
				segno = 1;

			if( ( valoreCalcolato < min ) || ( valoreCalcolato > max) )
				coerente = 1;

		} catch( ArithmeticException ae ) {

			valoreCalcolato = 0;
			calcolabile = 1;
			coerente = 1;

		}

	}

	private void formulaA09_760() throws Exception {

		try {

			double numeratore = CalcoliUtili.getValoreAggiunto2007( calcolo.getPosizione() ) ;
			NumeroAddetti numeroAddetti = NumeroAddetti.getInstance( calcolo.getPonderazioneMesi() );
			double numAdd = numeroAddetti.calcola( numeroAddetti.FORMULA_6, calcolo.getPosizione(), calcolo.getPonderazioneMesi() );

			double pond = calcolo.getPonderazioneMesi();
			if ( numAdd < pond )
				numAdd = pond;

			valoreCalcolato = numeratore / (numAdd * 1000);

			if( Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato) ) 
				throw new ArithmeticException();

			if( valoreCalcolato < 0 )
				segno = 1;

			if( ( valoreCalcolato < min ) || ( valoreCalcolato > max) )
				coerente = 1;

		} catch( ArithmeticException ae ) {

			valoreCalcolato = 0;
			calcolabile = 1;
			coerente = 1;

		}

	}

	/**
	 * The seasonal weighting from getPondStag caps the monthly weighting here and in UG58U_760.
	 */
	private void formulaUG58U_740() throws Exception {

		try {

			double pond = calcolo.getPonderazioneMesi();
			double pond_stag = getPondStag();
			// The smaller of the monthly and seasonal weightings drives both the addetti count and
			// the floor below. Example: 180 days give 180/365 ≈ 0.493, and with a monthly
			// weighting of 1 the result is 0.493. If getPondStag failed it returned 0, so the
			// floor cannot prevent a zero divisor.
			double nuovoPond = Math.min( pond , pond_stag );

			double numeratore = CalcoliUtili.getValoreAggiunto2007( calcolo.getPosizione() ) ;
			NumeroAddetti numeroAddetti = NumeroAddetti.getInstance( nuovoPond );
			double numAdd = numeroAddetti.calcola( numeroAddetti.FORMULA_3, calcolo.getPosizione(), nuovoPond );

			if ( numAdd < nuovoPond )
				numAdd = nuovoPond;

			valoreCalcolato = numeratore / (numAdd * 1000);

			if( Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato) ) 
				throw new ArithmeticException();

			if( valoreCalcolato < 0 )
				segno = 1;

			if( ( valoreCalcolato < min ) || ( valoreCalcolato > max) )
				coerente = 1;

		} catch( ArithmeticException ae ) {

			valoreCalcolato = 0;
			calcolabile = 1;
			coerente = 1;

		}

	}


	private void formulaUG58U_760() throws Exception {

		try {

			double pond = calcolo.getPonderazioneMesi();
			double pond_stag = getPondStag();
			double nuovoPond = Math.min( pond , pond_stag );

			double numeratore = CalcoliUtili.getValoreAggiunto2007( calcolo.getPosizione() ) ;
			NumeroAddetti numeroAddetti = NumeroAddetti.getInstance( nuovoPond );
			double numAdd = numeroAddetti.calcola( numeroAddetti.FORMULA_8, calcolo.getPosizione(), nuovoPond );

			if ( numAdd < nuovoPond )
				numAdd = nuovoPond;

			valoreCalcolato = numeratore / (numAdd * 1000);

			if( Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato) ) 
				throw new ArithmeticException();

			if( valoreCalcolato < 0 )
				segno = 1;

			if( ( valoreCalcolato < min ) || ( valoreCalcolato > max) )
				coerente = 1;

		} catch( ArithmeticException ae ) {

			valoreCalcolato = 0;
			calcolabile = 1;
			coerente = 1;

		}

	}


	
	/**
	 * Ponderazione stagionale: Min(365; massimo delle unita' locali per B00901)/365, 0 in caso di errore.
	 */
	protected double getPondStag() {
		double val = 0;
		double pond_stag = 0;
		try {
			// Days are capped at 365, so for non-negative inputs the weighting stays between 0 and
			// 1. Example: 400 days give 1.0.
			val = Math.min( calcolo.getMaxUnitaLocali( "B00901" , "B00901" ) , 365 );
			pond_stag = val/365 ;
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
			pond_stag = 0;
		}
		return pond_stag;
	}

	
	private void formulaUG60U_740() throws Exception {

		try {

			double pond = calcolo.getPonderazioneMesi();

			// ponderazione stagionale: Min(365; giorni di attivita')/365
			double MAX_DAYS = (getMaxVBS() > 365) ? 365 : getMaxVBS() ;
			// This uses the same 365 cap as getPondStag. Example: 90 days give about 0.247.
			double pond_stag = MAX_DAYS/365 ;
			
			double nuovoPond = Math.min( pond , pond_stag );
		
			
			// Value added is built inline here. Remaining stock enters only if positive and
			// opening stock is subtracted only if positive. Each cost group wrapped in max(..., 0)
			// can only lower the numerator, never raise it.
			double numeratore = 
					CalcoliUtili.getRicaviArt85ab( calcolo.getPosizione() ) 
					+ max( (CalcoliUtili.getAltriProventi( calcolo.getPosizione() ) - CalcoliUtili.getAltriProventi85F( calcolo.getPosizione() ) ) , 0 ) 
					+ max( CalcoliUtili.getRimanenze( calcolo.getPosizione() ) , 0 )
					- max( CalcoliUtili.getEsistenze( calcolo.getPosizione() ) , 0 )
					+ CalcoliUtili.getRicaviAggi( calcolo.getPosizione() ) 
					- max( 0 , ( CalcoliUtili.getEsistenzeAggi( calcolo.getPosizione() ) + CalcoliUtili.getAcquistiAggi( calcolo.getPosizione() ) - CalcoliUtili.getRimanenzeAggi( calcolo.getPosizione() ) ) )
					- max( ( CalcoliUtili.getAcquisti( calcolo.getPosizione() ) + CalcoliUtili.getEsistenzeNonUltra( calcolo.getPosizione() ) + CalcoliUtili.getEsistenzeUltraArt93( calcolo.getPosizione() ) - CalcoliUtili.getRimanenzeNonUltra( calcolo.getPosizione() ) - CalcoliUtili.getRimanenzeUltraArt93( calcolo.getPosizione() ) + CalcoliUtili.getCostoProduzioneServizi( calcolo.getPosizione() ) ) , 0 )
					- CalcoliUtili.getSpeseAcquistiServizi( calcolo.getPosizione() )
					- CalcoliUtili.getAltriCostiServizi( calcolo.getPosizione() )
					- CalcoliUtili.getCostoGodBeniTer( calcolo.getPosizione() )
					- CalcoliUtili.getOneriDiversi( calcolo.getPosizione() )
					- CalcoliUtili.getComponentiNegativeNettoUtili( calcolo.getPosizione() );

			NumeroAddetti numeroAddetti = NumeroAddetti.getInstance( nuovoPond );
			double numAdd = numeroAddetti.calcola( numeroAddetti.FORMULA_3, calcolo.getPosizione(), nuovoPond );

			if ( numAdd < nuovoPond )
				numAdd = nuovoPond;

			valoreCalcolato = numeratore / (numAdd * 1000);


			if( Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato) ) 
				throw new ArithmeticException();

			if( valoreCalcolato < 0 )
				segno = 1;

			if( ( valoreCalcolato < min ) || ( valoreCalcolato > max) )
				coerente = 1;

		} catch( ArithmeticException ae ) {

			valoreCalcolato = 0;
			calcolabile = 1;
			coerente = 1;

		}

	}

	
	
	private void formulaUG60U_760() throws Exception {

		try {

			double pond = calcolo.getPonderazioneMesi();
	
			// ponderazione stagionale: Min(365; giorni di attivita')/365
			double MAX_DAYS = (getMaxVBS() > 365) ? 365 : getMaxVBS() ;
			double pond_stag = MAX_DAYS/365 ;
			
			double nuovoPond = Math.min( pond , pond_stag );

			double numeratore = CalcoliUtili.getValoreAggiunto2007( calcolo.getPosizione() ) ;
			NumeroAddetti numeroAddetti = NumeroAddetti.getInstance( nuovoPond );
			double numAdd = numeroAddetti.calcola( numeroAddetti.FORMULA_8, calcolo.getPosizione(), nuovoPond );

			if ( numAdd < nuovoPond )
				numAdd = nuovoPond;

			valoreCalcolato = numeratore / (numAdd * 1000);

			if( Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato) ) 
				throw new ArithmeticException();

			if( valoreCalcolato < 0 )
				segno = 1;

			if( ( valoreCalcolato < min ) || ( valoreCalcolato > max) )
				coerente = 1;

		} catch( ArithmeticException ae ) {

			valoreCalcolato = 0;
			calcolabile = 1;
			coerente = 1;

		}

	}


	


	/**
	 * Numero di giorni di attivita': massimo, fra tutti i quadri multipli, di
	 * max( B02901 + B02902 , B02501 , B02801 ).
	 * @throws Exception 
	 */
	protected double getMaxVBS() throws Exception {
		double val = 0;
		 try{

			 double max=0;
			 double maxTemp=0;
			 
			 int nNumeroQuadri = calcolo.getNumeroQuadriMultipli();
			 for ( int i = 0 ; i < nNumeroQuadri ; i++){
			
				 double maxB02901 = calcolo.getDoubleValueQuadroMultiplo( "B02901" , i );
				 double maxB02902 = calcolo.getDoubleValueQuadroMultiplo( "B02902" , i );
				 double maxB29 = maxB02901 + maxB02902;
	
				 double maxB02501 = calcolo.getDoubleValueQuadroMultiplo( "B02501" , i );
	
				 double maxB02801 = calcolo.getDoubleValueQuadroMultiplo( "B02801" , i );
				 
				 // Days for one multiple section are the largest of B02901+B02902, B02501 and
				 // B02801.
				 maxTemp = max(max(maxB29,maxB02501),maxB02801) ;
				 
				 // With >= a tie also updates, which leaves the same value. Because max starts at
				 // 0, sections whose values are all negative leave the result at 0, and so does
				 // having no sections.
				 if ( maxTemp >= max ){
					 val = maxTemp;
					 max = maxTemp;
				 }
			 }
			 
	    } catch (Exception e) {
			// The error is only logged, and the largest value found before the failure is
			// returned, or 0 if none was found.
			MetodiUtili.logEccezioni(e);
		}
		return val;
	}


	
	private void formulaUM04U_740() throws Exception {

		try {

			// The product cost term, net of D05401, is clamped at 0 so a negative net cost cannot
			// raise the numerator.
			double numeratore = 
					CalcoliUtili.getRicavi( calcolo.getPosizione() )
					+ CalcoliUtili.getRicaviAggi( calcolo.getPosizione() )
					- CalcoliUtili.getCvAggi( calcolo.getPosizione() )
					- max( 0 , ( CalcoliUtili.getCvProd( calcolo.getPosizione() )+ CalcoliUtili.getEsistenzeUltraArt93( calcolo.getPosizione() ) - CalcoliUtili.getRimanenzeUltraArt93( calcolo.getPosizione() ) - CalcoliUtili.getDoubleValue( "D05401" , calcolo.getPosizione() ) ) ) 
					- CalcoliUtili.getSpeseAcquistiServizi( calcolo.getPosizione() )
					- CalcoliUtili.getAltriCostiServizi( calcolo.getPosizione() )
					- CalcoliUtili.getCostoGodBeniTer( calcolo.getPosizione() )
					- CalcoliUtili.getOneriDiversi( calcolo.getPosizione() )
					- CalcoliUtili.getComponentiNegativeNettoUtili( calcolo.getPosizione() );

			NumeroAddetti numeroAddetti = NumeroAddetti.getInstance( calcolo.getPonderazioneMesi() );
			double numAdd = numeroAddetti.calcola( numeroAddetti.FORMULA_3, calcolo.getPosizione(), calcolo.getPonderazioneMesi() );

			// D00101 equal to 1 or 2 removes one addetto. This must stay before the floor below.
			// With numAdd 1.0 and weighting 1, subtracting gives 0 and the floor restores 1, so
			// the divisor reaches zero only if the weighting itself is 0.
			if (CalcoliUtili.getDoubleValue( "D00101" , calcolo.getPosizione() ) == 1 || CalcoliUtili.getDoubleValue( "D00101" , calcolo.getPosizione() ) == 2){
				numAdd = numAdd - 1 ;
			}


			if ( numAdd < calcolo.getPonderazioneMesi() )
				numAdd = calcolo.getPonderazioneMesi();

			valoreCalcolato = numeratore / (numAdd * 1000);

			if( Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato) ) 
				throw new ArithmeticException();

			if( valoreCalcolato < 0 )
				segno = 1;

			if( ( valoreCalcolato < min ) || ( valoreCalcolato > max) )
				coerente = 1;

		} catch( ArithmeticException ae ) {

			valoreCalcolato = 0;
			calcolabile = 1;
			coerente = 1;

		}

	}

	private void formulaUM04U_760() throws Exception {

		try {

			double numeratore = 
					CalcoliUtili.getRicavi( calcolo.getPosizione() )
					+ CalcoliUtili.getRicaviAggi( calcolo.getPosizione() )
					- CalcoliUtili.getCvAggi( calcolo.getPosizione() )
					- max( 0 , ( CalcoliUtili.getCvProd( calcolo.getPosizione() )+ CalcoliUtili.getEsistenzeUltraArt93( calcolo.getPosizione() ) - CalcoliUtili.getRimanenzeUltraArt93( calcolo.getPosizione() ) - CalcoliUtili.getDoubleValue( "D05401" , calcolo.getPosizione() ) ) ) 
					- CalcoliUtili.getSpeseAcquistiServizi( calcolo.getPosizione() )
					- CalcoliUtili.getAltriCostiServizi( calcolo.getPosizione() )
					- CalcoliUtili.getCostoGodBeniTer( calcolo.getPosizione() )
					- CalcoliUtili.getOneriDiversi( calcolo.getPosizione() )
					- CalcoliUtili.getComponentiNegativeNettoUtili( calcolo.getPosizione() );

			NumeroAddetti numeroAddetti = NumeroAddetti.getInstance( calcolo.getPonderazioneMesi() );
			double numAdd = numeroAddetti.calcola( numeroAddetti.FORMULA_8, calcolo.getPosizione(), calcolo.getPonderazioneMesi() );

			if (CalcoliUtili.getDoubleValue( "D00101" , calcolo.getPosizione() ) == 1 || CalcoliUtili.getDoubleValue( "D00101" , calcolo.getPosizione() ) == 2){
				numAdd = numAdd - 1 ;
			}


			if ( numAdd < calcolo.getPonderazioneMesi() )
				numAdd = calcolo.getPonderazioneMesi();

			valoreCalcolato = numeratore / (numAdd * 1000);

			if( Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato) ) 
				throw new ArithmeticException();

			if( valoreCalcolato < 0 )
				segno = 1;

			if( ( valoreCalcolato < min ) || ( valoreCalcolato > max) )
				coerente = 1;

		} catch( ArithmeticException ae ) {

			valoreCalcolato = 0;
			calcolabile = 1;
			coerente = 1;

		}

	}

	
	/**
	 * Unlike the floored formulas, numAdd has no lower bound here, so zero addetti always ends in
	 * the catch.
	 */
	private void formulaVG74U_740() throws Exception {

		try {

			double numeratore = CalcoliUtili.getValoreAggiunto2010( calcolo.getPosizione() ) ;
			NumeroAddetti numeroAddetti = NumeroAddetti.getInstance( calcolo.getPonderazioneMesi() );
			double numAdd = numeroAddetti.calcola( numeroAddetti.FORMULA_106, calcolo.getPosizione(), calcolo.getPonderazioneMesi() );

			valoreCalcolato = numeratore / (numAdd * 1000);

			if( Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato) ) 
				throw new ArithmeticException();

			if( valoreCalcolato < 0 )
				segno = 1;

			if( ( valoreCalcolato < min ) || ( valoreCalcolato > max) )
				coerente = 1;
			
			// A zero months weighting overrides the range check and forces coerente to 0. It must
			// come after that check or it would be overwritten. The catch applies the same rule,
			// while calcolabile is still set to 1.
			if( calcolo.getPonderazioneMesi() == 0 )
				coerente = 0;

		} catch( ArithmeticException ae ) {

			valoreCalcolato = 0;
			calcolabile = 1;
			if( calcolo.getPonderazioneMesi() == 0 )
				coerente = 0;
			else 
				coerente = 1;

		}

	}

	private void formulaVG74U_760() throws Exception {

		try {

			double numeratore = CalcoliUtili.getValoreAggiunto2010( calcolo.getPosizione() ) ;
			NumeroAddetti numeroAddetti = NumeroAddetti.getInstance( calcolo.getPonderazioneMesi() );
			double numAdd = numeroAddetti.calcola( numeroAddetti.FORMULA_107, calcolo.getPosizione(), calcolo.getPonderazioneMesi() );

			valoreCalcolato = numeratore / (numAdd * 1000);

			if( Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato) ) 
				throw new ArithmeticException();

			if( valoreCalcolato < 0 )
				segno = 1;

			if( ( valoreCalcolato < min ) || ( valoreCalcolato > max) )
				coerente = 1;
 
			if( calcolo.getPonderazioneMesi() == 0 )
				coerente = 0;
	
		} catch( ArithmeticException ae ) {
			
			valoreCalcolato = 0;
			calcolabile = 1;
			if( calcolo.getPonderazioneMesi() == 0 )
				coerente = 0;
			else 
				coerente = 1;

		}

	}

}
