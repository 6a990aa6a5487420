/*
 * Click listener that keeps one MultipleBoardFilterContent and, for each click, passes the clicked
 * view to that content's lambda$initMultipleBoard$0 method.
 */
package com.peltaren.uschool.activities.findteacher.fragments;

import android.view.View;

final class BoardClickListener implements View.OnClickListener {
    private final MultipleBoardFilterContent content;

    private BoardClickListener(MultipleBoardFilterContent content) {
        this.content = content;
    }

    /**
     * Each call builds a new listener around the given content.
     */
    public static View.OnClickListener create(MultipleBoardFilterContent content) {
        return new BoardClickListener(content);
    }

    @Override
    public void onClick(View v) {
        content.lambda$initMultipleBoard$0(v);
    }
}
