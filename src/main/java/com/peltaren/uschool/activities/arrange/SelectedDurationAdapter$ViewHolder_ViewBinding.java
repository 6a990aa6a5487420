/*
 * Generated ButterKnife binding that fills a SelectedDurationAdapter row's durationTv and deleteIv
 * from the item view, and clears them once in unbind.
 */
package com.peltaren.uschool.activities.arrange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class SelectedDurationAdapter$ViewHolder_ViewBinding<T extends SelectedDurationAdapter.ViewHolder> implements Unbinder {
    protected T target;

    /**
     * Created by ButterKnife.bind(this, itemView) in the ViewHolder constructor, so the fields are
     * set before that constructor attaches the delete listener.
     */
    @UiThread
    public SelectedDurationAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        // A missing view or wrong type throws here, at row creation, rather than later when the
        // fields are used.
        target.durationTv = Utils.findRequiredViewAsType(source, R.id.duration_tv, "field 'durationTv'", TextView.class);
        target.deleteIv = Utils.findRequiredViewAsType(source, R.id.delete_iv, "field 'deleteIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // As in the other bindings, unbinding twice throws IllegalStateException.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.durationTv = null;
        target.deleteIv = null;
        this.target = null;
    }
}
