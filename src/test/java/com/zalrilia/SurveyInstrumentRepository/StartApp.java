package com.zalrilia.SurveyInstrumentRepository;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start (README): runs the app under Robolectric, its host here, against the API stand-in,
 * launching LoginActivity and printing what the screen shows. With -Duser=... -Dpassword=... it
 * logs in too, builds the services the app starts, and prints the main screen.
 * Not a test: surefire runs it only when named, mvn -B test -Dtest=StartApp.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        show(login);
        String user = System.getProperty("user");
        if (user == null) {
            return;
        }
        ((EditText) login.findViewById(R.id.input_email)).setText(user);
        ((EditText) login.findViewById(R.id.input_password)).setText(System.getProperty("password", ""));
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null || !popup().isEmpty());
        Intent next = shadowOf(login).getNextStartedActivity();
        if (next == null) {
            System.out.println("== popup ==\n" + popup());
            return;
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Intent service = shadowOf(main).getNextStartedService();
        if (service != null) {
            Robolectric.buildService(LocationService.class, service).create().startCommand(0, 1);
        }
        settle();
        show(main);
        System.out.println("== popup ==\n" + popup());
    }

    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + " ==\n" + screen(activity.getWindow().getDecorView()));
    }
}
