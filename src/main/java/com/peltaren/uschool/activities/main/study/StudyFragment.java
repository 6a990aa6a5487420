/*
 * Shows a student's practice statistics on the main study tab and sends taps on its entries to the
 * practice, exam, knowledge graph, wrong-question, study report and login screens. onCreateView
 * binds the views, starts a statistics load and shows the login hint. The load reports back
 * through statisticsCallback, which stops the pull-to-refresh spinner and switches among the
 * content, empty and network-error views. String events from EventBus only set needsRefresh, so
 * the reload waits until the next onResume. The knowledge exam and knowledge graph entries need a
 * selected grade and an available network, and show a network-error toast when offline.
 */
package com.peltaren.uschool.activities.main.study;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.util.HqUtils;
import com.zennotor.common.model.Subject;
import com.zennotor.common.utils.TimeUtils;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.choosechapter.ChaptersActivity;
import com.peltaren.uschool.activities.choosetextbook.ChooseTextBookActivity;
import com.peltaren.uschool.activities.guide.GuideHelper;
import com.peltaren.uschool.activities.knowledgegragh.KnowledgeGraphActivity;
import com.peltaren.uschool.activities.knowledgegragh.KnowledgeGraphGuideActivity;
import com.peltaren.uschool.activities.login.LoginMainActivity;
import com.peltaren.uschool.activities.main.MainActivity;
import com.peltaren.uschool.activities.question.wrongquestionbook.WrongTitleActivity;
import com.peltaren.uschool.activities.studyreport.StudyReportGuideActivity;
import com.peltaren.uschool.activities.studyreport.studyreport.StudyReportActivity;
import com.peltaren.uschool.basemodule.BaseActivity;
import com.peltaren.uschool.manager.SettingsManager;
import com.peltaren.uschool.model.StudyStatistics;
import com.peltaren.uschool.model.practice.Textbook;
import com.peltaren.uschool.task.student.wrong.statistics.StudyStatisticsResult;
import com.peltaren.uschool.task.student.wrong.statistics.StudyStatisticsTask;
import com.peltaren.uschool.utils.AppPreferences;
import com.peltaren.uschool.utils.CommonUtils;
import com.zennotor.common.utils.NetworkUtils;
import com.zennotor.common.utils.ScreenUtils;
import com.peltaren.uschool.utils.ToastUtils;
import com.peltaren.uschool.widget.DashLineProgressBar;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudyFragment extends Fragment {
    @BindView(R.id.dlpb_correct_rate)
    DashLineProgressBar progressBar;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.login_hint_view)
    FrameLayout loginHintView;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.content_container)
    LinearLayout contentContainer;

    @BindView(R.id.network_error_view)
    FrameLayout networkErrorView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Replaced by a new task on each refreshStatistics call, so it only ever holds the latest one.
     */
    private StudyStatisticsTask statisticsTask;


    /**
     * Time of the latest updateLoginHint call. The delayed hide in showLoginHintTemporarily
     * compares against it, so an older timer cannot hide a hint that was shown again since.
     */
    private long loginHintShownAt;

    /**
     * Grade stage id as a string, read once in onCreateView and passed to the textbook chooser. It
     * is not read again when the stored grade changes until the view is created again.
     */
    private String gradeId;

    /**
     * Set by onEvent and cleared by refreshStatistics. onResume reloads only while it is true, so
     * several events received while the tab is away cause a single reload on return.
     */
    private boolean needsRefresh = false;

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            refreshStatistics();
        }
    }

    /**
     * Receives the outcome of each StudyStatisticsTask. onTaskComplete and onCancel both stop the
     * spinner, and only onTaskComplete changes which view is shown.
     */
    private TaskListener statisticsCallback = new TaskListener<StudyStatisticsResult>() {
        @Override
        public void onTaskStart(TaskListener task) {

        }

        @Override
        public void onTaskComplete(TaskListener task, StudyStatisticsResult result, Exception e) {
            onStatisticsResult(task, result, e);
        }

        private void onStatisticsResult(TaskListener task, StudyStatisticsResult result, Exception e) {
            // The spinner is stopped 200 ms later and before the isAdded check, so it stops even
            // when the result is dropped because the fragment is no longer attached.
            swipeRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }, 200);
            // When the fragment is detached from its activity, getString cannot be used, so the
            // result is discarded.
            if (!isAdded()) {
                return;
            }
            // A null result shows the generic network-error text and a failed result shows the
            // message it carries. Both then swap in the network-error view.
            if (result == null || !result.isSuccess()) {
                if (result == null) {
                    ToastUtils.showToast(getContext(), getString(R.string.network_error));
                } else {
                    ToastUtils.showToast(getContext(), result.getMessage());
                }
                showNetworkError();
            } else {
                StudyStatistics statistics = result.convertToStudyStatistics();
                showStatistics(statistics);
            }
        }

        @Override
        public void onCancel() {
            swipeRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }, 200);
        }
    };

    /**
     * After each of these three methods only one state view is visible. The others are INVISIBLE,
     * not GONE, so they keep their layout space.
     */
    private void showNetworkError() {
        contentContainer.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.INVISIBLE);
        networkErrorView.setVisibility(View.VISIBLE);
    }

    private void showStatistics(final StudyStatistics statistics) {
        final String questionCount = statistics.getQuestionCount();
        // A question count of exactly "0" shows the empty view. Any other string, null included,
        // goes on to fill in the numbers.
        if ("0".equals(questionCount)) {
            showEmpty();
        } else {
            showContent();
            String bingoPercent = statistics.getBingoPercent();
            // bingoPercent is a percentage string such as "80". It is shown with a % sign and
            // divided by 100 for the progress bar.
            rightPercentView.setText(bingoPercent + "%");
            practiceCountView.setText(statistics.getPracticeCount() + "次");
            practiceQuestionCountView.setText(statistics.getQuestionCount() + "题");
            // Practice time is parsed by HqUtils.parseLong with 0L as the second argument and
            // converted by TimeUtils.toMinutes before the minute suffix is added.
            practiceTimeView.setText(TimeUtils.toMinutes(HqUtils
                    .parseLong(statistics.getPracticeTime(), 0L)) + "分");
            // The second argument comes from getProgressMax, which depends on the same percentage.
            progressBar.setProgressAnimated(parsePercent(bingoPercent), getProgressMax(bingoPercent));
        }
    }

    private int getProgressMax(String bingoPercent) {
        float percent = parsePercent(bingoPercent);
        // Returns 300 when the fraction is at least 0.06 and 600 below it. For example, "80" gives
        // 0.8 and 300, "7" gives 0.07 and 300, and "5" gives 0.05 and 600.
        return percent >= 0.06 ? 300 : 600;
    }

    private void showContent() {
        contentContainer.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.INVISIBLE);
        networkErrorView.setVisibility(View.INVISIBLE);
    }

    private void showEmpty() {
        contentContainer.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.VISIBLE);
        networkErrorView.setVisibility(View.INVISIBLE);
    }

    private float parsePercent(String bingoPercent) {
        // Parses the percentage string with Float.valueOf and divides by 100, so "75.5" becomes
        // 0.755.
        return Float.valueOf(bingoPercent) / 100;
    }

    @BindView(R.id.titleBar)
    View titleBar;

    @BindView(R.id.right_percent_view)
    TextView rightPercentView;
    @BindView(R.id.practice_count_view)
    TextView practiceCountView;
    @BindView(R.id.practice_question_count_view)
    TextView practiceQuestionCountView;
    @BindView(R.id.practice_time_view)
    TextView practiceTimeView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events reach the fragment for
        // its whole lifetime, across view recreations.
        EventBus.getDefault().register(this);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_study, container, false);
        // Binding must come before setupViews and bindClickListeners, because both use the bound
        // fields.
        ButterKnife.bind(this, view);
        setupViews(view);
        // The cast requires the fragment to be hosted by MainActivity. Any other host throws
        // ClassCastException here.
        MainActivity activity = (MainActivity) getActivity();
        activity.configCustomStatusBar(titleBar);
        bindClickListeners();
        gradeId = "" + AppPreferences.getGradeAndBranch(getContext())
                .getGrade().stageId;
        updateLoginHint();
        // The guide's click listener opens the study report through the same method as the report
        // entry on this screen.
        GuideHelper.showStudyGuide(getActivity(), StudyReportClickListener.create(this));
        return view;
    }

    private void setupViews(View view) {
        // From KitKat on, the title bar height is set to ScreenUtils.getTwentyFiveDpPx. Below
        // KitKat the layout's own height stands.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleBar.getLayoutParams();
            params.height = ScreenUtils.getTwentyFiveDpPx(getActivity());
            titleBar.setLayoutParams(params);
        }
        swipeRefreshLayout.setColorSchemeResources(R.color.c1_1);
        // Every creation of the view starts a statistics load.
        refreshStatistics();
    }

    public void refreshStatistics() {
        // Skips setting the spinner when it is already showing, as after a pull gesture. Otherwise
        // the change is posted to the view's queue rather than applied directly.
        if (!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(true);
                }
            });
        }
        statisticsTask = new StudyStatisticsTask(getActivity(), statisticsCallback);
        statisticsTask.execute();
        // Cleared here so that a later onResume does not start a second load for events already
        // covered.
        needsRefresh = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Only these two strings set the flag. Other string events are ignored, and nothing loads
        // until onResume.
        if (!TextUtils.isEmpty(event)) {
            if (event.equals("submit success")) {
                needsRefresh = true;
            } else if ("login_success".equals(event)) {
                needsRefresh = true;
            }
        }
    }

    private void bindClickListeners() {
        // Each handler opens its screen and then logs an analytics event with a fixed id.
        syncPractice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTextbookChapters();
                MobclickAgent.onEvent(getActivity(), "16040");
            }
        });
        knowledgeExam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterKnowledgeExam();
                MobclickAgent.onEvent(getActivity(), "16047");
            }
        });
        knowledgeGragh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterKnowledgeGraph();
                MobclickAgent.onEvent(getActivity(), "16052");
            }
        });
        // Pulling down reloads through the same refreshStatistics path as the first load.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshStatistics();
            }
        });
    }

    private void enterKnowledgeGraph() {
        // This event is logged before the grade check and in addition to the one the click handler
        // logs. A tap therefore records both events even when nothing opens.
        MobclickAgent.onEvent(getActivity(), "12010");
        if (!hasGradeSelected()) {
            return;
        }
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            // On the first entry the guide screen opens with a slide-in-from-bottom animation.
            // Later entries go straight to the graph.
            if (AppPreferences.isFirstEnterKnowGraph(getActivity())) {
                KnowledgeGraphGuideActivity.start(getActivity());
                getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.hold_static);
            } else {
                KnowledgeGraphActivity.start(getActivity());
            }
        } else {
            ToastUtils.showToast(getContext(), getString(R.string.network_error));
        }
    }

    private void enterKnowledgeExam() {
        if (!hasGradeSelected()) {
            return;
        }
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            openChaptersByCity();
        } else {
            ToastUtils.showToast(getContext(), getString(R.string.network_error));
        }
    }

    private void openChaptersByCity() {
        Subject currentSubject = AppPreferences.getCurrentSubject(getActivity());
        String targetCity = AppPreferences.getTargetCity(getActivity()).getCity();
        // With no saved subject a default Subject is built, and an empty target city falls back to
        // the city of the student's address.
        if (currentSubject == null) {
            currentSubject = new Subject("数学", 2, 1);
        }
        if (TextUtils.isEmpty(targetCity)) {
            targetCity = AppPreferences.getStudentAddress(getContext()).getCity();
        }
        ChaptersActivity.startFromCity(getActivity(), targetCity, currentSubject);
    }

    @BindView(R.id.sync_practice)
    LinearLayout syncPractice;
    @BindView(R.id.knowledge_exam)
    LinearLayout knowledgeExam;
    @BindView(R.id.wrong_questions)
    LinearLayout wrongQuestions;
    @BindView(R.id.knowledge_gragh)
    LinearLayout knowledgeGragh;

    private void openTextbookChapters() {
        Textbook lastTextbook = AppPreferences.getLastTextbook(getActivity());
        // A saved textbook opens its chapters directly. Without one the user first chooses a
        // textbook, which needs a selected grade.
        if (lastTextbook != null) {
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                ChaptersActivity.startFromTextbook(getActivity(), lastTextbook,
                        lastTextbook.getTextbookEditionName(), lastTextbook.getSubject());
            } else {
                ToastUtils.showToast(getContext(), getString(R.string.network_error));
            }
        } else {
            chooseTextbook();
        }
    }

    private void chooseTextbook() {
        if (!hasGradeSelected()) {
            return;
        }
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            startChooseTextbook(gradeId);
        } else {
            ToastUtils.showToast(getContext(), getString(R.string.network_error));
        }
    }

    private void startChooseTextbook(String gradeId) {
        Intent intent = new Intent(getActivity(), ChooseTextBookActivity.class);
        intent.putExtra("grade", gradeId);
        getActivity().startActivity(intent);
    }

    private boolean hasGradeSelected() {
        // A stageId of 0 or less counts as no grade selected.
        return AppPreferences.getGradeAndBranch(getContext()).getGrade().stageId > 0;
    }

    private boolean isLoggedIn(){
        return SettingsManager.getInstance().isLogin();
    }

    @OnClick(R.id.wrong_questions)
    public void gotoWrongTitleActivity() {
        // A user who is not logged in goes to login, and a logged-in user without a grade gets
        // nothing. A rapid repeat click returns before the analytics call and is not logged. Every
        // other path, the login redirect included, logs the event.
        if (isLoggedIn()) {
            if (hasGradeSelected()) {
                if (CommonUtils.isRapidClick()) {
                    return;
                }
                WrongTitleActivity.fetchAndStart((BaseActivity) getActivity(), false);
            }
        }else {
            startActivity(new Intent(getContext(), LoginMainActivity.class));
        }

        MobclickAgent.onEvent(getActivity(), "16050");
    }

    @OnClick(R.id.btn_login)
    public void onClick() {
        Intent intent = new Intent(getActivity(), LoginMainActivity.class);
        getActivity().startActivity(intent);
    }

    public void updateLoginHint() {
        // The time is recorded before the login check, so each call restarts the hide window of
        // showLoginHintTemporarily. The null check covers calls made while no view is bound.
        loginHintShownAt = System.currentTimeMillis();
        if (loginHintView != null) {
            if (isLoggedIn()) {
                loginHintView.setVisibility(View.INVISIBLE);
            } else {
                showLoginHintTemporarily();
            }
        }
    }

    private void showLoginHintTemporarily() {
        if (loginHintView != null) {
            loginHintView.setVisibility(View.VISIBLE);
            // Hides after 5000 ms only if loginHintShownAt is more than 4500 ms old. Shown at 0
            // and again at 3000, the first timer fires at 5000, finds 3000 not below 500 and
            // leaves the hint visible. The second timer fires at 8000, finds 3000 below 3500 and
            // hides it.
            loginHintView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (loginHintView != null) {
                        long now = System.currentTimeMillis();
                        // hide only if the hint was not shown again in the meantime
                        if (loginHintShownAt < now - 4500) {
                            loginHintView.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }, 5000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.enter_study_report)
    public void enterStudyReportActivity() {
        MobclickAgent.onEvent(getActivity(), "16032");
        // The first entry shows the report guide with the bottom slide-in animation. Later entries
        // open the report itself.
        if (AppPreferences.isFirstEnterStudyReport(getActivity())) {
            StudyReportGuideActivity.start(getActivity());
            getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.hold_static);
        } else {
            StudyReportActivity.start(getActivity(), StudyReportActivity.class);
        }
    }

}
