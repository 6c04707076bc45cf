/*
 * Subclass of AppelPCode that adds only private members: a string table built at class load by
 * passing each literal through toChars, then decodeChars.
 */
package fr.pcsoft.wdjava.api;

/**
 * <p>
 * Extension de {@link AppelPCode}.
 * </p>
 */
public class MessageCodes extends AppelPCode
{
	private static final String [] keys={
		decodeChars(toChars("")),
		decodeChars(toChars("")),
		decodeChars(toChars("")),
	};

	/** Décode une chaîne chiffrée par XOR. */
	private static String decodeChars(char []_chars)
	{
		// Each char is XORed with the key entry at index i mod 5, so the key repeats every five
		// chars; index 7, for example, uses entry 2.
		for(int i=0,_l=_chars.length;i<_l;++i)
			_chars[i]^=(new int[]{ 'V', '\u0014', 'p', '+', ',' })[i%5];
		return new String(_chars).intern();
	}

	private static char[] toChars(String _s)
	{
		char[] _chars = _s.toCharArray();
		// Only one-char input gets this extra XOR, applied before decodeChars XORs that char again
		// with the first key entry.
		if (_chars.length == 1)
		{
			_chars[0] ^= ',';
		}
		return _chars;
	}
}
