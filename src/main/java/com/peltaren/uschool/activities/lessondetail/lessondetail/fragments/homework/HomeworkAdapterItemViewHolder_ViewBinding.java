/*
 * Binds and releases the seven views that HomeworkAdapterItemViewHolder shows. The constructor
 * finds each view by id inside the row, requires it to exist and match its field's type, and
 * writes it into the holder. unbind nulls the same fields and then forgets the holder, so it can
 * succeed only once.
 */
package com.peltaren.uschool.activities.lessondetail.lessondetail.fragments.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennotor.common.widget.EvaluateTagView;
import com.peltaren.uschool.R;

public class HomeworkAdapterItemViewHolder_ViewBinding<T extends HomeworkAdapterItemViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public HomeworkAdapterItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.homeworkCreateTime = Utils.findRequiredViewAsType(source, R.id.homework_create_time, "field 'homeworkCreateTime'", TextView.class);
        target.homeworkStatus = Utils.findRequiredViewAsType(source, R.id.homework_status, "field 'homeworkStatus'", TextView.class);
        target.homeworkCreateDate = Utils.findRequiredViewAsType(source, R.id.homework_create_date, "field 'homeworkCreateDate'", TextView.class);
        target.homeworkMsg = Utils.findRequiredViewAsType(source, R.id.homework_msg, "field 'homeworkMsg'", TextView.class);
        target.homeworkTeacherComment = Utils.findRequiredViewAsType(source, R.id.homework_teacher_comment, "field 'homeworkTeacherComment'", TextView.class);
        // The evaluation area is bound as a plain ViewGroup and the tag area as EvaluateTagView,
        // matching the field types the holder declares.
        target.homeworkEvaluateAreaLl = Utils.findRequiredViewAsType(source, R.id.homework_evaluate_area_ll, "field 'homeworkEvaluateAreaLl'", ViewGroup.class);
        target.homeworkAnswerEvaluateTagLl = Utils.findRequiredViewAsType(source, R.id.homework_answer_evaluate_tag_ll, "field 'homeworkAnswerEvaluateTagLl'", EvaluateTagView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one ends by clearing target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.homeworkCreateTime = null;
        target.homeworkStatus = null;
        target.homeworkCreateDate = null;
        target.homeworkMsg = null;
        target.homeworkTeacherComment = null;
        target.homeworkEvaluateAreaLl = null;
        target.homeworkAnswerEvaluateTagLl = null;

        this.target = null;
    }
}
