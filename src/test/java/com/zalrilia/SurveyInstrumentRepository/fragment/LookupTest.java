/*
 * Checks the lookup screens reached from the drawer, reusing the list helpers of FieldWorkTest:
 * positive pools and the persons in one pool, the persons of the grid set on the controller, and
 * the controller's internet flag following connectivity broadcasts. After each search the tests
 * wait for the row count or text to change, since filtering updates the adapter later.
 */
package com.zalrilia.SurveyInstrumentRepository.fragment;

import static com.zalrilia.SurveyInstrumentRepository.fragment.FieldWorkTest.list;
import static com.zalrilia.SurveyInstrumentRepository.fragment.FieldWorkTest.row;
import static com.zalrilia.SurveyInstrumentRepository.fragment.FieldWorkTest.rows;
import static com.zalrilia.SurveyInstrumentRepository.fragment.FieldWorkTest.search;
import static com.zalrilia.SurveyInstrumentRepository.fragment.FieldWorkTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.zalrilia.SurveyInstrumentRepository.AppController;
import com.zalrilia.SurveyInstrumentRepository.AppTestBase;
import com.zalrilia.SurveyInstrumentRepository.MainActivity;
import com.zalrilia.SurveyInstrumentRepository.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Jobs 9, 10 and 13: positive pools and their persons, persons of the grid, connectivity watch. */
public class LookupTest extends AppTestBase {

    @Test
    public void positivePoolsFilterOnBarcodeAndListTheirPersons() {
        MainActivity main = login("surveyor@field.pk", "field123");
        // Drawer index 2 lists positive pools, each row showing barcode, lab and a count.
        main.switchFragment(2);
        waitFor(() -> shown(main) instanceof ViewPoolFragment && list(shown(main)).getAdapter().getItemCount() > 0);
        ViewPoolFragment pools = (ViewPoolFragment) shown(main);
        assertEquals("PL-0001 Provincial Public Health Lab 2\nPL-0004 Mayo Hospital Lab 0\n", rows(pools));
        // The barcode filter matches part of a barcode, leaving one pool whose card opens its
        // persons.
        search(main, "0001");
        waitFor(() -> list(pools).getAdapter().getItemCount() == 1);
        row(pools, 0).findViewById(R.id.card).performClick();
        waitFor(() -> shown(main) instanceof ViewPoolPersonFragment && list(shown(main)).getAdapter().getItemCount() > 0);
        ViewPoolPersonFragment persons = (ViewPoolPersonFragment) shown(main);
        assertEquals("Ali 3520112345671 03001234567\nSana 3520112345672\n", rows(persons));
        search(main, "SA");
        waitFor(() -> list(persons).getAdapter().getItemCount() == 1);
        // Filtering reuses row views, so this checks that a row which showed a phone number does
        // not keep it for a person who has none.
        assertEquals("a row shows no phone number of the person it showed before", "Sana 3520112345672\n", rows(persons));
    }

    @Test
    public void personsOfTheGridFilterOnNameOrCnic() {
        MainActivity main = login("surveyor@field.pk", "field123");
        // Drawer index 3 lists the persons of the grid id on the controller, so the id is set
        // before switching.
        AppController.GridID = "11";
        main.switchFragment(3);
        waitFor(() -> shown(main) instanceof PatientContactFragment && list(shown(main)).getAdapter().getItemCount() == 2);
        PatientContactFragment persons = (PatientContactFragment) shown(main);
        // Digits from inside a CNIC match, and names match regardless of case.
        search(main, "345672");
        waitFor(() -> list(persons).getAdapter().getItemCount() == 1);
        assertEquals("Sana 3520112345672\n", rows(persons));
        search(main, "ali");
        // The wait is on the first row's text rather than the count, which is already 1 from the
        // previous filter.
        waitFor(() -> rows(persons).startsWith("Ali"));
        assertEquals(1, list(persons).getAdapter().getItemCount());
    }

    @Test
    public void aGridWithoutPersonsSaysSoAndGoesBack() {
        MainActivity main = login("surveyor@field.pk", "field123");
        // A grid id with no persons gives a toast and then a return to the dashboard.
        AppController.GridID = "99";
        main.switchFragment(3);
        waitFor(() -> "No Patient Found!".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> shown(main) instanceof DashboardFragment);
    }

    @Test
    public void connectivityChangesReachTheMainScreen() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        setNetwork(manager, false);
        // The flag starts true so the assertion proves login cleared it rather than finding it
        // already false.
        AppController.getInstance().hasinternetAccess = true;
        login("surveyor@field.pk", "field123");
        assertFalse("bind tells of the lost network", AppController.getInstance().hasinternetAccess);
        setNetwork(manager, true);
        assertTrue(AppController.getInstance().hasinternetAccess);
        setNetwork(manager, false);
        assertFalse(AppController.getInstance().hasinternetAccess);
    }

    /**
     * Replaces the active network with a WiFi network in the given state, broadcasts the
     * connectivity change, then idles the looper so receivers have run before the caller asserts.
     */
    private static void setNetwork(ConnectivityManager manager, boolean connected) {
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, connected, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
