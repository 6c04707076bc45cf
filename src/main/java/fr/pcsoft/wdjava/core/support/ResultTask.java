package fr.pcsoft.wdjava.core.support;

import java.util.concurrent.Callable;

/**
 * Tache qui conserve son resultat.
 */
public abstract class ResultTask<T> implements Runnable,Callable<T> {

	/**
	 * Resultat de la tache.
	 */
	private T result=null;
	/**
	 * Exception retournée.
	 */
	private Exception failure=null;

	/**
	 * Recupere le resultat de la tache, ou relance l'exception survenue.
	 */
	public final T getResult()
		throws Exception
	{
		if ( failure!=null ) {
			throw failure;
		}
		return result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		// Execution de la tache et memorisation du resultat ou de l'exception
		try {
			result=call( );
		} catch ( Exception e ) {
			failure=e;
		}
	}

}
