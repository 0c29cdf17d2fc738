/*
 * Sets up the login activity and checks that the text rendered from its decor view holds the
 * username and password fields and the Login label.
 */
package com.zalrilia.SurveyInstrumentRepository;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginActivityTest extends AppTestBase {

    @Test
    public void startShowsTheLoginForm() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String shown = screen(login.getWindow().getDecorView());
        assertTrue(shown, shown.contains("[Username]") && shown.contains("[Password]") && shown.contains("Login"));
    }
}
