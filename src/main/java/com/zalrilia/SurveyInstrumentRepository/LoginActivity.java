/*
 * Collects a user id and password, checks that neither is empty, then sends them through
 * ServerCalls.LogIn while a progress dialog that cannot be cancelled stays on screen. The login
 * button is disabled for the length of the request and is turned back on in each of the three
 * result callbacks. A success whose role contains "AppValid" writes the token and user details to
 * SharedPref, sets the logged-in flag to "true" and opens MainActivity. Every other outcome shows
 * an error popup through AppController.
 */
package com.zalrilia.SurveyInstrumentRepository;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalrilia.SurveyInstrumentRepository.Models.LoginResponse;
import com.zalrilia.SurveyInstrumentRepository.utils.ServerCalls;

/**
 * ----------------------------------
 * This class takes login credentials
 * and validates users based on credentials
 * authenticated by server. It also stores
 * Access Token and user details for later use.
 * ---------------------------------
 */
public class LoginActivity extends AppCompatActivity {
    /**
     * userid and userPas hold the text captured at the moment of the click, and CheckLogin and its
     * callbacks use those values.
     */
    EditText edtuserid, edtpass;
    Button btnlogin;
    String userid, userPas;
    TextView txt;


    /**
     * Method To initialize all views from layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Keeps the soft keyboard hidden when the screen first opens, even though an input field
        // can take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        edtuserid = findViewById(R.id.input_email);
        edtpass = findViewById(R.id.input_password);
        btnlogin = findViewById(R.id.btn_login);
        // Stores this activity in AppController's activityContext field before any popup or server
        // call is made from it.
        AppController.getInstance().activityContext = LoginActivity.this;
        // Disabling the button blocks a second request while one is pending; it stays disabled
        // until one of the three CheckLogin callbacks turns it back on.
        btnlogin.setOnClickListener(v -> {
            userid = edtuserid.getText().toString();
            userPas = edtpass.getText().toString();
            if (validate()) {
                btnlogin.setEnabled(false);
                CheckLogin();
            }
        });
    }

    /**
     * Method called when device physical back button is pressed
     */
    @Override
    public void onBackPressed() {
        AppController.getInstance().PopupDialog(getLayoutInflater(), "Exit?", "Press yes to proceed.", "Cancel", "Yes", "stay.json", getResources().getColor(R.color.red_800), -1, false, new AppController.OnPopupResult() {
            @Override
            public void onPositive() {

            }

            @Override
            public void onNegative() {
                // finishAffinity closes this activity and those below it in the same task, so this
                // branch leaves the app instead of returning to an earlier screen.
                finishAffinity();
            }
        });
    }

    /**
     * Method is called to validate entered credentials
     */
    public boolean validate() {
        // Both fields are checked with no early return, so an empty user id and an empty password
        // are both marked at once and the method returns false.
        boolean valid = true;

        String email = edtuserid.getText().toString();
        String password = edtpass.getText().toString();

        if (email.isEmpty()) {
            edtuserid.setError("Enter a username");
            valid = false;
        } else {
            // Passing null clears an error message left over from an earlier failed attempt.
            edtuserid.setError(null);
        }

        if (password.isEmpty()) {
            edtpass.setError("Please enter password");
            valid = false;
        } else {
            edtpass.setError(null);
        }

        return valid;
    }

    /**
     * Method is used to authenticate credentials from server. It also
     * validates if user is valid for this particular application.
     */
    public void CheckLogin() {
        // A new dialog is made on each call and dismissed in every callback; setCancelable(false)
        // means the back key cannot close it while the request is pending.
        ProgressDialog PD = new ProgressDialog(this);
        PD.setMessage("Authenticating User, Please Wait...");
        PD.setCancelable(false);
        PD.show();
        ServerCalls.getInstance().LogIn(userid, userPas, new ServerCalls.OnLoginResult() {
            @Override
            public void onLoggedIn(LoginResponse response) {
                PD.dismiss();
                btnlogin.setEnabled(true);
                // This is a substring match: a role such as "User,AppValid" passes, while a role
                // without that text shows the "not valid for app" popup even though the server
                // accepted the credentials.
                if (response.getRole().contains("AppValid")) {
                    SharedPref sharedPref = new SharedPref(getApplicationContext());
                    // Saves the access token, the entered user id and password, two empty strings,
                    // the HF code, the server's user id and the role. The logged-in flag is then
                    // stored as the string "true".
                    sharedPref.saveUserData(response.getAccessToken(), userid, userPas, "", "", response.getHFCode(), response.getUserId(), response.getRole());
                    sharedPref.Saveloggedin("true");
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                } else {
                    AppController.getInstance().PopupDialog(getLayoutInflater(), "Error", "These Credentials are not valid for app.", "-", "Ok", "error.json", getResources().getColor(R.color.red_800), 0, true, new AppController.OnPopupResult() {

                        @Override
                        public void onPositive() {

                        }

                        @Override
                        public void onNegative() {

                        }
                    });

                }
            }

            @Override
            public void onLoginFailed() {
                PD.dismiss();
                btnlogin.setEnabled(true);
                AppController.getInstance().PopupDialog(getLayoutInflater(), "Error", "Username or password is incorrect.", "-", "Ok", "error.json", getResources().getColor(R.color.red_800), 0, true, new AppController.OnPopupResult() {

                    @Override
                    public void onPositive() {

                    }

                    @Override
                    public void onNegative() {

                    }
                });

            }

            @Override
            public void onRequestFailed(int ResponseCode, String Message) {
                // Unlike the other two failure paths, this popup shows the server's own Message
                // text as it is.
                btnlogin.setEnabled(true);
                PD.dismiss();
                AppController.getInstance().PopupDialog(getLayoutInflater(), "Error", Message, "-", "Ok", "error.json", getResources().getColor(R.color.red_800), 0, true, new AppController.OnPopupResult() {

                    @Override
                    public void onPositive() {

                    }

                    @Override
                    public void onNegative() {

                    }
                });

            }
        });
    }

}
