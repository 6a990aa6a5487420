/*
 * Lifecycle callbacks for a request task; onCancel and onFinish default to doing nothing, so
 * implementers may omit them.
 */
package com.peltaren.uschool.activities.callback;

import com.hq.hqlib.types.HttpResult;

public interface TaskCallback<T> {
    void onSuccess(T result);
    void onFailure(HttpResult result);
    void onStart();
    void onNetworkError();
    void onEmpty();
    default void onCancel() {
    }
    default void onFinish() {
    }
}
