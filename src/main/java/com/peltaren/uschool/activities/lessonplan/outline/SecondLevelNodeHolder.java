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
 * The second level node holder.
 */

public class SecondLevelNodeHolder extends CheckableNodeBinder {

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
  public SecondLevelNodeHolder(View itemView) {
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
    return R.layout.item_edit_outline_second_level;
  }

  @Override
  public void bind(final TreeNode node) {
    treeLabel.setText(((Chapter) node.getValue()).getName());

    if(!treeView.isSelectable()){
      editCheckBox.setVisibility(View.GONE);
      halfChoiceIcon.setVisibility(View.GONE);
    }else{
      editCheckBox.setOnCheckedChangeListener(SecondLevelCheckListener.create(this));
      halfChoiceIcon.setOnClickListener(SecondLevelClickListener.create(this, node));

      if(isHalfSelected(node)){
        halfChoiceIcon.setVisibility(View.VISIBLE);
        editCheckBox.setVisibility(View.GONE);
      }else{
        halfChoiceIcon.setVisibility(View.GONE);
        editCheckBox.setVisibility(View.VISIBLE);
      }
    }

    updateTreeIcons(node);
  }

  @Override
  public void onToggled(TreeNode node, boolean expanded) {
    updateTreeIcons(node);
  }

  private void updateTreeIcons(TreeNode node) {
    // Unlike the first level, the line up is always visible here, whatever the node's state.
    lineUpView.setVisibility(View.VISIBLE);
    treeNodeIcon.setImageResource(node.isExpanded() ? R.drawable.icon_curriculum_selection_tree_subtract
            : R.drawable.icon_curriculum_selection_tree_add);
    // The line down stays visible when isLastChild() is false or isExpanded() is true. Only a node
    // with isLastChild() true and isExpanded() false loses it.
    lineDownView.setVisibility(!node.isLastChild() || node.isExpanded() ? View.VISIBLE : View.GONE);

    // This is the opposite of the line down. The item line shows only when isLastChild() is true
    // and isExpanded() is false. Otherwise it is INVISIBLE rather than GONE, so the row keeps its width.
    itemLineView.setVisibility(node.isLastChild() && !node.isExpanded() ? View.VISIBLE : View.INVISIBLE);
  }
}
