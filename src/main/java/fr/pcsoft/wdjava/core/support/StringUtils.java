package fr.pcsoft.wdjava.core.support;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;

/**
 * Fonctions sur les chaînes : tests, remplacements, normalisation des clés, formatage des messages.
 */
public final class StringUtils
{
	private StringUtils()
	{
	}

	public static boolean isEmpty(String s)
	{
		return s == null || s.length() == 0;
	}

	public static boolean isWhitespace(int c)
	{
		return Character.isWhitespace(c);
	}

	public static boolean isWhitespace(char c)
	{
		return Character.isWhitespace(c);
	}

	/** Découpe une liste de requêtes séparées par des points-virgules ; les morceaux vides sont ignorés. */
	public static String[] split(String s)
	{
		ArrayList<String> morceaux = new ArrayList<String>();
		if (s != null)
		{
			// String.split drops trailing empty pieces, and the trim test also drops blank ones,
			// so "a; ;b;" gives "a" and "b".
			for (String morceau : s.split(";"))
			{
				if (morceau.trim().length() > 0)
				{
					morceaux.add(morceau.trim());
				}
			}
		}
		return morceaux.toArray(new String[0]);
	}

	/** Découpe une liste de libellés séparés par des virgules (les mois, les jours). */
	public static String[] splitList(String s)
	{
		if (isEmpty(s))
		{
			return new String[0];
		}
		// Limit -1 keeps empty trailing items, so "a, b," gives "a", "b" and "".
		String[] elements = s.split(",", -1);
		for (int i = 0; i < elements.length; i++)
		{
			elements[i] = elements[i].trim();
		}
		return elements;
	}

	/** La forme d'une clé : en minuscules et sans accents. */
	public static String normalize(String s)
	{
		if (s == null)
		{
			return null;
		}
		String decompose = Normalizer.normalize(s, Normalizer.Form.NFD);
		// NFD separates letters from their accents, which the \p{M} removal then drops, so "Été"
		// gives "ete". Locale.ROOT keeps lower-casing independent of the device language.
		return decompose.replaceAll("\\p{M}+", "").toLowerCase(Locale.ROOT);
	}

	/** La forme d'un nom de ressource ou de police : ses caractères accentués composés (NFC), la casse gardée. */
	public static String normalizeName(String s)
	{
		return s == null ? null : Normalizer.normalize(s, Normalizer.Form.NFC);
	}

	public static String capitalize(String s)
	{
		if (isEmpty(s))
		{
			return s;
		}
		// Only the first char is upper-cased, in the default locale; the rest keeps its case.
		return s.substring(0, 1).toUpperCase() + s.substring(1);
	}

	/** Décode les séquences %XX (octets UTF-8) d'un texte. */
	public static String decode(String s)
	{
		if (s == null || s.indexOf('%') < 0)
		{
			return s;
		}
		ByteArrayOutputStream octets = new ByteArrayOutputStream();
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			// Only a % followed by two hex digits is decoded; any other % is kept as text.
			if (c == '%' && i + 2 < s.length() && Character.digit(s.charAt(i + 1), 16) >= 0 && Character.digit(s.charAt(i + 2), 16) >= 0)
			{
				// Bytes are collected first, so a multi-byte sequence such as %C3%A9 decodes to
				// one character.
				octets.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
				i += 2;
			}
			else
			{
				// Literal chars are added as their UTF-8 bytes so they mix with the decoded bytes.
				byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
				octets.write(b, 0, b.length);
			}
		}
		// Invalid UTF-8 sequences become replacement characters.
		return new String(octets.toByteArray(), StandardCharsets.UTF_8);
	}

	/** Remplace chaque occurrence de sRecherche ; une recherche vide laisse le texte tel quel. */
	public static String replace(String s, String sRecherche, String sRemplacement)
	{
		if (s == null || isEmpty(sRecherche))
		{
			return s;
		}
		// A null replacement removes each occurrence.
		return s.replace(sRecherche, sRemplacement == null ? "" : sRemplacement);
	}

	/**
	 * Remplace chaque caractère de sCaracteres par le caractère de même rang de sRemplacements (supprimé s'il
	 * n'y en a pas) ; une liste vide laisse le texte tel quel.
	 */
	public static String replaceChars(String s, String sCaracteres, String sRemplacements)
	{
		if (s == null || isEmpty(sCaracteres))
		{
			return s;
		}
		if (sRemplacements == null)
		{
			sRemplacements = "";
		}
		StringBuilder resultat = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			// Only the first occurrence of a char in sCaracteres counts. For example, "abc" with
			// "ab" and "x" gives "xc", because b has no replacement.
			int rang = sCaracteres.indexOf(c);
			if (rang < 0)
			{
				resultat.append(c);
			}
			else if (rang < sRemplacements.length())
			{
				resultat.append(sRemplacements.charAt(rang));
			}
		}
		return resultat.toString();
	}

	/**
	 * Protège un texte pour une expression régulière : comme motif, ou (bRemplacement) comme texte de
	 * remplacement.
	 */
	public static String escape(String s, boolean bRemplacement)
	{
		if (bRemplacement)
		{
			// In this mode only backslash and dollar are escaped.
			return Matcher.quoteReplacement(s);
		}
		StringBuilder resultat = new StringBuilder();
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			// Each regex metacharacter gets a backslash, so "a.b" gives "a\.b".
			if ("\\^$.|?*+()[]{}-".indexOf(c) >= 0)
			{
				resultat.append('\\');
			}
			resultat.append(c);
		}
		return resultat.toString();
	}

	/** Traduit un motif à jokers (* et ?) en expression régulière, ancrée au début et à la fin si bComplet. */
	public static String wildcardToRegex(String sMotif, boolean bComplet)
	{
		StringBuilder resultat = new StringBuilder();
		if (bComplet)
		{
			resultat.append('^');
		}
		for (int i = 0; i < sMotif.length(); i++)
		{
			char c = sMotif.charAt(i);
			if (c == '*')
			{
				// For example, "*.txt" with bComplet gives "^.*\.txt$".
				resultat.append(".*");
			}
			else if (c == '?')
			{
				resultat.append('.');
			}
			else
			{
				resultat.append(escape(String.valueOf(c), false));
			}
		}
		if (bComplet)
		{
			resultat.append('$');
		}
		return resultat.toString();
	}

	/** Remplace %1, %2... par les paramètres (du plus grand rang au plus petit, pour que %1 ne prenne pas %10). */
	public static String format(String s, String... parametres)
	{
		if (s == null || parametres == null)
		{
			return s;
		}
		// Going from the highest rank down matters: otherwise "%10" would lose its "%1" to the
		// first parameter.
		for (int i = parametres.length; i >= 1; i--)
		{
			s = replace(s, "%" + i, parametres[i - 1] == null ? "" : parametres[i - 1]);
		}
		return s;
	}

	/** Un réel sans exposant ni zéros inutiles (2.0 donne "2"). */
	public static String formatDouble(double d)
	{
		if (Double.isNaN(d) || Double.isInfinite(d))
		{
			// NaN and infinities have no BigDecimal form, so they keep Java's text.
			return String.valueOf(d);
		}
		// toPlainString avoids the exponent: 1e20 gives "100000000000000000000" and 0.10 gives
		// "0.1".
		String s = BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
		return s.equals("-0") ? "0" : s;
	}

	/** Chiffre de contrôle (Luhn) des chiffres du texte. */
	public static String computeCheckDigit(String s)
	{
		int somme = 0;
		// Doubling starts with the rightmost digit because the result is the digit to append. For
		// example, "7992739871" gives "3".
		boolean bDouble = true;
		for (int i = s.length() - 1; i >= 0; i--)
		{
			int chiffre = Character.digit(s.charAt(i), 10);
			if (chiffre < 0)
			{
				// Non-digits are skipped and do not change the doubling rhythm.
				continue;
			}
			if (bDouble)
			{
				chiffre *= 2;
				if (chiffre > 9)
				{
					chiffre -= 9;
				}
			}
			somme += chiffre;
			bDouble = !bDouble;
		}
		// The outer modulo turns a sum that is a multiple of 10 into "0" instead of "10".
		return String.valueOf((10 - somme % 10) % 10);
	}
}
