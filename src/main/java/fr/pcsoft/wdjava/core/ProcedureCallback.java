package fr.pcsoft.wdjava.core;

/**
 * Procédure que le runtime rappelle quand un événement survient (position trouvée, déplacement suivi).
 */
public interface ProcedureCallback
{
	/** Appelle la procédure avec ces paramètres. */
	WDObjet execute(WDObjet[] parametres);
}
