/*
 * Assigns a geographic position to a destination value from another position, a number or a
 * string, and returns whether it worked. Each call runs inside a context named by an entry of a
 * label table built once at class load through toChars and decode, and that context is released on
 * every exit.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.ContextManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.geo.GeoException;
import fr.pcsoft.wdjava.geo.GeoPositionAssigner;
import fr.pcsoft.wdjava.geo.WDGeoPosition;

/**
 * Cette classe fournit les fonctions liées à l'affectation
 * du positionnement géographique.
 */
public class GeoPositionSetter
{
	/**
	 * Déclaration des Strings.
	 */
	private final static String[] tsMapLibelle=new String[]{ decode(toChars("")),
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")) } ;
	
	/**
	 * Affecte une position à une autre.
	 * @param pGeoPositionDestination La position à modifier.
	 * @param pPositionSource Une position, une chaîne ou un entier.
	 * @return Vrai si tout va bien faux sinon.
	 */
	public final static WDBooleen assignPosition(WDObjet pGeoPositionDestination, WDObjet pPositionSource)
	{
		WDContexte contexte=ContextManager.enter(tsMapLibelle[6]);
		try
		{
			try
			{
				// A null destination, or one that is not a position, leaves position null and
				// raises an error.
				WDGeoPosition position=pGeoPositionDestination!=null?pGeoPositionDestination.checkType(WDGeoPosition.class):null;
				if( position == null )
				{
					WDErreurManager.raiseError(new String[]{});
				}
				// checkType yields null when the source is not a position; such a source is then
				// read as a number or a string.
				WDGeoPosition positionSource=pPositionSource.checkType(WDGeoPosition.class);
				if( positionSource == null )
				{
					if( pPositionSource.getValeur().isNumerique())
					{
						GeoPositionAssigner.assignFromNumber(position,pPositionSource.getInt());
					}
					else
					{
						GeoPositionAssigner.assignFromString(position,pPositionSource.getString());								
					}
				}
				else
				{
					GeoPositionAssigner.assignFromPosition(position,positionSource);
				}
				return new WDBooleen(true);
			}
			catch(GeoException pErreur)
			{
				// A geographic failure is reported with its message and code and turned into a
				// false result instead of propagating.
				WDErreurManager.signalError(contexte,pErreur.getMessage(),pErreur.getErrorCode());				
				return new WDBooleen(false);
			}
		}
		finally
		{
			// Runs on every exit, including errors other than the geographic ones caught above.
			contexte.release();
		}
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
			// Each character is XORed in place with a key that cycles through five values by index
			// modulo 5.
			switch( i%5 )
			{
				case 0:
					nCle=102;
					break;
				case 1:
					nCle=126;
					break;
				case 2:
					nCle=16;
					break;
				case 3:
					nCle=64;
					break;
				default:
					nCle=45;
					break;
			}
			tcChaine[i]=(char)(nCle^c);
		}
		return new String(tcChaine).intern();
	}

	private static char[] toChars(String s)
	{
		// toCharArray returns a fresh array, so the in-place changes in decode leave the literal
		// untouched.
		char[] tcChaine=s.toCharArray();
		if( tcChaine.length==1 )
		{
			tcChaine[0]^=0x2d;
		}
		return tcChaine;
	}
}
