package fr.pcsoft.wdjava.core.application;

import android.app.Activity;
import android.os.Bundle;

import fr.pcsoft.wdjava.ui.activite.ActiviteUtils;

/**
 * Activité de lancement de l'application : elle initialise le projet ({@link #init()}) puis le lance
 * ({@link #run()}), ce qui ouvre sa première fenêtre dans une activité à elle.
 */
public abstract class WDAbstractLanceur extends Activity
{
	@Override
	protected void onCreate(Bundle etat)
	{
		super.onCreate(etat);
		WDAppManager.setContext(this);
		ActiviteUtils.setActiviteDemarrage(this);
		init();
		run();
		finish();
	}

	public abstract void init();

	public abstract void run();
}
