package fr.pcsoft.wdjava.core.platform;

/**
 * Les niveaux d'API d'Android à partir desquels une fonction de la plateforme existe.
 */
public enum ApiLevel
{
	/** Les permissions demandées à l'exécution. */
	RUNTIME_PERMISSIONS(23),
	/** Les polices système sans empattement récentes. */
	GINGERBREAD(9),
	ICE_CREAM_SANDWICH(14),
	JELLY_BEAN(16),
	/** Les thèmes Holo. */
	THEME_HOLO(11),
	/** Le découpage d'une vue selon un chemin avec l'accélération matérielle. */
	CLIP_PATH(18),
	/** Les thèmes Material Design. */
	MATERIAL_DESIGN(21),
	/** Le recyclage des messages traités hors de la boucle de messages. */
	MESSAGE_RECYCLE(21);

	/**
	 * The constants are not in level order, and two share 21, so compare apiLevel values, never
	 * ordinals or compareTo.
	 */
	public final int apiLevel;

	ApiLevel(int apiLevel)
	{
		this.apiLevel = apiLevel;
	}
}
