/*
 * Relays orientation changes to AdDisplayController: for each broadcast whose action matches the
 * constant from AdJSInterface.decode, it reads the controller's orientation and calls
 * onOrientationChanged only when that differs from the last value seen, which starts as the
 * orientation at construction.
 */
package com.pelvoto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/*
 * When getting broadcasts from changed configuration, intercept and check for change in orientation
 */
public class AdConfigurationBroadcastReceiver extends BroadcastReceiver {
    
    private AdDisplayController displayController;
    private int lastOrientation;
    
    public AdConfigurationBroadcastReceiver(AdDisplayController displayController){
        this.displayController = displayController;
        lastOrientation = this.displayController.getOrientation();
    }
    
    @Override
    public void onReceive(Context c, Intent intent) {
        if(intent.getAction().equals(AdJSInterface.decode(""))){
            int currentOrientation = this.displayController.getOrientation();
            if(currentOrientation != lastOrientation){
                lastOrientation = currentOrientation;
                this.displayController.onOrientationChanged(lastOrientation);
            }
        }
    }

}
