/*
 * Binds LessonHomeworkFragment's RecyclerView field from the inflated layout and clears it on
 * unbind. The view must exist with that id and type, or the lookup throws. A second unbind throws
 * because the target has already been cleared.
 */
package com.peltaren.uschool.activities.lessondetail.lessondetail.fragments.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class LessonHomeworkFragment_ViewBinding<T extends LessonHomeworkFragment> implements Unbinder {
    protected T target;

    @UiThread
    public LessonHomeworkFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.scrollableView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'scrollableView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.scrollableView = null;

        this.target = null;
    }
}
