package fr.pcsoft.wdjava.ui.svg;

import android.graphics.drawable.BitmapDrawable;

import fr.pcsoft.wdjava.core.application.WDAppManager;

/**
 * Drawable showing an SVG document rendered to a bitmap of the given size.
 *
 */
public final
class BitmapShapeDrawable extends BitmapDrawable
{
	/**
	 * @param pSvg Svg object to draw.
	 * @param width bitmap width.
	 * @param height bitmap height.
	 */
	public BitmapShapeDrawable(SvgLoader pSvg,int width, int height)
	{
		super(WDAppManager.getResources(),SvgRenderer.toBitmap(pSvg,width,height));
	}
}
