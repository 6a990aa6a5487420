/*
 * Handles taps on the header's expand row by asking the adapter to expand or collapse the tag
 * list, based on the adapter's shared expanded flag.
 */
package com.peltaren.uschool.activities.teacherpage.fragment.studentcomment;

import android.view.View;

final class HeaderClickListener implements View.OnClickListener {



    private final StudentCommentAdapter adapter;
    private final StudentCommentAdapter.HeaderHolder holder;

    private HeaderClickListener(StudentCommentAdapter adapter, StudentCommentAdapter.HeaderHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public static View.OnClickListener create(StudentCommentAdapter adapter, StudentCommentAdapter.HeaderHolder holder) {
        return new HeaderClickListener(adapter, holder);
    }

    @Override
    public void onClick(View v) {
        if (adapter.expanded) {
            adapter.collapse(holder);
        } else {
            adapter.expand(holder);
        }
        // The flag is flipped only after the view change, so the branch above reads the state from
        // before this tap.
        adapter.expanded = !adapter.expanded;
    }
}
