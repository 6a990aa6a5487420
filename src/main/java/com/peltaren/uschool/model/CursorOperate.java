package com.peltaren.uschool.model;

/** An action button of an order: key selects the action, title is its text. */
public class CursorOperate {
    private String key;
    private String title;

    public CursorOperate() {
    }

    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
