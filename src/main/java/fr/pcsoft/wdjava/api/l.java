package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaine;

public class l
{
	/** Les noms des ressources : {@link TextUtils#chargerRessourceChaîne()}. */
	public static WDChaine a()
	{
		return TextUtils.chargerRessourceChaîne();
	}

	/** Le répertoire de l'application : {@link PathUtils#getDefaultPath()}. */
	public static WDChaine b()
	{
		return PathUtils.getDefaultPath();
	}

	/** Un chemin aux séparateurs du format donné : {@link PathUtils#joinPath(String, WDObjet)}. */
	public static WDChaine a(String sChemin, WDObjet pFormatChemin)
	{
		return PathUtils.joinPath(sChemin, pFormatChemin);
	}

	/** Copie une ressource : {@link TextUtils#copierRessource(String, String)}. */
	public static WDBooleen a(String sRessourceSource, String sRessourceDestination)
	{
		return TextUtils.copierRessource(sRessourceSource, sRessourceDestination);
	}
}
