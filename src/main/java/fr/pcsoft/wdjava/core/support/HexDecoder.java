package fr.pcsoft.wdjava.core.support;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;

import java.io.ByteArrayOutputStream;

/*
 * Conversion d'un texte hexadécimal en séquence d'octets.
 */
public final class HexDecoder {
	/**
	 * Chaînes masquées.
	 */
	private static final String[] lookupStrings = {
		decodeChars(stringToChars("")),
		decodeChars(stringToChars("")),
		decodeChars(stringToChars("")),
		decodeChars(stringToChars("")),
		decodeChars(stringToChars("")),
		decodeChars(stringToChars("")),
		decodeChars(stringToChars(""))
	};

	/**
	 * Chiffres hexadécimaux.
	 */
	public static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6',
			'7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
	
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
			p_chars[i] = (char) (c ^ (i % 5 == 0 ? 94 : (i % 5 == 1 ? 114 : (i % 5 == 2 ? 112 : (i % 5 == 3 ? 4 : 114)))));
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
			l_strResult[0] = (char)(l_strResult[0] ^ 114);
		}
		return l_strResult;
	}


	/**
	 * Convertit une chaîne hexa en données brutes.
	 * 
	 * @param p_strOriginal
	 *            Chaîne hexadécimale à traduire en données brutes.
	 * @return Séquence d'octets.
	 */
	public static final byte[] hexToBytes( final String p_strOriginal )
	{
		// Taille de la chaîne d'origine.
		int l_iOriginalLength = p_strOriginal.length();

		// Séquence d'octets finale.
		ByteArrayOutputStream l_baReturn = new ByteArrayOutputStream();

		// Tableau temporaire d'un octet.
		byte[] l_aBytes = new byte[1];
		// Nombre d'octets en attente dans le tableau temporaire.
		int l_iBytesIndex = 0;
		// Octet obtenu à partir de deux digits.
		byte l_bByte;

		// Index du caractère en cours d'analyse.
		int i = 0;

		while ( i < l_iOriginalLength )
		{
			char l_cCurrentChar = p_strOriginal.charAt( i );

			// Filtre selon le caractère.
			switch ( l_cCurrentChar )
			{
				// Caractères ignorés.
				case ' ':
				case '\n':
				case '\r':
				{
					++i;
					continue;
				}
				// Digit hexa.
				case '0':
				case '1':
				case '2':
				case '3':
				case '4':
				case '5':
				case '6':
				case '7':
				case '8':
				case '9':
				case 'a':
				case 'b':
				case 'c':
				case 'd':
				case 'e':
				case 'f':
				case 'A':
				case 'B':
				case 'C':
				case 'D':
				case 'E':
				case 'F':
				{
					break;
				}
				default:
				{
					WDErreurManager.raiseError( Messages.getFormattedMessage( lookupStrings[6], new String[0] ) );
				}
			}

			// Le caractère suivant doit exister et être un digit hexa.
			if ( i + 1 >= l_iOriginalLength || Character.digit( p_strOriginal.charAt( i + 1 ), 16 ) < 0 )
			{
				WDErreurManager.raiseError( Messages.getFormattedMessage( lookupStrings[6], new String[0] ) );
			}
			char l_cNextChar = p_strOriginal.charAt( i + 1 );

			l_bByte = (byte)( ( Character.digit( l_cCurrentChar, 16 ) << 4 ) + Character.digit( l_cNextChar, 16 ) );

			if ( l_iBytesIndex <= 0 )
			{
				l_aBytes[l_iBytesIndex++] = l_bByte;
			}

			i += 2;

			// Écriture des octets en attente.
			if ( l_iBytesIndex == 1 || i >= l_iOriginalLength )
			{
				// Parcours à rebours des octets en attente.
				for ( --l_iBytesIndex; l_iBytesIndex >= 0; --l_iBytesIndex )
				{
					l_baReturn.write( l_aBytes[l_iBytesIndex] );
				}
				// Remise à zéro de l'index d'inscription dans
				// le tableau d'octets temporaire.
				l_iBytesIndex = 0;
			}
		}

		return l_baReturn.toByteArray();
	}

}
