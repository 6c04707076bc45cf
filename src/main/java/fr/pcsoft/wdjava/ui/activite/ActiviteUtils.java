package fr.pcsoft.wdjava.ui.activite;

import java.util.List;

import android.app.Activity;

import fr.pcsoft.wdjava.ui.champs.fenetre.FenetreManager;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * L'activité au premier plan de l'application : celle depuis laquelle on démarre les suivantes.
 */
public final class ActiviteUtils
{
	/**
	 * A static reference kept until replaced, even after its activity finishes. A finishing
	 * activity is skipped when this is read.
	 */
	private static Activity activiteDemarrage;

	private ActiviteUtils()
	{
	}

	/**
	 * L'activité de la dernière fenêtre ouverte qui en a une, à défaut celle du lancement tant qu'elle n'a
	 * pas fini ; null sinon.
	 */
	public static Activity getActiviteCourante()
	{
		List<WDFenetre> fenetres = FenetreManager.getFenetresOuvertes();
		// Goes from last to first, because the most recently opened window is on top.
		for (int i = fenetres.size() - 1; i >= 0; i--)
		{
			FenetreActivite activite = fenetres.get(i).getActivite();
			// A window may have no activity yet, or one that is already finishing; both are
			// skipped.
			if (activite != null && !activite.isFinishing())
			{
				return activite;
			}
		}
		return activiteDemarrage != null && !activiteDemarrage.isFinishing() ? activiteDemarrage : null;
	}

	/** L'activité qui lance l'application, tant qu'aucune fenêtre n'est affichée. */
	public static void setActiviteDemarrage(Activity activite)
	{
		// Passing null clears it.
		activiteDemarrage = activite;
	}
}
