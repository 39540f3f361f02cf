/*
 * Stand-in for the ad SDK's logger: no registry serves the ad SDK; it writes to the debug log.
 */
package com.pelvoto;

import android.util.Log;

public class AdLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
