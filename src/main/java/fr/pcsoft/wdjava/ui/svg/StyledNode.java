package fr.pcsoft.wdjava.ui.svg;

/**
 * Élément rattaché à un {@link Style}.
 */
interface StyledNode
{
	/**
	 * @return le style auquel l'élément est rattaché.
	 */
	Style getStyle();
}
