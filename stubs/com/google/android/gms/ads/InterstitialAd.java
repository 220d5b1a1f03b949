// Stand-in for the mobile ads SDK's interstitial ad: it never has an ad loaded, so show is never
// reached by the app and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		// Fixed false here; the SDK's isLoaded turns true once a loadAd request has finished.
		return false;
	}

	public void show() {
	}
}
