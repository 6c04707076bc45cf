package fr.pcsoft.wdjava.ui.champs.fenetre;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Fenêtre vue par les fonctions du langage : on la ferme, on lui donne la valeur qu'elle renvoie.
 */
public interface IFenetre
{
	/**
	 * Can be set at any time; WDFenetre clears it at every opening.
	 */
	void setValeurRenvoyee(WDObjet valeur);

	/**
	 * Ferme la fenêtre.
	 *
	 * @param executerFermeture exécuter son traitement de fermeture
	 * @param prevenirMere prévenir la fenêtre qui l'a ouverte
	 * @param fenetreSuivante réservé (toujours null)
	 */
	void ferme(boolean executerFermeture, boolean prevenirMere, Object fenetreSuivante);

	/**
	 * An internal window reports its host's template name.
	 */
	String getNomGabarit();
}
