/*
 * Serves one activity or one fragment, depending on which constructor was used, and resolves the
 * host on demand through getActivity. initStateViews creates the state layer (an ErrorView) and a
 * transparent loading mask once. They are stacked above the content, either in the frame built by
 * wrapContent or in the activity's content frame. The many show and hide aliases funnel into a few
 * methods. Tool bar calls go to this helper's TitleBar, or for a fragment without one, to its
 * BaseActivity2 host's, and do nothing when no bar is found. Delayed runnables and the keyboard
 * watcher last until release.
 */
package com.zennotor.common.activtiy.basemodule.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.hq.hqlib.exception.BusinessException;
import com.zennotor.common.R;
import com.zennotor.common.activtiy.basemodule.base.BaseActivity2;
import com.zennotor.common.activtiy.basemodule.basewidget.ErrorView;
import com.zennotor.common.activtiy.basemodule.basewidget.TitleBar;
import com.zennotor.common.activtiy.basemodule.callback.SoftKeyboardWatcher;
import com.zennotor.common.activtiy.basemodule.statusbar.StatusBarHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * The view side of a screen (an activity or a fragment): the loading mask, the loading, error and
 * empty pages laid over the content, messages, dialogs, the standard tool bar and the status bar.
 */
public class ViewHelper {
	/**
	 * Toast text used for an empty message, a non-business exception and the generic request error
	 * methods.
	 */
	private static final String DEFAULT_ERROR = "请求失败，请稍后重试";
	/**
	 * Toast text used only by showNetworkError.
	 */
	private static final String NETWORK_ERROR = "网络不给力，请检查网络后重试";

	private final Activity activity;
	private final Fragment fragment;
	/**
	 * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
	 * them.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Holds the content and, above it, the state page and the loading mask.
	 */
	private FrameLayout pageContainer;
	private View contentView;
	private TitleBar titleBar;
	private ErrorView errorView;
	private View loadingMask;
	private View.OnClickListener retryListener;
	private SoftKeyboardWatcher keyboardWatcher;

	public ViewHelper(Activity activity) {
		// Exactly one of activity and fragment is non-null; getActivity relies on this.
		this.activity = activity;
		this.fragment = null;
	}

	public ViewHelper(Fragment fragment) {
		this.activity = null;
		this.fragment = fragment;
	}

	// ---------------------------------------------------------------- page set-up

	/**
	 * Wraps the page content in the frame that also holds the state page and the loading mask.
	 */
	public FrameLayout wrapContent(View content) {
		// Each call makes a new frame, and the previous frame is not reused.
		pageContainer = new FrameLayout(getContext());
		contentView = content;
		pageContainer.addView(content, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// State views made before the content keep their settings and move above it.
		for (View stateView : new View[]{errorView, loadingMask}) {
			if (stateView != null) {
				// A view can have only one parent, so state views are detached from their old
				// container, such as the activity's content frame, before being added here.
				if (stateView.getParent() instanceof ViewGroup) {
					((ViewGroup) stateView.getParent()).removeView(stateView);
				}
				// Added after the content in the order error view then mask, so the mask draws
				// topmost.
				pageContainer.addView(stateView, new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			}
		}
		return pageContainer;
	}

	public void setTitleBar(TitleBar titleBar) {
		this.titleBar = titleBar;
	}

	public void initStateViews() {
		// Runs once. If no container existed at that time, the views stay detached until
		// wrapContent adds them.
		if (errorView != null) {
			return;
		}
		// For an activity this falls back to android.R.id.content. For a fragment only the
		// wrapContent frame counts, so before wrapContent the container is null.
		FrameLayout container = getPageContainer();
		errorView = new ErrorView(getContext());
		// The relay reads retryListener at click time, so setOnRetryClickListener works before or
		// after the state views exist.
		errorView.setOnRetryClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (retryListener != null) {
					retryListener.onClick(v);
				}
			}
		});
		if (container != null) {
			container.addView(errorView, new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		FrameLayout mask = new FrameLayout(getContext());
		// Being clickable, the mask takes touches so the content cannot be used while loading;
		// being transparent, it leaves the content visible.
		mask.setClickable(true);
		mask.setBackgroundColor(Color.TRANSPARENT);
		mask.addView(new ProgressBar(getContext()), new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		mask.setVisibility(View.GONE);
		loadingMask = mask;
		if (container != null) {
			container.addView(mask, new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	public void initViews() {
		initStateViews();
	}

	public void initLayout() {
		initStateViews();
	}

	private FrameLayout getPageContainer() {
		// Fragments have no fallback, so for them this stays null until wrapContent runs.
		if (pageContainer == null && activity != null) {
			View content = activity.findViewById(android.R.id.content);
			if (content instanceof FrameLayout) {
				pageContainer = (FrameLayout) content;
			}
		}
		return pageContainer;
	}

	// ---------------------------------------------------------------- loading mask

	public void showLoading() {
		// Creates the state views on first use. bringToFront lifts the mask above the error view
		// and anything added to the container later.
		initStateViews();
		loadingMask.setVisibility(View.VISIBLE);
		loadingMask.bringToFront();
	}

	/**
	 * Safe to call when nothing is loading.
	 */
	public void hideLoading() {
		if (loadingMask != null) {
			loadingMask.setVisibility(View.GONE);
		}
	}

	/**
	 * These aliases all route to showLoading or hideLoading and share the one mask.
	 */
	public void showLoadingDialog() {
		showLoading();
	}

	public void hideLoadingDialog() {
		hideLoading();
	}

	public void dismissLoadingDialog() {
		hideLoading();
	}

	public void dismissLoading() {
		hideLoading();
	}

	public void showProgress() {
		showLoading();
	}

	public void hideProgress() {
		hideLoading();
	}

	public void hideMask() {
		hideLoading();
	}

	// ---------------------------------------------------------------- page states

	public ErrorView getErrorView() {
		// Creating on demand lets setters such as setEmptyText take effect before any page is
		// shown.
		initStateViews();
		return errorView;
	}

	public ErrorView getStateLayout() {
		return getErrorView();
	}

	public void setErrorViewType(ErrorView.PageType pageType) {
		getErrorView().setPageType(pageType);
	}

	public void setEmptyImage(int imageRes) {
		getErrorView().setEmptyImage(imageRes);
	}

	public void setEmptyText(String text) {
		getErrorView().setEmptyText(text);
	}

	public void setOnRetryClickListener(View.OnClickListener listener) {
		retryListener = listener;
	}

	/**
	 * The loading page hides the content until a state or the content is shown.
	 */
	public void showLoadingView() {
		// Unlike the mask, this page has a white background that covers the content, and it
		// records the LOADING status.
		getErrorView().showLoading();
	}

	public void showLoadingPage() {
		showLoadingView();
	}

	public void hideLoadingView() {
		// Clears only the loading state; an error or empty page that is showing stays.
		if (errorView != null && errorView.getStatus() == ErrorView.Status.LOADING) {
			showContent();
		}
	}

	public void showContent() {
		// Undoes hideContent, then hides the whole state layer.
		if (contentView != null) {
			contentView.setVisibility(View.VISIBLE);
		}
		if (errorView != null) {
			errorView.showData();
		}
	}

	public void showContentView() {
		showContent();
	}

	public void showContentPage() {
		showContent();
	}

	public void onDataLoaded() {
		showContent();
	}

	public void hideContent() {
		if (contentView != null) {
			// INVISIBLE keeps the content's space in the layout, unlike GONE.
			contentView.setVisibility(View.INVISIBLE);
		}
	}

	public void showEmptyView() {
		// The mask is hidden first, so a spinner does not stay over the empty page.
		hideLoading();
		getErrorView().showEmpty();
	}

	public void showEmptyView(String text) {
		// The text is stored before showing, so it is bound even when the empty page is created
		// for the first time.
		setEmptyText(text);
		showEmptyView();
	}

	public void showEmptyPage() {
		showEmptyView();
	}

	public void hideEmptyView() {
		// Hides only the empty page and leaves other states untouched.
		if (errorView != null && errorView.getStatus() == ErrorView.Status.NO_DATA) {
			errorView.showData();
		}
	}

	public void showErrorView() {
		hideLoading();
		getErrorView().showNetworkError();
	}

	public void showErrorPage() {
		showErrorView();
	}

	public void showFailedView() {
		showErrorView();
	}

	public void showLoadFailed() {
		showErrorView();
	}

	public void showLoadFailedView() {
		showErrorView();
	}

	public void hideErrorView() {
		if (errorView != null && errorView.getStatus() == ErrorView.Status.NETWORK_ERROR) {
			errorView.showData();
		}
	}

	public void hideErrorView(View view) {
		// Hides the given view as GONE and leaves the state layer untouched.
		hideView(view);
	}

	// ---------------------------------------------------------------- messages

	public void showToast(String message) {
		Context context = getContext();
		// A null context, as for a detached fragment, or an empty message shows nothing.
		if (context != null && !TextUtils.isEmpty(message)) {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}

	public void showMessage(String message) {
		showToast(message);
	}

	public void showError(String message) {
		// A null or empty message falls back to DEFAULT_ERROR, so showError("") shows the default
		// text.
		showToast(TextUtils.isEmpty(message) ? DEFAULT_ERROR : message);
	}

	public void showError() {
		showToast(DEFAULT_ERROR);
	}

	public void showErrorMessage(String message) {
		showError(message);
	}

	public void showDefaultError() {
		showToast(DEFAULT_ERROR);
	}

	public void showDefaultErrorToast() {
		showToast(DEFAULT_ERROR);
	}

	public void showRequestError() {
		showToast(DEFAULT_ERROR);
	}

	public void showNetworkError() {
		showToast(NETWORK_ERROR);
	}

	/**
	 * Shows a business error's own message, anything else as the default error. Null is ignored.
	 */
	public void showException(Exception e) {
		if (e == null) {
			return;
		}
		// A BusinessException with a null message also ends up showing DEFAULT_ERROR, through
		// showError.
		if (e instanceof BusinessException) {
			showError(e.getMessage());
		} else {
			showDefaultError();
		}
	}

	public void showDialog(String message, String title) {
		Activity host = getActivity();
		// A dialog needs a running activity window, so nothing is shown for a missing or finishing
		// host.
		if (host == null || host.isFinishing()) {
			return;
		}
		new AlertDialog.Builder(host)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton("确定", null)
				.show();
	}

	// ---------------------------------------------------------------- view visibility

	public void setVisible(View view, boolean visible) {
		if (view != null) {
			// Hiding uses GONE, so the view's layout space is freed.
			view.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	public void setViewVisible(View view, boolean visible) {
		setVisible(view, visible);
	}

	public void showView(View view) {
		setVisible(view, true);
	}

	public void hideView(View view) {
		setVisible(view, false);
	}

	public void show(View view) {
		setVisible(view, true);
	}

	public void hide(View view) {
		setVisible(view, false);
	}

	// ---------------------------------------------------------------- tool bar

	/**
	 * The standard tool bar; a fragment uses its host's.
	 */
	public TitleBar getTitleBar() {
		// Delegates only when this helper has no bar of its own and the fragment's activity is a
		// BaseActivity2. Otherwise it may return null, which every tool bar method here checks.
		if (titleBar == null && fragment != null && fragment.getActivity() instanceof BaseActivity2) {
			return ((BaseActivity2) fragment.getActivity()).getViewHelper().getTitleBar();
		}
		return titleBar;
	}

	public TitleBar getToolBar() {
		return getTitleBar();
	}

	public TitleBar getToolbar() {
		return getTitleBar();
	}

	public void showTitleBar() {
		TitleBar bar = getTitleBar();
		if (bar != null) {
			bar.setVisibility(View.VISIBLE);
		}
	}

	public void refreshToolbar() {
		TitleBar bar = getTitleBar();
		if (bar != null) {
			// requestLayout triggers a new measure and invalidate a redraw.
			bar.requestLayout();
			bar.invalidate();
		}
	}

	public void setTitle(CharSequence title) {
		TitleBar bar = getTitleBar();
		if (bar != null) {
			bar.setTitle(title);
		}
	}

	public void setTitle(int titleRes) {
		// The resource is resolved through the host activity's context.
		setTitle(getContext().getText(titleRes));
	}

	public void setRightButton(String text, View.OnClickListener listener) {
		TitleBar bar = getTitleBar();
		if (bar != null) {
			bar.setRightButton(text, listener);
		}
	}

	public void setRightButtonText(String text, View.OnClickListener listener) {
		setRightButton(text, listener);
	}

	/**
	 * An icon button at the right end of the tool bar.
	 */
	public void setRightButton(int iconRes, View.OnClickListener listener) {
		// Each call adds another icon, and earlier icons stay.
		addToolbarIcon(iconRes, listener);
	}

	public void showRightButton() {
		TitleBar bar = getTitleBar();
		if (bar != null) {
			bar.showRightButton();
		}
	}

	public void setRightIcon(int iconRes, View.OnClickListener listener) {
		addToolbarIcon(iconRes, listener);
	}

	public void showRightIcon() {
		TitleBar bar = getTitleBar();
		if (bar != null) {
			bar.showRightIcons();
		}
	}

	public void setIconClickListener(int iconRes, View.OnClickListener listener) {
		addToolbarIcon(iconRes, listener);
	}

	/**
	 * TitleBar.addIcon appends to the right row, and nothing here removes icons.
	 */
	public void addToolbarIcon(int iconRes, View.OnClickListener listener) {
		TitleBar bar = getTitleBar();
		if (bar != null) {
			bar.addIcon(iconRes, listener);
		}
	}

	// ---------------------------------------------------------------- status bar

	public void setStatusBarColor(int colorRes) {
		// colorRes is a colour resource id, which StatusBarHelper resolves for the host.
		StatusBarHelper.setStatusBarColor(colorRes, getActivity());
	}

	/**
	 * With a translucent status bar the content is drawn beneath a transparent bar; otherwise the
	 * bar takes the app colour.
	 */
	public void setupStatusBar() {
		Activity host = getActivity();
		// Window.setStatusBarColor exists only from API 21 (Lollipop), so older systems are left
		// as they are.
		if (host == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			return;
		}
		Window window = host.getWindow();
		// When the window is translucent, the flag is swapped for full-screen layout flags and a
		// transparent bar colour. The content still draws beneath the bar, and the colour takes
		// effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and the translucent flag cleared.
		if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.TRANSPARENT);
		} else {
			StatusBarHelper.setStatusBarColor(R.color.colorPrimaryDark, host);
		}
	}

	// ---------------------------------------------------------------- misc

	public Activity getActivity() {
		// For a fragment this returns the fragment's current activity, which may be null while it
		// is not attached.
		return activity != null ? activity : fragment.getActivity();
	}

	public Context getContext() {
		return getActivity();
	}

	public void postEvent(String event) {
		// The event is a plain String, so subscribers registered for the String type receive it.
		EventBus.getDefault().post(event);
	}

	public void postDelayed(Runnable runnable, long delayMillis) {
		handler.postDelayed(runnable, delayMillis);
	}

	public void runDelayed(Runnable runnable, int delayMillis) {
		handler.postDelayed(runnable, delayMillis);
	}

	/**
	 * Drops what was posted and stops listening; the host calls it when it is destroyed.
	 */
	public void release() {
		// A null token removes every pending callback and message on this handler, so delayed
		// runnables do not run after the host is gone.
		handler.removeCallbacksAndMessages(null);
		if (keyboardWatcher != null) {
			keyboardWatcher.stopListening();
			keyboardWatcher = null;
		}
	}

	public void hideKeyboard() {
		Activity host = getActivity();
		if (host == null) {
			return;
		}
		View focus = host.getCurrentFocus();
		if (focus == null) {
			// Without a focused view, the decor view's window token is used, so the keyboard can
			// still be hidden.
			focus = host.getWindow().getDecorView();
		}
		InputMethodManager imm = (InputMethodManager) host.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	public void showSoftInput(View view) {
		Activity host = getActivity();
		if (host == null || view == null) {
			return;
		}
		// Focus is requested first because the input method shows for the focused view.
		view.requestFocus();
		InputMethodManager imm = (InputMethodManager) host.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	public void setOnKeyboardListener(SoftKeyboardWatcher.KeyboardListener listener) {
		// Keeps one watcher at a time: the previous one stops listening before it is replaced.
		if (keyboardWatcher != null) {
			keyboardWatcher.stopListening();
		}
		keyboardWatcher = new SoftKeyboardWatcher(getActivity(), listener);
		keyboardWatcher.startListening();
	}
}
