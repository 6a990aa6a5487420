package com.zennotor.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennotor.common.model.lesson.LessonNodeTime;
import com.zennotor.common.utils.TimeUtils;

/**
 * One row of a lesson's timeline: a dot on a vertical line at the left, then the node's title,
 * tag, time, description and reason. The line above / below the dot and the highlighted dot are
 * switched by the constructor flags (see getTimeViewStateArray).
 */
public class LessonTimeView extends LinearLayout {

    /**
     * Flags for n rows: [i][0] line above the dot (all but the first row), [i][1] line below it
     * (all but the last row), [i][2] highlighted dot (the first row, the latest step).
     */
    public static boolean[][] getTimeViewStateArray(int count) {
        boolean[][] states = new boolean[count][3];
        for (int i = 0; i < count; i++) {
            states[i][0] = i > 0;
            states[i][1] = i < count - 1;
            states[i][2] = i == 0;
        }
        return states;
    }

    public LessonTimeView(Context context, LessonNodeTime node, boolean grayStyle, boolean lineAbove,
                          boolean lineBelow, boolean current) {
        super(context);
        setOrientation(HORIZONTAL);
        int pad = ConfirmDialog.dp(context, 12);
        int accent = grayStyle || !current ? 0xFF999999 : 0xFF1A9FF2;
        addView(new Dot(context, lineAbove, lineBelow, accent, pad), new LayoutParams(pad * 2, LayoutParams.MATCH_PARENT));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(0, pad / 2, pad, pad / 2);
        String title = node.getTitle();
        if (!TextUtils.isEmpty(node.getTagName())) {
            title = title + "  [" + node.getTagName() + "]";
        }
        addText(texts, title, 14, grayStyle ? 0xFF999999 : (current ? accent : 0xFF333333));
        addText(texts, TimeUtils.formatDateTime(node.getCreatedTime()), 12, 0xFF999999);
        addText(texts, node.getDescription(), 13, 0xFF666666);
        String reason = node.getReason();
        if (!TextUtils.isEmpty(reason) && !TextUtils.isEmpty(node.getReasonTag())) {
            reason = node.getReasonTag() + "：" + reason;
        }
        addText(texts, reason, 13, 0xFF666666);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    private static void addText(LinearLayout parent, String text, int sp, int color) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextView view = new TextView(parent.getContext());
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(color);
        parent.addView(view);
    }

    private static class Dot extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final boolean above;
        private final boolean below;
        private final int color;
        private final int dotY;

        Dot(Context context, boolean above, boolean below, int color, int dotY) {
            super(context);
            this.above = above;
            this.below = below;
            this.color = color;
            this.dotY = dotY;
            paint.setStrokeWidth(2);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float x = getWidth() / 2f;
            paint.setColor(0xFFDDDDDD);
            if (above) {
                canvas.drawLine(x, 0, x, dotY, paint);
            }
            if (below) {
                canvas.drawLine(x, dotY, x, getHeight(), paint);
            }
            paint.setColor(color);
            canvas.drawCircle(x, dotY, dotY / 3f, paint);
        }
    }
}
