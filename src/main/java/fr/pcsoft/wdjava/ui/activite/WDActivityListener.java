package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;

/**
 * Écouteur des étapes de l'activité d'une fenêtre.
 */
public class WDActivityListener
{
	/** L'activité a fini. */
	public void onFinish(Activity activite)
	{
	}
}
