/*
 * Shows a swipeable pager of quotes read from a database, and lets the user switch language, share
 * the current quote, restyle it and see interstitial ads. onCreate opens the database, then
 * onCreateView installs a custom action bar, inflates the layout and calls init. init reads the
 * language preference, turns the matching cursor into a list of id/uni maps and binds that list to
 * the pager. The shared Constants.curid holds the visible page, so init and setagain can reopen
 * the same quote after each rebuild. Sharing as text sends the current map's uni value; sharing as
 * image snapshots a layout to a PNG in a background task and then opens a share chooser.
 */
package welbelia.cinta.fragment;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.welbelia.motivasi.CustomViewPager;
import com.welbelia.motivasi.R;
import com.welbelia.motivasi.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import welbelia.cinta.adapter.MySimplePagerAdapter;
import welbelia.cinta.data.ArrayAdapterWithIcon;
import welbelia.cinta.data.DataAdapter;
import welbelia.cinta.helper.Constants;
import welbelia.cinta.helper.Utility;

/**
 * Implements View.OnTouchListener through onTouch, which consumes every event it receives and
 * turns ACTION_UP into performClick.
 */
@SuppressLint("InlinedApi")
public class QuoteDisplayFragment extends Fragment implements View.OnTouchListener {
	private Context mContext;
	/**
	 * Number used in the PNG file name written by DownloadFileFromURL; it starts at 1 and is
	 * raised after each image share.
	 */
	int count = 1;
	int selectedTextColor = 0;
	/**
	 * Starts as the adapter held by SplashActivity, but onCreate replaces it with a new
	 * DataAdapter for this activity.
	 */
	private DataAdapter dba = SplashActivity.dba;
	/**
	 * Static, so the editor last made by the language toggle is shared across instances.
	 */
	public static SharedPreferences.Editor editor;
	Button actionBarTitle;
	ActionBar actionBar;
	Boolean showBar = true;
	private View view;
	View view1;
	ArrayList<HashMap<String, String>> val_list;
	ArrayList<HashMap<String, String>> data;
	protected static final int DEFAULT_VALUE = 0;
	Calendar c;
	SimpleDateFormat dd, mm, yy;
	String curyear, curmon, curdate;
	TextView date;
	private SharedPreferences preferences;
	int getmaxcount;
	Button next;
	InterstitialAd mInterstitialAd;
	/**
	 * Counts page selections; the scroll-state listener in init checks whether it is even to
	 * decide when to show an ad.
	 */
	int countforads = 0;
	private LinearLayout mainLayout;
	/**
	 * Divisor for the page lift in the transformer: a 900 px tall pager lifts the centred page by
	 * 900 / 30 = 30 px.
	 */
	static final int MIN_DISTANCE = 30;
	SharedPreferences isalarm, isfirstdialog;
	Button prev;
	/**
	 * Runs before onCreateView, so createDB is called here before init queries dba; any exception
	 * it throws is ignored.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionBar = getActivity().getActionBar();
		setHasOptionsMenu(true);
		
		// Both preference fields refer to the same default SharedPreferences.
		isalarm = PreferenceManager.getDefaultSharedPreferences(getActivity());
		isfirstdialog = PreferenceManager
				.getDefaultSharedPreferences(getActivity());

		dba = new DataAdapter(getActivity());

		try {
			
			dba.createDB();
			isfirstdialog.getBoolean("firstrunv2", true);

		} catch (Exception e) {
		}
	}

	/**
	 * Set to this in init and handed to the Utility dialogs from the options menu.
	 */
	private QuoteDisplayFragment fragment = null;
	PagerAdapter adapter;
	CustomViewPager viewPager;
	ImageView lan, share;
	ScrollView mainscroll1;
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The custom action bar view holds the title TextView date and the share and language
		// icons; it is set up before init because init writes the title into date.
		view1 = inflater.inflate(R.layout.customaction, container, false);
		ActionBar actionBar = getActivity().getActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		// The home-as-up flag is set only on API 14 and above.
		if (Build.VERSION.SDK_INT >= 14) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		actionBar.setCustomView(view1);
		date = (TextView) view1.findViewById(R.id.date);
		Typeface font = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/final.ttf");
		date.setTypeface(font);
		share = (ImageView) view1.findViewById(R.id.share);
		lan = (ImageView) view1.findViewById(R.id.lan);
		try {
			view = inflater.inflate(R.layout.screen_display_layout, container,
					false);
			setHasOptionsMenu(true);
			init(view);

		} catch (Exception ex) {
			Log.d("Error", ex.toString()); // Log exception
			ex.printStackTrace();
		}

		Button next = (Button) view.findViewById(R.id.next);
		Button prev = (Button) view.findViewById(R.id.previous);

		// Toggles lang_pref between lang_guj and lang_eng, with an unset value counting as
		// lang_guj, then rebuilds the pager through init so the other cursor is loaded.
		lan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Constants.changcolor = false;
				preferences = PreferenceManager
						.getDefaultSharedPreferences(getActivity());
				editor = preferences.edit();
				// Any stored value other than these two leaves the preference unchanged.
				if (preferences.getString("lang_pref",
						"lang_guj").equals("lang_guj")) {
					editor.putString("lang_pref", "lang_eng");
					editor.commit();
				} else if (preferences.getString("lang_pref",
						"lang_guj").equals("lang_eng")) {
					editor.putString("lang_pref", "lang_guj");
					editor.commit();
				}
				init(view);

			}
		});

		// Opens a two-item dialog where index 0 shares the current quote as text and index 1
		// shares it as an image.
		share.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("DefaultLocale")
			@Override
			public void onClick(View v) {
				Constants.changcolor = false;
				final String pickup[] = new String[] { "Text", "Image" };
				Integer[] imgid = { R.drawable.text, R.drawable.image };

				ListAdapter adapter = new ArrayAdapterWithIcon(getActivity(),
						pickup, imgid);

				final AlertDialog shareDialog = new AlertDialog.Builder(
						getActivity())
						.setTitle("Share As")
						.setAdapter(
								adapter,
								new DialogInterface.OnClickListener() {
									@SuppressLint("ShowToast")
									public void onClick(DialogInterface dialog,
											int item) {
										if (item == 0) {
											try {
												// The current page index picks the map from
												// val_list, so the list order must match the pager's
												// pages; the uni text is followed by a store link
												// built from this package name.
												String shareBody = val_list
														.get(viewPager
																.getCurrentItem())
														.get("uni")
														+ " - https://play.google.com/store/apps/details?id="
														+ getActivity()
																.getPackageName();
												Intent sharingIntent = new Intent(
														android.content.Intent.ACTION_SEND);
												sharingIntent
														.setType("text/plain");
												sharingIntent
														.putExtra(
																android.content.Intent.EXTRA_SUBJECT,
																"Jo baka Motivation");
												sharingIntent
														.putExtra(
																android.content.Intent.EXTRA_TEXT,
																shareBody);
												startActivity(Intent
														.createChooser(
																sharingIntent,
																"share_using"));
												// The ad appears right after the chooser is
												// launched, but only if one has finished loading.
												showInterstitial();
											} catch (Exception e) {
											}
										} else if (item == 1) {
											try {
												// The views are looked up in the parent of the
												// fragment's root view, so R.id.description,
												// R.id.top and R.id.id must be reachable from there.
												final ViewGroup row = (ViewGroup) view
														.getParent();
												TextView textView;
												LinearLayout layout;
												TextView idView;
												textView = (TextView) row
														.findViewById(R.id.description);
												layout = (LinearLayout) row
														.findViewById(R.id.top);
												String curshare;
												idView = (TextView) row
														.findViewById(R.id.id);

												curshare = val_list
														.get(viewPager
																.getCurrentItem())
														.get("uni");

												textView.setText(curshare);
												// The background color is taken from the
												// androidcolors array by page position; a position
												// past the array's end throws, the catch drops it,
												// and nothing is shared.
												int[] androidColors = getActivity()
														.getResources()
														.getIntArray(
																R.array.androidcolors);
												int pageColor = androidColors[viewPager
														.getCurrentItem()];
												layout.setBackgroundColor(pageColor);
												// The drawing cache is enabled only long enough to
												// build b from it.
												layout.setDrawingCacheEnabled(true);
												layout.buildDrawingCache(true);
												Bitmap b = Bitmap
														.createBitmap(layout
																.getDrawingCache());
												layout.setDrawingCacheEnabled(false);

												// Saving and the share chooser run in the AsyncTask,
												// and the lines below run at once without waiting
												// for the file.
												new DownloadFileFromURL()
														.execute(b);

												// After the snapshot, the text view is restyled from
												// the current settings, the pager is rebuilt by
												// init, and it moves back to Constants.curid.
												Utility.setcurruntsetting(
														textView, idView,
														idView, mContext);
												init(view);
												setagain();
												showInterstitial();
											} catch (Exception e) {
											}
										}

									}

								}).show();

			}
		});
		// The first interstitial is requested when the view is built; loadads later replaces it
		// with a new one.
		mInterstitialAd = new InterstitialAd(getActivity());
		mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);

		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onNext();
			}
		});
		prev.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onPrevious();

			}
		});
		return view;
	}
	
	/**
	 * Shows the ad only once loading has finished; otherwise the call does nothing.
	 */
	private void showInterstitial() {
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}

	}

	/**
	 * Creates a new InterstitialAd instead of reusing the shown one, and starts loading it.
	 */
	private void loadads() {
		try {
			mInterstitialAd = new InterstitialAd(getActivity());

			mInterstitialAd
					.setAdUnitId(getString(R.string.interstitial_full_screen));
			AdRequest adRequest = new AdRequest.Builder().build();
			mInterstitialAd.loadAd(adRequest);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Moves the pager one page forward with animation; the page-change listener then stores the
	 * new position in Constants.curid.
	 */
	public void onNext() {
		try {
			Constants.curid = Constants.curid++;
			viewPager.setCurrentItem(getItem(+1), true);
		} catch (Exception e) {
			System.out.println("error" + e);
		}
	}
	
	/**
	 * Offsets the current page, so on page 4 getItem(+1) gives 5 and getItem(-1) gives 3;
	 * ViewPager clamps any target outside its pages.
	 */
	private int getItem(int i) {
		return viewPager.getCurrentItem() + i;
	}

	public void onPrevious() {

		try {
			Constants.curid = Constants.curid--;
			viewPager.setCurrentItem(getItem(-1), true);
		} catch (Exception e) {
			System.out.println("error" + e);
		}

	}

	/**
	 * Moves the pager to the shared Constants.curid, which the page-change listener keeps current,
	 * so a rebuilt adapter reopens on the same quote.
	 */
	public void setagain() {
		viewPager.setCurrentItem(Constants.curid);
	}

	/**
	 * Can run many times, from the language toggle and the image share; each run reloads the list
	 * for the current language, replaces the adapter and restores the page, and exceptions are
	 * only logged.
	 */
	public void init(View view) {
		mContext = getActivity();
		try {
			fragment = this;
			viewPager = (CustomViewPager) view.findViewById(R.id.pager);

			mainLayout = (LinearLayout) view.findViewById(R.id.mainLayout);
			mainscroll1 = (ScrollView) view.findViewById(R.id.scroll);
			Typeface quoteFont = Typeface.createFromAsset(getActivity()
					.getAssets(), "fonts/final.ttf");
			preferences = PreferenceManager
					.getDefaultSharedPreferences(getActivity());
			// lang_guj, also the default, loads the lan_hin category with R.string.title, and
			// lang_eng loads lan_guj with the app name; for any other value val_list keeps its
			// earlier contents.
			if (preferences.getString("lang_pref",
					"lang_guj").equals("lang_guj")) {
				date.setText(getString(R.string.title));
				Cursor cursor_list = dba
						.get_categorydatabyid("lan_hin");
				val_list = getList(cursor_list);
				cursor_list.close();
			} else if (preferences.getString("lang_pref",
					"lang_guj").equals("lang_eng")) {
				date.setText(getString(R.string.app_name));
				Cursor cursor_list = dba
						.get_categorydatabyid("lan_guj");
				val_list = getList(cursor_list);
				cursor_list.close();

			}
			MySimplePagerAdapter listAdapter;
			listAdapter = new MySimplePagerAdapter(getActivity(), val_list,
					R.layout.category_singal_for_viewpager, new String[] { "id", "lan_guj" },
					new int[] { R.id.id, R.id.description }, quoteFont);
			viewPager.setAdapter(listAdapter);
			// Constants.isfirstime makes only the first init start at page 0; later calls return
			// to Constants.curid.
			if (Constants.isfirstime) {
				viewPager.setCurrentItem(0);
				Constants.isfirstime = false;
			} else {
				setagain();
			}

			viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageSelected(int position) {
					Constants.curid = position;
					countforads++;
				}

				@Override
				public void onPageScrolled(int position, float positionOffset,
						int positionOffsetPixels) {
				}

				@Override
				public void onPageScrollStateChanged(int state) {
					// Checked on every state change of a swipe, such as dragging, settling and
					// idle, so a single even count can call showInterstitial and loadads several
					// times.
					if (countforads % 2 == 0) {
						showInterstitial();
						loadads();
					}

				}
			});

			// A synthetic ACTION_UP at (0, 0) is dispatched to the pager right after it is bound.
			long downTime = SystemClock.uptimeMillis();
			long eventTime = SystemClock.uptimeMillis() + 100;
			float x = 0.0f;
			float y = 0.0f;
			int metaState = 0;
			MotionEvent motionEvent = MotionEvent.obtain(downTime, eventTime,
					MotionEvent.ACTION_UP, x, y, metaState);
			viewPager.dispatchTouchEvent(motionEvent);

			viewPager.setClipToPadding(false);
			viewPager.setPageTransformer(false,
					new ViewPager.PageTransformer() {
						@Override
						public void transformPage(View page, float position) {
							// transformPos is the page's offset from the visible slot in page
							// widths: 0 when centred, -1 one page to the left and +1 one page to
							// the right.
							int pageWidth = viewPager.getMeasuredWidth()
									- viewPager.getPaddingLeft()
									- viewPager.getPaddingRight();
							int pageHeight = viewPager.getHeight();
							int paddingLeft = viewPager.getPaddingLeft();
							float transformPos = (float) (page.getLeft() - (viewPager
									.getScrollX() + paddingLeft)) / pageWidth;

							// Alpha is |1 - |pos|| + 0.5, so a centred page gets 1.5, a page half
							// off gets 1.0 and a page one width away gets 0.5.
							float normalizedposition = Math.abs(Math
									.abs(transformPos) - 1);
							page.setAlpha(normalizedposition + 0.5f);

							// The lift scales with 1 - |pos|: with a height of 900, max is -30, so
							// the centred page moves up 30 px, a page half off moves up 15 px, and
							// beyond one page the lift is 0.
							int max = (-pageHeight / MIN_DISTANCE);
							if (transformPos < -1) { // [-Infinity,-1)
                            page.setTranslationY(0);
                        } else if (transformPos <= 1) { // [-1,1]
                            float a = max;
							float b = (1 - Math.abs(transformPos));
							page.setTranslationY(a * b);
						} else { // (1,+Infinity]
                            page.setTranslationY(0);
                        }
						}

					});

			// Returns false so the pager still handles the event; on a move it stops the outer
			// ScrollView from taking over the swipe.
			viewPager.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_MOVE) {
						if (mainscroll1 != null) {
							// Disallow the touch request for parent scroll on
							// touch of child view
							mainscroll1.requestDisallowInterceptTouchEvent(true);
						}
					}

					return false;
				}
			});
		} catch (Exception ex) {
			Log.d("Error", ex.toString()); // Log exception
			ex.printStackTrace();
		}
	}

	/**
	 * For each row, reads column 0 as id and column 1 as uni, and records row number (starting at
	 * 1) mapped to id in Constants.ids; an empty cursor yields an empty list.
	 */
	public ArrayList<HashMap<String, String>> getList(Cursor cursor) {

		ArrayList<HashMap<String, String>> val_list = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> map_list = new HashMap<String, String>();
		int rowNumber = 1;
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Constants.ids.put(rowNumber, cursor.getString(0));
			// Prefixing with "" turns a null column into the text "null" instead of a null value.
			map_list.put("id", "" + cursor.getString(0));
			map_list.put("uni", "" + cursor.getString(1));
			val_list.add(map_list);
			// A new map is created after each add so that rows do not share one map instance.
			map_list = new HashMap<String, String>();
			rowNumber++;
			cursor.moveToNext();
		}
		Constants.APPEND = false;
		return val_list;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		getActivity().getMenuInflater().inflate(R.menu.display_screen_menu,
				menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		try {

			// Each menu action resets Constants.changcolor, and the three styling items also call
			// setagain after opening their dialog.
			switch (item.getItemId()) {
			case R.id.menu_fontColor: {
				Constants.changcolor = false;
				Utility.colorPickerDialog(mContext, view, fragment);
				setagain();
				break;
			}
			case R.id.menu_fontSize: {
				Constants.changcolor = false;
				Utility.fontSizeDialog(mContext, view, fragment);
				setagain();
				break;
			}
			case R.id.menu_resetDefault: {
				Constants.changcolor = false;
				Utility.setDefaultSetting(mContext, view, fragment);
				setagain();
				break;
			}
			case R.id.Moreapp: {
				Constants.changcolor = false;
				Intent moreintent = new Intent(Intent.ACTION_VIEW);
				moreintent.setData(Uri.parse(Constants.moreapps));
				startActivity(moreintent);

			
				break;
			}
			case R.id.menu_rateus: {
				Constants.changcolor = false;
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(Constants.rateus));
				startActivity(intent);

				
				break;
			}
			default:
				break;
			}
		} catch (Exception e) {
		}
		// Always defers to super, whatever was handled; exceptions from the handlers are dropped.
		return super.onOptionsItemSelected(item);
	}

	

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP: {
			v.performClick();
			break;
		}
		default:
			break;
		}
		return true;
	}

	/**
	 * In the background, writes the first Bitmap passed to execute as a PNG into a quote folder on
	 * external storage; then, on the main thread, opens a chooser to share that file along with a
	 * store link.
	 */
	class DownloadFileFromURL extends AsyncTask<Bitmap, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(Bitmap... b) {
			FileOutputStream out = null;
			String root = Environment.getExternalStorageDirectory().toString();
			File myDir = new File(root + "/quote");
			// mkdirs is also called when the folder already exists; every existing entry is then
			// deleted, so only the new image stays.
			myDir.mkdirs();
			// Only the latest shared image is kept in the folder
			if (myDir.isDirectory()) {
				String[] children = myDir.list();
				for (int i = 0; i < children.length; i++) {
					new File(myDir, children[i]).delete();
				}
			}
			// The file name uses the current count, for example quote1.PNG on the first share;
			// onPostExecute builds the same path before raising count.
			String fname = "quote" + count + ".PNG";
			File file = new File(myDir, fname);
			try {
				out = new FileOutputStream(file);
				// PNG is lossless, so the quality value 100 has no effect.
				b[0].compress(Bitmap.CompressFormat.PNG, 100, out);
				out.flush();
				out.close();

			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String file_url) {
			String root = Environment.getExternalStorageDirectory().toString();
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("image/*");
			share.putExtra(Intent.EXTRA_TEXT,
					"https://play.google.com/store/apps/details?id="
							+ getActivity().getPackageName());
			share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(root + "/quote/quote"
							+ count + ".PNG")));
			// count rises only after the URI is built, so the next share writes and shares a new
			// file name.
			count++;
			startActivity(Intent.createChooser(share, "Share Image"));

		}
	}
}
