/*
 * Stand-in for the Google Play services API client: no registry serves it; it connects at once,
 * without any server.
 */
package com.google.android.gms.common.api;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
    private boolean connected;

    public void registerConnectionCallbacks(ConnectionCallbacks callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public void connect() {
        connected = true;
        // A copy, so a callback may register another while being told.
        for (ConnectionCallbacks callback : new ArrayList<>(callbacks)) {
            callback.onConnected(null);
        }
    }

    public void disconnect() {
        connected = false;
    }
}
