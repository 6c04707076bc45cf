package fr.pcsoft.wdjava.ui.svg;

import java.util.Arrays;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.support.FloatSlice;

/**
 * Classe pour les éléments basés sur une liste de points.
 */
class SvgPolyline extends SvgTransformNode {

	/**
	 * Message de la trace pour une propriété non gérée.
	 */
	private static final String message = decodeChars(toCharArray(""));

	/**
	 * Points du SVG.
	 */
	FloatSlice points = new FloatSlice();

	/**
	 * Méthode de décodage (utilisée uniquement pour les chaines)
	 *
	 * @param chars les caractères de la chaine.
	 * @return la chaine en clair.
	 */
	private static String decodeChars(char[] chars) {
		// Each character is XORed with a key that cycles over five values by position, and the
		// result is interned.
		for(int i = 0, len = chars.length; len > i; i++) {
			int n;
			switch(i % 5) {
				case 0:
					n = 2;
					break;
				case 1:
					n = 20;
					break;
				case 2:
					n = 56;
					break;
				case 3:
					n = 118;
					break;
				default:
					n = 115;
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
		// A one-character string gets an XOR here and another at position 0 in decodeChars.
		char[] chars = value.toCharArray();
		if(chars.length == 1) {
			chars[0] ^= 115;
		}
		return chars;
	}

	@Override
	public final void reset() {
		super.reset();
		// A fresh slice replaces the old one instead of clearing it, so the previous point array
		// is dropped with it.
		this.points = new FloatSlice();
	}

	@Override
	public final void setFloat(PropertyType property, float value) {

		switch(property) {
			case POINTS:
				final FloatSlice polyList = this.points;
				// si le tableau de points est arrivé au bout,
				// on le compacte ou on l'agrandit
				if(polyList.end == polyList.values.length - 1) {
					// The slice is full, so it grows by half if that exceeds the array, or else
					// moves its values down to index 0. Example: start 4 and end 9 in an array of
					// 10 hold six values; 6 + 3 = 9 fits, so the values move to 0..5.
					int size = polyList.size();
					size += size / 2;
					if(size > polyList.values.length) {
						float[] a = new float[size];
						System.arraycopy(polyList.values, polyList.start, a, 0, polyList.size());
						polyList.values = a;
					} else {
						System.arraycopy(polyList.values, polyList.start, polyList.values, 0, polyList.size());
					}
					polyList.end -= polyList.start;
					polyList.start = 0;
					// Slots past the new end hold zeros or stale shifted values, so they are
					// refilled with the default.
					if(polyList.defaultValue != 0) {
						Arrays.fill(polyList.values, polyList.end + 1, polyList.values.length, polyList.defaultValue);
					}
				}
				// Values are appended as given, with no unit; the renderer reads them as x,y
				// pairs.
				polyList.values[++polyList.end] = value;
				break;
			default:
				DebugLog.log(message + property.name());
		}
	}
}
