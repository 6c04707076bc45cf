package fr.pcsoft.wdjava.file;

import fr.pcsoft.wdjava.core.exceptions.BaseException;

/**
 * Erreur d'accès à une ressource ou à un fichier : un message et un détail.
 */
public final class ResourceException extends BaseException
{
	private int code;

	public ResourceException(String message)
	{
		super(message);
	}

	public ResourceException(String message, String detail)
	{
		super(message, detail);
	}

	/**
	 * The byte is sign-extended: (byte) 0xFF gives code -1. The other constructors leave the code
	 * at 0.
	 */
	public ResourceException(String message, byte code)
	{
		super(message);
		this.code = code;
	}

	@Override
	public int getCode()
	{
		return code;
	}
}
