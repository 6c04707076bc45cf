/*
 * Resolves style values stored by property index, where index 4 holds a font and other indices
 * hold colours or other objects. Subclasses override getValue and setValue for the indices they
 * store and pass every other index back here, where the access is only logged. resolveValue reads
 * through getValue and, when asked for a global value, swaps in fallbacks: the default font when
 * nothing is set for index 4, and a transparent colour for the shared EMPTY marker. A native font
 * is completed from the default font's attributes before a concrete font is built.
 */
package fr.pcsoft.wdjava.ui.style;

import fr.pcsoft.wdjava.core.BitUtils;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.ui.color.ArgbColor;
import fr.pcsoft.wdjava.ui.font.FontData;
import fr.pcsoft.wdjava.ui.font.FontDescriptor;
import fr.pcsoft.wdjava.ui.font.FontFactory;
import fr.pcsoft.wdjava.ui.font.LoadedFont;

public abstract class BaseStyle implements StyleStore {

	/**
	 * Text written after and before the style index in the log lines from getValue and setValue.
	 */
	private static final String[] errorMessages = { decode(toChars("")), decode(toChars("")) };

	private static final String decode(final char[] s) {
		final int len = s.length;
		for (int i = 0; len > i; i++) {
			s[i] = (char) (s[i] ^ (i % 5 == 0 ? 105 : (i % 5 == 1 ? 27 : i % 5 == 2 ? 89 : i % 5 == 3 ? 26 : 20)));
		}
		return new String(s).intern();
	}

	private static final char[] toChars(final String string) {
		final char[] ca = string.toCharArray();
		if (ca.length == 1) {
			ca[0] = (char) (ca[0] ^ 20);
		}
		return ca;
	}

	/**
	 * Base lookup for indices no subclass handles: logs the index and always returns null, which
	 * resolveValue treats as "not defined".
	 */
	public Object getValue(final int param_style) {
		DebugLog.log(errorMessages[1] + param_style + errorMessages[0]);
		return null;
	}

	/**
	 * Without param_global the raw getValue result is returned unchanged, so null and EMPTY reach
	 * the caller as they are.
	 */
	@Override
	public final Object resolveValue(final int param_style, final boolean param_global) {
		Object lob_result = getValue(param_style);

		// Le style 4 correspond à la police
		if (null == lob_result && param_global) {
			// Only the font index has a global fallback; every other undefined index still
			// resolves to null.
			if (param_style == 4) {
				lob_result = LoadedFont.getDefault();
			} else {
				lob_result = null;
			}
		} else if (param_global && 4 == param_style && ((FontDescriptor) lob_result).isNative()) {

			final FontData lfd_top = (FontData) lob_result;
			// 63 is the sum of all six attribute flags (1, 2, 4, 8, 16, 32), so every attribute is
			// defined and no merging is needed.
			if (lfd_top.definedAttributes == 63) {
				// Tous les attributs de la police sont définis
				lob_result = FontFactory.getFont(lfd_top.faceName, lfd_top.size, lfd_top.getStyleBits());
			} else {
				// Complète les attributs manquants depuis la police par défaut
				String lo_face = lfd_top.faceName;
				float lf_size = lfd_top.size;
				int li_definedAttributes = lfd_top.definedAttributes;
				// Fills the flags the top font lacks from the default font. A non-native default
				// is merged directly, while a native default lends its defined flags. The font is
				// built once the flags reach 63. For example, a top font defining face and style
				// flags (1+2+4+8+16 = 31) and a native default defining size (32) reaches 63 and
				// takes the default's size.
				while (true) {
					FontDescriptor lfd_bottom = LoadedFont.getDefault();
					if (lfd_bottom == null) {
						continue;
					}
					if (!lfd_bottom.isNative()) {
						// Fusion avec la police par défaut pour les attributs non définis
						if (li_definedAttributes == 0) {
							lob_result = lfd_bottom;
						} else {
							// Face and size come from the top font only where it defines them, but
							// style bits always come from the top font, even for style flags it
							// leaves undefined.
							lob_result = FontFactory.getFont(BitUtils.isSet(li_definedAttributes, 1) ? lo_face : lfd_bottom.getFaceName(), BitUtils.isSet(li_definedAttributes, 32) ? lf_size : lfd_bottom.getSize(), lfd_top.getStyleBits());
						}
						break;
					}

					final FontData lfd_bottomNative = ((FontData) lfd_bottom);
					if (!BitUtils.isSet(li_definedAttributes, 1) && BitUtils.isSet(lfd_bottomNative.definedAttributes, 1)) {
						// on complète le nom si nécessaire
						lo_face = lfd_bottomNative.faceName;
						// Adding acts as a bitwise OR here only because the flag was checked as
						// unset first; adding an already-set flag would carry into the next one.
						li_definedAttributes += 1;
					}
					if (!BitUtils.isSet(li_definedAttributes, 32) && BitUtils.isSet(lfd_bottomNative.definedAttributes, 32)) {
						// On complète la taille si besoin
						lf_size = lfd_bottomNative.size;
						li_definedAttributes += 32;
					}
					if (!BitUtils.isSet(li_definedAttributes, 2) && BitUtils.isSet(lfd_bottomNative.definedAttributes, 2)) {
						li_definedAttributes += 2;
					}
					if (!BitUtils.isSet(li_definedAttributes, 4) && BitUtils.isSet(lfd_bottomNative.definedAttributes, 4)) {
						li_definedAttributes += 4;
					}
					if (!BitUtils.isSet(li_definedAttributes, 8) && BitUtils.isSet(lfd_bottomNative.definedAttributes, 8)) {
						li_definedAttributes += 8;
					}
					if (!BitUtils.isSet(li_definedAttributes, 16) && BitUtils.isSet(lfd_bottomNative.definedAttributes, 16)) {
						li_definedAttributes += 16;
					}
					if (li_definedAttributes == 63) {
						lob_result = FontFactory.getFont(lo_face, lf_size, lfd_top.getStyleBits());
						break;
					}
				}
			}
		} else if (param_global && lob_result == EMPTY) {
			lob_result = ArgbColor.transparent();
		}
		return lob_result;
	}

	@Override
	public void setValue(int param_style, Object param_value) {
		DebugLog.log(errorMessages[1] + param_style + errorMessages[0]);
	}

}
