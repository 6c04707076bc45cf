package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;

/**
 * Variable pas encore allouée : toute lecture ou affectation est une erreur.
 */
public final class WDVarNonAllouee extends WDObjet
{
	/** La référence unique d'une variable non allouée. */
	public static final WDObjet ref = new WDVarNonAllouee();

	/**
	 * Private, so the shared ref is the only instance.
	 */
	private WDVarNonAllouee()
	{
	}

	@Override
	public String getString()
	{
		// Every default conversion passes through getString, so reading this variable in any form
		// raises this error.
		WDErreurManager.raiseError("Variable non allouée");
		return "";
	}

	@Override
	public boolean isNull()
	{
		return true;
	}
}
