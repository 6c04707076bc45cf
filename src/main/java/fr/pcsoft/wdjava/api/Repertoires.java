package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.file.PathUtils;

/**
 * Chemins de répertoires.
 */
public final class Repertoires
{
	/**
	 * Only static helpers; no instance is created.
	 */
	private Repertoires()
	{
	}

	/** Le chemin de répertoire terminé par un séparateur. */
	public static WDChaine completerRepertoire(String chemin)
	{
		return new WDChaine(PathUtils.withTrailingSeparator(chemin));
	}
}
