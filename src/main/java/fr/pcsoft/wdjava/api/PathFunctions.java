package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.ContextManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.file.PathUtils;

import java.io.File;

/**
 * Cette classe fournit les fonctions liées aux chemins de fichiers.
 */
public class PathFunctions
{
	/**
	 * Decoded once when the class loads; normalizePath uses entry 12 as its context name.
	 */
	private final static String[] tsMapLibelle= new String[] { decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")) };

	/**
	 * Normalise les séparateurs de dossier d'un chemin selon le format de chemin spécifié.
	 * @param sChemin Le chemin à traiter.
	 * @param pFormatChemin Le format de chemin attendu : une valeur numérique (0 : séparateur de la plateforme)
	 * 	ou directement le séparateur à utiliser.
	 * @return Une chaine contenant le chemin avec le format de chemin correspondant.
	 */
	public final static WDChaine normalizePath( String sChemin, WDObjet pFormatChemin )
	{
		WDContexte contexte=ContextManager.enter(tsMapLibelle[12]);
		try
		{
			// Only code 0 yields a separator; 1, 2 and any other number leave s empty.
			String s="";
			if( pFormatChemin.getValeur().isNumerique())
			{
				switch( pFormatChemin.getInt())
				{
					case 0:
						s=File.separator;
						break;
					case 1:
						s="";
						break;
					case 2:
						s="";
						break;															
					default:
						break;
				}
			}
			else
			{
				// A non-numeric format is itself the separator, for example "/".
				s=pFormatChemin.getString();
			}
			return new WDChaine(PathUtils.normalizeSeparators(sChemin,s));
		}
		finally
		{
			contexte.release();
		}
	}
	
	
	/**
	 * Retourne le répertoire de l'application.
	 * @return Le répertoire de l'application.
	 */
	public static WDChaine getDefaultPath()
	{
		return new WDChaine(PathUtils.getApplicationDirectory());
	}

	/**
	 * Décode une chaîne de la table des libellés.
	 */
	private static String decode(char[] tcChaine)
	{
		int nLongueur=tcChaine.length;
		for( int i=0; nLongueur>i; i++ )
		{
			char c=tcChaine[i];
			int nCle;
			// Keys by position i % 5: 80, 56, 122, 75, 41; i = 7 uses 122 because 7 % 5 = 2.
			switch( i%5 )
			{
				case 0:
					nCle=80;
					break;
				case 1:
					nCle=56;
					break;
				case 2:
					nCle=122;
					break;
				case 3:
					nCle=75;
					break;
				default:
					nCle=41;
					break;
			}
			tcChaine[i]=(char)(nCle^c);
		}
		// Interned, so equal entries share one String instance.
		return new String(tcChaine).intern();
	}

	private static char[] toChars(String s)
	{
		char[] tcChaine=s.toCharArray();
		if( tcChaine.length==1 )
		{
			// 0x29 is 41, the same key decode applies at positions 4, 9 and so on.
			tcChaine[0]^=0x29;
		}
		return tcChaine;
	}
}
