package fr.pcsoft.wdjava.ui.champs;

/**
 * Champ de saisie dont un masque met la valeur en forme.
 */
public interface EditField
{
	/** La valeur gardée par le champ, telle que le masque l'a lue dans le texte saisi. */
	void modifValeurInterne(String valeur);
}
