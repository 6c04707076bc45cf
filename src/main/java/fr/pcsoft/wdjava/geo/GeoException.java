package fr.pcsoft.wdjava.geo;

import fr.pcsoft.wdjava.core.exceptions.BaseException;

/**
 * Erreur d'une fonction de positionnement ou de cartographie : la fonction renvoie faux.
 */
public class GeoException extends BaseException
{
	public GeoException(String message)
	{
		super(message);
	}

	public int getErrorCode()
	{
		// Same value as getCode, inherited from BaseException.
		return getCode();
	}

	/** La valeur que renvoie la fonction en erreur. */
	public boolean getReturnValue()
	{
		// Always false, whatever the error.
		return false;
	}
}
