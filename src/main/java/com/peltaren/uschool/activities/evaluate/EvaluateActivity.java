/*
 * Lets a student rate a lesson on three star rows, pick tag labels, write a comment and choose
 * anonymity, then submit it. openEvaluate builds the launching intent: it loads the tag list first
 * and only then starts this screen with the lesson id and labels as extras, which readIntentExtras
 * asserts are present. pushEvaluate validates the views, builds a SubmitCommentTask.Param from
 * them and submits it, finishing on success or redirecting to lesson detail on one specific state.
 * onSafeBack asks before discarding any entered input.
 */
package com.peltaren.uschool.activities.evaluate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hqlib.exception.BusinessException;
import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.activtiy.basemodule.helper.ViewHelper;
import com.zennotor.common.model.evaluate.EvaluateLabel;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.ConfirmDialog;
import com.zennotor.common.widget.HQEditTextArea;
import com.zennotor.common.widget.SelectableEvaluateView;
import com.zennotor.common.widget.StarRatingBar;
import com.zennotor.common.widget.TitleView;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.lessondetail.lessondetail.LessonDetailActivity;
import com.peltaren.uschool.basemodule.BaseActivity;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;
import com.peltaren.uschool.task.common.constant.commenttags.GetCommentTagsResult;
import com.peltaren.uschool.task.common.constant.commenttags.GetCommentTagsTask;
import com.peltaren.uschool.task.student.course.lesson.comment.SubmitCommentTask;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import junit.framework.Assert;

public class EvaluateActivity extends BaseAdaptActivity {

    @BindView(R.id.attitude_star)
    StarRatingBar attitudeStar;
    @BindView(R.id.quality_star)
    StarRatingBar qualityStar;
    @BindView(R.id.environment_star)
    StarRatingBar environmentStar;
    @BindView(R.id.evaluate_tags_title_view)
    TitleView evaluateTagsTitleView;
    @BindView(R.id.tags_sev)
    SelectableEvaluateView tagsSev;
    @BindView(R.id.content_eta)
    HQEditTextArea contentEt;
    @BindView(R.id.evaluate_anonymity_cb)
    CheckBox evaluateAnonymityCb;

    /**
     * Tag choices passed in by openEvaluate, set once in readIntentExtras and handed to the tag
     * view.
     */
    ArrayList<EvaluateLabel> evaluateLabels;

    /**
     * Lesson being rated; sent as course_lesson_id and reused for the lesson-detail redirect.
     */
    String lessonId;

    /**
     * Fetches the comment tags before opening the screen, because the activity requires them as an
     * extra. Loading shows on start and hides on complete or cancel. The activity starts only for
     * a non-null successful result, so a failed fetch leaves the caller in place with an error
     * shown.
     */
    public static void openEvaluate(final BaseActivity activity, final String lessonId) {
        TaskListener<GetCommentTagsResult> listener = new TaskListener<GetCommentTagsResult>() {
            @Override
            public void onTaskStart(TaskListener task) {
                activity.getViewHelper().showLoading();
            }

            @Override
            public void onTaskComplete(TaskListener task, GetCommentTagsResult result,
                                       Exception e) {
                onTagsResult(task, result, e);
            }

            public void onTagsResult(TaskListener<GetCommentTagsResult> task, GetCommentTagsResult result, Exception e) {
                activity.getViewHelper().hideLoading();
                handleTaskError(e, activity.getViewHelper());
                if (result != null && result.isSuccess()) {
                    ArrayList<EvaluateLabel> evaluateLabel = result.getEvaluateLabel();
                    Intent intent = new Intent(activity, EvaluateActivity.class);
                    // These keys must match the ones read back in readIntentExtras.
                    intent.putExtra("lesson_id", lessonId);
                    intent.putExtra("evaluateLabel", evaluateLabel);
                    activity.startActivity(intent);
                }
            }

            @Override
            public void onCancel() {
                activity.getViewHelper().hideLoading();
            }
        };
        new GetCommentTagsTask(activity, listener).execute();
    }

    /**
     * A null exception does nothing. A BusinessException shows its own message; any other
     * exception shows the generic error. Loading is hidden in both cases.
     */
    public static void handleTaskError(Exception e, ViewHelper viewHelper) {
        if (e != null) {
            viewHelper.hideLoading();
            if (e instanceof BusinessException) {
                viewHelper.showErrorMessage(e.getMessage());
            } else {
                viewHelper.showDefaultError();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initViews, which touches the bound views.
        ButterKnife.bind(this);
        readIntentExtras();
        initViews();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected boolean showStandardToolBar() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "评价";
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        lessonId = intent.getStringExtra("lesson_id");
        evaluateLabels = intent.getParcelableArrayListExtra("evaluateLabel");
        // Either missing extra stops creation with junit's AssertionFailedError.
        Assert.assertNotNull(lessonId);
        Assert.assertNotNull(evaluateLabels);
    }

    private void initViews() {
        // Starts the counter at zero, before any tag is checked.
        updateTitle(0);
        tagsSev.setLabels(evaluateLabels);
        tagsSev.setOnTagsCheckedChangeListener(new SelectableEvaluateView.OnTagsCheckedChangeListener() {
            @Override
            public void onCheckedChanged(EvaluateLabel checkedTag, ArrayList<EvaluateLabel> checkedTags) {
                // The count is read back from the view rather than from the callback's list, then
                // the counter is redrawn.
                int checkSize = tagsSev.getSelectedLabels().size();
                updateTitle(checkSize);

            }

            @Override
            public void onCheckedNoChange(ArrayList<EvaluateLabel> checkedTags) {
                ToastUtils.show(EvaluateActivity.this, "你最多只能选择5个标签");
            }
        });


    }


    /**
     * Example: size 2 gives "评价标签 (2/5)". Indices 0 to 3, the four-character label, get colour
     * c1_3, and everything from index 4, " (2/5)", gets c1_2. The boundary 4 depends on that
     * label's length.
     */
    private void updateTitle(int size) {
        SpannableString sp = new SpannableString(String.format("评价标签 (%d/5)", size));
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c1_3)),
                0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c1_2)),
                4, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        evaluateTagsTitleView.setTitleTextName(sp);
    }

    @OnClick(R.id.push_evaluate_tv)
    public void pushEvaluate() {

        try {
            // Throws with a user-facing message when input is incomplete; the catch below shows it
            // as a toast and nothing is submitted.
            validateInput();

            TaskListener<HttpResult> listener = new TaskListener<HttpResult>() {
                @Override
                public void onTaskStart(TaskListener task) {
                    vHelper.showLoading();
                }

                @Override
                public void onTaskComplete(TaskListener task, HttpResult result, Exception e) {
                    onResult(task, result, e);
                }

                public void onResult(TaskListener<HttpResult> task, HttpResult result, Exception e) {
                    vHelper.hideLoading();
                    dealTaskError(e);
                    if (result != null) {
                        // Posted for any non-null result, before success is checked.
                        EventBus.getDefault().post("EVALUATE_SUCCESS");
                        if (result.isSuccess()) {
                            // RESULT_OK tells a caller that started this screen for a result that
                            // the comment went through.
                            setResult(Activity.RESULT_OK);
                            ToastUtils.show(EvaluateActivity.this,
                                    "评价成功");
                            finish();
                        } else if (result.getState() == 60002) {
                            //跳转到课程详情
                            LessonDetailActivity.start(EvaluateActivity.this, LessonDetailActivity.class,
                                    lessonId, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            finish();
                        }

                    }
                }

                @Override
                public void onCancel() {
                    vHelper.hideLoading();
                }
            };

            // The Param is built only after validation has passed.
            new SubmitCommentTask(this, listener, buildParam()).execute();


        } catch (Exception e) {
            // Covers validation messages and any exception thrown while building or starting the
            // submit task.
            ToastUtils.show(this, e.getMessage());
        }
    }

    @Override
    protected void onSafeBack() {
        // Any entered data triggers a confirmation; otherwise the screen closes at once.
        if (hasInput()) {
            ConfirmDialog.createSimple(this, "是否放弃本次编辑", EvaluateDiscardListener.create(this));
        } else {
            finish();
        }
    }

    private boolean hasInput() {
        // True if anything differs from the empty starting state, including just ticking the
        // anonymity box.
        return attitudeStar.getCurrentRate() > 0 ||
                qualityStar.getCurrentRate() > 0 ||
                environmentStar.getCurrentRate() > 0 ||
                tagsSev.getSelectedLabels().size() > 0 ||
                !TextUtils.isEmpty(contentEt.getText()) ||
                evaluateAnonymityCb.isChecked();
    }

    private void validateInput() throws Exception {
        // The int cast drops any fraction, so a rate below 1 counts as unrated.
        int att = (int) attitudeStar.getCurrentRate();
        int qua = (int) qualityStar.getCurrentRate();
        int env = (int) environmentStar.getCurrentRate();
        if (att <= 0 || qua <= 0 || env <= 0) {
            throw new Exception(getString(R.string.caption_evaluation_not_complete));
        } else if (TextUtils.isEmpty(contentEt.getText().toString())) {
            throw new Exception("请输入评价内容");
        }
    }

    private SubmitCommentTask.Param buildParam() {
        int att = (int) attitudeStar.getCurrentRate();
        int qua = (int) qualityStar.getCurrentRate();
        int env = (int) environmentStar.getCurrentRate();

        // Joins the selected label ids with commas. For example, ids 3 and 7 give "3,7,", and
        // removing the trailing comma leaves "3,7". With no labels the string stays empty.
        StringBuffer tag_ids = new StringBuffer();
        for (EvaluateLabel label : tagsSev.getSelectedLabels()) {
            tag_ids.append(label.getId()).append(",");
        }
        if (tag_ids.length() > 1) tag_ids.deleteCharAt(tag_ids.length() - 1);

        SubmitCommentTask.Param param = new SubmitCommentTask.Param();
        param.course_lesson_id = lessonId;
        param.score_attitude = att + "";
        param.score_quality = qua + "";
        // The third star row's value goes to teach_effect_score.
        param.teach_effect_score = env + "";
        param.label = tag_ids.toString();
        param.comment = contentEt.getText().toString();
        param.setAnonymity(evaluateAnonymityCb.isChecked());
        return param;
    }

}
