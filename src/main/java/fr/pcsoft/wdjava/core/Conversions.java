package fr.pcsoft.wdjava.core;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.Date;

import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.support.HexDecoder;
import fr.pcsoft.wdjava.core.support.StringUtils;
import fr.pcsoft.wdjava.core.types.TypeCodes;
import fr.pcsoft.wdjava.core.types.WDDuree;

/**
 * Conversions de textes et de nombres utilisées par le runtime : nombres, indices, dates et durées, noms de
 * fichiers et d'identifiants, valeurs des colonnes.
 */
public final class Conversions
{
	private Conversions()
	{
	}

	/** Le texte d'un code d'erreur, pris dans les messages. */
	public static String getText(int nCodeErreur)
	{
		return Messages.getMessage(String.valueOf(nCodeErreur));
	}

	/** Un entier écrit en texte ; 0 si le texte n'en est pas un. */
	public static int toInt(String s)
	{
		try
		{
			// Null input and values outside the int range, such as "3000000000", also give 0.
			return Integer.parseInt(s.trim());
		}
		catch (RuntimeException e)
		{
			return 0;
		}
	}

	/** Un réel écrit en texte (virgule ou point décimal) ; 0 si le texte n'en est pas un. */
	public static double toDouble(String s)
	{
		try
		{
			// "3,5" gives 3.5, but "1.234,5" becomes "1.234.5" and gives 0.
			return Double.parseDouble(s.trim().replace(',', '.'));
		}
		catch (RuntimeException e)
		{
			return 0;
		}
	}

	/** Un nombre complété de zéros à gauche jusqu'à nLargeur chiffres. */
	public static String formatNumber(long n, int nLargeur)
	{
		// The sign does not count in the width: (-42, 5) gives "-00042"; a width below the digit
		// count cuts nothing, so (12345, 3) gives "12345".
		String s = String.valueOf(Math.abs(n));
		StringBuilder resultat = new StringBuilder();
		if (n < 0)
		{
			resultat.append('-');
		}
		for (int i = s.length(); i < nLargeur; i++)
		{
			resultat.append('0');
		}
		return resultat.append(s).toString();
	}

	/** Un indice de Java (à partir de 0) tel que l'affiche le langage (à partir de 1). */
	public static int toDisplayIndex(int nIndice)
	{
		return nIndice + 1;
	}

	/** Un indice du langage (à partir de 1) en indice de Java (à partir de 0). */
	public static int convertIndex(int nIndice)
	{
		return nIndice - 1;
	}

	/** La valeur numérique d'une valeur pour le type donné : pour une durée, des millisecondes. */
	public static int convert(WDObjet valeur, int nType)
	{
		if (nType == TypeCodes.DURATION && valeur instanceof WDDuree)
		{
			// The cast keeps the low 32 bits, so durations above 2,147,483,647 ms (about 24.8
			// days) wrap.
			return (int) ((WDDuree) valeur).getDuree();
		}
		return valeur.getInt();
	}

	/**
	 * La durée écrite comme DateLabels.formatDuration l'écrit : le signe, 7 chiffres de jours, puis 2 chiffres
	 * d'heures, de minutes, de secondes et de centièmes.
	 */
	public static WDDuree toDuration(String sDuree, String sFormat)
	{
		// Needs at least 16 characters; any first character other than '-' counts as positive.
		int nSigne = sDuree.charAt(0) == '-' ? -1 : 1;
		long lJours = toInt(sDuree.substring(1, 8));
		long lHeures = toInt(sDuree.substring(8, 10));
		long lMinutes = toInt(sDuree.substring(10, 12));
		long lSecondes = toInt(sDuree.substring(12, 14));
		long lCentiemes = toInt(sDuree.substring(14, 16));
		// 1 day 2 h 3 min 4 s 5 cs gives ((26 * 60 + 3) * 60 + 4) * 1000 + 50 = 93,784,050 ms.
		long lMs = (((lJours * 24 + lHeures) * 60 + lMinutes) * 60 + lSecondes) * 1000 + lCentiemes * 10;
		return new WDDuree(nSigne * lMs);
	}

	/** Une date-heure au format du langage : AAAAMMJJHHMMSSmmm. */
	public static String dateToString(Date date)
	{
		// Uses the default time zone; a new formatter is built on each call.
		return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(date);
	}

	/** Des octets lus en texte dans le jeu de caractères donné (UTF-8 s'il est vide ou inconnu). */
	public static String decodeBytes(byte[] octets, String sCharset)
	{
		Charset charset = StandardCharsets.UTF_8;
		try
		{
			// Null, empty or unknown names all throw RuntimeExceptions, so each keeps UTF-8.
			charset = Charset.forName(sCharset);
		}
		catch (RuntimeException e)
		{
		}
		return new String(octets, charset);
	}

	/** Une valeur binaire lue en hexadécimal. */
	public static byte[] decodeValue(String sHexa)
	{
		return HexDecoder.hexToBytes(sHexa);
	}

	/** Un texte lu en hexadécimal (octets UTF-8). */
	public static String decodeText(String sHexa)
	{
		return new String(HexDecoder.hexToBytes(sHexa), StandardCharsets.UTF_8);
	}

	/** Une chaîne Unicode lue en hexadécimal (UTF-16 petit-boutiste). */
	public static String decodeString(String sHexa)
	{
		return new String(HexDecoder.hexToBytes(sHexa), StandardCharsets.UTF_16LE);
	}

	/** Applique une clé à un texte (ou-exclusif caractère par caractère, la clé répétée) ; une clé vide le laisse tel quel. */
	public static String applyKey(String s, String sCle)
	{
		if (StringUtils.isEmpty(sCle))
		{
			return s;
		}
		char[] c = s.toCharArray();
		for (int i = 0; i < c.length; i++)
		{
			// The key repeats: with key "ab" the third character uses 'a' (2 % 2 = 0); applying
			// the same key twice gives back the text.
			c[i] ^= sCle.charAt(i % sCle.length());
		}
		return new String(c);
	}

	/** Le texte d'une valeur lue : vide pour null, sans les caractères nuls de fin. */
	public static String toText(String s)
	{
		if (s == null)
		{
			return "";
		}
		int nFin = s.length();
		// Only trailing nulls go: "ab\0\0" gives "ab", while "a\0b" stays as it is.
		while (nFin > 0 && s.charAt(nFin - 1) == '\0')
		{
			nFin--;
		}
		return s.substring(0, nFin);
	}

	/** Un nom utilisable comme nom de fichier : les caractères interdits deviennent '_', les accents sont ôtés sauf si bAccents. */
	public static String toFileName(String sNom, boolean bAccents)
	{
		// Each of the nine forbidden characters maps to one '_' at the same position.
		String s = StringUtils.replaceChars(sNom, "\\/:*?\"<>|", "_________");
		if (!bAccents)
		{
			// NFD splits 'é' into 'e' plus a combining mark that \p{M}+ removes; letters with no
			// decomposition, such as 'ø', stay.
			s = Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}+", "");
		}
		return s;
	}

	/** L'autre nom sous lequel un fichier peut se trouver : en minuscules et sans accents. */
	public static String toAlternateFileName(String sNom)
	{
		return StringUtils.normalize(sNom);
	}

	/** Un nom de ressource en identifiant Android : minuscules sans accents, et '_' pour tout autre caractère que [a-z0-9_]. */
	public static String toIdentifierName(String sNom)
	{
		return StringUtils.normalize(sNom).replaceAll("[^a-z0-9_]", "_");
	}
}
