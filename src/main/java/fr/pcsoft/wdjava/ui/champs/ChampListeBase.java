package fr.pcsoft.wdjava.ui.champs;

/**
 * Champ qui présente des éléments : liste ou combo.
 */
public abstract class ChampListeBase extends ChampField
{
	/** Vrai pendant un changement de la sélection fait par programmation, et non par l'utilisateur. */
	protected boolean selectionParProgrammation = false;

	/**
	 * The flag is only stored here, and subclasses read it to tell code changes from user ones.
	 */
	public void setSelectionParProgrammation(boolean parProgrammation)
	{
		selectionParProgrammation = parProgrammation;
	}

	/** Supprime tous les éléments. */
	public abstract void supprimerTout();
}
