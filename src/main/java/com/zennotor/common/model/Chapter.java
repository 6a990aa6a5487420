/*
 * Plain holder of a chapter's id and name, with a no-argument constructor and a getter and setter
 * for each field.
 */
package com.zennotor.common.model;

/** A chapter/knowledge node of a lesson-plan outline. */
public class Chapter {
    private String id;
    private String name;

    public Chapter() {
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
