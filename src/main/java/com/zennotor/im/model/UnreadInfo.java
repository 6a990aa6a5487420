package com.zennotor.im.model;

/**
 * How many unread messages one kind of session has.
 */
public class UnreadInfo {

    public enum Key { CHAT, CONSULT }

    private final Key key;
    private final int count;

    public UnreadInfo(Key key, int count) {
        this.key = key;
        this.count = count;
    }

    public Key getKey() {
        return key;
    }

    public int getCount() {
        return count;
    }
}
