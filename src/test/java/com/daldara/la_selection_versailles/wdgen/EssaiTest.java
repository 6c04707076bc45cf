package com.daldara.la_selection_versailles.wdgen;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import android.app.AlertDialog;
import android.content.Intent;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.ui.activite.FenetreActivite;

@RunWith(RobolectricTestRunner.class)
public class EssaiTest
{
	FenetreActivite suivante()
	{
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return Robolectric.buildActivity(FenetreActivite.class, i).setup().get();
	}

	@Test
	public void essai()
	{
		Robolectric.buildActivity(GWDPLa_Selection_Versailles.WDLanceur.class).setup();
		FenetreActivite a = suivante();
		GWDFFEN_QRCODE q = GWDPLa_Selection_Versailles.instance.mWD_FEN_QRCODE;
		System.out.println("langue " + WDProjet.getInstance().getLangueCourante() + " ini " + GWDCPCOL_ProceduresGlobales.vWD_gsLocalini.getString());
		q.mWD_BTN_BOUTON.getCompConteneur().performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("dialog " + (d != null) + " " + shadowOf(d).getMessage());
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		System.out.println("next " + shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
		q.mWD_BTN_UK.getCompConteneur().performClick();
		FenetreActivite b = suivante();
		System.out.println("langue " + WDProjet.getInstance().getLangueCourante() + " " + b.getFenetre().getNom());
		b.onBackPressed();
		System.out.println("finishing " + b.isFinishing() + " langue " + WDProjet.getInstance().getLangueCourante() + " " + GWDCPCOL_ProceduresGlobales.vWD_gsLangue.getString() + "/" + GWDCPCOL_ProceduresGlobales.vWD_gsInstaller.getString());
		q.mWD_BTN_Back.getCompConteneur().performClick();
		System.out.println("qr finishing " + a.isFinishing() + " ouverte " + q.isOuverte());
		Robolectric.buildActivity(GWDPLa_Selection_Versailles.WDLanceur.class).setup();
		FenetreActivite c = suivante();
		System.out.println("reouverte " + c.getFenetre().getNom() + " langue " + WDProjet.getInstance().getLangueCourante());
	}
}
