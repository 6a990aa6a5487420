/*
 * Title-bar button that shows filter text next to an arrow icon and rotates the arrow for the
 * FilterView calls. expand and highlight turn the arrow to 180 degrees, and collapse and
 * unhighlight turn it back to 0. expand and collapse jump there with zero duration, while the
 * highlight pair animates over 200 milliseconds.
 */
package com.peltaren.uschool.activities.studyreport.studyreport.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltaren.uschool.R;
import com.peltaren.uschool.widget.filter.FilterView;

public class TitleBarPullDownBtn extends LinearLayout implements FilterView {

    private Context context;

    private View contentView;

    private TextView titleView;
    private ImageView iconView;

    /**
     * Null until setDefaultFilterText is called. getDefaultFilterText returns it as stored, and
     * setFilterText doesn't change it.
     */
    private String defaultFilterText;

    public TitleBarPullDownBtn(Context context) {
        super(context);
        init(context);
    }

    public TitleBarPullDownBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TitleBarPullDownBtn(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // The children are attached to this layout, so titleView and iconView are found inside the
        // button itself.
        contentView = LayoutInflater.from(context).inflate(R.layout.childview_title_bar_pulldown_btn, this, true);

        titleView = (TextView) contentView.findViewById(R.id.text_view);
        iconView = (ImageView) contentView.findViewById(R.id.icon_view);
    }

    public void setDefaultFilterText(String defaultFilterText) {
        this.defaultFilterText = defaultFilterText;
    }

    @Override
    public void expand() {
        iconView.animate().rotation(180).setDuration(0).start();
    }

    @Override
    public void collapse() {
        iconView.animate().rotation(0).setDuration(0).start();
    }

    @Override
    public void highlight() {
        iconView.animate().rotation(180).setDuration(200).start();
    }

    @Override
    public void unhighlight() {
        iconView.animate().rotation(0).setDuration(200).start();
    }

    @Override
    public void setFilterText(String text) {
        titleView.setText(text);
    }

    @Override
    public String getDefaultFilterText() {
        return defaultFilterText;
    }
}
