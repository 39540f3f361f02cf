/*
 * Stand-in for the ad SDK's asset controller: no registry serves the ad SDK; AdBrowser only takes
 * its class loader.
 */
package com.pelvoto;

public class AdAssetController {
}
