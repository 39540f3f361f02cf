/*
 * Stand-in for the ad SDK's ad listener: no registry serves the ad SDK.
 */
package com.pelvoto;

public interface AdListener {
    void onAdCached();

    void onAdLoaded();

    void onAdClicked();

    void onAdFailed();

    void onAdClosed();
}
