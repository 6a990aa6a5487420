package com.zennotor.common.activtiy.basemodule.basewidget;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that drops a click following the previous one too quickly, so a double tap does
 * not run the action twice.
 */
public abstract class SingleClickListener implements View.OnClickListener {
	private static final long MIN_CLICK_INTERVAL = 500;
	private long lastClickTime = -1;

	@Override
	public final void onClick(View v) {
		long now = SystemClock.elapsedRealtime();
		if (lastClickTime >= 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
			return;
		}
		lastClickTime = now;
		onViewClick(v);
	}

	protected abstract void onViewClick(View v);
}
