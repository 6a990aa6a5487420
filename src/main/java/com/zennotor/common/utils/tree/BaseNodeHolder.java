package com.zennotor.common.utils.tree;

import android.view.View;

import me.texy.treeview.base.BaseNodeViewBinder;

/**
 * The row of one tree level in a TreeView.
 */
public abstract class BaseNodeHolder extends BaseNodeViewBinder {

    public BaseNodeHolder(View itemView) {
        super(itemView);
    }
}
