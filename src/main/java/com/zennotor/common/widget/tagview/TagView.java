/*
 * Sizes itself from its text plus fixed padding and draws three layers in onDraw: the filled pill,
 * its 1 dp border and the centred text. All three use the one shared Paint, whose style and colour
 * are reset for each layer. Colours come from the setters; the text size is 13 sp.
 */
package com.zennotor.common.widget.tagview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/** One tag of a TagContainerLayout: its text in a rounded box, with settable colours. */
public class TagView extends View {

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onTagCrossClick(int position);
    }

    private final String text;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private final float density;
    private int tagBackgroundColor = 0xFFFFFFFF;
    private int tagBorderColor = 0xFFDDDDDD;
    private int tagTextColor = 0xFF666666;

    public TagView(Context context, String text) {
        super(context);
        this.text = text == null ? "" : text;
        density = getResources().getDisplayMetrics().density;
        paint.setTextSize(13 * getResources().getDisplayMetrics().scaledDensity);
    }

    public String getText() {
        return text;
    }

    public void setTagBackgroundColor(int color) {
        tagBackgroundColor = color;
    }

    public void setTagBorderColor(int color) {
        tagBorderColor = color;
    }

    public void setTagTextColor(int color) {
        tagTextColor = color;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Adds 12 dp on each side of the text and 6 dp above and below, e.g. at density 2 a 100 px
        // text gives a width of 148 px; resolveSize then applies the parent's limits.
        int width = (int) (paint.measureText(text) + 24 * density);
        int height = (int) (fm.descent - fm.ascent + 12 * density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = density;
        // Inset by half the stroke so the border lies fully inside the view and is not clipped.
        box.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        // Half the height makes both ends full semicircles.
        float radius = getHeight() / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(tagBackgroundColor);
        canvas.drawRoundRect(box, radius, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(tagBorderColor);
        canvas.drawRoundRect(box, radius, radius, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(tagTextColor);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Centres the text vertically; ascent is negative, e.g. height 40, ascent -20 and descent
        // 6 give a baseline of 27.
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2;
        canvas.drawText(text, (getWidth() - paint.measureText(text)) / 2, baseline, paint);
    }
}
