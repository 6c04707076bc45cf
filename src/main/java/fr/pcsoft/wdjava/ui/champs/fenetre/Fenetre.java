package fr.pcsoft.wdjava.ui.champs.fenetre;

import fr.pcsoft.wdjava.ui.champs.Champ;

/**
 * Fenêtre : un champ qui contient les autres. Le toucher peut y être bloqué le temps d'une attente.
 */
public abstract class Fenetre extends Champ implements IFenetre
{
	/**
	 * This class only stores the flag for the length of a wait; nothing here blocks a touch
	 * itself.
	 */
	private boolean bloqueTouchEvent = false;

	public boolean isBloqueTouchEvent()
	{
		return bloqueTouchEvent;
	}

	public void setBloqueTouchEvent(boolean bloque)
	{
		bloqueTouchEvent = bloque;
	}

	@Override
	public boolean isFenetre()
	{
		return true;
	}

	@Override
	public boolean isChamp()
	{
		return false;
	}
}
