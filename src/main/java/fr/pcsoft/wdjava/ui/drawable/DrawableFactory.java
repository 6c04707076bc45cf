/*
 * Builds one Drawable from a bitmap; implementations can wrap, slice or nine-patch it.
 */
package fr.pcsoft.wdjava.ui.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface DrawableFactory {
	public Drawable createDrawable(Bitmap tile);
	
}
