package fr.pcsoft.wdjava.core.application;

/**
 * Écouteur des événements de l'application, prévenu par le projet.
 */
public interface ApplicationListener
{
	void onCharsetChanged(String charset);

	/**
	 * WDProjet calls each listener once when the application ends, and onLowMemory when memory
	 * runs short.
	 */
	void onFermetureProjet();

	void onChangementTitre(String titre);

	void onLowMemory();
}
