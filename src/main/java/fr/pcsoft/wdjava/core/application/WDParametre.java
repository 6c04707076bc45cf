package fr.pcsoft.wdjava.core.application;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.allocation.Allocator;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;

/**
 * Réception des paramètres d'une procédure : conversion dans le type déclaré, contrôle de la classe.
 */
public final class WDParametre
{
	private WDParametre()
	{
	}

	/**
	 * Le paramètre dans le type <code>typeWL</code> : tel quel s'il est déjà de ce type (passage par
	 * adresse), sinon une nouvelle variable de ce type qui en reçoit la valeur. Un paramètre local est
	 * toujours une copie.
	 */
	public static WDObjet traiterParametre(WDObjet parametre, int indice, boolean local, int typeWL)
	{
		// A variable of the declared type is always allocated, even when the parameter is returned
		// as is: it is used for the class test.
		WDObjet variable = Allocator.allocate(typeWL);
		// isInstance is true for subclasses too, so a parameter of a derived type is also passed
		// by address.
		if (!local && variable.getClass().isInstance(parametre))
		{
			return parametre;
		}
		// The conversion follows the new variable's setValeur rules and raises its errors.
		variable.setValeur(parametre);
		return variable;
	}

	/** Le paramètre, qui doit être un objet de la classe <code>classe</code>. */
	public static WDObjet traiterParametreClasse(WDObjet parametre, int indice, boolean local, Class classe, int typeWL)
	{
		if (parametre.checkType(classe) == null)
		{
			// If raising the error returns, the parameter is still returned.
			WDErreurManager.raiseError("Paramètre " + indice + " : " + parametre.getNomType() + " n'est pas du type " + classe.getSimpleName());
		}
		// A local parameter is a clone, so changes inside the procedure do not reach the caller's
		// object.
		return local ? parametre.getClone() : parametre;
	}
}
