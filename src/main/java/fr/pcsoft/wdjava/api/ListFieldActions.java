package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.ContextManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.ui.champs.ChampBase;
import fr.pcsoft.wdjava.ui.champs.ChampListe;
import fr.pcsoft.wdjava.ui.champs.ChampListeBase;

/**
 * <p>
 * Opérations sur les champs liste.
 * </p>
 */
public class ListFieldActions
{
	private static final String [] keys = {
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
	 * Ajoute une ou plusieurs chaînes au champ liste.
	 * </p>
	 *
	 * @param chItem référence du champ liste
	 * @param chMessage chaîne à ajouter
	 * @return le résultat de l'ajout
	 */
	public static synchronized WDBooleen addElements(WDObjet chItem, String chMessage)
	{
		WDContexte _cntx_ = ContextManager.enterWithFlags(keys[4], 12);
		try
		{
			return (new WDBooleen(getListField(chItem).ajouterElements(chMessage)));
		}
		finally
		{
			_cntx_.release();
		}
	}

	/**
	 * <p> Récupère le champ du type demandé à partir d'un objet WDObjet ; une erreur est signalée si le champ est introuvable ou n'est pas en mémoire. </p>
	 *  @param   chItem référence du champ
	 * @param classe type de champ attendu
	 */
	private static <T extends ChampBase> T findControl(WDObjet chItem, Class<T> classe)
	{
		T champ=null;
		try
		{
			champ=fr.pcsoft.wdjava.ui.utils.ChampUtils.resolveControl(chItem,classe);
			if (champ.isMemoire()==false)
			{
				WDErreurManager.raiseError(new String []{});
			}
		}
		catch (fr.pcsoft.wdjava.core.exceptions.ObjetException e)
		{
			int codeerreur=1005;
			if (classe == fr.pcsoft.wdjava.ui.champs.combo.ChampCombo.class)
			{
				codeerreur=1008;
			}
			WDErreurManager.raiseError(new String []{});
		}
		catch(fr.pcsoft.wdjava.core.exceptions.SimpleException e)
		{
			WDErreurManager.raiseError(new String []{});
		}
		return champ;
	}

	/** Décode une chaîne chiffrée par XOR. */
	private static String decodeChars(char []_chars)
	{
		for(int i=0,_l=_chars.length;i<_l;++i)
			_chars[i]^=(new int[]{ '9', '~', ' ', 'L', 'N' })[i%5];
		return new String(_chars).intern();
	}

	/**
	 * <p> Supprime tous les éléments du champ liste. La sélection par programmation est activée pendant la suppression. </p>
	 *  @param   chItem référence du champ liste
	 */
	public static synchronized void deleteAll(WDObjet chItem)
	{
		WDContexte _cntx_ = ContextManager.enterWithFlags(keys[1], 12);
		try
		{
			ChampListeBase tableau=null;
			try
			{
				tableau=getListField(chItem);
				tableau.setSelectionParProgrammation(true);
				tableau.supprimerTout();
			}
			finally
			{
				if (tableau!=null)
				{
					tableau.setSelectionParProgrammation(false);
				}
			}
		}
		finally
		{
			_cntx_.release();
		}
	}

	private static char[] toChars(String _s)
	{
		char[] _chars = _s.toCharArray();
		if (_chars.length == 1)
		{
			_chars[0] ^= 'N';
		}
		return _chars;
	}

	private static ChampListe getListField(WDObjet chItem)
	{
		return findControl(chItem, ChampListe.class);
	}
}
