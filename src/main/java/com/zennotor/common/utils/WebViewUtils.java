package com.zennotor.common.utils;

import android.webkit.WebView;

/**
 * Shows the HTML fragments of questions (stem, options, analysis) in a WebView: the fragment is
 * put in a page whose pictures fit the width and whose text wraps.
 */
public class WebViewUtils {

    private static final String PAGE_START = "<html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,user-scalable=no\">"
            + "<style>body{margin:0;padding:0;word-wrap:break-word;color:#333;font-size:15px;}"
            + "img{max-width:100%;height:auto;vertical-align:middle;}p{margin:0;}</style></head><body>";
    private static final String PAGE_END = "</body></html>";

    public static void loadContent(WebView webView, String html) {
        webView.loadDataWithBaseURL(null, PAGE_START + ConvertUtils.toSafeString(html) + PAGE_END,
                "text/html", "utf-8", null);
    }

    /** An option's content, shown the same way as a stem. */
    public static void loadOptionContent(WebView webView, String html) {
        loadContent(webView, html);
    }
}
