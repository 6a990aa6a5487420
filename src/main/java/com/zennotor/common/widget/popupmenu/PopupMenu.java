/*
 * Builds a vertical list of icon-and-title rows once in the constructor and wraps it in a
 * PopupWindow; show() drops that window below the anchor view, and each row's tap closes the
 * window before running its item's callback.
 */
package com.zennotor.common.widget.popupmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/** A dropdown list of MenuItems (icon and title) under an anchor view; a tap runs the item. */
public class PopupMenu {

    private final PopupWindow window;
    private final View anchor;

    public PopupMenu(Context context, List<MenuItem> items, View anchor) {
        this.anchor = anchor;
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        // The last argument makes the window focusable, so it takes input, and with the background
        // and the outside-touchable flag a touch outside closes it.
        window = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setOutsideTouchable(true);
        int pad = (int) (12 * density);
        for (final MenuItem item : items) {
            TextView row = new TextView(context);
            row.setText(item.getTitle());
            row.setTextSize(14);
            row.setTextColor(0xFF333333);
            row.setGravity(Gravity.CENTER_VERTICAL);
            // The icon goes on the left; an iconRes of 0 draws no icon.
            row.setCompoundDrawablesWithIntrinsicBounds(item.getIconRes(), 0, 0, 0);
            row.setCompoundDrawablePadding(pad / 2);
            // Padding is 12 dp, doubled on the right, with half of it as the gap after the icon.
            row.setPadding(pad, pad, pad * 2, pad);
            row.setOnClickListener(v -> {
                window.dismiss();
                if (item.getListener() != null) {
                    item.getListener().onClick();
                }
            });
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void show() {
        window.showAsDropDown(anchor);
    }
}
