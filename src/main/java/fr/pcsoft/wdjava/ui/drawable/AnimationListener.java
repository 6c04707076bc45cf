/*
 * Callback run by ReflectiveAnimationDrawable when a one-shot animation reaches its final frame.
 */
package fr.pcsoft.wdjava.ui.drawable;

public interface AnimationListener {
	public void onFinished(ReflectiveAnimationDrawable drawable);
}
