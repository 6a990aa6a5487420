/*
 * Connects ChangeCourseDetailActivity's view fields to the layout and routes three button clicks
 * to its onClick. The constructor looks up each view by id in the given root and fails if a
 * required view is missing or has the wrong type. It keeps the three clickable views so that
 * unbind can detach their listeners. unbind nulls every bound field and listener and may run only
 * once.
 */
package com.peltaren.uschool.activities.changecoursedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.peltaren.uschool.R;

public class ChangeCourseDetailActivity_ViewBinding<T extends ChangeCourseDetailActivity>
        implements Unbinder {
    
    /**
     * Cleared by unbind; a null value marks the bindings as released.
     */
    protected T target;
    
    private View viewReloadBtn;
    
    private View viewDenyButton;
    
    private View viewAgreeButton;
    
    @UiThread
    public ChangeCourseDetailActivity_ViewBinding(final T target,
                                                  View source) {
        this.target = target;
        
        View view;
        // findRequiredViewAsType fails with the given field description when the id is absent or
        // the view is not a TextView.
        target.toolbarTitle = Utils.findRequiredViewAsType(source,
                                                           R.id.toolbar_title,
                                                           "field 'toolbarTitle'",
                                                           TextView.class);
        // Lookup and type check are split here so that the untyped view can also receive a click
        // listener.
        view = Utils.findRequiredView(source,
                                      R.id.reload_btn,
                                      "field 'reloadBtn' and method 'onClick'");
        target.reloadBtn = Utils.castView(view,
                                          R.id.reload_btn,
                                          "field 'reloadBtn'",
                                          TextView.class);
        // Kept so unbind can remove the listener from this exact view.
        viewReloadBtn = view;
        // The debouncing listener ignores clicks that arrive before it re-enables itself, so a
        // rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All three buttons share the activity's onClick, which tells them apart by view
                // id.
                target.onClick(view);
            }
        });
        target.errorView = Utils.findRequiredViewAsType(source,
                                                        R.id.error_view,
                                                        "field 'errorView'",
                                                        LinearLayout.class);
        target.mainList = Utils.findRequiredViewAsType(source,
                                                       R.id.main_list,
                                                       "field 'mainList'",
                                                       LoadMoreRecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source,
                                                                 R.id.swipe_refresh_layout,
                                                                 "field 'swipeRefreshLayout'",
                                                                 SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source,
                                      R.id.deny_button,
                                      "field 'denyButton' and method 'onClick'");
        target.denyButton = Utils.castView(view,
                                           R.id.deny_button,
                                           "field 'denyButton'",
                                           TextView.class);
        viewDenyButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source,
                                      R.id.agree_button,
                                      "field 'agreeButton' and method 'onClick'");
        target.agreeButton = Utils.castView(view,
                                            R.id.agree_button,
                                            "field 'agreeButton'",
                                            TextView.class);
        viewAgreeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.bottomButtonContainer = Utils.findRequiredViewAsType(source,
                                                                    R.id.bottom_button_container,
                                                                    "field 'bottomButtonContainer'",
                                                                    FrameLayout.class);
    }
    
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            // A second unbind call fails here instead of touching views that were already
            // released.
            throw new IllegalStateException("Bindings already cleared.");
        }
        
        target.toolbarTitle = null;
        target.reloadBtn = null;
        target.errorView = null;
        target.mainList = null;
        target.swipeRefreshLayout = null;
        target.denyButton = null;
        target.agreeButton = null;
        target.bottomButtonContainer = null;
        
        // Listeners are removed before the references are dropped, so the views no longer hold the
        // activity through these callbacks.
        viewReloadBtn.setOnClickListener(null);
        viewReloadBtn = null;
        viewDenyButton.setOnClickListener(null);
        viewDenyButton = null;
        viewAgreeButton.setOnClickListener(null);
        viewAgreeButton = null;
        
        // Clearing the target last marks this binder as released for the check above.
        this.target = null;
    }
}
