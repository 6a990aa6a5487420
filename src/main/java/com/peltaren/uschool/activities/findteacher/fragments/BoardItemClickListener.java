/*
 * Click listener that binds a MultipleBoardFilterContent to one FilterPanel.BoardItemListener. On
 * each click it calls the content's lambda$null$1 with that stored item and the clicked view.
 */
package com.peltaren.uschool.activities.findteacher.fragments;

import android.view.View;

import com.peltaren.uschool.widget.filter.FilterPanel;

final class BoardItemClickListener implements View.OnClickListener {
    private final MultipleBoardFilterContent content;
    private final FilterPanel.BoardItemListener item;

    private BoardItemClickListener(MultipleBoardFilterContent content, FilterPanel.BoardItemListener item) {
        this.content = content;
        this.item = item;
    }

    /**
     * Each call builds a new listener, so each instance serves the one item it was created with.
     */
    public static View.OnClickListener create(MultipleBoardFilterContent content, FilterPanel.BoardItemListener item) {
        return new BoardItemClickListener(content, item);
    }

    @Override
    public void onClick(View v) {
        content.lambda$null$1(item, v);
    }
}
