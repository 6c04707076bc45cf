package fr.pcsoft.wdjava.ui.champs;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Groupe de champs d'une fenêtre : les champs du groupe le désignent par {@link ChampField#setGroupe}.
 */
public class WDGroupe extends WDObjet
{
	private String nom = "";

	public void init(String nom)
	{
		// Only the name is stored, since fields refer to the group object itself.
		this.nom = nom;
	}
}
