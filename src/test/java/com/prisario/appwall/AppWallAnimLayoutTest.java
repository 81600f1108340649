package com.prisario.appwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.prisario.appwall.image.ImageCache;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppWallAnimLayoutTest {
	static final String ICON = "file:src/main/res/drawable/appwall_default_icon.png";

	Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	AppWallAnimLayout show(AppWallItem... items) throws InterruptedException {
		for (int n = 0; n < 100 && ImageCache.getBitmap(ICON) == null; n++) {
			Thread.sleep(50);
		}
		AppWallAnimLayout.setItems(Arrays.asList(items));
		AppWallAnimLayout wall = new AppWallAnimLayout(activity);
		activity.setContentView(wall);
		shadowOf(Looper.getMainLooper()).idle();
		return wall;
	}

	static CharSequence text(AppWallAnimLayout wall, int id) {
		return ((TextView) wall.getCurrentView().findViewById(id)).getText();
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void switchesToTheNextItemEachInterval() throws Exception {
		AppWallItem b = new AppWallItem("rotate.b", ICON, "B", "about B");
		AppWallAnimLayout wall = show(new AppWallItem("rotate.a", ICON, "A", "about A"), b);
		assertEquals("A", text(wall, R.id.appwall_title).toString());
		idle(wall.interval);
		assertEquals(b, wall.getCurrentHolder().item);
		assertEquals("B", text(wall, R.id.appwall_title).toString());
		assertEquals("about B", text(wall, R.id.appwall_description).toString());
		assertEquals(View.VISIBLE, wall.getCurrentView().findViewById(R.id.appwall_status).getVisibility());
		idle(wall.interval);
		assertEquals("A", text(wall, R.id.appwall_title).toString());
	}

	@Test
	public void oneItemAloneStays() throws Exception {
		AppWallAnimLayout wall = show(new AppWallItem("single", ICON, "Only", "one"));
		int child = wall.getDisplayedChild();
		idle(wall.interval * 2L);
		assertEquals(child, wall.getDisplayedChild());
		assertEquals("Only", text(wall, R.id.appwall_title).toString());
	}

	@Test
	public void showsDefaultsUntilTheIconIsCached() throws Exception {
		AppWallItem item = new AppWallItem("uncached", "file:missing.png", "T", "D");
		AppWallAnimLayout wall = show(item);
		assertEquals(item, wall.getCurrentHolder().item);
		assertEquals(wall.defaultTitle, text(wall, R.id.appwall_title));
		assertEquals(wall.defaultDescription, text(wall, R.id.appwall_description));
		assertEquals(View.GONE, wall.getCurrentView().findViewById(R.id.appwall_status).getVisibility());
	}

	void tap(AppWallAnimLayout wall) {
		wall.getCurrentView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		idle(2000);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/** Started intents come out most recent first; GiftActivity was started before the store. */
	void assertGiftStartedFirst() {
		Intent gift = shadowOf(activity).getNextStartedActivity();
		assertEquals(GiftActivity.class.getName(), gift.getComponent().getClassName());
		assertFalse(gift.getBooleanExtra("autoSkip", true));
	}

	@Test
	public void tapOpensGiftActivityAndTheStorePage() throws Exception {
		AppWallItem item = new AppWallItem("tap.store", ICON, "S", "store");
		Uri page = Uri.parse("market://details?id=tap.store");
		ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.packageName = "store.app";
		store.activityInfo.name = "store.app.Page";
		store.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
		store.activityInfo.applicationInfo.packageName = "store.app";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), store);
		AppWallAnimLayout wall = show(item);
		tap(wall);
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertNotNull(market);
		assertEquals(page, market.getData());
		assertGiftStartedFirst();
		assertTrue(item.isClicked());
	}

	@Test
	public void tapWithoutStoreShowsToast() throws Exception {
		AppWallItem item = new AppWallItem("tap.nostore", ICON, "N", "no store");
		tap(show(item));
		assertGiftStartedFirst();
		assertEquals("AppStore is not found!", ShadowToast.getTextOfLatestToast());
		assertTrue(item.isClicked());
	}
}
