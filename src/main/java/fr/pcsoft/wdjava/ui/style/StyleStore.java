package fr.pcsoft.wdjava.ui.style;

import fr.pcsoft.wdjava.ui.color.ArgbColor;

/**
 * Associe des valeurs aux propriétés d'un style, identifiées par un indice.
 */
public interface StyleStore {

	final ArgbColor EMPTY = new ArgbColor(0);

	/**
	 * Obtient la valeur associée à un style spécifique.<br>
	 * 
	 * @param param_style
	 *            Le style spécifique à tester.
	 * @param param_global
	 *            <code>true</code> s'il faut se rabattre sur la valeur "globale" (police par défaut, couleur transparente) si la valeur spécifique n'est pas
	 *            définie.
	 * @return La valeur du style ou <code>null</code> si ce style n'est pas défini.
	 */
	Object resolveValue(int param_style, boolean param_global);

	/**
	 * Supprime toutes les informations de style.
	 */
	void clear();

	/**
	 * Définit la valeur d'un style.
	 */
	void setValue(int param_style, Object param_value);
}
