package fr.pcsoft.wdjava.ui.champs;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Champ qui a une valeur, qu'un masque relit pour la remettre en forme.
 */
public interface ValueField
{
	/**
	 * For fields that keep both, this is the stored value, not the displayed text.
	 */
	String getString();

	void setValeur(String valeur);

	WDObjet getValeur();
}
