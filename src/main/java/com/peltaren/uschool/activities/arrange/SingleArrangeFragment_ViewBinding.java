/*
 * Adds to the base binding: it finds reload_btn and wires it, through a DebouncingOnClickListener,
 * to onReloadClick. unbind runs the base unbind, then removes that listener and drops the view
 * reference.
 */
package com.peltaren.uschool.activities.arrange;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class SingleArrangeFragment_ViewBinding<T extends SingleArrangeFragment> extends BaseArrangeFragment_ViewBinding<T> {
    @UiThread
    public SingleArrangeFragment_ViewBinding(T target, View source) {
        super(target, source);

        view2131755032 = Utils.findRequiredView(source, R.id.reload_btn, "method 'onReloadClick'");
        ((View)view2131755032).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReloadClick();
            }
        });
    }

    private View view2131755032;

    @Override
    public void unbind() {
        super.unbind();

        // Removing the listener ends the anonymous listener's hold on target, which it captured.
        view2131755032.setOnClickListener(null);
        view2131755032 = null;
    }
}
