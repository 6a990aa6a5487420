/*
 * Adapts ImageListAdapter's position callback to LessonPlanFragment. A click position is forwarded
 * to the fragment's static onPlanItemClick, together with the fragment and the list captured at
 * creation.
 */
package com.peltaren.uschool.activities.lessondetail.lessondetail.fragments;

import com.zennotor.common.activtiy.basemodule.simpleadapter.ImageListAdapter;

import java.util.List;

final class LessonPlanItemClickHandler implements ImageListAdapter.ItemClickListener {
    private final LessonPlanFragment fragment;
    private final List data;

    private LessonPlanItemClickHandler(LessonPlanFragment fragment, List data) {
        this.fragment = fragment;
        this.data = data;
    }

    /**
     * The list is held by reference, so any changes made to it before a click are seen by the
     * forwarded call.
     */
    public static ImageListAdapter.ItemClickListener create(LessonPlanFragment fragment, List images) {
        return new LessonPlanItemClickHandler(fragment, images);
    }

    @Override
    public void onClick(int position) {
        LessonPlanFragment.onPlanItemClick(fragment, data, position);
    }
}
