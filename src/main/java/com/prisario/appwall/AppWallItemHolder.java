/*
 * Binds one wall item view to an AppWallItem and handles its taps. The icon, title, description
 * and status child views are looked up once, and the layout's default icon, title and description
 * are shown whenever no item or no cached icon is available. On a touch release, while the layout
 * is clickable, the holder shows a loading dialog, pauses the layout's animation and hands the
 * rest of the click to AppStoreLauncher two seconds later.
 */
package com.prisario.appwall;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisario.appwall.dialog.LoadingDialog;
import com.prisario.appwall.image.ImageCache;

final class AppWallItemHolder implements View.OnTouchListener 
{
	final AppWallAnimLayout layout;
	ImageView iconView;
	TextView titleView;
	TextView descriptionView;
	View statusView;
	AppWallItem item;
	ColorFilter colorFilter;
	View itemView;

	public AppWallItemHolder(final AppWallAnimLayout appWallAnimLayout,
			final View view, final int id) {
		layout = appWallAnimLayout;
		itemView = view;
		itemView.setId(id);
		iconView = view.findViewById(R.id.appwall_icon);
		titleView = view.findViewById(R.id.appwall_title);
		descriptionView = view.findViewById(R.id.appwall_description);
		statusView = view.findViewById(R.id.appwall_status);
		view.setOnTouchListener(this);
		// Defaults are shown right away so the view is filled before the first bind.
		bindDefaults();
	}

	private void bindDefaults() {
		setIcon(layout.defaultIcon);
		setTitle(layout.defaultTitle);
		setDescription(layout.defaultDescription);
		setStatusVisible(false);
	}

	private void setIcon(final Drawable imageDrawable) {
		// Each setter checks for null because findViewById returns null when the inflated view
		// lacks that child.
		if (iconView != null) {
			// The holder's color filter is reapplied on every icon change.
			iconView.setColorFilter(colorFilter);
			iconView.setImageDrawable(imageDrawable);
		}
	}

	private void setTitle(final CharSequence text) {
		if (titleView != null) {
			titleView.setText(text);
		}
	}

	private void setStatusVisible(final boolean visible) {
		if (statusView != null) {
			// GONE, not INVISIBLE, so a hidden status takes no space.
			statusView.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	private void setDescription(final CharSequence text) {
		if (descriptionView != null) {
			descriptionView.setText(text);
		}
	}

	public final void bind(final AppWallItem item) {
		// Tracking happens before the null check, so it also sees a null item.
		AppWallStats.getInstance().track(item);
		this.item = item;
		if (item == null) {
			bindDefaults();
			return;
		}
		Bitmap bitmap = ImageCache.getBitmap(item.getIconUrl());
		// Without a cached icon, the whole view falls back to defaults, so the item's title and
		// description stay hidden until its icon is cached.
		if (bitmap == null) {
			bindDefaults();
			return;
		}
		setIcon(new BitmapDrawable(layout.getResources(), bitmap));
		setTitle(item.getTitle());
		setDescription(item.getDescription());
		// The status marker shows only for items not yet clicked.
		setStatusVisible(!item.isClicked());
	}

	@Override
	public final boolean onTouch(final View view, final MotionEvent motionEvent) {
		// Only the release triggers the click; returning clickable consumes the whole gesture
		// while clickable and lets it pass otherwise.
		if (layout.clickable && motionEvent.getAction() == MotionEvent.ACTION_UP) {
			final LoadingDialog dialog = new LoadingDialog(layout.getContext());
			dialog.show();
			layout.pauseAnimation();
			layout.performClick();
			Context context = layout.getContext();

			// The launcher runs 2000 ms later and dismisses the dialog shown here.
			layout.postDelayed(new AppStoreLauncher(this, dialog,
					context), 2000L);
		}
		return layout.clickable;
	}
}
