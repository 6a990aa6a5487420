/*
 * A TextView that picks its text size between a minimum and a maximum, so the text fits the
 * available width. Each text change, and each width change, runs a binary search over sizes using
 * a separate Paint's measureText, then applies the result in pixels. When the width is not yet
 * known or the text is empty, a fallback width is used instead.
 */
package com.peltaren.uschool.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.peltaren.uschool.R;

public class AutoScaleTextView extends TextView {

    public AutoScaleTextView(Context context) {
        this(context, null);
    }

    public AutoScaleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.autoScaleTextViewStyle);
    }

    public AutoScaleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoScaleTextView, defStyle, 0);
        // The defaults are raw pixel values, since getDimension returns pixels.
        minTextSize = typedArray.getDimension(R.styleable.AutoScaleTextView_astv_minTextSize, 12);
        maxTextSize = typedArray.getDimension(R.styleable.AutoScaleTextView_astv_maxTextSize, 16);
        fallbackWidth = typedArray.getDimension(R.styleable.AutoScaleTextView_astv_fallbackWidth, 36);
        typedArray.recycle();
    }

    private float minTextSize;

    /**
     * Does not refit; the new minimum takes effect on the next text or width change.
     */
    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
    }

    private float maxTextSize;

    private float currentTextSize;

    private Paint paint;

    /**
     * 宽度无效或文本为空时，使用此宽度
     */
    private float fallbackWidth;

    private void fitTextToWidth(String text, int contentWidth) {
        int maxWidth;
        // Before layout getWidth() is 0, so the first fit usually uses fallbackWidth.
        if (contentWidth > 0
                && text != null
                && text.length() != 0) {
            maxWidth = contentWidth;
        } else {
            maxWidth = (int) fallbackWidth;
        }
        // Padding is subtracted from either width, so the text has to fit inside the content area.
        maxWidth -= getPaddingLeft() + getPaddingRight();
        paint = new Paint();
        float lowTextSize = minTextSize;
        float highTextSize = maxTextSize;
        // 二分查找能放下文本的字号
        while ((highTextSize - lowTextSize) > 0.5f) {
            // With a range of 12 to 16, the loop runs three times (ranges 4, 2, 1, then 0.5 stops
            // it). The size applied is the last midpoint tried, for example 14, then 15, then
            // 15.5.
            currentTextSize = (highTextSize + lowTextSize) / 2f;
            paint.setTextSize(currentTextSize);
            if (paint.measureText(text) >= maxWidth) {
                highTextSize = currentTextSize;
            } else {
                lowTextSize = currentTextSize;
            }
        }
        // Pixel units match the values searched, which came from getDimension.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        fitTextToWidth(text.toString(), getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A height-only change does not refit, because the fit depends on width alone.
        if (w != oldw) {
            fitTextToWidth(getText().toString(), w);
        }
    }
}
