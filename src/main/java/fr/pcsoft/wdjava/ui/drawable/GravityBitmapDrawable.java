/*
 * Draws a bitmap in its bounds following a display mode and a 3x3 alignment, both unpacked from a
 * long by setParams. applyGravity either sets a plain gravity or tile mode, or, for the scaling
 * modes, has layoutTarget compute targetRect. Once targetRect exists, draw maps the intrinsic
 * image onto it with a matrix, and onBoundsChange recomputes it on resize.
 */
package fr.pcsoft.wdjava.ui.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.ui.image.ImageDisplayModes;

public final class GravityBitmapDrawable extends BitmapDrawable {
	private byte									gravityMode		= 78;
	private byte									alignment			= 4;
	private RectF									sourceRect		= null;
	private RectF									targetRect		= null;

	public GravityBitmapDrawable(Bitmap bitmap) {
		super(WDAppManager.getResources(),bitmap);
	}

	public GravityBitmapDrawable(Bitmap bitmap,long params) {
		this(bitmap);
		setParams(params);
	}

	private void applyGravity() {
		switch (gravityMode) {
			case 78:
				// Alignment 0..8 reads the 3x3 grid row by row: 0 is top-left, 4 is center and 8
				// is bottom-right; any other value leaves gravity unchanged.
				switch (alignment) {
					case 0:
						setGravity(Gravity.LEFT | Gravity.TOP);
						break;
					case 1:
						setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
						break;
					case 2:
						setGravity(Gravity.RIGHT | Gravity.TOP);
						break;
					case 3:
						setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
						break;
					case 4:
						// C'est le défaut
						setGravity(Gravity.CENTER);
						break;
					case 5:
						setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
						break;
					case 6:
						setGravity(Gravity.LEFT | Gravity.BOTTOM);
						break;
					case 7:
						setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
						break;
					case 8:
						setGravity(Gravity.RIGHT | Gravity.BOTTOM);
						break;
				}
				break;
			case 77:
				setGravity(Gravity.LEFT | Gravity.TOP | Gravity.FILL);
				setTileModeXY(Shader.TileMode.REPEAT,Shader.TileMode.REPEAT);
				break;
			// Modes 5, 7 and 9 scale using the requested alignment; modes 8, 10 and 72 force the
			// alignment to centered first.
			case 5:
			case 7:
			case 9:
				layoutTarget();
				break;
			case 8:
			case 10:
			case 72:
				alignment = 4;
				layoutTarget();
				break;
			case 67:
				setGravity(Gravity.CENTER);
				break;
			case 69:
				setGravity(Gravity.LEFT | Gravity.TOP | Gravity.FILL);
		}
	}

	/**
	 * The first call creates targetRect and pins gravity to top-left, so placement is left
	 * entirely to the matrix in draw.
	 */
	private void layoutTarget() {
		if (null == targetRect) {
			targetRect= new RectF();
			setGravity(Gravity.LEFT | Gravity.TOP);
		}

		int intrinsicWidth= getIntrinsicWidth();
		int intrinsicHeight= getIntrinsicHeight();
		Rect bounds= getBounds();

		// Scale starts as the fit ratio; modes 9 and 10 cap it at 1, and modes 7 and 8 take the
		// cover ratio instead. Example: a 200x100 image in 100x100 bounds gives fit 0.5 (100x50)
		// and cover 1.0 (200x100); in 400x400 bounds the cap turns 2.0 into 1.0.
		double scale= Math.min(((double) bounds.width()) / ((double) intrinsicWidth),((double) bounds.height()) / ((double) intrinsicHeight));
		if (9 == gravityMode
				|| 10 == gravityMode) {
			scale= Math.min(scale,1d);
		} else if (7 == gravityMode
				|| 8 == gravityMode) {
			scale= Math.max(((double) bounds.width()) / ((double) intrinsicWidth),((double) bounds.height()) / ((double) intrinsicHeight));
		}
		int scaledWidth= (int) (intrinsicWidth * scale);
		int scaledHeight= (int) (intrinsicHeight * scale);

		// Offsets use only the bounds' width and height, not their left and top. In cover mode
		// they can go negative: centering 200 pixels in 100 gives left -50.
		switch (alignment) {
			case 0:
				targetRect.left= 0;
				targetRect.top= 0;
				break;
			case 1:
				targetRect.left= (bounds.width() - scaledWidth) / 2;
				targetRect.top= 0;
				break;
			case 2:
				targetRect.left= bounds.width() - scaledWidth;
				targetRect.top= 0;
				break;
			case 3:
				targetRect.left= 0;
				targetRect.top= (bounds.height() - scaledHeight) / 2;
				break;
			case 4:
				targetRect.left= (bounds.width() - scaledWidth) / 2;
				targetRect.top= (bounds.height() - scaledHeight) / 2;
				break;
			case 5:
				targetRect.left= bounds.width() - scaledWidth;
				targetRect.top= (bounds.height() - scaledHeight) / 2;
				break;
			case 6:
				targetRect.left= 0;
				targetRect.top= bounds.height() - scaledHeight;
				break;
			case 7:
				targetRect.left= (bounds.width() - scaledWidth) / 2;
				targetRect.top= bounds.height() - scaledHeight;
				break;
			case 8:
				targetRect.left= bounds.width() - scaledWidth;
				targetRect.top= bounds.height() - scaledHeight;
				break;
		}
		targetRect.right= targetRect.left + scaledWidth;
		targetRect.bottom= targetRect.top + scaledHeight;
	}

	/**
	 * Reads the mode and alignment from the bytes at offsets 24 and 16. Clearing targetRect first
	 * lets non-scaling modes draw without the matrix.
	 */
	public void setParams(long params) {
		gravityMode= ImageDisplayModes.extractByte(params, 24);
		alignment= ImageDisplayModes.extractByte(params, 16);
		targetRect= null;
		applyGravity();
	}

	@Override
	public void draw(Canvas canvas) {
		boolean save= false;
		if (null != targetRect) {
			Matrix matrix= new Matrix();
			if (null == sourceRect)
				sourceRect= new RectF(0, 0, getIntrinsicWidth(), getIntrinsicHeight());
			matrix.setRectToRect(sourceRect,targetRect,Matrix.ScaleToFit.FILL);
			canvas.save();
			save= true;
			canvas.concat(matrix);
		}
		super.draw(canvas);
		if (save)
			canvas.restore();
	}
	
	@Override
	protected void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		
		if (null != targetRect) {
			applyGravity();
		}
	}
}
