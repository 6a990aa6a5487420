package com.peltaren.uschool.activities.lessondetail.lessondetail.fragments.homework;

import android.view.View;

import com.zennotor.common.model.Homework;

/**
 * Binds one row's holder, title and homework so that a click passes them unchanged to the
 * holder's static item click handler.
 */
final class HomeworkItemClickListener implements View.OnClickListener {

    private final HomeworkAdapterItemViewHolder holder;
    private final String title;
    private final Homework homework;

    private HomeworkItemClickListener(HomeworkAdapterItemViewHolder holder, String title, Homework homework) {
        this.holder = holder;
        this.title = title;
        this.homework = homework;
    }

    public static View.OnClickListener create(HomeworkAdapterItemViewHolder holder, String title, Homework homework) {
        return new HomeworkItemClickListener(holder, title, homework);
    }

    @Override
    public void onClick(View v) {
        HomeworkAdapterItemViewHolder.showPictureHomework(holder, title, homework, v);
    }
}
