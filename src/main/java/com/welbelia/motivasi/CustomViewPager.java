/*
 * A ViewPager with no behaviour of its own; the two-argument constructor is the one layout
 * inflation calls, so XML can create it.
 */
package com.welbelia.motivasi;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The quote pager that screen_display_layout holds.
 */
public class CustomViewPager extends ViewPager {

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
