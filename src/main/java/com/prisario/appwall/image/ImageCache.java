/*
 * Keeps decoded bitmaps in a process-wide map keyed by URL, plus a concurrent set of URLs being
 * fetched, so each URL has at most one download thread at a time.
 */
package com.prisario.appwall.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

/** Icons by URL; a miss starts one background load and gives null until it is done. */
public final class ImageCache {
	private static final Map<String, Bitmap> cache = new ConcurrentHashMap<>();
	private static final Set<String> loading = ConcurrentHashMap.newKeySet();

	public static Bitmap getBitmap(String url) {
		Bitmap bitmap = url == null ? null : cache.get(url);
		// loading.add returns false while a load for this URL runs, so concurrent misses start no
		// second thread.
		if (url != null && bitmap == null && loading.add(url)) {
			new Thread(() -> {
				try (InputStream in = new URL(url).openStream()) {
					cache.put(url, BitmapFactory.decodeStream(in));
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Runs after a failure too, so a later miss retries the load.
				loading.remove(url);
			}).start();
		}
		return bitmap;
	}
}
