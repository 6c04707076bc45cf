package fr.pcsoft.wdjava.ui.svg;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Élément SVG défini par quatre longueurs, les deux dernières positives.
 */
final class SvgGradientStops extends SvgTransformNode {

	/**
	 * Messages de l'exception pour une longueur négative et de la trace pour une propriété non gérée.
	 */
	private static final String[] messages = {decodeChars(toCharArray("")), decodeChars(toCharArray(""))};

	/**
	 * Abscisse.
	 */
	Length x;

	/**
	 * Ordonnée.
	 */
	Length y;

	/**
	 * Largeur.
	 */
	Length width;

	/**
	 * Hauteur.
	 */
	Length height;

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
					n = 91;
					break;
				case 1:
					n = 81;
					break;
				case 2:
					n = 90;
					break;
				case 3:
					n = 82;
					break;
				default:
					n = 91;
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
			chars[0] ^= 91;
		}
		return chars;
	}

	@Override
	public final void reset() {
		super.reset();

		if(this.x != null) {
			this.x.unit = null;
			this.x = null;
		}
		if(this.y != null) {
			this.y.unit = null;
			this.y = null;
		}
		if(this.width != null) {
			this.width.unit = null;
			this.width = null;
		}
		if(this.height != null) {
			this.height.unit = null;
			this.height = null;
		}
	}

	@Override
	public final void setLength(PropertyType property, Length value) throws DrawException {
		switch(property) {
			case X:
				this.x = value;
				break;
			case HEIGHT:
				this.height = value;
				if(value.value < 0) {
					throw new DrawException(messages[0]);
				}
				break;
			case WIDTH:
				this.width = value;
				if(value.value < 0) {
					throw new DrawException(messages[0]);
				}
				break;
			case Y:
				this.y = value;
				break;
			default:
				DebugLog.log(messages[1] + property.name());
		}
	}
}
