package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.ContextManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaine;

/**
 * <p>
 * Lecture et écriture de valeurs dans un fichier de configuration. Sans nom de fichier, le fichier par défaut est dérivé du nom du projet.
 * </p>
 */
public class IniFunctions
{
	/**
	 * keys[0] and keys[2] name the contexts entered by writeValue and readValue; keys[1] is
	 * appended to the project name to give the default file name.
	 */
	private static final String [] keys = {
		decodeChars(toChars("")),
		decodeChars(toChars("")),
		decodeChars(toChars("")),
	};

	/**
	 * <p>
	 * Écrit une valeur dans le fichier de configuration.
	 * </p>
	 *
	 * @param chSection nom de la section
	 * @param chVariable nom de la variable
	 * @param chValeur valeur à écrire
	 * @param chNomFichier nom du fichier ; s'il est absent ou vide, le fichier par défaut du projet est utilisé
	 * @return le résultat de l'écriture
	 */
	public static WDBooleen writeValue(String chSection, WDObjet chVariable, WDObjet chValeur, String chNomFichier)
	{
		// Entered before the try so that the finally releases it even when IniFile throws.
		WDContexte _cntx_ = ContextManager.enter(keys[0]);
		try
		{
			// Only null or "" selects the default file; a name of spaces is used as given.
			if ((chNomFichier == null) || (chNomFichier.equals("")))
			{
				chNomFichier = WDProjet.getInstance().getNom() + keys[1];
			}
			return (new WDBooleen(fr.pcsoft.wdjava.ini.IniFile.setValue(chSection,chVariable,chValeur,chNomFichier)));
		}
		finally
		{
			_cntx_.release();
		}
	}

	/**
	 * <p>
	 * Lit une valeur dans le fichier de configuration.
	 * </p>
	 *
	 * @param chSection nom de la section
	 * @param chVariable nom de la variable
	 * @param chValeurDefaut valeur par défaut
	 * @param chNomFichier nom du fichier ; s'il est absent ou vide, le fichier par défaut du projet est utilisé
	 * @return la valeur lue, ou null si aucune valeur n'est obtenue
	 */
	public static WDChaine readValue(String chSection, String chVariable, String chValeurDefaut, String chNomFichier)
	{
		WDContexte _cntx_ = ContextManager.enter(keys[2]);
		try
		{
			if ((chNomFichier == null) || (chNomFichier.equals("")))
			{
				chNomFichier = WDProjet.getInstance().getNom() + keys[1];
			}
			String sValue=fr.pcsoft.wdjava.ini.IniFile.getValue(chSection,chVariable,chValeurDefaut,chNomFichier);
			// A missing value comes back as null, not as an empty WDChaine, so callers must test
			// for null.
			if(sValue==null)
				return null;
			return (new WDChaine(sValue));
		}
		finally
		{
			_cntx_.release();
		}
	}

	/** Décode une chaîne chiffrée par XOR. */
	private static String decodeChars(char []_chars)
	{
		// Character i is XORed with key entry i % 5, so i = 5 reuses the first entry; the array is
		// changed in place.
		for(int i=0,_l=_chars.length;i<_l;++i)
			_chars[i]^=(new int[]{ 'i', '|', '^', '^', '$' })[i%5];
		return new String(_chars).intern();
	}

	private static char[] toChars(String _s)
	{
		char[] _chars = _s.toCharArray();
		// A one-character string gets an extra XOR with '$' before decoding.
		if (_chars.length == 1)
		{
			_chars[0] ^= '$';
		}
		return _chars;
	}
}
