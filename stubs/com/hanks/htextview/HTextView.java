// Stand-in for the HTextView animated-text library, which no registry here serves: a TextView
// that keeps its animation type and shows the text given to animateText with a short animation.
package com.hanks.htextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class HTextView extends TextView {
	private HTextViewType animateType = HTextViewType.LINE;

	public HTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAnimateType(HTextViewType animateType) {
		this.animateType = animateType;
	}

	public void animateText(CharSequence text) {
		setText(text);
		if (animateType == HTextViewType.ANVIL) {
			setScaleX(3f);
			setScaleY(3f);
		}
		setAlpha(0f);
		animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(400);
	}
}
