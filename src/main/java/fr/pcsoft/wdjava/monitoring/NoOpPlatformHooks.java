/*
 * Empty PlatformHooks used when no other integration can be loaded: start and stop do nothing and
 * isEnabled reports false.
 */
package fr.pcsoft.wdjava.monitoring;

/**
 * Pas d'integration
 */
/* package */ final class NoOpPlatformHooks extends PlatformHooks {

	/**
	 * @see fr.pcsoft.wdjava.monitoring.PlatformHooks#start()
	 */
	@Override
	public final void start() {
	}

	/**
	 * @see fr.pcsoft.wdjava.monitoring.PlatformHooks#stop()
	 */
	@Override
	public final void stop() {
	}

	/**
	 * @see fr.pcsoft.wdjava.monitoring.PlatformHooks#isEnabled()
	 */
	@Override
	public final boolean isEnabled() {
		return false;
	}
}
