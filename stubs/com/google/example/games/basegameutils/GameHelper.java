/*
 * Stand-in for the Google Play games sign-in helper: no registry serves it; it signs a local
 * player in without any server.
 */
package com.google.example.games.basegameutils;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    private final GameHelperListener listener;
    private final GoogleApiClient client = new GoogleApiClient();

    public GameHelper(Activity activity, GameHelperListener listener) {
        this.listener = listener;
    }

    public GoogleApiClient getApiClient() {
        return client;
    }

    public boolean isSignedIn() {
        return client.isConnected();
    }

    // Signs the local player in at once: the client connects, then the listener hears success.
    public void beginUserInitiatedSignIn() {
        if (!client.isConnected()) {
            client.connect();
        }
        listener.onSignInSucceeded();
    }

    public void signOut() {
        client.disconnect();
    }

    public void onStart(Activity activity) {
        if (client.isConnected()) {
            listener.onSignInSucceeded();
        } else {
            listener.onSignInFailed();
        }
    }

    // The client stays connected, so a signed-in player is still signed in at the next onStart.
    public void onStop() {
    }
}
