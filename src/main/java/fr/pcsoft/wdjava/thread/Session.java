/*
 * A marker interface with no members; WorkerThread stores one as its session state.
 */
package fr.pcsoft.wdjava.thread;

public interface Session {

}
