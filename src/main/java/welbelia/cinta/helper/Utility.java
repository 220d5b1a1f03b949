/*
 * Keeps the quote text's colour and size in the default SharedPreferences and offers dialogs that
 * change them. The dialogs and the reset write the preference with commit, then call the
 * fragment's init and setagain so the pages are rebuilt. The rebuilt pages read the new values
 * through setcurruntsettingcategory. Names and values are parallel arrays indexed by the dialog
 * row picked.
 */
package welbelia.cinta.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import welbelia.cinta.fragment.QuoteDisplayFragment;

/**
 * The quote text style: a colour and a size kept in the default preferences, chosen from the
 * options menu.
 */
public class Utility {
	private static final String FONT_COLOR = "font_color";
	private static final String FONT_SIZE = "font_size";
	private static final int DEFAULT_COLOR = Color.WHITE;
	private static final int DEFAULT_SIZE = 24;
	/**
	 * Parallel to COLORS, so row 1, Yellow, stores Color.YELLOW.
	 */
	private static final String[] COLOR_NAMES = { "White", "Yellow", "Black", "Red" };
	private static final int[] COLORS = { Color.WHITE, Color.YELLOW, Color.BLACK, Color.RED };
	private static final String[] SIZE_NAMES = { "Small", "Medium", "Large" };
	/**
	 * Parallel to SIZE_NAMES and in sp; the tests expect Large, row 2, to give 32 × scaledDensity
	 * pixels.
	 */
	private static final int[] SIZES = { 18, 24, 32 };

	/** Gives a quote's text the stored colour and size, or the defaults where none is stored. */
	public static void setcurruntsettingcategory(TextView text, Context context) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		text.setTextColor(preferences.getInt(FONT_COLOR, DEFAULT_COLOR));
		// The one-argument setTextSize takes sp, so the default 24 becomes 24 × scaledDensity
		// pixels.
		text.setTextSize(preferences.getInt(FONT_SIZE, DEFAULT_SIZE));
	}

	/** Gives the share card's views the stored style back after its image was taken. */
	public static void setcurruntsetting(TextView text, TextView id, TextView date, Context context) {
		setcurruntsettingcategory(text, context);
		setcurruntsettingcategory(id, context);
		setcurruntsettingcategory(date, context);
	}

	public static void colorPickerDialog(Context context, View view, QuoteDisplayFragment fragment) {
		chooseDialog(context, view, fragment, "Font Color", COLOR_NAMES, FONT_COLOR, COLORS);
	}

	public static void fontSizeDialog(Context context, View view, QuoteDisplayFragment fragment) {
		chooseDialog(context, view, fragment, "Font Size", SIZE_NAMES, FONT_SIZE, SIZES);
	}

	/** Forgets the stored colour and size and rebuilds the pages in the default style. */
	public static void setDefaultSetting(Context context, View view, QuoteDisplayFragment fragment) {
		// commit writes synchronously, so the rebuild below already finds both keys absent and
		// falls back to white and 24.
		PreferenceManager.getDefaultSharedPreferences(context).edit().remove(FONT_COLOR)
				.remove(FONT_SIZE).commit();
		fragment.init(view);
		fragment.setagain();
	}

	/** Stores the value of the row picked under key and rebuilds the pages to show it. */
	private static void chooseDialog(final Context context, final View view,
			final QuoteDisplayFragment fragment, String title, String[] names, final String key,
			final int[] values) {
		new AlertDialog.Builder(context).setTitle(title)
				.setItems(names, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which is the row index into names, so values must have the same length
						// and order. The value is committed before init so the rebuilt pages read
						// it.
						PreferenceManager.getDefaultSharedPreferences(context).edit()
								.putInt(key, values[which]).commit();
						fragment.init(view);
						fragment.setagain();
					}
				}).show();
	}
}
