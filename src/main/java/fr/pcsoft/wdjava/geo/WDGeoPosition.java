/*
 * Holds a latitude and a longitude in degrees and exposes them as the latitude and longitude
 * properties, each read or written as a real. Copying from another position takes both values, and
 * any other property or value goes to the base class.
 */
package fr.pcsoft.wdjava.geo;

import android.location.Location;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDReel;

/**
 * Position géographique : une latitude et une longitude, en degrés.
 */
public class WDGeoPosition extends WDObjet
{
	/**
	 * Both values start at 0 and stay there when the position is built empty or from a null
	 * location.
	 */
	private double latitude;
	private double longitude;

	public WDGeoPosition()
	{
	}

	/** La position d'une localisation du système ; sans localisation, la position est vide. */
	public WDGeoPosition(Location localisation)
	{
		if (localisation != null)
		{
			latitude = localisation.getLatitude();
			longitude = localisation.getLongitude();
		}
	}

	/** Copie une autre position. */
	@Override
	public void setValeur(WDObjet valeur)
	{
		// When the value is not a position, the check gives null and the base class handles the
		// assignment.
		WDGeoPosition position = valeur.checkType(WDGeoPosition.class);
		if (position == null)
		{
			super.setValeur(valeur);
			return;
		}
		latitude = position.latitude;
		longitude = position.longitude;
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		switch (propriete)
		{
			case PROP_LATITUDE:
				// Each read builds a new real, so changing it leaves the stored latitude
				// untouched.
				return new WDReel(latitude);
			case PROP_LONGITUDE:
				return new WDReel(longitude);
			default:
				return super.getProp(propriete);
		}
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		switch (propriete)
		{
			case PROP_LATITUDE:
				latitude = valeur.getDouble();
				break;
			case PROP_LONGITUDE:
				longitude = valeur.getDouble();
				break;
			default:
				super.setProp(propriete, valeur);
		}
	}
}
