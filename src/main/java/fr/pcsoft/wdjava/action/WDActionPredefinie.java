package fr.pcsoft.wdjava.action;

import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Actions prédéfinies des boutons.
 */
public final class WDActionPredefinie
{
	/** Fermer la fenêtre courante. */
	public static final int FERMER = 1;

	private WDActionPredefinie()
	{
	}

	/** Exécute l'action prédéfinie <code>action</code> dans la fenêtre dont le code s'exécute. */
	public static void executeActionPredefinie(int action, Object parametre)
	{
		switch (action)
		{
			case FERMER:
				WDFenetre fenetre = WDAppelContexte.getContexte().getFenetreCourante();
				// With no current window nothing is closed and no error is raised.
				if (fenetre != null)
				{
					fenetre.ferme(true, true, null);
				}
				break;
			default:
				// Any code other than FERMER is reported as an error, not ignored.
				WDErreurManager.raiseError("Action prédéfinie inconnue : " + action);
		}
	}
}
