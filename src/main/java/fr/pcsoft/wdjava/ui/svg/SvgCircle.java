package fr.pcsoft.wdjava.ui.svg;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Élément SVG circle, défini par trois longueurs (son centre et son rayon), la dernière positive.
 */
final class SvgCircle extends SvgTransformNode {

	/**
	 * Messages de l'exception pour une longueur négative et de la trace pour une propriété non gérée.
	 */
	private static final String[] messages = {decodeChars(toCharArray("")), decodeChars(toCharArray(""))};

	/**
	 * Abscisse du centre.
	 */
	Length cx;

	/**
	 * Ordonnée du centre.
	 */
	Length cy;

	/**
	 * Rayon.
	 */
	Length r;

	/**
	 * Méthode de décodage (utilisée uniquement pour les chaines)
	 *
	 * @param chars les caractères de la chaine.
	 * @return la chaine en clair.
	 */
	private static String decodeChars(char[] chars) {
		// Each character is XORed in place with one of five keys, chosen by its position modulo 5,
		// and the result is interned.
		for(int i = 0, len = chars.length; len > i; i++) {
			int n;
			switch(i % 5) {
				case 0:
					n = 108;
					break;
				case 1:
					n = 94;
					break;
				case 2:
					n = 41;
					break;
				case 3:
					n = 98;
					break;
				default:
					n = 70;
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
		// A one-character array gets an extra XOR here before decodeChars.
		char[] chars = value.toCharArray();
		if(chars.length == 1) {
			chars[0] ^= 70;
		}
		return chars;
	}

	@Override
	public final void reset() {
		// Each length has its unit cleared before the reference is dropped. After reset, cx, cy
		// and r are all null.
		super.reset();
		if(this.cx != null) {
			this.cx.unit = null;
			this.cx = null;
		}
		if(this.cy != null) {
			this.cy.unit = null;
			this.cy = null;
		}
		if(this.r != null) {
			this.r.unit = null;
			this.r = null;
		}
	}

	@Override
	public final void setLength(PropertyType property, Length value) throws DrawException {
		// cx and cy arrive as X and Y through SvgParser.getLengthProperty. Any other property is
		// only logged, never rejected.
		switch(property) {
			case X:
				this.cx = value;
				break;
			case Y:
				this.cy = value;
				break;
			case RADIUS:
				this.r = value;
				// Only a negative radius throws; a radius of 0 is accepted.
				if(value.value < 0) {
					throw new DrawException(messages[0]);
				}
				break;
			default:
				DebugLog.log(messages[1] + property.name());
		}
	}
}
