/*
 * Drives two FenetreNotee windows through Windows and Robolectric activities. The shared journal
 * records the order of their hooks on opening and closing, which window becomes the parent, and
 * which window an event or predefined action 1 acts on. Each opening starts an activity, and
 * afficher turns its intent into a running FenetreActivite, so afficher must follow each opening.
 */
package fr.pcsoft.wdjava.ui.champs.fenetre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.daldara.la_selection_versailles.wdgen.GWDPLa_Selection_Versailles;

import fr.pcsoft.wdjava.action.WDActionPredefinie;
import fr.pcsoft.wdjava.api.Windows;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.ui.activite.FenetreActivite;
import fr.pcsoft.wdjava.ui.champs.Champ;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

/** L'ordre d'ouverture et de fermeture des fenêtres, leurs événements et l'action prédéfinie 1. */
@RunWith(RobolectricTestRunner.class)
public class FenetresTest
{
	/**
	 * Static so the anonymous label in each window can append to it. It is cleared before each
	 * test, so no entries carry over.
	 */
	private static final List<String> journal = new ArrayList<>();

	/** Une fenêtre qui note ses traitements ; son champ exécute <code>clic</code> quand on le touche. */
	static class FenetreNotee extends WDFenetre
	{
		private final String nomFenetre;
		/**
		 * A test must set this before clicking the field, because the click handler calls it
		 * without a check.
		 */
		Runnable clic;
		WDLibelle champ;

		FenetreNotee(String nom)
		{
			nomFenetre = nom;
		}

		@Override
		protected void creerChamps()
		{
			journal.add(nomFenetre + ".creerChamps");
			// The field is built here and set up in initialiserObjet, so creerChamps must run
			// first, as the journal order confirms.
			champ = new WDLibelle()
			{
				@Override
				public void clicSurBoutonGauche()
				{
					// getMoiMeme gives the object whose event is running, so the entry names the
					// clicked field.
					journal.add("clic " + ((Champ) WDContexte.getMoiMeme()).getNom());
					clic.run();
				}
			};
		}

		@Override
		public void initialiserObjet()
		{
			journal.add(nomFenetre + ".initialiserObjet");
			setNom(nomFenetre);
			// Persistence lets FILLE be opened again after it was closed in the first test.
			setPersistant(true);
			champ.setFenetre(this);
			champ.setNom("LIB_" + nomFenetre);
			champ.activerEcouteurClic();
			ajouter(champ.getNom(), champ);
			// The window's own click listener routes the touch in the second test to
			// relacheBoutonGauche.
			activerEcouteurClic();
			terminerInitialisation();
		}

		@Override
		public void declarerGlobale(WDObjet[] parametres)
		{
			journal.add(nomFenetre + ".declarerGlobale");
		}

		@Override
		public void init()
		{
			journal.add(nomFenetre + ".init");
		}

		@Override
		public void fermetureFenetre()
		{
			journal.add(nomFenetre + ".fermetureFenetre");
		}

		@Override
		public void fermetureFenetreFille()
		{
			journal.add(nomFenetre + ".fermetureFenetreFille");
		}

		@Override
		public void relacheBoutonGauche()
		{
			journal.add("relâché " + ((Champ) WDContexte.getMoiMeme()).getNom());
		}

		@Override public int getModeActionBar() { return 0; }
		@Override public int getModeBarreSysteme() { return 0; }
		@Override public String getNomGabarit() { return ""; }
		@Override public boolean isAvecAscenseurAuto() { return false; }
		@Override public boolean isAvecBarreDeTitre() { return false; }
		@Override public boolean isMasquageAutomatiqueActionBar() { return false; }
		/**
		 * isMaximisee is the only presentation setting that returns true.
		 */
		@Override public boolean isMaximisee() { return true; }
		@Override public boolean isThemeDark() { return false; }
	}

	private final FenetreNotee mere = new FenetreNotee("MERE");
	private final FenetreNotee fille = new FenetreNotee("FILLE");

	@Before
	public void preparer()
	{
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
		assertNotNull(GWDPLa_Selection_Versailles.instance);
		journal.clear();
	}

	private static FenetreActivite afficher()
	{
		// Takes the next activity the application started, which is the one the last opening
		// requested, and brings it up with setup.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return Robolectric.buildActivity(FenetreActivite.class, intent).setup().get();
	}

	@Test
	public void lOuvertureConstruitLaFenetreAvantDeRendreLaMainEtLaFermeturePrevientLaMere()
	{
		Windows.ouvrirFenetre(mere);
		// All four hooks have run, in this order, before ouvrirFenetre returns.
		assertEquals(Arrays.asList("MERE.creerChamps", "MERE.initialiserObjet", "MERE.declarerGlobale", "MERE.init"), journal);
		assertTrue(mere.isOuverte());
		FenetreActivite activiteMere = afficher();

		// La fenêtre dont l'événement s'exécute devient la mère
		mere.clic = () -> Windows.ouvrirFenetreModale(fille);
		// performClick on the field's container triggers clicSurBoutonGauche, which logs the click
		// and then runs clic.
		mere.champ.getCompConteneur().performClick();
		FenetreActivite activiteFille = afficher();
		assertEquals(mere, fille.getFenetreParente());

		journal.clear();
		Windows.fermerFenetre(fille);
		// Closing FILLE runs its own closing hook and then notifies MERE. Only FILLE's activity
		// finishes.
		assertEquals(Arrays.asList("FILLE.fermetureFenetre", "MERE.fermetureFenetreFille"), journal);
		assertTrue(activiteFille.isFinishing());
		assertFalse(activiteMere.isFinishing());
		try
		{
			// Closing a window that is already closed throws WDException, which the journal
			// records.
			Windows.fermerFenetre(fille);
		}
		catch (WDException e)
		{
			journal.add("erreur");
		}
		assertTrue(journal.contains("erreur"));

		// Une fenêtre persistante déjà fermée une fois se rouvre
		Windows.ouvrirFenetre(fille);
		assertTrue(fille.isOuverte());
		Windows.fermerFenetre(fille);
		Windows.fermerFenetre(mere);
	}

	@Test
	public void lActionUnFermeLaFenetreDuChampEtLeRelacheSurLaFenetreLaDesigne()
	{
		Windows.ouvrirFenetre(mere);
		afficher();
		Windows.ouvrirFenetre(fille);
		View fondFille = afficher().findViewById(android.R.id.content);
		long t = SystemClock.uptimeMillis();
		// A press and a release at (300, 300) on FILLE's content view. The release is reported
		// with FILLE as the current object.
		fondFille.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 300, 0));
		fondFille.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 300, 300, 0));
		assertTrue(journal.contains("relâché FILLE"));

		// L'événement d'un champ de MERE ferme MERE, même si FILLE est par-dessus
		mere.clic = () -> WDActionPredefinie.executeActionPredefinie(1, null);
		mere.champ.getCompConteneur().performClick();
		assertTrue(journal.contains("clic LIB_MERE"));
		// Only MERE closes. FILLE was opened non-modally, stays open, and is closed by hand at the
		// end.
		assertFalse(mere.isOuverte());
		assertTrue(fille.isOuverte());
		Windows.fermerFenetre(fille);
	}
}
