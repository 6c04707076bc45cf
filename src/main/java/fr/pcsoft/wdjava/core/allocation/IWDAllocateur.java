package fr.pcsoft.wdjava.core.allocation;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Crée les éléments d'un tableau ou d'une collection.
 */
public interface IWDAllocateur
{
	/**
	 * Each call gives one element, of the type given by getClasseWD and getTypeWL.
	 */
	WDObjet creerInstance();

	Class getClasseWD();

	int getTypeWL();

	boolean isDynamique();
}
