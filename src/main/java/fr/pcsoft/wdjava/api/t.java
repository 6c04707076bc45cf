package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaine;

public class t
{
	/** Écrit une valeur dans un fichier INI : {@link IniFunctions#writeValue}. */
	public static WDBooleen a(String sSection, WDObjet pVariable, WDObjet pValeur, String sNomFichier)
	{
		return IniFunctions.writeValue(sSection, pVariable, pValeur, sNomFichier);
	}

	/** Lit une valeur d'un fichier INI (null si rien n'est lu) : {@link IniFunctions#readValue}. */
	public static WDChaine a(String sSection, String sVariable, String sValeurDefaut, String sNomFichier)
	{
		return IniFunctions.readValue(sSection, sVariable, sValeurDefaut, sNomFichier);
	}
}
