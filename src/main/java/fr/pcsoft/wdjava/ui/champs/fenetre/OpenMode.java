package fr.pcsoft.wdjava.ui.champs.fenetre;

/**
 * Mode d'ouverture d'une fenêtre.
 */
public enum OpenMode
{
	/** La fenêtre s'ouvre et le code continue. */
	NORMAL,
	/** La fenêtre s'ouvre par-dessus celle qui l'ouvre (sans boucle d'attente, le code continue aussi). */
	MODAL
}
