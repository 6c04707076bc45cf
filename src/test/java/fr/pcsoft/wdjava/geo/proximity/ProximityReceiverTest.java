/*
 * Checks that a proximity receiver stops watching when its callback procedure fails. It is removed
 * from GeoManager's receivers and unregistered from the application.
 */
package fr.pcsoft.wdjava.geo.proximity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroidTest.ProjetEssai;
import fr.pcsoft.wdjava.core.types.WDChaineU;

@RunWith(RobolectricTestRunner.class)
public class ProximityReceiverTest
{
	@Test
	public void alerteDeProximite()
	{
		// The test project supplies the collection that COL_Essai.Ecrit resolves to. That
		// procedure raises a non-fatal error and returns false.
		new ProjetEssai();
		Application application = RuntimeEnvironment.getApplication();
		GeoManager geo = new GeoManager() {};
		geo.locationManager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
		PendingIntent alerte = PendingIntent.getBroadcast(application, 0, new Intent("proximite"), PendingIntent.FLAG_IMMUTABLE);
		// la procédure de l'alerte échoue et renvoie faux : la surveillance s'arrête
		ProximityReceiver receveur = new ProximityReceiver(geo, WDCallback.getCallback(new WDChaineU("COL_Essai.Ecrit")), 1, alerte);
		geo.receivers.add(receveur);
		application.registerReceiver(receveur, new IntentFilter("proximite"), Context.RECEIVER_NOT_EXPORTED);

		// onReceive is called directly instead of through a broadcast, so the callback runs before
		// the asserts.
		receveur.onReceive(application, new Intent("proximite").putExtra("", true));

		assertTrue(WDObjet.ErreurDetectee.getBoolean());
		assertFalse(geo.receivers.contains(receveur));
		assertTrue(Shadows.shadowOf(application).getReceiversForIntent(new Intent("proximite")).isEmpty());
	}
}
