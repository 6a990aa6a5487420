package com.peltaren.uschool.activities.lessonplan.outline;

import android.view.View;

import me.texy.treeview.TreeNode;

/**
 * Listen the first level node holder click event.
 */

final class FirstLevelClickListener implements View.OnClickListener {

  private final FirstLevelNodeHolder holder;

  private final TreeNode node;

  private FirstLevelClickListener(FirstLevelNodeHolder holder, TreeNode node) {
    this.holder = holder;
    this.node = node;
  }

  public static View.OnClickListener create(FirstLevelNodeHolder holder, TreeNode node) {
    return new FirstLevelClickListener(holder, node);
  }

  @Override
  public void onClick(View v) {
    // Calls selectNode() with the node captured at bind time, then refreshTreeView(). Because of this, the listener has
    // to be recreated whenever the holder is rebound.
    holder.treeView.selectNode(node);
    holder.treeView.refreshTreeView();
  }
}
