package fr.pcsoft.wdjava.ui.champs;

/**
 * Champ dont on saisit le texte : le texte affiché et la sélection, que les masques de saisie consultent.
 */
public interface TextComponent
{
	/**
	 * The selection bounds are offsets into this text. Start equals end when nothing is selected.
	 */
	String getTexteAffiche();

	int getDebutSelection();

	int getFinSelection();
}
