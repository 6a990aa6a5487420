/*
 * Turns the untyped TaskListener events into typed hooks. Start goes to onLoadStart and cancel
 * goes to onCancelled. Completion is routed by dispatchResult, which calls onResultReceived first
 * and then takes exactly one of four paths: empty result, state handled, failure, or success.
 */
package com.zennotor.common.activtiy.basemodule.callback;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.utils.format.MessageFormatter;

public abstract class BaseTaskCallback<R extends HttpResult> implements TaskListener {
	@Override
	public void onTaskComplete(TaskListener taskListener, Object result, Exception e) {
		dispatchResult(taskListener, (R) result, e);
	}
	@Override
	public final void onTaskStart(TaskListener taskListener) {
		onLoadStart();
	}
	public final void dispatchResult(TaskListener<R> taskListener, R result, Exception e){
		onResultReceived(result,e);
		if(result==null){
			onEmptyResult();
		}else{
			String message=MessageFormatter.format(result.getMessage());
			// A subclass that returns true from handleState consumes the result, so neither
			// onFailure nor onSuccess runs; the default returns false.
			if(handleState(result.getState(),message,result)){
				return;
			}
			if(!result.isSuccess()){
				onFailure(message);
			}else{
				onSuccess(result);
			}
		}
	}
	@Override
	public final void onCancel() {
		onCancelled();
	}

	public boolean handleState(int state, @NonNull String message, @NonNull R result) {
		return false;
	}
	public abstract void onLoadStart();
	public abstract void onSuccess(@NonNull R result);

	public abstract void onResultReceived(@Nullable R result, @Nullable Exception e);

	public abstract void onFailure(@NonNull  String message);

	public abstract void onCancelled();

	public abstract void onEmptyResult();
}
