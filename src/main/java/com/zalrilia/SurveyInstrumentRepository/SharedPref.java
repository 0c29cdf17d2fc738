/*
 * Wraps one private SharedPreferences file under fixed string keys. saveUserData writes all the
 * session fields in a single edit, Saveloggedin writes a login flag, and each getter reads back
 * one field. A key that was never written reads as an empty string.
 */
package com.zalrilia.SurveyInstrumentRepository;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * ----------------------------------
 * Keeps the logged-in user's session
 * (token and user details) in SharedPreferences.
 * ---------------------------------
 */
public class SharedPref {
    private final SharedPreferences preferences;

    public SharedPref(Context context) {
        preferences = context.getSharedPreferences("SurveyInstrumentRepository", Context.MODE_PRIVATE);
    }

    public void saveUserData(String token, String userName, String password, String locationCode, String locationName, String hfCode, String userId, String role) {
        // All eight values go through one editor and apply(), which updates memory at once and
        // writes to disk later, so getters called right after this already see the new values.
        preferences.edit()
                .putString("Token", token)
                .putString("UserName", userName)
                .putString("Password", password)
                .putString("LocationCode", locationCode)
                .putString("LocationName", locationName)
                .putString("HFCode", hfCode)
                .putString("UserId", userId)
                .putString("Role", role)
                .apply();
    }

    public void Saveloggedin(String loggedIn) {
        preferences.edit().putString("LoggedIn", loggedIn).apply();
    }

    public String GetToken() {
        // ServerCalls.token() prefixes this value with "Bearer ", so with no saved token the
        // header is "Bearer " and nothing else.
        return preferences.getString("Token", "");
    }

    public String GetUserName() {
        return preferences.getString("UserName", "");
    }

    public String GetRole() {
        return preferences.getString("Role", "");
    }

    public String GetLocationCode() {
        return preferences.getString("LocationCode", "");
    }
}
