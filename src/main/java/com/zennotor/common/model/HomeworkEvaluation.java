package com.zennotor.common.model;

/** A teacher's evaluation of a photo homework: verdict label, verdict id and comment. */
public class HomeworkEvaluation {
    private final String tag;
    private final String tagId;
    private final String content;

    public HomeworkEvaluation(String tag, String tagId, String content) {
        this.tag = tag;
        this.tagId = tagId;
        this.content = content;
    }

    public String getTag() { return tag; }
    public String getTagId() { return tagId; }
    public String getContent() { return content; }
}
