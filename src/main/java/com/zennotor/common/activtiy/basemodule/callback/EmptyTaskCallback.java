/*
 * Gives every abstract hook of BaseTaskCallback except onSuccess an empty body, so a subclass must
 * implement only the success path and may override the others.
 */
package com.zennotor.common.activtiy.basemodule.callback;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.hq.hqlib.types.HttpResult;

public abstract class EmptyTaskCallback<R extends HttpResult> extends BaseTaskCallback<R> {
	@Override
	public void onLoadStart() {

	}
	@Override
	public void onCancelled() {

	}
	@Override
	public void onResultReceived(@Nullable R result, @Nullable Exception e) {

	}
	@Override
	public void onFailure(@NonNull  String message) {

	}
	@Override
	public void onEmptyResult() {

	}
}
