/*
 * Holds the views of one lesson row so that LessonViewModel.bindView can fill them without looking
 * each one up again. Ten views are fixed at construction, and the door password view is added
 * later.
 */
package com.zennotor.common.viewmodel.coursedetail;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennotor.common.widget.businesswidget.DoorPasswordView;

/** The views of one lesson row (card), filled by LessonViewModel.bindView. */
public class LessonItemViews {

    public final FrameLayout container;
    public final RelativeLayout dateLayout;
    public final TextView dayOfDateText;
    public final TextView monthOfDateText;
    public final TextView detailDateText;
    public final TextView homeworkText;
    public final TextView stateText;
    public final TextView schoolAddressText;
    public final TextView sitNoText;
    /**
     * Shown only when the lesson has a comment operation with a title; bindView sets its click
     * handler on every bind.
     */
    public final TextView actionButton;
    /** Optional; set after construction where the row has one. */
    public DoorPasswordView doorPasswordView;

    /**
     * Nothing here is null-checked; bindView writes to each of these ten views, so all of them
     * must be real views.
     */
    public LessonItemViews(FrameLayout container, RelativeLayout dateLayout, TextView dayOfDateText,
                           TextView monthOfDateText, TextView detailDateText, TextView homeworkText,
                           TextView stateText, TextView schoolAddressText, TextView sitNoText,
                           TextView actionButton) {
        this.container = container;
        this.dateLayout = dateLayout;
        this.dayOfDateText = dayOfDateText;
        this.monthOfDateText = monthOfDateText;
        this.detailDateText = detailDateText;
        this.homeworkText = homeworkText;
        this.stateText = stateText;
        this.schoolAddressText = schoolAddressText;
        this.sitNoText = sitNoText;
        this.actionButton = actionButton;
    }
}
