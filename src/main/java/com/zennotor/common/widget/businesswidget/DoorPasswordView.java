/*
 * Shows a fixed label followed by a lesson's door password; the view starts hidden and only
 * setData makes it visible.
 */
package com.zennotor.common.widget.businesswidget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennotor.common.model.lesson.Lesson;

/** The classroom door password of a lesson: shown while valid, marked expired when invalid, hidden when none. */
public class DoorPasswordView extends LinearLayout {

    private final TextView passwordView;

    public DoorPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView label = new TextView(context);
        label.setText("门锁密码：");
        label.setTextSize(13);
        label.setTextColor(0xFF999999);
        addView(label);
        passwordView = new TextView(context);
        passwordView.setTextSize(15);
        passwordView.setTextColor(0xFF333333);
        addView(passwordView);
        setVisibility(GONE);
    }

    public void setData(String password, Lesson.DoorPasswordStatus status) {
        // A null status is treated like NONE and hides the whole row.
        if (status == null || status == Lesson.DoorPasswordStatus.NONE) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // A VALID status with an empty password still shows the gray expired text instead of an
        // empty value; any other status besides NONE and VALID does the same.
        boolean valid = status == Lesson.DoorPasswordStatus.VALID && !TextUtils.isEmpty(password);
        passwordView.setText(valid ? password : "已失效");
        passwordView.setTextColor(valid ? 0xFF333333 : 0xFF999999);
    }
}
