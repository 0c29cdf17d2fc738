/*
 * Hosts a navigation drawer and replaces the fragment in content_frame with the one for the chosen
 * menu item. Each switch is posted 250 ms later through a single Handler, so only the most recent
 * choice runs. On creation it restores the selected item and shows the part of the user name
 * before "@" in the drawer header. It also starts LocationService when AppController's
 * isServiceRunning flag is false and a location provider is enabled. While the activity is resumed
 * it receives location broadcasts and Merlin connectivity callbacks, and it copies the
 * connectivity state into AppController.hasinternetAccess.
 */
package com.zalrilia.SurveyInstrumentRepository;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;
import com.zalrilia.SurveyInstrumentRepository.fragment.DashboardFragment;
import com.zalrilia.SurveyInstrumentRepository.fragment.PatientContactFragment;
import com.zalrilia.SurveyInstrumentRepository.fragment.ViewLocationFragment;
import com.zalrilia.SurveyInstrumentRepository.fragment.ViewPoolFragment;
import com.novoda.merlin.Bindable;
import com.novoda.merlin.Connectable;
import com.novoda.merlin.Disconnectable;
import com.novoda.merlin.Merlin;
import com.novoda.merlin.MerlinsBeard;
import com.novoda.merlin.NetworkStatus;

/**
 * ----------------------------------
 * Activity class containing side Navigation Drawer.
 * ---------------------------------
 */
public class MainActivity extends MerlinActivity
        implements Connectable, Disconnectable, Bindable, NavigationView.OnNavigationItemSelectedListener {

    /**
     * Static reference to the most recently created instance, set in onCreate. onCreate uses it as
     * the context for SharedPref and the fragment manager, and logout uses it to build the login
     * intent.
     */
    public static MainActivity main;
    FragmentManager fragmentManager;
    /**
     * mSelectedId is the menu item id that the next posted navigate call will show, and it is
     * saved across recreation. mPrevSelectedId records the last fragment item that navigate
     * actually opened.
     */
    private int mSelectedId;
    private int mPrevSelectedId;
    Double latitude, longitude;
    LocationManager locationManager;
    boolean acccess = false;
    private static final String SELECTED_ITEM_ID = "SELECTED_ITEM_ID";
    /**
     * One Handler is shared by every delayed navigation, so removeCallbacksAndMessages(null) on it
     * cancels any switch still waiting before a new one is posted.
     */
    private final Handler mDrawerHandler = new Handler();
    //Navigation Drawer Layout
    private DrawerLayout mDrawerLayout;
    private NavigationView mNavigationView;
    private Toolbar mToolbar;
    private MerlinsBeard merlinsBeard;
    boolean isGPSEnable = false;
    boolean isNetworkEnable = false;


    String UserRole = null;

    /**
     * Method to initialize all views and navigation items..
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_awal);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        main = this;
        AppController.getInstance().activityContext = MainActivity.this;
        fragmentManager = main.getSupportFragmentManager();
        mNavigationView = findViewById(R.id.navigation_view);
        mNavigationView.setNavigationItemSelectedListener(this);
        //Setup drawer toggle
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Passing 0 in place of slideOffset keeps the toolbar toggle icon in its closed
                // state instead of animating while the drawer moves.
                super.onDrawerSlide(drawerView, 0);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // super.onDrawerOpened sets the toggle icon to its fully open state, and this call
                // puts it back to the closed state, so the icon never changes.
                super.onDrawerSlide(drawerView, 0);

            }
        };
        mDrawerLayout.setDrawerListener(toggle);
        toggle.syncState();

        // AreaCode is a static field on AppController, so the location code read here is visible
        // to the rest of the app without a context.
        AppController.AreaCode = new SharedPref(main).GetLocationCode();
        String username = new SharedPref(main).GetUserName();
        // split("@") keeps the text before the first "@": "abc@domain" shows as "abc", and a name
        // with no "@" shows whole.
        String parts[] = username.split("@");

        TextView navUsername = mNavigationView.getHeaderView(0).findViewById(R.id.navUsername);
        navUsername.setText(parts[0]);

        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The "default_view" preference is a menu index, not an item id. With the default 0 the
        // first drawer item is chosen; an index past the menu size would make getItem throw.
        mSelectedId = mNavigationView.getMenu().getItem(mPrefs.getInt("default_view", 0)).getItemId();
        // After recreation, the id saved in onSaveInstanceState takes the place of the preference
        // default.
        mSelectedId = (savedInstanceState == null) ? mSelectedId : savedInstanceState.getInt(SELECTED_ITEM_ID);
        mPrevSelectedId = mSelectedId;
        mNavigationView.getMenu().findItem(mSelectedId).setChecked(true);


        // Start GPS  to get coordinates
        if (!AppController.getInstance().isServiceRunning) {
            locationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            // Both providers are checked; the popup appears only when GPS and network location are
            // both off, and either one alone is enough to start the service.
            isGPSEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            isNetworkEnable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (!isGPSEnable && !isNetworkEnable) {
                AppController.getInstance().PopupDialog(getLayoutInflater(),
                        "Location disabled",
                        "Please enable location in order to use this app.",
                        "Ok",
                        "Cancel", "location.json",
                        getResources().getColor(R.color.red_800),
                        0, false, new AppController.OnPopupResult() {
                            @Override
                            public void onPositive() {
                                Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                // Request code 100 is matched in onActivityResult, which restarts
                                // this activity so these provider checks run again after the user
                                // returns from settings.
                                startActivityForResult(i, 100);
                            }

                            @Override
                            public void onNegative() {
                                finishAffinity();
                            }
                        });
            } else {
                startService(new Intent(this, LocationService.class));
                // Setting the shared flag after startService means a later MainActivity in the
                // same process skips this whole block.
                AppController.getInstance().isServiceRunning = true;
            }
        }


        // Initial navigation runs only on a fresh start; after recreation the fragment manager
        // restores the fragments that were shown.
        if (savedInstanceState == null) {
            mDrawerHandler.removeCallbacksAndMessages(null);
            mDrawerHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    navigate(mSelectedId);
                }
            }, 250);
            // The "open_drawer" preference defaults to false, so the drawer starts closed unless
            // that setting is on.
            boolean openDrawer = mPrefs.getBoolean("open_drawer", false);
            if (openDrawer)
                mDrawerLayout.openDrawer(GravityCompat.START);
            else
                mDrawerLayout.closeDrawers();
        }
    }

    /**
     * Method to switch between fragments on navigation item selection
     */
    public void switchFragment(int idx) {
        // idx is a position in the menu, not an item id; it is turned into the id that navigate
        // switches on.
        mSelectedId = mNavigationView.getMenu().getItem(idx).getItemId();
        mNavigationView.getMenu().findItem(mSelectedId).setChecked(true);
        mDrawerHandler.removeCallbacksAndMessages(null);
        mDrawerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                navigate(mSelectedId);
            }
        }, 250);
        // The drawer is closed at once, while the fragment swap runs 250 ms later from the
        // handler.
        mDrawerLayout.closeDrawers();
    }

    /**
     * Method to displays fragment for selected Navigation item.
     */
    private void navigate(int id) {

        final View elevation = findViewById(R.id.elevation);
        // fragment stays null for ids no case handles, and then nothing is committed.
        Fragment fragment = null;

        switch (id) {
            case R.id.nav_1:
                /*
                 * Navigation to Dashboard Fragment
                 */
                mPrevSelectedId = id;
                AppController.Screen = "DashboardFragment";
                fragment = new DashboardFragment();
                break;
            case R.id.nav_3:
                /*
                 * Navigation to View Pool Fragment
                 */
                mPrevSelectedId = id;
                AppController.Screen = "ViewPoolFragment";
                fragment = new ViewPoolFragment();
                break;
            case R.id.nav_2:
                /*
                 * Navigation to View Location Fragment
                 */
                mPrevSelectedId = id;
                AppController.Screen = "ViewLocationFragment";
                fragment = new ViewLocationFragment();
                break;
            case R.id.nav_4:
                /*
                 * Navigation to Patient Contact Fragment
                 */
                mPrevSelectedId = id;
                AppController.Screen = "PatientContactFragment";
                fragment = new PatientContactFragment();
                break;


            case R.id.nav_5:
                /*
                 * Logout User
                 */
                logout();
                // Logout returns before the fragment code, so the current fragment stays on screen
                // while the confirmation popup is shown.
                return;
        }

        // Layout params for the elevation view, with a height of dp(4) pixels: 8 px at density
        // 2.0.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(4));
        if (fragment != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // The branches are chosen from AppController.Screen, which the switch above has just
            // set. Any IllegalStateException from the transaction is swallowed, and the current
            // fragment then stays in place.
            try {
                if (AppController.Screen.equals("DashboardFragment")) {
                    // The dashboard replaces the content without a back stack entry, while the
                    // other fragments are added to the back stack, so back from them pops to the
                    // previous content.
                    ft.replace(R.id.content_frame, fragment, "DashboardFragment").commitAllowingStateLoss();
                }
                if (AppController.Screen.equals("ViewPoolFragment")) {
                    ft.replace(R.id.content_frame, fragment, "ViewPoolFragment").addToBackStack("ViewPoolFragment").commitAllowingStateLoss();
                }
                if (AppController.Screen.equals("ViewGridFragment")) {
                    ft.replace(R.id.content_frame, fragment, "ViewGridFragment").addToBackStack("GridList").commitAllowingStateLoss();
                }
                if (AppController.Screen.equals("ViewLocationFragment")) {
                    ft.replace(R.id.content_frame, fragment, "ViewLocationFragment").addToBackStack("ViewLocationFragment").commitAllowingStateLoss();
                }
                if (AppController.Screen.equals("PatientContactFragment")) {
                    ft.replace(R.id.content_frame, fragment, "PatientContactFragment").addToBackStack("PatientContactFragment").commitAllowingStateLoss();
                }
                if (elevation != null) {
                    // dp(0f) returns 0, so the top margin is 0 for every fragment type.
                    lp.topMargin = fragment instanceof DashboardFragment ? dp(0f) : 0;
                    Animation a = new Animation() {
                        @Override
                        protected void applyTransformation(float interpolatedTime, Transformation t) {
                            // The same params object is applied on each animation frame across the
                            // 150 ms; no value is interpolated.
                            elevation.setLayoutParams(lp);
                        }
                    };
                    a.setDuration(150);
                    elevation.startAnimation(a);
                }
            } catch (IllegalStateException ex) {
            }
        }
    }

    /**
     * Converts dp to pixels by multiplying by the screen density and rounding up: 3 dp at density
     * 1.5 is 4.5, which becomes 5 px. Zero returns early as 0.
     */
    public int dp(float f) {
        float px = 0;
        if (f == 0f) {
            return 0;
        } else {
            px = getApplicationContext().getResources().getDisplayMetrics().density * f;
        }

        return (int) Math.ceil(px);
    }


    /**
     * Override of Navigation Drawer Items Click action.
     */
    @Override
    @SuppressWarnings("StatementWithEmptyBody")
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Handle navigation view item clicks here.
        menuItem.setChecked(true);
        // The id is stored in the field and read when the posted Runnable runs, so a later tap
        // that changes mSelectedId before the delay ends decides which screen opens.
        mSelectedId = menuItem.getItemId();
        mDrawerHandler.removeCallbacksAndMessages(null);
        mDrawerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                navigate(mSelectedId);
            }
        }, 250);
        mDrawerLayout.closeDrawers();
        // Returning true keeps the tapped item shown as selected.
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the selected item so onCreate can restore it in place of the "default_view"
        // preference.
        outState.putInt(SELECTED_ITEM_ID, mSelectedId);
    }

    /**
     * Method is called when device physical back button is pressed.
     */
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, then pops a fragment back stack entry, and only when
        // the stack is empty offers to exit.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            final int entryCount = fragmentManager.getBackStackEntryCount();
            if (entryCount > 0) {
                fragmentManager.popBackStack();
            } else {
                AppController.getInstance().PopupDialog(getLayoutInflater(), "Exit?", "Press yes to proceed.", "Cancel", "Yes", "exit.json", getResources().getColor(R.color.red_800), -1, false, new AppController.OnPopupResult() {
                    @Override
                    public void onPositive() {

                    }

                    @Override
                    public void onNegative() {
                        // finishAffinity ends this activity and those below it in the task, so
                        // leaving from here does not return to LoginActivity.
                        finishAffinity();
                    }
                });

            }
        }
    }

    /**
     * Method to override dispatchTouchEvent and set inputmethod hide when keyboard is opened.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is examined; a touch outside the visible area of the focused EditText
        // clears its focus and hides the keyboard. super still delivers the event in every case,
        // so the touched view also receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Method to create new instance for Merlin lib.
     */
    @Override
    protected Merlin createMerlin() {
        // The three builder calls enable the connect, disconnect and bind callbacks that onResume
        // registers this activity for.
        return new Merlin.Builder().withConnectableCallbacks().withDisconnectableCallbacks().withBindableCallbacks().build(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered here and unregistered in onPause, so location updates arrive
        // only while the activity is in the foreground, and each register is paired with one
        // unregister.
        registerReceiver(broadcastReceiver, new IntentFilter(LocationService.str_receiver));
        registerConnectable(this);
        registerDisconnectable(this);
        registerBindable(this);
    }

    /**
     * Method to observe if internet connection is available.
     */
    @Override
    public void onBind(NetworkStatus networkStatus) {
        // A bind that reports no network is handled the same as a disconnect, so the flag starts
        // out false when there is no network at bind time.
        if (!networkStatus.isAvailable()) {
            onDisconnect();
        }
    }

    /**
     * Method to observe function when internet connected.
     */
    @Override
    public void onConnect() {
        // AppController.hasinternetAccess is shared state that other code can read to see the
        // latest connectivity reported by Merlin.
        AppController.getInstance().hasinternetAccess = true;
    }

    /**
     * Method to observe function when internet disconnected.
     */
    @Override
    public void onDisconnect() {
        AppController.getInstance().hasinternetAccess = false;
    }

    /**
     * Method to set Broadcast Receiver to receive
     * current device location.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The location service sends coordinates as string extras; Double.valueOf parses them
            // and throws if an extra is missing or not numeric.
            latitude = Double.valueOf(intent.getStringExtra("latutide"));
            longitude = Double.valueOf(intent.getStringExtra("longitude"));
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 100) {
            // Starts a new MainActivity and finishes this one, so onCreate runs its provider
            // checks again with the settings the user may have changed.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(broadcastReceiver);
    }

    /**
     * Method to logout user if logout menu item is selected.
     */
    void logout() {
        AppController.getInstance().PopupDialog(getLayoutInflater(), "Logout?", "Press yes to proceed.", "No", "Yes", "stay.json", getResources().getColor(R.color.red_800), -1, false, new AppController.OnPopupResult() {
            @Override
            public void onPositive() {

            }

            @Override
            public void onNegative() {
                SharedPref sharedPref = new SharedPref(getApplicationContext());
                // Only the logged-in flag is reset to "false"; the rest of the stored user data is
                // left in SharedPref.
                sharedPref.Saveloggedin("false");
                Intent intent = new Intent(main, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    public void setSelection(int selection) {
        // Marks the item with the given menu id as checked without navigating or changing
        // mSelectedId.
        mNavigationView.setCheckedItem(selection);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any menu resource, so the toolbar has no option items.
        return true;
    }

}
