package fr.pcsoft.wdjava.database.hf;

/**
 * Connexion à une base.
 */
public interface HFConnection
{
}
