/*
 * Holds one node of a tree: its own id, its parent's id, a payload, an expand flag and an icon.
 * The parent and children links are not set here; they are filled in from outside by matching pId
 * against id. Depth and visibility are worked out by walking up the parent chain on each call.
 * Collapsing a node pushes the collapse down through its whole subtree, so expanding it again
 * shows only its direct children.
 */
package com.peltaren.uschool.model.tree;

import java.util.ArrayList;
import java.util.List;

/** A node of a tree shown as an indented list: linked by id/pId, expandable, with an icon (-1 for none). */
public class Node<T> {
    private final String id;
    private final String pId;
    private final T bean;
    /**
     * The value -1 means no icon; any other value is a drawable resource id that the caller sets.
     */
    private int icon = -1;
    private boolean expand;
    private Node<T> parent;
    /**
     * Shared, mutable list that the linking code fills; relinking clears it first, so it must not
     * be held as a snapshot.
     */
    private final List<Node<T>> children = new ArrayList<>();

    public Node(String id, String pId, T bean) {
        this.id = id;
        this.pId = pId;
        this.bean = bean;
    }

    public String getId() { return id; }
    public String getpId() { return pId; }
    public T getBean() { return bean; }
    public int getIcon() { return icon; }
    public void setIcon(int icon) { this.icon = icon; }
    public Node<T> getParent() { return parent; }
    public void setParent(Node<T> parent) { this.parent = parent; }
    public List<Node<T>> getChildren() { return children; }
    public boolean isExpand() { return expand; }

    /** Collapsing also collapses every node below. */
    public void setExpand(boolean expand) {
        // Expanding leaves descendants as they were; only a collapse recurses, so a deep tree
        // collapses in one call.
        this.expand = expand;
        if (!expand) {
            for (Node<T> child : children) {
                child.setExpand(false);
            }
        }
    }

    public boolean isRoot() { return parent == null; }
    public boolean isLeaf() { return children.isEmpty(); }
    /**
     * True only when every ancestor is expanded: a grandchild under a collapsed grandparent stays
     * hidden even if its own parent is expanded.
     */
    public boolean isParentExpand() { return parent == null || (parent.isExpand() && parent.isParentExpand()); }

    /** Depth, 0 for a root. */
    public int getLevel() { return parent == null ? 0 : parent.getLevel() + 1; }
}
