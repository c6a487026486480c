package zallavo.IDTE.studi2011.motore.calcolo.adreg;

/**
 * Segna le classi che espongono l'esito di un calcolo (ricavi, IVA, congruita', indici).
 */
public interface IEsito {
}
