/*
 * Stand-in for the ad SDK's AdEncryption: no registry serves the ad SDK; decode returns its argument
 * unchanged.
 */
package com.pelvoto;

public class AdEncryption {

    public static String decode(String s) {
        return s;
    }
}
