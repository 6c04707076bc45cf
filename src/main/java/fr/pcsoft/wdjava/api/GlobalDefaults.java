package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDEntier4;

/**
 * <p>
 * Valeurs par défaut globales (propriétés statiques).
 * </p>
 */
public class GlobalDefaults
{
	private final static String [] keys = {
		decodeChars(toChars("")),
		decodeChars(toChars("")),
		decodeChars(toChars("")),
		decodeChars(toChars("")),
		decodeChars(toChars("")),
		decodeChars(toChars("")),
		decodeChars(toChars("")),
		decodeChars(toChars("")),
		decodeChars(toChars("")),
		decodeChars(toChars("")),
	};

	/**
	 * Date par défaut.
	 */
	public static WDDateHeure defaultDate = new WDDateHeure();

	/**
	 * Booléen par défaut.
	 */
	public static WDBooleen defaultFlag  = new WDBooleen();

	/**
	 * Entier par défaut.
	 */
	public static WDEntier4 defaultCount = new WDEntier4();
	/**
	 * Chaîne par défaut.
	 */
	public static WDChaine defaultText  = new WDChaine();
	/**
	 * Libellé par défaut.
	 */
	public static WDChaine defaultLabel = new WDChaine();
	/**
	 * Chemin par défaut.
	 */
	public static WDChaine defaultPath  = new WDChaine();
	/**
	 * Indice par défaut.
	 */
	public static WDEntier4 defaultIndex  = new WDEntier4();

	/**
	 * Initialisation des variables par défaut lorsqu'un projet existe.
	 */
	static
	{
		if(WDProjet.getInstance()!=null)
			initDefaults();
	}

	/** Décode une chaîne chiffrée par XOR. */
	private static String decodeChars(char []_chars)
	{
		for(int i=0,_l=_chars.length;i<_l;++i)
			_chars[i]^=(new int[]{ '#', '>', 'v', 'd', '6' })[i%5];
		return new String(_chars).intern();
	}

	/**
	 * Permet de remettre l'ensemble des variables à leur valeur par défaut.
	 */
	public static void reset()
	{
		initDefaults();
	}

	private static char[] toChars(String _s)
	{
		char[] _chars = _s.toCharArray();
		if (_chars.length == 1)
		{
			_chars[0] ^= '6';
		}
		return _chars;
	}

	private static final void initDefaults()
	{
		defaultDate.setValeur("");
		defaultFlag=new WDBooleen(true);
		defaultCount=new WDEntier4(0);
		defaultText=new WDChaine("");
		defaultLabel=new WDChaine("");
		defaultPath=PathFunctions.getDefaultPath();
		defaultIndex=new WDEntier4(1);
	}
}
