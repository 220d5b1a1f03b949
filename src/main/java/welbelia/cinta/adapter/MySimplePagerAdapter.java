/*
 * Supplies the pages of a ViewPager of quotes, one page for each entry of the list.
 * instantiateItem builds each page on demand from an inflated layout, a colour from the
 * androidcolors array, a position label, the quote text under the uni key and a font from assets.
 * The adapter keeps the list it was given rather than a copy, so getCount follows the list's
 * current size.
 */
package welbelia.cinta.adapter;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welbelia.motivasi.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import welbelia.cinta.helper.Utility;

public class MySimplePagerAdapter extends PagerAdapter {
	private ArrayList<HashMap<String, String>> results;
	private Context context;
	private static float minAlpha = 0.6f;
	private static float maxAlpha = 1.0f;
	private static float minDegree = 60.0f;
	Calendar c;
	Typeface font, eng;
	String curdate, curmon;
	LayoutInflater inflater;
	public static final int pos = 1;
	private SharedPreferences preferences;
	ActionBar actionBar;
	private Typeface quoteFont;
	SimpleDateFormat dd, mm;

	/**
	 * The context is cast to Activity to fetch the action bar, so it must be one; resource, from
	 * and to are accepted but not kept.
	 */
	@SuppressWarnings("deprecation")
	public MySimplePagerAdapter(Context context,
			ArrayList<HashMap<String, String>> data, int resource,
			String[] from, int[] to, Typeface font) {
		this.results = data;
		this.context = context;
		this.font = font;
		this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
		this.actionBar = ((Activity) context).getActionBar();
	}

	@Override
	public float getPageWidth(int position) {
		return 0.93f;
	}

	@Override
	public int getCount() {
		return results.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == ((ScrollView) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView = inflater.inflate(R.layout.category_singal_for_viewpager,
				container, false);
		int[] androidColors = context.getResources().getIntArray(
				R.array.androidcolors);

		// The page index picks the colour directly, so the array needs at least as many entries as
		// there are quotes.
		int pageColor = androidColors[position];

		c = Calendar.getInstance();
		Calendar.getInstance().get(Calendar.YEAR);
		TextView id = (TextView) itemView.findViewById(R.id.id);
		TextView description = (TextView) itemView
				.findViewById(R.id.description);
		LinearLayout mainScrollLayout = ((LinearLayout) itemView
				.findViewById(R.id.mainscroll));
		mainScrollLayout.setBackgroundColor(pageColor);

		// Positions are zero-based, so for ten quotes the page at position 2 reads 3/10.
		id.setText((position + 1) + "/" + results.size());
		description.setText(results.get(position).get("uni"));
		description.setMovementMethod(new ScrollingMovementMethod());
		quoteFont=Typeface.createFromAsset(context.getAssets(), "fonts/final.ttf");
		description.setTypeface(quoteFont);
		id.setTypeface(quoteFont);
		Utility.setcurruntsettingcategory(description, context);
		((ViewPager) container).addView(itemView);

		return itemView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((ScrollView) object);
	}

	/**
	 * Index 0 holds an empty string so months 1 to 12 map straight to names, as getmonth(1) gives
	 * Jan; any value outside 0 to 12 throws.
	 */
	public String getmonth(int month) {
		String[] arrmonth = { "", "Jan", "Feb", "Mar", "Apr", "May", "Jun",
				"Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };
		return arrmonth[month];
	}

}
