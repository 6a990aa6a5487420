package com.zennotor.common.widget.tableview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Holder of a week schedule grid; ScheduleTableHelper builds the grid into it. */
public class TableLayout extends FrameLayout {

    public TableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
