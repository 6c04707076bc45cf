package fr.pcsoft.wdjava.core.support;

/**
 * Tache qui notifie les threads en attente.
 */
public abstract class NotifyingTask<T> extends ResultTask<T> {

	/**
	 * La tache a-t-elle fini ?
	 */
	public boolean terminee = false;

	/**
	 * Lance la tache.
	 */
	@Override
	public void run() {
		// Mise en protection de l'execution.
		try {
			// Execution.
			super.run();
		} finally {
			// Notifie les threads en attente.
			synchronized( this ) {
				terminee = true;
				notifyAll();
			}
		}
	}
}
