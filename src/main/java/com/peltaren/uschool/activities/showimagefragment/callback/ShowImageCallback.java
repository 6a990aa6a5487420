package com.peltaren.uschool.activities.showimagefragment.callback;

import android.support.annotation.CallSuper;

import com.google.gson.Gson;
import com.hq.hqlib.types.HttpResult;
import com.lidroid.xutils.c.b_2;
import com.lidroid.xutils.d.a.d;

/**
 * Showing and hiding the loading state, and parsing the body, can each be switched off by
 * overriding isLoadingEnabled or isParseEnabled. Both default to true.
 */
public class ShowImageCallback extends d<String> {


    @CallSuper
    @Override
    public void b() {
        if (isLoadingEnabled()) {
            showLoading();
        }
    }

    @CallSuper
    @Override
    public void a(com.lidroid.xutils.d.d<String> responseInfo) {
        // Loading is dismissed before parsing, so a body that makes Gson throw still leaves it
        // hidden.
        if (isLoadingEnabled()) {
            dismissLoading();
        }
        if (isParseEnabled()) {
            Gson gson = new Gson();
            // A null body becomes the text "null", which Gson parses to a null result.
            // handleResult ignores a null result.
            HttpResult result = gson.fromJson(String.valueOf(responseInfo.a), HttpResult.class);
            handleResult(result);
        }
    }

    @CallSuper
    @Override
    public void a(b_2 error, String msg) {
        if (isLoadingEnabled()) {
            dismissLoading();
        }
        if (error.a()==0){
        }
    }

    @CallSuper
    @Override
    public void a(long total, long current, boolean isUploading) {
        super.a(total, current, isUploading);
    }

    private void showLoading() {

    }

    private void dismissLoading() {

    }

    private void handleResult(HttpResult result) {
        if (result != null) {
            if (result.isSuccess()) {

            }
        }

    }

    public boolean isLoadingEnabled() {
        return true;
    }

    public boolean isParseEnabled() {
        return true;
    }
}
