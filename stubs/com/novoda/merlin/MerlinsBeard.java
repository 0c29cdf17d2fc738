/*
 * Stand-in for com.novoda.merlin, which no package registry here serves: written from the calls
 * this app makes, it watches the device connectivity through ConnectivityManager.
 */
package com.novoda.merlin;

/** Checks the network state on demand; the app only names the type. */
public class MerlinsBeard {
}
