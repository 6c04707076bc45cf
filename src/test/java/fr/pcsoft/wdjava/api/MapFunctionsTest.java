/*
 * Tests the map field the way the app's map window fills it. Markers carry a name, the address id
 * as description, a position, an image path and a click procedure. The marker views are found by
 * content description. The tests check that markers added before the view exists show up when it
 * is created. A click opens the info window with the marker's name. Images load only from files
 * that exist. A change appears only after modifyMarker, and clearMarkers removes every view. After
 * each test, every window that is still open is closed.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daldara.la_selection_versailles.wdgen.GWDPLa_Selection_Versailles;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.geo.WDGeoPosition;
import fr.pcsoft.wdjava.geo.map.WDMarqueur;
import fr.pcsoft.wdjava.ui.champs.carte.MapField;
import fr.pcsoft.wdjava.ui.champs.fenetre.FenetreManager;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/** Le champ carte, tel que la fenêtre de carte de l'application l'alimente. */
@RunWith(RobolectricTestRunner.class)
public class MapFunctionsTest
{
	/**
	 * The braces make an anonymous subclass of MapField, and JUnit builds a new test object for
	 * each test, so every test gets an empty map.
	 */
	private final MapField carte = new MapField() {};

	@Before
	public void initialiser()
	{
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
	}

	/**
	 * The click test opens the info window; closing every open window keeps it from carrying over
	 * into later tests.
	 */
	@After
	public void toutFermer()
	{
		for (WDFenetre fenetre : FenetreManager.getFenetresOuvertes())
		{
			fenetre.ferme(false, false, null);
		}
	}

	/** Un marqueur comme ceux de fWD_chargePoint : l'identifiant de l'adresse en description. */
	private static WDObjet marqueur(String nom, int id, double latitude, double longitude, String image)
	{
		WDObjet marqueur = new WDInstance(new WDMarqueur());
		marqueur.setProp(EWDPropriete.PROP_NOM, nom);
		marqueur.setProp(EWDPropriete.PROP_DESCRIPTION, String.valueOf(id));
		marqueur.getProp(EWDPropriete.PROP_POSITION).setProp(EWDPropriete.PROP_LATITUDE, String.valueOf(latitude));
		marqueur.getProp(EWDPropriete.PROP_POSITION).setProp(EWDPropriete.PROP_LONGITUDE, String.valueOf(longitude));
		marqueur.setProp(EWDPropriete.PROP_ACTIONCLIC, "COL_ProcéduresGlobales.ProcClicMarqueur");
		marqueur.setProp(EWDPropriete.PROP_IMAGE, image);
		return marqueur;
	}

	/**
	 * Returns the first view whose content description contains the name, or null when none does.
	 */
	private static View symbole(View vue, String nom)
	{
		ArrayList<View> trouvees = new ArrayList<>();
		vue.findViewsWithText(trouvees, nom, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		return trouvees.isEmpty() ? null : trouvees.get(0);
	}

	@Test
	public void leClicSurUnMarqueurExecuteSaProcedureAvecLui()
	{
		// Launching the app's launcher activity sets up the project instance, whose info window
		// the click procedure opens.
		Robolectric.buildActivity(GWDPLa_Selection_Versailles.WDLanceur.class).setup();
		// Les marqueurs ajoutés avant que la vue n'existe y sont quand elle est créée
		MapFunctions.addMarker(carte, marqueur("Le Potager du Roi", 1, 48.7995, 2.1226, ""));
		MapFunctions.addMarker(carte, marqueur("Les Moulins", 2, 48.8075, 2.1302, ""));
		// The view is created only after the two markers were added.
		View vue = carte.getVue(Robolectric.buildActivity(Activity.class).setup().get());

		// Clicking the view of "Les Moulins" runs its click procedure, which opens the info window
		// with that marker's name.
		symbole(vue, "Les Moulins").performClick();

		WDFenetre infos = GWDPLa_Selection_Versailles.instance.mWD_FEN_Infos;
		assertTrue(infos.isOuverte());
		assertEquals("Les Moulins", infos.getElement("LIB_Nom").getString());
	}

	@Test
	public void modifierToutSupprimerEtMarqueurSansImage() throws Exception
	{
		File fichier = new File(RuntimeEnvironment.getApplication().getFilesDir(), "mresto.png");
		try (FileOutputStream sortie = new FileOutputStream(fichier))
		{
			// Writes a real 4×4 PNG so that the "Resto" marker points at an existing image file.
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, sortie);
		}
		ViewGroup vue = (ViewGroup) carte.getVue(RuntimeEnvironment.getApplication());
		WDObjet resto = marqueur("Resto", 1, 48.80, 2.12, fichier.getPath());
		MapFunctions.addMarker(carte, resto);
		// This marker's image path names a file that does not exist, so its view is not an
		// ImageView.
		MapFunctions.addMarker(carte, marqueur("Sans image", 2, 48.81, 2.13, new File(fichier.getParent(), "absente.png").getPath()));
		assertTrue(symbole(vue, "Resto") instanceof ImageView);
		assertFalse(symbole(vue, "Sans image") instanceof ImageView);

		// La carte garde le marqueur tel qu'il était ajouté, jusqu'à sa modification
		resto.setProp(EWDPropriete.PROP_NOM, "Resto du Roi");
		// Renaming the marker object does not change the map until modifyMarker is called.
		assertEquals(null, symbole(vue, "Resto du Roi"));
		assertTrue(MapFunctions.modifyMarker(carte, resto).getBoolean());
		assertTrue(symbole(vue, "Resto du Roi") instanceof ImageView);
		// The count stays at 2 after the change, so modifying replaces the marker's view instead
		// of adding one.
		assertEquals(2, vue.getChildCount());
		// Un marqueur qui n'est pas sur la carte : échec signalé
		assertFalse(MapFunctions.modifyMarker(carte, marqueur("Autre", 3, 48.8, 2.1, "")).getBoolean());
		assertTrue(WDObjet.ErreurDetectee.getBoolean());

		// A bare position is also accepted as a marker and adds a third view.
		MapFunctions.addMarker(carte, new WDGeoPosition());
		assertEquals(3, vue.getChildCount());
		MapFunctions.clearMarkers(carte);
		assertEquals(0, vue.getChildCount());
	}
}
