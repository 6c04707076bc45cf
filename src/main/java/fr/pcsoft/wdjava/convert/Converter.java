package fr.pcsoft.wdjava.convert;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Conversions de valeurs.
 */
public final class Converter
{
	private Converter()
	{
	}

	/** La longueur du texte de la valeur, en caractères. */
	public static int textLength(WDObjet valeur)
	{
		// Counts UTF-16 units, so a character outside the Basic Multilingual Plane counts as 2.
		return valeur.getValeur().getString().length();
	}
}
