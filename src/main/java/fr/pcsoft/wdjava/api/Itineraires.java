/*
 * Opens a route between two positions by building a Google Maps directions link from their
 * coordinates and passing it to LinkUtils.open. A CodeException from opening the link is reported
 * through WDErreurManager instead of being thrown to the caller.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.exceptions.CodeException;
import fr.pcsoft.wdjava.core.support.LinkUtils;

public class Itineraires
{
	/**
	 * Lance un itinéraire d'une position à une autre : l'application qui ouvre les itinéraires reçoit
	 * les deux positions.
	 */
	public static void lancerItineraire(WDObjet pDepart, WDObjet pArrivee)
	{
		try
		{
			LinkUtils.open("https://www.google.com/maps/dir/?api=1&origin=" + coordonnees(pDepart) + "&destination=" + coordonnees(pArrivee));
		}
		catch (CodeException e)
		{
			WDErreurManager.signalerErreur(null, e.getMessage(), e.getDetail());
		}
	}

	private static String coordonnees(WDObjet pPosition)
	{
		// Latitude then longitude, joined by a comma: latitude 48.8 and longitude 2.1 give
		// "48.8,2.1".
		return pPosition.getProp(EWDPropriete.PROP_LATITUDE).getDouble() + "," + pPosition.getProp(EWDPropriete.PROP_LONGITUDE).getDouble();
	}
}
