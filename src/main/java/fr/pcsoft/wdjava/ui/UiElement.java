package fr.pcsoft.wdjava.ui;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Élément affiché : fenêtre, champ ou colonne, tel que la persistance le désigne.
 */
public interface UiElement
{
	/**
	 * Champ answers true only to isChamp. A window or a column must override these.
	 */
	boolean isFenetre();

	boolean isChamp();

	boolean isColonne();

	String getName();

	/** La fenêtre qui contient l'élément (la fenêtre elle-même pour une fenêtre). */
	WDFenetre getFenetreMere();

	void setNomNoeudPersistance(String nom, int typeSupport);
}
