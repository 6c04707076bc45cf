package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.ContextManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.collection.IndexedCollection;

/**
 * <p> Interrogation d'une collection. </p>
 */
public class CollectionLookup
{
	private static final String [] keys={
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
	 * <p>
	 * Retourne l'indice d'un objet dans une collection.
	 * </p>
	 *
	 * @param wdCollection la collection
	 * @param wdItem l'objet recherché
	 * @return l'indice de l'objet dans la collection
	 */
	public static WDEntier4 indexOfItem(WDObjet wdCollection, WDObjet wdItem)
	{
		WDContexte _cntx_ = ContextManager.enter(keys[11]);
		try
		{
			IndexedCollection collection=(wdCollection==null?null:wdCollection.checkType(IndexedCollection.class));
			if(collection!=null)
			{
				if(!collection.isIndexable())
				{
					WDErreurManager.raiseError(Messages.getFormattedMessage(keys[10], new String[0]));
				}
			}
			else
			{
				WDErreurManager.raiseError(new String [] { });
				collection=null;
			}
			return (new WDEntier4(collection.indexOf(wdItem)));
		}
		finally
		{
			_cntx_.release();
		}
	}

	/** Décode une chaîne chiffrée par XOR. */
	private static String decodeChars(char []_chars)
	{
		for(int i=0,_l=_chars.length;i<_l;++i)
			_chars[i]^=(new int[]{ '\u0002', ')', '\b', '\'', ':' })[i%5];
		return new String(_chars).intern();
	}

	private static char[] toChars(String _s)
	{
		char[] _chars = _s.toCharArray();
		if (_chars.length == 1)
		{
			_chars[0] ^= ':';
		}
		return _chars;
	}
}
