package fr.pcsoft.wdjava.ui.svg;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Élément SVG défini par quatre longueurs, les deux dernières positives.
 */
final class SvgGradientStops extends SvgTransformNode {

	/**
	 * Messages de l'exception pour une longueur négative et de la trace pour une propriété non gérée.
	 */
	private static final String[] messages3 = {decodeChars(toCharArray("")), decodeChars(toCharArray(""))};

	/**
	 * Première longueur.
	 */
	Length firstStop;

	/**
	 * Deuxième longueur.
	 */
	Length secondStop;

	/**
	 * Troisième longueur.
	 */
	Length thirdStop;

	/**
	 * Quatrième longueur.
	 */
	Length fourthStop;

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

		if(this.firstStop != null) {
			this.firstStop.unit = null;
			this.firstStop = null;
		}
		if(this.secondStop != null) {
			this.secondStop.unit = null;
			this.secondStop = null;
		}
		if(this.thirdStop != null) {
			this.thirdStop.unit = null;
			this.thirdStop = null;
		}
		if(this.fourthStop != null) {
			this.fourthStop.unit = null;
			this.fourthStop = null;
		}
	}

	@Override
	public final void setLength(PropertyType property, Length value) throws DrawException {
		switch(property) {
			case X:
				this.firstStop = value;
				break;
			case HEIGHT:
				this.fourthStop = value;
				if(value.value < 0) {
					throw new DrawException(messages3[0]);
				}
				break;
			case WIDTH:
				this.thirdStop = value;
				if(value.value < 0) {
					throw new DrawException(messages3[0]);
				}
				break;
			case Y:
				this.secondStop = value;
				break;
			default:
				DebugLog.log(messages3[1] + property.name());
		}
	}
}
