package fr.pcsoft.wdjava.database.hf;

/**
 * Base de données : ses connexions et ses fichiers.
 */
public interface HFDatabase
{
}
