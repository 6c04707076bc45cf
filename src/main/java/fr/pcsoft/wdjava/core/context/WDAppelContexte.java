package fr.pcsoft.wdjava.core.context;

/**
 * Accès au contexte d'exécution courant.
 */
public final class WDAppelContexte
{
	private WDAppelContexte()
	{
	}

	public static WDContexte getContexte()
	{
		// Never null: the first call on a thread creates a root context.
		return WDContexte.getCourant();
	}
}
