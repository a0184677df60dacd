// Plain stand-in for the ads SDK's InterstitialAd: no ad is fetched or drawn; show() only logs.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

	private String adUnitId;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest adRequest) {
	}

	/**
	 * Logs even if never loaded; the SDK shows only loaded ads.
	 */
	public void show() {
		Log.i("InterstitialAd", "shown: " + adUnitId);
	}
}
