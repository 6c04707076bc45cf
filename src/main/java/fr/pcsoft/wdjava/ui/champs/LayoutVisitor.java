package fr.pcsoft.wdjava.ui.champs;

import fr.pcsoft.wdjava.ui.Control;

/**
 * Parcours des éléments d'une fenêtre : chaque panneau, puis chaque champ. Une visite qui renvoie faux
 * arrête le parcours.
 */
public interface LayoutVisitor
{
	/**
	 * Returning false stops the walk, and the remaining panels and fields are skipped.
	 */
	boolean visitPanel(Control panneau);

	boolean visitField(ChampComponent champ);
}
