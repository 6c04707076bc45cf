package fr.pcsoft.wdjava.ui.utils;

/**
 * Fenêtre d'attente montrée pendant un traitement long (voir ProgressDialogHolder, qui crée l'implémentation).
 */
public interface WaitDialog
{
	/** Affiche la fenêtre d'attente avec ce titre. */
	void show(String titre);

	/**
	 * Closes the wait window; it can be shown again until it is destroyed.
	 */
	void hide();

	boolean isShown();

	/** Vrai quand la fenêtre ne peut plus resservir (son activité est détruite). */
	boolean isDestroyed();
}
