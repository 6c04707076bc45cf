/*
 * Opens a link with the system app that can show it, through a VIEW intent on the parsed URI; when
 * no activity handles it, a CodeException is thrown instead.
 */
package fr.pcsoft.wdjava.core.support;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.exceptions.CodeException;

/**
 * Ouverture d'un lien par l'application du système qui sait l'afficher.
 */
public final class LinkUtils
{
	private LinkUtils()
	{
	}

	public static void open(String lien) throws CodeException
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(lien));
		// The start comes from the application context rather than an activity, so Android needs a
		// new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try
		{
			WDAppManager.getContext().startActivity(intent);
		}
		catch (ActivityNotFoundException e)
		{
			throw new CodeException(e.getMessage());
		}
	}
}
