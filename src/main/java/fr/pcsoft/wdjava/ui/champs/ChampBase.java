package fr.pcsoft.wdjava.ui.champs;

/**
 * Champ d'une fenêtre.
 */
public abstract class ChampBase extends Champ
{
	/** Vrai pour un champ mémoire (liste alimentée par programmation) ; les champs de l'application ne le sont pas. */
	public boolean isMemoire()
	{
		// Subclasses that can be filled by code override this, as ChampListe does.
		return false;
	}
}
