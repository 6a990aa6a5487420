/*
 * Hosts a WebView list page and feeds it questions loaded natively. Creating the view loads the
 * page and starts a refresh from index 0, and onPullUp appends later pages. Each result is
 * serialised with Gson and pushed into the page's window.onQuestionsLoaded, together with the
 * total and an action string. loadedQuestions, total and lastAction are shared between the network
 * callbacks and the page-finished hook, so a page that finishes after the data has arrived still
 * receives it. showState keeps exactly one of the list, no-data and network-error views visible.
 */
package com.zennotor.common.activtiy.questionlist;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zennotor.common.widget.QuestionListWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * A question list drawn by a web page and fed by native paging requests. The page asks for
 * questions through the JsCallback (registered as the JavaScript object "android") and receives
 * each loaded page through onQuestionsLoaded(questionsJson, total, action). No data and a failed
 * first load show the subclass's layouts; the latter's reload button loads again.
 */
public abstract class BaseWebQuestionListFragment<T> extends Fragment {
	public static final String JS_INTERFACE_NAME = "android";
	/**
	 * The action the page uses for a refresh; "2" is a load of more.
	 */
	private static final String ACTION_REFRESH = "3";
	private static final String ACTION_MORE = "2";

	protected View questionListContainer;
	protected Activity activity;
	protected List<T> loadedQuestions = new ArrayList<>();
	private QuestionListWebView webView;
	private View noDataView;
	private View networkErrorView;
	private int total;
	/**
	 * Holds the action of the last delivery, so onPageFinished can send the same list again with
	 * the same action.
	 */
	private String lastAction = ACTION_REFRESH;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		activity = getActivity();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getDataFromBundle();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		FrameLayout root = new FrameLayout(inflater.getContext());
		FrameLayout listContainer = new FrameLayout(inflater.getContext());
		webView = new QuestionListWebView(inflater.getContext());
		// JavaScript is enabled before any page loads. The page can then call the callback
		// registered as android and run the javascript: URLs sent by deliverQuestions.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(getJsCallback(), JS_INTERFACE_NAME);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// The first results can arrive before the page has finished loading, and a page
				// that is not ready misses them. Resending the whole list with the last action
				// lets the page catch up.
				if (!loadedQuestions.isEmpty()) {
					deliverQuestions(lastAction);
				}
			}
		});
		listContainer.addView(webView, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		questionListContainer = listContainer;
		root.addView(listContainer, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		noDataView = inflater.inflate(getNoDataLayout(), root, false);
		noDataView.setVisibility(View.GONE);
		root.addView(noDataView);
		networkErrorView = inflater.inflate(getNetWorkErrorLayout(), root, false);
		networkErrorView.setVisibility(View.GONE);
		root.addView(networkErrorView);
		// The reload button is optional in the subclass layout. Pressing it fetches the page again
		// and restarts from the first question.
		View reloadButton = networkErrorView.findViewById(getReloadBtnId());
		if (reloadButton != null) {
			reloadButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					loadH5Url();
				}
			});
		}
		loadH5Url();
		return root;
	}

	@Override
	public void onDestroyView() {
		// The request is cancelled and webView is nulled. deliverQuestions returns early on a null
		// webView, so a result that arrives afterwards is not sent to a destroyed page.
		cancelTask();
		if (webView != null) {
			webView.destroy();
			webView = null;
		}
		super.onDestroyView();
	}

	/**
	 * Loads the list page and the first questions.
	 */
	protected void loadH5Url() {
		if (webView != null) {
			webView.loadUrl(getUrl());
		}
		onRefresh();
	}

	protected void onRefresh() {
		onRefresh(ACTION_REFRESH);
	}

	/**
	 * Loads the list again from its first question; the action goes to the page with the result.
	 */
	protected void onRefresh(String action) {
		request(0, true, action);
	}

	/**
	 * Loads the questions from startPosition on, after the ones loaded.
	 */
	protected void onPullUp(int startPosition) {
		// When the server has reported a total, a start at or past it has nothing left to load;
		// with a total of 40, onPullUp(40) returns without a request. A total of 0 means the count
		// is unknown, so the request goes out.
		if (total > 0 && startPosition >= total) {
			return;
		}
		request(startPosition, false, ACTION_MORE);
	}

	private void request(int start, final boolean refresh, final String action) {
		cancelTask();
		startNetworkRequest(start, new ListTaskListener.IAction() {
			@Override
			public void onLoadStart() {
			}

			@Override
			@SuppressWarnings("unchecked")
			public void onLoaded(List<?> items, int total) {
				// A refresh replaces the list and a pull-up appends to it. Every result overwrites
				// total.
				if (refresh) {
					loadedQuestions.clear();
				}
				loadedQuestions.addAll((List<T>) items);
				BaseWebQuestionListFragment.this.total = total;
				// An empty refresh shows the no-data view. An empty pull-up on a non-empty list
				// just delivers the existing items again.
				if (loadedQuestions.isEmpty()) {
					showState(noDataView);
				} else {
					showState(questionListContainer);
					deliverQuestions(action);
				}
			}

			@Override
			public void onNetworkError() {
				onFailure(refresh, null);
			}

			@Override
			public void onLoadFailed(String message) {
				onFailure(refresh, message);
			}

			@Override
			public void onCancelled() {
			}
		});
	}

	private void onFailure(boolean refresh, String message) {
		// A failed refresh, or any failure while nothing is loaded, shows the error view. A failed
		// pull-up keeps the list and only toasts the server's message. A network error has no
		// message, so it shows nothing.
		if (refresh || loadedQuestions.isEmpty()) {
			showState(networkErrorView);
		} else if (message != null && getContext() != null) {
			Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
		}
	}

	private void showState(View shown) {
		for (View view : new View[]{questionListContainer, noDataView, networkErrorView}) {
			if (view != null) {
				view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
			}
		}
	}

	private void deliverQuestions(String action) {
		lastAction = action;
		if (webView == null) {
			return;
		}
		// The whole list is sent each time, not just the new page, so after a refresh and two
		// pull-ups of 20 the page receives 60 items. The window.onQuestionsLoaded && guard makes
		// the call do nothing on a page that does not define the function.
		String json = new Gson().toJson(loadedQuestions);
		webView.loadUrl("javascript:window.onQuestionsLoaded && window.onQuestionsLoaded("
				+ json + "," + total + ",'" + action + "')");
	}

	protected abstract void getDataFromBundle();

	protected abstract QuestionListWebView.JsCallback getJsCallback();

	protected abstract String getUrl();

	protected abstract int getNoDataLayout();

	protected abstract int getNetWorkErrorLayout();

	protected abstract int getReloadBtnId();

	protected abstract void startNetworkRequest(int pageIndex, ListTaskListener.IAction action);

	protected abstract void cancelTask();
}
