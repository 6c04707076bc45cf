package fr.pcsoft.wdjava.geo.proximity;

import java.util.ArrayList;
import java.util.List;

import android.location.LocationManager;

/**
 * Base des gestionnaires de positionnement : le service de localisation du système et les alertes de
 * proximité enregistrées.
 */
public abstract class GeoManager
{
	protected LocationManager locationManager;
	/**
	 * A plain ArrayList: callers on several threads must lock it themselves.
	 */
	final List<ProximityReceiver> receivers = new ArrayList<>();
}
