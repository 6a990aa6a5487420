/*
 * Turns data source results into view calls for the course detail screen. load fetches the whole
 * detail, keeps it in data, sets the bottom buttons from the course's operations, picks the
 * upcoming and next lessons from the first two lessons, and hands everything to showCourse.
 * loadMore fetches further lesson pages and appends them. The stored data decides whether a
 * network error shows a toast or the full error view, and it backs canArrangeCourse.
 */
package com.peltaren.uschool.activities.coursedetail;

import android.content.Context;

import com.zennotor.common.model.Operation;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.utils.CollectionUtils;
import com.zennotor.common.utils.TimeUtils;
import com.peltaren.uschool.R;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailPresenterImpl implements CourseDetailContract.CourseDetailPresenter {

    private CourseDetailContract.CourseDetailView view;
    private CourseDetailContract.CourseDataSource dataSource;
    private Context context;
    /**
     * Null until the first successful load; replaced on each later success and kept after
     * failures.
     */
    private CourseDetailData data;
    /**
     * Both are recomputed by pickLessons on every success, and either may be null.
     */
    private Lesson upcomingLesson;
    private Lesson nextLesson;

    public CourseDetailPresenterImpl(CourseDetailContract.CourseDetailView view, Context context, String courseId) {
        this.view = view;
        this.context = context;
        dataSource = new CourseDataSourceImpl(courseId, context);
    }

    @Override
    public void loadMore() {
        view.showLoadMoreLoading();
        dataSource.loadLessons(new CourseDetailContract.CourseDataSource.LoadLessonsCallback() {
            @Override
            public void onNetworkError() {
                view.showLoadMoreNetworkError();
            }

            @Override
            public void onLessons(List<Lesson> lessonList) {
                view.showLoadMoreCompleted();
                view.appendLessons(lessonList);
            }

            @Override
            public void onNoMoreData() {
                view.showLoadMoreNoMoreData();
            }

            @Override
            public void onCancel() {
                view.showLoadMoreCompleted();
            }
        });
    }

    @Override
    public boolean canArrangeCourse() {
        boolean ok=false;
        // A null outline and an outline with no ids both give false; a null id list counts as
        // empty.
        if(data.outline != null){
            List<String>  ids = CollectionUtils.emptyIfNull(data.outline.getIds());
            if(ids.size()>0){
                ok=true;
            }
        }
        return ok;
    }

    @Override
    public void load() {
        view.showLoading();
        dataSource.loadCourse(new CourseDetailContract.CourseDataSource.LoadDetailCallback() {
            @Override
            public void onSuccess(CourseDetailData data) {
                // Stored before updateOperations, which reads data.course.
                CourseDetailPresenterImpl.this.data = data;
                // Button visibility is settled before showCourse runs.
                updateOperations();
                pickLessons(data.lessonList);
                view.hideLoading();
                view.setContentVisible(true);
                view.hideErrorView();
                view.showCourse(data.course, data.todoEvents, upcomingLesson, nextLesson, data.allLessons);
            }

            @Override
            public void onNetworkError() {
                view.hideLoading();
                // After an earlier success the old content stays and only a toast appears; with no
                // success yet, the error view replaces the content.
                if (hasData()) {
                    view.showMessage(context.getString(R.string.network_error));
                } else {
                    view.showErrorView();
                    view.setContentVisible(false);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Hides both the error view and the content, which leaves an empty screen plus the
                // exception message when there is one.
                view.hideLoading();
                view.hideErrorView();
                view.setContentVisible(false);
                if (e != null) {
                    view.showMessage(e.getMessage());
                }
            }
        });
    }

    /**
     * Only the first two entries are considered. If the first ends in an hour and the second next
     * week, upcoming is the first and next is the second. If the first has already ended, upcoming
     * is the second and next the first, whether or not the second has ended. A single lesson goes
     * to upcoming if not ended, else to next; an empty list leaves both null.
     */
    private void pickLessons(List<Lesson> lessonList) {
        // 挑选出最近的课和下一节课
        upcomingLesson = null;
        nextLesson = null;
        if (lessonList.size() == 1) {
            Lesson lesson = lessonList.get(0);
            if (isUpcoming(lesson)) {
                upcomingLesson = lesson;
            } else {
                nextLesson = lesson;
            }
        } else if (lessonList.size() > 1) {
            Lesson firstLesson = lessonList.get(0);
            Lesson secondLesson = lessonList.get(1);
            if (isUpcoming(firstLesson)) {
                upcomingLesson = firstLesson;
                nextLesson = secondLesson;
            } else {
                upcomingLesson = secondLesson;
                nextLesson = firstLesson;
            }
        }
    }

    /**
     * A lesson counts as upcoming while its break time, in epoch millis, is still later than now;
     * a null lesson is not upcoming.
     */
    private boolean isUpcoming(Lesson lesson) {
        if (lesson != null) {
            long lessonEndTime = TimeUtils.toMillis(lesson.getBreakAt());
            long now = System.currentTimeMillis();
            if (lessonEndTime > now) {
                return true;
            }
        }
        return false;
    }

    private void updateOperations() {
        // Maps operation names to buttons: "reserve" to arrange, "adjust" to change and "rebuy" to
        // renew. Arrange is set before renew because renew's style reads arrange's visibility. A
        // null or empty list hides the whole bar and leaves each button as it was.
        List<Operation> ops = data.course.getOperations();
        List<String> opActionList = new ArrayList<>();
        if (ops != null && ops.size() > 0) {
            view.setBottomVisible(true);
            for (Operation op : ops) {
                opActionList.add(op.getName());
            }
            view.setArrangeButtonVisible(opActionList.contains("reserve"));
            view.setChangeButtonVisible(opActionList.contains("adjust"));
            view.setRenewButtonVisible(opActionList.contains("rebuy"));
        } else {
            view.setBottomVisible(false);
        }
    }

    private boolean hasData() {
        return data != null;
    }
}
