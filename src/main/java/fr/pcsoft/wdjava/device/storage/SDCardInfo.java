package fr.pcsoft.wdjava.device.storage;

import java.io.File;

import android.os.Environment;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.exceptions.SourceException;
import fr.pcsoft.wdjava.core.source.SourceObject;

/**
 * La carte SD (stockage amovible) de l'appareil.
 */
public final class SDCardInfo implements SourceObject
{
	/**
	 * Created along with the class, so every caller shares this one instance.
	 */
	private static final SDCardInfo instance = new SDCardInfo();

	private SDCardInfo()
	{
	}

	public static SDCardInfo getInstance()
	{
		return instance;
	}

	/**
	 * Le répertoire de l'application sur la carte SD, null s'il n'y a pas de carte.
	 * @throws SourceException si la carte est présente mais n'est pas accessible.
	 */
	public String getCardPath() throws SourceException
	{
		// One entry per storage volume. An entry is null when its volume is unavailable, hence the
		// null check below.
		File[] repertoires = WDAppManager.getContext().getExternalFilesDirs(null);
		for (File repertoire : repertoires)
		{
			// Internal storage is not removable, so only a card directory passes. The first
			// removable volume wins.
			if (repertoire != null && Environment.isExternalStorageRemovable(repertoire))
			{
				// A card that is present but not mounted is an error, not "no card". Null is
				// returned only when there is no removable volume at all.
				if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(repertoire)))
				{
					throw new SourceException(this);
				}
				return repertoire.getPath();
			}
		}
		return null;
	}
}
