/*
 * An ImageSpan that draws its drawable at the span's x position, shifted down by the gap between
 * the font's top and ascent lines. The drawable is held only weakly and is fetched again through
 * getDrawable on the first draw and after the garbage collector clears it.
 */
package fr.pcsoft.wdjava.ui.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

/**
 * Span gérant une image, dont le drawable est conservé par une référence faible.
 */
public final class WeakDrawableSpan extends ImageSpan {
	/**
	 * Stays null until the first draw, which is why draw checks it before dereferencing.
	 */
	private WeakReference<Drawable> drawableRef;

	public WeakDrawableSpan(Drawable drawable) {
		super(drawable);
	}

	@Override
	public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {

		Drawable drawable = drawableRef != null ? drawableRef.get() : null;
		if (drawable == null) {
			drawable = getDrawable();
			drawableRef = new WeakReference<Drawable>(drawable);
		}

		// Saving and restoring the canvas keeps the translation from shifting whatever is drawn on
		// the canvas afterwards.
		canvas.save();
		Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
		// The vertical offset ignores the y, top and bottom parameters: with top -30 and ascent
		// -25 the image is drawn 5 pixels below the canvas origin.
		canvas.translate(x, Math.abs(fontMetrics.top - fontMetrics.ascent));
		drawable.draw(canvas);
		canvas.restore();
	}
}
