package com.zennotor.common.utils.tree;

import android.view.View;

import me.texy.treeview.TreeNode;

/**
 * A tree row with a check box (getCheckBoxId) for selecting its node.
 */
public abstract class CheckableNodeBinder extends BaseNodeHolder {

    public CheckableNodeBinder(View itemView) {
        super(itemView);
    }

    public abstract int getCheckBoxId();

    /** True when some, but not all, of the nodes under this one are selected. */
    protected boolean isHalfSelected(TreeNode node) {
        int[] counts = new int[2];
        countLeaves(node, counts);
        return counts[0] > 0 && counts[0] < counts[1];
    }

    /** counts[0]: selected leaves under node, counts[1]: all leaves under it. */
    private static void countLeaves(TreeNode node, int[] counts) {
        for (TreeNode child : node.getChildren()) {
            if (child.hasChild()) {
                countLeaves(child, counts);
            } else {
                counts[1]++;
                if (child.isSelected()) counts[0]++;
            }
        }
    }
}
