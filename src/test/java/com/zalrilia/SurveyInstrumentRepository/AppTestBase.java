package com.zalrilia.SurveyInstrumentRepository;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrilia.SurveyInstrumentRepository.utils.HttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import surveyapi.SurveyApiServer;

/** Runs the app under Robolectric against a fresh API stand-in on 127.0.0.1 for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static int port;
    protected SurveyApiServer server;

    @Before
    public void startServer() throws IOException {
        if (port == 0) {
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            HttpClient.url = "http://127.0.0.1:" + port + "/";
        }
        server = SurveyApiServer.start(port);
        AppController.getInstance().isServiceRunning = false;
        AppController.getInstance().location = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, its clock moving on, until the condition holds (at most 10 s). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue("condition not reached in time", condition.getAsBoolean());
    }

    /** The visible texts (a field's hint when it is empty) below a view, one a line. */
    public static String screen(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString() : text.getHint() == null ? "" : text.getHint().toString();
            if (!shown.isEmpty()) {
                out.append(view instanceof EditText ? "[" + shown + "]" : shown).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(screen(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Logs in through the login screen and opens the MainActivity it starts, as the host would. */
    public static MainActivity login(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.input_email)).setText(user);
        ((EditText) login.findViewById(R.id.input_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent intent = shadowOf(login).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) != null);
        return main;
    }

    /** Lets the app run for about a second: replies arrive and delayed work runs. */
    public static void settle() {
        int[] rounds = {0};
        waitFor(() -> ++rounds[0] > 100);
    }

    /** The newest popup that shows (progress dialogs aside), or null. */
    public static Dialog shownPopup() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && !(dialogs.get(i) instanceof ProgressDialog)) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** Text of the newest popup that shows, or "". */
    public static String popup() {
        Dialog dialog = shownPopup();
        return dialog == null ? "" : screen(dialog.getWindow().getDecorView());
    }

    /** Clicks a button of the newest popup. */
    public static void clickPopup(int buttonId) {
        shownPopup().findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

}
