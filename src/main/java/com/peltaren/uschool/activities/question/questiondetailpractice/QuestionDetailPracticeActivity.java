/*
 * Runs a timed multiple-choice practice or lesson-homework session over a list of questions in a
 * swipeable pager. Four static starters fetch questions with a background task, then
 * startPracticeActivity parks the list in a static field and launches the screen with the title,
 * id, type tag, stage and subject as extras. setupContent moves the parked list into the base
 * class's questions list and reads the extras. A one-second timer then adds to both the total
 * elapsed time and the current question's duration. Picking an option records the answer and
 * advances to the next question; after the last question it opens the answer board. Leaving a
 * lesson homework submits the answers first.
 */
package com.peltaren.uschool.activities.question.questiondetailpractice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.activtiy.basemodule.helper.ViewHelper;
import com.zennotor.common.activtiy.basemodule.base.BaseActivity2;
import com.zennotor.common.activtiy.basemodule.basewidget.SingleClickListener;
import com.zennotor.common.activtiy.questioncontent.BaseChoiceActivity;
import com.zennotor.common.activtiy.questioncontent.BaseChoiceRender;
import com.zennotor.common.activtiy.questioncontent.QuestionLoader;
import com.zennotor.common.model.ChoiceQuestion;
import com.zennotor.common.model.Homework;
import com.zennotor.common.utils.IntervalTimer;
import com.zennotor.common.utils.TimeUtils;
import com.zennotor.common.widget.popupmenu.MenuItem;
import com.zennotor.common.widget.popupmenu.PopupMenu;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.main.MainActivity;
import com.peltaren.uschool.activities.question.answerboard.AnswerBoardActivity;
import com.peltaren.uschool.activities.rectify.RectifyErrorActivity;
import com.peltaren.uschool.model.apiresult.PracticeQuestionListResult;
import com.peltaren.uschool.model.question.AnsweredQuestion;
import com.peltaren.uschool.task.lesson.homework.dodo.LessonHomeworkResult;
import com.peltaren.uschool.task.lesson.homework.dodo.LessonHomeworkTask;
import com.peltaren.uschool.task.lesson.homework.submit.SubmitLessonHomeworkTask;
import com.peltaren.uschool.task.practice.KnowledgeQuestionTask;
import com.peltaren.uschool.task.practice.RecommondPracticeTask;
import com.peltaren.uschool.task.practice.SubmitSyncPracticeTask;
import com.peltaren.uschool.task.practice.SyncPracticeQuestionsTask;
import com.peltaren.uschool.utils.AppPreferences;
import com.peltaren.uschool.utils.CommonUtils;
import com.peltaren.uschool.utils.ToastUtils;
import com.peltaren.uschool.widget.DialogFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class QuestionDetailPracticeActivity extends BaseChoiceActivity<ChoiceQuestion> {

    /**
     * Set in onCreate and cleared in onDestroy or finishActive, so finishActive can close
     * whichever instance is currently showing.
     */
    private static Activity activeInstance;
    /**
     * Written only by startLessonHomework on a successful fetch. Read by openAnswerBoard and
     * submitLessonHomework, so other session types see whatever value it already holds.
     */
    private static String homeworkId = "";
    private static String provideType = "";
    // Questions handed over from the static starters, or from the saved state, to the next created instance
    private static List<ChoiceQuestion> pendingQuestions;

    /**
     * Holds the "entry type ..." tag from the starter. isLessonHomework and getExitMessage compare
     * against it, so it must match those literals exactly.
     */
    private String practiceType = "";
    /**
     * Stays "0" unless the launching intent carries a "practice id" extra.
     */
    private String practiceId = "0";
    private String stage;
    private String subjectId;

    /**
     * Fixed in setupContent to the number of loaded questions. It is passed to every render as the
     * header total and decides when the last question has been reached.
     */
    private int totalCount = 0;
    private TextView timerView;
    /**
     * Seconds shown in the toolbar timer. It starts at 0 for practice and at the sum of the saved
     * per-question durations for lesson homework.
     */
    private int elapsedSeconds = 0;
    private IntervalTimer countDownTimer;
    private String practiceTitle;
    /**
     * True only when onPause stopped a timer that was running, so onResume restarts just that
     * timer.
     */
    private boolean timerPaused = false;

    @Override
    protected CharSequence getTitleText() {
        return getDefaultTitle();
    }

    /**
     * Lets other screens close the running session without holding a reference to it. Calling it
     * again afterwards does nothing, because the field is nulled.
     */
    public static void finishActive() {
        if (activeInstance != null) {
            activeInstance.finish();
            activeInstance = null;
        }
    }

    /**
     * Every starter ignores a call when CommonUtils reports a rapid click. It shows loading while
     * the task runs and hides it on completion or cancel. A null or failed result gives a
     * network-error toast, and an empty list shows a no-matching-questions message instead of
     * opening the screen.
     */
    public static void startKnowledgePractice(final BaseActivity2 activity, final String title, int masteryType, String knowledgeId, final String stage, final String subjectId) {
        if (!CommonUtils.isRapidClick()) {
            final ViewHelper vHelper = activity.getViewHelper();
            final Activity baseActivity = activity.getViewHelper().getActivity();
            KnowledgeQuestionTask task = new KnowledgeQuestionTask(baseActivity, new TaskListener<PracticeQuestionListResult>() {
                @Override
                public void onTaskComplete(TaskListener<PracticeQuestionListResult> from, PracticeQuestionListResult result, Exception exception) {
                    onResult(from, result, exception);
                }

                public void onResult(TaskListener<PracticeQuestionListResult> from, PracticeQuestionListResult result, Exception exception) {
                    vHelper.hideLoading();
                    if (result == null || !result.isSuccess()) {
                        ToastUtils.showToast(baseActivity, baseActivity.getString(R.string.network_error));
                        return;
                    }
                    ArrayList<ChoiceQuestion> questions = result.getListModel();
                    if (questions == null || questions.size() <= 0) {
                        vHelper.showMessage("暂时没有筛选到符合要求的题目");
                    } else {
                        // The id returned by the server becomes the practice id, and the practice
                        // type tag is used, so no progress is restored on open.
                        startPracticeActivity(baseActivity, result.getPractice_id(), questions, title, "entry type practice", subjectId, stage);
                    }
                }

                @Override
                public void onTaskStart(TaskListener<PracticeQuestionListResult> from) {
                    vHelper.showLoading();
                }

                @Override
                public void onCancel() {
                    vHelper.hideLoading();
                }
            }, masteryType, knowledgeId, String.valueOf(stage), subjectId);
            task.execute();
        }

    }

    /**
     * Same flow as the knowledge starter, fetched by chapter and textbook. The chapter id string
     * is parsed with Integer.valueOf, so a non-numeric value throws before the task is created.
     */
    public static void startSyncPractice(final String title, final String chapterId, int textbookId, final BaseActivity2 activity, final String subjectId, final String stage) {
        if (!CommonUtils.isRapidClick()) {
            final ViewHelper vHelper = activity.getViewHelper();
            final Activity baseActivity = activity.getViewHelper().getActivity();
            SyncPracticeQuestionsTask task = new SyncPracticeQuestionsTask(baseActivity, new TaskListener<PracticeQuestionListResult>() {
                @Override
                public void onTaskComplete(TaskListener<PracticeQuestionListResult> from, PracticeQuestionListResult result, Exception exception) {
                    onResult(from, result, exception);
                }

                public void onResult(TaskListener<PracticeQuestionListResult> from, PracticeQuestionListResult result, Exception exception) {
                    vHelper.hideLoading();
                    if (result == null) {
                        ToastUtils.showToast(baseActivity, baseActivity.getString(R.string.network_error));
                        return;
                    }
                    ArrayList<ChoiceQuestion> questions = result.getListModel();
                    if (questions == null || questions.size() <= 0) {
                        vHelper.showMessage("暂时没有筛选到符合要求的题目");
                    } else {
                        startPracticeActivity(baseActivity, result.getPractice_id(), questions, title, "entry type practice", subjectId, stage);
                    }
                }

                @Override
                public void onTaskStart(TaskListener<PracticeQuestionListResult> from) {
                    vHelper.showLoading();
                }

                @Override
                public void onCancel() {
                    vHelper.hideLoading();
                }
            }, Integer.valueOf(chapterId), textbookId);
            task.execute();
        }
    }

    /**
     * Same flow again. An empty list here gives a network-error toast rather than a message, and
     * when finish is true the calling activity is closed right after the practice screen is
     * launched.
     */
    public static void startRecommendPractice(final String subjectId, final String title, final String stage, String recommend, final BaseActivity2 activity, final boolean finish) {
        if (!CommonUtils.isRapidClick()) {
            final ViewHelper vHelper = activity.getViewHelper();
            final Activity baseActivity = activity.getViewHelper().getActivity();
            RecommondPracticeTask task = new RecommondPracticeTask(baseActivity, new TaskListener<PracticeQuestionListResult>() {
                @Override
                public void onTaskComplete(TaskListener<PracticeQuestionListResult> from, PracticeQuestionListResult result, Exception exception) {
                    onResult(from, result, exception);
                }

                public void onResult(TaskListener<PracticeQuestionListResult> from, PracticeQuestionListResult result, Exception exception) {
                    vHelper.hideLoading();
                    if (result == null || !result.isSuccess()) {
                        ToastUtils.showToast(baseActivity, baseActivity.getString(R.string.network_error));
                        return;
                    }
                    ArrayList<ChoiceQuestion> questions = result.getListModel();
                    if (questions == null || questions.size() == 0) {
                        ToastUtils.showToast(baseActivity, baseActivity.getString(R.string.network_error));
                    } else {
                        startPracticeActivity(baseActivity, result.getPractice_id(), questions, title, "entry type practice", subjectId, stage);
                        if (finish) {
                            baseActivity.finish();
                        }

                    }
                }

                @Override
                public void onTaskStart(TaskListener<PracticeQuestionListResult> from) {
                    vHelper.showLoading();
                }

                @Override
                public void onCancel() {
                    vHelper.hideLoading();
                }

            }, subjectId, stage, recommend);
            task.execute();
        }
    }

    /**
     * Homework questions come back with any earlier answers and durations, which onCreate uses to
     * resume. The homework id doubles as the practice id.
     */
    public static void startLessonHomework(final String homeworkId, final String title, final BaseActivity2 activity, final String subjectId, final String stage, final String homeworkType) {
        if (!CommonUtils.isRapidClick()) {
            final ViewHelper vHelper = activity.getViewHelper();
            final Activity baseActivity = activity.getViewHelper().getActivity();
            LessonHomeworkTask task = new LessonHomeworkTask(baseActivity, new TaskListener<LessonHomeworkResult>() {
                @Override
                public void onTaskComplete(TaskListener<LessonHomeworkResult> from, LessonHomeworkResult result, Exception exception) {
                    onResult(from, result, exception);
                }

                public void onResult(TaskListener<LessonHomeworkResult> from, LessonHomeworkResult result, Exception exception) {
                    vHelper.hideLoading();
                    if (result == null || !result.isSuccess()) {
                        ToastUtils.showToast(baseActivity, baseActivity.getString(R.string.network_error));
                        return;
                    }
                    ArrayList<ChoiceQuestion> questions = result.getListModel();
                    if (questions == null || questions.size() == 0) {
                        ToastUtils.showToast(baseActivity, baseActivity.getString(R.string.network_error));
                    } else {
                        // The static fields are set before the launch because the new instance
                        // reads them when submitting or opening the answer board, not from the
                        // intent.
                        QuestionDetailPracticeActivity.homeworkId = homeworkId;
                        QuestionDetailPracticeActivity.provideType = homeworkType;
                        startPracticeActivity(baseActivity, homeworkId, questions, title, "entry type lesson homework", subjectId, stage);
                    }
                }

                @Override
                public void onTaskStart(TaskListener<LessonHomeworkResult> from) {
                    vHelper.showLoading();
                }

                @Override
                public void onCancel() {
                    vHelper.hideLoading();
                }
            }, homeworkId, "0", "1000");
            task.execute();
        }
    }

    /**
     * The question list is handed over through the static pendingQuestions rather than the intent,
     * while the scalar values go in as extras. pendingQuestions must therefore be set before
     * startActivity and consumed by exactly one new instance.
     */
    private static void startPracticeActivity(Context from, String practiceId, ArrayList<ChoiceQuestion> questions, String practiceTitle, String type, String subjectId, String stage) {
        Intent intent = new Intent(from, QuestionDetailPracticeActivity.class);
        QuestionDetailPracticeActivity.pendingQuestions = questions;
        intent.putExtra("practice mTitle", practiceTitle);
        intent.putExtra("practice id", practiceId);
        intent.putExtra("practice type", type);
        intent.putExtra("stage", stage);
        intent.putExtra("subject id", subjectId);
        from.startActivity(intent);
    }

    @Override
    protected void setupContent() {
        Intent intent = getIntent();
        // Nothing is loaded when no list is pending. In that case practiceType keeps its empty
        // default and isLessonHomework is false.
        if (intent != null && pendingQuestions != null) {
            for (ChoiceQuestion choiceQuestion : pendingQuestions) {
                questions.add(choiceQuestion);
            }
            totalCount = questions.size();
            // Clearing and nulling the handoff makes sure a later instance cannot pick up the same
            // list again. The questions have already been copied into this instance's own list.
            pendingQuestions.clear();
            pendingQuestions = null;
            if (intent.getStringExtra("practice id") != null) {
                practiceId = getIntent().getStringExtra("practice id");
            }
            if (intent.getStringExtra("practice mTitle") != null) {
                practiceTitle = getIntent().getStringExtra("practice mTitle");
            }
            // Unlike the id and title, these are taken as they are, so a missing extra leaves them
            // null.
            practiceType = intent.getStringExtra("practice type");
            stage = intent.getStringExtra("stage");
            subjectId = intent.getStringExtra("subject id");
        }
    }

    protected String getDefaultTitle() {
        return "";
    }

    @Override
    protected QuestionLoader<ChoiceQuestion> createPresenter(QuestionLoader.LoadListener<ChoiceQuestion> listener) {
        return null;
    }

    /**
     * On recreation the saved questions are placed in the static handoff before super.onCreate, so
     * they take the same path as a fresh launch and keep their answers and durations. The timer is
     * created in setupViews and must exist before countDownTimer.start().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            pendingQuestions = savedInstanceState.getParcelableArrayList("questions");
        }
        super.onCreate(savedInstanceState);
        activeInstance = this;
        // subjectId is the value read from the intent, remembered as the subject last answered.
        AppPreferences.saveLastAnswerSubjectId(activeInstance, subjectId);
        setupViews();
        // Only lesson homework resumes. It jumps to the first unanswered question and restores the
        // timer from the stored durations.
        if (isLessonHomework()) {
            resumeProgress();
        }
        countDownTimer.start();
    }

    private boolean isLessonHomework() {
        return practiceType.equals("entry type lesson homework");
    }

    private void resumeProgress() {
        scrollToFirstUnanswered();
        syncElapsedWithDuration();
    }

    private void scrollToFirstUnanswered() {
        int index = findFirstUnanswered();
        viewPager.setCurrentItem(index, false);
    }

    /**
     * Scans for the first question with an empty answer and falls back to the last index when all
     * are answered. For five questions answered at 0 and 1 it returns 2; with all five answered it
     * returns 4; with no questions it returns -1.
     */
    private int findFirstUnanswered() {
        int target = questions.size() - 1;
        for (int i = 0; i < questions.size(); i++) {
            ChoiceQuestion question = questions.get(i);
            if (TextUtils.isEmpty(question.getYourAnswer())) {
                target = i;
                break;
            }
        }
        return target;
    }

    private void syncElapsedWithDuration() {
        setElapsedSeconds(totalDuration());
    }

    /**
     * Adds up the seconds stored on each question. Durations 30, 45 and 0 give 75, which becomes
     * the starting timer value.
     */
    private int totalDuration() {
        int seconds = 0;
        for (ChoiceQuestion question : questions) {
            seconds += question.getDuration();
        }
        return seconds;
    }

    @Override
    protected BaseChoiceRender createRender(final int position, int total, ChoiceQuestion question) {
        final QuestionDetailPracticeRender render = QuestionDetailPracticeRender.newInstance(question, totalCount, position, practiceTitle);
        render.setOptionClickListener(new BaseChoiceRender.OptionClickListener() {
            @Override
            public void onClick(String answerString) {
                ChoiceQuestion clickedQuestion = questions.get(position);
                // Clicking the already chosen option clears the answer
                if (isSameAnswer(answerString, clickedQuestion)) {
                    saveAnswer("", clickedQuestion);
                } else {
                    saveAnswer(answerString, clickedQuestion);
                    goToNextQuestion(position);
                }
            }

            private boolean isSameAnswer(String answer, ChoiceQuestion clickedQuestion) {
                String yourAnswer = clickedQuestion.getYourAnswer();
                // With no answer recorded yet, no click counts as a repeat, so the first pick
                // always saves and advances.
                return TextUtils.isEmpty(yourAnswer) ? false : answer.equals(yourAnswer);
            }

            private void saveAnswer(String answer, ChoiceQuestion clickedQuestion) {
                clickedQuestion.setYourAnswer(answer);
                // The done flag follows the answer: saving "" clears it, and any non-empty answer
                // sets it.
                clickedQuestion.setHaveDonePractice(!TextUtils.isEmpty(answer));
                render.setQuestion(clickedQuestion);
            }
        });
        return render;
    }

    /**
     * The 300 ms delay lets the chosen option show before the pager moves. With totalCount 10, a
     * pick at position 8 moves to page 9, while a pick at position 9 opens the answer board.
     */
    private void goToNextQuestion(final int position) {
        vHelper.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (position < totalCount - 1) {
                    viewPager.setCurrentItem(position + 1, true);
                } else {
                    openAnswerBoard();
                }
            }
        }, 300L);
    }

    private void openAnswerBoard() {
        if (hasQuestions()) {
            // The board receives the live elapsed time, ids and type, plus the homework fields
            // from the static state, along with the current question list.
            AnswerBoardActivity.launch(this, elapsedSeconds, practiceId,
                    practiceTitle, practiceType, stage, subjectId, homeworkId, provideType, questions);
        }
    }

    private void setupViews() {
        vHelper.getToolbar().setBackgroundColorRes(R.color.c3_5);
        vHelper.setStatusBarColor(R.color.c3_4);
        setupTimer();
        bindClickListeners();
        vHelper.refreshToolbar();
    }

    /**
     * The timer text view lives in a custom toolbar view, so updateTimerText only works after this
     * has run.
     */
    private void setupTimer() {
        View timerContainer = View.inflate(this, R.layout.childview_question_detail_review_timer, null);
        vHelper.getToolbar().setToolBarCustomView(timerContainer);
        timerView = (TextView) timerContainer.findViewById(R.id.timer);

        // Ticks once per second: total time and time spent on the current question
        countDownTimer = new IntervalTimer(1000, new Runnable() {
            @Override
            public void run() {
                tickTimer();
                incrementCurrentDuration();
            }
        });
    }

    private void tickTimer() {
        elapsedSeconds++;
        updateTimerText();
    }

    /**
     * The second is charged to whichever page the pager currently shows. This per-question total
     * is what gets submitted and later summed on resume.
     */
    private void incrementCurrentDuration() {
        ChoiceQuestion question = questions.get(viewPager.getCurrentItem());
        question.setDuration(question.getDuration() + 1);
    }

    private void setElapsedSeconds(int elapsedSeconds) {
        this.elapsedSeconds = elapsedSeconds;
        updateTimerText();
    }

    private void updateTimerText() {
        timerView.setText(TimeUtils.formatSeconds(this.elapsedSeconds));
    }

    private void bindClickListeners() {
        // The more icon is added first, and showMoreMenu anchors its popup to toolbar menu view 0.
        vHelper.addToolbarIcon(getMoreIconRes(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(QuestionDetailPracticeActivity.this, "10080");
                showMoreMenu();
            }
        });
        vHelper.addToolbarIcon(getAnswerBoardIconRes(), new SingleClickListener() {
            @Override
            protected void onViewClick(View v) {
                openAnswerBoard();
            }
        });
    }

    private void showMoreMenu() {
        List<MenuItem> items = new ArrayList<>();
        // The first item confirms leaving to the main screen, and the second opens error
        // correction for the question on the current page.
        items.add(new MenuItem("", R.drawable.home_page, new MenuItem.OnMenuItemClickListener() {
            @Override
            public void onClick() {
                confirmExit();
            }
        }));
        items.add(new MenuItem("", R.drawable.error_correct, new MenuItem.OnMenuItemClickListener() {
            @Override
            public void onClick() {
                if (hasQuestions()) {
                    String currentQid = questions.get(viewPager.getCurrentItem()).getQid();
                    startDetailActivity(RectifyErrorActivity.class, "question id", questions.get(viewPager.getCurrentItem()).getQid());
                }
            }
        }));
        // The popup is shown only when toolbar menu view 0 exists.
        if(null != vHelper.getToolbar().getMenuView(0)) {
            PopupMenu popupMenu = new PopupMenu(this, items, vHelper.getToolbar().getMenuView(0));
            popupMenu.show();
        }
    }

    private void confirmExit() {
        DialogFactory.createConfirmDialog(this, getExitMessage(), "",
                "", new DialogFactory.OnNegativeClickListener() {
                    @Override
                    public void onNegativeClick() {
                    }
                }, new DialogFactory.OnPositiveClickListener() {
                    @Override
                    public void onPositiveClick() {
                        // A lesson homework submits its progress before leaving; practice sessions
                        // leave without submitting.
                        if (isLessonHomework()) {
                            submitAnswers();
                        }
                        navigateToMain();
                    }
                });
    }

    /**
     * Selects tab 0 only when a main screen instance already exists, then starts the main screen
     * either way.
     */
    private void navigateToMain() {
        if (MainActivity.getInstance() != null) {
            MainActivity.setPendingTab(0);
        }
        startActivity(new Intent(QuestionDetailPracticeActivity.this, MainActivity.class));
    }

    private String getExitMessage() {
        return practiceType.equals("entry type lesson homework") ? "作业还没做完，确定退出吗?" : "练习还没做完，确定退出吗?";
    }

    private void submitAnswers() {
        if (practiceType.equals("entry type lesson homework")) {
            submitLessonHomework();
        } else {
            submitSyncPractice();
        }
    }

    /**
     * Submits the homework as not done, carrying the live questions with their answers and
     * durations. The event is posted right after execute, without waiting for the task result.
     */
    private void submitLessonHomework() {
        Homework homework = new Homework();
        homework.setId(homeworkId);
        homework.setCompleteStatus(Homework.CompleteStatus.NOT_DONE);
        homework.setProvideType(Homework.ProvideType.getEnum(provideType));
        homework.setChoiceQuestions(questions);
        SubmitLessonHomeworkTask task = new SubmitLessonHomeworkTask(this, submitCallback, homework);
        task.execute();
        org.greenrobot.eventbus.EventBus.getDefault().post("SUBMIT_LESSON_HOMEWORK");
    }

    private void submitSyncPractice() {
        SubmitSyncPracticeTask task = new SubmitSyncPracticeTask(this, submitCallback, buildSubmitParams());
        task.execute();
    }

    /**
     * isFinished "0" marks the submission as unfinished, matching the early-exit paths that call
     * it.
     */
    private SubmitSyncPracticeTask.SubmitParams buildSubmitParams() {
        SubmitSyncPracticeTask.SubmitParams params = new SubmitSyncPracticeTask.SubmitParams();
        params.isFinished = "0";
        params.practiceId = practiceId;
        params.questions = buildAnsweredQuestions();
        return params;
    }

    /**
     * Builds one entry per question in list order. A question with no answer keeps whatever
     * getYourAnswer returns, and the duration is sent as a decimal string.
     */
    private List<AnsweredQuestion> buildAnsweredQuestions() {
        List<AnsweredQuestion> questionList = new ArrayList<>();
        for (int i = 0; i < questions.size(); i++) {
            AnsweredQuestion answerQuestion = new AnsweredQuestion();
            answerQuestion.setQuestion_id(questions.get(i).getId());
            answerQuestion.setId(questions.get(i).getQuestionAnswerId());
            answerQuestion.setAnswer(questions.get(i).getYourAnswer());
            answerQuestion.setDurations(String.valueOf(questions.get(i).getDuration()));
            questionList.add(answerQuestion);
        }
        return questionList;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves a copy of the list under the key onCreate reads back, so answers and durations
        // survive recreation.
        outState.putParcelableArrayList("questions", new ArrayList<>(questions));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The screen is kept on only while the activity is in the foreground.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (countDownTimer.isRunning()) {
            countDownTimer.stop();
            timerPaused = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (timerPaused) {
            timerPaused = false;
            countDownTimer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimer.stop();
        activeInstance = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request code 1 moves the pager, to the "select index" extra, or
        // page 0 when the extra is missing.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            int selectIndex = data.getIntExtra("select index", 0);
            viewPager.setCurrentItem(selectIndex, false);
        }
    }

    @Override
    protected void onBack() {
        confirmBackExit();
    }

    /**
     * Same confirmation as confirmExit, but after the homework submit it finishes this screen
     * instead of opening the main screen.
     */
    private void confirmBackExit() {
        DialogFactory.createConfirmDialog(this, getExitMessage(), "",
                "", new DialogFactory.OnNegativeClickListener() {
                    @Override
                    public void onNegativeClick() {
                    }
                }, new DialogFactory.OnPositiveClickListener() {
                    @Override
                    public void onPositiveClick() {
                        if (isLessonHomework()) {
                            submitAnswers();
                        }
                        finish();
                    }
                });
    }

    /**
     * Shared by both submit tasks. It ignores start, result and cancel, so leaving the screen
     * never waits on the submission.
     */
    private TaskListener<HttpResult> submitCallback = new TaskListener<HttpResult>() {
        @Override
        public void onTaskComplete(TaskListener<HttpResult> taskListener, HttpResult httpResult, Exception e) {
            onResult(taskListener, httpResult, e);
        }

        @Override
        public void onTaskStart(TaskListener<HttpResult> taskListener) {

        }

        public void onResult(TaskListener<HttpResult> taskListener, HttpResult result, Exception exception) {
        }

        @Override
        public void onCancel() {

        }
    };
}
