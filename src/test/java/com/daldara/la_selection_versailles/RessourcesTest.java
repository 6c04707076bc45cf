/*
 * Three checks on the packaged app: the app name string and the package name, two states of a flag
 * selector that must show different bitmaps, and a raw file plus a font asset that must load.
 */
package com.daldara.la_selection_versailles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;


/** The manifest, the resources and the assets that aapt packs are those that the app reads. */
@RunWith(RobolectricTestRunner.class)
public class RessourcesTest
{
	private final Context contexte = RuntimeEnvironment.getApplication();

	@Test
	public void leNomDeLApplicationVientDuManifeste()
	{
		assertEquals("La Sélection Versailles", contexte.getString(R.string.app_name));
		assertEquals("com.daldara.la_selection_versailles", contexte.getPackageName());
	}

	@Test
	public void lesEtatsDUnDrapeauDifferent()
	{
		StateListDrawable drapeau = (StateListDrawable) contexte.getDrawable(R.drawable.france_57_selector);
		// Pixel (8,8) of the bitmap chosen for the enabled state must differ from the one chosen
		// once pressed is added.
		drapeau.setState(new int[] { android.R.attr.state_enabled });
		int repos = ((BitmapDrawable) drapeau.getCurrent()).getBitmap().getPixel(8, 8);
		drapeau.setState(new int[] { android.R.attr.state_enabled, android.R.attr.state_pressed });
		int enfonce = ((BitmapDrawable) drapeau.getCurrent()).getBitmap().getPixel(8, 8);
		assertNotEquals(repos, enfonce);
	}

	@Test
	public void lesFichiersEtLesPolicesSontLivres() throws Exception
	{
		try (InputStream page = contexte.getResources().openRawResource(R.raw.glossaire_18))
		{
			// read returns -1 only at end of stream, so this asserts that the raw file is not
			// empty.
			assertNotEquals(-1, page.read());
		}
		assertNotNull(Typeface.createFromAsset(contexte.getAssets(), "mavenpro_regular_40.ttf"));
	}
}
