package com.zennotor.common.task.chain;

import com.zennotor.common.network.BaseHttpTask;

/**
 * One step of a TaskChain: a task and the converter of its result. The task may be set later (by
 * the converter of an earlier node), or the node marked skipped.
 */
public class TaskNode {

    public BaseHttpTask task;
    final ResultConverter converter;
    TaskNode next;
    boolean skipped;

    public TaskNode(ResultConverter converter, BaseHttpTask task) {
        this.converter = converter;
        this.task = task;
    }

    public void setSkipped(boolean skipped) {
        this.skipped = skipped;
    }

    /**
     * The node that runs after this one.
     */
    public void setNext(TaskNode next) {
        this.next = next;
    }
}
