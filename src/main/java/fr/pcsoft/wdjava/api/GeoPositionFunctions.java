package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.Conversions;
import fr.pcsoft.wdjava.core.context.ContextManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.TypeCodes;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.geo.GeoException;
import fr.pcsoft.wdjava.geo.WDGeoPosition;
import fr.pcsoft.wdjava.geo.location.GeoLocationManager;

/**
 * <p>Cette classe fournit les fonctions liées au positionnement géographique.</p>
 */
public class GeoPositionFunctions
{
    /**
	 * Déclaration des Strings.
	 */
	private final static String[] tsMapLibelle=new String[]{ decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")) } ;

	/**
	 * Obtient la position courante avec la durée par défaut (6000).
	 * @return La position obtenue.
	 */
	public static WDGeoPosition getPosition()
	{
		return getPositionFor(new WDEntier4(6000),"");
	}

	/**
	 * Obtient la position courante.
	 *
	 * @param pDuree Durée accordée pour obtenir la position.
	 * @param psFournisseurDemande Fournisseur de positionnement demandé.
	 * @return La position obtenue, ou une position vide en cas d'erreur.
	 */
	public static WDGeoPosition getPositionFor(WDObjet pDuree, String psFournisseurDemande)
	{
		WDContexte contexte=ContextManager.enterWithFlags(tsMapLibelle[3],1);
		try
		{
			return new WDGeoPosition(GeoLocationManager.getInstance().getPosition(Conversions.convert(pDuree,TypeCodes.DURATION),psFournisseurDemande));
		}
		catch( GeoException pErreur )
		{
			WDErreurManager.signalException(contexte,pErreur);
			return new WDGeoPosition(null);
		}
		finally
		{
			contexte.release();
		}
	}

	/**
	 * Modifie les seuils de notification de changement de position.
	 * @param pValDistance Distance de notification.
	 * @param pValPrecision Précision acceptée.
	 */
	public static void setPositionThreshold(int pValDistance, int pValPrecision)
	{
		WDContexte contexte=ContextManager.enterWithFlags(tsMapLibelle[4],1);
		try
		{
			GeoLocationManager.getInstance().setThreshold(pValDistance,pValPrecision);
		}
		catch( GeoException pErreur )
		{
			WDErreurManager.signalException(contexte,pErreur);
		}
		finally
		{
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
			switch( i%5 )
			{
				case 0:
					nCle=19;
					break;
				case 1:
					nCle=20;
					break;
				case 2:
					nCle=94;
					break;
				case 3:
					nCle=14;
					break;
				default:
					nCle=106;
					break;
			}
			tcChaine[i]=(char)(nCle^c);
		}
		return new String(tcChaine).intern();
	}

	private static char[] toChars(String s)
	{
		char[] tcChaine=s.toCharArray();
		if( tcChaine.length==1 )
		{
			tcChaine[0]^=0x6a;
		}
		return tcChaine;
	}
}
