// Stand-in for the TreeView library by texy (me.texy.treeview, written from its callers): a node of the
// tree, holding a value, its children, and whether it is expanded and selected. The root is level 0.
package me.texy.treeview;

import java.util.ArrayList;
import java.util.List;

public class TreeNode {
    private Object value;
    private TreeNode parent;
    private List<TreeNode> children = new ArrayList<>();
    private boolean expanded;
    private boolean selected;

    public TreeNode(Object value) {
        this.value = value;
    }

    public static TreeNode root() {
        return new TreeNode(null);
    }

    public Object getValue() { return value; }

    public void setValue(Object value) { this.value = value; }

    public TreeNode getParent() { return parent; }

    public List<TreeNode> getChildren() { return children; }

    public void setChildren(List<TreeNode> nodes) {
        children = new ArrayList<>();
        if (nodes != null) {
            for (TreeNode n : nodes) addChild(n);
        }
    }

    public void addChild(TreeNode child) {
        child.parent = this;
        children.add(child);
    }

    public boolean hasChild() { return !children.isEmpty(); }

    public boolean isRoot() { return parent == null; }

    /** Whether this is the last child of its parent (a root counts as last). */
    public boolean isLastChild() {
        return parent == null || parent.children.indexOf(this) == parent.children.size() - 1;
    }

    public int getLevel() { return parent == null ? 0 : parent.getLevel() + 1; }

    public boolean isExpanded() { return expanded; }

    public void setExpanded(boolean expanded) { this.expanded = expanded; }

    public boolean isSelected() { return selected; }

    public void setSelected(boolean selected) { this.selected = selected; }
}
