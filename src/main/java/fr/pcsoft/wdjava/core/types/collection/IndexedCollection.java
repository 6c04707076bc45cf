package fr.pcsoft.wdjava.core.types.collection;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Collection dont les éléments ont un indice.
 */
public interface IndexedCollection
{
	/**
	 * WDTableauSimple always answers true.
	 */
	boolean isIndexable();

	/** L'indice (à partir de 1) du premier élément égal à <code>element</code>, -1 s'il n'y en a pas. */
	int indexOf(WDObjet element);
}
