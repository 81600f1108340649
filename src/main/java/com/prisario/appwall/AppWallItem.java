/*
 * Immutable record of one promoted app whose identity is its package name: equals compares only
 * packageName, and the clicked state is looked up in the shared AppWallStats.
 */
package com.prisario.appwall;

public final class AppWallItem {
	private final String packageName, iconUrl, title, description;

	public AppWallItem(String packageName, String iconUrl, String title, String description) {
		this.packageName = packageName;
		this.iconUrl = iconUrl;
		this.title = title;
		this.description = description;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public boolean isClicked() {
		return AppWallStats.getInstance().isClicked(packageName);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof AppWallItem && packageName.equals(((AppWallItem) o).packageName);
	}
}
