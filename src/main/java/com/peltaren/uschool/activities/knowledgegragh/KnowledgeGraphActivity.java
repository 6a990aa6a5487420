/*
 * Loads a per-subject knowledge summary for the user's stage, branch and region, and shows it as a
 * subject list, a no-data view or an error view. onCreate sets up the views, fills graphData.param
 * through prepareGraphRequest, then calls loadSummary. The task's result goes to handleResult,
 * which chooses which of the three views is visible. For stage-3 users whose profile branch is -1
 * or 0, a drop-down lets them pick branch 1 or 2. The choice is written into
 * graphData.param.major, saved in preferences, and starts a new load.
 */
package com.peltaren.uschool.activities.knowledgegragh;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hqlib.task.TaskListener;
import com.peltaren.uschool.R;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;
import com.peltaren.uschool.manager.SettingsManager;
import com.peltaren.uschool.task.knowledgegraph.SummaizeResult;
import com.peltaren.uschool.task.knowledgegraph.SummaizeTask;
import com.peltaren.uschool.utils.AppPreferences;
import com.peltaren.uschool.utils.ToastUtils;
import com.peltaren.uschool.utils.ViewAnimations;
import com.umeng.analytics.MobclickAgent;

public class KnowledgeGraphActivity extends BaseAdaptActivity {

    /**
     * Holds the request parameters sent by every load. After a successful load it also holds the
     * subjects and title that the adapter is built from.
     */
    private KnowledgeChartHelper graphData;
    private RecyclerView subjectList;
    /**
     * "切换文理科" 入口
     */
    private LinearLayout changeBranchView;
    private LinearLayout branchContentView;
    private TextView branchNameText;
    private ImageView changeBranchArrow;
    private FrameLayout popWindowView;
    /**
     * openPopWindow and dismissPopUpWindow keep this in step with the drop-down animation, and
     * showPopWindow reads it to decide which of the two to call.
     */
    private boolean popWindowShowing = false;
    private KnowledgeGraphAdapter subjectAdapter;
    private LinearLayout noSubjectView;
    private LinearLayout errorView;
    private TextView noDataTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_graph);
        super.initCommonLeftButton();
        // Binding comes after setContentView so the @OnClick handlers can find their views.
        // initViews then looks up the other views by id itself.
        ButterKnife.bind(this);
        initViews();
        // graphData must exist before loadSummary runs, because loadSummary passes graphData.param
        // to the task.
        prepareGraphRequest();
        loadSummary(this);
    }

    private void prepareGraphRequest() {
        graphData = new KnowledgeChartHelper(this);
        graphData.param.stage = AppPreferences.getGradeAndBranch(this).getGrade().stageId;
        int branchId = AppPreferences.getGradeAndBranch(this).getBranch().branchId;
        // When the stage is 3 and the profile branch is -1 or 0, major comes from the branch saved
        // on this screen. Otherwise the profile branch is used. showChangeBranchView applies the
        // same test to show the switch.
        if (AppPreferences.getGradeAndBranch(this).getGrade().stageId == 3 &&
                (branchId == -1 || branchId == 0)) {
            graphData.param.major = AppPreferences.getKnowledgeGraphBranchId(this);
        } else {
            graphData.param.major = branchId;
        }

        // The region comes from the user's address when one is set, and otherwise from the saved
        // target city.
        if (SettingsManager.getInstance().getUser().getAddress() != null) {
            graphData.param.city = SettingsManager.getInstance().getUser().getAddress().getCity();
            graphData.param.province = SettingsManager.getInstance().getUser()
                    .getAddress().getProvince();
        } else {
            graphData.param.city = AppPreferences.getTargetCity(this).getCity();
            graphData.param.province = AppPreferences.getTargetCity(this).getProvince();
        }
    }

    private void initViews() {
        subjectList = (RecyclerView) findViewById(R.id.knowledge_graph_subject_list);
        branchNameText = (TextView) findViewById(R.id.branch_name);
        changeBranchView = (LinearLayout) findViewById(R.id.change_branch_view);
        popWindowView = (FrameLayout) findViewById(R.id.popwindow_branch_view);
        branchContentView = (LinearLayout) findViewById(R.id.branch_content_view);
        changeBranchArrow = (ImageView) findViewById(R.id.change_branch_arrow);
        // The drop-down overlay starts hidden. slideDownIn and slideUpOut show it and hide it.
        popWindowView.setVisibility(View.INVISIBLE);

        subjectList.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setSmoothScrollbarEnabled(true);
        // 禁止嵌套滑动
        subjectList.setLayoutManager(manager);
        subjectList.setNestedScrollingEnabled(false);
        subjectList.setFocusable(false);
        noSubjectView = (LinearLayout) findViewById(R.id.knowledge_graph_no_subject_list);
        noDataTips = (TextView) findViewById(R.id.knowgraph_no_data_tips);
        errorView = (LinearLayout) findViewById(R.id.error_view);

        // The label only reflects a branch saved earlier on this screen. For any value other than
        // 1 or 2, the text from the layout stays.
        int savedBranchId = AppPreferences.getKnowledgeGraphBranchId(this);
        if (savedBranchId == 1) {
            branchNameText.setText("文科");
        } else if (savedBranchId == 2) {
            branchNameText.setText("理科");
        }
    }

    @OnClick(R.id.change_branch_view)
    public void showPopWindow() {
        if (popWindowShowing) {
            dismissPopUpWindow();
        } else {
            openPopWindow();
        }
    }

    @OnClick(R.id.reload_btn)
    @Override
    public void reloadData() {
        loadSummary(this);
    }

    @OnClick(R.id.popwindow_branch_view)
    public void dismissPopUpWindow() {
        ViewAnimations.slideUpOut(branchContentView, popWindowView);
        // Turning the arrow back to 0 degrees marks the closed state. openPopWindow turns it to
        // 180 degrees.
        changeBranchArrow.animate().rotation(0).setDuration(100).start();
        popWindowShowing = false;
    }

    public void openPopWindow() {
        MobclickAgent.onEvent(this, "12026");
        ViewAnimations.slideDownIn(branchContentView, popWindowView);
        changeBranchArrow.animate().rotation(180).setDuration(200).start();
        popWindowShowing = true;
    }

    /**
     * FLAG_ACTIVITY_SINGLE_TOP reuses an instance that is already at the top of the task instead
     * of stacking a second one.
     */
    public static void start(final FragmentActivity activity) {
        Intent intent = new Intent(activity, KnowledgeGraphActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /**
     * Each call starts a new task with the current graphData.param. The passed activity's loading
     * indicator is shown when the task starts and hidden on completion or cancel. handleComplete
     * passes only the result on, so a failed load is recognised by a null result.
     */
    public void loadSummary(final BaseAdaptActivity activity) {
        new SummaizeTask(activity, new TaskListener<SummaizeResult>() {
            @Override
            public void onTaskStart(TaskListener<SummaizeResult> taskListener) {
                activity.getViewHelper().showLoading();
            }

            @Override
            public void onTaskComplete(final TaskListener<SummaizeResult> task, SummaizeResult result,
                                       Exception exception) {
                handleComplete(task, result, exception);
            }

            public void handleComplete(
                    final TaskListener<SummaizeResult> task, SummaizeResult result,
                    Exception exception) {
                activity.getViewHelper().hideLoading();
                handleResult(result, activity);
            }

            @Override
            public void onCancel() {
                activity.getViewHelper().hideLoading();
            }
        }, graphData.param).execute();
    }

    private void handleResult(SummaizeResult result, BaseAdaptActivity activity) {
        // A null result is treated as a network failure, which shows a toast and then the error
        // view.
        if (result != null) {
            // An empty subject list shows the no-data view.
            if (result.convertToSubjectKnowledgeData().size() == 0) {
                showNoData();
            } else {
                // Subjects and title must be set before showSubjectAdapter runs, because the new
                // adapter is built from graphData.
                graphData.setSubjects(result.convertToSubjectKnowledgeData());
                graphData.setTitle(result.getSubTitle());
                showSubjectList();
                showSubjectAdapter();
            }
        } else {
            ToastUtils.showNotice(activity, getResources().getString(R.string.network_error));
            showError();
        }
    }

    private void showNoData() {
        subjectList.setVisibility(View.GONE);
        noSubjectView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        showChangeBranchView();
        // Stage 1 gets a message saying this stage has no exam points yet. Every other stage gets
        // a general waiting message.
        if (graphData.param.stage == 1) {
            noDataTips.setText("不要心急，小学阶段还没有考点，先看看别的吧");
        } else {
            noDataTips.setText("老师正在用洪荒之力研究考试地区考点");
        }
    }

    private void showSubjectList() {
        subjectList.setVisibility(View.VISIBLE);
        noSubjectView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        showChangeBranchView();
    }

    /**
     * Uses the same stage-3, branch -1 or 0 test as prepareGraphRequest. As a result, the switch
     * is offered exactly when major comes from the saved branch instead of the profile.
     */
    private void showChangeBranchView() {
        int branchId = AppPreferences.getGradeAndBranch(this).getBranch().branchId;
        if (AppPreferences.getGradeAndBranch(this).getGrade().stageId == 3 &&
                (branchId == -1 || branchId == 0)) {
            changeBranchView.setVisibility(View.VISIBLE);
        } else {
            changeBranchView.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike showNoData and showSubjectList, this leaves the branch switch's visibility as it was.
     */
    private void showError() {
        subjectList.setVisibility(View.GONE);
        noSubjectView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Every successful load builds a new adapter, so the list shows the subjects from the latest
     * result.
     */
    public void showSubjectAdapter() {
        subjectList.setVisibility(View.VISIBLE);
        noSubjectView.setVisibility(View.GONE);

        subjectAdapter = new KnowledgeGraphAdapter(this, graphData);
        subjectList.setAdapter(subjectAdapter);
    }


    /**
     * Each choice closes the drop-down, updates the label, sets major and reloads. It then saves
     * the id, so the next visit starts from it through prepareGraphRequest and initViews.
     */
    @OnClick({R.id.science_branch, R.id.articel_branch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.science_branch:
                dismissPopUpWindow();
                branchNameText.setText("理科");
                graphData.param.major = 2;
                loadSummary(this);
                AppPreferences.saveKnowledgeGraphBranchId(this, 2);
                break;
            case R.id.articel_branch:
                dismissPopUpWindow();
                branchNameText.setText("文科");
                graphData.param.major = 1;
                loadSummary(this);
                AppPreferences.saveKnowledgeGraphBranchId(this, 1);
                break;
            default:
                break;
        }
    }
}
