/*
 * Drives the wall's automatic rotation: each message schedules the next one, stamps the switch
 * time, and binds and shows a new item on the next holder.
 */
package com.prisario.appwall;

import android.os.Handler;
import android.os.Message;

final class AnimLayoutHandler extends Handler {
	final AppWallAnimLayout owner;

	AnimLayoutHandler(final AppWallAnimLayout owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(final Message message) {
		// Rescheduling comes first so the cycle keeps going even when this tick returns early;
		// with an interval of zero or less, each message switches once.
		if (owner.interval > 0) {
			sendEmptyMessageDelayed(0, owner.interval);
		}
		owner.lastSwitchTime = System.currentTimeMillis();
		AppWallItem item = AppWallAnimLayout
				.nextItem(owner);
		if (item == null)
			return;
		// An item equal to the one on screen is not shown again, so the position does not advance.
		if (item.equals(owner.getCurrentHolder().item)) {
			return;
		}
		AppWallAnimLayout.advancePosition(owner);
		AppWallAnimLayout.getNextHolder(owner).bind(item);
		owner.showNext();
	}
}
