package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.database.hf.Column;
import fr.pcsoft.wdjava.database.hf.Table;

public class p
{
	/** Le fichier de ce nom : {@link HfFunctions#getTable(String)}. */
	public static Table a(String sFichier)
	{
		return HfFunctions.getTable(sFichier);
	}

	/** La rubrique de ce nom : {@link HfFunctions#getColumn(String)}. */
	public static Column b(String sRubrique)
	{
		return HfFunctions.getColumn(sRubrique);
	}

	/** Ouvre le fichier : {@link HfFunctions#openFile(WDObjet)}. */
	public static WDBooleen a(WDObjet pFichier)
	{
		return HfFunctions.openFile(pFichier);
	}

	/** Recherche l'enregistrement dont la rubrique vaut la valeur : {@link HfFunctions#findRecord(WDObjet, WDObjet, WDObjet)}. */
	public static WDBooleen a(WDObjet pFichier, WDObjet pRubrique, WDObjet pValeur)
	{
		return HfFunctions.findRecord(pFichier, pRubrique, pValeur);
	}
}
