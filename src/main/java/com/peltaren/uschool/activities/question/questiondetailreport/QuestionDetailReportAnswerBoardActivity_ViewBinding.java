/*
 * Finds the answer board's four views by id in the given source view and assigns them to the
 * activity's fields. Utils.findRequiredViewAsType throws if a view is missing or has the wrong
 * type. unbind nulls the same fields and can run only once; a second call throws
 * IllegalStateException.
 */
package com.peltaren.uschool.activities.question.questiondetailreport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class QuestionDetailReportAnswerBoardActivity_ViewBinding<T extends QuestionDetailReportAnswerBoardActivity> implements Unbinder {
    protected T target;

    @UiThread
    public QuestionDetailReportAnswerBoardActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.answerList = Utils.findRequiredViewAsType(source, R.id.answer_list, "field 'answerList'", RecyclerView.class);
        target.closeIcon = Utils.findRequiredViewAsType(source, R.id.close_icon, "field 'closeIcon'", FrameLayout.class);
        target.reminderContainer = Utils.findRequiredViewAsType(source, R.id.reminder_container, "field 'reminderContainer'", LinearLayout.class);
        target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // this.target is cleared last, and that null is what makes a repeated unbind fail.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.answerList = null;
        target.closeIcon = null;
        target.reminderContainer = null;
        target.timer = null;

        this.target = null;
    }
}
