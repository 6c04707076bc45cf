package fr.pcsoft.wdjava.core.support;

import fr.pcsoft.wdjava.core.exceptions.CodeException;
import fr.pcsoft.wdjava.url.UrlOpener;

/**
 * Exécution d'une commande : la commande est une adresse, ouverte par l'application qui l'affiche.
 */
public final class CommandExecutor
{
	private CommandExecutor()
	{
	}

	public static void execute(String commande) throws CodeException
	{
		// The command text is passed unchanged as the address to open.
		UrlOpener.openUrl(commande);
	}
}
