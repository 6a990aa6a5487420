/*
 * Callbacks through which CourseOutlinePresenter updates the outline screen with results and error
 * state.
 */
package com.peltaren.uschool.activities.lessonplan;

public interface CourseOutlineContract {
    interface CourseOutlineView {
        void showTree(me.texy.treeview.TreeNode rootNode);

        void hideLoading();

        void showError();

        void hideError();
    }

}
