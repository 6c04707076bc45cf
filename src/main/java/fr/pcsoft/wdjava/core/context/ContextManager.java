package fr.pcsoft.wdjava.core.context;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Ouverture du contexte d'exécution d'une fonction ou d'une procédure. Chaque contexte ouvert est
 * refermé par {@link #release()}, dans un bloc finally.
 */
public abstract class ContextManager
{
	/** Ouvre le contexte de la fonction <code>nom</code> : l'indicateur d'erreur est remis à faux. */
	public static WDContexte enter(String nom)
	{
		// Option 0 sets no flag.
		return enterWithFlags(nom, 0);
	}

	public static WDContexte enterWithFlags(String nom, int options)
	{
		// ErreurDetectee is one static flag cleared on every entry, so it only reports errors
		// since the last function was entered.
		WDObjet.ErreurDetectee.setValeur(false);
		return WDContexte.ouvrir(nom, options);
	}

	/** Referme ce contexte : le contexte appelant redevient le contexte courant. */
	public abstract void release();
}
