package com.zennotor.common.activtiy;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.zennotor.common.activtiy.basemodule.baseactivity.BaseActivity;

/**
 * A screen showing one web page: the url and title come from the intent ("WEB_URL"/"web_url",
 * "TITLE"/"title"; an optional "WEB_JSON_PARAMS" is posted as the request body). A subclass may
 * lay its own layout over the page (getLayoutId/getLayoutResId; a WebView in it is used for the
 * page), give a JavaScript bridge (getJsCallBack, as the object "android"), and follow whether the
 * page shown is the start page (onUrlMatchChanged). A failed load shows the error page, whose
 * reload button loads again; back goes back in the page's history first.
 */
public abstract class BaseWebActivity extends BaseActivity {
	public static final String JS_INTERFACE_NAME = "android";

	protected String webUrl;
	protected WebView webView;
	private String pageTitle;
	private String jsonParams;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readExtras();
		FrameLayout frame = new FrameLayout(this);
		int layout = getLayoutId() != 0 ? getLayoutId() : getLayoutResId();
		View page = layout != 0 ? getLayoutInflater().inflate(layout, frame, false) : null;
		webView = page != null ? findWebView(page) : null;
		if (webView == null) {
			webView = new WebView(this);
			frame.addView(webView, new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		if (page != null) {
			frame.addView(page);
		}
		setContentView(frame);
		setupWebView();
		loadPage();
	}

	private void readExtras() {
		webUrl = firstNonEmpty(getIntent().getStringExtra("WEB_URL"), getIntent().getStringExtra("web_url"));
		pageTitle = firstNonEmpty(getIntent().getStringExtra("TITLE"), getIntent().getStringExtra("title"));
		jsonParams = getIntent().getStringExtra("WEB_JSON_PARAMS");
	}

	private static String firstNonEmpty(String first, String second) {
		return !TextUtils.isEmpty(first) ? first : second;
	}

	private static WebView findWebView(View view) {
		if (view instanceof WebView) {
			return (WebView) view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				WebView found = findWebView(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
	private void setupWebView() {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		JsCallBack jsCallBack = getJsCallBack();
		if (jsCallBack != null) {
			webView.addJavascriptInterface(jsCallBack, JS_INTERFACE_NAME);
		}
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				vHelper.showLoading();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				vHelper.hideLoading();
				onUrlMatchChanged(isStartPage(url));
			}

			@Override
			public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
				super.doUpdateVisitedHistory(view, url, isReload);
				onUrlMatchChanged(isStartPage(url));
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				vHelper.hideLoading();
				vHelper.showErrorView();
			}

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				super.onReceivedError(view, request, error);
				if (request.isForMainFrame()) {
					vHelper.hideLoading();
					vHelper.showErrorView();
				}
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				// A page opened without a title names itself.
				if (TextUtils.isEmpty(pageTitle) && !TextUtils.isEmpty(title)) {
					vHelper.setTitle(title);
				}
			}
		});
	}

	private void loadPage() {
		if (TextUtils.isEmpty(webUrl)) {
			return;
		}
		if (!TextUtils.isEmpty(jsonParams)) {
			webView.postUrl(webUrl, jsonParams.getBytes());
		} else {
			webView.loadUrl(webUrl);
		}
	}

	private boolean isStartPage(String url) {
		return url != null && webUrl != null && trimRoute(url).equals(trimRoute(webUrl));
	}

	/**
	 * Drops a trailing empty hash route ("#!/", "#!", "#") and slash.
	 */
	private static String trimRoute(String url) {
		String trimmed = url;
		for (String suffix : new String[]{"/", "#!", "#", "/"}) {
			if (trimmed.endsWith(suffix)) {
				trimmed = trimmed.substring(0, trimmed.length() - suffix.length());
			}
		}
		return trimmed;
	}

	/**
	 * Loads the page again.
	 */
	protected void reloadWebPage() {
		vHelper.hideErrorView();
		if (webView.getUrl() == null) {
			loadPage();
		} else {
			webView.reload();
		}
	}

	protected void reloadPage() {
		reloadWebPage();
	}

	@Override
	protected void reloadData() {
		reloadWebPage();
	}

	@Override
	protected void onSafeBack() {
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		if (webView != null) {
			webView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Called as the page shown becomes, or stops being, the start page.
	 */
	public void onUrlMatchChanged(boolean isMatchingUrl) {
	}

	@Override
	protected CharSequence getTitleText() {
		return getPageTitle();
	}

	protected String getPageTitle() {
		return pageTitle;
	}

	/**
	 * A layout laid over the page; 0 for none.
	 */
	protected int getLayoutId() {
		return 0;
	}

	protected int getLayoutResId() {
		return 0;
	}

	/**
	 * The object the page's JavaScript may call; null for none.
	 */
	protected JsCallBack getJsCallBack() {
		return null;
	}

	/**
	 * Base of the page's JavaScript bridge; its methods the page calls carry @JavascriptInterface.
	 */
	public static class JsCallBack {
		public JsCallBack() {
		}
	}
}
