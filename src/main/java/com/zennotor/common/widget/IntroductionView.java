/*
 * A horizontal teacher card built in code: a 44 dp avatar, a weighted column with name and
 * subject, and a blue call text at the end. setAdjustLessonTeacherData loads the avatar with
 * Glide, sets the texts, picks the number to dial, and wires the call text to open the dialer with
 * it.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/** Teacher card: avatar, name, subject, and a button that dials the teacher. */
public class IntroductionView extends LinearLayout {

    private final ImageView avatarView;
    private final TextView nameView;
    private final TextView subjectView;
    private final TextView callView;

    public IntroductionView(Context context) {
        // Delegates with null attrs so the card can be created in code.
        this(context, null);
    }

    public IntroductionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = ConfirmDialog.dp(context, 12);
        setPadding(pad, pad, pad, pad);
        avatarView = new ImageView(context);
        int size = ConfirmDialog.dp(context, 44);
        addView(avatarView, new LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(pad, 0, pad, 0);
        nameView = new TextView(context);
        nameView.setTextSize(15);
        nameView.setTextColor(0xFF333333);
        texts.addView(nameView);
        subjectView = new TextView(context);
        subjectView.setTextSize(12);
        subjectView.setTextColor(0xFF999999);
        texts.addView(subjectView);
        // The weighted text column takes the free width, which pushes the call text to the right
        // edge.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        callView = new TextView(context);
        callView.setText("联系老师");
        callView.setTextSize(13);
        callView.setTextColor(0xFF1A9FF2);
        addView(callView);
    }

    /** Shows the teacher; phone is what the call button dials (callPhone when phone is empty). */
    public void setAdjustLessonTeacherData(String avatarUrl, String subjectName, String phone, String name,
                                           String accountId, String callPhone, String teacherId) {
        Glide.with(getContext()).load(avatarUrl).into(avatarView);
        nameView.setText(name);
        subjectView.setText(subjectName);
        // A non-empty phone wins; otherwise callPhone is used, e.g. phone "" and callPhone "123"
        // dials 123.
        final String number = TextUtils.isEmpty(phone) ? callPhone : phone;
        // When both numbers are empty the call text is GONE, so its listener cannot fire.
        callView.setVisibility(TextUtils.isEmpty(number) ? GONE : VISIBLE);
        // Each call replaces the listener, so it always dials the number from the latest data.
        callView.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
            // The view's context need not be an Activity, so the new-task flag is added.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        });
    }
}
