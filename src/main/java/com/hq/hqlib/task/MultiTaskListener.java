package com.hq.hqlib.task;

/**
 * Listener of a request of several tasks: one start, then one completion carrying the result and
 * exception that ended the request.
 */
public abstract class MultiTaskListener implements TaskListener<Object> {

    public abstract void onTaskStart(MultiTaskListener multiTask);

    public abstract void onTaskComplete(MultiTaskListener multiTask, Object singleResult, Exception e);

    @Override
    public final void onTaskStart(TaskListener<Object> task) {
        onTaskStart(this);
    }

    @Override
    public final void onTaskComplete(TaskListener<Object> task, Object result, Exception e) {
        onTaskComplete(this, result, e);
    }
}
