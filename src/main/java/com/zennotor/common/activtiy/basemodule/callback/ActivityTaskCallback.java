package com.zennotor.common.activtiy.basemodule.callback;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.activtiy.basemodule.helper.ViewHelper;

/**
 * Ties the task lifecycle to a ViewHelper. Loading shows on start and hides on cancel or on any
 * result. Failure messages are shown to the user.
 */
public abstract class ActivityTaskCallback<R extends HttpResult> extends BaseTaskCallback<R> {
	private ViewHelper presenter;
	public ActivityTaskCallback(ViewHelper presenter) {
		super();
		this.presenter=presenter;
	}
	@Override
	public void onLoadStart() {
		presenter.showLoading();
	}
	@Override
	public void onCancelled() {
		presenter.hideLoading();
	}
	@Override
	public void onResultReceived(@Nullable R result, @Nullable Exception e) {
		// This hides loading for empty, failed and successful results alike, because
		// onResultReceived runs before dispatch.
		presenter.hideLoading();
	}
	@Override
	public void onFailure(@NonNull String message) {
		presenter.showMessage(message);
	}
}
