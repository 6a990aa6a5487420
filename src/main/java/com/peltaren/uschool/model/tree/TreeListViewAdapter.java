/*
 * Adapts trees of Node<T> to an ExpandableListView, one tree per ChaptersListModel group. The
 * constructor builds two lists per group through TreeHelper: every node (mAllListNodes) and the
 * currently visible ones (mListNodes). A child click toggles the clicked node's expand flag,
 * rebuilds only that group's visible list from its full list, and refreshes the view. The child
 * methods index the visible lists, and subclasses supply the rows through getConvertView. Both
 * outer lists are indexed by group position and gain one entry per group, in mGroup order.
 */
package com.peltaren.uschool.model.tree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.peltaren.uschool.model.practice.ChaptersListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 基于ExpandableListView的树形适配器
 */
public abstract class TreeListViewAdapter<T> extends BaseExpandableListAdapter {

    /**
     * Kept for subclasses, which build rows in getConvertView.
     */
    protected Context mContext;
    /**
     * 存储所有可见的Node
     */
    protected List<List<Node<T>>> mListNodes = new ArrayList<List<Node<T>>>();

    /**
     * Holds the constructor's raw list, so any element that is not a ChaptersListModel fails with
     * ClassCastException in initData's loop.
     */
    protected List<ChaptersListModel<T>> mGroup;

    /**
     * Built from mContext after initData, for subclasses to inflate rows.
     */
    protected LayoutInflater mInflater;

    /**
     * 存储所有的Node
     */
    private List<List<Node<T>>> mAllListNodes = new ArrayList<List<Node<T>>>();

    /**
     * 构造
     *
     * @param mContext
     * @param list
     * @param listView
     * @throws IllegalAccessException
     * @throws IllegalArgumentException
     */
    public TreeListViewAdapter(Context mContext, List list, ExpandableListView listView)
            throws IllegalArgumentException, IllegalAccessException {

        this.mContext = mContext;

        // Must be set before initData, which iterates it.
        this.mGroup = list;
        // 对所有的Node进行排序
        initData();

        this.mInflater = LayoutInflater.from(mContext);

        // Replaces any child click listener already set on listView.
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            // 点击的响应
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                expandOrCollapse(groupPosition, childPosition);
                // Returning false leaves the click unconsumed, so the list view's default handling
                // still runs after the toggle.
                return false;
            }
        });

    }

    /**
     * 获取排序的节点
     *
     * @throws IllegalArgumentException
     * @throws IllegalAccessException
     */
    private void initData() throws IllegalArgumentException,
            IllegalAccessException {

        // One entry per group is added to each list in the same order, so index i refers to the
        // same group in mGroup, mListNodes and mAllListNodes.
        for (ChaptersListModel<T> group : mGroup) {
            List<Node<T>> nodes = TreeHelper.getSortedNodes(group.getList(), 0);
            List<Node<T>> filterNodes = TreeHelper.filterVisibleNode(nodes);
            mListNodes.add(filterNodes);
            mAllListNodes.add(nodes);
        }

    }

    /**
     * 响应点击,展开或收起节点
     */
    public void expandOrCollapse(int groupPosition, int childPosition) {
        // childPosition indexes the visible list, not the full one, and an out-of-range position
        // throws IndexOutOfBoundsException.
        Node<T> n = mListNodes.get(groupPosition).get(childPosition);
        // 非叶子节点才展开或收起
        if (n != null && !n.isLeaf()) {

            // 更改扩展方向
            n.setExpand(!n.isExpand());
            // Filtering the full list, not the current visible one, lets nodes hidden by an
            // earlier collapse show again when their parent is expanded.
            List<Node<T>> filterNodes = TreeHelper.filterVisibleNode(mAllListNodes.get(groupPosition));
            // 重新设置可见的节点
            mListNodes.set(groupPosition, filterNodes);
            // 更新ListView
            notifyDataSetChanged();
        }
    }

    // / BaseExpandListAdapter方法
    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts visible nodes only, so the count changes after each toggle.
        return mListNodes.get(groupPosition).size();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mListNodes.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is the row position, so the same id can name a different node after a toggle.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // Rows come from the visible list, matching getChildrenCount.
        Node<T> node = mListNodes.get(groupPosition).get(childPosition);
        return getConvertView(node, groupPosition, childPosition, isLastChild, convertView, parent);
    }

    public abstract View getConvertView(Node<T> node, int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

}
