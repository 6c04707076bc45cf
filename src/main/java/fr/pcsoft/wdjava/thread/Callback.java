/*
 * A single no-argument action that WorkerThread.run executes after releasing its guards.
 */
package fr.pcsoft.wdjava.thread;

public interface Callback {

	public void execute();
}
