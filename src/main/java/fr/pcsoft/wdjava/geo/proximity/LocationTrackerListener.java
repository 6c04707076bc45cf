/*
 * Relays Android location updates to the owning LocationTracker. Provider enable, provider disable
 * and status callbacks do nothing.
 */
package fr.pcsoft.wdjava.geo.proximity;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

final class LocationTrackerListener implements LocationListener {
	final LocationTracker owner;

	LocationTrackerListener(LocationTracker tracker) {
		owner = tracker;
	}

	@Override
	public final void onLocationChanged(Location location) {
		// The fix is stored before onLocationUpdated runs, so the owner's handler already sees the
		// new location.
		LocationTracker.updateLocation(owner, location);
		owner.onLocationUpdated();
	}

	@Override
	public final void onProviderDisabled(String provider) {
	}

	@Override
	public final void onProviderEnabled(String provider) {
	}

	@Override
	public final void onStatusChanged(String provider, int status, Bundle extras) {
	}

}
