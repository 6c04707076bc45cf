package fr.pcsoft.wdjava.ui.svg;

/**
 * Noeud SVG rattaché au style de son parent.
 */
final class SvgStyledNode extends SvgElement implements StyledNode {

	/**
	 * Message de l'exception levée lorsque le parent n'est pas un SvgElement.
	 */
	private static final String errorMessage = decodeChars(toCharArray(""));

	/**
	 * Style de l'élément.
	 */
	Style style = null;

	@Override
	public final void reset() {
		super.reset();
		this.style = null;
	}

	@Override
	public final void attach(ParentNode node) throws DrawException {
		super.attach(node);
		if(!(node instanceof SvgElement)) {
			throw new DrawException(errorMessage);
		}
		this.style = node instanceof Style ? (Style) node : ((StyledNode) node).getStyle();
	}

	@Override
	public final Style getStyle() {
		return this.style;
	}

	/**
	 * Méthode de décodage (utilisée uniquement pour les chaines)
	 *
	 * @param chars les caractères de la chaine.
	 * @return la chaine en clair.
	 */
	private static String decodeChars(char[] chars) {
		for(int i = 0, len = chars.length; len > i; i++) {
			int n;
			switch(i % 5) {
				case 0:
					n = 35;
					break;
				case 1:
					n = 90;
					break;
				case 2:
					n = 99;
					break;
				case 3:
					n = 94;
					break;
				default:
					n = 50;
					break;
			}
			chars[i] ^= n;
		}
		return new String(chars).intern();
	}

	/**
	 * Application du décodage pour les chaines.
	 *
	 * @param value la valeur de la chaine à décoder.
	 * @return le tableau de caractères à utiliser au décodage.
	 */
	private static char[] toCharArray(String value) {
		char[] chars = value.toCharArray();
		if(chars.length == 1) {
			chars[0] ^= 50;
		}
		return chars;
	}
}
