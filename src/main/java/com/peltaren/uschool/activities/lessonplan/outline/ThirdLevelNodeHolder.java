/*
 * Binds a third-level outline row to a TreeNode whose value must be a Chapter. It sets the label,
 * shows or hides the connector lines based on where the node sits relative to its parent and
 * grandparent, and picks the node icon. It attaches no listeners and does not react to expanding.
 * The only selection handling is hiding the check box when the tree is not selectable.
 */
package com.peltaren.uschool.activities.lessonplan.outline;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennotor.common.model.Chapter;
import com.zennotor.common.utils.tree.CheckableNodeBinder;
import com.peltaren.uschool.R;

import me.texy.treeview.TreeNode;

/**
 * The third level node holder.
 */

public class ThirdLevelNodeHolder extends CheckableNodeBinder {

  /**
   * Each of these fields is looked up once in the constructor from the inflated row layout.
   */
  ImageView halfChoiceIcon;
  TextView treeLabel;
  CheckBox editCheckBox;
  ImageView lineUpView;
  ImageView lineDownView;
  ImageView nodeIcon;
  ImageView nodeIconSecond;
  ImageView itemLineView;

  /**
   * Constructor.
   *
   * @param itemView The root view.
   */
  public ThirdLevelNodeHolder(View itemView) {
    super(itemView);
    halfChoiceIcon = (ImageView) itemView.findViewById(R.id.half_choice_icon);
    treeLabel = (TextView) itemView.findViewById(R.id.tv_curriculum_selection_treelable);
    editCheckBox = (CheckBox) itemView.findViewById(R.id.ic_curriculum_selection_edit);
    lineUpView = (ImageView) itemView.findViewById(R.id.iv_line_up);
    lineDownView = (ImageView) itemView.findViewById(R.id.iv_line_down);
    nodeIcon = (ImageView) itemView.findViewById(R.id.iv_curriculum_selection_treenode);
    // This looks up the same id as the line above, so nodeIcon and nodeIconSecond refer to the
    // same ImageView.
    nodeIconSecond = (ImageView) itemView.findViewById(R.id.iv_curriculum_selection_treenode);
    itemLineView = (ImageView) itemView.findViewById(R.id.iv_curriculum_selection_item_line);
  }

  @Override
  public int getCheckBoxId() {
    return R.id.ic_curriculum_selection_edit;
  }

  @Override
  public int getLayoutId() {
    return R.layout.item_edit_outline_third_level;
  }

  @Override
  public void bind(final TreeNode node) {
    treeLabel.setText(((Chapter) node.getValue()).getName());

    // The line up is hidden for a node with no parent, or whose parent has no parent. Nodes two or
    // more levels down show it.
    lineUpView.setVisibility((node.getParent() == null || node.getParent().getParent() == null) ? View.GONE : View.VISIBLE);
    // A node that isLastInBranch drops its line down and shows the item line. Otherwise the line
    // down shows and the item line goes INVISIBLE, which keeps its space.
    lineDownView.setVisibility(isLastInBranch(node) ? View.GONE : View.VISIBLE);

    itemLineView.setVisibility(isLastInBranch(node) ? View.VISIBLE : View.INVISIBLE);
    // A node whose parent has no parent gets the root-none icon. Every deeper node gets the leaf
    // icon.
    nodeIcon.setImageResource(isFirstLevel(node) ? R.drawable.icon_curriculum_selection_tree_root_none
        : R.drawable.icon_curriculum_selection_leaf_node);

    // Only the check box is hidden here. The half choice icon's visibility is never touched in
    // bind.
    if(!treeView.isSelectable()){
      editCheckBox.setVisibility(View.GONE);
    }
  }

  /**
   * True when the parent exists but has no parent of its own.
   */
  private boolean isFirstLevel(TreeNode node) {
    return (node.getParent() != null && node.getParent().getParent() == null);
  }

  /**
   * Returns true when there is no parent or no grandparent. If grandParent.isRoot() is true, only the
   * node's own isLastChild() counts. Otherwise both the node and its parent must be last children.
   */
  private boolean isLastInBranch(final TreeNode node) {
    // The default is true, so a node with no parent or no grandparent counts as last in branch.
    // For example, take a node that is the last child of a parent that is not itself a last child,
    // under a non-root grandparent. That node gives false, so its line down stays visible.
    boolean result = true;

    TreeNode parent = node.getParent();
    if(null != parent){
      TreeNode grandParent = parent.getParent();

      if(null != grandParent){
        if(grandParent.isRoot()){
          result = node.isLastChild();
        }else{
          result = node.isLastChild() && parent.isLastChild();
        }
      }
    }

    return result;
  }
}
