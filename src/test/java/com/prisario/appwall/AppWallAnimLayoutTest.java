package com.prisario.appwall;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.*;
import android.net.Uri;
import android.os.Looper;
import android.view.*;
import android.widget.TextView;

import com.prisario.appwall.image.ImageCache;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppWallAnimLayoutTest {
	static final String ICON = "file:src/main/res/drawable/appwall_default_icon.png";
	Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	AppWallAnimLayout wall;

	void show(AppWallItem... items) throws Exception {
		for (int n = 0; n < 100 && ImageCache.getBitmap(ICON) == null; n++) {
			Thread.sleep(50);
		}
		AppWallAnimLayout.setItems(Arrays.asList(items));
		activity.setContentView(wall = new AppWallAnimLayout(activity));
		idle(0);
	}

	void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	String shown(int id) {
		return ((TextView) wall.getCurrentView().findViewById(id)).getText().toString();
	}

	@Test
	public void switchesToTheNextItemEachIntervalUnlessItIsAlone() throws Exception {
		show(new AppWallItem("a", ICON, "A", "about A"), new AppWallItem("b", ICON, "B", "about B"));
		assertEquals("A", shown(aa.j));
		idle(wall.interval);
		assertEquals("B", shown(aa.j));
		assertEquals("about B", shown(aa.h));
		assertEquals(View.VISIBLE, wall.getCurrentView().findViewById(aa.k).getVisibility());
		idle(wall.interval);
		assertEquals("A", shown(aa.j));

		show(new AppWallItem("one", ICON, "One", ""));
		View first = wall.getCurrentView();
		idle(wall.interval * 2L);
		assertSame(first, wall.getCurrentView());
		assertEquals("One", shown(aa.j));
	}

	@Test
	public void showsDefaultsUntilTheIconIsCached() throws Exception {
		show(new AppWallItem("uncached", "file:missing.png", "T", "D"));
		assertEquals("uncached", wall.getCurrentHolder().item.getPackageName());
		assertEquals(wall.defaultTitle, shown(aa.j));
		assertEquals(wall.defaultDescription, shown(aa.h));
		assertEquals(View.GONE, wall.getCurrentView().findViewById(aa.k).getVisibility());
	}

	void tap() {
		wall.getCurrentView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		idle(2000);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/** Started intents come newest first, so GiftActivity's comes after the store page's. */
	void assertGiftStarted() {
		Intent gift = shadowOf(activity).getNextStartedActivity();
		assertEquals(GiftActivity.class.getName(), gift.getComponent().getClassName());
		assertFalse(gift.getBooleanExtra("autoSkip", true));
	}

	@Test
	public void tapOpensGiftActivityThenTheStorePageOrToasts() throws Exception {
		AppWallItem item = new AppWallItem("tap", ICON, "T", "");
		show(item);
		tap();
		assertGiftStarted();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("AppStore is not found!", ShadowToast.getTextOfLatestToast());
		assertTrue(item.isClicked());

		Uri page = Uri.parse("market://details?id=tap");
		ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.packageName = store.activityInfo.name = "store";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), store);
		tap();
		assertEquals(page, shadowOf(activity).getNextStartedActivity().getData());
		assertGiftStarted();
	}
}
