package fr.pcsoft.wdjava.media;

/**
 * Création des codes-barres.
 */
public final class BarcodeUtils
{
	private BarcodeUtils()
	{
	}

	/** Un code-barres vide du type donné ; un type négatif n'en désigne aucun. */
	public static WDCodeBarres createBarcode(int type) throws MediaException
	{
		if (type < 0)
		{
			throw new MediaException("Type de code-barres inconnu : " + type);
		}
		return new WDCodeBarres(type);
	}
}
