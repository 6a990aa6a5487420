/*
 * Runs a timed review of wrong-answer questions: ReviewContentLoader fetches pages of
 * ChoiceQuestion, and a QuestionDetailReviewRender draws each page. A per-second IntervalTimer
 * drives the shared duration field. onNearlyScrolled saves that field into the question being left
 * and reloads it from the question being entered, and an option click freezes it into the answered
 * question. Answered questions collect in reviewedQuestions. Leaving by back or by the home menu
 * item turns them into QuestionReviewSubmitParam entries, which NewWrongQuestionReviewSubmitTask
 * sends. The paging, pause and answer callbacks rely on onInitData having created timer and
 * timerView first.
 */
package com.peltaren.uschool.activities.question.questiondetailreview;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.activtiy.questioncontent.BaseChoiceActivity;
import com.zennotor.common.activtiy.questioncontent.BaseChoiceRender;
import com.zennotor.common.activtiy.questioncontent.QuestionLoader;
import com.zennotor.common.model.ChoiceQuestion;
import com.zennotor.common.utils.IntervalTimer;
import com.zennotor.common.utils.TimeUtils;
import com.zennotor.common.widget.popupmenu.MenuItem;
import com.zennotor.common.widget.popupmenu.PopupMenu;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.main.MainActivity;
import com.peltaren.uschool.activities.rectify.RectifyErrorActivity;
import com.peltaren.uschool.model.wrongquestion.QuestionReviewSubmit;
import com.peltaren.uschool.model.wrongquestion.QuestionReviewSubmitParam;
import com.peltaren.uschool.task.student.wrong.submit.NewWrongQuestionReviewSubmitTask;
import com.peltaren.uschool.widget.DialogFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 错题复习页
 *
 */
public class QuestionDetailReviewActivity extends BaseChoiceActivity<ChoiceQuestion> {

    /**复习标志*/
    private int filterFlag;

    /**科目ID*/
    private int subjectId;

    /**
     * Each option click appends its page's question, so answering the same page twice puts it in
     * twice. buildSubmitParams turns every entry into one submitted record, and an empty list
     * means nothing is sent.
     */
    private List<ChoiceQuestion> reviewedQuestions = new ArrayList<ChoiceQuestion>();//复习过的所有题目

    /**
     * 是否首次加载题目，首次加载时开始计时
     */
    private boolean firstQuestionLoad = true;

    /**当前所在页的位置*/
    private int shownPosition = 0;
    /**
     * 已用时间计时器
     */
    private IntervalTimer timer;

    /**
     * 显示用时
     */
    private TextView timerView;
    /**
     * 时间：秒
     */
    private int duration;

    @Override
    protected CharSequence getTitleText() {
        // The title is left empty; the toolbar shows the timer view set up in initTimerView
        // instead.
        return getReviewTitle();
    }

    /**
     * 进入该页
     *
     * @param context
     * @param filterFlag    复习标志
     * @param subjectId     科目ID
     */
    public static void start(Context context, int filterFlag,int subjectId) {
        Intent intent = new Intent(context, QuestionDetailReviewActivity.class);
        intent.putExtra("filterFlag", filterFlag);
        intent.putExtra("subjectId", subjectId);
        context.startActivity(intent);
    }

    @Override
    protected void setupContent() {
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras default both values to 0.
            filterFlag = intent.getIntExtra("filterFlag", 0);
            subjectId = intent.getIntExtra("subjectId", 0);
        }
    }

    /**
     * Subclasses can override this to give a title, and getTitleText returns whatever it gives.
     */
    protected String getReviewTitle() {
        return "";
    }

    @Override
    protected BaseChoiceRender createRender(final int pagePosition, int total, final ChoiceQuestion question) {
        // The render is built from the question passed in, while the click handler below works on
        // the activity's own list entry.
        final QuestionDetailReviewRender render = QuestionDetailReviewRender.newInstance(question, total, pagePosition);
        render.setOptionClickListener(new BaseChoiceRender.OptionClickListener() {
            @Override
            public void onClick(String key) {
                // Stopping first freezes duration, so the value saved below is the time spent on
                // this page up to the click.
                timer.stop();

                // The question is read from the activity's list rather than the captured
                // parameter, so the answer and time land in the objects that onNearlyScrolled and
                // buildSubmitParams read later.
                ChoiceQuestion pageQuestion = questions.get(pagePosition);

                saveAnswer(key, pageQuestion);

                reviewedQuestions.add(pageQuestion);
                // Passes the updated list object to the render so it can redraw from it.
                render.setQuestion(pageQuestion);
            }

            private void saveAnswer(String key, ChoiceQuestion question) {
                question.setYourAnswer(key);
                // 用时至少记为1秒
                int seconds = duration > 0 ? duration : 1;
                // A click within the first second leaves duration at 0, so 1 is stored; after 37
                // ticks, 37 is stored. The display is also reset to the stored value.
                question.setDuration(seconds);
                setDurationAndRefresh(seconds);

                // Marking it done makes onNearlyScrolled skip overwriting its duration and keeps
                // the timer stopped when the page is revisited.
                question.setHaveDonePractice(true);
            }
        });
        return render;
    }

    /**
     * 切换页面时保存上一题的用时，并恢复当前题的用时，未做过的题继续计时
     */
    @Override
    protected void onNearlyScrolled(int position) {
        // The timer is stopped while the shared duration is handed from one page to the other.
        timer.stop();

        // shownPosition starts at 0, so the first page is taken to be index 0.
        ChoiceQuestion preQuestion = questions.get(shownPosition);
        shownPosition = position;
        // Only unanswered questions take the running total; an answered one keeps the duration
        // fixed at its click. Example: 12 seconds on page 0 without answering, then a swipe to
        // page 1, stores 12 on question 0. Swiping back restores 12, and the timer continues from
        // there.
        if (!preQuestion.isHaveDonePractice()) {
            preQuestion.setDuration(duration);
        }

        ChoiceQuestion question = questions.get(shownPosition);
        // The display shows the entered question's stored duration, which becomes the base the
        // timer counts up from.
        setDurationAndRefresh(question.getDuration());

        if (!question.isHaveDonePractice()) {
            timer.start();
        }
    }

    @Override
    protected QuestionLoader<ChoiceQuestion> createPresenter(QuestionLoader.LoadListener presenter) {
        // Hands the shared questions list, start index -1 and the filter values read in
        // setupContent to the loader that fills the pages.
        return new ReviewContentLoader(questions,-1, this,presenter,filterFlag,subjectId);
    }

    @Override
    protected void onQuestionChanged(int current, int total) {
        // The timer starts only on the first call; later page changes are timed by
        // onNearlyScrolled.
        if (firstQuestionLoad) {
            firstQuestionLoad = false;
            timer.start();
        }
        // The timer view stays hidden from initTimerView until this callback runs.
        timerView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onInitData() {
        // Colours the toolbar and status bar, then adds the timer view and the more-menu button.
        vHelper.getToolBar().setBackgroundColorRes(R.color.c3_5);
        vHelper.setStatusBarColor(R.color.c3_4);
        setupToolbar();
    }

    private void setupToolbar() {
        initTimerView();
        setupMoreButton();
    }

    private void initTimerView() {
        View customContainer = View.inflate(this, R.layout.childview_question_detail_review_timer, null);
        vHelper.getToolBar().setToolBarCustomView(customContainer);
        timerView = (TextView) customContainer.findViewById(R.id.timer);
        timerView.setVisibility(View.GONE);

        // 每秒累加一次用时
        timer = new IntervalTimer(1000L, new Runnable() {
            @Override
            public void run() {
                tickDuration();
            }
        });
    }

    private void tickDuration() {
        // Adds one second to the shared duration and redraws. The value belongs to whichever page
        // is shown until onNearlyScrolled or an answer moves it into a question.
        duration++;
        showDuration();
    }

    /**
     * 设置时间并刷新
     *
     * @param time 用时
     */
    private void setDurationAndRefresh(int time) {
        // Replaces the counter rather than adding to it, so the next tick continues from the given
        // time.
        duration = time;
        showDuration();
    }

    private void showDuration() {
        timerView.setText(TimeUtils.formatDuration(duration));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keep-screen-on is held only while the page is in the foreground; onResume sets it again.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // A timer already stopped by an answer stays stopped after resume, because the flag is set
        // only when the timer was running here.
        if (timer.isRunning()) {
            timer.stop();
            timerWasRunning = true;
        }
    }

    private boolean timerWasRunning = false;

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (timerWasRunning) {
            // Clearing the flag first means a later pause records the timer's state afresh.
            timerWasRunning = false;
            timer.start();
        }
    }

    // 提交复习记录的回调
    private TaskListener<HttpResult> submitCallback = new TaskListener<HttpResult>() {
        @Override
        public void onTaskStart(TaskListener<HttpResult> task) {
        }

        // Not an override: onTaskComplete forwards here, and the result and any exception are
        // ignored.
        public void onResult(TaskListener<HttpResult> task, HttpResult result, Exception e) {
        }

        @Override
        public void onTaskComplete(TaskListener<HttpResult> task, HttpResult result, Exception e) {
            onResult(task, result, e);
        }

        @Override
        public void onCancel() {
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks once the page is destroyed.
        timer.stop();
    }

    private void setupMoreButton() {
        // The right toolbar icon opens the popup menu built in showMoreMenu.
        vHelper.setRightIcon(getMoreIconRes(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreMenu();
            }
        });
    }

    private void showMoreMenu() {
        List<MenuItem> menuItems = new ArrayList<MenuItem>();
        menuItems.add(new MenuItem(
                "首页",
                R.drawable.home_page,
                new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public void onClick() {
                        confirmExitReview();
                    }
                }
        ));
        menuItems.add(new MenuItem(
                "纠错",
                R.drawable.error_correct,
                new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public void onClick() {
                        if (hasQuestions()) {
                            // The pager's current index picks the question whose qid opens the
                            // correction page; hasQuestions guards the lookup.
                            startDetailActivity(RectifyErrorActivity.class, "question id", questions.get(viewPager.getCurrentItem()).getQid());
                        }
                    }
                }
        ));
        // The popup is anchored to the first right toolbar view and is not shown if that view is
        // absent.
        if (vHelper.getToolBar().getRightView(0) != null) {
            PopupMenu popupMenu = new PopupMenu(this, menuItems,
                    vHelper.getToolBar().getRightView(0));
            popupMenu.show();
        }
    }

    private void confirmExitReview() {
        DialogFactory.createConfirmDialog(
                this,
                "确定要退出复习吗？",
                "取消",
                "确认",
                new DialogFactory.OnNegativeClickListener() {
                    @Override
                    public void onNegativeClick() {
                    }
                },
                new DialogFactory.OnPositiveClickListener() {
                    @Override
                    public void onPositiveClick() {
                        // Records are submitted first, and backToHome runs as soon as execute
                        // returns; the callback does not act on the result.
                        submitReviewRecords();

                        backToHome();
                    }
                }
        );
    }

    private void backToHome() {
        // The pending tab is set only when a MainActivity instance exists. MainActivity is started
        // either way, and this activity is not finished here.
        if (MainActivity.getInstance() != null) {
            MainActivity.setPendingTab(0);
        }

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onBack() {
        // Back submits any answered questions, then closes the page.
        submitReviewRecords();

        finish();
    }

    private void submitReviewRecords() {
        // With nothing answered, neither the event nor the request is sent.
        if (reviewedQuestions == null || reviewedQuestions.isEmpty()) {
            return;
        }

        // Posted only when records exist, and before the request is started.
        EventBus.getDefault().post("back from wrong question review activity");

        NewWrongQuestionReviewSubmitTask task = new NewWrongQuestionReviewSubmitTask(
                this, submitCallback, new QuestionReviewSubmit(buildSubmitParams()));
        task.execute();
    }

    private List<QuestionReviewSubmitParam> buildSubmitParams() {
        List<QuestionReviewSubmitParam> params = new ArrayList<QuestionReviewSubmitParam>();

        for (int i = 0; i < reviewedQuestions.size(); i++) {
            QuestionReviewSubmitParam param = new QuestionReviewSubmitParam();
            // getId goes into question_id and getQuestionAnswerId into id.
            param.setQuestion_id(reviewedQuestions.get(i).getId());
            param.setId(reviewedQuestions.get(i).getQuestionAnswerId());
            param.setAnswer(reviewedQuestions.get(i).getYourAnswer());
            // Duration is sent as text in seconds, so 37 becomes "37".
            param.setDuration(String.valueOf(reviewedQuestions.get(i).getDuration()));
            param.setIs_correct(getAnswerStatus(reviewedQuestions.get(i)));
            params.add(param);
        }

        return params;
    }

    /**
     * 该题答题状态：0未作答；1答对；2答错
     *
     * @param question 试题
     * @return 状态值
     */
    private String getAnswerStatus(ChoiceQuestion question) {
        // Example: correct answer "B" with your answer "B" gives "1", "C" gives "2", and an empty
        // or null answer gives "0". The match is an exact, case-sensitive string compare.
        if (TextUtils.isEmpty(question.getYourAnswer())) {
            return "0";
        }
        return question.getYourAnswer().equals(question.getAnswer()) ? "1" : "2";
    }

}
