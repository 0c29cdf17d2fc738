/*
 * Stand-in for com.novoda.merlin, which no package registry here serves: written from the calls
 * this app makes, it watches the device connectivity through ConnectivityManager.
 */
package com.novoda.merlin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * While bound, listens for connectivity changes and calls the registered callbacks of the kinds
 * the builder enabled: connect, disconnect, and bind (told the current status once it is bound).
 */
public class Merlin {
    private final Context context;
    private final boolean connectables, disconnectables, bindables;
    private final List<Connectable> connectableList = new ArrayList<>();
    private final List<Disconnectable> disconnectableList = new ArrayList<>();
    private final List<Bindable> bindableList = new ArrayList<>();
    private boolean bound;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isConnected()) {
                for (Connectable connectable : new ArrayList<>(connectableList)) connectable.onConnect();
            } else {
                for (Disconnectable disconnectable : new ArrayList<>(disconnectableList)) disconnectable.onDisconnect();
            }
        }
    };

    private Merlin(Context context, Builder builder) {
        this.context = context;
        connectables = builder.connectables;
        disconnectables = builder.disconnectables;
        bindables = builder.bindables;
    }

    private boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void bind() {
        if (!bound) {
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            bound = true;
            for (Bindable bindable : bindableList) bindable.onBind(new NetworkStatus(isConnected()));
        }
    }

    public void unbind() {
        if (bound) {
            context.unregisterReceiver(receiver);
            bound = false;
        }
    }

    public void registerConnectable(Connectable connectable) {
        // Without withConnectableCallbacks() this stub silently drops the registration, unlike
        // Merlin, which throws; registerDisconnectable and registerBindable below likewise ignore
        // the call when their callbacks were not enabled.
        if (connectables && !connectableList.contains(connectable)) connectableList.add(connectable);
    }

    public void registerDisconnectable(Disconnectable disconnectable) {
        if (disconnectables && !disconnectableList.contains(disconnectable)) disconnectableList.add(disconnectable);
    }

    public void registerBindable(Bindable bindable) {
        if (bindables && !bindableList.contains(bindable)) {
            bindableList.add(bindable);
            if (bound) bindable.onBind(new NetworkStatus(isConnected()));
        }
    }

    public static class Builder {
        private boolean connectables, disconnectables, bindables;

        public Builder withConnectableCallbacks() {
            connectables = true;
            return this;
        }

        public Builder withDisconnectableCallbacks() {
            disconnectables = true;
            return this;
        }

        public Builder withBindableCallbacks() {
            bindables = true;
            return this;
        }

        public Merlin build(Context context) {
            return new Merlin(context, this);
        }
    }
}
