package com.peltaren.uschool.activities.lessondetail.lessondetail.fragments.homework;

import android.view.View;

import com.zennotor.common.model.Homework;

/**
 * Works like the item click listener but passes to the action handler. The argument order here is
 * holder, homework, title.
 */
final class HomeworkItemActionListener implements View.OnClickListener {

    private final HomeworkAdapterItemViewHolder holder;
    private final Homework homework;
    private final String title;

    private HomeworkItemActionListener(HomeworkAdapterItemViewHolder holder, Homework homework, String title) {
        this.holder = holder;
        this.homework = homework;
        this.title = title;
    }

    public static View.OnClickListener create(HomeworkAdapterItemViewHolder holder, Homework homework, String title) {
        return new HomeworkItemActionListener(holder, homework, title);
    }

    @Override
    public void onClick(View v) {
        HomeworkAdapterItemViewHolder.showHomeworkReport(holder, homework, title, v);
    }
}
