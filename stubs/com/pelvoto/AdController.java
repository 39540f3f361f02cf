/*
 * Stand-in for the ad SDK's ad controller: no registry serves the ad SDK; with no ad network here
 * every request fails at once, and nothing is fetched.
 */
package com.pelvoto;

import android.content.Context;

public class AdController {

    private final AdListener listener;
    private int cacheRequestCount;
    private int loadRequestCount;
    private int audioAdStatus = -1;

    public AdController(Context context, String sectionId, AdListener listener) {
        this.listener = listener;
    }

    public void loadAdToCache() {
        cacheRequestCount++;
        if (listener != null) {
            listener.onAdFailed();
        }
    }

    public void loadAd() {
        loadRequestCount++;
        if (listener != null) {
            listener.onAdFailed();
        }
    }

    public void audioAdRetrieved(int status) {
        audioAdStatus = status;
    }

    // Returns its argument unchanged.
    public static String decode(String s) {
        return s;
    }

    // For tests.
    public int getCacheRequestCount() {
        return cacheRequestCount;
    }

    public int getLoadRequestCount() {
        return loadRequestCount;
    }

    // The last status handed to audioAdRetrieved, or -1 before any.
    public int getAudioAdStatus() {
        return audioAdStatus;
    }
}
