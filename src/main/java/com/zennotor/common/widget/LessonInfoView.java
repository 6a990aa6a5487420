/*
 * A vertical stack of a time line, an optional grey note and a SchoolAddressView.
 * setViewDataAtStudent builds the time text from the two timestamps through TimeUtils and hides
 * the note when it is empty. It passes classroom, student address and click listener straight on
 * to the school view.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennotor.common.model.Address;
import com.zennotor.common.model.Classroom;
import com.zennotor.common.utils.TimeUtils;

/** A lesson's time (date and start-end) above the card of its school. */
public class LessonInfoView extends LinearLayout {

    private final TextView timeView;
    private final TextView noteView;
    private final SchoolAddressView schoolView;

    public LessonInfoView(Context context) {
        // Delegates with null attrs so the view can be created in code.
        this(context, null);
    }

    public LessonInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = ConfirmDialog.dp(context, 12);
        timeView = new TextView(context);
        timeView.setTextSize(15);
        timeView.setTextColor(0xFF333333);
        timeView.setPadding(pad, pad, pad, 0);
        addView(timeView);
        noteView = new TextView(context);
        noteView.setTextSize(12);
        noteView.setTextColor(0xFF999999);
        noteView.setPadding(pad, 0, pad, 0);
        addView(noteView);
        // Its content is set only by the call in setViewDataAtStudent.
        schoolView = new SchoolAddressView(context);
        addView(schoolView);
    }

    /** teachAt and breakAt are epoch seconds; note is an optional line under the time. */
    public void setViewDataAtStudent(String teachAt, String breakAt, String note, Classroom classroom,
                                     Address studentAddress, View.OnClickListener schoolListener) {
        // Only teachAt supplies the date. It is followed by a space and the range from teachAt to
        // breakAt.
        timeView.setText(TimeUtils.formatDate(teachAt) + " " + TimeUtils.formatTimeRange(teachAt, breakAt));
        noteView.setText(note);
        // GONE takes the note's space away as well, so the school card moves up under the time.
        noteView.setVisibility(TextUtils.isEmpty(note) ? GONE : VISIBLE);
        schoolView.setViewDataAtStudent(classroom, studentAddress, schoolListener);
    }
}
