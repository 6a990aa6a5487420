/*
 * Receives CourseListTask callbacks for a CourseListFragment and drives its spinner, views and
 * paging state. onTaskStart shows the spinner only when refreshing is set, and handleResult and
 * onCancel each hide it 200 ms later and clear refreshing. On failure it shows the error view or a
 * footer error. On success it stops paging, shows the empty view, or replaces or appends courses,
 * depending on whether offset is 0.
 */
package com.peltaren.uschool.activities.main.course.coursefragment.courselist;

import android.view.View;

import com.hq.hqlib.task.TaskListener;
import com.peltaren.uschool.R;
import com.peltaren.uschool.task.student.course.list.CourseListResult;
import com.peltaren.uschool.utils.ToastUtils;

class CourseListTaskListener implements TaskListener<CourseListResult> {

    /**
     * Package-visible so the posted runnables can reach the fragment's refreshLayout.
     */
    final CourseListFragment fragment;

    CourseListTaskListener(CourseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTaskComplete(TaskListener task, CourseListResult result, Exception ex) {
        handleResult(task, result, ex);
    }

    @Override
    public void onTaskStart(TaskListener task) {
        if (fragment.refreshing) {
            fragment.refreshLayout.postDelayed(ShowRefreshRunnable.create(this), 200);
        }
    }

    public void handleResult(TaskListener<CourseListResult> task, CourseListResult result, Exception e) {
        // refreshing dismiss
        fragment.refreshLayout.postDelayed(HideRefreshRunnable.create(this), 200);
        fragment.refreshing = false;
        // The error view replaces the list only when nothing is loaded yet; a failed load-more
        // marks the footer instead of showing a toast.
        if (fragment.handleError(result)) {
            if (fragment.courses == null || fragment.courses.size() == 0) {
                fragment.errorView.setVisibility(View.VISIBLE);
                fragment.emptyView.setVisibility(View.GONE);
                fragment.recyclerView.setVisibility(View.GONE);
            }
            if (fragment.offset != 0) {
                fragment.recyclerView.setLoadMoreResultNetworkError(null);
            } else {
                ToastUtils.showToast(fragment.getActivity(), fragment.getString(R.string.network_error));
            }
        } else {
            // E.g. with a total of 40 and a load-more at offset 40, the result is discarded and
            // the footer reports no more data.
            if (fragment.totalCount != -1 && fragment.totalCount <= fragment.offset) {
                fragment.recyclerView.setLoadMoreResultNoMoreData();
            } else {
                if (result.getTotal().equals("0") ||
                    result.getList() == null ||
                    result.getList().size() == 0) {
                    fragment.showEmpty();
                } else {
                    fragment.showList();
                    // Integer.valueOf throws NumberFormatException if total is not a plain
                    // integer.
                    fragment.totalCount = Integer.valueOf(result.getTotal());
                    if (fragment.offset == 0) {
                        fragment.updateCourses(result, 2);
                        fragment.recyclerView.setLoadMoreResultCompleted();
                    } else {
                        fragment.updateCourses(result, 1);
                        fragment.recyclerView.setLoadMoreResultCompleted();
                    }
                }
            }
        }
    }

    @Override public void onCancel() {
        fragment.refreshLayout.postDelayed(CancelRefreshRunnable.create(this), 200);
        fragment.refreshing = false;
        fragment.recyclerView.setLoadMoreResultCompleted();
    }
}
