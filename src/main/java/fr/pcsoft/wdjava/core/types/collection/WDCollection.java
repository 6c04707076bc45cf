package fr.pcsoft.wdjava.core.types.collection;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Collection d'éléments parcourue par position.
 */
public interface WDCollection
{
	/**
	 * Positions for getElement run from 0 to getCount() - 1.
	 */
	int getCount();

	/** L'élément à la position donnée (à partir de 0), ou null. */
	WDObjet getElement(int position);
}
