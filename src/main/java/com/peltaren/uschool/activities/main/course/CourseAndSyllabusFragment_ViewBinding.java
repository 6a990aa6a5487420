/*
 * Connects the five view fields of CourseAndSyllabusFragment to views in its inflated layout, and
 * clears them again. The constructor looks up each id under the given root view. unbind sets the
 * fields back to null and may run only once per binding.
 */
package com.peltaren.uschool.activities.main.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennotor.common.widget.NoScrollViewPager;
import com.peltaren.uschool.R;

public class CourseAndSyllabusFragment_ViewBinding<T extends CourseAndSyllabusFragment> implements Unbinder {

    /**
     * Becomes null after unbind, which also serves as the marker that the bindings are cleared.
     */
    protected T target;

    @UiThread
    public CourseAndSyllabusFragment_ViewBinding(T target, View view) {
        this.target = target;

        // Each lookup fails with an exception that names the field if its id is missing, or, for
        // the typed lookups, if the view has another type.
        target.titleBar = Utils.findRequiredView(view, R.id.titleBar, "field 'titleBar'");
        target.selectionRg = Utils.findRequiredViewAsType(view, R.id.curriculum_selection_rg, "field 'selectionRg'",
                RadioGroup.class);
        target.selectionCourseView = Utils.findRequiredViewAsType(view,
                R.id.rb_curriculum_selection_curriculum, "field 'selectionCourseView'", RadioButton.class);
        target.selectionSyllabusView = Utils.findRequiredViewAsType(view,
                R.id.rb_curriculum_selection_syllabus, "field 'selectionSyllabusView'", RadioButton.class);
        target.noScrollViewPage = Utils.findRequiredViewAsType(view,
                R.id.course_syllabus_view_page, "field 'noScrollViewPage'", NoScrollViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws here, because the target was set to null at the end of the
        // first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.titleBar = null;
        target.selectionRg = null;
        target.selectionCourseView = null;
        target.selectionSyllabusView = null;
        target.noScrollViewPage = null;

        this.target = null;
    }

}
