package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.application.WDProjet;

/**
 * Textes d'un élément dans chacune des langues du projet.
 */
public final class WDChaineMultilangue
{
	/** Langue anglaise (la française est 5). */
	public static final int LANGUE_ANGLAIS = 2;

	private WDChaineMultilangue()
	{
	}

	/**
	 * Le texte de la langue courante : le second quand la langue courante est l'anglais, le premier
	 * sinon (français, ou langue pas encore choisie).
	 */
	public static String getString(String... textes)
	{
		if (textes.length == 0)
		{
			return "";
		}
		WDProjet projet = WDProjet.getInstance();
		// English needs a second text. With only one text, or no project yet, the first text is
		// used.
		int indice = projet != null && projet.getLangueCourante() == LANGUE_ANGLAIS && textes.length > 1 ? 1 : 0;
		// A null text gives an empty string.
		return textes[indice] == null ? "" : textes[indice];
	}
}
