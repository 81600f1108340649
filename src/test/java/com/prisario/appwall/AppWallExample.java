package com.prisario.appwall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import com.prisario.ads.AdConfig;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The host's part, Robolectric standing in for the app: see README.md. It prints, asserting nothing. */
@RunWith(RobolectricTestRunner.class)
public class AppWallExample {
	@Test
	public void run() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		System.out.println("ad ids: " + Arrays.toString(AdConfig.loadAdIds(activity)));
		List<AppWallItem> items = new ArrayList<>();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("apps",
				"src/test/java/com/prisario/appwall/example-apps.txt")))) {
			String[] f = line.split("\\|");
			items.add(new AppWallItem(f[0], f[3], f[1], f[2]));
		}
		AppWallAnimLayout.setItems(items);
		AppWallAnimLayout wall = new AppWallAnimLayout(activity);
		activity.setContentView(wall);
		for (int n = 0; n < 4; n++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(n == 0 ? 0 : wall.interval));
			System.out.println("shows: " + ((TextView) wall.getCurrentView().findViewById(aa.j)).getText() + " | "
					+ ((TextView) wall.getCurrentView().findViewById(aa.h)).getText() + " | new mark "
					+ (wall.getCurrentView().findViewById(aa.k).isShown() ? "shown" : "hidden"));
			Thread.sleep(300); // icons load in the background meanwhile
		}
		wall.getCurrentView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null;) {
			System.out.println("started: " + started);
		}
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
	}
}
