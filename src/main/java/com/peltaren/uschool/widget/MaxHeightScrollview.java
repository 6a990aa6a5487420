/*
 * Makes a scroll view that grows with its content only up to a maximum height. The maximum is read
 * once from the mhs_maxHeight layout attribute and then applied on every measure pass.
 */
package com.peltaren.uschool.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.peltaren.uschool.R;

public class MaxHeightScrollview extends ScrollView {
  public MaxHeightScrollview(Context context) {
    this(context, null);
  }

  public MaxHeightScrollview(Context context, AttributeSet attrs) {
    super(context, attrs);
    readStyleAttributes(context, attrs);
  }

  public MaxHeightScrollview(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    readStyleAttributes(context, attrs);
  }

  private void readStyleAttributes(Context context, AttributeSet attrs) {
    // A fixed pixel default applies when it is unset.
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollview);
    // Read as a pixel offset, so a fractional dimension is truncated to whole pixels.
    maxHeight = typedArray.getDimensionPixelOffset(R.styleable.MaxHeightScrollview_mhs_maxHeight, 737);
    typedArray.recycle();
  }

  private int maxHeight;

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    try {
      // The incoming height spec is replaced, not combined. With maxHeight 500, content of 300
      // measures 300 and content of 900 is held at 500, whatever the parent offers.
      heightMeasureSpec =
          View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
    } catch (Exception e) {
      e.printStackTrace();
    }

    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
