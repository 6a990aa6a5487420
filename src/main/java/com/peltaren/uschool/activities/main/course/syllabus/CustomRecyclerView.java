/*
 * Lets the list fling horizontally but never vertically: every vertical fling velocity is set to
 * zero before RecyclerView's own fling logic runs.
 */
package com.peltaren.uschool.activities.main.course.syllabus;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 自定义RecyclerView: 去掉竖直方向的Fling效果
 */
public class CustomRecyclerView extends RecyclerView {

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Multiplying by zero passes a vertical velocity of 0; for example, fling(120, 900)
        // becomes super.fling(120, 0), so only the horizontal part can start a fling.
        return super.fling(velocityX, velocityY * 0);
    }

}
