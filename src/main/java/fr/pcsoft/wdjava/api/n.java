package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.geo.WDGeoPosition;

public class n
{
	/** La position courante : {@link GeoPositionFunctions#getPosition()}. */
	public static WDGeoPosition a()
	{
		return GeoPositionFunctions.getPosition();
	}
}
