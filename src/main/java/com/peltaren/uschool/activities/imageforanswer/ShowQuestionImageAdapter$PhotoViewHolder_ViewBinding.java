/*
 * Assigns the holder's image view from the item layout, where the view is required and must be an
 * ImageView, and unbind clears it again. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.peltaren.uschool.activities.imageforanswer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class ShowQuestionImageAdapter$PhotoViewHolder_ViewBinding<T extends ShowQuestionImageAdapter.PhotoViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ShowQuestionImageAdapter$PhotoViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.photo, "field 'imageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageView = null;

        this.target = null;
    }
}
