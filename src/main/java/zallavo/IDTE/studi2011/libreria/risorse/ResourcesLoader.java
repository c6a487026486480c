package zallavo.IDTE.studi2011.libreria.risorse;

/**
 * Classe di riferimento per caricare le risorse con percorso assoluto
 * (ResourcesLoader.class.getResourceAsStream("/...")).
 */
public class ResourcesLoader {
}
