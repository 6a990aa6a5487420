// Stand-in for the TreeView library by texy (me.texy.treeview): shows a TreeNode tree as a list of rows
// (the nodes whose ancestors are all expanded), one row layout per level from the factory's binders.
// A tap on a row with children expands or collapses it. In selectable mode nodes can be selected;
// selecting a node selects its subtree, and a parent is selected when all its children are.
package me.texy.treeview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import me.texy.treeview.base.BaseNodeViewBinder;
import me.texy.treeview.base.BaseNodeViewFactory;

public class TreeView {
    private final TreeNode root;
    private final Context context;
    private final BaseNodeViewFactory factory;
    private final SparseIntArray layouts = new SparseIntArray();
    private final List<TreeNode> rows = new ArrayList<>();
    private RecyclerView recyclerView;
    private boolean selectable = true;

    public TreeView(TreeNode root, Context context, BaseNodeViewFactory factory) {
        this.root = root;
        this.context = context;
        this.factory = factory;
    }

    public View getView() {
        if (recyclerView == null) {
            recyclerView = new RecyclerView(context);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            recyclerView.setAdapter(new Adapter());
        }
        return recyclerView;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        refreshTreeView();
    }

    public void expandAll() {
        setExpanded(root, true);
        refreshTreeView();
    }


    public void toggleNode(TreeNode node) {
        node.setExpanded(!node.isExpanded());
        refreshTreeView();
    }

    public void selectNode(TreeNode node) {
        setSelected(node, true);
    }



    public void refreshTreeView() {
        rows.clear();
        addVisible(root);
        if (recyclerView != null && recyclerView.getAdapter() != null) recyclerView.getAdapter().notifyDataSetChanged();
    }

    private void setSelected(TreeNode node, boolean selected) {
        markSubtree(node, selected);
        for (TreeNode p = node.getParent(); p != null && !p.isRoot(); p = p.getParent()) {
            boolean all = true;
            for (TreeNode c : p.getChildren()) all &= c.isSelected();
            p.setSelected(all);
        }
    }

    private static void markSubtree(TreeNode node, boolean selected) {
        node.setSelected(selected);
        for (TreeNode c : node.getChildren()) markSubtree(c, selected);
    }

    private static void setExpanded(TreeNode node, boolean expanded) {
        node.setExpanded(expanded);
        for (TreeNode c : node.getChildren()) setExpanded(c, expanded);
    }

    private void addVisible(TreeNode node) {
        for (TreeNode c : node.getChildren()) {
            rows.add(c);
            if (c.isExpanded()) addVisible(c);
        }
    }

    private int layoutFor(int level) {
        int id = layouts.get(level, 0);
        if (id == 0) {
            // The layout is the binder's: ask a binder made on a bare view.
            BaseNodeViewBinder probe = factory.getNodeViewBinder(new View(context), level);
            id = probe == null ? 0 : probe.getLayoutId();
            layouts.put(level, id);
        }
        return id;
    }

    private class Adapter extends RecyclerView.Adapter<BaseNodeViewBinder> {
        Adapter() {
            refreshTreeView();
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).getLevel();
        }

        @Override
        public BaseNodeViewBinder onCreateViewHolder(ViewGroup parent, int level) {
            View view = LayoutInflater.from(context).inflate(layoutFor(level), parent, false);
            BaseNodeViewBinder binder = factory.getNodeViewBinder(view, level);
            binder.setTreeView(TreeView.this);
            return binder;
        }

        @Override
        public void onBindViewHolder(final BaseNodeViewBinder holder, int position) {
            final TreeNode node = rows.get(position);
            holder.bind(node);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!node.hasChild()) return;
                    toggleNode(node);
                    holder.onToggled(node, node.isExpanded());
                }
            });
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
