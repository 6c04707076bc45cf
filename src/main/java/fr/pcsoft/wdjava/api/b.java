package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.file.PathUtils;

/**
 * Conversions de valeurs.
 */
public final class b
{
	private b()
	{
	}

	/** Le chemin de répertoire terminé par un séparateur. */
	public static WDChaine a(String chemin)
	{
		return new WDChaine(PathUtils.withTrailingSeparator(chemin));
	}

	/** La longueur du texte de la valeur. */
	public static WDEntier4 a(WDObjet valeur)
	{
		return ValueConverter.textLength(valeur);
	}
}
