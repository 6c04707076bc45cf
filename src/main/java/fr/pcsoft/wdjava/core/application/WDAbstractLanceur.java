package fr.pcsoft.wdjava.core.application;

import android.app.Activity;
import android.os.Bundle;

import fr.pcsoft.wdjava.ui.activite.ActiviteUtils;

/**
 * Activité de lancement de l'application : elle initialise le projet ({@link #init()}) puis le lance
 * ({@link #run()}), ce qui ouvre sa première fenêtre dans une activité à elle.
 * <p>
 * Le projet s'initialise une fois par processus : relancée alors que le processus vit encore, l'activité
 * ne fait que le relancer (ses ressources et ses polices sont déjà déclarées).
 * </p>
 */
public abstract class WDAbstractLanceur extends Activity
{
	private static boolean projetInitialise = false;

	@Override
	protected void onCreate(Bundle etat)
	{
		super.onCreate(etat);
		// The context is set first because init and run reach resources and preferences through
		// WDAppManager.
		WDAppManager.setContext(this);
		ActiviteUtils.setActiviteDemarrage(this);
		// The flag is static, so it lasts as long as the process, not the activity.
		if (!projetInitialise)
		{
			init();
			projetInitialise = true;
		}
		run();
		// run has already opened the first window in an activity of its own, so the launcher
		// closes.
		finish();
	}

	public abstract void init();

	public abstract void run();
}
