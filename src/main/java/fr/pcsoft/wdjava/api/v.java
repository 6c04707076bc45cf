package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

/**
 * Ajout dans un tableau.
 */
public final class v
{
	private v()
	{
	}

	/**
	 * Ajoute une copie de l'élément à la fin du tableau : le tableau ne partage rien avec la variable
	 * ajoutée, que l'appelant peut réutiliser.
	 *
	 * @return l'indice de l'élément ajouté
	 */
	public static WDEntier4 a(WDObjet tableau, WDObjet element)
	{
		WDTableauSimple t = tableau.checkType(WDTableauSimple.class);
		if (t == null)
		{
			WDErreurManager.raiseError(tableau.getNomType() + " n'est pas un tableau");
		}
		return new WDEntier4(t.ajouter(element.getClone()));
	}
}
