package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.CallableReference;
import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.ContextManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.WDNull;
import fr.pcsoft.wdjava.ui.Control;
import fr.pcsoft.wdjava.ui.champs.ChampComponent;
import lombok.SneakyThrows;

/**
 * <p> Appels de code par programmation. </p>
 */
public class AppelPCode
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
		decodeChars(toChars("")),
		decodeChars(toChars("")),
		decodeChars(toChars("")),
		decodeChars(toChars("")),
		decodeChars(toChars("")),
		decodeChars(toChars("")),
	};
	/**
	 * <p>
	 * Appelle par programmation le code <code>codePC</code> de l'objet référencé.
	 * </p>
	 * <p>
	 * Les codes 10 et 9, ainsi que le code 234 sur un objet à code, sont transmis à {@link #invokeCallback}. Une référence de type chaîne est résolue par indirection.
	 * </p>
	 *
	 * @param referenceClique référence de l'objet
	 * @param codePC numéro du code à appeler
	 * @return le résultat de l'appel, NULL par défaut
	 */
	public static WDObjet invokePCode(CallableReference referenceClique, int codePC)
	{
		WDContexte _cntx_ = ContextManager.enter(keys[6]);
		try
		{
			if ((codePC == 10) || (codePC == 9))
			{
				return (invokeCallback(referenceClique, codePC, new WDObjet[0]));
			}
			WDNull retour = WDObjet.NULL;
			WDObjet wdValeur = ((referenceClique instanceof WDObjet)?(WDObjet)referenceClique:null);
			if (wdValeur == null)
			{
				return (retour);
			}
			if ((wdValeur.isObjetAPCode()) && ((wdValeur.isChamp() == false) && (wdValeur.isColonne() == false) && (wdValeur.isOptionMenu() == false)))
			{
				wdValeur = wdValeur.getValeur();
			}
			if (wdValeur.isChaine())
			{
				WDObjet wdTempo = (WDObjet)WDIndirection.rechercherVariable(wdValeur.getString(), 4);
				if (wdTempo == null)
				{
					WDErreurManager.raiseError(Messages.getFormattedMessage(keys[10], new String [] { wdValeur.getString()}));
				}
				else
				{
					wdValeur = wdTempo;
				}
			}
			if (wdValeur.isObjetAPCode())
			{
				Control ctrl = (Control)wdValeur;
				if (codePC == 234)
				{
					return (invokeCallback(wdValeur, codePC, new WDObjet[0]));
				}
				ctrl.appelPCode(codePC);
			}
			else
			{
				WDErreurManager.raiseError(Messages.getFormattedMessage(keys[12], new String [] { "", } ) + ""
												+ Messages.getFormattedMessage(keys[9], new String []{wdValeur.getNomType(),Messages.getMessage(keys[11]) }));
			}
			return (retour);
		}
		finally
		{
			_cntx_.release();
		}
	}

	/**
	 * <p>
	 * Codes 10 et 9 : appel de callback avec les paramètres. Code 234 : mise à jour de l'affichage du champ. Autres codes : {@link #invokePCode}.
	 * </p>
	 *
	 * @param myLabelToCallBack référence de l'objet
	 * @param iCodeCallBack numéro du code
	 * @param params paramètres transmis au callback
	 * @return le résultat de l'appel, NULL par défaut
	 */
	@SneakyThrows
	public static WDObjet invokeCallback(CallableReference myLabelToCallBack, int iCodeCallBack,WDObjet[] params)
	{
		WDContexte _cntx_ = ContextManager.enter(keys[6]);
		try
		{
			WDObjet retour = WDObjet.NULL;
			switch (iCodeCallBack)
			{
				case 10 :
				case 9 :
					retour=WDCallback.invoke(myLabelToCallBack,params);
					break;
				case 234:
					ChampComponent champ=null;
					if(myLabelToCallBack instanceof WDObjet)
					{
						champ=((WDObjet)myLabelToCallBack).checkType(ChampComponent.class);
					}
					if(champ!=null)
					{
						champ.updateUI_WL();
					}
					break;
				default :
					retour = invokePCode(myLabelToCallBack, iCodeCallBack);
					break;
			}
			return (retour);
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
			_chars[i]^=(new int[]{ 'p', ';', '3', '\u000e', 'c' })[i%5];
		return new String(_chars).intern();
	}

	/**
	 * <p> Change la langue courante du projet. </p>
	 *  @param   langue la langue à utiliser
	 */
	public static void setLanguage( int langue)
	{
		WDContexte _cntx_ = ContextManager.enter(keys[13]);
		try
		{
			WDProjet.getInstance().setLangueCourante(langue);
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
			_chars[0] ^= 'c';
		}
		return _chars;
	}
}
