package com.peltaren.uschool.activities.lessonplan.outline;

import android.view.View;

import me.texy.treeview.TreeNode;

/**
 * Listen the second level node holder click event.
 */

final class SecondLevelClickListener implements View.OnClickListener {

  private final SecondLevelNodeHolder holder;

  private final TreeNode node;

  private SecondLevelClickListener(SecondLevelNodeHolder holder, TreeNode node) {
    this.holder = holder;
    this.node = node;
  }

  public static View.OnClickListener create(SecondLevelNodeHolder holder, TreeNode node) {
    return new SecondLevelClickListener(holder, node);
  }

  @Override
  public void onClick(View v) {
    // Calls selectNode() with the node captured at bind time, then refreshTreeView(). Because of this, a reused holder
    // must get a new listener on each bind.
    holder.treeView.selectNode(node);
    holder.treeView.refreshTreeView();
  }
}
