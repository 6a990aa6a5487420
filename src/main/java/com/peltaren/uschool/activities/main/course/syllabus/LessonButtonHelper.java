/*
 * Sets up the action button on each lesson row of the schedule list and reacts when that button is
 * tapped. bindButton shows or hides the row's button area from the lesson's button-type list. It
 * then labels and styles the button from the first entry and attaches a LessonButtonClickListener,
 * which calls back into handleButtonClick with that same entry. Status codes "3", "5", "7" and
 * "10" are both styled and routed to another screen. Any other status leaves the button's look
 * unchanged and does nothing when tapped.
 */
package com.peltaren.uschool.activities.main.course.syllabus;

import android.view.View;
import android.widget.TextView;

import com.zennotor.common.activtiy.basemodule.baseactivity.BaseActivity;
import com.zennotor.common.model.CurrentLesson;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.evaluate.EvaluateActivity;
import com.peltaren.uschool.activities.lessondetail.changelessonactivity.ChangeLessonActivity;
import com.peltaren.uschool.activities.lessondetail.changelessondetailactivity.ChangeLessonDetailActivity;

import java.util.List;

/**
 * 课表上课按钮的构造类
 */
public class LessonButtonHelper {

    /**
     * Serves two purposes: it supplies resources when styling, and it is the context that starts
     * the next screen.
     */
    private BaseActivity activity;

    public LessonButtonHelper(BaseActivity activity) {
        this.activity = activity;
    }

    public void bindButton(final EventAdapter.LessonViewHolder holder,
                           CurrentLesson currentLesson) {
        List<CurrentLesson.LessonButtonType> buttonTypeList
                = currentLesson.getLessonButtonTypeList();
        // An empty list hides the button area instead of binding it. A non-empty list is what
        // LessonButtonClickListener relies on when it reads entry 0.
        if (buttonTypeList.size() > 0) {
            holder.buttonLayout.setVisibility(View.VISIBLE);
            holder.button.setText(buttonTypeList.get(0).getText());
            // Only entry 0 is shown. For example, a list of [status "5", status "10"] gets the
            // status-5 style and opens evaluation on tap; the second entry is never used.
            styleButton(holder.button, buttonTypeList.get(0));
            holder.button.setOnClickListener(
                    LessonButtonClickListener.create(this, buttonTypeList));
        } else {
            holder.buttonLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Statuses 3, 5 and 7 share one colour state list and one background drawable. Status 10 gets
     * a single colour and a different drawable. Any other status leaves the button's existing
     * colour and background in place.
     */
    private void styleButton(TextView button, CurrentLesson.LessonButtonType buttonType) {
        switch (buttonType.getStatus()) {
            case "3":
            case "5":
            case "7":
                button.setTextColor(activity.getResources().getColorStateList(R.color.c1_2_to_c3_1));
                button.setBackground(activity.getResources().getDrawable(R.drawable.selector_orange_round_rect_3dp_corner));
                break;
            case "10":
                button.setTextColor(activity.getResources().getColor(R.color.c3_1));
                button.setBackground(activity
                        .getResources()
                        .getDrawable(R.drawable.clickable_orange_rectangle_3dp_corner));
                break;
            default:
        }
    }

    /**
     * Called from LessonButtonClickListener with the first button type. Status 3 opens the
     * lesson-change screen with the lesson id. Status 10 opens the change-detail screen with the
     * adjustment id. Statuses 5 and 7 open evaluation with the lesson id. Other statuses do
     * nothing.
     */
    final void handleButtonClick(CurrentLesson.LessonButtonType buttonType) {
        switch (buttonType.getStatus()) {
            case "3":
                ChangeLessonActivity.start(activity, buttonType.getLessonId());
                break;
            case "10":
                ChangeLessonDetailActivity.start(activity, ChangeLessonDetailActivity.class,
                        buttonType.getLessonAdjustmentId());
                break;
            case "5":
            case "7":
                EvaluateActivity.openEvaluate((com.peltaren.uschool.basemodule.BaseActivity) activity,
                        buttonType.getLessonId());
                break;
            default:
        }
    }

}
