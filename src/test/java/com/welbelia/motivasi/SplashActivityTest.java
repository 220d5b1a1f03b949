/*
 * Checks the splash screen's timed sequence by advancing the paused main looper's clock. At first
 * only the second title is set. After one second the first title appears in the cached
 * fonts/final.ttf face. After two seconds the splash starts the quote list with the open/close
 * animations, finishes, and has stored alaram as true.
 */
package com.welbelia.motivasi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Test
	public void showsTitlesThenOpensQuoteListAfterTwoSeconds() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		TextView first = (TextView) splash.findViewById(R.id.text1);
		TextView second = (TextView) splash.findViewById(R.id.text6);
		assertEquals("Semoga bisa bermanfaat!", second.getText().toString());
		assertEquals("", first.getText().toString());

		// 1000 ms of the 2 s run: the first title is set, but nothing has been started yet.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals("Raja Status!", first.getText().toString());
		// FontManager returns its one cached instance for the path, so this is the very Typeface
		// the splash set.
		assertEquals(FontManager.getInstance(splash.getAssets()).getFont("fonts/final.ttf"),
				first.getTypeface());
		ShadowActivity shadow = shadowOf(splash);
		// getNextStartedActivity also takes the intent off the queue, so the call after the next
		// second sees only the hand-off.
		assertNull(shadow.getNextStartedActivity());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		Intent next = shadow.getNextStartedActivity();
		assertEquals(QuoteListActivity.class.getName(), next.getComponent().getClassName());
		// The enter and exit animations are the ones passed to overridePendingTransition with the
		// hand-off.
		assertEquals(R.anim.open_next, shadow.getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.close_next, shadow.getPendingTransitionExitAnimationResourceId());
		assertTrue(splash.isFinishing());
		assertTrue(PreferenceManager.getDefaultSharedPreferences(splash).getBoolean("alaram", false));
	}
}
