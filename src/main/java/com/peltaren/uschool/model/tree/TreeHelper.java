package com.peltaren.uschool.model.tree;

import com.peltaren.uschool.R;

import java.util.ArrayList;
import java.util.List;

/** Links a flat list of nodes into a tree and lists the rows to show. */
public class TreeHelper {

    /**
     * Links the nodes by id/pId and returns them in tree order (each node followed by its
     * subtree); nodes above defaultExpandLevel start expanded.
     */
    public static <T> List<Node<T>> getSortedNodes(List<Node<T>> nodes, int defaultExpandLevel) {
        List<Node<T>> result = new ArrayList<>();
        if (nodes == null) {
            return result;
        }
        for (Node<T> node : nodes) {
            node.getChildren().clear();
            node.setParent(null);
        }
        for (Node<T> node : nodes) {
            for (Node<T> other : nodes) {
                if (other != node && other.getpId() != null && other.getpId().equals(node.getId())) {
                    node.getChildren().add(other);
                    other.setParent(node);
                }
            }
        }
        for (Node<T> node : nodes) {
            if (node.isRoot()) {
                addNode(result, node, defaultExpandLevel, 1);
            }
        }
        return result;
    }

    /** The nodes whose ancestors are all expanded, with their icons brought up to date. */
    public static <T> List<Node<T>> filterVisibleNode(List<Node<T>> nodes) {
        List<Node<T>> result = new ArrayList<>();
        for (Node<T> node : nodes) {
            if (node.isRoot() || node.isParentExpand()) {
                setNodeIcon(node);
                result.add(node);
            }
        }
        return result;
    }

    private static <T> void addNode(List<Node<T>> result, Node<T> node, int defaultExpandLevel, int level) {
        result.add(node);
        if (defaultExpandLevel >= level) {
            node.setExpand(true);
        }
        setNodeIcon(node);
        for (Node<T> child : node.getChildren()) {
            addNode(result, child, defaultExpandLevel, level + 1);
        }
    }

    private static <T> void setNodeIcon(Node<T> node) {
        if (node.isLeaf()) {
            node.setIcon(-1);
        } else {
            node.setIcon(node.isExpand() ? R.drawable.ic_up_arrow : R.drawable.ic_down_arrow);
        }
    }
}
