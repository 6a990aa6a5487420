package com.zennotor.common.activtiy.questionlist;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.types.HttpResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the outcome of a question list task to a paging action: the loaded questions with the
 * server's total, or the kind of failure.
 */
public class ListTaskListener<T> implements TaskListener<T> {
	private final IAction action;

	public ListTaskListener(IAction action) {
		this.action = action;
	}

	@Override
	public void onTaskStart(TaskListener<T> taskListener) {
		action.onLoadStart();
	}

	@Override
	public void onTaskComplete(TaskListener<T> taskListener, T result, Exception e) {
		if (result == null) {
			// No answer at all: the network is the cause.
			action.onNetworkError();
			return;
		}
		if (!(result instanceof ListTaskResult) || !((HttpResult) result).isSuccess()) {
			action.onLoadFailed(((HttpResult) result).getMessage());
			return;
		}
		ListTaskResult<?> listResult = (ListTaskResult<?>) result;
		List<?> items = listResult.getListModel();
		action.onLoaded(items == null ? new ArrayList<>() : items, listResult.getServiceQuestionTotalAmount());
	}

	@Override
	public void onCancel() {
		action.onCancelled();
	}

	/**
	 * What a paging list does with each outcome of a load.
	 */
	public interface IAction {
		void onLoadStart();

		void onLoaded(List<?> items, int total);

		void onNetworkError();

		void onLoadFailed(String message);

		void onCancelled();
	}
}
