/*
 * Rotates the shared promoted-app list through two inflated item views, one displayed and the
 * other available as the next. The static list is replaced whole by setItems and read by every
 * instance, while position indexes it and wraps by modulo. A visibility change cancels the pending
 * message 0 on the handler, and when the window is visible it schedules the message again for
 * whatever remains of the interval since lastSwitchTime.
 */
package com.prisario.appwall;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ViewAnimator;

import java.util.ArrayList;
import java.util.List;

/** Shows the promoted apps in turn while its window is visible. */
public class AppWallAnimLayout extends ViewAnimator {
	/**
	 * Static, so every layout reads the same list; setItems swaps the reference and never edits
	 * it.
	 */
	private static List<AppWallItem> items = new ArrayList<>();
	public int interval = 5000;
	long lastSwitchTime;
	public boolean clickable = true;
	final Drawable defaultIcon;
	final CharSequence defaultTitle, defaultDescription;
	private final AppWallItemHolder[] holders = new AppWallItemHolder[2];
	private final AnimLayoutHandler handler = new AnimLayoutHandler(this);
	/**
	 * Starts at -1 so the first nextItem call yields index 0.
	 */
	private int position = -1;

	public AppWallAnimLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		defaultIcon = context.getDrawable(R.drawable.appwall_default_icon);
		defaultTitle = context.getText(R.string.appwall_default_title);
		defaultDescription = context.getText(R.string.appwall_default_description);
		for (int n = 0; n < 2; n++) {
			holders[n] = new AppWallItemHolder(this, LayoutInflater.from(context).inflate(R.layout.appwall_item, this, false), generateViewId());
			addView(holders[n].itemView);
		}
	}

	/** The promoted apps, shared by all walls. */
	public static void setItems(List<AppWallItem> promoted) {
		items = new ArrayList<>(promoted);
	}

	AppWallItemHolder getCurrentHolder() {
		return holders[getDisplayedChild()];
	}

	public void pauseAnimation() {
		handler.removeMessages(0);
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		pauseAnimation();
		if (visibility == VISIBLE) {
			// Example: interval 5000, last switch at 1000, now 4000 gives a 2000 ms delay; while
			// lastSwitchTime is still 0 the sum is negative and clamps to 0.
			handler.sendEmptyMessageDelayed(0, Math.max(0, interval + lastSwitchTime - System.currentTimeMillis()));
		}
	}

	static AppWallItem nextItem(AppWallAnimLayout layout) {
		// With two items and position 1, (1 + 1) % 2 picks index 0 again.
		return items.isEmpty() ? null : items.get((layout.position + 1) % items.size());
	}

	static void advancePosition(AppWallAnimLayout layout) {
		layout.position = (layout.position + 1) % items.size();
	}

	static AppWallItemHolder getNextHolder(AppWallAnimLayout layout) {
		// There are only two children, so 1 minus the displayed index is the other one.
		return layout.holders[1 - layout.getDisplayedChild()];
	}
}
