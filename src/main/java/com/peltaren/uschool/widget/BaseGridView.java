/*
 * A GridView that always measures to its full content height, so every row is laid out.
 */
package com.peltaren.uschool.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

@Deprecated
public class BaseGridView extends GridView {

    public BaseGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseGridView(Context context) {
        super(context);
    }

    public BaseGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度不受限制，展开所有子项
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        // MeasureSpec packs the mode into the top two bits, so MAX_VALUE >> 2 is the largest size
        // it can hold. With AT_MOST, GridView measures to its content height. The width spec
        // passes through unchanged.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
