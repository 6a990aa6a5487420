/*
 * Shows a paged walk-through of a practice's choice questions on top of BaseChoiceActivity, which
 * owns the pager, the questions list and the title bar helper. start packs the practice id, type,
 * title, starting question number, origin type, subject and stage into the intent. setupContent
 * reads them back, and createPresenter hands them to a QuestionDetailReportLoader that fetches
 * questions page by page. Each page is drawn by a QuestionDetailReportRender whose displayed
 * number is offset from the starting question. The toolbar opens a menu (home, error correction)
 * or an answer board, and the index picked on the board comes back through onActivityResult to
 * move the pager.
 */
package com.peltaren.uschool.activities.question.questiondetailreport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.zennotor.common.activtiy.basemodule.basewidget.SingleClickListener;
import com.zennotor.common.activtiy.questioncontent.BaseChoiceActivity;
import com.zennotor.common.activtiy.questioncontent.BaseChoiceRender;
import com.zennotor.common.activtiy.questioncontent.QuestionLoader;
import com.zennotor.common.model.ChoiceQuestion;
import com.zennotor.common.widget.popupmenu.MenuItem;
import com.zennotor.common.widget.popupmenu.PopupMenu;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.main.MainActivity;
import com.peltaren.uschool.activities.rectify.RectifyErrorActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class QuestionDetailReportActivity extends BaseChoiceActivity<ChoiceQuestion> {

    private String practiceId;
    private int type;
    /**
     * Offset added to each render's pager position to get its displayed index; first set in
     * createRender, then replaced by onQuestionChanged.
     */
    private int pagePosition;
    /**
     * Makes the offset calculation in createRender run only once.
     */
    private boolean firstRender = true;

    @Override
    protected CharSequence getTitleText() {
        return getReportTitle();
    }

    private String title;
    private String subjectId;
    private String stage;
    private String fromType;

    /**
     * The extra keys here must match those read in setupContent; questionNum travels under
     * "jumpTaget" and becomes the initial currentPosition.
     */
    public static void start(Context context, String practiceId, int type, String title, int questionNum, String fromType,
                             String subjectId, String stage) {
        Intent intent = new Intent(context, QuestionDetailReportActivity.class);
        intent.putExtra("practice_id", practiceId);
        intent.putExtra("type", type);
        intent.putExtra("mTitle", title);
        intent.putExtra("jumpTaget", questionNum);
        intent.putExtra("fromtype", fromType);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("stage", stage);
        context.startActivity(intent);
    }

    /**
     * With no intent, every field keeps its default: null strings, type 0 and an unchanged
     * currentPosition.
     */
    @Override
    protected void setupContent() {
        Intent intent = getIntent();
        if (intent != null) {
            practiceId = intent.getStringExtra("practice_id");
            type = intent.getIntExtra("type", 0);
            title = intent.getStringExtra("mTitle");
            currentPosition = intent.getIntExtra("jumpTaget", 0);
            fromType = intent.getStringExtra("fromtype");
            subjectId = intent.getStringExtra("subjectId");
            stage = intent.getStringExtra("stage");
        }
    }

    protected String getReportTitle() {
        return "题目解析";
    }

    /**
     * On the first call, the starting position is turned into an offset by subtracting the
     * loader's cachedCount, which its constructor always sets to 100, and clamping at zero. For
     * example, a start of 130 gives 30 and a start of 40 gives 0. The loader built here has a null
     * list and listener and is used only to read that count. Every render then gets offset plus
     * pager position as its index.
     */
    @Override
    protected BaseChoiceRender createRender(int position, int total, ChoiceQuestion question) {
        if (firstRender) {
            firstRender = false;
            pagePosition = Math.max(currentPosition - new QuestionDetailReportLoader(null, -1,
                    QuestionDetailReportActivity.this, null, "1", 1, "1").cachedCount, 0);
        }
        return QuestionDetailReportRender.newInstance(question, pagePosition + position, total, title, subjectId, stage);
    }


    @Override
    protected QuestionLoader<ChoiceQuestion> createPresenter(QuestionLoader.LoadListener listener) {
        // Gives the loader the activity's questions list and start position -1, along with the
        // practice id, type and origin type from the intent.
        return new QuestionDetailReportLoader(questions, -1, QuestionDetailReportActivity.this, listener, practiceId, type, fromType);
    }

    /**
     * Keeps the offset in step with the pager's current position for renders created later.
     */
    @Override
    protected void onQuestionChanged(int position, int total) {
        this.pagePosition = position;
    }

    @Override
    protected void onInitData() {
        vHelper.getTitleBar().setBackgroundColorRes(R.color.c3_5);
        vHelper.setStatusBarColor(R.color.c3_4);
        setupToolbarIcons();
    }

    /**
     * Both icon resource ids come from the base class; the more icon logs analytics event 10080
     * before showing the menu.
     */
    private void setupToolbarIcons() {
        //设置更多面板
        vHelper.setIconClickListener(getMoreIconRes(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(activity, "10080");
                showMoreMenu();
            }
        });
        vHelper.setIconClickListener(getAnswerBoardIconRes(), new SingleClickListener() {
            @Override
            protected void onViewClick(View v) {
                openAnswerBoard();
            }
        });
    }

    /**
     * Does nothing until at least one question is loaded.
     */
    private void openAnswerBoard() {
        if (hasQuestions()) {
            ArrayList<Integer> states = buildAnswerStates(questions);
            QuestionDetailReportAnswerBoardActivity.start(QuestionDetailReportActivity.this, states);
        }
    }

    /**
     * Maps each question, in list order, to a state code for the answer board: -4 when the
     * student's answer equals the key, -3 when it is answered but different, and -2 when it is
     * null or empty. For example, answer "A" with key "A", answer "C" with key "B", and answer ""
     * give [-4, -3, -2].
     */
    private ArrayList<Integer> buildAnswerStates(List<ChoiceQuestion> questions) {
        ArrayList<Integer> states = new ArrayList<>();
        for (ChoiceQuestion question : questions) {
            String answer = question.getYourAnswer();
            if (isAnswered(answer)) {
                if (isCorrect(question, answer)) {
                    states.add(-4);
                } else {
                    states.add(-3);
                }
            } else {
                states.add(-2);
            }
        }
        return states;
    }

    /**
     * Exact, case-sensitive string equality, so the same letters in a different order do not count
     * as correct.
     */
    private boolean isCorrect(ChoiceQuestion question, String answer) {
        return answer.equals(question.getAnswer());
    }

    /**
     * Null and the empty string count as unanswered; a string of spaces counts as answered.
     */
    private boolean isAnswered(String answer) {
        return answer != null && !answer.equals("");
    }

    /**
     * Offers two entries, home and error correction; if the title bar has no menu view at index 0,
     * no popup is shown.
     */
    private void showMoreMenu() {
        List<MenuItem> items = new ArrayList<>();
        items.add(new MenuItem("首页", R.drawable.home_page, new MenuItem.OnMenuItemClickListener() {
            @Override
            public void onClick() {
                MobclickAgent.onEvent(QuestionDetailReportActivity.this, "10014");
                // 跳转到首页
                backToHome();
            }
        }));
        items.add(new MenuItem("纠错", R.drawable.error_correct, new MenuItem.OnMenuItemClickListener() {
            @Override
            public void onClick() {
                // 跳转：错题纠正
                if (hasQuestions()) {
                    // Sends the qid of the question at the pager's current item under the key
                    // "question id".
                    startDetailActivity(RectifyErrorActivity.class, "question id",
                            questions.get(viewPager.getCurrentItem()).getQid());
                }
            }
        }));
        if (vHelper.getTitleBar().getMenuView(0) != null) {
            PopupMenu popupMenu = new PopupMenu(this, items, vHelper.getTitleBar().getMenuView(0));
            popupMenu.show();
        }
    }

    //首页
    private void backToHome() {
        // Pending tab 0 is recorded only when a MainActivity instance already exists; in both
        // cases a MainActivity intent is started and this screen is not finished.
        if (MainActivity.getInstance() != null) {
            MainActivity.setPendingTab(0);
        }
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the one the answer board is started with; the chosen index defaults to
        // 0, and the pager jumps there without animation.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            int selectIndex = data.getIntExtra("select index", 0);
            viewPager.setCurrentItem(selectIndex, false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Together with onPause, this keeps the screen awake only while this activity is in the
     * foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
