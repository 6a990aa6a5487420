/*
 * Shows the wrong-question summary: unfinished count, today's new and finished counts, the overall
 * total, and a three-column grid of subjects. fetchAndStart is the entry point. It runs
 * WrongTitleInfoTask with the caller's loading indicator and, on success, starts this screen with
 * the model in the "result" extra. The first onResume shows that model. Each later resume fetches
 * fresh data and applies it through the same showTitleInfo path. showError turns a
 * BusinessException into a toast with its message and any other exception into the default error.
 */
package com.peltaren.uschool.activities.question.wrongquestionbook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hq.hqlib.exception.BusinessException;
import com.hq.hqlib.task.TaskListener;
import com.zennotor.common.activtiy.basemodule.statusbar.StatusBarHelper;
import com.zennotor.common.activtiy.basemodule.helper.ViewHelper;
import com.peltaren.uschool.R;
import com.peltaren.uschool.basemodule.BaseActivity;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;
import com.peltaren.uschool.model.wrong.WrongSubjectInfo;
import com.peltaren.uschool.model.wrong.WrongTitleInfo;
import com.peltaren.uschool.model.wrong.WrongTotalInfo;
import com.peltaren.uschool.task.listener.AutoDialogAndDealErrorTaskListener;
import com.peltaren.uschool.task.wrong.WrongTitleInfoResult;
import com.peltaren.uschool.task.wrong.WrongTitleInfoTask;
import com.peltaren.uschool.utils.decoration.DividerItemDecoration;
import com.peltaren.uschool.widget.ArcProgressBar;
import com.peltaren.uschool.widget.AutoScaleTextView;

import java.util.ArrayList;

public class WrongTitleActivity extends BaseAdaptActivity {
    private AutoDialogAndDealErrorTaskListener infoListener;
    /**
     * Only the first resume uses the intent data; every later resume asks the server again.
     */
    private boolean firstResume = true;
    private WrongSubjectAdapter adapter;
    @BindView(R.id.unfinished_progress) ArcProgressBar unfinishedProgress;
    @BindView(R.id.unfinished_count) AutoScaleTextView unfinishedCount;
    @BindView(R.id.today_new) TextView todayNew;
    @BindView(R.id.today_finished) TextView todayFinished;
    @BindView(R.id.total_wrong) TextView totalWrong;
    @BindView(R.id.rcl_subject) RecyclerView rclSubject;
    private static Activity activeInstance;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrong_title);
        super.initCommonLeftButton();
        // Binding must happen before setupRecyclerView, which uses the bound unfinishedProgress
        // and rclSubject.
        ButterKnife.bind(this);
        StatusBarHelper.setStatusBarColor(R.color.c1_1, this);

        activeInstance = this;
        setupRecyclerView();
        // The adapter starts with a null list, so it shows no items until showTitleInfo gives it
        // data.
        adapter = new WrongSubjectAdapter(this, null);
        rclSubject.setAdapter(adapter);
    }

    @Override
    protected boolean isConfigStudentStyleToolBar() {
        return false;
    }

    @Override
    protected boolean isConfigStudentStyleStatusBar() {
        return false;
    }

    private void setupRecyclerView() {
        unfinishedProgress.setProgress(0.0F);
        // Three columns, laid out vertically.
        rclSubject.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        rclSubject.addItemDecoration(new DividerItemDecoration(this));
    }

    @Override protected void onResume() {
        super.onResume();
        if (!firstResume) {
            fetchTitleInfo();
        } else {
            // The extra is null if the screen was not started through fetchAndStart; showTitleInfo
            // then changes nothing.
            WrongTitleInfo wrongTitleInfo = getIntent().getParcelableExtra("result");
            showTitleInfo(wrongTitleInfo);
            firstResume = false;
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        activeInstance = null;
    }

    private void fetchTitleInfo() {
        infoListener = new AutoDialogAndDealErrorTaskListener(this) {
            @SuppressWarnings("unchecked") @Override public void onTaskComplete(Object result) {
                onInfoLoaded((WrongTitleInfoResult) result);
            }

            public void onInfoLoaded(WrongTitleInfoResult result) {
                // A null or unsuccessful result leaves the values on screen unchanged.
                if (result != null && result.isSuccess()) {
                    WrongTitleInfo wrongTitleInfo = result.convertToModel();
                    showTitleInfo(wrongTitleInfo);
                }
            }
        };
        WrongTitleInfoTask task = new WrongTitleInfoTask(this, infoListener, WrongTitleInfoResult.class);
        task.execute();
    }

    private void showTitleInfo(WrongTitleInfo wrongTitleInfo) {
        // Both the model and its total block must be present; otherwise the counts and the subject
        // grid are left as they are.
        if (wrongTitleInfo != null && wrongTitleInfo.getWrongTotalInfo() != null) {
            WrongTotalInfo wrongTotalInfo = wrongTitleInfo.getWrongTotalInfo();
            int unfinished = wrongTotalInfo.getUnfinishedCount();
            unfinishedCount.setText(unfinished + "");
            todayNew.setText(wrongTotalInfo.getTodayNew() + "");
            todayFinished.setText(wrongTotalInfo.getTodayFinished() + "");
            totalWrong.setText(wrongTotalInfo.getTotalWrong() + "");
            ArrayList<WrongSubjectInfo> subjectList = wrongTitleInfo.getSubjectWrongInfo();
            // The adapter's setData does not notify, so notifyDataSetChanged is needed to redraw
            // the grid.
            adapter.setData(subjectList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Static, so any BaseActivity can load the data before this screen exists. The screen opens
     * only after a successful load.
     */
    public static void fetchAndStart(final BaseActivity activity, final boolean finishAfter) {
        TaskListener listener = new TaskListener() {
            @SuppressWarnings("unchecked") @Override public void onTaskComplete(TaskListener iTaskListener, Object result,
                    Exception exception) {
                onInfoResult(iTaskListener, (WrongTitleInfoResult) result, exception);
            }

            @Override public void onTaskStart(TaskListener iTaskListener) {
                // The loading indicator is shown when the task starts and hidden on cancel or on
                // completion.
                activity.getViewHelper().showLoading();
            }

            @Override public void onCancel() {
                activity.getViewHelper().hideLoading();
            }

            public void onInfoResult(
                    TaskListener<WrongTitleInfoResult> iTaskListener,
                    WrongTitleInfoResult result, Exception ex) {
                activity.getViewHelper().hideLoading();
                // Runs before the success check; with a null exception it does nothing.
                showError(ex, activity.getViewHelper());
                if (WrongTitleInfoResult.isSuccess(result)) {
                    //Start WrongTitleActivity
                    Intent intent = new Intent(activity, WrongTitleActivity.class);
                    // Put under "result", the key onResume reads with getParcelableExtra on the
                    // first resume.
                    intent.putExtra("result", result.convertToModel());
                    activity.startActivity(intent);
                    // The caller is finished only after this screen was started successfully.
                    if (finishAfter) {
                        activity.finish();
                    }
                }
            }

        };
        WrongTitleInfoTask task = new WrongTitleInfoTask(activity, listener, WrongTitleInfoResult.class);
        task.execute();
    }

    public static void showError(Exception exception,
            ViewHelper view) {
        // A null exception shows nothing. A BusinessException shows its own message as a toast;
        // any other exception shows the default error.
        if (exception != null) {
            view.hideLoading();
            if (exception instanceof BusinessException) {
                view.showToast(exception.getMessage());
            } else {
                view.showDefaultError();
            }
        }
    }
}
