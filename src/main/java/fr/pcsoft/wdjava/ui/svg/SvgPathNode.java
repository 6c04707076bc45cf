package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Path;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Classe d'un element SVG path.
 */
final class SvgPathNode extends SvgTransformNode {

	/**
	 * Messages de la trace pour une propriété non gérée et de l'exception pour une valeur négative.
	 */
	private static final String[] messages = {decodeChars(toCharArray("")), decodeChars(toCharArray(""))};

	/**
	 * Chemin du path SVG.
	 */
	Path path = null;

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
					n = 51;
					break;
				case 1:
					n = 4;
					break;
				case 2:
					n = 45;
					break;
				case 3:
					n = 45;
					break;
				default:
					n = 86;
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
			chars[0] ^= 86;
		}
		return chars;
	}

	@Override
	public final void reset() {
		super.reset();
		this.path = null;
	}

	@Override
	public final void setFloat(PropertyType property, float value) throws DrawException {
		switch(property) {
			case PATH_LENGTH:
				if(value < 0) {
					throw new DrawException(messages[1]);
				}
				break;
			default:
				DebugLog.log(messages[0] + property.name());
		}
	}

	@Override
	public final void setPath(PropertyType property, Path value) {
		switch(property) {
			case PATH_DATA:
				this.path = value;
				break;
			default:
				DebugLog.log(messages[0] + property.name());
		}
	}
}
