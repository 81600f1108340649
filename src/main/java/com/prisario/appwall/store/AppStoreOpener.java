/*
 * Opens the store details page for an item's package through a market: URI and reports whether any
 * activity could handle it.
 */
package com.prisario.appwall.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.prisario.appwall.AppWallItem;

public final class AppStoreOpener {
	public static boolean open(Context context, AppWallItem item) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + item.getPackageName()));
		// Starting an activity from a non-Activity context needs a new task.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		// When nothing resolves the intent it returns false without starting anything, and the
		// caller handles it.
		if (intent.resolveActivity(context.getPackageManager()) == null) {
			return false;
		}
		context.startActivity(intent);
		return true;
	}
}
