package fr.pcsoft.wdjava.geo.location;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.geo.GeoException;
import fr.pcsoft.wdjava.geo.proximity.GeoManager;
import fr.pcsoft.wdjava.geo.proximity.LocationTracker;

/**
 * Position de l'appareil, par le service de localisation du système.
 */
public final class GeoLocationManager extends GeoManager
{
	/**
	 * Created lazily by getInstance, under the class lock.
	 */
	private static GeoLocationManager instance;

	/**
	 * Thresholds apply to every following getPosition call; 0 means no threshold.
	 */
	private int distance = 0;
	private int precision = 0;

	private GeoLocationManager()
	{
	}

	public static synchronized GeoLocationManager getInstance()
	{
		if (instance == null)
		{
			instance = new GeoLocationManager();
		}
		return instance;
	}

	/**
	 * La position courante : la dernière connue du fournisseur demandé (ou du meilleur fournisseur actif),
	 * sinon la première qui arrive pendant la durée donnée.
	 * @param duree durée accordée, en millisecondes.
	 * @param fournisseur fournisseur demandé ; vide : le meilleur fournisseur actif.
	 */
	public Location getPosition(long duree, String fournisseur) throws GeoException
	{
		// Fetched again on each call and stored in the field inherited from GeoManager.
		locationManager = (LocationManager) WDAppManager.getContext().getSystemService(Context.LOCATION_SERVICE);
		// fournisseur must not be null. getBestProvider with enabledOnly true returns null when no
		// provider is enabled.
		String nom = fournisseur.length() > 0 ? fournisseur : locationManager.getBestProvider(new Criteria(), true);
		if (nom == null)
		{
			throw new GeoException("Aucun fournisseur de position actif");
		}
		Location position;
		try
		{
			position = locationManager.getLastKnownLocation(nom);
			// Accuracy is a radius in metres, so larger is worse. With precision 50, a last known
			// position at 80 m is not reused, and a fresh one is awaited.
			if (position == null || (precision > 0 && position.getAccuracy() > precision))
			{
				// Blocks the calling thread for up to duree milliseconds.
				position = new LocationTracker(precision).attendre(locationManager, nom, duree, distance);
			}
		}
		catch (SecurityException | IllegalArgumentException | InterruptedException e)
		{
			// SecurityException comes from a missing location permission, IllegalArgumentException
			// from an unknown provider name.
			throw new GeoException(e.getMessage());
		}
		if (position == null)
		{
			throw new GeoException("Aucune position obtenue dans le délai");
		}
		return position;
	}

	/**
	 * Seuils des mises à jour de position attendues.
	 * @param distance distance minimale entre deux mises à jour, en mètres.
	 * @param precision précision acceptée, en mètres (0 : toute position).
	 */
	public void setThreshold(int distance, int precision) throws GeoException
	{
		// Values are not checked here. A negative precision behaves like 0, both here and in
		// LocationTracker.
		this.distance = distance;
		this.precision = precision;
	}
}
