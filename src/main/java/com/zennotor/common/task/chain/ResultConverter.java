package com.zennotor.common.task.chain;

/**
 * Turns a task's result into the model the caller wants.
 */
public interface ResultConverter<R, M> {
    M convert(R result);
}
