package fr.pcsoft.wdjava.core.application;

import java.io.File;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

/**
 * Accès au contexte Android de l'application, à ses ressources et à ses répertoires. Le contexte est
 * celui de l'application, donné au démarrage.
 */
public final class WDAppManager
{
	private static Context contexte;

	private WDAppManager()
	{
	}

	public static void setContext(Context context)
	{
		contexte = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static Context getContext()
	{
		return contexte;
	}

	public static Resources getResources()
	{
		return contexte.getResources();
	}

	public static AssetManager getAssets()
	{
		return contexte.getAssets();
	}

	/** Le répertoire de l'application : ses fichiers de données et ceux qu'elle extrait. */
	public static File getAppDirectory()
	{
		return contexte.getFilesDir();
	}
}
