// Stand-in for the HTextView library's animation types that this app uses.
package com.hanks.htextview;

public enum HTextViewType {
	ANVIL, LINE
}
