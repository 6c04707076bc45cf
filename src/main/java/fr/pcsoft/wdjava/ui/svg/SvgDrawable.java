package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

/**
 * Drawable SVG construit à partir d'une Picture.
 */
public final class SvgDrawable extends PictureDrawable {

	/**
	 * Construction d'un SvgDrawable à partir d'une Picture.
	 *
	 * @param picture la Picture.
	 */
	public SvgDrawable(Picture picture) {
		super(picture);
	}
}
