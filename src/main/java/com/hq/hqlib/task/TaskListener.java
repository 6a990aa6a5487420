package com.hq.hqlib.task;

/**
 * Listener of a task (an HTTP task or a request of several tasks).
 * onTaskStart is called once when the task is executed; then, on the main thread, either
 * onTaskComplete or onCancel. The first argument is the listener itself.
 * onTaskComplete gets (result, null) on success, (result, BusinessException) when the server's
 * state is not success, and (null, exception) when the request or the parsing failed.
 */
public interface TaskListener<T> {

    void onTaskStart(TaskListener<T> task);

    void onTaskComplete(TaskListener<T> task, T result, Exception e);

    void onCancel();
}
