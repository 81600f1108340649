package com.prisario.appwall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import com.prisario.ads.AdConfig;

import java.nio.file.*;
import java.time.Duration;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

/** The host's part, Robolectric standing in for the app (see README.md); it prints, asserting nothing. */
@RunWith(RobolectricTestRunner.class)
public class AppWallExample {
	static AppWallAnimLayout show(Activity activity, List<AppWallItem> items) {
		AppWallAnimLayout.setItems(items);
		AppWallAnimLayout wall = new AppWallAnimLayout(activity, null);
		activity.setContentView(wall);
		idle(0);
		return wall;
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static void tap(AppWallAnimLayout wall) {
		wall.getCurrentView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	@Test
	public void run() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		System.out.println("ad ids: " + Arrays.toString(AdConfig.loadAdIds(activity)));
		List<AppWallItem> items = new ArrayList<>();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("apps", "src/test/java/com/prisario/appwall/example-apps.txt")))) {
			String[] f = line.split("\\|");
			items.add(new AppWallItem(f[0], f[3], f[1], f[2]));
		}
		AppWallAnimLayout wall = show(activity, items);
		for (int n = 0; n < 4; n++, idle(wall.interval)) {
			AppWallItemHolder shown = wall.getCurrentHolder();
			System.out.println("shows: " + shown.titleView.getText() + " | " + shown.descriptionView.getText() + " | new mark: " + shown.statusView.isShown());
			Thread.sleep(300); // icons load in the background meanwhile
		}
		tap(wall);
		idle(2000);
		for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null;) {
			System.out.println("started: " + started);
		}
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
	}
}
