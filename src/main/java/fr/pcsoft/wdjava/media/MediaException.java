package fr.pcsoft.wdjava.media;

import fr.pcsoft.wdjava.core.exceptions.BaseException;

/**
 * Erreur d'une fonction multimédia (code-barres) : la fonction signale l'erreur et renvoie un objet vide.
 */
public class MediaException extends BaseException
{
	public MediaException(String message)
	{
		super(message);
	}

	public int getErrorCode()
	{
		// Same value as getCode, inherited from BaseException.
		return getCode();
	}
}
