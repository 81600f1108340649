package com.prisario.appwall;

import static com.prisario.appwall.AppWallExample.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.*;
import android.net.Uri;
import android.view.View;

import com.prisario.appwall.image.ImageCache;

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

	AppWallItemHolder show(AppWallItem... items) throws Exception {
		for (int n = 0; n < 100 && ImageCache.getBitmap(ICON) == null; n++) {
			Thread.sleep(50);
		}
		wall = AppWallExample.show(activity, Arrays.asList(items));
		return wall.getCurrentHolder();
	}

	@Test
	public void switchesToTheNextItemEachIntervalUnlessItIsAlone() throws Exception {
		assertEquals("A", show(new AppWallItem("a", ICON, "A", ""), new AppWallItem("b", ICON, "B", "about B")).titleView.getText().toString());
		idle(wall.interval);
		assertEquals("about B", wall.getCurrentHolder().descriptionView.getText().toString());
		assertEquals(View.VISIBLE, wall.getCurrentHolder().statusView.getVisibility());
		AppWallItemHolder one = show(new AppWallItem("one", ICON, "One", ""));
		idle(wall.interval * 2L);
		assertSame(one, wall.getCurrentHolder());
		assertEquals("One", one.titleView.getText().toString());
	}

	@Test
	public void showsDefaultsUntilTheIconIsCached() throws Exception {
		AppWallItemHolder shown = show(new AppWallItem("uncached", "file:missing.png", "T", "D"));
		assertEquals(wall.defaultTitle, shown.titleView.getText());
		assertEquals(View.GONE, shown.statusView.getVisibility());
	}

	@Test
	public void tapOpensGiftActivityThenTheStorePageOrToasts() throws Exception {
		AppWallItem item = new AppWallItem("tap", ICON, "T", "");
		show(item);
		tap(wall);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		idle(2000);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		Intent gift = shadowOf(activity).getNextStartedActivity();
		assertEquals(GiftActivity.class.getName(), gift.getComponent().getClassName());
		assertFalse(gift.getBooleanExtra("autoSkip", true));
		assertEquals("AppStore is not found!", ShadowToast.getTextOfLatestToast());
		assertTrue(item.isClicked());
		Uri page = Uri.parse("market://details?id=tap");
		ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.packageName = store.activityInfo.name = "store";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), store);
		tap(wall);
		idle(2000);
		assertEquals(page, shadowOf(activity).getNextStartedActivity().getData());
	}
}
