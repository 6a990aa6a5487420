/*
 * Builds a tappable to-do banner in code, with no layout file. It shows a text of fixed colour and
 * size that names the kind of to-do and its time, and a "去处理 ›" link at the right end. The kind, a
 * course arrangement or a lesson change, picks both the text and the listener method that a tap
 * calls.
 */
package com.zennotor.common.viewmodel.coursedetail;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennotor.common.model.TodoEvent;
import com.zennotor.common.utils.TimeUtils;

/** Builds the banner of one pending to-do of a course (a course arrangement or a lesson change). */
public class TodoEventsViewModel {

    public interface OnTodoEventClickListener {
        void onChangeLessonClick(String lessonId);

        void onArrangeCourseClick();
    }

    /** Returns the banner (not yet added to parent); a tap on it goes to listener. */
    public static View createView(final TodoEvent event, LinearLayout parent, Context context,
                                  final OnTodoEventClickListener listener) {
        // A non-empty arrangement id decides the kind; any other event counts as a lesson change,
        // even one with no change lesson id.
        final boolean arrange = !TextUtils.isEmpty(event.getArrangeCourseId());
        LinearLayout banner = new LinearLayout(context);
        banner.setOrientation(LinearLayout.HORIZONTAL);
        banner.setGravity(Gravity.CENTER_VERTICAL);
        banner.setBackgroundColor(0xFFFFF6E5);
        // This is 12 dp in pixels: on a screen of density 2.0 the padding is 24 px, and the cast
        // drops any fraction.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        banner.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(context);
        text.setTextSize(13);
        text.setTextColor(0xFFFF7E00);
        String time = TimeUtils.formatDate(arrange ? event.getStartAt() : event.getTeachAt());
        text.setText((arrange ? "您有一条约课申请待处理" : "您有一条调课申请待处理")
                + (TextUtils.isEmpty(time) ? "" : "（" + time + "）"));
        // Width 0 with weight 1 gives the text all the width the link leaves over, so the link
        // sits at the right end.
        banner.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView go = new TextView(context);
        go.setText("去处理 ›");
        go.setTextSize(13);
        go.setTextColor(0xFFFF7E00);
        banner.addView(go);
        banner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // listener must not be null, because it is called without a check when the banner is
        // tapped.
        banner.setOnClickListener(v -> {
            if (arrange) {
                listener.onArrangeCourseClick();
            } else {
                listener.onChangeLessonClick(event.getChangeLessonId());
            }
        });
        return banner;
    }
}
