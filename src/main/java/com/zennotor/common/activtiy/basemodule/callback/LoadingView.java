package com.zennotor.common.activtiy.basemodule.callback;

/**
 * Contract for views with a loading indicator that can be shown or hidden by explicit calls or by
 * a flag.
 */
public interface LoadingView {
	void showLoading2();

	void hideLoading2();

	void setLoadingVisible(boolean visible);
}
