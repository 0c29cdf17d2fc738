/*
 * Stand-in for com.novoda.merlin, which no package registry here serves: written from the calls
 * this app makes, it watches the device connectivity through ConnectivityManager.
 */
package com.novoda.merlin;

/** The app only names this type; it has no members here. */
public class MerlinsBeard {
}
