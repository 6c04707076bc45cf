package fr.pcsoft.wdjava.media;

/**
 * Création des codes-barres.
 */
public final class BarcodeUtils
{
	private BarcodeUtils()
	{
	}

	/** Un code-barres vide du type donné. */
	public static WDCodeBarres createBarcode(int type) throws MediaException
	{
		// The type is not checked here, and the barcode starts with empty content.
		return new WDCodeBarres(type);
	}
}
