package fr.pcsoft.wdjava.core;

/**
 * Référence vers un élément que le code peut appeler (procédure, champ, objet).
 */
public interface CallableReference
{
}
