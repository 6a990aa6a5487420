/*
 * Lets the user report a fault in a question. The presenter loads error types, which showData
 * renders as toggle tags, while a text field takes a free-form description. The selected types and
 * the field text drive hasContent, which sets the submit button's look, gates submit() and decides
 * whether leaving asks for confirmation. A layout listener scrolls the content up while the
 * visible window frame is more than 400 pixels shorter than the root view, keeping the input in
 * view above the keyboard. Submitting sends the question id from the intent, the comma-joined type
 * ids, the text and the stored user through ErrorSubmitTask, and closes the page on success.
 */
package com.peltaren.uschool.activities.rectify;

import com.hq.hqlib.utils.DensityUtils;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.activtiy.basemodule.callback.SoftKeyboardWatcher;
import com.zennotor.common.model.ErrorType;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.ConfirmDialog;
import com.zennotor.common.widget.HQEditText;
import com.zennotor.common.widget.tagview.TagContainerLayout;
import com.zennotor.common.widget.tagview.TagView;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.rectify.errortype.ErrorTypeContract;
import com.peltaren.uschool.activities.rectify.errortype.ErrorTypePresenterImpl;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;
import com.peltaren.uschool.manager.SettingsManager;
import com.peltaren.uschool.model.user.User;
import com.peltaren.uschool.task.question.error.submit.ErrorSubmitTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 题目纠错页面
 */
public class RectifyErrorActivity extends BaseAdaptActivity implements ErrorTypeContract.ErrorTypeView {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.error_info_text_view)
    HQEditText errorInfoTextView;
    @BindView(R.id.tags_container)
    TagContainerLayout tagsContainer;
    @BindView(R.id.input_count_view)
    TextView inputCountView;
    @BindView(R.id.submit_view)
    TextView submitView;
    @BindView(R.id.error_view)
    View errorView;
    @BindView(R.id.reload_btn)
    TextView reloadBtn;
    @BindView(R.id.toolbar_bottom_line)
    View toolbarBottomLine;
    @BindView(R.id.content_container)
    LinearLayout contentContainer;
    @BindView(R.id.activity_rectify_error)
    FrameLayout activityRectifyError;

    /**
     * Types currently shown as tags, in tag order; showData replaces the whole list, so a tag
     * position always indexes into it.
     */
    private List<ErrorType> errorTypes = new ArrayList<>();
    /**
     * Types the user has toggled on, in click order; that order is the order of ids sent on
     * submit.
     */
    private List<ErrorType> selectedTypes = new ArrayList<>();
    private String questionId;
    private boolean textEdited;
    private ErrorSubmitTask submitTask;
    private ErrorTypeContract.ErrorTypePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rectify_error);
        super.initCommonLeftButton();
        // Binding has to happen before initToolbar and initListeners, because the annotated view
        // fields are null until then.
        ButterKnife.bind(this);
        setKeyboardListener();
        // The presenter must exist before loadErrorTypes calls it.
        presenter = new ErrorTypePresenterImpl(this, this);

        // The extra may be absent; buildSubmitParams then sends an empty string as the id.
        questionId = getIntent().getStringExtra("question id");
        initToolbar();
        loadErrorTypes();
        initListeners();
    }

    private void setKeyboardListener() {
        // The caret follows the keyboard: opening it focuses the description field and shows the
        // cursor, and closing it hides the cursor and drops focus.
        vHelper.setOnKeyboardListener(new SoftKeyboardWatcher.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {
                errorInfoTextView.requestFocus();
                errorInfoTextView.setCursorVisible(true);
            }

            @Override
            public void onKeyboardHidden() {
                clearInputFocus();
            }
        });
    }

    private void clearInputFocus() {
        errorInfoTextView.setCursorVisible(false);
        errorInfoTextView.clearFocus();
    }

    private void initToolbar() {
        toolbarTitle.setText("题目纠错");
        toolbarBottomLine.setVisibility(View.VISIBLE);
    }

    private void loadErrorTypes() {
        presenter.loadData();
    }

    private void initListeners() {
        // The field starts unfocused and without a caret until the keyboard appears.
        clearInputFocus();
        errorInfoTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //do nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the length of the whole text, e.g. typing "abc" shows 3, and then rechecks
                // whether submit should look enabled.
                inputCountView.setText(s.length() + "");
                updateSubmitState();
                textEdited = true;
            }
        });

        // Runs on every layout pass and compares the root view height with the bottom of the
        // visible window frame. For example, a root height of 1920 and a visible bottom of 1100
        // give 820, which exceeds 400, so the content scrolls by getScrollOffset. Once the
        // keyboard closes the difference falls back near 0 and the scroll resets.
        contentContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                contentContainer.getWindowVisibleDisplayFrame(r);
                int screenHeight = contentContainer.getRootView().getHeight();
                int heightDifference = screenHeight - (r.bottom);
                if (heightDifference > 400) {   // 如果两者高度超过400，我们说输入法已经弹出
                    contentContainer.scrollTo(0, getScrollOffset());
                } else {
                    contentContainer.scrollTo(0, 0);
                }
            }
        });

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Scrolls past the whole tag area plus 49dp converted to pixels for this screen; tagsContainer
     * must already be laid out for its height to count.
     */
    private int getScrollOffset() {
        return tagsContainer.getHeight() + DensityUtils.dpToPx(this, 49);
    }

    @Override
    public void showLoading() {
        vHelper.showProgress();
    }

    @Override
    public void hideLoading() {
        vHelper.hideProgress();
    }

    @Override
    public void showRetry() {
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRetry() {
        errorView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showError(String errorMessage) {
        // A fixed message is shown whatever errorMessage holds.
        ToastUtils.show(this, "题目错误类型加载出错");
    }

    @Override
    public void showData(List<ErrorType> errorTypes) {
        contentContainer.setVisibility(View.VISIBLE);
        // The tag click handler reads this field rather than the parameter, so positions always
        // index the list shown last.
        this.errorTypes = errorTypes;
        tagsContainer.setTags(toTagNames(errorTypes));
        tagsContainer.setOnTagsClickListener();
        tagsContainer.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                // Assumes the tag views are the container's children in list order, so one
                // position indexes both the child view and errorTypes.
                TagView tagView = (TagView) tagsContainer.getChildAt(position);
                // Membership uses ErrorType equality. A selected tag is toggled off and restored
                // to border c3_3 and text c2_1; otherwise it is added and drawn with c4_7 for
                // both.
                if (selectedTypes.contains(RectifyErrorActivity.this.errorTypes.get(position))) {
                    selectedTypes.remove(RectifyErrorActivity.this.errorTypes.get(position));
                    tagView.setTagBorderColor(getResources().getColor(R.color.c3_3));
                    tagView.setTagTextColor(getResources().getColor(R.color.c2_1));
                    tagView.invalidate();
                } else {
                    selectedTypes.add(RectifyErrorActivity.this.errorTypes.get(position));
                    tagView.setTagBorderColor(getResources().getColor(R.color.c4_7));
                    tagView.setTagTextColor(getResources().getColor(R.color.c4_7));
                    tagView.invalidate();
                }
                // A toggle may empty or fill the selection, so the submit look is recomputed.
                updateSubmitState();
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
     * Only the background changes; clicks still reach submit(), which checks hasContent again
     * itself.
     */
    private void updateSubmitState() {
        if (hasContent()) {
            enableSubmit();
        } else {
            disableSubmit();
        }
    }

    private boolean hasContent() {
        // True when at least one tag is selected or the text is non-empty; only emptiness is
        // tested, so text of spaces counts as content.
        return selectedTypes.size() > 0 || !TextUtils.isEmpty(errorInfoTextView.getText().toString());
    }

    private void enableSubmit() {
        submitView.setBackground(getResources().getDrawable(R.drawable.clickable_orange_rectangle_3dp_corner));
    }

    private void disableSubmit() {
        submitView.setBackground(getResources().getDrawable(R.drawable.gray_rectangle_3dp_corner));
    }

    /**
     * Keeps the order of the input, so tag index equals list index.
     */
    private List<String> toTagNames(List<ErrorType> list) {
        List<String> tags = new ArrayList<>();
        for (ErrorType errorType : list) {
            tags.add(errorType.getName());
        }
        return tags;
    }

    @Override
    public void hideContent() {
        contentContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void finishPage() {
        finish();
    }

    /**
     * The reload button asks the presenter for the types again.
     */
    @OnClick(R.id.reload_btn)
    public void onClick() {
        presenter.loadData();
    }

    private void submit() {
        // With no tag selected and no text, a click does nothing, which matches the grey button.
        if (hasContent()) {
            submitTask = new ErrorSubmitTask(this, new TaskListener<HttpResult>() {
                // A null result is reported as a network error. A success thanks the user and
                // closes the page, while a failure keeps the page and its input so the user can
                // resend.
                public void handleResult(TaskListener<HttpResult> task, HttpResult result, Exception exception) {
                    hideLoading();
                    if (result != null) {
                        if (result.isSuccess()) {
                            ToastUtils.show(getApplicationContext(), "感谢您的反馈");
                            finish();
                        } else {
                            ToastUtils.show(getApplicationContext(), "提交失败,请重试");
                        }
                    } else {
                        ToastUtils.show(getApplicationContext(), getString(R.string.network_error));
                    }
                }

                @Override
                public void onTaskStart(TaskListener task) {
                    showEmpty();
                }

                @Override
                public void onTaskComplete(TaskListener<HttpResult> task, HttpResult result, Exception exception) {
                    handleResult(task, result, exception);
                }

                @Override
                public void onCancel() {
                    // A cancelled task hides the progress indicator.
                    hideLoading();
                }

            }, buildSubmitParams());
            submitTask.execute();
        }
    }

    /**
     * A missing question id or an absent stored user is replaced with empty strings before the
     * params are built.
     */
    private ErrorSubmitTask.Params buildSubmitParams() {
        User user = SettingsManager.getInstance().getUser();
        return new ErrorSubmitTask.Params(TextUtils.isEmpty(questionId) ? "" : questionId,
                getSelectedTypeIds(), errorInfoTextView.getText().toString(),
                user == null ? "" : user.phone, user == null ? "" : user.name);
    }

    /**
     * Joins type codes with commas. For example, codes 3 then 5 build "3,5," and the last
     * character is cut to give "3,5"; with nothing selected the result is "".
     */
    private String getSelectedTypeIds() {
        String result = "";
        for (ErrorType type : selectedTypes) {
            result += (type.getType() + ",");
        }
        return selectedTypes.size() > 0 ? result.substring(0, result.length() - 1) : result;
    }


    /**
     * Also reached from the image_back click wired in the binding class.
     */
    @Override
    @OnClick(R.id.image_back)
    public void onSafeBack() {
        // Asks before discarding typed text or selected tags. The first button's handler does
        // nothing, and the second finishes the page.
        if (hasContent()) {
            ConfirmDialog.create(this, "是否放弃本次编辑", "取消", "确定", new ConfirmDialog.OnFirstButtonClickListener() {
                @Override
                public void onFirstClick() {

                }
            }, new ConfirmDialog.OnSecondButtonClickListener() {
                @Override
                public void onSecondClick() {
                    finish();
                }
            });
        } else {
            finish();
        }
    }
}
