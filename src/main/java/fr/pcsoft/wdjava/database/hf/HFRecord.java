package fr.pcsoft.wdjava.database.hf;

/**
 * Enregistrement d'un fichier.
 */
public interface HFRecord
{
}
