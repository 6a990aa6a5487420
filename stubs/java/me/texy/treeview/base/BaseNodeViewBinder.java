// Stand-in for the TreeView library by texy (me.texy.treeview.base): binds one node to its row view.
package me.texy.treeview.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import me.texy.treeview.TreeNode;
import me.texy.treeview.TreeView;

public abstract class BaseNodeViewBinder extends RecyclerView.ViewHolder {
    public TreeView treeView;

    public BaseNodeViewBinder(View itemView) {
        super(itemView);
    }

    public void setTreeView(TreeView treeView) {
        this.treeView = treeView;
    }

    public abstract int getLayoutId();

    public abstract void bind(TreeNode node);

    /** Called after a tap expanded or collapsed node. */
    public void onToggled(TreeNode node, boolean expanded) {
    }
}
