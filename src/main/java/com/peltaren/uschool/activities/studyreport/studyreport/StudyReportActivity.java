/*
 * Builds a study report page with a per-period line chart, a knowledge-mastery pie chart with
 * bolded count tips, a subject assessment with progress nodes, and recommended practice and
 * teacher lists. The activity is the view for a presenter: onCreate binds views, shows a loading
 * view, wires listeners and then calls startLoading. Results come back through the View2 methods
 * showSubjects, showSummaries, showPartialError and showAllData. User actions are passed to the
 * presenter rather than handled here: the week/month toggle, a tap on a line-chart summary, a
 * subject picked from the title-bar pull-down, and reload. An EventBus string message sets a flag
 * that onResume consumes, asking the presenter to return to the top after a practice submission.
 */
package com.peltaren.uschool.activities.studyreport.studyreport;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennotor.common.activtiy.basemodule.basewidget.SingleClickListener;
import com.zennotor.common.model.Subject;
import com.zennotor.common.utils.format.MessageFormatter;
import com.zennotor.common.widget.HQConfirmDialog;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.choosechapter.ChaptersActivity;
import com.peltaren.uschool.activities.findteacher.SubjectSearchActivity;
import com.peltaren.uschool.activities.studyreport.AllRecommendPracticeActivity;
import com.peltaren.uschool.activities.studyreport.studyreport.adapter.RecommendPracticeAdapter;
import com.peltaren.uschool.activities.studyreport.studyreport.adapter.RecommendTeacherAdapter;
import com.peltaren.uschool.activities.studyreport.studyreport.viewmodel.KnowledgeMasteryReport;
import com.peltaren.uschool.activities.studyreport.studyreport.viewmodel.RecommendPractice;
import com.peltaren.uschool.activities.studyreport.studyreport.viewmodel.ReportPeriod;
import com.peltaren.uschool.activities.studyreport.studyreport.viewmodel.StudyReportSummary;
import com.peltaren.uschool.activities.studyreport.studyreport.viewmodel.SubjectMasterDegree;
import com.peltaren.uschool.activities.studyreport.studyreport.widget.HorizontalProgressBar;
import com.peltaren.uschool.activities.studyreport.studyreport.widget.SubjectChooseBoard;
import com.peltaren.uschool.activities.studyreport.studyreport.widget.TitleBarPullDownBtn;
import com.peltaren.uschool.basemodule.BaseActivity;
import com.peltaren.uschool.model.starteacher.StarTeacher;
import com.peltaren.uschool.widget.StudyReportLineChart;
import com.peltaren.uschool.widget.StudyReportPieChart;
import com.peltaren.uschool.widget.filter.FilterGroupController;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 页面名称：报告单
 */
public class StudyReportActivity extends BaseActivity implements StudyReportContract.View2 {

    /**
     * Assigned in onViewHelperCreate. onCreate calls startLoading on it, and the toggle, chart and
     * reload listeners call it, so it must be set before any of them runs.
     */
    private StudyReportContract.Presenter presenter;

    /**
     * Makes showSubjects build the title-bar pull-down only on its first call. Later calls, even
     * with a different subject list, change nothing.
     */
    private boolean subjectsInitialized;
    /**
     * Created in getTopLayerLayout and later filled by initSubjectPullDown, which needs this field
     * to be non-null when it runs.
     */
    private SubjectChooseBoard subjectChooseBoard;
    /**
     * Set by onEvent when a practice is submitted and cleared in onResume, so the return-to-top
     * request fires once, when the user comes back to this page.
     */
    private boolean practiceSubmitted;

    @BindView(R.id.report_main_container)
    LinearLayout reportMainContainer;
    @BindView(R.id.knowledge_master_degree_container)
    LinearLayout knowledgeMasterDegreeContainer;
    @BindView(R.id.subject_master_degree_container)
    LinearLayout subjectMasterDegreeContainer;
    @BindView(R.id.recommend_practice_container)
    LinearLayout recommendPracticeContainer;
    @BindView(R.id.recommend_teacher_container)
    LinearLayout recommendTeacherContainer;
    @BindView(R.id.subject_master_degree_empty_container)
    LinearLayout subjectMasterDegreeEmptyContainer;
    @BindView(R.id.subject_master_degree_have_data_container)
    LinearLayout subjectMasterDegreeHaveDataContainer;
    @BindView(R.id.knowledge_master_degree_empty_container)
    LinearLayout knowledgeMasterDegreeEmptyContainer;
    @BindView(R.id.knowledge_master_degree_have_data_container)
    LinearLayout knowledgeMasterDegreeHaveDataContainer;
    @BindView(R.id.report_detail_container)
    FrameLayout reportDetailContainer;
    @BindView(R.id.report_detail_data_container)
    LinearLayout reportDetailDataContainer;
    @BindView(R.id.partial_reload_btn)
    TextView partialReloadBtn;
    @BindView(R.id.partial_network_error_view)
    LinearLayout partialNetworkErrorView;
    @BindView(R.id.network_broken_image)
    ImageView networkBrokenImage;
    @BindView(R.id.network_broken_text)
    TextView networkBrokenText;
    @BindView(R.id.study_report_bibi_tv)
    TextView studyReportBibiTv;
    @BindView(R.id.scroll_container)
    NestedScrollView scrollContainer;
    @BindView(R.id.up_to_top_btn)
    ImageView returnToTopBtn;
    @BindView(R.id.month_rb)
    RadioButton monthRb;
    @BindView(R.id.study_report_pie_chart)
    StudyReportPieChart studyReportPieChart;
    @BindView(R.id.knowledge_master_degree_help_iv)
    ImageView knowledgeMasterDegreeHelpIv;
    @BindView(R.id.knowledge_master_degree_tips_top_tv)
    TextView knowledgeMasterDegreeTipsTopTv;
    @BindView(R.id.knowledge_master_degree_tips_bottom_tv)
    TextView knowledgeMasterDegreeTipsBottomTv;
    @BindView(R.id.subject_master_degree_help_iv)
    ImageView subjectMasterDegreeHelpIv;
    @BindView(R.id.subject_master_degree_title_tv)
    TextView subjectMasterDegreeTitleTv;
    @BindView(R.id.recommend_practice_rv)
    RecyclerView recommendPracticeRv;
    @BindView(R.id.recommend_practice_more_btn)
    LinearLayout recommendPracticeMoreBtn;
    @BindView(R.id.recommend_teacher_rv)
    RecyclerView recommendTeacherRv;
    @BindView(R.id.recommend_teacher_more_btn)
    LinearLayout recommendTeacherMoreBtn;
    @BindView(R.id.progress_bar)
    HorizontalProgressBar progressBar;
    @BindView(R.id.summarize_tv)
    TextView summarizeTv;
    @BindView(R.id.suggest_tv)
    TextView suggestTv;
    @BindView(R.id.week_rb)
    RadioButton weekRb;
    @BindView(R.id.study_report_line_chart)
    StudyReportLineChart studyReportLineChart;
    @BindView(R.id.do_practice_btn)
    LinearLayout doPracticeBtn;
    @BindView(R.id.do_practice_btn_second)
    LinearLayout secondDoPracticeBtn;

    @Override
    protected CharSequence getTitleText() {
        // Goes through the protected getStudyReportTitle, so a subclass can change the title by
        // overriding that method alone.
        return getStudyReportTitle();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_new_study_report;
    }

    protected String getStudyReportTitle() {
        return "学习报告";
    }

    @Override
    protected void onViewHelperCreate() {
        // Passes this activity as the view, with the shared view helper and activity, so the
        // presenter can call back into the View2 methods below.
        presenter = new StudyReportPresenter(this, vHelper, activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initListeners, because every init method dereferences @BindView
        // fields that are null until bind runs.
        ButterKnife.bind(this);
        vHelper.showLoadingView();

        initListeners();

        // Loading starts only after the listeners are in place, so data arriving early still finds
        // wired views.
        presenter.startLoading();
    }

    @Override
    protected void reloadData() {
        // A full reload refreshes only the main chart. The partial reload button refreshes the
        // detail area separately.
        presenter.refreshMainChart();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        // Only this exact string sets the flag; any other posted string is ignored. The MAIN
        // thread mode delivers it on the UI thread, the same thread onResume runs on.
        if (message.equals("SUBMIT_QUESTION_PRACTICE")) {
            practiceSubmitted = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (practiceSubmitted) {
            // The flag is cleared before returnToTop, so a later resume without a new submission
            // does not scroll again.
            practiceSubmitted = false;
            presenter.returnToTop();
        }
    }

    @Override
    protected boolean isEnableEventBus() {
        return true;
    }

    private void initListeners() {
        initDateToggle();
        initLineChart();
        initClickListeners();
        initScrollListeners();
    }

    private void initDateToggle() {
        weekRb.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onViewClick(View v) {
                presenter.selectPeriodType(ReportPeriod.WEEK);
            }
        });
        monthRb.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onViewClick(View v) {
                presenter.selectPeriodType(ReportPeriod.MONTH);
            }
        });
        // setChecked changes only the checked state and does not trigger the click listeners
        // above. It therefore marks week as the initial choice without calling selectPeriodType.
        weekRb.setChecked(true);
    }

    private void initLineChart() {
        studyReportLineChart.setListener(new StudyReportLineChart.OnSummaryClickListener() {
            @Override
            public void onSummaryClick(StudyReportSummary summary) {
                // The tapped summary's footer is handed to the presenter as the period to show.
                // The period type was stamped on each summary in showSummaries.
                presenter.selectPeriod(summary.getFooter());
            }
        });
    }

    private void initClickListeners() {
        initPartialReloadButton();
        initKnowledgeHelpButton();
        initSubjectHelpButton();
        initRecommendPracticeList();
        initRecommendTeacherList();
    }

    private void initPartialReloadButton() {
        partialReloadBtn.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onViewClick(View v) {
                // Reloads only the detail area whose error view showPartialError toggles, leaving
                // the line chart as it is.
                presenter.refreshDetailChart();
            }
        });
    }

    private void initKnowledgeHelpButton() {
        knowledgeMasterDegreeHelpIv.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onViewClick(View v) {
                // A new dialog is built on every tap, with a fixed title and its text taken from
                // string resources.
                new HQConfirmDialog(activity).showCloseInBottomDialog("知识点掌握程度",
                        getString(R.string.knowledge_master_degree_help_text), true);
            }
        });
    }

    private void initSubjectHelpButton() {
        subjectMasterDegreeHelpIv.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onViewClick(View v) {
                new HQConfirmDialog(activity).showCloseInBottomDialog("学科水平评估",
                        getString(R.string.subject_master_degree_help_text), true);
            }
        });
    }

    private void initRecommendPracticeList() {
        recommendPracticeRv.setLayoutManager(new LinearLayoutManager(activity));
        // With nested scrolling off, the outer NestedScrollView does all the scrolling. Making the
        // list unfocusable keeps it from taking focus when rows load, which can make the scroll
        // view jump to it.
        recommendPracticeRv.setNestedScrollingEnabled(false);
        recommendPracticeRv.setFocusable(false);
    }

    private void initRecommendTeacherList() {
        recommendTeacherRv.setLayoutManager(new LinearLayoutManager(activity));
        recommendTeacherRv.setNestedScrollingEnabled(false);
        recommendTeacherRv.setFocusable(false);
    }

    private void initScrollListeners() {
        scrollContainer.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The button is shown once the page is scrolled more than 10 px down. At 10 px or
                // less it is hidden.
                vHelper.setVisible(returnToTopBtn, scrollY > 10);
            }
        });

        returnToTopBtn.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onViewClick(View v) {
                scrollToTop(true);
            }
        });
    }

    @Override
    public void scrollToTop(boolean smooth) {
        if (smooth) {
            // The target is y = 1, not 0. Because 1 is not above 10, the scroll listener hides the
            // return-to-top button when the scroll arrives.
            scrollContainer.smoothScrollTo(0, 1);
        } else {
            scrollContainer.scrollTo(0, 1);
        }
    }

    @Override
    public void showSubjects(List<Subject> subjects, int defaultSubjectId) {
        // The first call wins. Setting the flag before building stops a second call from adding
        // another pull-down view to the title bar.
        if (!subjectsInitialized) {
            subjectsInitialized = true;
            initSubjectPullDown(subjects, defaultSubjectId);
        }
    }

    @Override
    protected View getTopLayerLayout() {
        subjectChooseBoard = new SubjectChooseBoard(activity);
        // The board starts invisible and is kept in subjectChooseBoard, so initSubjectPullDown can
        // give it data and pair it with the title-bar button.
        subjectChooseBoard.setVisibility(View.INVISIBLE);
        setTopLayerContainerVisible(View.VISIBLE);
        return subjectChooseBoard;
    }

    /**
     * 初始化科目下拉菜单
     */
    private void initSubjectPullDown(final List<Subject> subjects, int defaultSubjectId) {
        View view = View.inflate(activity, R.layout.childview_titlebar_pulldown_btn, null);
        TitleBarPullDownBtn btn = (TitleBarPullDownBtn) view.findViewById(R.id.title_bar_pull_down_btn);
        // The button's initial text is the name looked up for defaultSubjectId in the given list.
        btn.setDefaultFilterText(Subject.getSubjectName(defaultSubjectId, subjects));
        vHelper.getTitleBar().setToolBarCustomView(view);
        // The preselected choice is passed as a one-element list of string ids; for example,
        // subject id 2 becomes ["2"].
        subjectChooseBoard.applyInitData(new SubjectChooseBoard.InitDataModel(
            new ArrayList<>(Arrays.asList(defaultSubjectId + "")),
            subjects
        ));
        // Pairs the single pull-down button with the single board. The controller is not stored in
        // a field; it is only used to deliver onChosen.
        new FilterGroupController(new ArrayList<>(Arrays.asList(btn)), new ArrayList<>(Arrays.asList(subjectChooseBoard)),
            new FilterGroupController.FilterChangeListener() {
                @Override
                public void onChosen(ArrayList<String> chosenList, int filterType) {
                    // Logs an analytics event under a fixed id before the presenter reacts to the
                    // choice.
                    MobclickAgent.onEvent(activity, "16033");
                    // Only the first chosen entry is used, parsed back from its string form; for
                    // example, "3" becomes 3.
                    presenter.selectSubject(MessageFormatter.toInt(chosenList.get(0)));
                }
            });
    }

    @Override
    public void showSummaries(ArrayList<StudyReportSummary> summaries, ReportPeriod dateType) {
        // Each summary is stamped with the current period type before the chart gets it. These
        // same objects come back through onSummaryClick when tapped.
        for (StudyReportSummary summary : summaries) {
            summary.setPeriod(dateType);
        }
        studyReportLineChart.setData(summaries);
        // setData alone is not followed by a redraw here; refresh is called after it so the chart
        // shows the new summaries.
        studyReportLineChart.refresh();
    }

    @Override
    public void showPartialError(boolean isDataOk) {
        // Exactly one of the two views is visible: the detail data when isDataOk is true, the
        // error view otherwise.
        vHelper.setVisible(reportDetailDataContainer, isDataOk);
        vHelper.setVisible(partialNetworkErrorView, !isDataOk);
    }

    @Override
    public void showAllData(final List<Subject> subjects, final int subjectId, SubjectMasterDegree subjectMasterDegree,
                            KnowledgeMasteryReport knowledgeMasteryReport,
                            final ArrayList<RecommendPractice> recommendPracticeList,
                            ArrayList<StarTeacher> teacherList,
                            final ReportPeriod reportPeriod, final String reportPeriodValue) {
        // The knowledge report's question count is reused for the subject section, so both
        // sections agree on whether any questions were done.
        bindKnowledgeMastery(knowledgeMasteryReport, reportPeriod, subjectId, reportPeriodValue);
        bindSubjectMastery(subjectMasterDegree, subjects, subjectId, knowledgeMasteryReport.getQuestionCount());
        bindRecommendPractice(subjectId, recommendPracticeList, reportPeriod, reportPeriodValue);
        bindRecommendTeacher(teacherList, subjects, subjectId);
    }

    /**
     * 绑定知识点掌握区
     */
    private void bindKnowledgeMastery(KnowledgeMasteryReport knowledgeMasteryReport, ReportPeriod reportPeriod, int subjectId,
                                      String periodValue) {
        String questionCount = knowledgeMasteryReport.getQuestionCount();
        String knowledgeCount = knowledgeMasteryReport.getKnowledgeCount();
        // Data counts as present only when both counts are non-empty and not exactly "0". For
        // example, question "12" with knowledge "0" shows the empty container, while "00" would
        // count as data.
        boolean dataOk = !TextUtils.isEmpty(questionCount) && !questionCount.equals("0")
                         && !TextUtils.isEmpty(knowledgeCount) && !knowledgeCount.equals("0");
        vHelper.setVisible(knowledgeMasterDegreeHaveDataContainer, dataOk);
        vHelper.setVisible(knowledgeMasterDegreeEmptyContainer, !dataOk);

        // Before the pie chart gets the report, it is stamped with the period, the subject id as a
        // string (2 becomes "2") and the period value.
        knowledgeMasteryReport.setPeriod(reportPeriod);
        knowledgeMasteryReport.setSubjectId(subjectId + "");
        knowledgeMasteryReport.setPeriodValue(periodValue);
        studyReportPieChart.setReport(knowledgeMasteryReport);

        // The tips are filled whether or not dataOk is true, using the same count strings as the
        // empty check.
        bindKnowledgeTips(knowledgeMasteryReport, reportPeriod, questionCount, knowledgeCount);
    }

    /**
     * 绑定知识点文字
     */
    private void bindKnowledgeTips(KnowledgeMasteryReport knowledgeMasteryReport, ReportPeriod reportPeriod, String questionCount, String knowledgeCount) {
        String homeworkCount = knowledgeMasteryReport.getHomeworkCount();
        String practiceCount = knowledgeMasteryReport.getPracticeCount();
        // The counts are inserted exactly as given, so their string lengths, not their numeric
        // values, decide where the bold spans below fall.
        String topTipsText = "本" + reportPeriod.label + "完成" + homeworkCount + "次作业，" + practiceCount + "次练习，做了" + questionCount + "道题";
        SpannableStringBuilder builder = new SpannableStringBuilder(topTipsText);
        // homeworkCount, practiceCount and questionCount must be non-null. String concatenation
        // would print "null", but length() here would throw.
        int homeworkCountLength = homeworkCount.length();
        int practiceCountLength = practiceCount.length();
        int questionCountLength = questionCount.length();
        // The bold offsets depend on the fixed text around each number. "本" plus a one-character
        // period label plus "完成" is 4 characters, "次作业，" adds 4 more (hence 8) and "次练习，做了" adds 6
        // more (hence 14). For homeworkCount "3", practiceCount "12" and questionCount "40", the
        // spans are [4,5), [9,11) and [17,19). Changing any literal, or a label that is not exactly
        // one character, shifts every span.
        builder.setSpan(new StyleSpan(Typeface.BOLD), 4, 4 + homeworkCountLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 8 + homeworkCountLength, 8 + homeworkCountLength + practiceCountLength,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 14 + homeworkCountLength + practiceCountLength,
            14 + homeworkCountLength + practiceCountLength + questionCountLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        knowledgeMasterDegreeTipsTopTv.setText(builder);

        String bottomTipsText = "总计覆盖" + knowledgeCount + "个知识点";
        SpannableString spannableString = new SpannableString(bottomTipsText);
        int length = knowledgeCount.length();
        // "总计覆盖" is 4 characters, so the number always starts at offset 4. For knowledgeCount "25",
        // the bold range is [4,6).
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 4, 4 + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        knowledgeMasterDegreeTipsBottomTv.setText(spannableString);
    }

    /**
     * 绑定学科评估区
     */
    private void bindSubjectMastery(SubjectMasterDegree subjectMasterDegree, List<Subject> subjects, int subjectId, String questionCount) {
        // Only the question count decides this section's state: empty or "0" shows the empty
        // container, anything else shows the data container.
        boolean dataOk = !TextUtils.isEmpty(questionCount) && !questionCount.equals("0");
        vHelper.setVisible(subjectMasterDegreeHaveDataContainer, dataOk);
        vHelper.setVisible(subjectMasterDegreeEmptyContainer, !dataOk);

        // Progress nodes and texts are bound even when the empty container is shown, so the hidden
        // views still hold the latest values.
        progressBar.setNodes(subjectMasterDegree.getProgressNodes());
        summarizeTv.setText(subjectMasterDegree.getName());
        suggestTv.setText(subjectMasterDegree.getCode());
        studyReportBibiTv.setText(subjectMasterDegree.getDescription());

        // The buttons are rebound on every showAllData, so their listeners always capture the
        // subject currently shown.
        bindDoPracticeButtons(subjects, subjectId);
    }

    /**
     * 绑定做练习的2个入口
     */
    private void bindDoPracticeButtons(List<Subject> subjects, int subjectId) {
        //查找subjectId对应哪个科目
        Subject defaultSubject = new Subject("数学", 2, 1);
        // If no subject in the list has this id, the locally built default subject is used. If
        // several match, the first one wins because of the break.
        Subject selectedSubject = defaultSubject;
        for (Subject subject : subjects) {
            if (subject.getId() == subjectId) {
                selectedSubject = subject;
                break;
            }
        }
        // Java needs a final copy here, because the anonymous listeners below cannot capture
        // selectedSubject, which is reassigned in the loop.
        final Subject chosenSubject = selectedSubject;
        //给2个入口绑定点击事件
        doPracticeBtn.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onViewClick(View v) {
                openChapters(chosenSubject);
            }
        });
        // Both entry points open the same chapters screen for the same subject.
        secondDoPracticeBtn.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onViewClick(View v) {
                openChapters(chosenSubject);
            }
        });
    }

    /**
     * 跳转选择章节页面
     */
    private void openChapters(Subject chosenSubject) {
        ChaptersActivity.startFromSubject(activity, chosenSubject);
    }

    /**
     * 绑定推荐练习区
     */
    private void bindRecommendPractice(final int subjectId, final ArrayList<RecommendPractice> practiceList,
                                       final ReportPeriod reportPeriod, final String reportPeriodValue) {

        // The section is hidden when the list is empty. The "more" button appears only above 3
        // items, so with exactly 3 it stays hidden.
        vHelper.setVisible(recommendPracticeContainer, !practiceList.isEmpty());
        vHelper.setVisible(recommendPracticeMoreBtn, practiceList.size() > 3);

        // A new adapter is set on each bind, given the subject id, the number 3 and the full list.
        // The "more" button is tied to that same 3.
        recommendPracticeRv.setAdapter(new RecommendPracticeAdapter(this, subjectId, 3, practiceList));

        // The listener is replaced on each bind, so it opens the full list with the current
        // subject, period code and period value.
        recommendPracticeMoreBtn.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onViewClick(View v) {
                AllRecommendPracticeActivity.start(activity, AllRecommendPracticeActivity.class,
                    new AllRecommendPracticeActivity.AllRecommendPracticeActivityParam(subjectId, reportPeriod.code, reportPeriodValue));
            }
        });

    }

    /**
     * 绑定推荐老师区
     */
    private void bindRecommendTeacher(ArrayList<StarTeacher> teacherList, final List<Subject> subjects, final int subjectId) {
        vHelper.setVisible(recommendTeacherContainer, !teacherList.isEmpty());
        // The teacher "more" button appears only above 2 teachers, so with exactly 2 it stays
        // hidden.
        vHelper.setVisible(recommendTeacherMoreBtn, teacherList.size() > 2);

        recommendTeacherRv.setAdapter(new RecommendTeacherAdapter(teacherList, this));

        recommendTeacherMoreBtn.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onViewClick(View v) {
                // The subject id and the subject list are both converted by Subject's static
                // helpers before the search screen is launched.
                SubjectSearchActivity.launch(activity, Subject.getTeachSubjectIdFromSubjectId(subjectId),
                    Subject.getTeachSubjectsFromSubjects(subjects));
            }
        });
    }

}
