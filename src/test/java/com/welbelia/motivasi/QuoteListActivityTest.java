/*
 * Exercises the quote screen through its real views and menu under Robolectric. Each test starts
 * from a fresh QuoteListActivity with the static page state reset and idles the main looper so
 * posted work runs. It then clicks bar buttons or menu items and reads the page shown. page finds
 * that page by its counter text, not by child index, and chosen unwraps the send intent from the
 * chooser that a share starts.
 */
package com.welbelia.motivasi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import welbelia.cinta.helper.Constants;

@RunWith(RobolectricTestRunner.class)
public class QuoteListActivityTest {
	private static final String FIRST = "Setiap langkah kecil membawamu lebih dekat ke tujuan.";
	private static final String SECOND = "Jangan menunggu waktu yang tepat; jadikan waktumu tepat.";
	private static final String STORE = "https://play.google.com/store/apps/details?id=com.welbelia.motivasi";
	private QuoteListActivity activity;
	private SharedPreferences preferences;

	@Before
	public void openQuotes() {
		// These statics survive from one test to the next in the same process. Without the reset,
		// a page index left by an earlier test would be restored when the pages are built.
		Constants.isfirstime = true;
		Constants.curid = 0;
		activity = Robolectric.buildActivity(QuoteListActivity.class).setup().get();
		// setup runs the lifecycle up to resumed; idle then runs whatever was posted to the main
		// looper meanwhile.
		shadowOf(Looper.getMainLooper()).idle();
		preferences = PreferenceManager.getDefaultSharedPreferences(activity);
	}

	/** The page of the pager's current item. */
	private View page() {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		// The counter is 1-based: item 1 of 10 reads "2/10", the text each page's id view shows.
		String counter = (pager.getCurrentItem() + 1) + "/" + pager.getAdapter().getCount();
		// Pager children include neighbouring pages in no set order, so each is checked; an
		// AssertionError names the counter when none matches.
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (text(pager.getChildAt(i), R.id.id).equals(counter)) {
				return pager.getChildAt(i);
			}
		}
		throw new AssertionError("no page " + counter);
	}

	private TextView quote() {
		return (TextView) page().findViewById(R.id.description);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private void click(int id) {
		// An id found in the action bar's custom view is clicked there, otherwise it is looked up
		// under the content view. If neither holds it, performClick fails on null.
		View bar = activity.getActionBar().getCustomView();
		(bar.findViewById(id) != null ? bar : activity.findViewById(android.R.id.content))
				.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void pick(int item) {
		// Acts on the most recently shown AlertDialog, so it must follow the click or menu item
		// that opened it; idle lets the item's work run.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Intent chosen() {
		// The share actions start a chooser whose EXTRA_INTENT holds the real send intent.
		// getNextStartedActivity also takes it off the queue.
		return (Intent) shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void showsOnePagePerQuoteOfDefaultLanguageAboveTheBanner() {
		// At start the first page, 1 of 10, shows the first quote on the first colour of
		// androidcolors, in the default white.
		assertEquals("1/10", text(page(), R.id.id));
		assertEquals(FIRST, quote().getText().toString());
		assertEquals(activity.getResources().getIntArray(R.array.androidcolors)[0],
				((ColorDrawable) page().findViewById(R.id.mainscroll).getBackground()).getColor());
		assertEquals(Color.WHITE, quote().getCurrentTextColor());
		assertEquals("Kata Bijak", text(activity.getActionBar().getCustomView(), R.id.date));
		View banner = activity.findViewById(R.id.adView);
		// The banner must sit wholly below the pager's frame container and, with no ad ever
		// loaded, take no height.
		assertTrue(banner.getTop() >= activity.findViewById(R.id.frame_container).getBottom());
		assertEquals(0, banner.getHeight());
	}

	@Test
	public void nextAndPreviousMoveOnePageKeptAcrossRebuilds() {
		// Next, next, previous ends on item 1, the second quote, and curid records it. The reset
		// rebuild then reopens at "2/10", not "1/10".
		click(R.id.next);
		click(R.id.next);
		click(R.id.previous);
		assertEquals(SECOND, quote().getText().toString());
		assertEquals(1, Constants.curid);
		shadowOf(activity).clickMenuItem(R.id.menu_resetDefault);
		assertEquals("2/10", text(page(), R.id.id));
	}

	@Test
	public void languageToggleFlipsRowsAndTitle() {
		click(R.id.lan);
		assertEquals("lang_eng", preferences.getString("lang_pref", null));
		assertEquals("Every small step brings you closer to your goal.", quote().getText().toString());
		assertEquals("Motivation", text(activity.getActionBar().getCustomView(), R.id.date));
		click(R.id.lan);
		assertEquals("lang_guj", preferences.getString("lang_pref", null));
		assertEquals(FIRST, quote().getText().toString());
		assertEquals("Kata Bijak", text(activity.getActionBar().getCustomView(), R.id.date));
		// Any value other than lang_guj or lang_eng is left unchanged by the toggle, and the
		// default-language text stays.
		preferences.edit().putString("lang_pref", "other").commit();
		click(R.id.lan);
		assertEquals("other", preferences.getString("lang_pref", null));
		assertEquals(FIRST, quote().getText().toString());
	}

	@Test
	public void shareAsTextSendsTheShownQuoteWithStoreLink() {
		click(R.id.next);
		click(R.id.share);
		pick(0);
		Intent send = chosen();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// The shared text is the quote, " - ", then the store link, the same string as
		// Constants.rateus.
		assertEquals(SECOND + " - " + STORE, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void shareAsImageSavesTheCardAndSendsTheFile() throws Exception {
		click(R.id.next);
		click(R.id.share);
		pick(1);
		// Real sleeps are needed because the image work is not finished by idling the looper
		// alone. The loop polls for up to 500 × 10 ms = 5 s, and peek leaves the intent for chosen
		// to take.
		for (int i = 0; i < 500 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		Intent send = chosen();
		assertEquals("image/*", send.getType());
		Uri stream = (Uri) send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("file", stream.getScheme());
		File image = new File(stream.getPath());
		// The first card saved is quote1.PNG in a quote folder of external storage; it must be
		// non-empty.
		assertEquals(new File(Environment.getExternalStorageDirectory(), "quote/quote1.PNG"), image);
		assertTrue(image.length() > 0);
		// Taking the card's image leaves the pager on the same item.
		assertEquals("2/10", text(page(), R.id.id));
	}

	@Test
	public void fontColorAndSizeShowOnTheQuoteUntilReset() {
		// Sizes are set in sp while getTextSize reports pixels, so each expected size is
		// multiplied by scaledDensity.
		float scale = activity.getResources().getDisplayMetrics().scaledDensity;
		shadowOf(activity).clickMenuItem(R.id.menu_fontColor);
		// Row 1 is Yellow; row 2 of the size dialog below is Large, 32 sp.
		pick(1);
		assertEquals(Color.YELLOW, quote().getCurrentTextColor());
		shadowOf(activity).clickMenuItem(R.id.menu_fontSize);
		pick(2);
		assertEquals(32 * scale, quote().getTextSize(), 0.01f);
		shadowOf(activity).clickMenuItem(R.id.menu_resetDefault);
		assertEquals(Color.WHITE, quote().getCurrentTextColor());
		assertEquals(24 * scale, quote().getTextSize(), 0.01f);
	}

	@Test
	public void moreAppsAndRateUsOpenTheStore() {
		shadowOf(activity).clickMenuItem(R.id.Moreapp);
		assertEquals(Uri.parse(Constants.moreapps), shadowOf(activity).getNextStartedActivity().getData());
		shadowOf(activity).clickMenuItem(R.id.menu_rateus);
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(Uri.parse(STORE), rate.getData());
	}

	@Test
	public void secondBackWithinTwoSecondsLeaves() {
		activity.onBackPressed();
		assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
		// After 2000 ms the first press has expired, so the next press counts as a first press
		// again. Only a press after that, within the window, finishes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void homePassesTheItemOn() {
		// clickMenuItem returns whether the item was handled; false means home is passed on and
		// the activity keeps running.
		assertFalse(shadowOf(activity).clickMenuItem(android.R.id.home));
		assertFalse(activity.isFinishing());
	}
}
