/*
 * Creates new language variables from a type code, or wraps a string in a WDChaine.
 */
package fr.pcsoft.wdjava.core.allocation;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.TypeCodes;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDDuree;
import fr.pcsoft.wdjava.core.types.WDEntier4;

/**
 * Création des variables d'un type du langage.
 */
public final class Allocator
{
	private Allocator()
	{
	}

	/** Une nouvelle variable du type <code>typeWL</code>, à sa valeur initiale. */
	public static WDObjet allocate(int typeWL)
	{
		// Only integer, date and duration codes are handled, and a duration starts at 0. Any other
		// code raises an error, and null is returned if raiseError returns.
		switch (typeWL)
		{
			case TypeCodes.ENTIER:
				return new WDEntier4();
			case TypeCodes.DATE:
				return new WDDate();
			case TypeCodes.DURATION:
				return new WDDuree(0);
			default:
				WDErreurManager.raiseError("Type " + typeWL + " non géré");
				return null;
		}
	}

	public static WDChaine newChaine(String valeur)
	{
		return new WDChaine(valeur);
	}
}
