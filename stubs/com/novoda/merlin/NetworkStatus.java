/*
 * Stand-in for com.novoda.merlin, which no package registry here serves: written from the calls
 * this app makes, it watches the device connectivity through ConnectivityManager.
 */
package com.novoda.merlin;

public class NetworkStatus {
    private final boolean available;

    NetworkStatus(boolean available) {
        this.available = available;
    }

    public boolean isAvailable() {
        return available;
    }
}
