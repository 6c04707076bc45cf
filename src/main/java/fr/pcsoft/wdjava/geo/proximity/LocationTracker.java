package fr.pcsoft.wdjava.geo.proximity;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import android.location.Location;
import android.location.LocationManager;
import android.os.HandlerThread;

/**
 * Attente d'une position d'un fournisseur : les mises à jour arrivent sur un fil à part, et la première
 * assez précise met fin à l'attente.
 */
public class LocationTracker
{
	/**
	 * Counted down once, by the first position that is accurate enough. await then also makes the
	 * stored position visible to the waiting thread.
	 */
	private final CountDownLatch recue = new CountDownLatch(1);
	private final int precision;
	private Location position;

	/** @param precision précision acceptée, en mètres (0 : toute position). */
	public LocationTracker(int precision)
	{
		this.precision = precision;
	}

	static void updateLocation(LocationTracker tracker, Location location)
	{
		// Once the latch is open, the returned position is frozen and later updates are ignored.
		if (tracker.recue.getCount() > 0)
		{
			tracker.position = location;
		}
	}

	void onLocationUpdated()
	{
		// A precision of 0 or less accepts any position. Otherwise an inaccurate position is
		// stored, but the wait goes on.
		if (precision <= 0 || position.getAccuracy() <= precision)
		{
			recue.countDown();
		}
	}

	/**
	 * Attend une position du fournisseur.
	 * @param duree durée de l'attente, en millisecondes.
	 * @param distance distance minimale entre deux mises à jour, en mètres.
	 * @return la position reçue, ou null si aucune n'est arrivée à temps.
	 */
	public Location attendre(LocationManager locationManager, String fournisseur, long duree, float distance) throws InterruptedException
	{
		// Updates arrive on this thread's looper, because the calling thread is blocked in await
		// and may have no looper.
		HandlerThread fil = new HandlerThread("LocationTracker");
		fil.start();
		LocationTrackerListener listener = new LocationTrackerListener(this);
		try
		{
			// minTime 0 takes updates as often as the provider sends them, limited only by the
			// distance threshold.
			locationManager.requestLocationUpdates(fournisseur, 0, distance, listener, fil.getLooper());
			// On timeout this returns null, even if an inaccurate position was stored.
			return recue.await(duree, TimeUnit.MILLISECONDS) ? position : null;
		}
		finally
		{
			// Runs on timeout and on interruption too. Updates are removed before the looper
			// quits, so no callback targets a dead thread.
			locationManager.removeUpdates(listener);
			fil.quit();
		}
	}
}
