package com.zennotor.common.model.teacherpagemodel;

/** A tag of a teacher's comments and how often it was given. */
public class CommentTag {
    private final String name;
    private final String count;

    public CommentTag(String name, String count) {
        this.name = name;
        this.count = count;
    }

    public String getName() { return name; }
    public String getCount() { return count; }
}
