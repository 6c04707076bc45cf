package fr.pcsoft.wdjava.core.parcours;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Parcours d'une boucle POUR TOUT : chaque appel de {@link #testParcours()} passe à l'élément suivant.
 */
public interface IWDParcours
{
	/** Passe à l'élément suivant ; faux quand il n'y en a plus. */
	boolean testParcours();

	/**
	 * Ends the traversal. Whether the current element stays set depends on the implementation.
	 */
	void finParcours();

	/** La variable qui reçoit l'élément courant. */
	WDObjet getVariableParcours();
}
