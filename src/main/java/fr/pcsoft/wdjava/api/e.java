package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Boîtes de dialogue.
 */
public final class e
{
	private e()
	{
	}

	/** Affiche la fenêtre de saisie numéro <code>numero</code> du projet ; renvoie le bouton choisi. */
	public static WDObjet a(int numero, WDObjet valeur)
	{
		return Dialogs.afficherSaisie(numero, valeur);
	}

	/** Affiche une boîte de dialogue ; renvoie la valeur du bouton choisi. */
	public static WDObjet a(String texte, String[] boutons, int[] retours, int boutonParDefaut, int boutonFermeture, int icone, String son, int onde, WDObjet valeur, String[] parametres)
	{
		return Dialogs.afficherDialogue(texte, boutons, retours, boutonParDefaut, boutonFermeture, icone, son, onde, valeur, parametres);
	}
}
