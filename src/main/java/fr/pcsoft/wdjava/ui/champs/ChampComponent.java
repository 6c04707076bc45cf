package fr.pcsoft.wdjava.ui.champs;

/**
 * Champ qui a une vue Android à lui.
 */
public abstract class ChampComponent extends ChampBase
{
	/** Reporte dans la vue les réglages courants du champ. */
	public abstract void updateUI_WL();
}
