/*
 * Binds the text, tag image and row layout of a ListFilterContentAdapter.MyViewHolder from its
 * item view by view id, and clears those fields again on unbind.
 */
package com.peltaren.uschool.activities.findteacher.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class ListFilterContentAdapter$MyViewHolder_ViewBinding<T extends ListFilterContentAdapter.MyViewHolder> implements Unbinder {

    protected T target;

    @UiThread
    public ListFilterContentAdapter$MyViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at once if the id is missing or the view has another type.
        target.optionText = Utils.findRequiredViewAsType(source,
                R.id.option_text, "field 'optionText'", TextView.class);
        target.optionTag = Utils.findRequiredViewAsType(source,
                R.id.option_tag, "field 'optionTag'", ImageView.class);
        target.optionItem = Utils.findRequiredViewAsType(source,
                R.id.option_item, "field 'optionItem'", LinearLayout.class);
    }

    /**
     * Works only once: a second call finds target null and throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.optionText = null;
        target.optionTag = null;
        target.optionItem = null;

        this.target = null;
    }
}
