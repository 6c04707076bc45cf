package fr.pcsoft.wdjava.core.support;

import java.util.Random;

public final class RandomDigits
{
	private final static String[] lookupStrings = {
		decodeChars(stringToChars("")),
		decodeChars(stringToChars(""))
	};

	public static Random random = new Random();
	
	/**
	 * Décode une chaîne masquée par XOR.
	 * @param p_chars
	 */
	private static String decodeChars(char[] p_chars) {
		int i = 0;
		char c;
		final int l_iLen = p_chars.length;

		while (l_iLen > i) {
			c = p_chars[i];
			p_chars[i] = (char) (c ^ (i % 5 == 0 ? 110 : (i % 5 == 1 ? 37 : (i % 5 == 2 ? 13 : (i % 5 == 3 ? 20 : 20)))));
			++i;
		}

		return new String(p_chars).intern();
	}
	
	/**
	 * Convertit une String en CharArray.
	 * @param p_strChar
	 */
	private static char[] stringToChars(String p_strChar) {
		final char[] l_strResult = p_strChar.toCharArray();
		if ( l_strResult.length == 1 ) {
			l_strResult[0] = (char)(l_strResult[0] ^ 20);
		}
		return l_strResult;
	}
	
	/**
	 * Retourne un code de caractere aleatoire entre '0' et 'z'.
	 */
	public static final synchronized int nextDigit()
	{
		return '0' + ( ( random.nextInt( Math.abs( 'z' - '0' ) + 1 ) ) );
	}
}
