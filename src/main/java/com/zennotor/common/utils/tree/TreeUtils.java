package com.zennotor.common.utils.tree;

import android.content.Context;

import com.zennotor.common.model.Chapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a data tree into TreeView nodes whose values are Chapters, and keeps of it the part an
 * outline covers.
 */
public class TreeUtils {

    /** The root (level 0) of the TreeView nodes for the data tree; its children are the top nodes. */
    public static me.texy.treeview.TreeNode buildTree(TreeHelper.RootProvider provider, Context context) {
        me.texy.treeview.TreeNode root = me.texy.treeview.TreeNode.root();
        addChildren(root, provider.getTopChildren());
        return root;
    }

    /** Keeps the nodes whose ids are in the outline and the nodes above them; all collapsed. */
    public static void filter(me.texy.treeview.TreeNode root, List<String> ids) {
        keep(root, ids, false);
    }

    /** As filter, with every kept node expanded. */
    public static void filterAndExpand(me.texy.treeview.TreeNode root, List<String> ids) {
        keep(root, ids, true);
    }

    private static void addChildren(me.texy.treeview.TreeNode parent, List<?> children) {
        if (children == null) return;
        for (Object item : children) {
            TreeNode data = (TreeNode) item;
            Chapter chapter = new Chapter();
            chapter.setId(data.getId());
            chapter.setName(data.getName());
            me.texy.treeview.TreeNode node = new me.texy.treeview.TreeNode(chapter);
            parent.addChild(node);
            addChildren(node, data.getChildren());
        }
    }

    /** Drops the children that are not in the outline and have nothing in it below; true if any is left. */
    private static boolean keep(me.texy.treeview.TreeNode node, List<String> ids, boolean expand) {
        List<me.texy.treeview.TreeNode> kept = new ArrayList<>();
        for (me.texy.treeview.TreeNode child : node.getChildren()) {
            boolean listed = ids.contains(((Chapter) child.getValue()).getId());
            if (keep(child, ids, expand) || listed) kept.add(child);
        }
        node.setChildren(kept);
        node.setExpanded(expand);
        return !kept.isEmpty();
    }
}
