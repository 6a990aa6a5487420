package com.zennotor.common.activtiy.basemodule.callback;

/**
 * Contract for pages that load lazily: markForReload marks the data for loading again, and
 * loadIfPending loads it when it is so marked. setLoadingVisible also starts a pending load.
 */
public interface LoadingView {
	void loadIfPending();

	void markForReload();

	void setLoadingVisible(boolean visible);
}
