package com.zennotor.common.task;

/**
 * What every task has in common: a single HTTP task (BaseHttpTask) as well as a request running
 * several tasks (BaseHttpRequest). A task that runs inside another one reports its end to it through
 * the OnFinishListener, after its own listener has been told.
 */
public abstract class BaseTask {

    public interface OnFinishListener {
        /**
         * @param result    the task's result, null when it failed or was cancelled
         * @param e         the exception given to the task's listener, null on success
         * @param cancelled true when the task was cancelled
         */
        void onFinish(BaseTask task, Object result, Exception e, boolean cancelled);
    }

    private OnFinishListener onFinishListener;

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    protected void notifyFinish(Object result, Exception e, boolean cancelled) {
        OnFinishListener listener = onFinishListener;
        if (listener != null) {
            listener.onFinish(this, result, e, cancelled);
        }
    }

    /**
     * Runs the task and registers it with the calling activity, so that leaving the activity
     * cancels it.
     */
    public void execute() {
        execute(true);
    }

    /**
     * @param saveToStack false runs the task without registering it with the calling activity
     */
    public abstract void execute(boolean saveToStack);

    public abstract void cancel();
}
