/*
 * Wraps one activity and one ad id, given as either an int or a String, and turns four public
 * show/hide calls into runnables posted to a Handler. The Handler is created with the object, so
 * each call returns at once and the matching helper runs later on the thread whose Looper that
 * Handler is bound to.
 */
package de.tordatix.actiontimmy.Utilities;

import android.app.Activity;
import android.os.Handler;

public class ScreenAdvertisement {

	final Activity activity;
	/**
	 * A Handler built with no arguments binds to the Looper of the thread that constructs this
	 * object, so build it on a thread that has one, such as the UI thread.
	 */
	final Handler adsHandler = new Handler();
	final Runnable unshowAdsRunnable = new Runnable() {

		@Override
		public void run() {
			unshowAds();
		}
	};
	final Runnable showAdsRunnable = new Runnable() {

		@Override
		public void run() {
			showAds();
		}

	};
	final Runnable showLBAdsRunnable = new Runnable() {

		@Override
		public void run() {
			showLBAds();
		}

	};
	final Runnable unshowLBAdsRunnable = new Runnable() {

		@Override
		public void run() {
			unshowAds();
		}
	};
	/**
	 * Only one of the two ids is set, depending on which constructor was used; the other keeps its
	 * default of 0 or null.
	 */
	private int advertisementId;
	private String stringAdId;

	// Constructors -----------
	public ScreenAdvertisement(Activity activity, int advertisementId) {
		this.activity = activity;
		this.advertisementId = advertisementId;
	}

	public ScreenAdvertisement(Activity activity, String stringAdId) {
		this.activity = activity;
		this.stringAdId = stringAdId;
	}

	// Advertisement helper methods
	private void showAds() {
	}

	private void unshowAds() {
	}

	private void showLBAds() {
	}

	// Advertisement methods
	public void showAdvertisement() {
		// Only queues the work; the helper runs later on the Handler's thread, not inside this
		// call.
		adsHandler.post(showAdsRunnable);
	}

	public void hideAdvertisement() {
		adsHandler.post(unshowAdsRunnable);
	}

	public void showLBAdvertisement() {
		adsHandler.post(showLBAdsRunnable);
	}

	public void hideLBAdvertisement() {
		adsHandler.post(unshowLBAdsRunnable);
	}

}
