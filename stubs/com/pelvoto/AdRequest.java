/*
 * Stand-in for the ad SDK's AdRequest: no registry serves the ad SDK; decode returns its argument
 * unchanged.
 */
package com.pelvoto;

public class AdRequest {

    public static String decode(String s) {
        return s;
    }
}
