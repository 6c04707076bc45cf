package fr.pcsoft.wdjava.core.application;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Réglages de l'application, rangés par section dans ses préférences partagées. Une valeur absente donne la
 * valeur par défaut de l'appelant.
 */
public final class ApplicationConfig
{
	private ApplicationConfig()
	{
	}

	/** Les réglages de la section, ou null tant que l'application n'a pas de contexte. */
	private static SharedPreferences getSection(String section)
	{
		Context context = WDAppManager.getContext();
		// There are no preferences before the launcher sets the context. MODE_PRIVATE keeps the
		// file readable by this application only.
		return context == null ? null : context.getSharedPreferences(section, Context.MODE_PRIVATE);
	}

	public static String getString(String section, String cle, String defaut)
	{
		SharedPreferences reglages = getSection(section);
		// A missing context gives the caller's default, as a missing key does.
		return reglages == null ? defaut : reglages.getString(cle, defaut);
	}

	public static boolean getBoolean(String section, String cle)
	{
		SharedPreferences reglages = getSection(section);
		// A missing context and a missing key both read as false.
		return reglages != null && reglages.getBoolean(cle, false);
	}
}
