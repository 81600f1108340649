/*
 * Robolectric tests drive an AppWallAnimLayout inside a plain activity by advancing the main
 * looper clock and reading the holder that ends up displayed. Before each test the icon at ICON is
 * loaded into ImageCache, so items using it show their own data while other URLs stay uncached.
 * One test prints what a list read from a file shows over four intervals and what a tap starts.
 * The others assert the shipped ad-id order, the rotation with defaults for uncached icons, and
 * the tap flow through the dialog, GiftActivity and either the store intent or a toast.
 */
package com.prisario.appwall;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.*;
import android.net.Uri;
import android.view.*;

import com.prisario.ads.AdConfig;
import com.prisario.appwall.image.ImageCache;

import java.nio.file.*;
import java.util.*;
import java.util.concurrent.TimeUnit;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppWallAnimLayoutTest {
	/**
	 * A file: URL, so ImageCache's URL stream reads the icon straight from the source tree.
	 */
	static final String ICON = "file:src/main/res/drawable/appwall_default_icon.png";
	Activity activity = Robolectric.setupActivity(Activity.class);
	AppWallAnimLayout wall;

	@Before
	public void cacheIcon() throws Exception {
		// ImageCache gives null until its background thread finishes, so this polls up to 100
		// times 50 ms and then carries on without failing.
		for (int n = 0; n < 100 && ImageCache.getBitmap(ICON) == null; n++) {
			Thread.sleep(50);
		}
	}

	AppWallItemHolder show(AppWallItem... items) {
		AppWallAnimLayout.setItems(Arrays.asList(items));
		// A new layout on each call, stored in wall so that idle and tap act on it; the items are
		// set first because the list is static.
		activity.setContentView(wall = new AppWallAnimLayout(activity, null));
		// Idling 0 ms runs the messages already due, such as the zero-delay one posted when the
		// window turns visible while lastSwitchTime is still 0.
		return idle(0);
	}

	AppWallItemHolder idle(long ms) {
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
		return wall.getCurrentHolder();
	}

	void tap() {
		// Only an ACTION_UP is sent, at the origin with time 0.
		wall.getCurrentView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	@Test
	public void example() throws Exception {
		System.out.println("ad ids: " + Arrays.toString(AdConfig.loadAdIds(activity)));
		List<AppWallItem> items = new ArrayList<>();
		// Each line is package|title|description|iconUrl; the apps system property can point to
		// another file.
		for (String line : Files.readAllLines(Paths.get(System.getProperty("apps", "src/test/java/com/prisario/appwall/example-apps.txt")))) {
			String[] f = line.split("\\|");
			items.add(new AppWallItem(f[0], f[3], f[1], f[2]));
		}
		AppWallItemHolder shown = show(items.toArray(new AppWallItem[0]));
		// Prints the starting holder and then the holder after each elapsed interval, four lines
		// in all.
		for (int n = 0; n < 4; n++, shown = idle(wall.interval)) {
			System.out.println("shows: " + shown.titleView.getText() + " | " + shown.descriptionView.getText() + " | new mark: " + shown.statusView.isShown());
		}
		tap();
		idle(2000);
		for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null;) {
			System.out.println("started: " + started);
		}
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void readsTheShippedAdIdsInOrder() {
		assertArrayEquals(new String[] { "rect", "banner", "interstitial" }, AdConfig.loadAdIds(activity));
	}

	@Test
	public void switchesEachIntervalShowingDefaultsUntilAnIconIsCached() {
		AppWallItem b = new AppWallItem("b", "file:missing.png", "B", "");
		assertEquals("A", show(new AppWallItem("a", ICON, "A", "about A"), b).titleView.getText().toString());
		// After one interval b is shown with the default title, because its file never loads, and
		// its status view is gone.
		AppWallItemHolder shown = idle(wall.interval);
		assertSame(b, shown.item);
		assertEquals(wall.defaultTitle, shown.titleView.getText());
		assertEquals(View.GONE, shown.statusView.getVisibility());
		// A second interval wraps back to a, whose status view is visible.
		shown = idle(wall.interval);
		assertEquals("about A", shown.descriptionView.getText().toString());
		assertEquals(View.VISIBLE, shown.statusView.getVisibility());
		AppWallItemHolder one = show(new AppWallItem("one", ICON, "", ""));
		// With a single item, the holder displayed after two intervals must be the same object as
		// the starting one.
		assertSame(one, idle(wall.interval * 2L));
	}

	@Test
	public void tapOpensGiftActivityThenTheStorePageOrToasts() {
		AppWallItem item = new AppWallItem("tap", ICON, "T", "");
		show(item);
		tap();
		// The tap shows a loading dialog at once, and 2000 ms of idling must close it.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		idle(2000);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		Intent gift = shadowOf(activity).getNextStartedActivity();
		assertEquals(GiftActivity.class.getName(), gift.getComponent().getClassName());
		// autoSkip false means GiftActivity does not finish itself after one interval.
		assertFalse(gift.getBooleanExtra("autoSkip", true));
		// With no store handler registered the open fails and a toast appears, yet the click is
		// still recorded.
		assertEquals("AppStore is not found!", ShadowToast.getTextOfLatestToast());
		assertTrue(item.isClicked());
		Uri page = Uri.parse("market://details?id=tap");
		ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.packageName = store.activityInfo.name = "store";
		// Registering a resolver for this exact market URI lets resolveActivity succeed on the
		// second tap.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), store);
		tap();
		idle(2000);
		// The store intent carries the page URI built from the package name.
		assertEquals(page, shadowOf(activity).getNextStartedActivity().getData());
	}
}
