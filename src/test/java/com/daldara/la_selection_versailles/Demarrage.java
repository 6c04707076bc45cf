/*
 * Runs the app under Robolectric with native graphics, so drawing the decor view fills the capture
 * with real pixels. Robolectric only queues the intents that activities start. activitesDemarrees
 * builds each queued activity and returns the last one, and demarrer calls it after setup and
 * after every click, so each name is looked up in the window then in front. chercherChamp and
 * afficherChamps both recurse into internal windows.
 */
package com.daldara.la_selection_versailles;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import fr.pcsoft.wdjava.ui.activite.FenetreActivite;
import fr.pcsoft.wdjava.ui.champs.ChampField;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDChampFenetreInterne;

/**
 * Démarre l'application comme un appareil : l'activité de lancement du manifeste, puis chaque activité
 * qu'elle démarre. Les champs nommés par la propriété <code>clics</code> (séparés par des virgules) sont
 * cliqués dans l'ordre, chacun dans la fenêtre ouverte à ce moment. Affiche la fenêtre ouverte et ses
 * champs avec leur libellé, et écrit une capture de l'écran dans target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Demarrage
{
	@Test
	public void demarrer() throws Exception
	{
		// The launcher is found by a MAIN/LAUNCHER query limited to this package, and its first
		// match is taken; an empty result makes get(0) throw.
		Application application = RuntimeEnvironment.getApplication();
		Intent lancement = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(application.getPackageName());
		List<ResolveInfo> lanceurs = application.getPackageManager().queryIntentActivities(lancement, 0);
		Class<? extends Activity> lanceur = Class.forName(lanceurs.get(0).activityInfo.name).asSubclass(Activity.class);
		Activity activite = activitesDemarrees(application, Robolectric.buildActivity(lanceur).setup().get());
		// Without the property, the default empty string splits into one empty name, which the
		// trim check skips, so no click happens.
		for (String nom : System.getProperty("clics", "").split(","))
		{
			if (nom.trim().length() > 0)
			{
				System.out.println("Clic sur " + nom.trim());
				// The cast holds only while the front activity is a FenetreActivite; an unknown
				// name makes chercherChamp return null and the click throw.
				chercherChamp(((FenetreActivite) activite).getFenetre(), nom.trim()).getCompConteneur().performClick();
				// A click may start a new activity; building it now makes the next name resolve in
				// the window it opens.
				activite = activitesDemarrees(application, activite);
			}
		}

		WDFenetre fenetre = ((FenetreActivite) activite).getFenetre();
		System.out.println("Fenêtre " + fenetre.getNom() + " « " + fenetre.getTitre() + " »");
		afficherChamps(fenetre, "  ");

		View ecran = activite.getWindow().getDecorView();
		Bitmap capture = Bitmap.createBitmap(ecran.getWidth(), ecran.getHeight(), Bitmap.Config.ARGB_8888);
		ecran.draw(new Canvas(capture));
		// FileOutputStream throws if target/ does not exist; the PNG is named after the window
		// shown last.
		File fichier = new File("target", fenetre.getNom() + ".png");
		try (FileOutputStream sortie = new FileOutputStream(fichier))
		{
			capture.compress(Bitmap.CompressFormat.PNG, 100, sortie);
		}
		System.out.println("Capture : " + fichier.getPath());
	}

	/** Construit chaque activité démarrée, comme le ferait l'appareil, et renvoie la dernière. */
	private static Activity activitesDemarrees(Application application, Activity activite) throws Exception
	{
		// getNextStartedActivity removes the intent it returns, so the loop ends once the queue is
		// empty, including intents queued by activities built inside the loop.
		for (Intent suivante; (suivante = shadowOf(application).getNextStartedActivity()) != null;)
		{
			Class<? extends Activity> classe = Class.forName(suivante.getComponent().getClassName()).asSubclass(Activity.class);
			activite = Robolectric.buildActivity(classe, suivante).setup().get();
		}
		// With nothing started, the activity passed in comes back unchanged.
		return activite;
	}

	/**
	 * Depth first: a field's own name is tested before the search descends into its internal
	 * window, and the first match wins.
	 */
	private static ChampField chercherChamp(WDFenetre fenetre, String nom)
	{
		for (ChampField champ : fenetre.getChamps())
		{
			if (champ.getNom().equals(nom))
			{
				return champ;
			}
			if (champ instanceof WDChampFenetreInterne)
			{
				ChampField trouve = chercherChamp(((WDChampFenetreInterne) champ).getFenetreInterne(), nom);
				if (trouve != null)
				{
					return trouve;
				}
			}
		}
		return null;
	}

	private static void afficherChamps(WDFenetre fenetre, String retrait)
	{
		for (ChampField champ : fenetre.getChamps())
		{
			System.out.println(retrait + champ.getNom() + " (" + champ.getClass().getSuperclass().getSimpleName() + ") « " + champ.getString() + " »");
			if (champ instanceof WDChampFenetreInterne)
			{
				// Each internal window level adds two spaces of indentation.
				afficherChamps(((WDChampFenetreInterne) champ).getFenetreInterne(), retrait + "  ");
			}
		}
	}
}
