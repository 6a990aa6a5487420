/*
 * Binds CourseOutlineActivity's annotated fields to views found in the source hierarchy and routes
 * clicks on right_top_text and reload_btn to the activity's onClick. The constructor fills the
 * fields, and unbind clears them and detaches both listeners. unbind can run only once.
 */
package com.peltaren.uschool.activities.lessonplan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class CourseOutlineActivity_ViewBinding<T extends CourseOutlineActivity> implements Unbinder {
    /**
     * Set to null by unbind. That null state marks the bindings as cleared.
     */
    protected T target;

    /**
     * The clickable views are kept so that unbind can remove their listeners after the target's
     * fields are cleared.
     */
    private View rightTopTextView;

    private View reloadBtnView;

    @UiThread
    public CourseOutlineActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The lookup throws if the id is missing from source. The description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.right_top_text, "field 'rightTopText' and method 'onClick'");
        target.rightTopText = Utils.castView(view, R.id.right_top_text, "field 'rightTopText'", TextView.class);
        rightTopTextView = view;
        // The debouncing listener drops rapid repeat clicks before forwarding a click to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.treeContainer = Utils.findRequiredViewAsType(source, R.id.tree_container, "field 'treeContainer'", RelativeLayout.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", FrameLayout.class);
        // reload_btn has no field on the activity, so only the view kept here refers to it.
        view = Utils.findRequiredView(source, R.id.reload_btn, "method 'onClick'");
        reloadBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws here, because target is null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rightTopText = null;
        target.toolbarTitle = null;
        target.treeContainer = null;
        target.errorView = null;
        target.emptyView = null;


        rightTopTextView.setOnClickListener(null);
        rightTopTextView = null;

        reloadBtnView.setOnClickListener(null);
        reloadBtnView = null;

        this.target = null;
    }
}
