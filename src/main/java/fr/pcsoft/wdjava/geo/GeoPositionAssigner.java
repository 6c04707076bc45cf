package fr.pcsoft.wdjava.geo;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.types.WDReel;

/**
 * Affectation d'une position depuis une autre position, un texte ou un nombre.
 */
public final class GeoPositionAssigner
{
	private GeoPositionAssigner()
	{
	}

	public static void assignFromPosition(WDGeoPosition destination, WDGeoPosition source)
	{
		// Copies latitude and longitude; the destination does not keep the source object.
		destination.setValeur(source);
	}

	/** Le texte donne la latitude puis la longitude, en degrés, séparées par une virgule ou un point-virgule. */
	public static void assignFromString(WDGeoPosition destination, String texte) throws GeoException
	{
		// texte must not be null. A comma used as decimal separator splits the text further, so
		// "48,8;2,3" has four parts and is rejected.
		String[] parties = texte.split("[;,]");
		if (parties.length != 2)
		{
			throw new GeoException("Position invalide : " + texte);
		}
		double latitude;
		double longitude;
		try
		{
			// Both numbers are parsed before either is set, so a bad longitude leaves the
			// destination unchanged.
			latitude = Double.parseDouble(parties[0].trim());
			longitude = Double.parseDouble(parties[1].trim());
		}
		catch (NumberFormatException e)
		{
			throw new GeoException("Position invalide : " + texte);
		}
		destination.setProp(EWDPropriete.PROP_LATITUDE, new WDReel(latitude));
		destination.setProp(EWDPropriete.PROP_LONGITUDE, new WDReel(longitude));
	}

	/** 0 vide la position ; aucun autre nombre n'est une position. */
	public static void assignFromNumber(WDGeoPosition destination, int valeur) throws GeoException
	{
		if (valeur != 0)
		{
			throw new GeoException("Un nombre n'est pas une position : " + valeur);
		}
		// A new position has latitude and longitude 0, which is the empty position.
		destination.setValeur(new WDGeoPosition());
	}
}
