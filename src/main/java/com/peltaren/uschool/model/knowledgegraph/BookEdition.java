/*
 * A plain holder of an edition's id, its name and its list of Textbook objects, set through
 * setters after the empty constructor.
 */
package com.peltaren.uschool.model.knowledgegraph;

import java.util.ArrayList;

/** A textbook edition (teaching material) and its textbooks. */
public class BookEdition {
    private String id;
    private String name;
    /**
     * Null until set; callers should not assume an empty list.
     */
    private ArrayList<Textbook> textbooks;

    public BookEdition() {
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public ArrayList<Textbook> getTextbooks() { return textbooks; }
    public void setTextbooks(ArrayList<Textbook> textbooks) { this.textbooks = textbooks; }
}
