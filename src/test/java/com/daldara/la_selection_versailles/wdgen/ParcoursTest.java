/*
 * Walks from the launch screen to the map and the detail window. Setup resets the language, grants
 * fine location, places the device at 48.8049,2.1204 and launches the app, building the FEN_QRCODE
 * activity that the launcher queues. ouvrirLaCarte clicks a flag and then the menu's map button,
 * building each activity started on the way. fiche clicks a marker found by its content
 * description and returns the five texts that FEN_Infos then shows. Teardown closes every open
 * window.
 */
package com.daldara.la_selection_versailles.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.collection.WDCollection;
import fr.pcsoft.wdjava.geo.map.WDMarqueur;
import fr.pcsoft.wdjava.ui.activite.FenetreActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.FenetreManager;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/** De l'accueil à la carte et à la fiche d'une adresse, comme un utilisateur y va. */
@RunWith(RobolectricTestRunner.class)
public class ParcoursTest
{
	/**
	 * Both come from the project singleton, so the windows the tests reach are those the app
	 * opens.
	 */
	private final GWDPLa_Selection_Versailles projet = GWDPLa_Selection_Versailles.instance;
	private final GWDFFEN_Infos infos = GWDPLa_Selection_Versailles.instance.mWD_FEN_Infos;

	@Before
	public void lancer()
	{
		projet.setLangueCourante(0);
		// Permission and position are set before launch; the route check below expects this
		// position as its origin.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Location ici = new Location(LocationManager.GPS_PROVIDER);
		ici.setLatitude(48.8049);
		ici.setLongitude(2.1204);
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(ici);
		Robolectric.buildActivity(GWDPLa_Selection_Versailles.WDLanceur.class).setup();
		// The FEN_QRCODE activity is built but not kept, because its flags are reached through the
		// project.
		activiteSuivante();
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
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return Robolectric.buildActivity(FenetreActivite.class, intent).setup().get();
	}

	/** Un drapeau, puis la carte depuis le menu de FEN_La_Sélection_Versailles : l'activité de la carte. */
	private FenetreActivite ouvrirLaCarte(View drapeau)
	{
		drapeau.performClick();
		FenetreActivite selection = activiteSuivante();
		GWDFIFI_MenuPrincipal menu = (GWDFIFI_MenuPrincipal) projet.mWD_FEN_La_Selection_Versailles.mWD_CFI_MenuPrincipal.getFenetreInterne();
		assertTrue(menu.mWD_BTN_MapsFR.getCompConteneur().isShown());
		// The button's root view must be the selection activity's decor view, so the internal
		// window sits inside that activity.
		assertEquals(selection.getWindow().getDecorView(), menu.mWD_BTN_MapsFR.getCompConteneur().getRootView());
		menu.mWD_BTN_MapsFR.getCompConteneur().performClick();
		return activiteSuivante();
	}

	private static View marqueur(ViewGroup carte, String nom)
	{
		ArrayList<View> trouves = new ArrayList<>();
		// Markers are found by content description; get(0) throws if no view matches the name.
		carte.findViewsWithText(trouves, nom, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		return trouves.get(0);
	}

	/** Touche le marqueur et renvoie ce que montre FEN_Infos : nom, description, adresse, horaires, lien. */
	private List<String> fiche(ViewGroup carte, String nom)
	{
		marqueur(carte, nom).performClick();
		// A marker click must start FEN_Infos as the next activity.
		assertEquals(infos, activiteSuivante().getFenetre());
		return Arrays.asList(infos.mWD_LIB_Nom.getString(), infos.mWD_LIB_Description.getString(), infos.mWD_LIB_adresses.getString(),
				infos.mWD_LIB_horraires.getString(), infos.mWD_BTN_Lien.getProp(EWDPropriete.PROP_LIBELLE).getString());
	}

	@Test
	public void laCarteMontreChaqueAdresseEtSaFiche()
	{
		FenetreActivite activiteCarte = ouvrirLaCarte(projet.mWD_FEN_QRCODE.mWD_BTN_FR.getCompConteneur());
		assertEquals(projet.mWD_FEN_MapsFR, activiteCarte.getFenetre());
		ViewGroup carte = (ViewGroup) projet.mWD_FEN_MapsFR.mWD_CARTE_SansNom1.getCompConteneur();
		// Six child views, the same count that chargePoint returns when no category filters.
		assertEquals(6, carte.getChildCount());

		// Le suffixe de l'adresse et le préfixe du lien sont des textes cachés, laissés tels quels (D2)
		assertEquals(Arrays.asList("Les Moulins", "Les moulins de Versailles.",
				"Avenue de Saint-Cloud, 78000 Versailles\r\n" + WDContexte.compact("941BEFFC57B32C091B05B2176694905DB55EBE8B0E9314B65690AD8B4F359DBA") + "\r\n01 99 00 00 02",
				"Tous les jours", WDContexte.compact("A9122C51FB8669486D88DD3E9369D8CC") + "moulins.example"), fiche(carte, "Les Moulins"));
		// Le lien, caché, ouvre son libellé
		assertFalse(infos.mWD_BTN_Lien.getCompConteneur().isShown());
		infos.mWD_BTN_Lien.getCompConteneur().performClick();
		Intent lien = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, lien.getAction());
		// The link click starts a VIEW intent whose data string is the button's label.
		assertEquals(infos.mWD_BTN_Lien.getProp(EWDPropriete.PROP_LIBELLE).getString(), lien.getDataString());
		// Fermer par le bouton (action 1)
		infos.mWD_BTN_BOUTON.getCompConteneur().performClick();
		assertFalse(infos.isOuverte());

		// Une adresse sans champs facultatifs laisse les libellés vides
		assertEquals(Arrays.asList("Artisan trois", "", "", "", ""), fiche(carte, "Artisan trois"));
		// Fermer en relâchant le toucher sur la fenêtre
		View fond = infos.getActivite().findViewById(android.R.id.content);
		// An ACTION_UP at (1,1) on the first child of the content view, with both event time and
		// down time set to now.
		long t = SystemClock.uptimeMillis();
		((ViewGroup) fond).getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
		assertFalse(infos.isOuverte());

		// L'itinéraire part de la position de l'appareil vers le marqueur, et ferme la fiche
		fiche(carte, "Le Potager du Roi");
		// The route button starts an intent whose origin is the position simulated in setup and
		// whose destination is the marker's, 48.7995,2.1226.
		infos.mWD_BTN_ITN.getCompConteneur().performClick();
		Intent itineraire = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("48.8049,2.1204", itineraire.getData().getQueryParameter("origin"));
		assertEquals("48.7995,2.1226", itineraire.getData().getQueryParameter("destination"));
		assertFalse(infos.isOuverte());

		// En anglais : retour à l'accueil, l'autre drapeau
		activiteCarte.onBackPressed();
		// Two back presses leave the map and then the selection window, so the UK flag on
		// FEN_QRCODE can be clicked next.
		projet.mWD_FEN_La_Selection_Versailles.getActivite().onBackPressed();
		ouvrirLaCarte(projet.mWD_FEN_QRCODE.mWD_BTN_UK.getCompConteneur());
		// The map view is read again from the window after the new map activity is built.
		carte = (ViewGroup) projet.mWD_FEN_MapsFR.mWD_CARTE_SansNom1.getCompConteneur();
		assertEquals("The mills of Versailles.", fiche(carte, "Les Moulins").get(1));
		assertEquals("Go !", infos.mWD_BTN_ITN.getString());
		// The detail window is closed before the next marker is touched.
		infos.mWD_BTN_BOUTON.getCompConteneur().performClick();
		assertEquals("A sweets shop.", fiche(carte, "Bonbons").get(1));
	}

	private static List<String> noms(WDObjet tableau)
	{
		List<String> noms = new ArrayList<>();
		// Collections are indexed from 1 to getCount inclusive.
		for (int i = 1; i <= tableau.checkType(WDCollection.class).getCount(); i++)
		{
			// Each element's name property, in collection order.
			noms.add(tableau.get(i).getProp(EWDPropriete.PROP_NOM).getString());
		}
		return noms;
	}

	@Test
	public void lesReglesDuChargementDesPointsEtDeLaFiche()
	{
		// Une catégorie de 1 à 6 : ses adresses seulement ; toute autre valeur : toutes
		assertEquals(Arrays.asList("Le Potager du Roi", "Les Moulins"), noms(GWDCPCOL_ProceduresGlobales.fWD_chargePoint(new WDEntier4(5))));
		assertEquals(Arrays.asList(), noms(GWDCPCOL_ProceduresGlobales.fWD_chargePoint(new WDEntier4(1))));
		for (int filtre : new int[] { 0, 7, -1 })
		{
			assertEquals(6, noms(GWDCPCOL_ProceduresGlobales.fWD_chargePoint(new WDEntier4(filtre))).size());
		}
		WDObjet tous = GWDCPCOL_ProceduresGlobales.fWD_chargePoint(new WDEntier4(0));
		// The description carries the point's identifier, as the unknown identifier 99 set below
		// shows.
		assertEquals("2", tous.get(2).getProp(EWDPropriete.PROP_DESCRIPTION).getString());
		assertEquals(48.8075, tous.get(2).getProp(EWDPropriete.PROP_POSITION).getProp(EWDPropriete.PROP_LATITUDE).getDouble(), 1e-9);
		// The third point's image path ends with mshopp.png.
		assertTrue(tous.get(3).getProp(EWDPropriete.PROP_IMAGE).getString().endsWith("mshopp.png"));

		// La description suit la langue : "FR" le français, toute autre valeur l'anglais
		GWDCPCOL_ProceduresGlobales.fWD_procClicMarqueur(tous.get(2));
		// The empty string counts as a value other than FR and gives English.
		for (String langue : new String[] { "FR", "UK", "" })
		{
			GWDCPCOL_ProceduresGlobales.vWD_gsLangue.setValeur(new WDChaineU(langue));
			// Loaded directly into FEN_Infos, without going through the map.
			infos.fWD_chargeinfo(tous.get(2));
			assertEquals(langue.equals("FR") ? "Les moulins de Versailles." : "The mills of Versailles.", infos.mWD_LIB_Description.getString());
		}

		// Un identifiant inconnu : aucune erreur, la fiche est vide
		WDObjet inconnu = new WDInstance(new WDMarqueur());
		inconnu.setProp(EWDPropriete.PROP_DESCRIPTION, "99");
		infos.fWD_chargeinfo(inconnu);
		// ErreurDetectee stays false, so loading an unknown identifier raised no error.
		assertFalse(WDObjet.ErreurDetectee.getBoolean());
		assertTrue(infos.isOuverte());
		// The five texts joined are empty only if every one of them is empty.
		assertEquals("", infos.mWD_LIB_Nom.getString() + infos.mWD_LIB_Description.getString() + infos.mWD_LIB_adresses.getString()
				+ infos.mWD_LIB_horraires.getString() + infos.mWD_BTN_Lien.getProp(EWDPropriete.PROP_LIBELLE).getString());
	}
}
