package com.peltaren.uschool.model.practice;

/** A chapter or section row of the chapter tree; level is the star rating text. */
public class ChaptersModel {
    private String id;
    private String title;
    private String level;

    public ChaptersModel() {
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getLevel() { return level; }
    public void setLevel(String level) { this.level = level; }
}
