package zallavo.IDTE.studi2011.telematico.modelEntity;

import java.io.IOException;
import java.util.Vector;

/**
 * The parametri LeggiRisorse with the beans table named by the caller: leggiTesta and leggiTabella
 * take its path as their last argument and read as the parametri methods do.
 */
public class LeggiRisorse extends zallavo.IDTE.studi2011.telematico.parametri.modelEntity.LeggiRisorse {

	/**
	 * Appends {label, length} for each field of the testa file.
	 */
	public void leggiTesta(Vector specifichePos, String nomeFileTesta, String fileBeans) throws IOException
	{
		setPercorsoBeans(fileBeans);
		leggiTesta(specifichePos, nomeFileTesta);
	}

	/**
	 * Appends {description, length} for each positional field of the study table.
	 */
	public Vector leggiTabella(Vector specifichePos, String fileTabella, String fileBeans) throws IOException
	{
		setPercorsoBeans(fileBeans);
		return leggiTabella(specifichePos, fileTabella, false);
	}
}
