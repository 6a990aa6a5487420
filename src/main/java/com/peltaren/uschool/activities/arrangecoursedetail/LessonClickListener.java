/*
 * Click listener that holds one lesson adapter and forwards every click, with the clicked view, to
 * the adapter class's static onEditTimeClick; instances come only from create.
 */
package com.peltaren.uschool.activities.arrangecoursedetail;

import android.view.View;

final class LessonClickListener implements View.OnClickListener {

    private final ArrangeCourseLessonAdapter adapter;

    private LessonClickListener(final ArrangeCourseLessonAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(final ArrangeCourseLessonAdapter adapter) {
        return new LessonClickListener(adapter);
    }

    @Override
    public void onClick(View v) {
        ArrangeCourseLessonAdapter.onEditTimeClick(adapter, v);
    }
}
