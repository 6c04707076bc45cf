package fr.pcsoft.wdjava.core.application;

import java.io.File;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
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
		// Keeps the application context rather than the activity, so the static field does not
		// hold an ended activity. It falls back to the given context when there is none.
		contexte = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static Context getContext()
	{
		return contexte;
	}

	public static Resources getResources()
	{
		// Before setContext, contexte is null and every accessor here throws NullPointerException.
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

	/** Le répertoire privé des données de l'application (celui qui contient le répertoire de l'application). */
	public static File getDataDirectory()
	{
		return new File(contexte.getApplicationInfo().dataDir);
	}

	/** Le répertoire par défaut des fichiers nommés sans chemin : celui de l'application. */
	public static File getDefaultDirectory()
	{
		return getAppDirectory();
	}

	/** Le répertoire des bases de données de l'application. */
	public static File getBaseDirectory()
	{
		// getDatabasePath resolves a name inside the database directory, so the parent of any
		// name, here "x", is that directory. The file need not exist.
		return contexte.getDatabasePath("x").getParentFile();
	}

	public static SharedPreferences getSharedPreferences(String nom)
	{
		return contexte.getSharedPreferences(nom, Context.MODE_PRIVATE);
	}

	/** La fenêtre d'attente des traitements longs est toujours permise : rien ne la désactive. */
	public static boolean isWaitDialogDisabled()
	{
		return false;
	}

	/** Vérifie que l'application a les permissions données ; sinon lève une PermissionException qui nomme la première refusée. */
	public static void checkPermissions(String[] permissions) throws PermissionException
	{
		for (String permission : permissions)
		{
			// Stops at the first permission that is not granted. An empty array passes.
			if (contexte.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
			{
				throw new PermissionException(permission);
			}
		}
	}
}
