package com.zennotor.common.activtiy.basemodule.callback;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * to detect the action of hiding and showing soft keyboard
 */
public class SoftKeyboardWatcher {
	private boolean listening = false;
	private KeyboardListener listener;
	private Activity activity;

	private View contentView;
	private boolean keyboardShown = false;

	public SoftKeyboardWatcher(Activity activity, KeyboardListener listener) {
		this.listener = listener;
		this.activity = activity;
	}

	/**
	 * start listen to the action of hiding and showing soft keyboard
	 */
	public void startListening() {
		// This guard means the layout listener is added only once. Repeated calls do nothing until
		// stopListening runs.
		if (!listening) {
			contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
			contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
			listening = true;
		}
	}

	/**
	 * stop listening action of hiding and showing soft keyboard
	 */
	public void stopListening() {
		// Removal happens only after a matching start, so add and remove stay paired.
		if (listening) {
			contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
			contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
			listening = false;
		}
	}

	private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

		@Override
		public void onGlobalLayout() {

			// getIdentifier returns 0 when the platform has no such dimen. Each height then stays
			// 0.
			int navigationBarHeightResourceId = activity.getResources()
					.getIdentifier("navigation_bar_height", "dimen",
							"android");
			int navigationBarHeight = 0;
			if (navigationBarHeightResourceId > 0) {
				navigationBarHeight = activity.getResources()
						.getDimensionPixelSize(navigationBarHeightResourceId);
			}
			// status bar height
			int statusBarHeightId = activity.getResources().getIdentifier(
					"status_bar_height", "dimen", "android");
			int statusBarHeight = 0;
			if (statusBarHeightId > 0) {
				statusBarHeight = activity.getResources()
						.getDimensionPixelSize(statusBarHeightId);
			}

			Rect rect = new Rect();
			activity.getWindow().getDecorView()
					.getWindowVisibleDisplayFrame(rect);
			// root view height minus navigation bar, status bar and visible frame height is taken as the keyboard height
			int heightDiff = contentView.getRootView().getHeight()
					- (navigationBarHeight + statusBarHeight + rect.height());
			// onKeyboardHidden fires only on the change from shown to hidden. onKeyboardShown
			// fires on every layout pass with a positive difference, so it can repeat.
			if (heightDiff <= 0) { // keyboard is not shown
				if (keyboardShown) {
					listener.onKeyboardHidden();
				}
				keyboardShown = false;
			} else {
				keyboardShown = true;
				listener.onKeyboardShown(heightDiff);
			}
		}
	};

	public interface KeyboardListener {
		/**
		 * keyboard is shown
		 * 
		 * @param heightDiff
		 *            height of the keyboard
		 */
		void onKeyboardShown(int heightDiff);

		/**
		 * keyboard is hidden now
		 */
		void onKeyboardHidden();
	}
}
