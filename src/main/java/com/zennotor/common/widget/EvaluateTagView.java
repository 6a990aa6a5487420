/*
 * A centred orange text badge with a one-pixel orange outline and rounded corners, sized from a 6
 * dp padding unit. setEvaluateTag only changes its text.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.zennotor.common.model.evaluate.EvaluateTag;

/** Badge with the teacher's verdict on a homework. */
public class EvaluateTagView extends TextView {

    public EvaluateTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(12);
        setTextColor(0xFFFF7E00);
        int pad = ConfirmDialog.dp(context, 6);
        // Vertical padding is a third of horizontal, e.g. 18 px at the sides and 6 px top and
        // bottom at density 3.
        setPadding(pad, pad / 3, pad, pad / 3);
        GradientDrawable bg = new GradientDrawable();
        bg.setStroke(1, 0xFFFF7E00);
        bg.setCornerRadius(pad);
        setBackground(bg);
    }

    public void setEvaluateTag(EvaluateTag tag) {
        // A null tag shows empty text, but the outlined badge is still drawn.
        setText(tag == null ? "" : tag.getName());
    }
}
