/*
 * Callbacks a paged screen implements to show empty, error, data, loading and retry states, or
 * finish.
 */
package com.peltaren.uschool.activities.callback;

public interface PageView<T> {
    void showEmpty();

    void showError(String errorToast);

    void showData(T data);

    void showLoading();

    void hideLoading();

    void showRetry();

    void hideRetry();

    void finishPage();
}
