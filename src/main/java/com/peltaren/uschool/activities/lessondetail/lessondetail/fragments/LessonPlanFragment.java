/*
 * Loads a lesson's teaching plan from the server and shows three sections: plan photos,
 * blackboard-writing photos and a joined list of key points. setDataId supplies the lesson id.
 * lazyLoad, loadIfPending and setLoadingVisible start TaskLessonPlanDetail only while pendingLoad
 * is set, and loadData clears that flag right after starting the task rather than after it
 * finishes. The task listener drives the host activity's loading indicator and routes a null
 * result to the error page, an unsuccessful one to an error message and a successful one into the
 * section setup. When all three sections end up hidden, the page switches to the empty state
 * configured in initViews.
 */
package com.peltaren.uschool.activities.lessondetail.lessondetail.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hq.hqlib.task.TaskListener;
import com.zennotor.common.activtiy.basemodule.base.BaseActivity2;
import com.zennotor.common.activtiy.basemodule.callback.LoadingView;
import com.zennotor.common.activtiy.basemodule.simpleadapter.ImageListAdapter;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.utils.format.MessageFormatter;
import com.peltaren.uschool.widget.BaseGridView;
import com.zennotor.common.widget.suspendedlayout.MultiScrollableViewHelper;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.previewpicture.PreviewPictureActivity;
import com.peltaren.uschool.basemodule.BaseFragment;
import com.peltaren.uschool.task.lesson.plan.detail.HRLessonPlanDetail;
import com.peltaren.uschool.task.lesson.plan.detail.TaskLessonPlanDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程安排详情：课堂内容
 */
public class LessonPlanFragment extends BaseFragment implements LoadingView, MultiScrollableViewHelper.ScrollableContainer {
    /**
     * These fields are bound by ButterKnife in initViews and must not be used before it.
     */
    @BindView(R.id.add_lesson_plan_title_btn) ImageView addLessonPlanTitleBtn;
    @BindView(R.id.add_lesson_plan_content_btn) LinearLayout addLessonPlanContentBtn;
    @BindView(R.id.lesson_plan_container) BaseGridView lessonPlanContainer;
    @BindView(R.id.add_black_board_writing_title_btn) ImageView addBlackBoardWritingTitleBtn;
    @BindView(R.id.add_black_board_writing_content_btn) LinearLayout addBlackBoardWritingContentBtn;
    @BindView(R.id.black_board_writing_container) BaseGridView blackBoardWritingContainer;
    @BindView(R.id.add_important_point_title_btn) ImageView addImportantPointTitleBtn;
    @BindView(R.id.add_important_point_content_btn) LinearLayout addImportantPointContentBtn;
    @BindView(R.id.important_point_container) LinearLayout importantPointContainer;
    @BindView(R.id.important_point_content) TextView importantPointContent;
    @BindView(R.id.scroll_view) ScrollView scrollView;
    @BindView(R.id.lesson_plan_area) LinearLayout lessonPlanArea;
    @BindView(R.id.black_board_writing_area) LinearLayout blackBoardWritingArea;
    @BindView(R.id.important_point_area) LinearLayout importantPointArea;

    /**
     * Starts true so the first lazyLoad fetches; set again only by markForReload.
     */
    private boolean pendingLoad = true;

    /**
     * Each load replaces this with a new task instance.
     */
    private TaskLessonPlanDetail planTask;

    /**
     * Must be set through setDataId before any load, because it is passed to the task and copied
     * onto the returned lesson.
     */
    private String lessonId;

    /**
     * A one-shot flag that setLoadingVisible sets and onTaskStart consumes. If no task starts, it
     * stays set until the next task start.
     */
    private boolean suppressLoading = false;

    @Override
    protected void setDataId(@NonNull String lessonId) {
        this.lessonId = lessonId;
    }

    @Override
    public View getScrollableView() {
        return scrollView;
    }

    @Override
    protected void lazyLoad() {
        if (pendingLoad) {
            // Unlike this path, a direct call to loadData fetches regardless of pendingLoad.
            loadData();
        }
    }

    @Override
    protected void loadData() {
        loadLessonPlan();
        // Cleared once the task has been started, so a failed request is not retried by later
        // visibility callbacks until markForReload.
        pendingLoad = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lesson_detail_plan;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        ButterKnife.bind(this, rootView);
        // Configures the empty page that updateEmptyState shows when no section has data.
        pageHelper.setEmptyImage(R.drawable.ic_empty_1);
        pageHelper.setEmptyText("老师还没有上传课堂教案");
    }

    private void loadLessonPlan() {
        planTask = new TaskLessonPlanDetail(activity, new TaskListener<HRLessonPlanDetail>() {
            @Override
            public void onTaskComplete(TaskListener<HRLessonPlanDetail> taskListener, HRLessonPlanDetail hrLessonPlanDetail, Exception e) {
                handleResult(taskListener, hrLessonPlanDetail, e);
            }

            @Override
            public void onTaskStart(TaskListener<HRLessonPlanDetail> taskListener) {
                // Skips the activity's loading indicator when the caller asked for it, then resets
                // the flag so the next start shows it again.
                if (!suppressLoading) {
                    ((BaseActivity2) activity).getViewHelper().showLoading();
                }
                suppressLoading = false;
            }

            public void handleResult(TaskListener<HRLessonPlanDetail> taskListener, HRLessonPlanDetail hrLessonPlanDetail, Exception e) {
                ((BaseActivity2) activity).getViewHelper().hideLoading();
                if (hrLessonPlanDetail == null) {
                    pageHelper.showErrorPage();
                } else if (!hrLessonPlanDetail.isSuccess()) {
                    pageHelper.showErrorMessage(hrLessonPlanDetail.getMessage());
                } else {
                    Lesson lesson = hrLessonPlanDetail.getLessonPlan();
                    applyLessonPlan(lesson);
                }
            }

            @Override
            public void onCancel() {
                ((BaseActivity2) activity).getViewHelper().hideLoading();
            }
        }, lessonId);
        planTask.execute();
    }

    /**
     * 应用课程教案
     */
    private void applyLessonPlan(Lesson lesson) {
        // Copies lessonId onto the returned lesson before it is displayed.
        lesson.setLessonId(lessonId);
        // Shows content first; updateEmptyState, run at the end of showPlanSections, may switch to
        // the empty page.
        pageHelper.showContentPage();
        showPlanSections(lesson);
    }

    //----------------- 展示教案数据 -------------

    //展示教案数据
    private void showPlanSections(Lesson lesson) {
        setupPhotoQuestions(lesson);
        setupBlackboardWriting(lesson);
        setupImportantPoints(lesson);
        updateEmptyState();
    }

    /**
     * 设置课堂内容区域，来自LessonPlan
     */
    private void setupPhotoQuestions(Lesson lesson) {
        // The URL list must be non-null, since isEmpty is called on it. The area and the grid
        // follow the same flag.
        List<String> photoPaths = lesson.getLessonPlan().getPhotoQuestionUrls();
        boolean show = !photoPaths.isEmpty();
        pageHelper.setViewVisible(lessonPlanArea, show);
        pageHelper.setViewVisible(lessonPlanContainer, show);
        if (show) {
            // A tap at a position opens PreviewPictureActivity on the same list starting at that
            // index. The cast requires the list to be an ArrayList at runtime.
            ImageListAdapter adapter = new ImageListAdapter(activity, photoPaths, 73,
                    position -> PreviewPictureActivity.launch(activity, (ArrayList<String>) photoPaths, position));
            lessonPlanContainer.setAdapter(adapter);
        }
    }

    /**
     * 设置板书内容
     */
    private void setupBlackboardWriting(Lesson lesson) {
        // Uses the same rules as setupPhotoQuestions, applied to the blackboard-writing URLs and
        // their grid.
        List<String> photoPaths = lesson.getBlackboardWriting().getPhotoQuestionUrls();
        boolean show = !photoPaths.isEmpty();
        pageHelper.setViewVisible(blackBoardWritingArea, show);
        pageHelper.setViewVisible(blackBoardWritingContainer, show);
        if (show) {
            ImageListAdapter adapter = new ImageListAdapter(activity, photoPaths, 73,
                    position -> PreviewPictureActivity.launch(activity, (ArrayList<String>) photoPaths, position));
            blackBoardWritingContainer.setAdapter(adapter);
        }
    }

    /**
     * 设置重难点
     */
    private void setupImportantPoints(Lesson lesson) {
        List<String> pointNames = lesson.getImportantPoint().getImportantPointNames();
        // The area and the text container follow the same flag; when they are hidden, the text
        // keeps any earlier value.
        boolean show = !pointNames.isEmpty();
        pageHelper.setViewVisible(importantPointArea, show);
        pageHelper.setViewVisible(importantPointContainer, show);
        if (show) {
            String content = MessageFormatter.join(pointNames, "");
            importantPointContent.setText(content);
        }
    }

    /**
     * 如果课程安排区域，板书区域和重难点区域都没有数据，那么展示空白页，否则展示数据
     */
    private void updateEmptyState() {
        // Reads the visibility the three setup methods just applied, so it must run after them. An
        // area counts as hidden only when its visibility is GONE.
        boolean empty = lessonPlanArea.getVisibility() == View.GONE &&
                blackBoardWritingArea.getVisibility() == View.GONE &&
                importantPointArea.getVisibility() == View.GONE;
        if (empty) {
            pageHelper.showEmptyPage();
        } else {
            pageHelper.showContentPage();
        }
    }

    /**
     * Delegates to lazyLoad, so it fetches only while pendingLoad is set.
     */
    @Override public void loadIfPending() {
        lazyLoad();
    }

    @Override public void setLoadingVisible(boolean isViewALoading) {
        // Stores the flag even when no load is pending, so it then waits for the next task start.
        suppressLoading = isViewALoading;
        loadIfPending();
    }

    /**
     * Does not fetch by itself; the next lazyLoad, loadIfPending or setLoadingVisible call starts
     * a new task.
     */
    @Override public void markForReload() {
        //标记下次需要重新加载
        pendingLoad = true;
    }
}
