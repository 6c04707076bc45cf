package fr.pcsoft.wdjava.core.application;

/**
 * Une permission que l'application n'a pas reçue.
 */
public class PermissionException extends Exception
{
	public PermissionException(String message)
	{
		// checkPermissions passes the refused permission's name as the message.
		super(message);
	}
}
