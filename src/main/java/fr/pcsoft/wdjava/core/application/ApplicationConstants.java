package fr.pcsoft.wdjava.core.application;

/**
 * Noms des sections des réglages de l'application ({@link ApplicationConfig}).
 */
public final class ApplicationConstants
{
	/** Informations sur l'application (version). */
	public static final String APP_INFO = "app_info";

	/** Propriétés de l'appareil. */
	public static final String PROPERTY_SOURCE = "properties";

	/** Réglages de l'exécution (langue courante, langue des messages). */
	public static final String SETTINGS_SECTION = "settings";

	/**
	 * Constants only. Each value is a SharedPreferences file name, so renaming one loses what was
	 * saved under the old name.
	 */
	private ApplicationConstants()
	{
	}
}
