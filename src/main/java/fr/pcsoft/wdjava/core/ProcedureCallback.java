package fr.pcsoft.wdjava.core;

/**
 * Procédure que le runtime rappelle quand un événement survient (position trouvée, déplacement suivi).
 */
public interface ProcedureCallback
{
}
