/*
 * Generated ButterKnife binding that, on top of the base fragment bindings, sends debounced clicks
 * on reload_btn to onReloadClick and detaches that listener in unbind.
 */
package com.peltaren.uschool.activities.arrange;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class CycleArrangeFragment_ViewBinding<T extends CycleArrangeFragment> extends BaseArrangeFragment_ViewBinding<T> {
    private View reloadBtnView;

    @UiThread
    public CycleArrangeFragment_ViewBinding(final T target, View source) {
        // Base-class views are bound first, so inherited fields are set before this class's views
        // are wired.
        super(target, source);
        // findRequiredView throws if reload_btn is missing from the layout, so the failure shows
        // at bind time rather than as a silent no-op.
        View view = Utils.findRequiredView(source, R.id.reload_btn, "method 'onReloadClick'");
        this.reloadBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReloadClick();
            }
        });
    }

    @Override
    public void unbind() {
        super.unbind();
        // Clearing the listener drops the click path to the fragment, so later clicks cannot reach
        // it after unbind.
        this.reloadBtnView.setOnClickListener(null);
        this.reloadBtnView = null;
    }
}
