package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaine;

public class t
{
	/** Écrit une valeur dans un fichier INI : {@link ProjectActions#invokeWithProjectName}. */
	public static WDBooleen a(String sSection, WDObjet pVariable, WDObjet pValeur, String sNomFichier)
	{
		return ProjectActions.invokeWithProjectName(sSection, pVariable, pValeur, sNomFichier);
	}

	/** Lit une valeur d'un fichier INI (null si rien n'est lu) : {@link ProjectActions#invokeWithDefaultName}. */
	public static WDChaine a(String sSection, String sVariable, String sValeurDefaut, String sNomFichier)
	{
		return ProjectActions.invokeWithDefaultName(sSection, sVariable, sValeurDefaut, sNomFichier);
	}
}
