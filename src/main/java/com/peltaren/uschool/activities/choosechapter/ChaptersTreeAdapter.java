/*
 * Adapts chapter data to an ExpandableListView through TreeListViewAdapter: top-level rows come
 * from mGroup, and nested rows arrive as Node objects in getConvertView. Both row kinds inflate
 * the same layout and cache its views in a ViewHolder, then set connector lines, the icon, the
 * title and a star rating parsed from the level string. Each row's edit button sends the item's
 * id, title and a type code to the registered ItemEditListener: 1 for a group row, 2 for a child
 * node that has children, 10 for a leaf child.
 */
package com.peltaren.uschool.activities.choosechapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.peltaren.uschool.R;
import com.peltaren.uschool.model.practice.ChaptersListModel;
import com.peltaren.uschool.model.practice.ChaptersModel;
import com.peltaren.uschool.model.tree.Node;
import com.peltaren.uschool.model.tree.TreeListViewAdapter;

import java.util.List;

/**
 * 章节列表树形适配器。
 */
public class ChaptersTreeAdapter extends TreeListViewAdapter<ChaptersModel> {

    private ItemEditListener itemEditListener;
    private LayoutInflater inflater;

    /**
     * The super constructor may throw IllegalAccessException; the inflater is built from the
     * context only after mContext is assigned.
     */
    public ChaptersTreeAdapter(Context context, List<ChaptersListModel> mDatas, ExpandableListView mTree) throws IllegalAccessException {
        super(context, mDatas, mTree);
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);

    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroup.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return mGroup.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The position doubles as the id, which is why hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int position, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_curriculum_selectio, parent, false);
            holder = new ViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_curriculum_selection_treenode);
            holder.labelView = (TextView) convertView.findViewById(R.id.tv_curriculum_selection_treelable);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.rb_curriculum_selection_gradge);
            holder.editButton = (ImageButton) convertView.findViewById(R.id.ib_curriculum_selection_edit);
            holder.itemLine = (ImageView) convertView.findViewById(R.id.iv_curriculum_selection_item_line);
            holder.lineDown = (ImageView) convertView.findViewById(R.id.iv_line_down);
            holder.lineUp = (ImageView) convertView.findViewById(R.id.iv_line_up);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindGroupState(position, isExpanded, holder);

        // The listener is replaced on every bind so a recycled row reports its current position,
        // not the one it was first built for.
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // itemEditListener must be set before any edit button is clicked; group rows
                // always report type 1.
                itemEditListener.onItemEdit(mGroup.get(position).getId(), mGroup.get(position).getTitle(), 1);
            }
        });
        // The level must be a numeric string; for example "3" shows 3.0 stars, and non-numeric
        // text makes Float.parseFloat throw.
        holder.ratingBar.setRating(Float.parseFloat(mGroup.get(position).getLevel()));
        return convertView;
    }

    /**
     * The upper connector is always hidden on group rows because nothing sits above a top-level
     * row.
     */
    private void bindGroupState(int position, boolean isExpanded, ViewHolder holder) {
        holder.lineUp.setVisibility(View.INVISIBLE);
        // Expanded with a non-null list shows the down connector and down icon and hides the
        // separator; otherwise the up icon and separator show.
        if (isExpanded && mGroup.get(position).getList() != null) {
            holder.lineDown.setVisibility(View.VISIBLE);
            holder.iconView.setImageResource(R.drawable.icon_curriculum_selection_tree_root_down);
            holder.itemLine.setVisibility(View.GONE);
        } else {
            holder.lineDown.setVisibility(View.INVISIBLE);
            holder.iconView.setImageResource(R.drawable.icon_curriculum_selection_tree_root_up);
            holder.itemLine.setVisibility(View.VISIBLE);
        }
        // A null or empty list overrides the icon with the leaf icon; for example an expanded
        // group with an empty list keeps the down connector but shows the leaf icon.
        if (mGroup.get(position).getList() == null || mGroup.get(position).getList().size() == 0) {
            holder.iconView.setImageResource(R.drawable.icon_curriculum_selection_leaf_one);
        }
        holder.labelView.setText(mGroup.get(position).getTitle());
    }

    @Override
    public View getConvertView(final Node<ChaptersModel> node, final int groupPosition, final int childPosition, boolean isLast, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_curriculum_selectio, parent, false);
            holder = new ViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_curriculum_selection_treenode);
            holder.labelView = (TextView) convertView.findViewById(R.id.tv_curriculum_selection_treelable);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.rb_curriculum_selection_gradge);
            holder.editButton = (ImageButton) convertView.findViewById(R.id.ib_curriculum_selection_edit);
            holder.itemLine = (ImageView) convertView.findViewById(R.id.iv_curriculum_selection_item_line);
            holder.lineDown = (ImageView) convertView.findViewById(R.id.iv_line_down);
            holder.lineUp = (ImageView) convertView.findViewById(R.id.iv_line_up);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        bindNodeState(node, isLast, holder);
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A child with no children reports type 10 and one with children reports type 2;
                // node ids are turned into strings by concatenation.
                if (node.getChildren() == null || node.getChildren().size() == 0) {
                    itemEditListener.onItemEdit(node.getId() + "", node.getBean().getTitle(), 10);
                } else {
                    itemEditListener.onItemEdit(node.getId() + "", node.getBean().getTitle(), 2);
                }
            }
        });
        holder.labelView.setText(node.getBean().getTitle());
        holder.ratingBar.setRating(Float.parseFloat(node.getBean().getLevel()));
        return convertView;
    }

    /**
     * Both connectors show by default; the last child hides the lower one and shows the separator
     * instead.
     */
    private void bindNodeState(Node node, boolean isLast, ViewHolder holder) {
        holder.lineUp.setVisibility(View.VISIBLE);
        holder.lineDown.setVisibility(View.VISIBLE);
        holder.itemLine.setVisibility(View.GONE);
        if (isLast) {
            holder.lineDown.setVisibility(View.INVISIBLE);
            holder.itemLine.setVisibility(View.VISIBLE);
        }
        // An icon value of -1 hides the icon; any other value is used as the image resource.
        if (node.getIcon() == -1) {
            holder.iconView.setVisibility(View.INVISIBLE);
        } else {
            holder.iconView.setVisibility(View.VISIBLE);
            holder.iconView.setImageResource(node.getIcon());
        }
    }

    public void setOnItemEditListener(ItemEditListener itemEditListener) {
        this.itemEditListener = itemEditListener;
    }

    /**
     * 条目编辑点击接口
     */
    public interface ItemEditListener {

        /**
         * type is 1 for a group row, 2 for a child with children, and 10 for a leaf child, as sent
         * by the two edit listeners above.
         */
        void onItemEdit(String id, String title, int type);

    }

    /**
     * One holder shape serves group and child rows, since both inflate the same layout.
     */
    private final class ViewHolder {
        ImageView iconView;
        TextView labelView;
        RatingBar ratingBar;
        ImageButton editButton;
        ImageView itemLine;
        ImageView lineDown;
        ImageView lineUp;
    }

    /**
     * 所有子节点都可点击
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list deliver clicks on every child row.
        return true;
    }
}
