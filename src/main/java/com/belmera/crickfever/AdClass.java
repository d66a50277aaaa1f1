package com.belmera.crickfever;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad networks: no ad SDK can be had here, so the banner, interstitial and
 * full-page calls show nothing, and layout_strip gives an empty strip for the callers to place.
 * The ad count and the rate link are the app's own and work for real.
 */
public class AdClass {

	public void StartAppAds(Activity activity) {
	}

	public LinearLayout layout_strip(Activity activity) {
		return new LinearLayout(activity);
	}

	public void AdMobBanner(Activity activity) {
	}

	public void AdMobBanner1(Activity activity) {
	}

	public void AdMobInterstitial(Activity activity) {
	}

	public void AdMobInterstitial1(Activity activity) {
	}

	public void StartAppFullPage(Activity activity) {
	}

	public void RevMobFullPageAd(Activity activity) {
	}

	/**
	 * Counts one more visit under key and returns the new count.
	 */
	public int sharedPreferenceReturning(Activity activity, String key) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
		int count = pref.getInt(key, 0) + 1;
		pref.edit().putInt(key, count).commit();
		return count;
	}

	/**
	 * Opens this app's store page.
	 */
	public void rateMe(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
	}
}
