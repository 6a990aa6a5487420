/*
 * Sets an activity's status bar to a colour resource. Both parameter orders and the
 * applyStatusBarColor name route to the same implementation.
 */
package com.zennotor.common.activtiy.basemodule.statusbar;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the window status bar with a colour resource. Does nothing below API 21.
 */
public class StatusBarHelper {

	public static void setStatusBarColor(int colorRes, Activity activity) {
		// Window.setStatusBarColor exists only from API 21, so older devices and a null activity
		// return with nothing changed.
		if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			return;
		}
		Window window = activity.getWindow();
		// Translucent status is cleared and system bar backgrounds are turned on so that the
		// window paints the colour set below.
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
	}

	public static void setStatusBarColor(Activity activity, int colorRes) {
		setStatusBarColor(colorRes, activity);
	}

	public static void applyStatusBarColor(int colorRes, Activity activity) {
		setStatusBarColor(colorRes, activity);
	}
}
