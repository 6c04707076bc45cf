package fr.pcsoft.wdjava.ui.svg;

/**
 * Valeur de style (peinture d'un remplissage ou d'un trait) que son élément libère quand il est réinitialisé.
 */
interface Resettable
{
	/**
	 * Valeur entière nulle partagée.
	 */
	SvgIntValue ZERO = new SvgIntValue(0, (byte) 0);

	/**
	 * Libère la valeur.
	 */
	void reset();
}
