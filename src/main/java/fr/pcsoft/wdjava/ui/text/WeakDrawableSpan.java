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
	private WeakReference<Drawable> drawableRef;

	public WeakDrawableSpan(Drawable param_drawable) {
		super(param_drawable);
	}

	@Override
	public final void draw(Canvas param_canvas, CharSequence param_text, int param_start, int param_end, float param_x, int param_top, int param_y, int param_bottom, Paint param_paint) {

		Drawable lob_drawable = drawableRef != null ? drawableRef.get() : null;
		if (lob_drawable == null) {
			lob_drawable = getDrawable();
			drawableRef = new WeakReference<Drawable>(lob_drawable);
		}

		param_canvas.save();
		Paint.FontMetricsInt ll_fmi = param_paint.getFontMetricsInt();
		param_canvas.translate(param_x, Math.abs(ll_fmi.top - ll_fmi.ascent));
		lob_drawable.draw(param_canvas);
		param_canvas.restore();
	}
}
