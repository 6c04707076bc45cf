package fr.pcsoft.wdjava.ui.svg;

/**
 * Élément qui porte le style de ses descendants.
 */
interface Style
{
}
