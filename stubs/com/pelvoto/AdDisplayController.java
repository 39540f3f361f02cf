/*
 * Stand-in for the ad SDK's display controller: no registry serves the ad SDK; it reads the
 * context's orientation and keeps the changes it is told about.
 */
package com.pelvoto;

import android.content.Context;
import android.content.res.Configuration;

public class AdDisplayController {

    private final Context context;
    private int lastOrientationChange = Configuration.ORIENTATION_UNDEFINED;
    private int orientationChangeCount;

    public AdDisplayController(Context context) {
        this.context = context;
    }

    public int getOrientation() {
        return context.getResources().getConfiguration().orientation;
    }

    public void onOrientationChanged(int orientation) {
        lastOrientationChange = orientation;
        orientationChangeCount++;
    }

    // For tests: the last orientation told, or ORIENTATION_UNDEFINED before any.
    public int getLastOrientationChange() {
        return lastOrientationChange;
    }

    public int getOrientationChangeCount() {
        return orientationChangeCount;
    }
}
