/*
 * Click listener for a photo homework row that is not yet done. It captures the holder, the
 * homework and the title at bind time. On click it starts ImageForAnswerActivity from the holder's
 * activity, passing the homework id and that title.
 */
package com.peltaren.uschool.activities.lessondetail.lessondetail.fragments.homework;

import android.view.View;

import com.zennotor.common.model.Homework;
import com.peltaren.uschool.activities.imageforanswer.ImageForAnswerActivity;

final class HomeworkImageAnswerClickListener implements View.OnClickListener {
    private final HomeworkAdapterItemViewHolder holder;
    private final Homework homework;
    private final String title;

    private HomeworkImageAnswerClickListener(HomeworkAdapterItemViewHolder holder, Homework homework, String title) {
        this.holder = holder;
        this.homework = homework;
        this.title = title;
    }

    public static View.OnClickListener create(HomeworkAdapterItemViewHolder holder, Homework homework, String title) {
        return new HomeworkImageAnswerClickListener(holder, homework, title);
    }

    @Override
    public void onClick(View view) {
        // The activity is read from the holder at click time rather than stored here.
        ImageForAnswerActivity.start(holder.activity, homework.getId(), title);
    }
}
