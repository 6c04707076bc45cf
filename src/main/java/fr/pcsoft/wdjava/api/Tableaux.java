package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

/**
 * Ajout dans un tableau.
 */
public final class Tableaux
{
	private Tableaux()
	{
	}

	/**
	 * Ajoute une copie de l'élément à la fin du tableau : le tableau ne partage rien avec la variable
	 * ajoutée, que l'appelant peut réutiliser.
	 *
	 * @return l'indice de l'élément ajouté
	 */
	public static WDEntier4 ajouterCopie(WDObjet tableau, WDObjet element)
	{
		// The clone is stored, so changing the caller's variable later leaves the array entry
		// unchanged.
		return new WDEntier4(tableau.checkType(WDTableauSimple.class).ajouter(element.getClone()));
	}
}
