/*
 * Runs as an unbound background service that subscribes itself to location updates when it is
 * created. Each new fix is stored in the shared AppController instance and broadcast as latitude
 * and longitude strings under the action str_receiver. onDestroy stops the updates and clears
 * AppController's isServiceRunning flag.
 */
package com.zalrilia.SurveyInstrumentRepository;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

/**
 * ----------------------------------
 * Service that listens to the enabled location providers,
 * keeps the newest fix in AppController and broadcasts it.
 * ---------------------------------
 */
public class LocationService extends Service implements LocationListener {
    public static final String str_receiver = "com.zalrilia.SurveyInstrumentRepository.receiver";
    private LocationManager locationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Providers are checked only here, so one enabled after creation is never registered;
        // onProviderEnabled does nothing.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.isProviderEnabled(provider)) {
                // Asks for updates about every 1000 ms with a distance threshold of 0 m, so fixes
                // keep coming even when the device does not move.
                locationManager.requestLocationUpdates(provider, 1000, 0, this);
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        AppController.getInstance().location = location;
        Intent intent = new Intent(str_receiver);
        // Coordinates travel as text, and receivers must read them with these exact key strings.
        intent.putExtra("latutide", String.valueOf(location.getLatitude()));
        intent.putExtra("longitude", String.valueOf(location.getLongitude()));
        sendBroadcast(intent);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onDestroy() {
        locationManager.removeUpdates(this);
        AppController.getInstance().isServiceRunning = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
