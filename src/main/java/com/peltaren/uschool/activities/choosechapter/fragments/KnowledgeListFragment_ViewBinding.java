/*
 * Connects KnowledgeListFragment's view fields to views in its inflated layout and detaches them
 * again. The constructor looks up each of the five views by id and type, and ButterKnife's
 * required lookup throws when a view is absent or of another type. unbind nulls those fields and
 * the target, so a second call throws IllegalStateException.
 */
package com.peltaren.uschool.activities.choosechapter.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class KnowledgeListFragment_ViewBinding<T extends KnowledgeListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public KnowledgeListFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.cityText = Utils.findRequiredViewAsType(source, R.id.city, "field 'cityText'", TextView.class);
        target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", RelativeLayout.class);
        target.knowledgeListView = Utils.findRequiredViewAsType(source, R.id.knowledge_list_view, "field 'knowledgeListView'", ExpandableListView.class);
        target.reloadBtn = Utils.findRequiredViewAsType(source, R.id.reload_btn, "field 'reloadBtn'", TextView.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Capturing the target first lets a repeated unbind be rejected before any field is
        // cleared.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.cityText = null;
        target.location = null;
        target.knowledgeListView = null;
        target.reloadBtn = null;
        target.errorView = null;

        this.target = null;
    }
}
