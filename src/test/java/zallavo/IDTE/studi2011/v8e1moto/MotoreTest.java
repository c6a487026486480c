/*
 * Checks Motore on the ZZ00U test matrices and GestisciNaN on non-numeric values. motore() sets up
 * an engine in a fixed sequence of calls: esito, three clusters, matrices, input (x1, x2) and
 * regression variable y. The first test recomputes by hand the cluster probabilities and the
 * weighted revenues that calcola writes into Esito.
 */
package zallavo.IDTE.studi2011.v8e1moto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

import zallavo.IDTE.studi2011.motore.common.GestisciNaN;

/**
 * Regole del motore sullo studio di prova ZZ00U (src/test/resources): punteggi discriminanti 1,
 * 1 + x2, 0 per l'input (x1, x2); ricavi 1000 + 2y, 500 + y, 3y; quote del minimo 0.1, 0.2, 0.
 */
public class MotoreTest {

	private static Motore motore(Esito esito, double x1, double x2, double y) throws Exception {
		Motore m = new Motore();
		m.setEsito(esito);
		m.setNumCluster(3);
		m.caricaMatrici("ZZ00U");
		m.setMatriceInput(Motore.vector2matrix(new Vector<Double>(Arrays.asList(x1, x2))));
		m.setMatriceVariabiliRegressione(new double[][] { { y } });
		return m;
	}

	@Test
	public void probabilitaRicavoAttesoEMinimo() throws Exception {
		Esito esito = new Esito();
		Motore m = motore(esito, 1, 2, 100);
		Vector<Double> p = m.calcolaAnalisiDiscriminante();
		// For input (1, 2) the scores are 1, 1+2=3 and 0, so each probability is exp(score)
		// divided by this sum.
		double s = Math.exp(1) + Math.exp(3) + Math.exp(0);
		assertEquals(Math.exp(1) / s, p.get(0), 1e-12);
		assertEquals(Math.exp(3) / s, p.get(1), 1e-12);
		assertEquals(1.0, p.get(0) + p.get(1) + p.get(2), 1e-12);

		m.calcola();
		// With y=100 the revenues are 1000+200, 500+100 and 3*100.
		double[] ricavi = { 1200, 600, 300 };
		double[] quote = { 0.1, 0.2, 0 };
		double atteso = 0, minimo = 0;
		for (int k = 0; k < 3; k++) {
			atteso += p.get(k) * ricavi[k];
			// Each cluster's minimum is its revenue less its quota; for example,
			// 1200*(1-0.1)=1080.
			minimo += p.get(k) * ricavi[k] * (1 - quote[k]);
		}
		assertEquals(atteso, esito.getRicavoAtteso(), 1e-9);
		assertEquals(minimo, esito.getRicavoMinimo(), 1e-9);
		assertTrue(esito.getRicavoMinimo() < esito.getRicavoAtteso());
		// Cluster entry 1 holds "2" and the percentage with three decimals; the comma is replaced
		// by a point so the result does not depend on the default locale.
		assertArrayEquals(new String[] { "2", String.format("%.3f", p.get(1) * 100).replace(',', '.') },
				esito.getVettoreCluster().get(1));

		// un cluster certo: percentuali "100.0" e "0.0", sempre con il punto
		motore(esito, 0, 40, 0).calcola();
		// Input (0, 40) gives scores 1, 41 and 0, so cluster 2 takes practically all the weight
		// and the expected revenue is 500+0.
		assertEquals("0.0", esito.getVettoreCluster().get(0)[1]);
		assertEquals("100.0", esito.getVettoreCluster().get(1)[1]);
		assertEquals(500, esito.getRicavoAtteso(), 1e-6);
	}

	@Test
	public void valoriNonNumericiAZero() {
		Vector<Double> v = new Vector<Double>(Arrays.asList(1.0, Double.NaN, Double.POSITIVE_INFINITY, 2.0));
		// NaN and infinity are replaced by 0 in the given vector itself, and a second check finds
		// nothing left.
		assertTrue(new GestisciNaN(v).isNaN());
		assertEquals(Arrays.asList(1.0, 0.0, 0.0, 2.0), v);
		assertFalse(new GestisciNaN(v).isNaN());
	}
}
