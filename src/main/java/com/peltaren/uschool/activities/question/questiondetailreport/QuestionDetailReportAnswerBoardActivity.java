/*
 * Lists the answer state codes sent by the report screen and returns the index of the question the
 * user taps. start passes the codes under "answers" and launches with request code 1 and a
 * slide-in animation. onCreate binds the views, reads the codes, hides the timer and reminder, and
 * fills an AnswerBoardAdapter. Tapping a question puts its index into the launching intent and
 * returns it as RESULT_OK; the close icon finishes with no result.
 */
package com.peltaren.uschool.activities.question.questiondetailreport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.question.answerboard.AnswerBoardAdapter;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;

import java.util.ArrayList;

public class QuestionDetailReportAnswerBoardActivity extends BaseAdaptActivity {

    @BindView(R.id.answer_list)
    RecyclerView answerList;
    @BindView(R.id.close_icon)
    FrameLayout closeIcon;
    @BindView(R.id.reminder_container)
    LinearLayout reminderContainer;
    @BindView(R.id.timer)
    TextView timer;
    /**
     * Replaced in readIntent by the intent's list, which is null if the "answers" extra is
     * missing.
     */
    private ArrayList<Integer> answers = new ArrayList<>();
    /**
     * The launching intent is kept so that the selected index can be returned inside it, along
     * with the original "answers" extra.
     */
    private Intent intent;

    public static void start(Activity activity, ArrayList<Integer> states) {
        Intent intent = new Intent(activity, QuestionDetailReportAnswerBoardActivity.class);
        intent.putExtra("answers", states);
        activity.startActivityForResult(intent, 1, null);
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.hold_static);
    }

    private void readIntent() {
        intent = getIntent();
        if (intent != null) {
            answers = intent.getIntegerArrayListExtra("answers");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_board);
        // Binding must come before initViews, which uses the bound fields.
        ButterKnife.bind(this);
        readIntent();
        initViews();
    }

    private void initViews() {
        timer.setVisibility(View.GONE);
        reminderContainer.setVisibility(View.GONE);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setupAnswerList();
    }

    private AnswerBoardAdapter adapter;

    private void setupAnswerList() {
        adapter = new AnswerBoardAdapter(answers, this, new AnswerBoardAdapter.AnswerSelectListener() {
            @Override
            public void onIndexClick(int index) {
                // The key "select index" must match the one read in the report screen's
                // onActivityResult.
                intent.putExtra("select index", index);
                setResult(Activity.RESULT_OK, intent);
                QuestionDetailReportAnswerBoardActivity.this.finish();
            }
        });
        answerList.setAdapter(adapter);
        // Sets full width and content height using FrameLayout params.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        answerList.setLayoutParams(params);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Every exit, whether by close or by selection, goes through here, so each one plays the same
     * closing transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_in_top);
    }
}
