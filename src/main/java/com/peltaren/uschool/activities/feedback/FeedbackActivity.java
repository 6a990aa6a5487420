/*
 * Collects a feedback type, free text and attached images, then submits them through the
 * presenter. On first creation it shows a loading page and asks the presenter for the type list,
 * which comes back through showFeedbackTypes or showTypeLoadError and is drawn as tags.
 * selectedTypePosition indexes both feedbackTypes and the tag children. Images live in a
 * FeedbackImageFragment; if they are not ready when confirm is pressed, waitingForImages is set
 * and the submit finishes later in onEvent when the upload-done event arrives. The type list, the
 * selection and firstCommit survive recreation through the Bundle.
 */
package com.peltaren.uschool.activities.feedback;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.activtiy.basemodule.basewidget.SingleClickListener;
import com.zennotor.common.model.image.ImageModel;
import com.zennotor.common.utils.ChoiceUtils;
import com.zennotor.common.utils.NetworkUtils;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.utils.format.MessageFormatter;
import com.zennotor.common.widget.ConfirmDialog;
import com.zennotor.common.widget.HQEditTextArea;
import com.peltaren.uschool.widget.HQScrollView;
import com.zennotor.common.widget.tagview.TagContainerLayout;
import com.zennotor.common.widget.tagview.TagView;
import com.zennotor.im.ImLauncher;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.feedback.feedbackimagefragent.FeedbackImageFragment;
import com.peltaren.uschool.basemodule.BaseActivity;
import com.peltaren.uschool.model.feedback.FeedbackType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：该界面用于用户提交意见反馈结果
 */
public class FeedbackActivity extends BaseActivity implements FeedbackContract.View2 {
    /**
     * Argument key telling the image fragment how many images are already uploaded; a new activity
     * passes 0.
     */
    private static final String ALREADY_UPLOAD_IMAGES_SIZE = "already_upload_image_size";
    /**
     * Fragment tag used both to add the image fragment and to find it again after the activity is
     * recreated.
     */
    private static final String TAG_ANSWER_IMG = "image_for_answer";
    /**
     * Event string matched in onEvent; receiving exactly this value over EventBus triggers the
     * deferred submission.
     */
    public static final String EVENT_FEED_BACK_IMAGE_UPLOAD_RESULT = "all_picture_uploaded";

    /**
     * Filled from Build.VERSION.RELEASE, so it holds the Android OS release string, and is sent
     * with each submission.
     */
    private String appVersion;
    private String deviceModel;
    private FeedbackContract.Presenter presenter;

    private ArrayList<FeedbackType> feedbackTypes = new ArrayList<>();
    /**
     * Index into feedbackTypes and into the tag container's children; both lists are built in the
     * same order.
     */
    private int selectedTypePosition = 0; //默认选中第0个
    private FeedbackImageFragment imageFragment;
    /**
     * Set by checkAndSubmit when images are not ready; submitFeedback only acts while it is true
     * and clears it first, so a repeated upload event submits once.
     */
    private boolean waitingForImages = false;
    /**
     * True until one image-upload failure has blocked a submission; after that a later submit goes
     * through even if uploads failed. Saved across recreation.
     */
    private boolean firstCommit = true;

    @BindView(R.id.feedback_type_tags)
    TagContainerLayout feedbackTypeTags;
    @BindView(R.id.feedback_edit_view)
    HQEditTextArea feedbackEditView;
    @BindView(R.id.content_view)
    HQScrollView contentContainer;
    @BindView(R.id.header_container)
    LinearLayout headerContainer;
    @BindView(R.id.image_container)
    LinearLayout imageContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before restoreState and initViews touch the tag container.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; until then upload events reach onEvent.
        EventBus.getDefault().register(this); //注册Eventbus
        initDeviceInfo();
        initPresenter();
        // On recreation the saved type list is reused instead of loading it from the network
        // again.
        if (savedInstanceState != null) restoreState(savedInstanceState);
        else {
            vHelper.showLoadingPage();
            presenter.loadFeedbackTypes(); //加载反馈类型
        }
        initViews();
        // With a saved state the fragment manager has already restored the image fragment, so it
        // is only looked up.
        initImageFragment(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initPresenter() {
        presenter = new FeedbackPresenter(this, this, vHelper);
    }

    private void initDeviceInfo() {
        appVersion = Build.VERSION.RELEASE;
        deviceModel = Build.MODEL;
    }

    /**
     * Activity被回收时
     */
    private void restoreState(Bundle savedInstanceState) {
        // Keys must match those written in onSaveInstanceState. An empty or missing list shows the
        // error page, where retry loads the types again.
        selectedTypePosition = savedInstanceState.getInt("selectedTypePosition");
        feedbackTypes = savedInstanceState.getParcelableArrayList("feedbackTypeList");
        firstCommit = savedInstanceState.getBoolean("isFirstCommit");
        if (feedbackTypes != null && feedbackTypes.size() > 0) {
            vHelper.showContentPage();
            ArrayList<String> typeNames = getTypeNames();
            feedbackTypeTags.setTags(typeNames);
            // Guards against a saved index past the end of the restored list, for example position
            // 3 with only 2 tags.
            if (typeNames.size() > selectedTypePosition) {
                selectTag(selectedTypePosition);
            }
        } else {
            vHelper.showErrorPage();
        }
    }

    /**
     * 保存数据到Bundle
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selectedTypePosition", selectedTypePosition);
        outState.putParcelableArrayList("feedbackTypeList", feedbackTypes);
        outState.putBoolean("isFirstCommit", firstCommit);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_feedback;
    }

    @Override
    protected CharSequence getTitleText() {
        return "";
    }

    private void initViews() {
        vHelper.setRightButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImLauncher.launch(FeedbackActivity.this, "", null);
            }
        });
        vHelper.showRightButton();
        // Retry reloads the types; the result comes back through showFeedbackTypes or
        // showTypeLoadError.
        vHelper.setOnRetryClickListener(new SingleClickListener() {
            @Override
            protected void onViewClick(View v) {
                vHelper.showLoadingDialog();
                presenter.loadFeedbackTypes();
            }
        });
        ChoiceUtils.attach(headerContainer, this);
        ChoiceUtils.attach(imageContainer, this);
        initTagListener();
    }

    private void initImageFragment(Bundle savedInstanceState) {
        // Adding only on a fresh start avoids a second copy, since Android re-adds saved fragments
        // itself on recreation.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putInt(ALREADY_UPLOAD_IMAGES_SIZE, 0);
            imageFragment = FeedbackImageFragment.newInstance(bundle);
            transaction.add(R.id.fragment_container, imageFragment, TAG_ANSWER_IMG);
            transaction.commit();
        } else {
            imageFragment = (FeedbackImageFragment) getSupportFragmentManager().findFragmentByTag(TAG_ANSWER_IMG);
        }
    }

    private void initTagListener() {
        feedbackTypeTags.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                // Tapping the selected tag does nothing. deselectTag reads the old
                // selectedTypePosition, so it must run before the field is updated.
                if (position != selectedTypePosition) {
                    deselectTag();
                    selectTag(position);
                    selectedTypePosition = position;
                }
            }

            @Override
            public void onTagLongClick(int position, String text) {

            }

            @Override
            public void onTagCrossClick(int position) {

            }
        });
    }

    /**
     * 刷新反馈类型
     */
    private void refreshTypeTags() {
        // With an empty list the tags stay unset, and getSelectedTypeId later reports that no
        // valid type exists.
        if (feedbackTypes.size() > 0) {
            ArrayList<String> typeNames = getTypeNames();
            feedbackTypeTags.setTags(typeNames);
            selectDefaultTag();
        }
    }

    /**
     * 加载 Type 后默认选中第0个TAG，并执行UI操作
     */
    private void selectDefaultTag() {
        // Without children, getChildAt would return null and selectTag would fail on it.
        if (feedbackTypeTags.getChildCount() > 0) {
            selectTag(0);
            selectedTypePosition = 0;
        }
    }

    /**
     * Gives a tag the selected colors; deselectTag restores the unselected ones, and invalidate
     * redraws the tag with them.
     */
    private void selectTag(int position) {
        TagView tag = (TagView) feedbackTypeTags.getChildAt(position);
        tag.setTagBorderColor(getResources().getColor(R.color.c1_2));
        tag.setTagTextColor(getResources().getColor(R.color.c3_1));
        tag.setTagBackgroundColor(getResources().getColor(R.color.c1_2));
        tag.invalidate();
    }

    private void deselectTag() {
        TagView tag = (TagView) feedbackTypeTags.getChildAt(selectedTypePosition);
        tag.setTagBorderColor(getResources().getColor(R.color.c3_3));
        tag.setTagTextColor(getResources().getColor(R.color.c1_3));
        tag.setTagBackgroundColor(getResources().getColor(R.color.c3_3));
        tag.invalidate();
    }

    /**
     * 解析反馈数据为反馈类型名称
     */
    public ArrayList<String> getTypeNames() {
        ArrayList<String> typeNames = new ArrayList<>();
        for (FeedbackType type : feedbackTypes) {
            // Null or empty names become empty strings rather than being skipped, so tag positions
            // stay aligned with feedbackTypes indices.
            if (TextUtils.isEmpty(type.getTypeName())) {
                typeNames.add("");
                continue;
            }
            typeNames.add(type.getTypeName());
        }
        return typeNames;
    }



    /**
     * 图片上传完成后提交反馈
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onEvent(String event) {
        // Any other string posted on the bus is ignored.
        switch (event) {
            case EVENT_FEED_BACK_IMAGE_UPLOAD_RESULT:
                submitFeedback();
                break;
        }
    }

    /**
     * 获取参数，执行提交操作
     */
    private synchronized void submitFeedback() {
        // Reached only through the upload-done event; without a pending confirm the event has no
        // effect.
        if (waitingForImages) {
            waitingForImages = false;
            // The first failed upload stops the submit and marks the failed images; next time
            // firstCommit is false, so the else branch submits with whichever images have IDs.
            if (!imageFragment.isUploadSuccess() && firstCommit) {
                //发生错误，阻止提交
                firstCommit = false;
                vHelper.hideLoadingDialog();
                ToastUtils.show(this, getString(R.string.submit_image_fail));
                imageFragment.markFailedImages();
            } else {
                // Type and text are read again at send time; the text here is not trimmed.
                String feedbacktype = feedbackTypes.get(selectedTypePosition).getId();
                String feedbackcontent = feedbackEditView.getText().toString();
                String imageids = joinImageIds(imageFragment.getImages());
                presenter.submitFeedback(feedbackcontent, appVersion, deviceModel, feedbacktype, imageids);
                // Images are cleared once the request is handed to the presenter, before the
                // server answers.
                imageFragment.clearImages(); //请空内容
            }
        }
    }

    @OnClick(R.id.confirm_button)
    public void confirmFeedback() {
        String typeId = getSelectedTypeId();
        // A null id has already produced a toast in getSelectedTypeId, so nothing more is shown
        // here.
        if (!TextUtils.isEmpty(typeId)) {
            // Whitespace-only text counts as empty and blocks the submit.
            String content = feedbackEditView.getText().toString().trim();
            if (TextUtils.isEmpty(content)) vHelper.showToast("");
            else checkAndSubmit(typeId, content);
        }
    }

    /**
     * 检查网络，检查图片，都通过后才执行提交操作
     */
    private void checkAndSubmit(String typeId, String content) {
        // Three outcomes: uploads finished and successful submit at once; uploads still running
        // are asked to continue and the submit waits for the event; otherwise only the dialog and
        // wait flag are set, and the submit waits for the event without asking the fragment to
        // upload again.
        if (NetworkUtils.isConnected(this)) {
            boolean checkResult = imageFragment.isUploadSuccess(); //图片上传结果检查
            boolean isUploading = imageFragment.isUploading();
            if (checkResult) { //有结果且成功
                String imageIds = joinImageIds(imageFragment.getImages());
                presenter.submitFeedback(content, appVersion, deviceModel, typeId, imageIds);
            } else if (isUploading) {
                vHelper.showLoadingDialog();
                waitingForImages = true;
                imageFragment.continueUpload();//有图并未传完，等待图片传完后再提交
            } else { //无结果，不重试
                vHelper.showLoadingDialog();
                waitingForImages = true;
            }
        } else {
            ToastUtils.show(this, getString(R.string.network_error));
        }
    }

    /**
     * 检查反馈类型有效性
     */
    @Nullable
    private String getSelectedTypeId() {
        // Before types load the list is empty, so position 0 fails this check and the
        // no-valid-type toast appears.
        if (feedbackTypes.size() > selectedTypePosition) {
            String id = feedbackTypes.get(selectedTypePosition).getId();
            if (TextUtils.isEmpty(id)) {
                vHelper.showToast("");
                return null;
            }
            return id;
        } else {
            vHelper.showToast("无有效反馈类型，请联系客服");
            return null;
        }
    }

    private String joinImageIds(List<ImageModel> images) {
        List<String> imageIDs = new ArrayList<>();
        // Images without an ID are left out; the remaining IDs go to MessageFormatter.format to
        // become the single string sent with the request.
        for (ImageModel image : images) {
            if (image.getImageId() != null) imageIDs.add(image.getImageId());
        }
        return MessageFormatter.format(imageIDs);
    }

    @Override
    public void showFeedbackTypes(ArrayList<FeedbackType> feedbackTypeList) {
        // The content page is shown even for a null list; a null list keeps the previous types.
        vHelper.showContentPage();
        if (feedbackTypeList != null) {
            this.feedbackTypes = feedbackTypeList;
            refreshTypeTags();
        }
    }

    @Override
    public void showTypeLoadError() {
        vHelper.showErrorPage();
    }

    @Override
    public void onSubmitSuccess() {
        vHelper.showToast("提交意见反馈成功");
        finish();
    }

    @Override
    protected void onSafeBack() {
        // Uses the untrimmed text, so whitespace alone still asks for confirmation; only the
        // dialog's second button closes the screen.
        if (TextUtils.isEmpty(feedbackEditView.getText().toString())) {
            finish();
        } else {
            showExitConfirm();
        }
    }

    private void showExitConfirm() {
        ConfirmDialog.create(
                this,
                "",
                "",
                "",
                null,
                new ConfirmDialog.OnSecondButtonClickListener() {
                    @Override
                    public void onSecondClick() {
                        finish();
                    }
                }
        );
    }
}
