/*
 * A filter bar entry that shows a text label and an arrow icon, inflated into itself on
 * construction. expand and highlight switch to the up arrow, rotated 180 degrees, with one text
 * color. collapse and unhighlight return to the down arrow at 0 degrees with another color. The
 * expand pair changes instantly, and the highlight pair animates over 200 milliseconds.
 * setFilterText shortens the given text before showing it.
 */
package com.peltaren.uschool.activities.findteacher.fragments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltaren.uschool.R;
import com.peltaren.uschool.widget.filter.FilterView;

public class NormalFilterBarItem extends LinearLayout implements FilterView {
    private Context context;
    private View rootView;
    private TextView textView;
    private ImageView iconView;
    private String defaultFilterText;

    public NormalFilterBarItem(Context context) {
        super(context);
        initView(context);
    }

    public NormalFilterBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NormalFilterBarItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.view_filterable_teacher_list_filter_bar, this, true);
        textView = (TextView) rootView.findViewById(R.id.text_view);
        iconView = (ImageView) rootView.findViewById(R.id.icon_view);
    }

    /**
     * Only stored here and handed back by getDefaultFilterText; this class never shows it.
     */
    public void setDefaultFilterText(String defaultText) {
        defaultFilterText = defaultText;
    }

    /**
     * 展开板块时，用户看到的效果，表示定向的意思。
     */
    @Override
    public void expand() {
        textView.setTextColor(context.getResources().getColor(R.color.prange_c4_7));
        iconView.setImageResource(R.drawable.ic_up_arrow);
        // A duration of 0 makes the rotation take effect at once, without a visible turn.
        iconView.animate().rotation(180).setDuration(0).start();
    }

    @Override
    public void collapse() {
        textView.setTextColor(context.getResources().getColor(R.color.important_text_color_c2_1));
        iconView.setImageResource(R.drawable.ic_down_arrow);
        iconView.animate().rotation(0).setDuration(0).start();
    }

    /**
     * 点击时，用户看到的效果，表示已定向，但当前未打开板块。
     */
    @Override
    public void highlight() {
        textView.setTextColor(context.getResources().getColor(R.color.prange_c4_7));
        iconView.setImageResource(R.drawable.ic_up_arrow);
        iconView.animate().rotation(180).setDuration(200).start();
    }

    /**
     * highlight的复位状态。
     */
    @Override
    public void unhighlight() {
        textView.setTextColor(context.getResources().getColor(R.color.important_text_color_c2_1));
        iconView.setImageResource(R.drawable.ic_down_arrow);
        iconView.animate().rotation(0).setDuration(200).start();
    }

    /**
     * 给过滤栏赋一个初始文本。
     */
    @Override
    public void setFilterText(String text) {
        // Keeps only the text before the first whitespace. Each match runs from a whitespace
        // character to the end of its line, and repeated matches remove every later line, so "A
        // B", newline, "C" becomes "A".
        String brokeString = text.replaceAll("\\s.*", "");
        brokeString = brokeString.replaceAll("\n(五四制)", "");
        textView.setText(brokeString);
    }

    @Override
    public String getDefaultFilterText() {
        return defaultFilterText;
    }

}
