/*
 * Stand-in for the ad SDK's module listener: no registry serves the ad SDK.
 */
package com.appfireworks.android.listener;

public interface AppModuleListener {
    void onModuleLoaded();

    void onModuleClosed();

    void onModuleFailed();

    void onModuleCached();
}
