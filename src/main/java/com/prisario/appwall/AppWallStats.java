package com.prisario.appwall;

import java.util.*;

final class AppWallStats {
	private static final AppWallStats INSTANCE = new AppWallStats();
	private final Map<String, Integer> impressions = new HashMap<>();
	private final Set<String> clicked = new HashSet<>();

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
