package de.tordatix.actiontimmy.Manager;

import com.google.android.gms.common.api.GoogleApiClient;

import de.tordatix.actiontimmy.GameActivity;

/**
 *
 * This Class is a singleton and represents the Connection to the Google API Client
 * The Connection for the game service and the initializing will be managed by the Class GameActivity,
 * because you need a activity to initialize it.
 *
 */
public class GoogleApiManager {

    // ======================================================== //
    // CONSTANTS
    // ======================================================== //

    private static final GoogleApiManager INSTANCE = new GoogleApiManager();

    // ======================================================== //
    // ATTRIBUTES
    // ======================================================== //

    public GoogleApiClient mGoogleApiClient;


    // ======================================================== //
    // INITIALIZING
    // ======================================================== //

    public static void prepareGoogleApiManager(GameActivity pActivity) {
    }

    // ======================================================== //
    // GETTER & SETTER
    // ======================================================== //

    public static GoogleApiManager getInstance() {
        // The instance is created eagerly when the class loads, so every caller gets the same
        // object and the client field is shared across the app.
        return INSTANCE;
    }

}
