/*
 * Drives the launch path under Robolectric with native graphics. It resolves the package's
 * launcher intent and builds that activity, then advances the paused main-looper clock past the
 * splash's timed hand-off. Next it builds whatever activity the splash started. Each screen's
 * texts are printed, and its decor view is drawn into a bitmap saved as PNG. Nothing is asserted,
 * so the test fails only when a step throws, for example a null view or intent.
 */
package com.welbelia.motivasi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start in its host, Robolectric: the manifest's launcher activity runs, hands over after
 * its 2 s, and each screen is printed and saved as target/NAME.png. Run: mvn test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity splash = open(launch);
		// 1900 ms stays just short of the 2 s hand-off, so the splash is still the screen that is
		// read and drawn. The further 100 ms reaches 2000 ms and lets it start the next activity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		System.out.println("Splash: " + text(splash, R.id.text1) + " / " + text(splash, R.id.text6));
		save(splash, "splash");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

		// getNextStartedActivity gives the intent the splash passed to startActivity, or null if
		// none, which open would fail on. A new activity is built from that intent; no real
		// transition takes place.
		Activity quotes = open(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		ViewPager pager = (ViewPager) quotes.findViewById(R.id.pager);
		// The pager also keeps neighbouring pages as children, in no guaranteed order. So the
		// child whose counter starts with the current item plus one and a slash is chosen, for
		// example "1/" for item 0. Child 0 is used if none matches.
		View page = pager.getChildAt(0);
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (text(pager.getChildAt(i), R.id.id).startsWith((pager.getCurrentItem() + 1) + "/")) {
				page = pager.getChildAt(i);
			}
		}
		System.out.println("Action bar: " + text(quotes.getActionBar().getCustomView(), R.id.date));
		System.out.println("Quote " + text(page, R.id.id) + ": " + text(page, R.id.description));
		save(quotes, "quotes");
	}

	private static Activity open(Intent intent) throws Exception {
		// The component's class is loaded by name; asSubclass throws if it is not an Activity. The
		// launcher intent always names a component.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static String text(Object holder, int id) {
		// For an Activity the whole decor view is searched, so views in the action bar are found
		// too; any other holder must be a View.
		View root = holder instanceof Activity ? ((Activity) holder).getWindow().getDecorView() : (View) holder;
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static void save(Activity activity, String name) throws Exception {
		View screen = activity.getWindow().getDecorView();
		// The decor view must already be laid out: a zero width or height makes createBitmap
		// throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, so the target folder must already exist
		// there. PNG is lossless and ignores the quality of 100.
		try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved target/" + name + ".png");
	}
}
