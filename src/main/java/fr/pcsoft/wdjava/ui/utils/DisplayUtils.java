package fr.pcsoft.wdjava.ui.utils;

import android.util.DisplayMetrics;

import fr.pcsoft.wdjava.core.application.WDAppManager;

/**
 * Mesures de l'écran.
 */
public final class DisplayUtils
{
	/** Rayon des coins arrondis des indicateurs de chargement, en pixels. */
	public static float cornerRadius = 8.0f;

	private DisplayUtils()
	{
	}

	private static DisplayMetrics getMetrics()
	{
		return WDAppManager.getResources().getDisplayMetrics();
	}

	public static int getDensityDpi()
	{
		// Screen density in dots per inch, for example 320.
		return getMetrics().densityDpi;
	}

	/** Une longueur en unités logiques (dp), en pixels de l'écran. */
	public static int dpToPx(int dp)
	{
		// Rounded to the nearest pixel: 8 dp at density 2.0 gives 16 px.
		return Math.round(dp * getMetrics().density);
	}
}
