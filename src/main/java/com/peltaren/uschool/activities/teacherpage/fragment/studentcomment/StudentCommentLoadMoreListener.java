/*
 * Adapts the recycler widget's load-more callback to the student comment fragment. Each request
 * goes to the fragment's static loadMore helper, passing the fragment this listener was created
 * for.
 */
package com.peltaren.uschool.activities.teacherpage.fragment.studentcomment;

import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.OnLoadMoreEvent;

final class StudentCommentLoadMoreListener implements OnLoadMoreEvent {
    private final StudentCommentFragment fragment;

    private StudentCommentLoadMoreListener(StudentCommentFragment fragment) {
        this.fragment = fragment;
    }

    public static OnLoadMoreEvent create(StudentCommentFragment fragment) {
        return new StudentCommentLoadMoreListener(fragment);
    }

    @Override
    public void loadMore() {
        StudentCommentFragment.loadMore(fragment);
    }
}
