/*
 * Runs the delayed part of a wall item click: it dismisses the loading dialog, opens GiftActivity,
 * then records the click and opens the tapped item in an app store, with a toast when no store
 * opens.
 */
package com.prisario.appwall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.prisario.appwall.dialog.LoadingDialog;
import com.prisario.appwall.store.AppStoreOpener;

final class AppStoreLauncher implements Runnable {
	private final LoadingDialog dialog;
	private final Context context;
	final AppWallItemHolder holder;

	AppStoreLauncher(AppWallItemHolder holder, LoadingDialog loadingDialog,
			Context context) {
		this.holder = holder;
		dialog = loadingDialog;
		this.context = context;
	}

	@Override
	public final void run() {
		// A dismiss failure is only logged, so the activity launch and the store opening still
		// happen.
		try {
			this.dialog.dismiss();
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		Intent localIntent2 = new Intent(this.context, GiftActivity.class);
		if (!(this.context instanceof Activity)) {
			// FLAG_ACTIVITY_NEW_TASK, needed when starting from a non-activity context
			localIntent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		localIntent2.putExtra("autoSkip", false);
		this.context.startActivity(localIntent2);
		// GiftActivity starts even when the holder has no item, and the click is recorded before
		// the store attempt, whether or not it succeeds.
		if (this.holder.item != null) {
			String pn = this.holder.item.getPackageName();
			AppWallStats.getInstance().recordClick(pn);
			if (!AppStoreOpener.open(this.holder.layout
					.getContext(), this.holder.item)) {
				Toast.makeText(
						this.holder.layout.getContext(),
						"AppStore is not found!", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
