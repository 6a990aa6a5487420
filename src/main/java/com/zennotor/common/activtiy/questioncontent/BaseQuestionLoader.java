package com.zennotor.common.activtiy.questioncontent;

import android.content.Context;

import com.zennotor.common.activtiy.questionlist.ListTaskListener;

import java.util.List;

/**
 * Keeps the pager's shared question list filled: the first load fetches the questions up to the
 * target position (with preLoadLastCount before it when preloading), and more are paged in, at
 * onceLoadCount a time, when the pager nears either end of what is loaded. Loaders implement
 * loadQuestions (by start and amount) or loadData.
 */
public abstract class BaseQuestionLoader<M> implements QuestionLoader<M> {
	/**
	 * Pages closer than this to an end of the loaded list trigger the next load.
	 */
	private static final int NEAR_END = 3;

	protected Context context;
	/**
	 * How many questions before the target position the first load also fetches.
	 */
	protected int preLoadLastCount = 10;
	/**
	 * How many questions one load fetches.
	 */
	protected int onceLoadCount = 20;

	private final List<M> questions;
	private final int initialPosition;
	private final LoadListener listener;
	private final boolean preLoadLast;
	private final boolean loadPrevious;
	/**
	 * The overall index of the list's first question.
	 */
	private int firstIndex;
	private boolean loading;
	private boolean noMoreAfter;

	public BaseQuestionLoader(List<M> questions, int initialPosition, Context context, LoadListener listener) {
		this(questions, initialPosition, context, listener, true, true);
	}

	/**
	 * @param preLoadLast  whether the first load starts preLoadLastCount before the target
	 *                     position (else at the first question)
	 * @param loadPrevious whether questions before the loaded ones are paged in when the pager
	 *                     nears the list's start
	 */
	public BaseQuestionLoader(List<M> questions, int initialPosition, Context context, LoadListener listener,
							  boolean preLoadLast, boolean loadPrevious) {
		this.questions = questions;
		this.initialPosition = initialPosition;
		this.context = context;
		this.listener = listener;
		this.preLoadLast = preLoadLast;
		this.loadPrevious = loadPrevious;
	}

	@Override
	public void firstLoadData(int position) {
		cancelTask();
		loading = false;
		noMoreAfter = false;
		int target = Math.max(position, 0);
		int start = preLoadLast ? Math.max(target - preLoadLastCount, 0) : 0;
		load(start, target - start + onceLoadCount, Kind.FIRST, target);
	}

	@Override
	public void loadDataOnPageSwitch(int position) {
		if (loading || questions.isEmpty()) {
			return;
		}
		if (!noMoreAfter && position >= questions.size() - NEAR_END) {
			load(firstIndex + questions.size(), onceLoadCount, Kind.AFTER, position);
		} else if (loadPrevious && firstIndex > 0 && position < NEAR_END) {
			int start = Math.max(firstIndex - onceLoadCount, 0);
			load(start, firstIndex - start, Kind.BEFORE, position);
		}
	}

	/**
	 * Starts the request for the questions from startIndex on; the action takes its outcome.
	 */
	protected void loadQuestions(int startIndex, int amountToLoad, ListTaskListener.IAction action) {
		loadData(startIndex, amountToLoad, action);
	}

	/**
	 * For loaders whose task takes the start as its page value and the amount as the page size.
	 */
	protected void loadData(int page, int countPerPage, ListTaskListener.IAction action) {
	}

	@Override
	public abstract void cancelTask();

	private enum Kind {
		FIRST, AFTER, BEFORE
	}

	private void load(final int start, final int amount, final Kind kind, final int position) {
		loading = true;
		loadQuestions(start, amount, new ListTaskListener.IAction() {
			@Override
			public void onLoadStart() {
				loading = true;
				if (listener != null) {
					listener.onLoadStart();
				}
			}

			@Override
			@SuppressWarnings("unchecked")
			public void onLoaded(List<?> items, int total) {
				finish();
				List<M> loaded = (List<M>) items;
				if (loaded.size() < amount || (total > 0 && start + loaded.size() >= total)) {
					if (kind != Kind.BEFORE) {
						noMoreAfter = true;
					}
				}
				switch (kind) {
					case FIRST:
						questions.clear();
						questions.addAll(loaded);
						firstIndex = start;
						if (listener == null) {
							return;
						}
						if (questions.isEmpty()) {
							listener.onDataEmpty();
						} else {
							int shown = Math.min(position - firstIndex, questions.size() - 1);
							listener.onLoaded(firstIndex, shown, initialPosition);
						}
						break;
					case AFTER:
						questions.addAll(loaded);
						if (listener != null && !loaded.isEmpty()) {
							listener.onLoaded(firstIndex, position, initialPosition);
						}
						break;
					case BEFORE:
						questions.addAll(0, loaded);
						firstIndex -= loaded.size();
						if (listener != null && !loaded.isEmpty()) {
							listener.onLoaded(firstIndex, position + loaded.size(), initialPosition);
						}
						break;
				}
			}

			@Override
			public void onNetworkError() {
				fail();
			}

			@Override
			public void onLoadFailed(String message) {
				fail();
			}

			@Override
			public void onCancelled() {
				finish();
			}

			private void finish() {
				loading = false;
				if (listener != null) {
					listener.onLoadFinish();
				}
			}

			private void fail() {
				finish();
				if (listener == null) {
					return;
				}
				if (kind == Kind.FIRST) {
					listener.onNetworkBroken();
				} else {
					listener.onLoadFailed();
				}
			}
		});
	}
}
