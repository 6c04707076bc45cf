/*
 * Cuts a horizontal strip bitmap into stateCount equal slices and registers them in a
 * StateListDrawable as normal, pressed, disabled and focused, in that order. Each slice goes
 * through the inner factory when one is given, for example to nine-patch it; otherwise it becomes
 * a plain BitmapDrawable.
 */
package fr.pcsoft.wdjava.ui.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.debug.DebugLog;

public final class StateListSlicer implements DrawableFactory {
	private int							stateCount		= 5;
	private DrawableFactory	innerFactory	= null;
	
	private static final String	errorMessage;
	
	static {
		char[] t = "".toCharArray();
		if (t.length == 1)
			t[0] = (char) (t[0] ^ 11);
		for (int i = 0, c = t.length; c > i; i++) {
			switch (i % 5) {
				case 0:
					t[i] = (char) (t[i] ^ 23);
					break;
				case 1:
					t[i] = (char) (t[i] ^ 20);
					break;
				case 2:
					t[i] = (char) (t[i] ^ 121);
					break;
				case 3:
					t[i] = (char) (t[i] ^ 44);
					break;
				default:
					t[i] = (char) (t[i] ^ 11);
					break;
			}
		}
		errorMessage = new String(t).intern();
	}

	private StateListSlicer(int stateCount) {
		this.stateCount = stateCount;
	}

	public StateListSlicer(int stateCount,DrawableFactory innerFactory) {
		this(stateCount);
		this.innerFactory= innerFactory;
	}

	@Override
	public final Drawable createDrawable(Bitmap bitmap) {
		StateListDrawable stateList= new StateListDrawable();
		DebugLog.logLine(stateCount > 1, errorMessage);
		// Integer division drops leftover columns: 250 pixels over 4 states gives 62-pixel slices
		// and ignores 2 pixels. A stateCount of 0 throws ArithmeticException.
		int stateWidth= (bitmap.getWidth() / stateCount);
		int stateHeight= bitmap.getHeight();
		Bitmap state;
		Drawable stateDrawable;
		Resources resource= WDAppManager.getResources();
		for (int i= 0; i < stateCount; i++) {
			state= Bitmap.createBitmap(bitmap, i * stateWidth, 0, stateWidth, stateHeight);
			if (null != innerFactory)
				stateDrawable= innerFactory.createDrawable(state);
			else
				stateDrawable= new BitmapDrawable(resource,state);
			// The list returns the first entry that matches, and only entry 2 accepts a disabled
			// view, since the others require enabled. With fewer than four slices some states,
			// such as focused, match no entry.
			switch (i) {
				case 0: // Normal
					stateList.addState(new int[] { -android.R.attr.state_pressed, -android.R.attr.state_focused, android.R.attr.state_enabled }, stateDrawable);
					break;
				case 1: // Enfoncé
					stateList.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled }, stateDrawable);
					break;
				case 2: // désactivé
					stateList.addState(new int[] { -android.R.attr.state_enabled }, stateDrawable);
					break;
				case 3: // Focus
					stateList.addState(new int[] { android.R.attr.state_focused, android.R.attr.state_enabled }, stateDrawable);
					break;
				default:
					break;
			}
		}
		return stateList;
	}
}
