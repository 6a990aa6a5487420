/*
 * Presents an answer sheet for a practice or a lesson homework. It shows one numbered cell per
 * choice question, styled by whether the question has an answer, plus the remaining time, an
 * unanswered count and a submit button. The questions arrive through the static pendingQuestions
 * hand-off rather than the intent, and are saved in the instance state so the screen can be
 * recreated. Tapping a cell returns its index to the caller through setResult. Submitting runs
 * SubmitLessonHomeworkTask or SubmitSyncPracticeTask depending on practiceType, and success opens
 * the matching report.
 */
package com.peltaren.uschool.activities.question.answerboard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.activtiy.basemodule.basewidget.SingleClickListener;
import com.zennotor.common.model.ChoiceQuestion;
import com.zennotor.common.model.Homework;
import com.zennotor.common.utils.TimeUtils;
import com.zennotor.common.utils.format.MessageFormatter;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.question.questiondetailpractice.QuestionDetailPracticeActivity;
import com.peltaren.uschool.activities.report.PracticeAndHomeworkReportActivity;
import com.peltaren.uschool.activities.report.PracticeAndHomeworkReportParameters;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;
import com.peltaren.uschool.model.question.AnsweredQuestion;
import com.peltaren.uschool.task.lesson.homework.submit.SubmitLessonHomeworkTask;
import com.peltaren.uschool.task.practice.SubmitSyncPracticeTask;
import com.peltaren.uschool.utils.CommonUtils;
import com.peltaren.uschool.utils.ToastUtils;
import com.peltaren.uschool.widget.DialogFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnswerBoardActivity extends BaseAdaptActivity {

    // Handed over from launch(), or from the saved state, to the new instance, cleared once read
    private static List<ChoiceQuestion> pendingQuestions;

    @BindView(R.id.answer_list)
    RecyclerView answerList;
    @BindView(R.id.remain_number)
    TextView unfinishedCount;
    @BindView(R.id.reminder)
    LinearLayout unfinishedReminder;
    @BindView(R.id.commit_answer)
    TextView commitBtn;
    @BindView(R.id.close_icon)
    FrameLayout closeIcon;
    @BindView(R.id.timer)
    TextView time;
    @BindView(R.id.toolbar)
    FrameLayout toolbar;

    private AnswerBoardAdapter adapter;
    private Intent intent;
    /**
     * One entry per question, in question order: -1 for no answer, otherwise the value
     * CommonUtils.indexOfOption gives for the chosen answer; rebuilt in readIntentData.
     */
    private List<Integer> answerStates = new ArrayList<>();
    /**
     * Reused by buildAnsweredQuestions, which clears and refills it on every call.
     */
    private List<AnsweredQuestion> answeredQuestions = new ArrayList<>();
    /**
     * Remaining time as received from launch(); this class only formats it for display and never
     * counts it down.
     */
    private long remainingTime;
    private String practiceId, practiceTitle, practiceType, stage, subjectId, lessonHomeworkId, lessonProvideType;
    private List<ChoiceQuestion> choiceQuestions = new ArrayList<>();
    private boolean submitting = false;

    public static void launch(Activity activity, int remainingTime, String practiceId,
                              String practiceTitle, String practiceType, String stage,
                              String subjectId, String lessonHomeworkId, String
                                      lessonProvideType, List<ChoiceQuestion> choiceQuestions) {
        // Ignores a launch that CommonUtils.isRapidClick judges too soon after a previous click.
        if (CommonUtils.isRapidClick()) {
            return;
        }
        Intent intent = new Intent(activity, AnswerBoardActivity.class);
        intent.putExtra("timer", remainingTime);
        intent.putExtra("practice id", practiceId);
        intent.putExtra("practice mTitle", practiceTitle);
        intent.putExtra("practice type", practiceType);
        intent.putExtra("stage", stage);
        intent.putExtra("subject id", subjectId);
        intent.putExtra("lesson homework id", lessonHomeworkId);
        intent.putExtra("lessonProvideType", lessonProvideType);
        // Hands the questions over through the static field instead of the intent; onCreate of the
        // new instance reads and clears it.
        pendingQuestions = new ArrayList<>();
        for (ChoiceQuestion question : choiceQuestions) {
            pendingQuestions.add(question);
        }
        // Request code 1; the caller gets the tapped index back under "select index" when a cell
        // is chosen.
        activity.startActivityForResult(intent, 1, null);
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim
                .hold_static);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Restores pendingQuestions before readIntentData reads it; after the process is recreated
        // the static field starts out null, and only the saved bundle still holds the questions.
        if (savedInstanceState != null) {
            pendingQuestions = savedInstanceState.getParcelableArrayList("questions");
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_board);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEvent only receives events while the
        // activity exists.
        EventBus.getDefault().register(this);
        // readIntentData must run before setupViews: it replaces answerStates with the built list,
        // and the adapter created in setupAnswerBoard keeps whatever list object it is given.
        readIntentData();
        setupViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves a copy of the questions, which the next onCreate puts back into pendingQuestions.
        outState.putParcelableArrayList("questions", new ArrayList<>(choiceQuestions));
    }

    private void setupViews() {
        time.setText(TimeUtils.formatTime(remainingTime));
        setupAnswerBoard();
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });
        // With no questions the list holds no -1, so the reminder is hidden just as when every
        // question is answered.
        if (allAnswered()) {
            unfinishedReminder.setVisibility(View.INVISIBLE);
        } else {
            int unfinished = countUnfinished();
            // For example, states [0, -1, 2, -1] show 2.
            unfinishedCount.setText("" + unfinished);
        }
        commitBtn.setOnClickListener(new SingleClickListener() {
            @Override
            public void onViewClick(View v) {
                // Reports an analytics event through MobclickAgent before deciding how to submit.
                MobclickAgent.onEvent(AnswerBoardActivity.this, "10081");
                // If every question is answered it submits at once; otherwise the user must first
                // confirm submitting with gaps.
                if (allAnswered()) {
                    submit();
                } else {
                    confirmSubmitUnfinished();
                }
            }
        });
    }

    private void setupAnswerBoard() {
        adapter = new AnswerBoardAdapter(answerStates, this, new AnswerBoardAdapter
                .AnswerSelectListener() {
            @Override
            public void onIndexClick(int position) {
                // Reuses the launching intent as the result, so the caller gets its own extras
                // back plus the tapped 0-based position.
                intent.putExtra("select index", position);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        answerList.setAdapter(adapter);
    }

    private boolean allAnswered() {
        return !answerStates.contains(-1);
    }

    private void submit() {
        // While a submission is marked as running, further taps and dialog confirmations do
        // nothing.
        if (submitting) {
            return;
        }
        if (isHomework()) {
            submitHomework();
        } else {
            SubmitSyncPracticeTask task = new SubmitSyncPracticeTask(this,
                    practiceCallback, buildSubmitParams());
            task.execute();
        }
        // Set after execute(); the task listeners also set it when the task starts and reset it
        // when the task completes, whatever the result.
        submitting = true;
    }

    /**
     * 作业提交任务回调
     */
    private TaskListener homeworkCallback = new TaskListener() {

        @Override
        public void onCancel() {
        }

        @Override
        public void onTaskComplete(TaskListener l, Object instance, Exception flaw) {
            // The task result is cast to HttpResult; a null result counts as a failure below.
            handleHomeworkResult(l, (HttpResult) instance, flaw);
        }

        @Override
        public void onTaskStart(TaskListener l) {
            submitting = true;
            vHelper.showLoading();
        }

        private void handleHomeworkResult(TaskListener<HttpResult> l, HttpResult
                result, Exception
                                                  exception) {
            // On success, other screens are told through EventBus and the report opens; on failure
            // the loading indicator is hidden and a network error toast is shown.
            if (result != null && result.isSuccess()) {
                EventBus.getDefault().post("SUBMIT_LESSON_HOMEWORK");
                openReport();
                ToastUtils.showToast(getApplicationContext(), "");
            } else {
                vHelper.hideLoading();
                ToastUtils.showToast(getApplicationContext(), getString(R.string.network_error));
            }
            // Reset in both branches, so submit() can run again after a failed attempt.
            submitting = false;
        }
    };

    /**
     * 练习提交任务回调
     */
    private TaskListener practiceCallback = new TaskListener() {

        @Override
        public void onCancel() {

        }

        @Override
        public void onTaskComplete(TaskListener l, Object instance, Exception flaw) {
            handlePracticeResult(l, (HttpResult) instance, flaw);
        }

        @Override
        public void onTaskStart(TaskListener l) {
            submitting = true;
            vHelper.showLoading();
        }

        private void handlePracticeResult(TaskListener l, HttpResult result, Exception
                exception) {
            // Follows the homework callback but goes through vHelper: report, toast and event on
            // success, network error and hidden loading on failure.
            if (result != null && result.isSuccess()) {
                openReport();
                vHelper.showToast("");
                vHelper.postEvent("SUBMIT_QUESTION_PRACTICE");
            } else {
                vHelper.showNetworkError();
                vHelper.hideLoading();
            }
            submitting = false;
        }
    };

    private void submitHomework() {
        Homework homework = new Homework();
        homework.setId(lessonHomeworkId);
        // Marked done however many questions have answers; the answers themselves travel inside
        // the choice questions.
        homework.setCompleteStatus(Homework.CompleteStatus.DONE);
        // Maps the provide-type string received at launch onto the Homework enum.
        homework.setProvideType(Homework.ProvideType.getEnum(lessonProvideType));
        homework.setChoiceQuestions(choiceQuestions);
        SubmitLessonHomeworkTask submitLessonHomeworkTask = new SubmitLessonHomeworkTask(this,
                homeworkCallback, homework);
        submitLessonHomeworkTask.execute();
    }

    private boolean isHomework() {
        // Chooses between the homework and the practice path, both for submitting and for the
        // report that opens afterwards.
        return practiceType.equals("entry type lesson homework");
    }

    private void readIntentData() {
        intent = getIntent();
        // Read with getIntExtra because launch() stores the time as an int.
        remainingTime = intent.getIntExtra("timer", 0);
        practiceId = intent.getStringExtra("practice id");
        practiceTitle = intent.getStringExtra("practice mTitle");
        practiceType = intent.getStringExtra("practice type");
        stage = intent.getStringExtra("stage");
        lessonHomeworkId = intent.getStringExtra("lesson homework id");
        lessonProvideType = intent.getStringExtra("lessonProvideType");
        subjectId = intent.getStringExtra("subject id");
        // Without a hand-off list, choiceQuestions and answerStates stay empty.
        if (pendingQuestions != null) {
            for (ChoiceQuestion question : pendingQuestions) {
                choiceQuestions.add(question);
            }
            answerStates = buildAnswerStates(choiceQuestions);
            // Clearing and nulling the static list only ends the hand-off; choiceQuestions already
            // holds its own references to the questions.
            pendingQuestions.clear();
            pendingQuestions = null;
        }
    }

    private SubmitSyncPracticeTask.SubmitParams buildSubmitParams() {
        SubmitSyncPracticeTask.SubmitParams submitParams = new SubmitSyncPracticeTask.SubmitParams();
        // Always sent as finished, including after the user confirmed submitting with unanswered
        // questions.
        submitParams.isFinished = "1";
        submitParams.practiceId = practiceId;
        submitParams.questions = buildAnsweredQuestions();
        return submitParams;
    }

    private void confirmSubmitUnfinished() {
        DialogFactory.createConfirmDialog(this, unfinishedPrompt(), "", "", new DialogFactory
                .OnNegativeClickListener() {

            @Override
            public void onNegativeClick() {
            }
        }, new DialogFactory.OnPositiveClickListener() {

            @Override
            public void onPositiveClick() {
                // Only the positive button submits; the negative one does nothing here.
                submit();
            }
        });
    }

    private String unfinishedPrompt() {
        return isHomework() ? "作业还未完成，确定提交吗?" : "练习还未完成，确定提交吗?";
    }

    /**
     * 关闭练习详情页
     */
    private void openPracticeDetail() {
        QuestionDetailPracticeActivity.finishActive();
    }

    private void openReport() {
        // practiceType goes through MessageFormatter.format for the report parameters; the
        // homework report only uses the id and title.
        PracticeAndHomeworkReportParameters parameters = new PracticeAndHomeworkReportParameters
                (practiceId, practiceTitle, stage, subjectId, MessageFormatter.format
                        (practiceType));
        if (isHomework()) {
            PracticeAndHomeworkReportActivity.startLessonHomeworkReport(this, parameters.getPracticeId(), parameters
                    .getPracticeTitle());
        } else {
            PracticeAndHomeworkReportActivity.startPracticeAnalysis(this, parameters);
        }
        // Called only after the report activity has been started.
        openPracticeDetail();
    }

    private List<AnsweredQuestion> buildAnsweredQuestions() {
        // Clearing stops repeated submissions from piling up entries; the list returned is this
        // same field, so each call rewrites what the previous call returned.
        answeredQuestions.clear();
        for (int i = 0; i < choiceQuestions.size(); i++) {
            AnsweredQuestion question = new AnsweredQuestion();
            // Each question becomes one entry carrying the question id, its answer-record id, the
            // chosen answer and the duration as a string.
            question.setQuestion_id(choiceQuestions.get(i).getId());
            question.setId(choiceQuestions.get(i).getQuestionAnswerId());
            question.setAnswer(choiceQuestions.get(i).getYourAnswer());
            question.setDurations(String.valueOf(choiceQuestions.get(i).getDuration()));
            answeredQuestions.add(question);
        }
        return answeredQuestions;
    }

    private List<Integer> buildAnswerStates(List<ChoiceQuestion> questions) {
        List<Integer> answerStates = new ArrayList<>();
        // Null or empty input gives an empty list, which allAnswered treats as complete.
        if (questions == null || questions.isEmpty()) return answerStates;
        for (int i = 0; i < questions.size(); i++) {
            String yourAnswer = questions.get(i).getYourAnswer();
            // An empty or null answer becomes -1; for example, answers "A" and null give
            // indexOfOption("A") and -1.
            answerStates.add(TextUtils.isEmpty(yourAnswer) ? -1 : CommonUtils.indexOfOption
                    (yourAnswer));
        }
        return answerStates;
    }

    private int countUnfinished() {
        int result = 0;
        for (Integer answerState : answerStates) {
            if (answerState == -1) result++;
        }
        return result;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if (event.equals("submit success")) {
            // Calls super.finish() to skip this class's finish override and its exit animation.
            super.finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the exit animation on every normal close, including after a cell tap.
        overridePendingTransition(0, R.anim.slide_in_top);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The screen is kept on only while the activity is in the foreground: the flag is cleared
        // here and set again in onResume.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
