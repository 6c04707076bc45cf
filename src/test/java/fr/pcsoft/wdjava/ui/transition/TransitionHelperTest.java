/*
 * Tests window transitions and the animated image view under Robolectric. Before each test, the
 * app context is set and the launcher activity is set up, which starts the first window,
 * FEN_QRCODE. activiteSuivante takes the next started intent and builds a FenetreActivite from it.
 * After each test, toutFermer closes every window still open so none carries over to the next
 * test.
 */
package fr.pcsoft.wdjava.ui.transition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;

import com.daldara.la_selection_versailles.wdgen.GWDFFEN_Lecteur;
import com.daldara.la_selection_versailles.wdgen.GWDPLa_Selection_Versailles;

import fr.pcsoft.wdjava.api.Windows;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.ui.activite.FenetreActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.FenetreManager;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

@RunWith(RobolectricTestRunner.class)
public class TransitionHelperTest
{
	@Before
	public void lancer()
	{
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
		Robolectric.buildActivity(GWDPLa_Selection_Versailles.WDLanceur.class).setup();
	}

	@After
	public void toutFermer()
	{
		for (WDFenetre fenetre : FenetreManager.getFenetresOuvertes())
		{
			fenetre.ferme(false, false, null);
		}
	}

	private static FenetreActivite activiteSuivante()
	{
		// getNextStartedActivity removes the intent it returns, so successive calls follow the
		// launches in order.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return Robolectric.buildActivity(FenetreActivite.class, intent).setup().get();
	}

	@Test
	public void laTransitionDeLaFenetreSAppliqueASonOuverture()
	{
		// FEN_QRCODE est sans transition (0) : rien n'est demandé à Android
		FenetreActivite qrcode = activiteSuivante();
		// -1 is the shadow's value when no pending transition was requested.
		assertEquals(-1, shadowOf(qrcode).getPendingTransitionEnterAnimationResourceId());

		// une fenêtre ouverte avec une transition la demande (ses animations, de noms masqués, valent 0)
		GWDFFEN_Lecteur lecteur = GWDPLa_Selection_Versailles.instance.mWD_FEN_Lecteur;
		Windows.ouvrirFenetre(lecteur);
		// The animation is set before the next step builds the activity, and it is that activity's
		// requested transition that the assertions read.
		lecteur.setAnimationFenetre(65536);
		FenetreActivite activite = activiteSuivante();
		assertEquals(lecteur, activite.getFenetre());
		// 0, unlike -1, shows a transition was requested, with animation resources whose IDs are
		// 0.
		assertEquals(0, shadowOf(activite).getPendingTransitionEnterAnimationResourceId());
		assertEquals(0, shadowOf(activite).getPendingTransitionExitAnimationResourceId());
	}

	@Test
	public void lAnimationDImagesSeConstruitSurLActiviteCouranteEtSeRetireALaFin()
	{
		FenetreActivite qrcode = activiteSuivante();
		AnimatedImageSwitcher vue = new AnimatedImageSwitcher();
		// Built without any argument, the view still takes the current window's activity as its
		// context.
		assertSame(qrcode, vue.getContext());
		qrcode.getWindowManager().addView(vue, new WindowManager.LayoutParams());
		// Running the main looper lets the pending attach complete before it is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(vue.isAttachedToWindow());
		// The removal only happens once the main looper is run again, hence the second idle.
		vue.onAnimationEnd(null);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(vue.isAttachedToWindow());
	}
}
