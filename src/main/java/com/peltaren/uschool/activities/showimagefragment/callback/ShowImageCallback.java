/*
 * Base xUtils callback for requests that return a string body. It shows a loading indicator when a
 * request starts and dismisses it on success or failure. On success it parses the body with Gson
 * into an HttpResult and passes that to handleResult. The isLoadingEnabled and isParseEnabled
 * hooks both return true here, so a subclass can override either one to skip loading or parsing.
 * @CallSuper keeps these steps running in overrides.
 */
package com.peltaren.uschool.activities.showimagefragment.callback;

import android.support.annotation.CallSuper;

import com.google.gson.Gson;
import com.hq.hqlib.types.HttpResult;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class ShowImageCallback extends RequestCallBack<String> {


    @CallSuper
    @Override
    public void onStart() {
        if (isLoadingEnabled()) {
            showLoading();
        }
    }

    @CallSuper
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        if (isLoadingEnabled()) {
            dismissLoading();
        }
        if (isParseEnabled()) {
            Gson gson = new Gson();
            // String.valueOf turns a null body into the text "null", which Gson parses to a null
            // result; handleResult checks for that before reading it.
            HttpResult result = gson.fromJson(String.valueOf(responseInfo.result), HttpResult.class);
            handleResult(result);
        }
    }

    @CallSuper
    @Override
    public void onFailure(HttpException error, String msg) {
        if (isLoadingEnabled()) {
            dismissLoading();
        }
        if (error.getExceptionCode()==0){
        }
    }

    @CallSuper
    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        super.onLoading(total, current, isUploading);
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

    /**
     * Overridable switch: a subclass returning false skips both showLoading and dismissLoading,
     * which keeps the two paired.
     */
    public boolean isLoadingEnabled() {
        return true;
    }

    /**
     * Overridable switch: a subclass returning false receives onSuccess without any Gson parsing
     * or handleResult call.
     */
    public boolean isParseEnabled() {
        return true;
    }
}
