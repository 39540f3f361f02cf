/*
 * Stand-in for the ad SDK's AdJSInterface: no registry serves the ad SDK; decode returns its argument
 * unchanged.
 */
package com.pelvoto;

public class AdJSInterface {

    public static String decode(String s) {
        return s;
    }
}
