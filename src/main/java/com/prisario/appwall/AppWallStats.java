package com.prisario.appwall;

import java.util.HashSet;
import java.util.Set;

/**
 * Process-wide singleton counting impressions of non-null items and keeping the set of clicked
 * package names, so a repeated click changes nothing.
 */
final class AppWallStats {
	private static final AppWallStats INSTANCE = new AppWallStats();
	private int impressions;
	private final Set<String> clicked = new HashSet<>();

	static AppWallStats getInstance() {
		return INSTANCE;
	}

	void track(AppWallItem item) {
		if (item != null) {
			impressions++;
		}
	}

	void recordClick(String packageName) {
		clicked.add(packageName);
	}

	boolean isClicked(String packageName) {
		return clicked.contains(packageName);
	}
}
