package com.zennotor.common.activtiy.questioncontent;

/**
 * Fills a question pager's list and pages in more as the user moves through it.
 */
public interface QuestionLoader<M> {

	void firstLoadData(int position);

	void loadDataOnPageSwitch(int position);

	void cancelTask();

	interface LoadListener<M> {
		/**
		 * @param firstIndex      the overall index of the list's first question
		 * @param newPosition     the list position to show
		 * @param initialPosition the loader's initial position; -1 means after the last question
		 */
		void onLoaded(int firstIndex, int newPosition, int initialPosition);

		void onLoadStart();

		void onLoadFinish();

		void onNetworkBroken();

		void onDataEmpty();

		void onLoadFailed();
	}
}
