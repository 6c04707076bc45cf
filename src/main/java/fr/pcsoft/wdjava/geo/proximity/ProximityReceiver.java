/*
 * Receives proximity-alert broadcasts and passes them to a user callback registered through
 * GeoManager. The callback gets the broadcast's boolean extra, read under extraKey, as its first
 * argument and its own index as the second, but only as far as it declares parameters. If the
 * callback returns a value that is false, the receiver removes the proximity alert, unregisters
 * itself from the context and drops itself from the owner's receivers list. A null or WDVoid
 * result keeps the surveillance running.
 */
package fr.pcsoft.wdjava.geo.proximity;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDVoid;

final class ProximityReceiver extends BroadcastReceiver {
	private WDCallback callback;
	private int callbackIndex;
	private PendingIntent proximityIntent;
	private static final String extraKey = decode(toChars(""));
	private static final String nameKey = decode(toChars(""));

	ProximityReceiver(GeoManager owner, WDCallback callback, int callbackIndex, PendingIntent proximityIntent) {
		this.owner = owner;
		this.callback = callback;
		this.callbackIndex = callbackIndex;
		this.proximityIntent = proximityIntent;
	}

	/**
	 * Each char is XORed with a key chosen by its index modulo 5, so index 7 uses key 117. The
	 * array is changed in place and the result is interned.
	 */
	private static String decode(char[] chars) {
		int len = chars.length;
		for (int idx = 0; len > idx; idx++) {
			char ch = chars[idx];
			int key;
			switch (idx % 5) {
			case 0:
				key = 102;
				break;
			case 1:
				key = 86;
				break;
			case 2:
				key = 117;
				break;
			case 3:
				key = 106;
				break;
			default:
				key = 94;
				break;
			}
			chars[idx] = (char) (ch ^ key);
		}
		return new String(chars).intern();
	}

	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1)
			chars[0] = (char) (chars[0] ^ 94);
		return chars;
	}

	final void unregister(Context context, LocationManager locationManager) {
		if (proximityIntent != null && locationManager != null)
			locationManager.removeProximityAlert(proximityIntent);
		context.unregisterReceiver(this);
		if (owner.receivers != null)
			owner.receivers.remove(this);
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (callback != null) {
			Bundle bundle = intent.getExtras();
			boolean entering = bundle.getBoolean(extraKey);
			// The array size follows the callback's declared parameter count, so a callback with
			// no parameters gets neither the entering flag nor the index.
			WDObjet[] args = new WDObjet[callback.getParameterCount()];
			if (args.length > 0)
				args[0] = WDCallback.fromBoolean(entering);
			if (args.length >= 2)
				args[1] = WDCallback.fromInt(callbackIndex);
			WDObjet result = callback.execute(args);
			// un retour faux du callback arrête la surveillance
			if (result != null && !(result instanceof WDVoid)
					&& !result.getBoolean())
				unregister(context, owner.locationManager);
		}
	}

	GeoManager owner;

}
