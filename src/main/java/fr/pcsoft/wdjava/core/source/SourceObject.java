package fr.pcsoft.wdjava.core.source;

/**
 * Un objet d'où peut venir une erreur (SourceException).
 */
public interface SourceObject
{
}
