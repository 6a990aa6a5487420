/*
 * Layers state pages over content in a FrameLayout. Each show method creates its page on first use
 * and adds it as a child. show() then makes that child the only visible one and the layer visible,
 * while showData simply hides the whole layer. status records the last state, so callers such as
 * ViewHelper can clear only a given state. Page placement comes from pageParams, and it is
 * reapplied to existing pages when the page type changes.
 */
package com.zennotor.common.activtiy.basemodule.basewidget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zennotor.common.R;

/**
 * The state layer laid over a page's content: a loading page, a network error page with a reload
 * button, or an empty page. With the status HAVE_DATA it is hidden and the content shows.
 */
public class ErrorView extends FrameLayout {

	/**
	 * Where the page sits: an ACTIVITY page centres its states on the screen, a FRAGMENT page (a
	 * part of a screen) puts them near its top.
	 */
	public enum PageType {
		ACTIVITY, FRAGMENT
	}

	public enum Status {
		LOADING, HAVE_DATA, NO_DATA, NETWORK_ERROR
	}

	/**
	 * Starts as HAVE_DATA, matching the layer being hidden at construction.
	 */
	private Status status = Status.HAVE_DATA;
	private PageType pageType = PageType.ACTIVITY;
	private View loadingPage;
	private View errorPage;
	private View emptyPage;
	private View customEmptyView;
	private ImageView emptyImageView;
	private TextView emptyTextView;
	private int emptyImageRes;
	private String emptyText;
	private OnClickListener retryListener;

	public ErrorView(Context context) {
		super(context);
		setBackgroundColor(Color.WHITE);
		// Swallows touches, so the content beneath can't be used while a state shows.
		setClickable(true);
		setVisibility(GONE);
	}

	public Status getStatus() {
		return status;
	}

	public void setPageType(PageType pageType) {
		this.pageType = pageType;
		// Pages not created yet pick up the new type later, because pageParams reads pageType when
		// each page is built.
		for (View page : new View[]{loadingPage, errorPage, emptyPage, customEmptyView}) {
			if (page != null) {
				page.setLayoutParams(pageParams());
			}
		}
	}

	public void setCustomEmptyDataView(View view) {
		// The old custom view is removed, so at most one custom view is a child at a time.
		if (customEmptyView != null) {
			removeView(customEmptyView);
		}
		customEmptyView = view;
		if (view != null) {
			// Stays hidden until showEmpty selects it; show() sets the visibility of every child.
			view.setVisibility(GONE);
			addView(view, pageParams());
		}
	}

	public void setEmptyImage(int imageRes) {
		emptyImageRes = imageRes;
		bindEmptyPage();
	}

	public void setEmptyText(String text) {
		emptyText = text;
		bindEmptyPage();
	}

	public void setOnRetryClickListener(OnClickListener listener) {
		retryListener = listener;
	}

	public void showLoading() {
		if (loadingPage == null) {
			loadingPage = new ProgressBar(getContext());
			addView(loadingPage, pageParams());
		}
		show(Status.LOADING, loadingPage);
	}

	public void showNetworkError() {
		if (errorPage == null) {
			errorPage = LayoutInflater.from(getContext()).inflate(R.layout.base_error_view, this, false);
			errorPage.setLayoutParams(pageParams());
			addView(errorPage);
			// SingleClickListener drops a second tap within 500 ms, so a double tap reloads once.
			// retryListener is read at click time, so setting it after the page exists still takes
			// effect.
			errorPage.findViewById(R.id.reload_btn).setOnClickListener(new SingleClickListener() {
				@Override
				protected void onViewClick(View v) {
					if (retryListener != null) {
						retryListener.onClick(v);
					}
				}
			});
		}
		show(Status.NETWORK_ERROR, errorPage);
	}

	public void showEmpty() {
		// A custom empty view takes precedence, and the built-in empty page, image and text are
		// then not used.
		if (customEmptyView != null) {
			show(Status.NO_DATA, customEmptyView);
			return;
		}
		if (emptyPage == null) {
			emptyPage = LayoutInflater.from(getContext()).inflate(R.layout.base_empty_view, this, false);
			emptyPage.setLayoutParams(pageParams());
			addView(emptyPage);
			emptyImageView = emptyPage.findViewById(R.id.base_empty_image);
			emptyTextView = emptyPage.findViewById(R.id.base_empty_text);
			// Binds any text and image that were set before the page existed.
			bindEmptyPage();
		}
		show(Status.NO_DATA, emptyPage);
	}

	/**
	 * Hides every state and lets the content show.
	 */
	public void showData() {
		status = Status.HAVE_DATA;
		setVisibility(GONE);
	}

	private void show(Status newStatus, View page) {
		status = newStatus;
		// Every other child is hidden, including the pages of other states and the custom empty
		// view.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.setVisibility(child == page ? VISIBLE : GONE);
		}
		setVisibility(VISIBLE);
	}

	private void bindEmptyPage() {
		// A null text or a zero image leaves the layout's defaults as they are. The image becomes
		// visible only once a resource is set.
		if (emptyTextView != null && emptyText != null) {
			emptyTextView.setText(emptyText);
		}
		if (emptyImageView != null && emptyImageRes != 0) {
			emptyImageView.setImageResource(emptyImageRes);
			emptyImageView.setVisibility(VISIBLE);
		}
	}

	private LayoutParams pageParams() {
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		if (pageType == PageType.FRAGMENT) {
			params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
			// At a density of 2.0, the 48 dp top margin becomes 96 px; the cast truncates any
			// fraction.
			params.topMargin = (int) (48 * getResources().getDisplayMetrics().density);
		} else {
			params.gravity = Gravity.CENTER;
		}
		return params;
	}
}
