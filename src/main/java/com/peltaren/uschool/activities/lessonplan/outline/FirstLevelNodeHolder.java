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
 * The first level node holder.
 */

public class FirstLevelNodeHolder extends CheckableNodeBinder {

  ImageView halfChoiceIcon;
  TextView treeLabel;
  CheckBox editCheckBox;
  ImageView lineUpView;
  ImageView lineDownView;
  ImageView treeNodeIcon;
  ImageView itemLineView;

  /**
   * Constructor.
   *
   * @param itemView The root view.
   */
  public FirstLevelNodeHolder(View itemView) {
    super(itemView);
    halfChoiceIcon = (ImageView) itemView.findViewById(R.id.half_choice_icon);
    treeLabel = (TextView) itemView.findViewById(R.id.tv_curriculum_selection_treelable);
    editCheckBox = (CheckBox) itemView.findViewById(R.id.ic_curriculum_selection_edit);
    lineUpView = (ImageView) itemView.findViewById(R.id.iv_line_up);
    lineDownView = (ImageView) itemView.findViewById(R.id.iv_line_down);
    treeNodeIcon = (ImageView) itemView.findViewById(R.id.iv_curriculum_selection_treenode);
    itemLineView = (ImageView) itemView.findViewById(R.id.iv_curriculum_selection_item_line);
  }

  @Override
  public int getCheckBoxId() {
    return R.id.ic_curriculum_selection_edit;
  }

  @Override
  public int getLayoutId() {
    return R.layout.item_edit_outline_first_level;
  }

  @Override
  public void bind(final TreeNode node) {
    // The node's value must be a Chapter. Any other type makes this cast throw
    // ClassCastException.
    treeLabel.setText(((Chapter) node.getValue()).getName());

    // When treeView.isSelectable() is false, both selection controls are hidden and no listeners are
    // attached, so the row only shows the label and lines.
    if(!treeView.isSelectable()){
      editCheckBox.setVisibility(View.GONE);
      halfChoiceIcon.setVisibility(View.GONE);
    }else{
      // Listeners are set on every bind because a holder is reused for other nodes. The click
      // listener captures this node.
      editCheckBox.setOnCheckedChangeListener(FirstLevelCheckListener.create(this));
      halfChoiceIcon.setOnClickListener(FirstLevelClickListener.create(this, node));

      // Only one of the half-choice icon and the check box is visible at a time in this branch.
      if(isHalfSelected(node)){
        halfChoiceIcon.setVisibility(View.VISIBLE);
        editCheckBox.setVisibility(View.GONE);
      }else{
        halfChoiceIcon.setVisibility(View.GONE);
        editCheckBox.setVisibility(View.VISIBLE);
      }
    }

    // This runs in both branches, so a rebound row's lines and icon always follow isExpanded().
    updateTreeIcons(node);
  }

  @Override
  public void onToggled(TreeNode node, boolean expanded) {
    updateTreeIcons(node);
  }

  /**
   * When isExpanded() is true, the line down is shown, the root-down icon is used and the item line is
   * INVISIBLE, so it still keeps its space.
   */
  private void updateTreeIcons(TreeNode node) {
    this.lineDownView.setVisibility(node.isExpanded() ? View.VISIBLE : View.GONE);
    this.treeNodeIcon.setImageResource(node.isExpanded() ? R.drawable.icon_curriculum_selection_tree_root_down
            : R.drawable.icon_curriculum_selection_tree_root_up);
    this.itemLineView.setVisibility(node.isExpanded() ? View.INVISIBLE : View.VISIBLE);
  }
}
