package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Absence de valeur : ce que renvoie une procédure sans valeur de retour.
 */
public class WDVoid extends WDObjet
{
}
