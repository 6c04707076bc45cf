package fr.pcsoft.wdjava.core.erreur;

/**
 * Erreur du langage, levée par les fonctions et le code.
 */
public class WDException extends RuntimeException
{
	/**
	 * The class is unchecked, so language errors cross method signatures without throws clauses.
	 */
	public WDException(String message)
	{
		super(message);
	}

	public WDException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
