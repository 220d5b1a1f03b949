/*
 * Shows a two-second animated splash, then opens the quote list. onCreate styles the window,
 * copies the bundled database through DataAdapter if it is not there yet, and starts two HTextView
 * animations, the first one delayed by a second. It then posts a task that records a preference
 * flag and switches activities. The stat flag ties that task to onBackPressed, because clearing it
 * turns the pending switch into a no-op.
 */
package com.welbelia.motivasi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;

import com.hanks.htextview.HTextView;
import com.hanks.htextview.HTextViewType;

import welbelia.cinta.data.DataAdapter;

@SuppressLint("NewApi")
public class SplashActivity extends Activity {
	/**
	 * Delay in milliseconds before the list screen opens.
	 */
	private static int SPLASH_TIME_OUT = 2000;
	private Handler han;
	private PendingIntent pendingIntent;
	private Runnable run;
	AlarmManager alarmManager;
	SharedPreferences isalarm;
	public static SharedPreferences.Editor editor;
	public static DataAdapter dba;
	private boolean stat = false;
	private HTextView hTextView1, hTextView6;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (Build.VERSION.SDK_INT >= 21) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(R.color.blue));
		}
		setContentView(R.layout.screen_splash_layout);

		isalarm = PreferenceManager.getDefaultSharedPreferences(this);
		// On the first launch the bundled database is copied before the list screen opens; any
		// exception is ignored.
		dba = new DataAdapter(getApplicationContext());
		try {
			dba.createDB();
		} catch (Exception localException) {
		}
		hTextView1 = (HTextView) findViewById(R.id.text1);
		hTextView6 = (HTextView) findViewById(R.id.text6);

		// The first text animates 1000 ms after onCreate, while the second starts at once, so the
		// two texts appear one after the other.
		hTextView1.postDelayed(new Runnable() {
			@Override
			public void run() {
				hTextView1.setTextColor(Color.WHITE);
				hTextView1.setTypeface(FontManager.getInstance(getAssets())
						.getFont("fonts/final.ttf"));
				hTextView1.setAnimateType(HTextViewType.ANVIL);
				hTextView1.animateText("Raja Status!");
			}
		}, 1000);

		hTextView6.setTextColor(Color.WHITE);
		hTextView6.setTypeface(FontManager.getInstance(getAssets()).getFont(
				"fonts/Am.ttf"));
		hTextView6.setAnimateType(HTextViewType.LINE);
		hTextView6.animateText("Semoga bisa bermanfaat!");

		try {
			stat = true;
			run = new Runnable() {
				@Override
				public void run() {
					// Runs after SPLASH_TIME_OUT, 2000 ms. The alaram preference is set to true
					// and committed before the list screen starts. finish then removes the splash,
					// so Back from the list does not return to it.
					if (stat) {
						editor = isalarm.edit();
						editor.putBoolean("alaram", true);
						editor.commit();
						Intent intent = new Intent(SplashActivity.this,
								QuoteListActivity.class);
						startActivity(intent);
						SplashActivity.this.overridePendingTransition(
								R.anim.open_next, R.anim.close_next);
						SplashActivity.this.finish();
					}
				}
			};

			han = new Handler();
			han.postDelayed(run, SPLASH_TIME_OUT);

		} catch (Exception e) {
		}
	}

	@Override
	public void onBackPressed() {
		// Leaving the splash with Back cancels the pending switch to the list screen.
		stat = false;
		super.onBackPressed();
	}
}
