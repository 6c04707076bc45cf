package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import fr.pcsoft.wdjava.ui.champs.fenetre.FenetreManager;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.theme.ThemeHelper;
import fr.pcsoft.wdjava.ui.transition.TransitionHelper;

/**
 * Activité qui affiche une fenêtre ouverte : la fenêtre est désignée par l'extra
 * {@link FenetreManager#EXTRA_FENETRE} de l'intent. Le retour ferme la fenêtre.
 */
public class FenetreActivite extends Activity
{
	private WDFenetre fenetre;

	@Override
	protected void onCreate(Bundle etat)
	{
		// Without the extra, window 0 is looked up.
		fenetre = FenetreManager.getFenetre(getIntent().getIntExtra(FenetreManager.EXTRA_FENETRE, 0));
		if (fenetre != null)
		{
			// The theme is set before super.onCreate, because Android applies it when the window
			// is created and ignores a later one.
			ThemeHelper.applyTheme(this, fenetre);
		}
		super.onCreate(etat);
		if (fenetre == null || !fenetre.isOuverte())
		{
			// Fenêtre déjà fermée avant que son activité ne soit créée
			fenetre = null;
			// fenetre is cleared first, so finish does not notify a window that is already closed.
			finish();
			return;
		}
		if (!fenetre.isAvecBarreDeTitre())
		{
			// Must come before setContentView, otherwise Android throws.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		setContentView(fenetre.creerVue(this));
		TransitionHelper.applyTransition(this, fenetre.getAnimationFenetre());
	}

	@Override
	public void onBackPressed()
	{
		if (fenetre != null)
		{
			// Back closes the window instead of finishing the activity directly.
			fenetre.ferme(true, true, null);
		}
		else
		{
			super.onBackPressed();
		}
	}

	/** L'activité finit : les écouteurs de la fenêtre sont prévenus (la transition de fermeture se joue ici). */
	@Override
	public void finish()
	{
		// super.finish runs first, then the window is told. When creation was aborted, fenetre is
		// null and nobody is notified.
		super.finish();
		if (fenetre != null)
		{
			fenetre.finActivite(this);
		}
	}

	public WDFenetre getFenetre()
	{
		return fenetre;
	}

	public Activity getActivite()
	{
		return this;
	}
}
