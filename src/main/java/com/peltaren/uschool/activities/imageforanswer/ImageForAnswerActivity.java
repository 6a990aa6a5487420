/*
 * Screen where a student views a homework's question images and submits answer photos. onCreate
 * reads the extras, builds the four-column question grid, attaches a ShowImageFragment that holds
 * the answer photos, and only then creates the presenter, which loads the questions and reports
 * back through the ViewCallback methods. Submitting depends on the fragment's upload state; when
 * uploads are unfinished, submitPending is set and a loading view is shown. A later
 * "all_picture_uploaded" string event on EventBus then either submits or aborts. String events
 * also enable or disable the submit button, and the back action cancels a pending submit or asks
 * before discarding pictures.
 */
package com.peltaren.uschool.activities.imageforanswer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.model.image.ImageModel;
import com.zennotor.common.utils.NetworkUtils;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.ConfirmDialog;
import com.peltaren.uschool.HQApplication;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.previewpicture.PreviewPictureActivity;
import com.peltaren.uschool.activities.showimagefragment.ShowImageFragment;
import com.peltaren.uschool.basemodule.BaseActivity;
import com.peltaren.uschool.task.lesson.homework.detail.LessonHomeworkResult;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImageForAnswerActivity extends BaseActivity implements ImageForAnswerView.ViewCallback {

    @BindView(R.id.recyclerview_question)
    RecyclerView questionRecyclerview;

    /*manager to resolve question image*/
    private GridLayoutManager layoutManager;
    /**
     * Built once in setupQuestionList around questionImageUrls, and later refreshed through
     * setImageUrls when the detail arrives.
     */
    private ShowQuestionImageAdapter questionAdapter;

    /**
     * Starts empty so the adapter never receives null, and it is replaced by the loaded list; the
     * preview launcher reads this same field, so taps always preview the list currently shown.
     */
    private List<String> questionImageUrls = new ArrayList<>();

    /*answer image fragment*/
    private ShowImageFragment imageFragment;

    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    @BindView(R.id.fragment_container)
    RelativeLayout fragmentContainer;

    @BindView(R.id.submit_btn)
    TextView submitBtn;

    @BindView(R.id.success_view)
    RelativeLayout successView;

    @BindView(R.id.error_view)
    LinearLayout errorView;

    @BindView(R.id.answer_title_view)
    TextView answerTitleView;

    @BindView(R.id.question_title_view)
    TextView questionTitleView;

    private ImageForAnswerPresenter presenter;
    private String homeworkId;
    private String homeworkTitle;

    /*set while waiting for all pictures to be uploaded before submitting*/
    private boolean submitPending = false;

    @Override
    protected CharSequence getTitleText() {
        // Returns the empty default; the real title is set later from the intent extra or from the
        // loaded detail.
        return getDefaultTitle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEvent receives posted strings only
        // while the activity exists.
        EventBus.getDefault().register(this);
        loadIntentExtras();
        // Must run before startLoading, because showHomeworkDetail writes into questionAdapter,
        // which is created here.
        setupQuestionList();
        setupAnswerFragment(savedInstanceState);
        // The presenter stays null until this point, and both reload and submit go through it.
        startLoading();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_image_for_answer;
    }

    @Override
    protected boolean showStandardToolBar() {
        return true;
    }

    protected String getDefaultTitle() {
        return "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public static void start(Activity context, String homeworkId, String homeworkTitle) {
        Intent intent = new Intent(context, ImageForAnswerActivity.class);
        // These extra keys must match the ones loadIntentExtras reads back.
        intent.putExtra("homework_id", homeworkId);
        intent.putExtra("homework_title", homeworkTitle);
        context.startActivity(intent);
    }

    private void loadIntentExtras() {
        homeworkId = getIntent().getStringExtra("homework_id");
        homeworkTitle = getIntent().getStringExtra("homework_title");
        // With no title extra, the toolbar keeps the empty default title.
        if (homeworkTitle != null) {
            vHelper.setTitle(homeworkTitle);
        }
    }

    private void startLoading() {
        presenter = new ImageForAnswerPresenter(this, homeworkId);
        presenter.loadQuestions();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onEvent(String message) {
        switch (message) {
            case "all_picture_uploaded":
                handleAllPicturesUploaded();
                break;
            case "flag_submit_button_enable":
                enableSubmitButton();
                break;
            case "flag_submit_button_un_enable":
                disableSubmitButton();
                break;
            default:
                break;
        }
    }

    private synchronized void handleAllPicturesUploaded() {
        // Acts only when submitAnswer is waiting; clearing the flag first means a repeated event
        // cannot submit twice. If some image still did not upload, a toast is shown, the
        // fragment's adapter is cleared, and nothing is submitted.
        if (submitPending) {
            submitPending = false;
            if (imageFragment.allUploaded()) {
                vHelper.hideLoading();
                ArrayList<ImageModel> submitImages = imageFragment.buildImageModels();
                presenter.submitImages(submitImages);
                imageFragment.refreshAdapter();
            } else {
                vHelper.hideLoading();
                ToastUtils.show(this, getString(R.string.submit_image_fail));
                imageFragment.clearAdapter();
            }
        }
    }

    private void disableSubmitButton() {
        submitBtn.setBackground(getResources().getDrawable(R.drawable.background_rectangle_gray_infocused));
        submitBtn.setEnabled(false);
    }

    private void enableSubmitButton() {
        submitBtn.setBackground(getResources().getDrawable(R.drawable.clickable_orange_rectangle_3dp_corner));
        submitBtn.setEnabled(true);
    }

    @Override
    public void showHomeworkDetail(HomeworkDetailModel detailModel) {
        // The success view is shown before it is filled, which also hides an error view left over
        // from an earlier failed load.
        showSuccessView();
        showQuestionImages(detailModel);
        showTitle(detailModel);
    }

    private void showQuestionImages(HomeworkDetailModel detailModel) {
        // A null list keeps the previous one (initially empty), so the adapter always gets a list.
        if (detailModel.getQuestionImageUrls() != null) {
            questionImageUrls = detailModel.getQuestionImageUrls();
        }
        questionAdapter.setImageUrls(questionImageUrls);
    }

    private void showTitle(HomeworkDetailModel detailModel) {
        if (detailModel.getTitleName() != null) {
            vHelper.setTitle(detailModel.getTitleName());
        }
    }

    @Override
    public void showHomeworkResult(LessonHomeworkResult result) {
        // The result is null when loading was cancelled; in that case only the error view is
        // shown, with no toast.
        if (result != null && result.getMessage() != null) {
            ToastUtils.show(this, result.getMessage());
        }
        showErrorView();
    }

    @Override
    public void onSubmitSuccess() {
        // Broadcasts the string "SUBMIT_PICTURE_HOMEWORK" to other subscribers before closing this
        // screen.
        EventBus.getDefault().post("SUBMIT_PICTURE_HOMEWORK");
        finish();
    }

    public void showSuccessView() {
        successView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    public void showErrorView() {
        successView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    private void setupQuestionList() {
        questionRecyclerview.setHasFixedSize(true);
        // Four question thumbnails per row.
        layoutManager = new GridLayoutManager(HQApplication.appContext, 4);
        questionAdapter = new ShowQuestionImageAdapter(questionImageUrls, this);
        setupItemClickListener();
        questionRecyclerview.setLayoutManager(layoutManager);
        // Disabled so that the grid scrolls together with the enclosing NestedScrollView instead
        // of on its own.
        questionRecyclerview.setNestedScrollingEnabled(false);
        questionRecyclerview.setAdapter(questionAdapter);
    }

    private void setupItemClickListener() {
        questionAdapter.setOnItemClickListener(new ShowQuestionImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the preview at the tapped index over the whole current question list.
                PreviewPictureActivity.launch(ImageForAnswerActivity.this, (ArrayList) questionImageUrls, position);
            }
        });
    }

    private void setupAnswerFragment(Bundle savedInstanceState) {
        // On first creation a new fragment is added under the tag "image_for_answer" with its
        // arguments. After recreation the fragment manager has already restored it, so it is
        // looked up by that tag rather than added a second time.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Bundle args = new Bundle();
            args.putInt("from", 6);
            args.putInt("already_upload_image_size", 0);
            imageFragment = ShowImageFragment.newInstance(args);
            ft.add(R.id.fragment_container, imageFragment, "image_for_answer");
            ft.commit();
        } else {
            imageFragment = (ShowImageFragment) getSupportFragmentManager().findFragmentByTag("image_for_answer");
        }
    }

    @OnClick({R.id.submit_btn, R.id.reload_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reload_btn:
                // Reload is only attempted when the network is available; otherwise the tap does
                // nothing.
                if (NetworkUtils.isNetworkAvailable(this)) {
                    presenter.loadQuestions();
                }
                break;
            case R.id.submit_btn:
                // Tapping submit with no pictures does nothing.
                if (imageFragment.hasPictures()) {
                    submitAnswer();
                }
                break;
            default:
                break;
        }
    }

    /**
     * There are three cases. If every image is uploaded, the submit happens immediately. If all
     * uploads are finished but some failed, the failed ones are retried and the screen waits. If
     * uploads are still running, the screen just waits. For example, with 3 photos of which 2
     * succeeded and 1 failed, the code takes the retry branch, and the submit happens on the next
     * "all_picture_uploaded" event.
     */
    private void submitAnswer() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            boolean allUploaded = imageFragment.allUploaded();
            boolean allFinished = imageFragment.allFinished();
            if (allUploaded) {
                ArrayList<ImageModel> submitImages = imageFragment.buildImageModels();
                presenter.submitImages(submitImages);
            } else if (allFinished) {
                vHelper.showLoading();
                submitPending = true;
                imageFragment.retryFailedUploads();
            } else {
                vHelper.showLoading();
                submitPending = true;
            }
        } else {
            ToastUtils.show(this, getString(R.string.network_error));
        }
    }

    @Override
    protected void onBack() {
        // While a submit is pending, back only cancels the wait and stays on the screen; a later
        // upload event is then ignored because the flag is cleared.
        if (submitPending) {
            submitPending = false;
            vHelper.hideLoading();
        } else if (imageFragment.hasPictures()) {
            confirmDiscard();
        } else {
            closeWithCleanup();
        }
    }

    private void closeWithCleanup() {
        if (imageFragment != null) {
            // Calls reserved() on the fragment before finishing, on both the direct close path and
            // the confirmed-discard path.
            imageFragment.reserved();
        }
        finish();
    }

    private void confirmDiscard() {
        // The first button has a null listener, so only the second (confirm) button closes the
        // screen.
        ConfirmDialog.create(this, "您确定放弃本次答题吗？", "取消", "确定",
                null,
                new ConfirmDialog.OnSecondButtonClickListener() {
                    @Override
                    public void onSecondClick() {
                        closeWithCleanup();
                    }
                });
    }

}
