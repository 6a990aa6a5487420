package com.zennotor.common.network;

import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.zennotor.common.task.BaseTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs several tasks (HTTP tasks or other requests) one after another; each keeps its own listener.
 * The request's listener gets one onTaskStart, then one onTaskComplete with the result and
 * exception of the first task that failed, or with the last result when all succeeded (null when
 * there were none); or onCancel when a task was cancelled.
 */
public class BaseHttpRequest extends BaseTask {

    protected Context context;
    private final TaskListener taskListener;
    private final List<BaseTask> tasks = new ArrayList<>();
    private boolean saveToStack;
    private BaseTask running;
    private boolean cancelled;

    public BaseHttpRequest(Context context, TaskListener taskListener) {
        this.context = context;
        this.taskListener = taskListener;
    }

    public BaseHttpRequest addTasks(BaseTask... tasks) {
        runTasks(tasks);
        return this;
    }

    public BaseHttpRequest withTasks(BaseTask... tasks) {
        runTasks(tasks);
        return this;
    }

    /**
     * Queues the tasks behind those already added.
     */
    protected void runTasks(BaseTask... tasks) {
        this.tasks.addAll(Arrays.asList(tasks));
    }

    @Override
    public void execute(boolean saveToStack) {
        this.saveToStack = saveToStack;
        cancelled = false;
        if (taskListener != null) {
            taskListener.onTaskStart(taskListener);
        }
        runNext(0, null);
    }

    private void runNext(final int index, Object lastResult) {
        if (cancelled) {
            return;
        }
        if (index >= tasks.size()) {
            running = null;
            complete(lastResult, null);
            return;
        }
        BaseTask task = tasks.get(index);
        running = task;
        task.setOnFinishListener((finishedTask, result, e, wasCancelled) -> {
            finishedTask.setOnFinishListener(null);
            if (wasCancelled) {
                cancel();
            } else if (e != null) {
                running = null;
                complete(result, e);
            } else {
                runNext(index + 1, result);
            }
        });
        task.execute(saveToStack);
    }

    @SuppressWarnings("unchecked")
    private void complete(Object result, Exception e) {
        if (taskListener != null) {
            taskListener.onTaskComplete(taskListener, result, e);
        }
        notifyFinish(result, e, false);
    }

    @Override
    public void cancel() {
        if (cancelled || running == null) {
            return;
        }
        cancelled = true;
        BaseTask task = running;
        running = null;
        if (task != null) {
            task.setOnFinishListener(null);
            task.cancel();
        }
        if (taskListener != null) {
            taskListener.onCancel();
        }
        notifyFinish(null, null, true);
    }
}
