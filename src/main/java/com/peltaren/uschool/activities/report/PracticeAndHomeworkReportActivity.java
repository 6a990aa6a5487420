/*
 * Shows the report for either a practice or a lesson homework, told apart by the entry type in its
 * parameters. The static starters run a task whose callback is built from the activity and those
 * parameters. onCreate reads the parameters and the report from intent extras, fills the views
 * only when a report is present, and wires clicks that open question details or a recommended
 * practice. The label chosen from the entry type in readIntentExtras is passed with every
 * question-detail launch.
 */
package com.peltaren.uschool.activities.report;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import banner.BannerLoader;

import com.zennotor.common.activtiy.basemodule.statusbar.StatusBarHelper;
import com.zennotor.common.utils.format.MessageFormatter;
import com.zennotor.common.widget.TitleView;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.question.questiondetailpractice.QuestionDetailPracticeActivity;
import com.peltaren.uschool.activities.question.questiondetailreport.QuestionDetailReportActivity;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;
import com.peltaren.uschool.model.homeworkreoprt.AnswerCard;
import com.peltaren.uschool.model.homeworkreoprt.HomeworkReport;
import com.peltaren.uschool.model.homeworkreoprt.KnowledgeCard;
import com.peltaren.uschool.model.homeworkreoprt.Recommend;
import com.peltaren.uschool.task.student.lesson.homework.report.LessonHomeworkReportTask;
import com.peltaren.uschool.task.student.practice.report.AnalysisAnswerTask;
import com.peltaren.uschool.widget.CircleProgressBar;
import com.peltaren.uschool.widget.HQScrollView;
import com.peltaren.uschool.widget.horizontalscrollview.HorizontalScrollViewEx;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 练习报告和现场作业报告都走这个类，只有后台传回的参数不同
 */
public class PracticeAndHomeworkReportActivity extends BaseAdaptActivity {

    @BindView(R.id.image_back)
    FrameLayout mBack;
    @BindView(R.id.scroll_horizontal)
    HorizontalScrollViewEx mHorizonalScroll;
    @BindView(R.id.circle_progress_bar)
    CircleProgressBar circlePreogressBar;
    @BindView(R.id.tv_accuracy)
    TextView accuracyView;
    @BindView(R.id.tv_time)
    TextView timeView;
    @BindView(R.id.tv_error_to_right)
    TextView errorToRight;
    @BindView(R.id.tv_graded)
    TextView difLeaveView;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.grid_question_list)
    GridView mGvQuestionList;
    @BindView(R.id.recommend_list_view)
    ListView recommendListView;
    @BindView(R.id.btn_all_question)
    Button mBtnAll;
    @BindView(R.id.layout_linear)
    TitleView layoutView;
    @BindView(R.id.btn_wrong_question)
    TextView mBtnWrong;
    @BindView(R.id.practice_recommend)
    TitleView mLlPracticeRecommend;
    @BindView(R.id.tv_difficult)
    TextView difficult;
    @BindView(R.id.scroll_hq_view)
    HQScrollView hqScrollView;
    @BindView(R.id.homework_comment_title)
    TitleView homeworkCommentTitle;
    @BindView(R.id.homework_comment_content)
    TextView homeworkCommentContent;
    /**
     * Created only when the report has a non-null answer card list; otherwise it stays null.
     */
    private AnswerCardAdapter answerCardAdapter;
    /**
     * Read from the intent; supplies the title and the ids passed to the screens opened from here.
     */
    PracticeAndHomeworkReportParameters parameters;
    HomeworkReport report;
    /**
     * Label handed to question-detail screens; set once from the entry type code in
     * readIntentExtras.
     */
    String entryType;
    /**
     *
     * 启动课堂作业分析界面
     *
     */
    public static void startLessonHomeworkReport(Activity activity, String homeworkId, String title) {
        // Stage and subject ids are null here; code 1002 is not 1003, so readIntentExtras gives it
        // the lesson homework label.
        PracticeAndHomeworkReportParameters parameters = new PracticeAndHomeworkReportParameters(homeworkId, title, null, null, 1002);
        new LessonHomeworkReportTask(activity, new LessonReportTaskCallback(activity, parameters), parameters.getId()).execute();
    }

    /**
     *  启动练习分析界面
     */
    public static void startPracticeAnalysis(BaseAdaptActivity activity, PracticeAndHomeworkReportParameters parameters) {
        // The caller's parameters object itself is changed to carry 1003, the only code
        // readIntentExtras maps to the practice label.
        parameters.setEntryType(1003);
        new AnalysisAnswerTask(activity, new AnalysisReportTaskCallback(activity, parameters), parameters.getId()).execute();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analysis_answer);
        ButterKnife.bind(this);
        StatusBarHelper.setStatusBarColor(R.color.c1_1, this);
        // Extras must be read first, because bindReport and bindListeners both use parameters,
        // report and entryType.
        readIntentExtras();
        bindReport();
        bindListeners();
    }

    @Override
    protected boolean isConfigStudentStyleToolBar() {
        return false;
    }

    @Override
    protected boolean isConfigStudentStyleStatusBar() {
        return false;
    }

    private void readIntentExtras() {
        // Both objects arrive as Parcelable extras under fixed keys; report may be absent, which
        // bindReport allows for, but parameters must be present because its entry type is read
        // right away.
        parameters = getIntent().getParcelableExtra("analysis_answer_parameters");
        report = getIntent().getParcelableExtra("report_model");
        // Only 1003 means practice; any other code, including 1002, yields the lesson homework
        // label.
        if (parameters.getEntryType() == 1003)
            entryType = "entry type practice";
        else
            entryType = "entry type lesson homework";
    }

    /**
     * 绑定监听事件至对应的组件
     */
    private void bindListeners() {
        // The outer scroll view is given the horizontal card strip as its listener.
        hqScrollView.setListener(mHorizonalScroll);
        mBack.setOnClickListener(v -> finish());
        mBtnAll.setOnClickListener(v -> {
            // Each of these clicks logs an analytics event through MobclickAgent before opening
            // the next screen.
            MobclickAgent.onEvent(this, "10013");
            openQuestionReport(1, 0, entryType);
        });
        mBtnWrong.setOnClickListener(v -> {
            MobclickAgent.onEvent(this, "10019");
            openQuestionReport(2, 0, entryType);
        });
        // Card numbers are shifted down by one to get the detail position; e.g. tapping the cell
        // showing card 5 opens position 4 with filter 1.
        mGvQuestionList.setOnItemClickListener((parent, view, position, id) ->
                openQuestionReport(1, report.getAnswerCards().get(position).getCardNum() - 1, entryType));
        recommendListView.setOnItemClickListener((parent, view, position, id) -> {
            MobclickAgent.onEvent(this, "10012");
            Recommend recommend = report.getRecommends().get(position);
            // Recommended practice reuses this report's subject and stage ids with the tapped
            // recommendation's title and value.
            QuestionDetailPracticeActivity.startRecommendPractice(parameters.getSubjectId(), recommend.getTitle(), parameters.getStageId(), recommend.getRecommend(), this, true);
        });
    }

    /**
     * 打开练习结果页
     *
     * @param filterType 题目过滤标记
     */
    private void openQuestionReport(int filterType, int position, String fromType) {
        QuestionDetailReportActivity.start(this, parameters.getId(), filterType, parameters.getTitle(), position, fromType, parameters.getStageId(), parameters.getSubjectId());
    }

    private void bindReport() {
        // Without a report no data is bound and the layout keeps its defaults, while bindListeners
        // still attaches the click handlers.
        if (report != null) {
            setupQuestionLists();
            setupKnowledgeCards(report.getKnowledgeCards());
            // The wrong-question button is shown only when the correct count differs from the
            // question count.
            toggleWrongButton(report.getCorrectCount(), report.getQuestionCount());
            setupStats();
            setupComment();
            // When the banner load completes, its callback scrolls the page back to the top.
            loadBanner();

        }
    }

    private void setupKnowledgeCards(List<KnowledgeCard> cards) {
        // A null or empty card list hides the knowledge section's title view instead of giving the
        // strip an adapter.
        if (cards == null || cards.size() == 0) {
            layoutView.setVisibility(View.GONE);
        } else {
            mHorizonalScroll.setAdapter(new KnowledgeCardAdapter(this, cards));
        }
    }

    private void loadBanner() {
        new BannerLoader().load(() -> hqScrollView.scrollTo(0, 0));
    }


    private void setupComment() {
        // TextUtils.isEmpty covers both a null and an empty comment, and the title and content are
        // always shown or hidden together.
        if (TextUtils.isEmpty(report.getComment())) {
            homeworkCommentContent.setVisibility(View.GONE);
            homeworkCommentTitle.setVisibility(View.GONE);
        } else {
            homeworkCommentContent.setVisibility(View.VISIBLE);
            homeworkCommentTitle.setVisibility(View.VISIBLE);
            homeworkCommentContent.setText(report.getComment());
        }
    }

    private void setupStats() {
        circlePreogressBar.setMax(100);
        // Accuracy is a string parsed to an int for the ring, while the label shows the same
        // string plus a percent sign; e.g. "80" gives progress 80 of 100 and the text "80%".
        circlePreogressBar.setProgress(Integer.valueOf(report.getAccuracy()));
        circlePreogressBar.setBackgroundResource(report.getProgressBag());
        accuracyView.setText(report.getAccuracy() + "%");
        // Shown as correct over total; e.g. counts "8" and "10" display "8/10".
        errorToRight.setText(report.getCorrectCount() + "/" + report.getQuestionCount());
        timeView.setText(report.getTime());
        difLeaveView.setText(report.getDifficulty());
        title.setText(parameters.getTitle());
        difficult.setText(report.getDifText());
    }

    private void toggleWrongButton(String correctCount, String questionCount) {
        // Both counts are strings compared as ints through MessageFormatter; e.g. "10" and "10"
        // hide the button, "8" and "10" show it.
        if (MessageFormatter.toInt(correctCount) == MessageFormatter.toInt(questionCount)) {
            mBtnWrong.setVisibility(View.GONE);
        } else {
            mBtnWrong.setVisibility(View.VISIBLE);
        }
    }

    private void setupQuestionLists() {
        List<AnswerCard> answerCards = report.getAnswerCards();
        // A null answer card list leaves the grid without an adapter, while an empty list still
        // gets one.
        if (answerCards != null) {
            answerCardAdapter = new AnswerCardAdapter(this, answerCards);
            mGvQuestionList.setAdapter(answerCardAdapter);
        }
        List<Recommend> recommends = report.getRecommends();
        // A null or empty recommendation list hides both the list and its title view.
        if (recommends == null || recommends.size() == 0) {
            recommendListView.setVisibility(View.GONE);
            mLlPracticeRecommend.setVisibility(View.GONE);
        } else {
            RecommendListAdapter adapter = new RecommendListAdapter(this, recommends);
            recommendListView.setAdapter(adapter);
        }
    }

}
