package fr.pcsoft.wdjava.core.application;

import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.ContextManager;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;

/**
 * Base des collections de procédures du projet : leurs procédures globales et leurs variables globales.
 */
public abstract class WDCollProcAndroid
{
	/**
	 * Ouvre le contexte d'une procédure globale : la procédure commence avec la gestion automatique des
	 * erreurs non fatales.
	 */
	protected static void initExecProcGlobale(String nom)
	{
		// enter clears ErreurDetectee and pushes a new context. Forcing automatic mode keeps the
		// procedure from inheriting its caller's mode.
		ContextManager.enter(nom).reinitialiserGestionErreur();
	}

	/** Referme le contexte de la procédure : l'appelant retrouve le sien. */
	protected static void finExecProcGlobale()
	{
		// Pops the current context only. Each initExecProcGlobale must be paired with one call
		// here, with no context left open between them.
		WDAppelContexte.getContexte().release();
	}

	/** Déclare une variable globale de la collection, qui se trouve ensuite par son nom. */
	protected static void declarerVariableGlobale(String collection, String nom, WDObjet variable)
	{
		WDIndirection.declarerVariableGlobale(collection, nom, variable);
	}
}
