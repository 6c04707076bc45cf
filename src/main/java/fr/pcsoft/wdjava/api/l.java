package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaine;

public class l
{
	/** Les noms des ressources : {@link ResourceFunctions#listerRessources()}. */
	public static WDChaine a()
	{
		return ResourceFunctions.listerRessources();
	}

	/** Le répertoire de l'application : {@link PathFunctions#getDefaultPath()}. */
	public static WDChaine b()
	{
		return PathFunctions.getDefaultPath();
	}

	/** Un chemin aux séparateurs du format donné : {@link PathFunctions#normalizePath(String, WDObjet)}. */
	public static WDChaine a(String sChemin, WDObjet pFormatChemin)
	{
		return PathFunctions.normalizePath(sChemin, pFormatChemin);
	}

	/** Copie une ressource : {@link ResourceFunctions#copierRessource(String, String)}. */
	public static WDBooleen a(String sRessourceSource, String sRessourceDestination)
	{
		return ResourceFunctions.copierRessource(sRessourceSource, sRessourceDestination);
	}
}
