/*
 * Click listener that holds the decor view, guide view and activity of one overlay and, on click,
 * passes them with the clicked view to GuideHelper.dismissFindTeacherGuide, which removes the
 * overlay and sets the status bar color.
 */
package com.peltaren.uschool.activities.guide;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

final class GuideDismissListener implements View.OnClickListener {

    private final ViewGroup decorView;
    private final View guideView;
    private final Activity activity;

    private GuideDismissListener(ViewGroup decorView, View guideView, Activity activity) {
        this.decorView = decorView;
        this.guideView = guideView;
        this.activity = activity;
    }

    public static View.OnClickListener create(ViewGroup decorView, View guideView, Activity activity) {
        return new GuideDismissListener(decorView, guideView, activity);
    }

    @Override
    public void onClick(View v) {
        GuideHelper.dismissFindTeacherGuide(decorView, guideView, activity, v);
    }
}
