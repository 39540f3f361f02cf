/*
 * Stand-in for the Google Play games base activity of the sample helper: no registry serves it;
 * it joins the engine's activity to the local sign-in helper.
 */
package com.google.example.games.basegameutils;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

import org.andengine.ui.activity.BaseGameActivity;

public abstract class GBaseGameActivity extends BaseGameActivity implements GameHelper.GameHelperListener {

    private GameHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Made before super.onCreate, so the helper is there even if the engine builds scenes
        // from inside onCreate.
        mHelper = new GameHelper(this, this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mHelper.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mHelper.onStop();
    }

    public GameHelper getGameHelper() {
        return mHelper;
    }

    public GoogleApiClient getApiClient() {
        return mHelper.getApiClient();
    }
}
