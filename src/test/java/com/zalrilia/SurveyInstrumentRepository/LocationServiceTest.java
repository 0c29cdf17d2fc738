/*
 * Checks, under Robolectric, that a location fix reaches both the main screen and the shared app
 * controller once the location service runs, and that with providers switched off the main screen
 * offers the system location settings. Each test sets provider state through locations before
 * calling the inherited login helper, so the main activity sees the providers already on or off
 * when it starts.
 */
package com.zalrilia.SurveyInstrumentRepository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Job 12: the GPS fix, and the popup when location is off. */
public class LocationServiceTest extends AppTestBase {

    /**
     * Switches the GPS and network providers together on the shadowed system LocationManager, so
     * neither is left in its default state, and returns the manager so a test can push fixes into
     * it later.
     */
    private static LocationManager locations(boolean enabled) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, enabled);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, enabled);
        return manager;
    }

    @Test
    public void fixesReachTheAppAndTheMainScreen() {
        LocationManager manager = locations(true);
        MainActivity main = login("surveyor@field.pk", "field123");
        // Robolectric records started services instead of running them, so the service intent that
        // login asked for is taken from the shadow and checked by class name.
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(LocationService.class.getName(), service.getComponent().getClassName());
        // The service is built and started by hand from that same intent, so it is running when
        // the fix below is simulated on the manager.
        Robolectric.buildService(LocationService.class, service).create().startCommand(0, 1);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.5204);
        fix.setLongitude(74.3587);
        shadowOf(manager).simulateLocation(fix);
        // Delivery to the activity is waited for rather than assumed; the 1e-9 tolerance allows
        // only rounding of the exact coordinates.
        waitFor(() -> main.latitude != null);
        assertEquals(31.5204, main.latitude, 1e-9);
        assertEquals(74.3587, main.longitude, 1e-9);
        assertEquals(31.5204, AppController.getInstance().location.getLatitude(), 1e-9);
    }

    @Test
    public void locationOffAsksToTurnItOn() {
        locations(false);
        MainActivity main = login("surveyor@field.pk", "field123");
        assertTrue(popup().contains("Location disabled"));
        clickPopup(R.id.Positive);
        // The positive button must open the location source settings for a result, with request
        // code 100.
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        assertEquals(100, settings.requestCode);
        // Returning RESULT_OK from the settings screen makes the main activity start a fresh
        // MainActivity.
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_OK, null);
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A second login brings up the same popup; refusing it with the negative button finishes
        // that activity.
        MainActivity other = login("surveyor@field.pk", "field123");
        clickPopup(R.id.Negative);
        assertTrue(other.isFinishing());
    }
}
