/*
 * Each test resets the shared project to language 0 and launches it. The launcher only queues the
 * start of FEN_QRCODE, so activiteSuivante builds that activity from the queued intent. After each
 * test every open window is closed and the local ini file is deleted, so a language saved by one
 * test does not reach the next. The tests check the launch screen, the language saved by each
 * flag, the code dialog and the back button.
 */
package com.daldara.la_selection_versailles.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import fr.pcsoft.wdjava.api.AppelPCode;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.activite.FenetreActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.FenetreManager;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/** L'application telle qu'un utilisateur la lance : l'activité de lancement, puis les clics. */
@RunWith(RobolectricTestRunner.class)
public class LancementTest
{
	private GWDFFEN_QRCODE qrcode;
	private FenetreActivite activiteQrcode;

	@Before
	public void demarrerLeProcessus()
	{
		// Les tests partagent le processus : chacun le reprend sans langue choisie
		GWDPLa_Selection_Versailles.instance.setLangueCourante(0);
		lancer();
	}

	private void lancer()
	{
		Robolectric.buildActivity(GWDPLa_Selection_Versailles.WDLanceur.class).setup();
		activiteQrcode = activiteSuivante();
		// Re-read on each launch, so calls made later in a test pick up whatever the project holds
		// then.
		qrcode = GWDPLa_Selection_Versailles.instance.mWD_FEN_QRCODE;
	}

	@After
	public void toutFermer()
	{
		for (WDFenetre fenetre : FenetreManager.getFenetresOuvertes())
		{
			fenetre.ferme(false, false, null);
		}
		new File(GWDCPCOL_ProceduresGlobales.vWD_gsLocalini.getString()).delete();
	}

	private static FenetreActivite activiteSuivante()
	{
		// Takes the next intent an activity started, so it must run after the action that starts
		// the activity.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return Robolectric.buildActivity(FenetreActivite.class, intent).setup().get();
	}

	private static String ini() throws Exception
	{
		// The whole ini file as UTF-8 text, so tests can search it for saved values.
		return new String(Files.readAllBytes(Paths.get(GWDCPCOL_ProceduresGlobales.vWD_gsLocalini.getString())), "UTF-8");
	}

	@Test
	public void leLancementAfficheFenQrcodeDansLaLangueEnregistree()
	{
		assertEquals(qrcode, activiteQrcode.getFenetre());
		assertNotNull(((ImageView) qrcode.mWD_IMG_LogoLSV.getCompConteneur()).getDrawable());
		assertNotNull(((ImageView) qrcode.mWD_IMG_LogoMnC.getCompConteneur()).getDrawable());
		assertEquals("La Sélection Versailles", ((TextView) qrcode.mWD_LIB_Titre_de_fenetre.getCompConteneur()).getText().toString());
		assertEquals("Tapez le code présent sur le site", ((Button) qrcode.mWD_BTN_BOUTON.getCompConteneur()).getText().toString());
		assertTrue(qrcode.mWD_BTN_FR.getCompConteneur().isShown() && qrcode.mWD_BTN_UK.getCompConteneur().isShown());
		for (String langue : new String[] { "UK", "FR" })
		{
			// Saves the language with the installer value, then closes and relaunches so the
			// launch reads it: UK gives language 2 and FR gives 5.
			GWDCPCOL_ProceduresGlobales.fWD_ecritINI(GWDCPCOL_ProceduresGlobales.vWD_gsInstaller, new WDChaineU(langue));
			qrcode.ferme(true, true, null);
			lancer();
			assertEquals(langue.equals("UK") ? 2 : 5, WDProjet.getInstance().getLangueCourante());
		}
	}

	@Test
	public void lesDrapeauxEnregistrentLaLangueEtOuvrentLaSelection() throws Exception
	{
		// The UK flag sets language 2 at once and writes both UK and the installer value to the
		// ini before opening the selection window.
		qrcode.mWD_BTN_UK.getCompConteneur().performClick();
		assertEquals(2, WDProjet.getInstance().getLangueCourante());
		assertTrue(ini().contains("UK") && ini().contains(GWDCPCOL_ProceduresGlobales.vWD_gsInstaller.getString()));
		FenetreActivite selection = activiteSuivante();
		GWDFFEN_La_Selection_Versailles fenetre = GWDPLa_Selection_Versailles.instance.mWD_FEN_La_Selection_Versailles;
		assertEquals(fenetre, selection.getFenetre());
		// The menu lives in an internal window, and its button shows the English label.
		GWDFIFI_MenuPrincipal menu = (GWDFIFI_MenuPrincipal) fenetre.mWD_CFI_MenuPrincipal.getFenetreInterne();
		assertEquals("The Selection", ((Button) menu.mWD_BTN_La_Selection.getCompConteneur()).getText().toString());

		// Une langue changée pendant que la fille est ouverte : la langue enregistrée est relue à sa fermeture
		AppelPCode.setLanguage(5);
		selection.onBackPressed();
		assertTrue(selection.isFinishing());
		// 2 is the language saved by the UK click, not the 5 set just before.
		assertEquals(2, WDProjet.getInstance().getLangueCourante());

		qrcode.mWD_BTN_FR.getCompConteneur().performClick();
		assertEquals(5, WDProjet.getInstance().getLangueCourante());
		// After the FR click the ini holds FR and no longer UK, so the saved language is replaced,
		// not added.
		assertTrue(ini().contains("FR") && !ini().contains("UK"));
		activiteSuivante();
		// Fetched again after the new selection activity is built, then checked in French.
		menu = (GWDFIFI_MenuPrincipal) fenetre.mWD_CFI_MenuPrincipal.getFenetreInterne();
		assertEquals("La Sélection", ((Button) menu.mWD_BTN_La_Selection.getCompConteneur()).getText().toString());
	}

	@Test
	public void leBoutonCodeAfficheLaSaisieSansAttendreLaReponse()
	{
		// Language 5 gives the French message checked below.
		AppelPCode.setLanguage(5);
		qrcode.mWD_BTN_BOUTON.getCompConteneur().performClick();
		// The dialog opened by the click, read through its shadow.
		AlertDialog saisie = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Entrez le code", shadowOf(saisie).getMessage().toString());
		// La boucle d'attente ne peut pas tourner : le clic est fini avant la réponse, FEN_Menu ne s'ouvre pas
		saisie.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertFalse(GWDPLa_Selection_Versailles.instance.mWD_FEN_Menu.isOuverte());
	}

	@Test
	public void leBoutonRetourFermeLaFenetre()
	{
		qrcode.mWD_BTN_Back.getCompConteneur().performClick();
		// The back button both finishes the activity and marks the window closed.
		assertTrue(activiteQrcode.isFinishing());
		assertFalse(qrcode.isOuverte());
	}
}
