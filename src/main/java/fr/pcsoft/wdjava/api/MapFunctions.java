package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.ProcedureCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.ContextManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.exceptions.ObjetException;
import fr.pcsoft.wdjava.core.exceptions.SimpleException;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.geo.GeoException;
import fr.pcsoft.wdjava.geo.WDGeoPosition;
import fr.pcsoft.wdjava.geo.map.WDMarqueur;
import fr.pcsoft.wdjava.ui.champs.carte.MapField;
import fr.pcsoft.wdjava.ui.utils.ChampUtils;

/**
 * Fonctions pour les cartes.
 *  
 */
public class MapFunctions
{
    private static final String[] messages = {
            decrypt(prepare("")),
            decrypt(prepare("")),
            decrypt(prepare("")),
            decrypt(prepare("")),
            decrypt(prepare("")),
            decrypt(prepare("")),
            decrypt(prepare("")),
            decrypt(prepare("")),
            decrypt(prepare("")),
            decrypt(prepare("")),
            decrypt(prepare("")),
            decrypt(prepare("")),
            decrypt(prepare("")),
            decrypt(prepare("")),
            decrypt(prepare("")),
            decrypt(prepare("")),
            decrypt(prepare("")),
            decrypt(prepare(""))
    };


	/**
	 * Positionne une carte au niveau d'une position GPS. 
	 *
	 * @param wdMap Nom du champ carte
	 * @param wdPosition Position GPS
	 * @return Booleen indiquant si l'opération a réussi ou non
	 */
	public static WDBooleen positionMap(WDObjet wdMap, WDObjet wdPosition)
	{
		return positionMapWithListener(wdMap, wdPosition, null);
	}

	/**
	 * Positionne une carte au niveau d'une position GPS. 
	 *
	 * @param wdMap Nom du champ carte
	 * @param wdPosition Position GPS
	 * @param listener Procedure de retour
	 * @return Booleen indiquant si l'opération a réussi ou non
	 */
	public static WDBooleen positionMapWithListener(WDObjet wdMap, WDObjet wdPosition, ProcedureCallback listener)
	{
		final WDContexte wdContexte = ContextManager.enterWithFlags(messages[1], 13);
		try
		{
			MapField map = getMap(wdMap);
			map.positionnerCarte( wdPosition, true, listener );
			return new WDBooleen( true );
		}catch (GeoException e)
		{
			WDErreurManager.signalError( wdContexte, e.getMessage(), e.getErrorCode() );
		}finally
		{
			wdContexte.release();
		}
		return new WDBooleen(false);
	}

	/**
	 * Modifie le mode de suivi de la position de l'unité d'affichage.
	 *
	 * @param wdMap Nom du champ carte
	 * @param wdModeSuivi mode de suivi
	 * @return Booleen indiquant si l'opération a réussi ou non
	 */
	public static WDBooleen followMovement(WDObjet wdMap, boolean wdModeSuivi) {
		return followMovementWithListener( wdMap, wdModeSuivi, null );
	}

	/**
	 * Modifie le mode de suivi de la position de l'unité d'affichage.
	 *
	 * @param wdMap Nom du champ carte
	 * @param wdModeSuivi mode de suivi
	 * @param listener Procedure de retour
	 * @return Booleen indiquant si l'opération a réussi ou non
	 */
	public static WDBooleen followMovementWithListener(WDObjet wdMap, boolean wdModeSuivi, ProcedureCallback listener) {
		final WDContexte wdContexte = ContextManager.enterWithFlags(messages[4], 13);
		try
		{
			getMap(wdMap).suivreDeplacement(wdModeSuivi, listener);
			return new WDBooleen( true );
		}catch(GeoException e )
		{
			WDErreurManager.signalException( wdContexte, e );
			return new WDBooleen( e.getReturnValue() );
		}finally
		{
			wdContexte.release();
		}
	}

	/**
	 * Supprime tous les symboles positionnés sur la carte.
	 *
	 * @param wdMap Identifiant du champ carte
	 */
	public static void clearMarkers(WDObjet wdMap) {
		final WDContexte wdContexte = ContextManager.enterWithFlags(messages[6], 13);
		try
		{
			MapField map = getMap(wdMap);
			map.supprimerTout();
		}finally
		{
			wdContexte.release();
		}
	}

	/**
	 * Place un marqueur sur la carte, à partir d'une position GPS ou d'un marqueur.
	 *
	 * @param wdMap Nom du champ carte
	 * @param wdMarker Marqueur ou position a afficher sur la carte.
	 * 
	 * @return Booleen indiquant si la fonction a réussi ou non
	 */
	public static WDBooleen addMarker(WDObjet wdMap, WDObjet wdMarker) {
		final WDContexte wdContexte = ContextManager.enterWithFlags(messages[7], 13);
		try
		{
			MapField map = getMap(wdMap);
			WDGeoPosition position = wdMarker.checkType(WDGeoPosition.class);
			if(position!=null)
				map.ajouterMarqueur( position );
			else
				map.ajouterMarqueur( toMarker(wdMarker) );
			return new WDBooleen( true );
		}catch( GeoException e )
		{
			WDErreurManager.signalError( wdContexte, e.getMessage(), e.getErrorCode() );
		}finally
		{
			wdContexte.release();
		}
		return new WDBooleen( false );
	}

    /**
     * Récupération d'un champ carte
     * @param wdMap champ
     * @return instance du champ carte, null en cas d'erreur
     */
    private static MapField getMap( WDObjet wdMap )
    {
        try {
            return ChampUtils.resolveControl( wdMap, MapField.class );
        } catch (SimpleException e)
        {
            WDErreurManager.raiseError(new String[]{});
        } catch (ObjetException e)
        {
            WDErreurManager.raiseError(new String[]{});
        }
        return null;
    }

	/**
	 * Modifie un marqueur sur une carte. 
	 *
	 * @param wdMap Champ de type Carte.
	 * @param wdMarker Nouvelle version du marqueur à modifier.
	 * 
	 * @return Booleen indiquant si la fonction a réussi ou non
	 */
	public static WDBooleen modifyMarker(WDObjet wdMap, WDObjet wdMarker) {
		final WDContexte wdContexte = ContextManager.enterWithFlags(messages[17], 13);
		try
		{
			getMap(wdMap).modifierMarqueur(toMarker(wdMarker));
			return new WDBooleen( true );
		}catch( GeoException e )
		{
			WDErreurManager.signalError( wdContexte, e.getMessage(), e.getErrorCode() );
		}finally
		{
			wdContexte.release();
		}
		return new WDBooleen( false );

	}

    /**
     * Récupérer le marker correspondant a l'objet passé en paramètre
     * @param wdObjet
     * @return le marker associé a l'objet
     */
    private static final WDMarqueur toMarker( WDObjet wdObjet )
    {
        WDMarqueur wdMarker = null;
        if( wdObjet!=null )
            wdMarker = wdObjet.checkType( WDMarqueur.class );
        if( wdMarker == null )
            WDErreurManager.raiseError(new String[]{});

        return wdMarker;
    }

    private static String decrypt(char[] chars) {
        for (int i = 0, count = chars.length; count > i; i++) {
            switch (i % 5) {
                case 0:
                    chars[i] ^= 0x2;
                    break;
                case 1:
                    chars[i] ^= 0x29; // 41
                    break;
                case 2:
                    chars[i] ^= 0x63; // 99
                    break;
                case 3:
                    chars[i] ^= 0x60; // 96
                    break;
                default:
                    chars[i] ^= 0x1d; // 29
            }
        }

        return new String(chars).intern();
    }

	private static char[] prepare(String encrypted) {
		char[] buffer = encrypted.toCharArray();
		if (buffer.length == 1) {
			buffer[0] ^= 0x1d; // 29
		}
		return buffer;
	}
}
