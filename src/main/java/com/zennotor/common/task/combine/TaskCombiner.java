/*
 * Starts every task at once, counts them down as each reports back, and calls the listener once,
 * when the count reaches zero. The callbacks share modelMap, errors and the flags: a null result
 * sets networkError, an exception is collected, and anything else is converted and stored. The
 * final answer puts a network error before server errors, and server errors before success.
 */
package com.zennotor.common.task.combine;

import com.hq.hqlib.task.TaskListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs its tasks side by side and answers once all have ended: onNetworkError when a request
 * failed, else onError with the server errors, else onSuccess with each converted result kept
 * under the class name of its task.
 */
public class TaskCombiner {

    public interface Listener {
        void onSuccess(Map<String, Object> modelMap);

        void onNetworkError();

        void onError(List<Exception> errors);
    }

    private final Listener listener;
    private final List<ConvertibleTask> tasks;
    private final Map<String, Object> modelMap = new HashMap<>();
    private final List<Exception> errors = new ArrayList<>();
    private boolean networkError;
    private boolean cancelled;
    /**
     * Tasks yet to report. start sets it, so start must run before any callback arrives.
     */
    private int pending;

    public TaskCombiner(Listener listener, ConvertibleTask... tasks) {
        this.listener = listener;
        this.tasks = Arrays.asList(tasks);
    }

    public void start() {
        pending = tasks.size();
        if (pending == 0) {
            listener.onSuccess(modelMap);
            return;
        }
        for (final ConvertibleTask convertible : tasks) {
            convertible.task.setTaskListener(new TaskListener<Object>() {
                @Override
                public void onTaskStart(TaskListener<Object> task) {
                }

                @SuppressWarnings("unchecked")
                @Override
                public void onTaskComplete(TaskListener<Object> task, Object result, Exception e) {
                    // A null result counts as a network error even when an exception came with it.
                    if (result == null) {
                        networkError = true;
                    } else if (e != null) {
                        errors.add(e);
                    } else {
                        // Two tasks of the same class share one key, so the later result replaces
                        // the earlier one.
                        modelMap.put(convertible.task.getClass().getName(), convertible.converter.convert(result));
                    }
                    finishOne();
                }

                @Override
                public void onCancel() {
                    cancelled = true;
                    finishOne();
                }
            });
        }
        // Every listener is attached before the first task runs.
        for (ConvertibleTask convertible : tasks) {
            convertible.task.execute();
        }
    }

    private void finishOne() {
        pending--;
        // Once any task is cancelled, the listener is never called. Example: with three tasks and
        // one server error, pending goes 2, 1, 0, and only then does onError get that one
        // exception.
        if (pending > 0 || cancelled) {
            return;
        }
        if (networkError) {
            listener.onNetworkError();
        } else if (!errors.isEmpty()) {
            listener.onError(errors);
        } else {
            listener.onSuccess(modelMap);
        }
    }
}
