package com.zennotor.common.model;

/** An action button of a course or lesson: name is the action key, title the button text. */
public class Operation {
    private String name;
    private String title;

    public Operation() {
    }

    public Operation(String name, String title) {
        this.name = name;
        this.title = title;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
