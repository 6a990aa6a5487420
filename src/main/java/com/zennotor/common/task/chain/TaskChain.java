package com.zennotor.common.task.chain;

import com.hq.hqlib.task.TaskListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs its nodes one after another (a node's next one when set, else the following one given).
 * Each result is converted by its node's converter and kept under the class name of its task. A
 * skipped node, or one without a task, is passed over. A failed request ends the chain with
 * onFailure, a server error with onError; when all went well onSuccess gets the converted results.
 */
public class TaskChain {

    public interface Callback {
        void onFailure();

        void onSuccess(Map<String, Object> modelMap);

        void onError(List<Exception> errors);
    }

    private final Callback callback;
    private final List<TaskNode> nodes;
    private final List<TaskNode> done = new ArrayList<>();
    private final Map<String, Object> modelMap = new HashMap<>();

    public TaskChain(Callback callback, TaskNode... nodes) {
        this.callback = callback;
        this.nodes = Arrays.asList(nodes);
    }

    public void start() {
        run(nodes.isEmpty() ? null : nodes.get(0));
    }

    private void run(final TaskNode node) {
        if (node == null) {
            callback.onSuccess(modelMap);
            return;
        }
        done.add(node);
        if (node.skipped || node.task == null) {
            run(nextOf(node));
            return;
        }
        node.task.setTaskListener(new TaskListener<Object>() {
            @Override
            public void onTaskStart(TaskListener<Object> task) {
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onTaskComplete(TaskListener<Object> task, Object result, Exception e) {
                if (result == null) {
                    callback.onFailure();
                } else if (e != null) {
                    List<Exception> errors = new ArrayList<>();
                    errors.add(e);
                    callback.onError(errors);
                } else {
                    modelMap.put(node.task.getClass().getName(), node.converter.convert(result));
                    run(nextOf(node));
                }
            }

            @Override
            public void onCancel() {
            }
        });
        node.task.execute();
    }

    private TaskNode nextOf(TaskNode node) {
        if (node.next != null && !done.contains(node.next)) {
            return node.next;
        }
        for (TaskNode candidate : nodes) {
            if (!done.contains(candidate)) {
                return candidate;
            }
        }
        return null;
    }
}
