package com.zennotor.common.utils.push.handler;

/**
 * Decides whether a received push message is dropped.
 */
public interface HQPushFilter {

    /** True to drop the message. */
    boolean needFilter(PushMsg pushMsg);
}
