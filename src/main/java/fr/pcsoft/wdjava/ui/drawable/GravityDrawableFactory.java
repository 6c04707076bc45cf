/*
 * Creates a GravityBitmapDrawable for each bitmap, all using the packed mode and alignment given
 * to the constructor.
 */
package fr.pcsoft.wdjava.ui.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public final class GravityDrawableFactory implements DrawableFactory {
	private long	params	= 0;

	public GravityDrawableFactory(long params) {
		this.params = params;
	}

	@Override
	public final Drawable createDrawable(Bitmap bitmap) {
		return new GravityBitmapDrawable(bitmap,params);
	}
}
