package fr.pcsoft.wdjava.appevents;

import fr.pcsoft.wdjava.core.application.ApplicationListener;
import fr.pcsoft.wdjava.core.application.WDProjet;

/**
 * Suivi des événements de l'application : abonné au projet quand il se lance, désabonné quand il se
 * ferme.
 */
public final class AppEvents
{
	private static ApplicationListener ecouteur;

	private AppEvents()
	{
	}

	public static void enregistrer(WDProjet projet)
	{
		// Registers at most once: while a listener is held, later calls do nothing, even for
		// another project.
		if (ecouteur == null)
		{
			ecouteur = new AppEventsHandler();
			projet.ajouterEcouteur(ecouteur);
		}
	}

	/** Le projet se ferme : ses événements ne sont plus suivis. */
	static void onProjectClosed()
	{
		// Removed from the current project instance; resetting to null lets enregistrer register
		// again.
		WDProjet.getInstance().supprimerEcouteur(ecouteur);
		ecouteur = null;
	}
}
