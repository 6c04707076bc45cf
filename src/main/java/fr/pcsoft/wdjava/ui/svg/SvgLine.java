package fr.pcsoft.wdjava.ui.svg;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Élément SVG line, défini par quatre longueurs (ses deux extrémités).
 */
final class SvgLine extends SvgTransformNode {

	/**
	 * Message de la trace pour une propriété non gérée.
	 */
	private static final String message = decodeChars(toCharArray(""));

	/**
	 * Abscisse du début.
	 */
	Length x1;

	/**
	 * Ordonnée du début.
	 */
	Length y1;

	/**
	 * Abscisse de la fin.
	 */
	Length x2;

	/**
	 * Ordonnée de la fin.
	 */
	Length y2;

	/**
	 * Méthode de décodage (utilisée uniquement pour les chaines)
	 *
	 * @param chars les caractères de la chaine.
	 * @return la chaine en clair.
	 */
	private static String decodeChars(char[] chars) {
		// Same scheme as in SvgCircle with its own five keys: each character is XORed in place by
		// position modulo 5, and the result is interned.
		for(int i = 0, len = chars.length; len > i; i++) {
			int n;
			switch(i % 5) {
				case 0:
					n = 91;
					break;
				case 1:
					n = 95;
					break;
				case 2:
					n = 17;
					break;
				case 3:
					n = 81;
					break;
				default:
					n = 19;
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
			chars[0] ^= 19;
		}
		return chars;
	}

	@Override
	public final void reset() {
		// Units are cleared before each reference is dropped, leaving all four ends null.
		super.reset();
		if(this.x1 != null) {
			this.x1.unit = null;
			this.x1 = null;
		}
		if(this.y1 != null) {
			this.y1.unit = null;
			this.y1 = null;
		}
		if(this.x2 != null) {
			this.x2.unit = null;
			this.x2 = null;
		}
		if(this.y2 != null) {
			this.y2.unit = null;
			this.y2 = null;
		}
	}

	@Override
	public final void setLength(PropertyType property, Length value) {
		// Any other property, X and Y included, is only logged; this method never throws.
		switch(property) {
			case Y2:
				this.y2 = value;
				break;
			case X2:
				this.x2 = value;
				break;
			case Y1:
				this.y1 = value;
				break;
			case X1:
				this.x1 = value;
				break;
			default:
				DebugLog.log(message + property.name());
		}
	}
}
