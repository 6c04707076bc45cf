/*
 * Opens an address through LinkUtils. When URLUtil does not accept the address as valid, it first
 * prefixes it with messages[1]. A CodeException from opening is logged with messages[0] and not
 * rethrown, so callers get no signal that opening failed. The messages array is filled once in the
 * static initializer.
 */
package fr.pcsoft.wdjava.url;

import android.webkit.URLUtil;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.exceptions.CodeException;
import fr.pcsoft.wdjava.core.support.LinkUtils;

public final class UrlOpener {

	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1)
			chars[0] = (char) (chars[0] ^ 65);
		return chars;
	}

	/**
	 * Each char is XORed with a key picked by its index modulo 5. For example, index 3 uses 63 and
	 * index 5 wraps back to 101.
	 */
	private static String decode(char[] chars) {
		int len = chars.length;
		for (int idx = 0; len > idx; idx++) {
			char c = chars[idx];
			int k;
			switch (idx % 5) {
			case 0:
				k = 101;
				break;
			case 1:
				k = 97;
				break;
			case 2:
				k = 77;
				break;
			case 3:
				k = 63;
				break;
			default:
				k = 65;
				break;
			}
			chars[idx] = (char) (c ^ k);
		}
		return new String(chars).intern();
	}

	private static final String[] messages;
	static {
		String values[] = new String[18];
		values[0] = decode(toChars(""));
		values[1] = decode(toChars(""));
		values[2] = decode(toChars(""));
		values[3] = decode(toChars(""));
		values[4] = decode(toChars(""));
		values[5] = decode(toChars(""));
		values[6] = decode(toChars(""));
		values[7] = decode(toChars(""));
		values[8] = decode(toChars(""));
		values[9] = decode(toChars(""));
		values[10] = decode(toChars(""));
		values[11] = decode(toChars(""));
		values[12] = decode(toChars(""));
		values[13] = decode(toChars(""));
		values[14] = decode(toChars(""));
		values[15] = decode(toChars(""));
		values[16] = decode(toChars(""));
		values[17] = decode(toChars(""));
		messages = values;
	}

	public static final void openUrl(String url) {
		// une adresse non valide reçoit un préfixe avant ouverture
		String target = !URLUtil.isValidUrl(url) ? messages[1] + url : url;
		try {
			LinkUtils.open(target);
		} catch (CodeException codeException) {
			DebugLog.logError(messages[0], codeException);
		}
	}

}
