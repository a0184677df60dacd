/*
 * Starts loading an interstitial ad as soon as it is built, and reuses one AdRequest for every
 * load. showAd displays the current ad and at once asks for the next one.
 */
package photo.video.maker.with.music;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class InterstitialAdManager {

	AdRequest adRequest;
	private InterstitialAd interstitialAd;

	public InterstitialAdManager(Context context) {
		adRequest = new AdRequest.Builder().build();

		interstitialAd = new InterstitialAd(context);

		interstitialAd.setAdUnitId(context.getString(R.string.ADMOB_INTRESTITIAL_ADUNIT_ID));
		interstitialAd.loadAd(adRequest);

	}

	public final void loadAd() {
		interstitialAd.loadAd(adRequest);
	}

	public final void showAd() {
		interstitialAd.show();
		loadAd();
	}

}
