// Stand-in for the TreeView library by texy (me.texy.treeview.base): makes the row binder for a tree level.
package me.texy.treeview.base;

import android.view.View;

public abstract class BaseNodeViewFactory {
    public abstract BaseNodeViewBinder getNodeViewBinder(View view, int level);
}
