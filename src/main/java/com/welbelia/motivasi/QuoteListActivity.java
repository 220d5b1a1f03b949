/*
 * Hosts the quote screen. onCreate sets the layout and, on API 21 and later, a blue status bar,
 * then makes sure the bundled quote database exists through DataAdapter. It then posts a task that
 * places a QuoteDisplayFragment in the frame container, and loads a banner ad. Back needs two
 * presses within two seconds to leave, tracked by a flag that a delayed task clears.
 */
package com.welbelia.motivasi;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import welbelia.cinta.data.DataAdapter;
import welbelia.cinta.fragment.QuoteDisplayFragment;

public class QuoteListActivity extends FragmentActivity {

	public static final int selfmotivation = 0;
	public static final int All = 0;
	public static final float BIG_SCALE = 1.0f;

	public int touchSelectedLanguage = 0;
	ActionBar actionBar;
	SharedPreferences.Editor editor;
	public static Fragment fragment = null;
	/**
	 * DataAdapter object to persist database operations
	 */
	public static DataAdapter dba;
	boolean doubleBackToExitPressedOnce = false;
	public static boolean dState = false;
	protected static final View view = null;
	private static int SPLASH_TIME_OUT = 0;
	private boolean stat = false;
	private Fragment subFragment = null;
	private FragmentTransaction ft = null;
	private Handler han;
	private Runnable run;
	private SharedPreferences preferences;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.screen_fragmentframe_layout);
		if (Build.VERSION.SDK_INT >= 21) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(R.color.blue));
		}
		// createDB returns at once when the database can already be opened, so it does nothing
		// when the splash screen has copied it before; any exception is swallowed and the screen
		// still opens.
		dba = new DataAdapter(getApplicationContext());
		try {
			dba.createDB();
		} catch (Exception localException) {
		}
		try {
			stat = true;
			run = new Runnable() {
				@Override
				public void run() {
					if (stat) {
						subFragment = new QuoteDisplayFragment();
						ft = getFragmentManager().beginTransaction();
						ft.replace(R.id.frame_container, subFragment);
						ft.commit();
					}
				}
			};

			// With a delay of 0 the swap still waits until onCreate has returned and the looper
			// runs the task; stat is set just before and never cleared in this class, so the swap
			// always happens.
			han = new Handler();
			han.postDelayed(run, SPLASH_TIME_OUT);
		} catch (Exception e) {
		}

		// Ad code
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}

	/**
	 * Called for the home item; it only loads the default preferences into the field.
	 */
	public void init() {
		this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem optionMenuItem) {
		boolean i = false;
		try {
			switch (optionMenuItem.getItemId()) {

			case android.R.id.home:
				init();
				break;

			default:
				break;
			}

			// The result comes from the superclass whether or not the switch throws, so this
			// override never consumes an item itself.
			i = super.onOptionsItemSelected(optionMenuItem);
		} catch (Exception e) {
			i = super.onOptionsItemSelected(optionMenuItem);
		}
		return i;
	}

	@Override
	public void onBackPressed() {
		// A second press while the flag is set, that is within 2000 ms of the first, exits
		// normally; otherwise the press only shows a toast and sets the flag.
		if (doubleBackToExitPressedOnce) {
			super.onBackPressed();
		} else {
			doubleBackToExitPressedOnce = true;
			Toast.makeText(this, "Please click BACK again to exit",
					Toast.LENGTH_SHORT).show();

			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					doubleBackToExitPressedOnce = false;
				}
			}, 2000);
		}
	}

}
