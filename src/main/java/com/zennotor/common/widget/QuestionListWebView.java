package com.zennotor.common.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/** WebView of the web question list; its page talks to the app through a JsCallback. */
public class QuestionListWebView extends WebView {

    public QuestionListWebView(Context context) {
        super(context);
    }

    public QuestionListWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The JavaScript interface object of the list page. The page calls requestQuestions(start,
     * total, action) to ask for questions and openQuestionDetail(id) to open one; each call is
     * passed to the matching method on the main thread.
     */
    public abstract static class JsCallback {

        private final Handler handler = new Handler(Looper.getMainLooper());

        @JavascriptInterface
        public void requestQuestions(final int startPosition, final int totalCount, final String action) {
            handler.post(() -> provideQuestions(startPosition, totalCount, action));
        }

        @JavascriptInterface
        public void openQuestionDetail(final String questionId) {
            handler.post(() -> jumpDetail(questionId));
        }

        protected abstract void provideQuestions(int startPosition, int totalCount, String action);

        protected abstract void jumpDetail(String questionId);
    }
}
