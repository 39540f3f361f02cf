/*
 * Stand-in for the ad SDK's session tracker: no registry serves the ad SDK; it only keeps the
 * session's state and makes no network request.
 */
package com.appfireworks.android.track;

import android.content.Context;

import com.appfireworks.android.listener.AppModuleListener;

public final class AppTracker {

    private static String sessionKey;
    private static boolean paused;

    private AppTracker() {
    }

    public static synchronized void startSession(Context context, String key, AppModuleListener listener) {
        sessionKey = key;
        paused = false;
    }

    public static synchronized void pause(Context context) {
        if (sessionKey != null) {
            paused = true;
        }
    }

    public static synchronized void resume(Context context) {
        paused = false;
    }

    public static synchronized void closeSession(Context context, boolean closeAll) {
        sessionKey = null;
        paused = false;
    }

    // For tests: the open session's key, or null when no session is open.
    public static synchronized String getSessionKey() {
        return sessionKey;
    }

    public static synchronized boolean isSessionOpen() {
        return sessionKey != null;
    }

    public static synchronized boolean isSessionPaused() {
        return paused;
    }
}
