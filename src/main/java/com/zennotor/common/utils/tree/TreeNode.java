package com.zennotor.common.utils.tree;

import java.util.List;

/**
 * A node of a data tree read from the server (outline categories and knowledge points): its id and
 * name, its children and its level (1 at the top). TreeUtils turns such a tree into the rows of a
 * TreeView.
 */
public abstract class TreeNode {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The child nodes; null or empty for a leaf. */
    public abstract List getChildren();

    public abstract int getLevel();

    /** The kind of level the node is shown as; its level unless the node says otherwise. */
    public int getLevelType() {
        return getLevel();
    }
}
