/*
 * Screen showing one picture homework: question images, answer images and an optional evaluation.
 * It reads the homework id and title from its launch Intent, builds a presenter and asks it to
 * load. The presenter then drives the screen back through the view interface this class
 * implements, toggling the loading, error and evaluation sections and handing URL lists to the two
 * grids. The reload button repeats the same load with the stored id.
 */
package com.peltaren.uschool.activities.picturehomeworkdetail;

import com.hq.hqlib.util.HqUtils;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.model.HomeworkEvaluation;
import com.zennotor.common.model.evaluate.EvaluateTag;
import com.zennotor.common.widget.EvaluateTagView;
import com.zennotor.common.widget.TitleView;
import com.peltaren.uschool.R;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;

import java.util.List;

/**
 * 图文作业详情界面
 */

public class PictureHomeworkDetailActivity extends BaseAdaptActivity implements PictureHomeworkDetailContract.PictureHomeworkDetailView {
    /**
     * Intent extra keys; start writes them, and onCreate and initToolbar read them back.
     */
    private static final String EXTRA_ID = "EXTRA_ID";
    private static final String EXTRA_TITLE = "EXTRA_TITLE";
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.right_top_text)
    TextView rightTopText;
    @BindView(R.id.evaluate_tag_view)
    EvaluateTagView evaluateTagView;
    @BindView(R.id.evaluate_content_view)
    TextView evaluateContentView;
    @BindView(R.id.evaluate_container)
    View evaluateContainer;
    @BindView(R.id.question_grid)
    GridView questionGrid;
    @BindView(R.id.answer_grid)
    GridView answerGrid;
    @BindView(R.id.error_view)
    LinearLayout errorView;
    @BindView(R.id.answer_empty_view)
    LinearLayout answerEmptyView;
    @BindView(R.id.evaluate_title_view)
    TitleView evaluateTitleView;


    private PictureHomeworkDetailContract.Presenter presenter;
    private String homeworkId;
    private Context context;
    private ImageGridAdapter questionAdapter;
    private ImageGridAdapter answerAdapter;

    /**
     * Both extras are always set here; launching the screen another way leaves getStringExtra
     * returning null for a missing one.
     */
    public static void start(Context context, @NonNull String title, @NonNull String id) {
        Intent intent = new Intent(context, PictureHomeworkDetailActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_homework_detail);
        // Views must be bound before initToolbar touches toolbarTitle and before the presenter can
        // call back into the view methods.
        ButterKnife.bind(this);
        initCommonLeftButton();

        context = this;
        // The presenter keeps this activity as its view, and it must exist before loadHomework
        // runs.
        presenter = new PictureHomeworkDetailPresenter(context, this);

        homeworkId = getIntent().getStringExtra(EXTRA_ID);

        initToolbar();
        loadHomework();
    }


    private void initToolbar() {
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        toolbarTitle.setText(title);
        evaluateTitleView.setShowRightBtn(false);
    }

    private void loadHomework() {
        presenter.loadHomework(homeworkId);
    }

    /**
     * Retries with the homeworkId kept from onCreate; a fresh load shows loading again and, on
     * success, hides the error view.
     */
    @OnClick(R.id.reload_btn)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reload_btn:
                loadHomework();
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        vHelper.showLoading();
    }

    @Override
    public void hideLoading() {
        vHelper.hideLoading();
    }

    @Override
    public void showError() {
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideError() {
        errorView.setVisibility(View.GONE);
    }

    /**
     * Each load builds a new adapter over the given list, replacing whatever the grid showed
     * before.
     */
    @Override
    public void showQuestions(List<String> questionUrls) {
        questionAdapter = new ImageGridAdapter(context, questionUrls);
        questionGrid.setAdapter(questionAdapter);
    }

    @Override
    public void showAnswers(List<String> answerUrls) {
        answerAdapter = new ImageGridAdapter(context, answerUrls);
        answerGrid.setAdapter(answerAdapter);
    }


    @Override
    public void showEvaluation(HomeworkEvaluation evaluation) {
        // Made visible first because hideEvaluation may have hidden it on an earlier load.
        evaluateContainer.setVisibility(View.VISIBLE);

        // The tag id goes through HqUtils.parseInt before lookup; the tag text is passed
        // alongside.
        evaluateTagView.setEvaluateTag(
                EvaluateTag.getEvaluateTag(
                        HqUtils.parseInt(evaluation.getTagId(), 1), evaluation.getTag()));

        evaluateContentView.setText(evaluation.getContent());
    }

    @Override
    public void hideEvaluation() {
        evaluateContainer.setVisibility(View.GONE);
    }
}
