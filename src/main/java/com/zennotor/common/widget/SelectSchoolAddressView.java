package com.zennotor.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** SchoolAddressView with an arrow: a click on it lets the user choose another school. */
public class SelectSchoolAddressView extends SchoolAddressView {

    public SelectSchoolAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView arrow = new TextView(context);
        arrow.setText("›");
        arrow.setTextSize(20);
        arrow.setTextColor(0xFF999999);
        arrow.setPadding(ConfirmDialog.dp(context, 8), 0, 0, 0);
        addView(arrow);
    }
}
