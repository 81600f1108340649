package com.prisario.appwall;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Impressions and clicks of the promoted apps, kept while the process lives. */
final class AppWallStats {
	private static final AppWallStats INSTANCE = new AppWallStats();
	private final Map<String, Integer> impressions = new ConcurrentHashMap<>();
	private final Set<String> clicked = ConcurrentHashMap.newKeySet();

	static AppWallStats getInstance() {
		return INSTANCE;
	}

	void track(AppWallItem item) {
		if (item != null) {
			impressions.merge(item.getPackageName(), 1, Integer::sum);
		}
	}

	void recordClick(String packageName) {
		clicked.add(packageName);
	}

	boolean isClicked(String packageName) {
		return clicked.contains(packageName);
	}
}
