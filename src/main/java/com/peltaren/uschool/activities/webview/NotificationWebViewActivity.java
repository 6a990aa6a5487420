/*
 * Reads a URL and an optional title from the launching intent, opens WebViewActivity with them,
 * and finishes at once without showing any screen of its own. A missing or empty title falls back
 * to the app's default title. A missing or empty URL opens nothing, and the activity still
 * finishes.
 */
package com.peltaren.uschool.activities.webview;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

/**
 * 从通知栏进入打开Url的WebViewActivity
 */

public class NotificationWebViewActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openWebUrl();
        finish();
    }

    private void openWebUrl() {
        String webUrl = getIntent().getStringExtra("web_url");
        // 有Url则使用内置浏览器打开
        if (!TextUtils.isEmpty(webUrl)) {
            WebViewActivity.startWebView(this, webUrl, getWebTitle());
        }
    }

    private String getWebTitle() {
        String webTitle = getIntent().getStringExtra("web_title");
        return TextUtils.isEmpty(webTitle) ? "示例课堂" : webTitle;
    }
}
