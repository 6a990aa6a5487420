/*
 * Screen where the user types a refusal reason or a complaint. The Refusable passed under the
 * "instance" extra decides the hint, the notice, which request is sent, and for complaints the
 * title. The activity itself is the result callback. Text changes enable submit only when there is
 * text and the user is logged in. On success, or on state 60001, the screen sets RESULT_OK, posts
 * a status-change event and closes. Other failures show a toast and keep the screen open, and a
 * null result shows a network error. Going back with typed text asks for confirmation first.
 */
package com.peltaren.uschool.activities.reservecourse.refusechangecourse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.utils.ChoiceUtils;
import com.zennotor.common.utils.LessonUtils;
import com.zennotor.common.widget.ConfirmDialog;
import com.zennotor.common.widget.RefuseItemView;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.changecoursedetail.ChangeCourseDetailActivity;
import com.peltaren.uschool.basemodule.BaseActivity;
import com.peltaren.uschool.manager.SettingsManager;
import com.peltaren.uschool.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * 拒绝调课Activity
 */
public class RefuseActivity extends BaseActivity implements RefuseItemView.OnMutipleTextChangeListener, RefuseResultCallback{

    private Refusable refuseTarget;

    @BindView(R.id.refuse_view)
    RefuseItemView refuseView;
    @BindView(R.id.submit_refuse_btn)
    TextView submitRefuseBtn;
    @BindView(R.id.container_view)
    LinearLayout containerView;

    @Override
    protected CharSequence getTitleText() {
        return getRefuseTitle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before the later steps touch refuseView or containerView.
        ButterKnife.bind(this);
        // Must run before setupComplainView and initHints, which both read refuseTarget. The
        // intent therefore has to carry a Refusable under "instance".
        readIntentExtras();
        setupComplainView();
        initHints();
        ChoiceUtils.setupTouchToHideKeyboard(containerView, this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_refuse_change_course;
    }

    protected String getRefuseTitle(){
        return "拒绝调课";
    }

    /**
     * For a Complain the title becomes "投诉" and the checkbox area is hidden. Other Refusables keep
     * the getRefuseTitle text and the checkbox, whose state is sent as needProxy on submit.
     */
    private void setupComplainView(){
        if(refuseTarget instanceof Complain){
            vHelper.setTitle("投诉");
            refuseView.setCheckBoxAreaGone();
        }
    }

    private void initHints(){
        vHelper.initViews();
        String hint = refuseTarget.getHint();
        String notice = refuseTarget.getNotice();
        refuseView.setHint(hint);
        refuseView.setNotice(notice);
        // 监听文本框改变
        refuseView.setOnMutipleTextChangeListener(this);
    }

    private void readIntentExtras() {
        Intent fromIntent = getIntent();
        // The cast throws ClassCastException if the extra is not a Refusable.
        refuseTarget  = (Refusable) fromIntent.getParcelableExtra("instance");
    }

    /**
     * 设置提交按钮的状态
     */
    private void updateSubmitState(boolean hasText){
        if(hasText){
            if(isUserLoggedIn()){
                enableSubmit();
            }else{
                ToastUtils.showToast(this, "您还未登录，请先登录!");
                disableSubmit();
            }
        } else {
            disableSubmit();
        }
    }

    /**
     * 激活提交按钮
     */
    private void enableSubmit(){
        submitRefuseBtn.setBackground(getResources().getDrawable(R.drawable.clickable_orange_rectangle_3dp_corner));
        // The button is never disabled outright; enabling and disabling just swap its click
        // listener and background.
        submitRefuseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A different analytics event id is recorded for complaints than for refusals.
                if(refuseTarget instanceof Complain){
                    MobclickAgent.onEvent(RefuseActivity.this, "10069");
                }else{
                    MobclickAgent.onEvent(RefuseActivity.this, "10078");
                }
                // The activity passes itself as both callback and host. The multi-line text is the
                // content, and the checkbox state is needProxy.
                refuseTarget.submit(RefuseActivity.this, refuseView.getMutipleText(), refuseView.isChecked(), RefuseActivity.this);
            }
        });
    }

    /**
     * 取消激活提交按钮
     */
    private void disableSubmit(){
        submitRefuseBtn.setBackground(getResources().getDrawable(R.drawable.gray_rectangle_3dp_corner));
        submitRefuseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // do nothing
            }
        });
    }

    private boolean isUserLoggedIn(){
        return SettingsManager.getInstance().isLogin();
    }

    @Override
    protected void onSafeBack() {
        // With text present, only the dialog's second button ("确定") closes the screen; without
        // text it closes at once.
        if (refuseView.hasMutipleText()) {
            confirmDiscard();
        } else {
            finish();
        }
    }

    private void confirmDiscard() {
        ConfirmDialog.create(this, "确定要放弃本次编辑?", "取消", "确定", null,
                new ConfirmDialog.OnSecondButtonClickListener() {
                    @Override
                    public void onSecondClick() {
                        finish();
                    }
                });
    }

    @Override
    public void onMutipleTextChanged(boolean hasText) {
        updateSubmitState(hasText);
    }

    @Override
    public void onResult(HttpResult result) {
        // A null result shows the network error string and leaves the screen open.
        if (result != null) {
            if (result.isSuccess()) {
                handleSuccess();
            } else {
                handleFailure(result);
            }
        } else {
            ToastUtils.showToast(this, getString(R.string.network_error));
        }
    }

    private void handleFailure(HttpResult result) {
        // State 60001 closes the screen like a success, showing the server's message instead of
        // the success toast. Any other failed state keeps the screen open so the user can retry.
        if (result.getState() == 60001) {
            handleBusinessError(result);
        } else {
            ToastUtils.showToast(this, "提交失败，请重试");
        }
    }

    private void handleBusinessError(HttpResult result) {
        ToastUtils.showToast(this, LessonUtils.toSafeString(result.getMessage()));
        setResult(Activity.RESULT_OK);
        notifyStatusChanged();
        finish();
    }

    private void handleSuccess() {
        ToastUtils.showToast(this, "拒绝成功");
        setResult(Activity.RESULT_OK);
        notifyStatusChanged();
        finish();
    }

    @Override
    public void finish() {
        // Every exit path, including back, success and 60001, uses no enter animation and the
        // push_out_down exit animation.
        super.finish();
        overridePendingTransition(0, R.anim.push_out_down);
    }

    /**
     * 通知状态变更
     */
    private void notifyStatusChanged(){
        // The event is the plain string itself, so subscribers must match this exact value.
        EventBus.getDefault().post("REFUSE_LESSON_STATUS_CHANGE");
        // Only a whole-course refusal also closes ChangeCourseDetailActivity.
        if(refuseTarget instanceof StudentCourseRefuse){
            ChangeCourseDetailActivity.closeIfOpen();
        }
    }
}
