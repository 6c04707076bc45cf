package fr.pcsoft.wdjava.ui.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.webkit.MimeTypeMap;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.ressources.ResourceLoader;

/**
 * Transformations des images décodées.
 */
public final class ImageUtils
{
	private ImageUtils()
	{
	}

	/**
	 * L'image enregistrée par le projet sous ce chemin, ou null. Un chemin d'un autre dossier que celui
	 * des ressources enregistrées désigne l'image enregistrée du même nom de fichier.
	 */
	public static Drawable getImage(String chemin)
	{
		if (chemin == null || chemin.length() == 0)
		{
			return null;
		}
		int id = ResourceLoader.getResourceId(chemin);
		int separateur = Math.max(chemin.lastIndexOf('\\'), chemin.lastIndexOf('/'));
		// Only an unknown full path (id -1) falls back to the file name after the last '\' or '/':
		// "img/logo.png" is then looked up as "logo.png".
		if (id == -1 && separateur >= 0)
		{
			id = ResourceLoader.getResourceId(chemin.substring(separateur + 1));
		}
		// Ids of 0 or less count as not found.
		return id > 0 ? WDAppManager.getContext().getDrawable(id) : null;
	}

	/** L'image réduite d'un facteur <code>facteur</code>. */
	public static Bitmap scale(Bitmap image, int facteur)
	{
		// Integer division with a 1-pixel floor: 100×30 by a factor of 4 gives 25×7. A factor of 0
		// throws ArithmeticException.
		return Bitmap.createScaledBitmap(image, Math.max(1, image.getWidth() / facteur), Math.max(1, image.getHeight() / facteur), true);
	}

	public static Bitmap applyRotation(Bitmap image, int degres)
	{
		return rotate(image, degres);
	}

	public static Bitmap toMutable(Bitmap image)
	{
		// getConfig can return null, and then ARGB_8888 is used.
		return image.copy(image.getConfig() != null ? image.getConfig() : Bitmap.Config.ARGB_8888, true);
	}

	/** Le type MIME de l'image d'après l'extension de son chemin, ou null. */
	public static String getImageType(String chemin)
	{
		// No dot gives null; the extension is lowercased before the MimeTypeMap lookup.
		int point = chemin.lastIndexOf('.');
		return point < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(chemin.substring(point + 1).toLowerCase());
	}

	public static Bitmap flipHorizontal(Bitmap image)
	{
		Matrix matrice = new Matrix();
		matrice.preScale(-1, 1);
		return transformer(image, matrice);
	}

	public static Bitmap flipVertical(Bitmap image)
	{
		Matrix matrice = new Matrix();
		matrice.preScale(1, -1);
		return transformer(image, matrice);
	}

	public static Bitmap rotate(Bitmap image, double degres)
	{
		Matrix matrice = new Matrix();
		matrice.postRotate((float) degres);
		return transformer(image, matrice);
	}

	/** Rotation puis retournement horizontal. */
	public static Bitmap rotateAndFlip(Bitmap image, double degres)
	{
		Matrix matrice = new Matrix();
		matrice.postRotate((float) degres);
		// postScale after postRotate mirrors the rotated image. The order matters for angles other
		// than 0 and 180.
		matrice.postScale(-1, 1);
		return transformer(image, matrice);
	}

	private static Bitmap transformer(Bitmap image, Matrix matrice)
	{
		return Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrice, true);
	}
}
