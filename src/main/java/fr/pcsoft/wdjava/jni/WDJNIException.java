package fr.pcsoft.wdjava.jni;

/**
 * Erreur remontée par un appel natif.
 */
public class WDJNIException extends Exception
{
	/**
	 * A checked exception: callers of native code must catch it or declare it.
	 */
	public WDJNIException(String message)
	{
		super(message);
	}
}
