/*
 * Loads a course change request in two steps: first the course detail, then the first page of its
 * original lessons. Nothing is shown until both steps succeed. loadMore then appends further
 * pages, using the number of lessons already held as the offset. The loading flag blocks
 * overlapping requests across both steps and the paging. The shown flag decides whether a failure
 * replaces the screen with the error view or only shows a toast.
 */
package com.peltaren.uschool.activities.changecoursedetail;

import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.zennotor.common.model.ArrangingCourse;
import com.zennotor.common.model.lesson.Lesson;
import com.peltaren.uschool.R;
import com.peltaren.uschool.task.student.course.adjustDetail.ChangeCourseDetailResult;
import com.peltaren.uschool.task.student.course.adjustDetail.ChangeCourseDetailTask;
import com.peltaren.uschool.task.student.course.lesson.originList.ChangeCourseOriginListResult;
import com.peltaren.uschool.task.student.course.lesson.originList.ChangeCourseOriginListTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the course under adjustment (adjustDetail), then pages its original lessons (originList).
 */
public class ChangeCourseDetailPresenter implements ChangeCourseDetailContract.Presenter {

    /**
     * Sent with every lessons request. A page shorter than this marks the end: for example, 20
     * lessons followed by 7 gives 27 lessons and no more data.
     */
    private static final int PAGE_SIZE = 20;

    private final String courseId;
    private final ChangeCourseDetailContract.View view;
    private final Context context;

    private ArrangingCourse course;
    /**
     * The lessons shown so far; their count is the offset of the next page.
     */
    private final List<Lesson> lessons = new ArrayList<>();
    /**
     * True from the start of loadData until its first page finishes or any failure, and for the
     * whole of each loadMore; a second call during that time does nothing.
     */
    private boolean loading;
    /** Set once a course and its first page are on screen; later failures only show a toast. */
    private boolean shown;

    public ChangeCourseDetailPresenter(String courseId, ChangeCourseDetailContract.View view, Context context) {
        this.courseId = courseId;
        this.view = view;
        this.context = context;
    }

    @Override
    public void loadData() {
        if (loading) {
            return;
        }
        loading = true;
        view.startRefreshing();
        new ChangeCourseDetailTask(context, new TaskListener<ChangeCourseDetailResult>() {
            @Override
            public void onTaskStart(TaskListener<ChangeCourseDetailResult> task) {
            }

            @Override
            public void onTaskComplete(TaskListener<ChangeCourseDetailResult> task, ChangeCourseDetailResult result, Exception e) {
                // A failed state and a course that cannot be converted both count as a failed
                // load, carrying the server's message when an answer arrived.
                ArrangingCourse loaded = (result != null && result.isSuccess()) ? result.convertToCourse() : null;
                if (loaded == null) {
                    onLoadFailed(result == null ? null : result.getMessage());
                } else {
                    course = loaded;
                    // loading stays true through this second step, so loadMore cannot start until
                    // the first page settles.
                    loadFirstPage();
                }
            }

            @Override
            public void onCancel() {
                // A cancelled detail request is a failure with no message.
                onLoadFailed(null);
            }
        }, courseId).execute();
    }

    private void loadFirstPage() {
        new ChangeCourseOriginListTask(context, new TaskListener<ChangeCourseOriginListResult>() {
            @Override
            public void onTaskStart(TaskListener<ChangeCourseOriginListResult> task) {
            }

            @Override
            public void onTaskComplete(TaskListener<ChangeCourseOriginListResult> task, ChangeCourseOriginListResult result, Exception e) {
                // A failed first page fails the whole load, even though the course has already
                // been stored.
                if (result == null || !result.isSuccess()) {
                    onLoadFailed(result == null ? null : result.getMessage());
                    return;
                }
                loading = false;
                List<Lesson> page = result.convertToLessons();
                lessons.clear();
                lessons.addAll(page);
                view.stopRefreshing();
                view.hideErrorView();
                view.setBottomButtonsVisible("1".equals(course.getStatus()) && "2".equals(course.getPromoter()));
                view.showCourseAndLessons(course, lessons);
                shown = true;
                // For example, 20 lessons back with a page size of 20 leaves paging open, while 12
                // marks the end.
                if (page.size() < PAGE_SIZE) {
                    view.showNoMoreData();
                } else {
                    view.showLoadMoreCompleted();
                }
            }

            @Override
            public void onCancel() {
                onLoadFailed(null);
            }
        }, courseId, "0", String.valueOf(PAGE_SIZE)).execute();
    }

    @Override
    public void loadMore() {
        // There is nothing to page before a course has loaded, or while any request is running.
        if (loading || course == null) {
            return;
        }
        loading = true;
        // The offset is the number of lessons already held, so with 40 lessons held the request
        // asks for 20 lessons starting at 40.
        new ChangeCourseOriginListTask(context, new TaskListener<ChangeCourseOriginListResult>() {
            @Override
            public void onTaskStart(TaskListener<ChangeCourseOriginListResult> task) {
            }

            @Override
            public void onTaskComplete(TaskListener<ChangeCourseOriginListResult> task, ChangeCourseOriginListResult result, Exception e) {
                // Cleared before the result is checked, so the next loadMore can retry a failed
                // page.
                loading = false;
                if (result == null || !result.isSuccess()) {
                    view.showLoadMoreNetworkError();
                    return;
                }
                List<Lesson> page = result.convertToLessons();
                // Pages are appended in the order they arrive, and the whole list is handed to the
                // view each time.
                lessons.addAll(page);
                view.showLessons(lessons);
                if (page.size() < PAGE_SIZE) {
                    view.showNoMoreData();
                } else {
                    view.showLoadMoreCompleted();
                }
            }

            @Override
            public void onCancel() {
                // A cancelled page keeps the lessons already held and allows a retry.
                loading = false;
                view.showLoadMoreNetworkError();
            }
        }, courseId, String.valueOf(lessons.size()), String.valueOf(PAGE_SIZE)).execute();
    }

    /**
     * Ends a load. Before anything has been shown, the error view takes the screen; after that, a
     * toast shows the server's message, or the network error text when the message is null or
     * empty.
     */
    private void onLoadFailed(String message) {
        loading = false;
        view.stopRefreshing();
        if (!shown) {
            view.showErrorView();
        } else {
            view.showToast(message != null && !message.isEmpty() ? message : context.getString(R.string.network_error));
        }
    }
}
