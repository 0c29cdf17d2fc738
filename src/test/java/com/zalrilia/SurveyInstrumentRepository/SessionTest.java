/*
 * Drives the login and main screens against the local HTTP server run by the base class: session
 * values saved in shared preferences, refusal popups, empty-field errors, exit confirmation,
 * drawer navigation, dashboard counts and logout. Tests that need a signed-in user go through the
 * inherited login helper, while failure tests build LoginActivity directly. Stopping server
 * partway through a test makes the app's next request fail, which is how the error popups and
 * toasts are reached.
 */
package com.zalrilia.SurveyInstrumentRepository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sun.net.httpserver.HttpServer;

import com.zalrilia.SurveyInstrumentRepository.fragment.DashboardFragment;
import com.zalrilia.SurveyInstrumentRepository.fragment.ViewLocationFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;

/** Jobs 1 to 4 and 11: log in, leave, main screen and drawer, dashboard, log out. */
public class SessionTest extends AppTestBase {

    /**
     * The preferences file the session is written to; every value is read back as a string, so the
     * flag and the user id appear as "true" and "7".
     */
    private static SharedPreferences session() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SurveyInstrumentRepository", Context.MODE_PRIVATE);
    }

    /**
     * Submits credentials expected to be refused and returns the popup text. It waits for a popup,
     * asserts that no activity was started, then dismisses the popup with the negative button so
     * the next call begins with no dialog open.
     */
    private static String loginPopup(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.input_email)).setText(user);
        ((EditText) login.findViewById(R.id.input_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> !popup().isEmpty());
        assertNull(shadowOf(login).getNextStartedActivity());
        String shown = popup();
        clickPopup(R.id.Negative);
        return shown;
    }

    /**
     * The fragment now in the content frame, which tells which screen the drawer has switched to.
     */
    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void goodCredentialsSaveTheSessionAndOpenTheMainScreen() {
        login("surveyor@field.pk", "field123");
        SharedPreferences session = session();
        assertEquals("true", session.getString("LoggedIn", null));
        assertEquals("surveyor@field.pk", session.getString("UserName", null));
        assertEquals("field123", session.getString("Password", null));
        assertEquals("AppValid,Surveyor", session.getString("Role", null));
        assertEquals("HF-101", session.getString("HFCode", null));
        assertEquals("7", session.getString("UserId", null));
        // Only the presence of a token is checked, since its value comes from the server.
        assertFalse(session.getString("Token", "").isEmpty());
    }

    @Test
    public void refusedLoginsShowWhy() {
        assertTrue(loginPopup("surveyor@field.pk", "wrong").contains("Username or password is incorrect."));
        assertTrue(loginPopup("office@field.pk", "office123").contains("These Credentials are not valid for app."));
        // With the server stopped the request cannot connect, and the popup must report an error
        // naming the local address.
        server.stop();
        String unreachable = loginPopup("surveyor@field.pk", "field123");
        assertTrue(unreachable, unreachable.contains("Error") && unreachable.contains("127.0.0.1"));
    }

    @Test
    public void emptyFieldsShowErrorsAndSendNothing() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("Enter a username", ((EditText) login.findViewById(R.id.input_email)).getError().toString());
        assertEquals("Please enter password", ((EditText) login.findViewById(R.id.input_password)).getError().toString());
        // No dialog at all shows that validation stopped the request before any progress or result
        // popup.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backOnLoginAsksBeforeLeaving() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.onBackPressed();
        assertTrue(popup().contains("Exit?"));
        // On this popup the positive button stays and the negative one leaves, so the activity
        // finishes only after the second back press.
        clickPopup(R.id.Positive);
        assertFalse(login.isFinishing());
        login.onBackPressed();
        clickPopup(R.id.Negative);
        assertTrue(login.isFinishing());
    }

    @Test
    public void mainScreenOpensTheDashboardAndTheDrawerSwitchesScreens() {
        MainActivity main = login("surveyor@field.pk", "field123");
        // The drawer header shows the part of the login name before the @.
        assertEquals("surveyor", ((TextView) main.findViewById(R.id.navUsername)).getText().toString());
        assertTrue(shown(main) instanceof DashboardFragment);
        // Drawer index 1 opens the location list; back returns to the dashboard, and back on the
        // dashboard asks before exiting.
        main.switchFragment(1);
        waitFor(() -> shown(main) instanceof ViewLocationFragment);
        main.onBackPressed();
        waitFor(() -> shown(main) instanceof DashboardFragment);
        main.onBackPressed();
        assertTrue(popup().contains("Exit?"));
        clickPopup(R.id.Negative);
        assertTrue(main.isFinishing());
    }

    @Test
    public void dashboardShowsTheServersCountsAndWorksOutAwaited() throws IOException {
        MainActivity main = login("surveyor@field.pk", "field123");
        // The counts arrive asynchronously, so the test waits until the Awaited field has text.
        waitFor(() -> ((TextView) main.findViewById(R.id.Awaited)).length() > 0);
        String shown = screen(shown(main).getView());
        // Awaited is worked out from the other counts: Sample 14 minus Positive 2 minus Negative 1
        // gives 11.
        assertEquals("Pool\n4\nSample\n14\nPositive\n2\nNegative\n1\nAwaited\n11\n", shown);
        server.stop();
        main.switchFragment(0);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // Reloading the dashboard with no server shows the failure as a toast naming the local
        // address.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("127.0.0.1"));

        // A replacement server on the same port answers with counts that lack Sample.
        HttpServer noSampleCount = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        noSampleCount.createContext("/", exchange -> {
            byte[] body = "{\"err\":\"N\",\"res\":{\"Pool\":\"4\",\"Positive\":\"2\",\"Negative\":\"1\"}}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        noSampleCount.start();
        try {
            main.switchFragment(0);
            waitFor(() -> ((TextView) main.findViewById(R.id.Pool)).length() > 0);
            // With Sample missing, both Sample and Awaited stay empty, while the counts that were
            // sent are still shown.
            assertEquals("Pool\n4\nSample\nPositive\n2\nNegative\n1\nAwaited\n", screen(shown(main).getView()));
        } finally {
            // Stopped in finally so the port is freed even when the assertion fails.
            noSampleCount.stop(0);
        }
    }

    @Test
    public void logoutAsksThenClearsTheFlagAndOpensLogin() {
        MainActivity main = login("surveyor@field.pk", "field123");
        // Drawer index 4 is logout; its popup is confirmed with the negative button, which clears
        // the flag, opens login and finishes the main screen.
        main.switchFragment(4);
        waitFor(() -> popup().contains("Logout?"));
        clickPopup(R.id.Negative);
        assertEquals("false", session().getString("LoggedIn", null));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue("back on the login screen does not return to the dashboard", main.isFinishing());
    }
}
