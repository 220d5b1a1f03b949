/*
 * Feeds a dialog list whose rows are the given words, each with the drawable from images at the
 * same index drawn to the left of its text.
 */
package welbelia.cinta.data;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * A list of words, each row showing the image of the same position beside its word.
 */
public class ArrayAdapterWithIcon extends ArrayAdapter<String> {
	private final Integer[] images;

	public ArrayAdapterWithIcon(Context context, String[] items, Integer[] images) {
		// The rows are TextViews in select_dialog_item, which the cast in getView relies on.
		super(context, android.R.layout.select_dialog_item, items);
		this.images = images;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) super.getView(position, convertView, parent);
		// Each entry is a drawable resource id. images must be at least as long as items, and a
		// null entry fails on unboxing.
		row.setCompoundDrawablesWithIntrinsicBounds(images[position], 0, 0, 0);
		// The gap between icon and text is set equal to the row's left padding.
		row.setCompoundDrawablePadding(row.getPaddingLeft());
		return row;
	}
}
