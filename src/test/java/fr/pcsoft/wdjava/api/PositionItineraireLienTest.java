/*
 * Tests the geolocation and launch helpers on the Robolectric application. The current position is
 * taken from a simulated GPS fix. Waiting for a position fails when there is none. Positions can
 * be assigned from "lat; long" text or from another position, and invalid sources are refused. A
 * route between two points and a web address are each started as a VIEW intent. Before each test
 * the application becomes the runtime context and is granted fine location permission.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.geo.WDGeoPosition;

@RunWith(RobolectricTestRunner.class)
public class PositionItineraireLienTest
{
	/**
	 * Set again before each test and used to read the activities it started.
	 */
	private Application application;

	@Before
	public void initialiser()
	{
		application = RuntimeEnvironment.getApplication();
		WDAppManager.setContext(application);
		// Granted before each test so that the position calls are not refused for want of
		// permission.
		Shadows.shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
	}

	/**
	 * Sets the coordinates as text, the same way the marker helper in the map test does.
	 */
	private static WDGeoPosition position(double latitude, double longitude)
	{
		WDGeoPosition position = new WDGeoPosition();
		position.setProp(EWDPropriete.PROP_LATITUDE, String.valueOf(latitude));
		position.setProp(EWDPropriete.PROP_LONGITUDE, String.valueOf(longitude));
		return position;
	}

	@Test
	public void positionCourante()
	{
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(48.8049);
		location.setLongitude(2.1204);
		// The simulated GPS fix is what getPosition returns in the next step.
		Shadows.shadowOf((LocationManager) application.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);

		WDObjet localisation = new WDInstance(new WDGeoPosition());
		// setValeur copies the returned position into the instance, and its latitude and longitude
		// are then read back.
		localisation.setValeur(GeoPositionFunctions.getPosition());

		assertEquals(48.8049, localisation.getProp(EWDPropriete.PROP_LATITUDE).getDouble(), 1e-9);
		assertEquals(2.1204, localisation.getProp(EWDPropriete.PROP_LONGITUDE).getDouble(), 1e-9);
	}

	@Test
	public void attenteDePosition() throws Exception
	{
		// No fix is simulated in this test, so waiting with 100 ends with the error flag raised
		// and a latitude of 0.
		WDGeoPosition position = GeoPositionFunctions.getPositionFor(new WDEntier4(100), "");
		assertTrue(WDObjet.ErreurDetectee.getBoolean());
		assertEquals(0, position.getProp(EWDPropriete.PROP_LATITUDE).getDouble(), 0);
	}

	@Test
	public void affecterPosition()
	{
		WDObjet destination = new WDInstance(new WDGeoPosition());

		// The text is split on the semicolon: "48.8049; 2.1204" gives latitude 48.8049 and
		// longitude 2.1204.
		assertTrue(GeoPositionSetter.assignPosition(destination, new WDChaine("48.8049; 2.1204")).getBoolean());
		assertEquals(48.8049, destination.getProp(EWDPropriete.PROP_LATITUDE).getDouble(), 1e-9);
		assertEquals(2.1204, destination.getProp(EWDPropriete.PROP_LONGITUDE).getDouble(), 1e-9);

		// A position instance as source copies both coordinates, including a negative latitude,
		// exactly.
		assertTrue(GeoPositionSetter.assignPosition(destination, new WDInstance(position(-33.5, 151.25))).getBoolean());
		assertEquals(-33.5, destination.getProp(EWDPropriete.PROP_LATITUDE).getDouble(), 0);
		assertEquals(151.25, destination.getProp(EWDPropriete.PROP_LONGITUDE).getDouble(), 0);
	}

	@Test
	public void affecterPositionInvalide()
	{
		WDGeoPosition destination = position(48.8, 2.1);
		// Three sources are refused: a latitude that is not a number, text with only one part, and
		// an integer.
		for (WDObjet source : new WDObjet[]{ new WDChaine("abc; 2"), new WDChaine("48.8"), new WDEntier4(7) })
		{
			// The flag is reset first, so each case must raise it by itself.
			WDObjet.ErreurDetectee.setValeur(false);
			assertFalse(source.getString(), GeoPositionSetter.assignPosition(destination, source).getBoolean());
			assertTrue(WDObjet.ErreurDetectee.getBoolean());
		}
		// After the three failures the destination still holds 48.8 and 2.1.
		assertEquals(48.8, destination.getProp(EWDPropriete.PROP_LATITUDE).getDouble(), 0);
		assertEquals(2.1, destination.getProp(EWDPropriete.PROP_LONGITUDE).getDouble(), 0);
	}

	@Test
	public void itineraire()
	{
		// Origin and destination are both position instances.
		Itineraires.lancerItineraire(new WDInstance(position(48.8049, 2.1204)), new WDInstance(position(48.8014, 2.1301)));

		Intent intent = Shadows.shadowOf(application).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// Each point becomes "latitude,longitude" in its query parameter, for example
		// "48.8049,2.1204".
		assertEquals("48.8049,2.1204", intent.getData().getQueryParameter("origin"));
		assertEquals("48.8014,2.1301", intent.getData().getQueryParameter("destination"));
		// The intent carries FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is
		// started from a context that is not an activity.
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void lien()
	{
		// A web address as the command starts a VIEW intent with that address as its data.
		assertTrue(Commands.executerCommande("https://www.example.fr/").getBoolean());

		Intent intent = Shadows.shadowOf(application).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://www.example.fr/", intent.getDataString());
	}
}
