package com.prisario.appwall.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Icons by URL; a miss starts one background load and answers null until it is done. */
public final class ImageCache {
	private static final Map<String, Bitmap> cache = new ConcurrentHashMap<>();
	private static final Set<String> loading = ConcurrentHashMap.newKeySet();

	public static Bitmap getBitmap(String url) {
		if (url == null) {
			return null;
		}
		Bitmap bitmap = cache.get(url);
		if (bitmap == null && loading.add(url)) {
			new Thread(() -> load(url)).start();
		}
		return bitmap;
	}

	private static void load(String url) {
		try (InputStream in = new URL(url).openStream()) {
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			if (bitmap != null) {
				cache.put(url, bitmap);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			loading.remove(url);
		}
	}
}
