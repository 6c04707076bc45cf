package fr.pcsoft.wdjava.api;

/**
 * Langue du projet.
 */
public final class w
{
	private w()
	{
	}

	/** Change la langue courante (5 français, 2 anglais). */
	public static void a(int langue)
	{
		AppelPCode.setLanguage(langue);
	}
}
