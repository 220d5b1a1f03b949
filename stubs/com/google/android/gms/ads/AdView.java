// Stand-in for the mobile ads SDK's banner view: it never has an ad loaded, so it shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Does nothing here, where the SDK's loadAd starts fetching an ad for the banner.
	 */
	public void loadAd(AdRequest request) {
	}
}
