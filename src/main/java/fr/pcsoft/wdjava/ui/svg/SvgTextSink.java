package fr.pcsoft.wdjava.ui.svg;

/**
 * Réception d'un texte.
 */
interface SvgTextSink {

	/**
	 * Réception d'un texte.
	 *
	 * @param text le texte reçu.
	 */
	void accept(String text);
}
