package fr.pcsoft.wdjava.persistence;

import fr.pcsoft.wdjava.ui.champs.Champ;

/**
 * Interface de définition d'un gestionnaire de persistance
 */
public interface PersistenceStore {

	/**
	 * Lecture d'un valeur persistance
	 * 
	 * @param p_pControl
	 *            le controle dont l'attribut valeur est à persistant est à
	 *            restaurer
	 * @return la valeur persistée ou null
	 */
	String readValue(Champ p_pControl);

	/**
	 * Sauvegarde d'une valeur persistante
	 * 
	 * @param p_pControl
	 *            le controle dont l'attribut doit être persistant
	 * 
	 * @param p_sValue
	 *            la valuer à persister
	 */
	void writeValue(Champ p_pControl, String p_sValue);

}
