/*
 * Wraps a bitmap in a NinePatchDrawable whose chunk is built at run time, with one stretchable
 * band per axis. sliceMode picks the bands: mode 1 stretches a central horizontal strip over the
 * full height, mode 2 uses fixed side margins and a central vertical strip, and mode 3 takes
 * explicit insets.
 */
package fr.pcsoft.wdjava.ui.drawable;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.debug.DebugLog;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class NinePatchFactory implements DrawableFactory {
	private int		sliceMode	= 2;
	private Rect	insets		= null;
	
	private static final String	errorMessage;
	
	static {
		char[] t = "".toCharArray();
		if (t.length == 1)
			t[0] = (char) (t[0] ^ 41);
		for (int i = 0, c = t.length; c > i; i++) {
			switch (i % 5) {
				case 0:
					t[i] = (char) (t[i] ^ 52);
					break;
				case 1:
					t[i] = (char) (t[i] ^ 74);
					break;
				case 2:
					t[i] = (char) (t[i] ^ 1);
					break;
				case 3:
					t[i] = (char) (t[i] ^ 60);
					break;
				default:
					t[i] = (char) (t[i] ^ 41);
					break;
			}
		}
		errorMessage = new String(t).intern();
	}

	/**
	 * Mode 3 through this constructor gets empty insets, so the whole bitmap stretches in both
	 * axes.
	 */
	public NinePatchFactory(int _sliceMode) {
		sliceMode = _sliceMode;
		if (3 == sliceMode) {
			insets= new Rect();
		}
	}

	public NinePatchFactory(Rect _insets) {
		sliceMode = 3;
		this.insets= _insets;
	}


	@Override
	public final Drawable createDrawable(Bitmap bitmap) {
		int left, top, right, bottom;
		int w= bitmap.getWidth();
		int h= bitmap.getHeight();
		switch (sliceMode) {
			case 1:
				top = 0;
				bottom = h;
				// Example: width 100 gives the band 42..58, which is 16 pixels wide; widths up to
				// 32 stretch entirely.
				left = (w > 32) ? (w - 16) / 2 : 0;
				right = bitmap.getWidth() - left;
				break;
			case 3:
				top = insets.top;
				bottom = bitmap.getHeight() - insets.bottom;
				left = insets.left;
				right = bitmap.getWidth() - insets.right;
				break;
			default:
				// Unknown modes are logged and then fall through to the layout of case 2.
				DebugLog.log(errorMessage);

			case 2:
				// Example: a 100x100 bitmap gives the x band 10..90 and the y band 42..58.
				left = (w > 20) ? 10 : 0;
				right = w - left;
				top = (h > 32) ? (h - 16) / 2 : 0;
				bottom = h - top;
		}

	    // Serialized nine-patch chunk: header bytes, offsets and padding, the x/y divs, then the region colors
	    final ByteBuffer buffer = ByteBuffer.allocate(84).order(ByteOrder.nativeOrder());

	    // Size check: 4 header bytes, 7 zero ints, 4 div ints and 9 color ints make 4 + 28 + 16 +
	    // 36 = 84 bytes.
	    buffer.put((byte)1);
	    buffer.put((byte)2); // x divs
	    buffer.put((byte)2); // y divs
	    buffer.put((byte)9); // colors

	    buffer.putInt(0);
	    buffer.putInt(0);
	    buffer.putInt(0);
	    buffer.putInt(0);
	    buffer.putInt(0);
	    buffer.putInt(0);
	    buffer.putInt(0);

	    buffer.putInt(left);
	    buffer.putInt(right);
	    buffer.putInt(top);
	    buffer.putInt(bottom);

	    // One color value for each of the 3x3 regions made by two divs per axis.
	    buffer.putInt(0x01);
	    buffer.putInt(0x01);
	    buffer.putInt(0x01);
	    buffer.putInt(0x01);
	    buffer.putInt(0x01);
	    buffer.putInt(0x01);
	    buffer.putInt(0x01);
	    buffer.putInt(0x01);
	    buffer.putInt(0x01);

		// The empty Rect gives zero padding.
		return new NinePatchDrawable(WDAppManager.getResources(), bitmap, buffer.array(), new Rect(), null);
	}
}
