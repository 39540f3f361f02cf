/*
 * Stand-in for the ad SDK's AdDefines: no registry serves the ad SDK; decode returns its argument
 * unchanged.
 */
package com.pelvoto;

public class AdDefines {

    public static String decode(String s) {
        return s;
    }
}
