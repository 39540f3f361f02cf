/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.util.debug;

import android.util.Log;

public class Debug {

	private static final String TAG = "AndEngine";

	public static void d(final String pMessage) {
		Log.d(TAG, pMessage);
	}

	public static void e(final String pMessage) {
		Log.e(TAG, pMessage);
	}

	public static void e(final Throwable pThrowable) {
		Log.e(TAG, String.valueOf(pThrowable.getMessage()), pThrowable);
	}
}
