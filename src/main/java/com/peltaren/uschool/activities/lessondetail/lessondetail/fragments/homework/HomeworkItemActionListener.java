package com.peltaren.uschool.activities.lessondetail.lessondetail.fragments.homework;

import android.view.View;

import com.zennotor.common.model.Homework;

/**
 * Works like the item click listener but passes to the action handler. The argument order here is
 * holder, homework, tag.
 */
final class HomeworkItemActionListener implements View.OnClickListener {

    private final HomeworkAdapterItemViewHolder holder;
    private final Homework homework;
    private final String tag;

    private HomeworkItemActionListener(HomeworkAdapterItemViewHolder holder, Homework homework, String tag) {
        this.holder = holder;
        this.homework = homework;
        this.tag = tag;
    }

    public static View.OnClickListener create(HomeworkAdapterItemViewHolder holder, Homework homework, String tag) {
        return new HomeworkItemActionListener(holder, homework, tag);
    }

    @Override
    public void onClick(View v) {
        HomeworkAdapterItemViewHolder.showHomeworkReport(holder, homework, tag, v);
    }
}
