/*
 * Holds one menu entry's title, left icon resource and click callback, read by PopupMenu when it
 * builds its rows.
 */
package com.zennotor.common.widget.popupmenu;

/** One entry of a PopupMenu: title, icon and what a tap does. */
public class MenuItem {

    public interface OnMenuItemClickListener {
        void onClick();
    }

    private final String title;
    private final int iconRes;
    /**
     * May be null; a tap on the row then only closes the menu.
     */
    private final OnMenuItemClickListener listener;

    public MenuItem(String title, int iconRes, OnMenuItemClickListener listener) {
        this.title = title;
        this.iconRes = iconRes;
        this.listener = listener;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public OnMenuItemClickListener getListener() {
        return listener;
    }
}
