/*
 * Supplies a count and a view per position, which HorizontalScrollViewEx.setAdapter adds as
 * children.
 */
package com.peltaren.uschool.widget.horizontalscrollview;

import android.view.View;

public abstract class HorizontalScrollAdapter {

    public abstract int getCount();

    public abstract View getView(int position);

}
