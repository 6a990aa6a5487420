/*
 * Pairs one top-level entry of the expandable chapter list with the tree nodes beneath it, as a
 * mutable bean with no logic of its own.
 */
package com.peltaren.uschool.model.practice;

import com.peltaren.uschool.model.tree.Node;

import java.util.List;

/** A top-level group of the expandable chapter list and its tree of nodes. */
public class ChaptersListModel<T> {
    private String id;
    private String title;
    private String level;
    private String proficiency;
    /**
     * The node list is stored and returned by reference, so callers that add or remove nodes
     * change this group; it is null until setList runs.
     */
    private List<Node<T>> list;

    public ChaptersListModel() {
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getLevel() { return level; }
    public void setLevel(String level) { this.level = level; }
    public String getProficiency() { return proficiency; }
    public void setProficiency(String proficiency) { this.proficiency = proficiency; }
    public List<Node<T>> getList() { return list; }
    public void setList(List<Node<T>> list) { this.list = list; }
}
