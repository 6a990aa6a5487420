/*
 * Fills a LessonItemViews row from a Lesson and sends its two taps to an OnLessonActionListener.
 * The model only holds the lesson and the listeners. bindView is static and reads them, so the
 * same holder can be rebound to another model when a row is reused. Each text, visibility and
 * click handler it touches is set again on every bind.
 */
package com.zennotor.common.viewmodel.coursedetail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.zennotor.common.model.Operation;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.utils.TimeUtils;

import java.util.Calendar;

/**
 * A lesson shown as a row: date, time, state, school, seat, door password, and an action button
 * for the lesson's "comment" operation. A tap on the row opens the lesson.
 */
public class LessonViewModel {

    public interface OnLessonActionListener {
        void onLessonClick();

        void onEvaluateClick();
    }

    /**
     * Matched with equals, so the name must be exactly "comment", case included.
     */
    private static final String OPERATION_COMMENT = "comment";

    private final Lesson lesson;
    private final OnLessonActionListener listener;
    private final View.OnClickListener actionListener;

    /** actionListener, when not null, replaces onEvaluateClick for the action button. */
    public LessonViewModel(Lesson lesson, OnLessonActionListener listener, View.OnClickListener actionListener) {
        this.lesson = lesson;
        this.listener = listener;
        this.actionListener = actionListener;
    }

    public static void bindView(Context context, final LessonViewModel model, LessonItemViews views) {
        Lesson lesson = model.lesson;
        // teachAt holds epoch seconds as text; null or unparsable text reads as 0, and any value
        // of 0 or less leaves the day and month blank.
        long seconds = parseSeconds(lesson.getTeachAt());
        Calendar day = Calendar.getInstance();
        // Day and month use the device's default time zone, so one lesson can show different dates
        // on devices in different zones.
        day.setTimeInMillis(seconds * 1000L);
        views.dayOfDateText.setText(seconds > 0 ? String.valueOf(day.get(Calendar.DAY_OF_MONTH)) : "");
        // Calendar.MONTH counts from 0, hence the + 1: January shows "1月".
        views.monthOfDateText.setText(seconds > 0 ? (day.get(Calendar.MONTH) + 1) + "月" : "");
        views.detailDateText.setText(TimeUtils.formatTimeRange(lesson.getTeachAt(), lesson.getBreakAt()));
        views.homeworkText.setVisibility(lesson.getHomework() == null ? View.GONE : View.VISIBLE);
        views.stateText.setText(lesson.getStatusText());
        views.schoolAddressText.setText(lesson.getClassroom() == null ? "" : lesson.getClassroom().getName());
        views.sitNoText.setText(lesson.getSeatNo());
        if (views.doorPasswordView != null) {
            views.doorPasswordView.setData(lesson.getDoorPassword(), lesson.getDoorPasswordStatus());
        }
        String actionTitle = null;
        if (lesson.getOperations() != null) {
            // There is no break: if several operations are named comment, the last one's title
            // wins, and a null or empty title hides the button.
            for (Operation operation : lesson.getOperations()) {
                if (OPERATION_COMMENT.equals(operation.getName())) {
                    actionTitle = operation.getTitle();
                }
            }
        }
        views.actionButton.setVisibility(TextUtils.isEmpty(actionTitle) ? View.GONE : View.VISIBLE);
        views.actionButton.setText(actionTitle);
        // The handler is replaced on each bind, so a reused row never keeps the previous lesson's
        // handler.
        views.actionButton.setOnClickListener(model.actionListener != null ? model.actionListener : v -> {
            if (model.listener != null) {
                model.listener.onEvaluateClick();
            }
        });
        views.container.setVisibility(View.VISIBLE);
        views.container.setOnClickListener(v -> {
            if (model.listener != null) {
                model.listener.onLessonClick();
            }
        });
    }

    private static long parseSeconds(String value) {
        try {
            // The trim lets " 42 " parse; Long.parseLong takes whole numbers only, so "42.5" gives
            // 0.
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
