package fr.pcsoft.wdjava.ui.text;

/**
 * Attribut auquel un {@link TextWriter} associe une valeur.
 */
interface TextAttribute
{
}
