/*
 * Extends AnimationDrawable with reversed playback, appended mirror frames and a completion
 * callback. Private framework members are looked up by reflection once, in the static block. run
 * reads the current index, steps in the chosen direction and calls the private frame setter. start
 * sets the animating flag directly before showing the first or last frame. Reflection errors are
 * logged instead of thrown.
 */
package fr.pcsoft.wdjava.ui.drawable;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;

import fr.pcsoft.wdjava.core.debug.DebugLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ReflectiveAnimationDrawable extends AnimationDrawable {

	public boolean					reversed		= false;
	/**
	 * pingPong records that mirror frames were appended, so appendReverseFrames never appends them
	 * twice.
	 */
	public boolean					pingPong		= false;
	public AnimationListener	listener;

	private static Field		currentIndexField;
	private static Method		setFrameMethod;
	private static Field		animatingField;
	private static Field		runningField;
	
	private static final String[] logKeys= new String[] {
			decodeChars(toXorChars("")) ,
			decodeChars(toXorChars("")) ,
			decodeChars(toXorChars("")) ,
			decodeChars(toXorChars("")) 
	};
	
	static {
		try {
			currentIndexField= DrawableContainer.class.getDeclaredField(decodeChars(toXorChars("")));
			currentIndexField.setAccessible(true);
		} catch (Exception e) {
			DebugLog.logError(decodeChars(toXorChars("")),e);
		}

		try {
			setFrameMethod= AnimationDrawable.class.getDeclaredMethod(decodeChars(toXorChars("")), int.class,boolean.class,boolean.class );
			setFrameMethod.setAccessible(true);
		} catch (Exception e) {
			DebugLog.logError(decodeChars(toXorChars("")),e);
		}

		try {
			animatingField= AnimationDrawable.class.getDeclaredField(decodeChars(toXorChars("")));
			animatingField.setAccessible(true);
		} catch (Exception e) {
			DebugLog.logError(decodeChars(toXorChars("")),e);
		}

		try {
			runningField= AnimationDrawable.class.getDeclaredField(decodeChars(toXorChars("")));
			runningField.setAccessible(true);
		} catch (Exception e) {
			DebugLog.logError(decodeChars(toXorChars("")),e);
		}
	}

	public ReflectiveAnimationDrawable() {
		super();
	}

	/**
	 * The start frame is chosen after mirroring, so reversed playback begins at the end of the
	 * extended sequence.
	 */
	public ReflectiveAnimationDrawable(Drawable[] frames,int intervalMs,boolean appendReverse,boolean isReversed,boolean loop) {
		super();

		for (Drawable frame : frames) {
			addFrame(frame,intervalMs);
		}

		setOneShot(!loop);
		setReversed(isReversed);

		if (appendReverse)
			appendReverseFrames();

		// Choisir la frame à selectionner en fonction du sens.
		selectDrawable((isReversed) ? getNumberOfFrames() - 1 : 0);
	}

	public final static ReflectiveAnimationDrawable createFrom(AnimationDrawable animationDrawable,int intervalMs,boolean appendReverse,boolean isReversed,boolean loop) {
		ReflectiveAnimationDrawable animation= new ReflectiveAnimationDrawable();
		int size= animationDrawable.getNumberOfFrames();
		// From a ping-pong source, a request to mirror again reuses its frames and only sets the
		// flag; otherwise only the forward half is copied. A mirrored 5-frame source holds 9
		// frames (one-shot) or 8 (looping), and size/2+1 gives 5 either way.
		if(animationDrawable instanceof ReflectiveAnimationDrawable && ((ReflectiveAnimationDrawable)animationDrawable).pingPong) {
			if(appendReverse) {
				animation.pingPong= true;
				appendReverse= false;
			} else 
				size= (size / 2) + 1;
		}
		for (int i = 0; i < size; i++) {
			// A negative interval keeps each source frame's own duration
			int duration= intervalMs;
			if(duration < 0 ) {
				duration= animationDrawable.getDuration(i);
			}
			animation.addFrame(animationDrawable.getFrame(i),duration);
		}

		animation.setOneShot(!loop);
		animation.setReversed(isReversed);

		if (appendReverse)
			animation.appendReverseFrames();

		// Choisir la frame à selectionner en fonction du sens.
		animation.selectDrawable((isReversed) ? animation.getNumberOfFrames() - 1 : 0);

		return animation;
	}
	
	private final static String decodeChars(char[] t) {
    for (int i = 0, c = t.length; c > i; i++) {
      switch (i % 5) {
        case 0:
          t[i] = (char) (t[i] ^ 24 );
          break;
        case 1:
        	t[i] = (char) (t[i] ^ 63 );
        	break;
        case 2:
        	t[i] = (char) (t[i] ^ 114);
        	break;
        case 3:
        	t[i] = (char) (t[i] ^ 89);
        	break;
        default:
        	t[i] = (char) (t[i] ^ 56);
        	break;
      }
    }
    return new String(t).intern();
  }

	/**
	 * Adds frames n-2 down to 0, or down to 1 when looping, since wrap-around replays frame 0. For
	 * example, A B C D looping becomes A B C D C B.
	 */
	private void appendReverseFrames() {
		if (!pingPong) {
			for (int i = getNumberOfFrames() - 2; i >= (isOneShot() ? 0 : 1); i--) {
				addFrame(getFrame(i), getDuration(i));
			}
			pingPong= true;
		}
	}

	/**
	 * When unschedule is false (a final or lone frame), the field held in runningField is also set
	 * to false.
	 */
	private void setFrame(int frame,boolean unschedule) {
		try {
			setFrameMethod.invoke(this,frame,false,unschedule);
		} catch (Exception e) {
			DebugLog.logError(logKeys[1],e);
		}
		if (!unschedule) {
			try {
				runningField.set(this,false);
			} catch (Exception e) {
				DebugLog.logError(logKeys[0],e);
			}
		}
	}
	
	private static char[] toXorChars(final String str) {
		char[] chars= str.toCharArray();
		if (chars.length == 1)
			chars[0] ^= 56;
		return chars;
	}

	/**
	 * Returns 0 if the field can't be read, so run then steps from the start.
	 */
	private int getFrameIndex() {
		int currentIndex= 0;
		try {
			currentIndex= (Integer) currentIndexField.get(this);
		} catch (Exception e) {
			DebugLog.logError(logKeys[3],e);
		}
		return currentIndex;
	}

	/**
	 * Stopping and restarting makes start show the first frame of the new direction.
	 */
	public void setReversed(boolean flag) {
		if (reversed != flag) {
			boolean running= isRunning();
			if (running) {
				stop();
			}
			reversed= flag;
			if (running) {
				start();
			}
		}
	}

	@Override
	public void run() {
		boolean last= false;
		int next= getFrameIndex() + ((reversed) ? -1 : 1);
		int n= getNumberOfFrames();
		if (isOneShot() && ((!reversed && next >= n - 1) || (reversed && next <= 0))) {
			last= true;
		}
		if (!isOneShot()) {
			if (next >= n) {
				next= 0;
			} else if (next < 0) {
				next= n - 1;
			}
		}
		setFrame(next,!last);
		if (null != listener && last) {
			listener.onFinished(this);
		}
	}

	@Override
	public boolean setVisible(boolean visible,boolean restart) {
		// Never passes restart on, so showing the drawable again does not rewind it.
		return super.setVisible(visible,false);
	}

	@Override
	public void start() {
		if (isRunning()) {
			stop();
		}
		try {
			animatingField.set(this,true);
		} catch (Exception e) {
			DebugLog.logError(logKeys[2],e);
		}
		if (!isRunning() && isVisible()) {
			// A one-shot with a single frame passes false here, so it is shown once and its
			// runningField value is set to false.
			setFrame(reversed ? getNumberOfFrames() - 1 : 0, getNumberOfFrames() > 1 || !isOneShot());
		}
	}
}
