/*
 * Connects LessonPlanFragment's view fields to the views of an inflated layout, and later clears
 * them. The constructor looks up fourteen views by resource id. Each view must exist and match its
 * field's type, and it is stored straight into the target's field. unbind sets the same fields
 * back to null and then drops the target. The views form three sections (lesson plan, blackboard
 * writing, important point), each with a title button, a content button, a container and an area.
 * The last section also has a content text view, and the enclosing scroll view is bound on its
 * own.
 */
package com.peltaren.uschool.activities.lessondetail.lessondetail.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.uschool.widget.BaseGridView;
import com.peltaren.uschool.R;

public class LessonPlanFragment_ViewBinding<T extends LessonPlanFragment> implements Unbinder {
    /**
     * The fragment whose fields are filled. It becomes null at the end of unbind, which is how a
     * repeated unbind is detected.
     */
    protected T target;

    /**
     * Must run on the UI thread after source is inflated. A missing id, or a view of another
     * class, makes the lookup throw instead of storing null.
     */
    @UiThread
    public LessonPlanFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.addLessonPlanTitleBtn = Utils.findRequiredViewAsType(source, R.id.add_lesson_plan_title_btn, "field 'addLessonPlanTitleBtn'", ImageView.class);
        target.addLessonPlanContentBtn = Utils.findRequiredViewAsType(source, R.id.add_lesson_plan_content_btn, "field 'addLessonPlanContentBtn'", LinearLayout.class);
        target.lessonPlanContainer = Utils.findRequiredViewAsType(source, R.id.lesson_plan_container, "field 'lessonPlanContainer'", BaseGridView.class);
        target.lessonPlanArea = Utils.findRequiredViewAsType(source, R.id.lesson_plan_area, "field 'lessonPlanArea'", LinearLayout.class);
        target.addBlackBoardWritingTitleBtn = Utils.findRequiredViewAsType(source, R.id.add_black_board_writing_title_btn, "field 'addBlackBoardWritingTitleBtn'", ImageView.class);
        target.addBlackBoardWritingContentBtn = Utils.findRequiredViewAsType(source, R.id.add_black_board_writing_content_btn, "field 'addBlackBoardWritingContentBtn'", LinearLayout.class);
        target.blackBoardWritingContainer = Utils.findRequiredViewAsType(source, R.id.black_board_writing_container, "field 'blackBoardWritingContainer'", BaseGridView.class);
        target.blackBoardWritingArea = Utils.findRequiredViewAsType(source, R.id.black_board_writing_area, "field 'blackBoardWritingArea'", LinearLayout.class);
        target.addImportantPointTitleBtn = Utils.findRequiredViewAsType(source, R.id.add_important_point_title_btn, "field 'addImportantPointTitleBtn'", ImageView.class);
        target.addImportantPointContentBtn = Utils.findRequiredViewAsType(source, R.id.add_important_point_content_btn, "field 'addImportantPointContentBtn'", LinearLayout.class);
        // Only the important-point section binds a content TextView; the other two sections bind a
        // BaseGridView container in its place.
        target.importantPointContent = Utils.findRequiredViewAsType(source, R.id.important_point_content, "field 'importantPointContent'", TextView.class);
        target.importantPointContainer = Utils.findRequiredViewAsType(source, R.id.important_point_container, "field 'importantPointContainer'", LinearLayout.class);
        target.importantPointArea = Utils.findRequiredViewAsType(source, R.id.important_point_area, "field 'importantPointArea'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    }

    /**
     * Nulls every field the constructor set, so the fragment stops holding the views. Subclasses
     * that override it must call this version.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws here, because the first call ends by clearing target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.addLessonPlanTitleBtn = null;
        target.addLessonPlanContentBtn = null;
        target.lessonPlanContainer = null;
        target.lessonPlanArea = null;
        target.addBlackBoardWritingTitleBtn = null;
        target.addBlackBoardWritingContentBtn = null;
        target.blackBoardWritingContainer = null;
        target.blackBoardWritingArea = null;
        target.addImportantPointTitleBtn = null;
        target.addImportantPointContentBtn = null;
        target.importantPointContent = null;
        target.importantPointContainer = null;
        target.importantPointArea = null;
        target.scrollView = null;

        this.target = null;
    }
}
