/*
 * Deprecated app base activity that stores itself in the inherited activity field on creation. On
 * request, it cancels this activity's pending LegacyHttpTask requests.
 */
package com.peltaren.uschool.basemodule;

import android.os.Bundle;

import com.peltaren.uschool.net.LegacyHttpTask;

@Deprecated
public abstract class BaseActivity extends com.zennotor.common.activtiy.basemodule.baseactivity.BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set right after super.onCreate, so subclasses such as BaseAdaptActivity can use activity
        // for view lookups.
        activity = this;
    }

    /**
     * 取消该Activity所有的未完成网络请求
     *
     * @return true:取消了网络任务
     *         false:没有任何网络任务需要取消
     */
    @Override
    protected final boolean cancelAllRequests() {
        // Checks for pending requests first, so the return value tells whether anything was
        // cancelled. Being final, this behaviour cannot be changed by subclasses.
        boolean result = false;
        if (LegacyHttpTask.isActivityHasRequesting(BaseActivity.this)) {
            LegacyHttpTask.cancelActivityAllRequests(BaseActivity.this);
            result = true;
        }
        return result;
    }
}
