/*
 * Runs the account settings screen. It shows or hides the logged-in-only sections and switches the
 * button label between login and logout from SettingsManager, masks the user's phone number, and
 * keeps the push switch in step with HQPushAgent. Turning the switch on takes effect at once;
 * turning it off asks for confirmation first and puts the switch back on if the user declines. A
 * "login_success" string posted on EventBus re-runs the view update, so a login made elsewhere
 * shows up here. Taps on feedback, about-us and change-password open other activities and send
 * analytics events.
 */
package com.peltaren.uschool.activities.more;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.utils.push.HQPushAgent;
import com.zennotor.common.widget.ConfirmDialog;
import com.kyleduo.switchbutton.SwitchButton;
import com.netease.nimlib.sdk.NIMClient;
import com.qiyukf.unicorn.api.Unicorn;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.aboutus.AboutUsActivity;
import com.peltaren.uschool.activities.feedback.FeedbackActivity;
import com.peltaren.uschool.activities.login.ChangePasswordActivity;
import com.peltaren.uschool.activities.login.LoginMainActivity;
import com.peltaren.uschool.basemodule.BaseActivity;
import com.peltaren.uschool.manager.SettingsManager;
import com.peltaren.uschool.task.logout.LogoutTask;
import com.peltaren.uschool.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoreAndMoreActivity extends BaseActivity {
    private int defaultCode = 0;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.user_more_option)
    LinearLayout userMoreOption;
    @BindView(R.id.logout)
    TextView logout;
    @BindView(R.id.receive_push_message_sb)
    SwitchButton receivePushMessageSb;
    @BindView(R.id.feed_back_view)
    FrameLayout feedBackView;
    @BindView(R.id.about_us_view)
    FrameLayout aboutUsView;
    @BindView(R.id.share_layout)
    LinearLayout shareLayout;

    @Override
    protected CharSequence getTitleText() {
        return getMoreTitle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Runs before the switch listener is attached, so setting the switch to the stored push
        // state here does not call setPushEnabled or open the close dialog.
        updateLoginViews();
        receivePushMessageSb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Switching on writes through at once. Switching off only takes effect if the
                // dialog's confirm button is pressed.
                if (isChecked) {
                    setPushEnabled(isChecked);
                } else {
                    showClosePushDialog();
                }
            }
        });
        placeholder();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_more_and_more;
    }

    /**
     * Overridable hook for the toolbar title; getTitleText returns whatever this gives.
     */
    protected String getMoreTitle() {
        return "更多";
    }

    /**
     * Called from onCreate and again on each login_success event, so every step here must cope
     * with being repeated.
     */
    private void updateLoginViews() {
        if (!isLoggedIn()) {
            userMoreOption.setVisibility(View.GONE);
            shareLayout.setVisibility(View.GONE);
            logout.setText("登录");
        } else {
            shareLayout.setVisibility(View.VISIBLE);
            userMoreOption.setVisibility(View.VISIBLE);
            logout.setText("退出登录");
            boolean enabled = HQPushAgent.getInstance().isPushOpen();
            // A zero duration makes the switch jump straight to the stored state instead of
            // animating, and 300 restores the normal animation for user taps.
            receivePushMessageSb.setAnimationDuration(0);
            receivePushMessageSb.setChecked(enabled);
            receivePushMessageSb.setAnimationDuration(300);
        }
        try {
            String phoneText = SettingsManager.getInstance().getUser().phone;
            // Keeps the first three and last four characters of an 11-character number, so
            // 12345678901 becomes 123****8901. A null user or a number shorter than 11 characters
            // throws here and falls through to the fully masked text.
            phone.setText(phoneText.substring(0, 3) + "****" + phoneText.substring(7, 11));
        } catch (Exception e) {
            e.printStackTrace();
            phone.setText("****");
        }
        // The isRegistered guard is needed because this method runs again on each login event, and
        // EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in updateLoginViews so the destroyed activity stops
        // receiving posts.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it updates views. Only the exact string login_success
     * is acted on; other string events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if (TextUtils.equals(event, "login_success")) {
            updateLoginViews();
        }
    }

    @OnClick(R.id.change_password)
    public void onChangePassword() {
        if (isLoggedIn()) {
            openChangePassword();
        }
        // The analytics event is sent on every tap, even when the user is logged out and nothing
        // opens.
        MobclickAgent.onEvent(this, "16099");
    }

    @OnClick(R.id.logout)
    public void onLogout() {
        if (isLoggedIn()) {
            ConfirmDialog
                    .create(this, "确定要退出吗?",
                            "取消", "确定", null, new ConfirmDialog.OnSecondButtonClickListener() {
                        @Override
                        public void onSecondClick() {
                            // On confirm, the screen closes first. Then the server logout task
                            // starts, a toast shows, local login state is cleared and a LOGOUT
                            // string is broadcast to other subscribers.
                            finish();
                            executeLogout();
                            showLogoutSuccess();
                            SettingsManager.getInstance().logout();
                            EventBus.getDefault().post("LOGOUT");
                        }
                    });
        } else {
            // When the user is logged out, the same button acts as the login entry, which matches
            // the 登录 label set in updateLoginViews.
            startActivity(new Intent(this, LoginMainActivity.class));
        }
        MobclickAgent.onEvent(this, "12048");
    }

    public boolean isLoggedIn() {
        return SettingsManager.getInstance().isLogin();
    }

    /**
     * Applies one on/off choice to all three notification sources together so they stay in step.
     */
    private void setPushEnabled(boolean enable) {
        HQPushAgent.getInstance().setPushOpen(enable);
        NIMClient.toggleNotification(enable);
        Unicorn.toggleNotification(enable);
    }

    private void showClosePushDialog() {
        ConfirmDialog.create(this, "关闭后将不能及时查看消息信息", "取消",
                "确定", new ConfirmDialog.OnFirstButtonClickListener() {
                    @Override
                    public void onFirstClick() {
                        // Declining puts the switch back on, so it matches the push state, which
                        // is still enabled.
                        receivePushMessageSb.setChecked(true);
                    }
                },
                new ConfirmDialog.OnSecondButtonClickListener() {
                    @Override
                    public void onSecondClick() {
                        setPushEnabled(false);
                    }
                }).setOnCancelListener(
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Dismissing the dialog without pressing a button is treated the same as
                        // pressing cancel.
                        receivePushMessageSb.setChecked(true);
                    }
                }
        );
    }

    private void openChangePassword() {
        startActivity(new Intent(this, ChangePasswordActivity.class));
        overridePendingTransition(R.anim.push_out_up, R.anim.hold_static);
    }

    private void executeLogout() {
        // A null listener is passed, so nothing on this screen reacts to the result of the server
        // logout.
        LogoutTask req = new LogoutTask(this, null);
        req.execute(false);
    }

    private void showLogoutSuccess() {
        ToastUtils.showToast(this, "退出登录成功");
    }

    @OnClick({R.id.feed_back_view, R.id.about_us_view})
    public void onClick(View v) {

        // Both views share this handler and are told apart by id; each one opens its own page and
        // logs its own analytics event.
        switch (v.getId()) {
            case R.id.feed_back_view:
                startActivity(new Intent(this, FeedbackActivity.class));
                MobclickAgent.onEvent(this, "16097");
                break;
            case R.id.about_us_view:
                startActivity(new Intent(this, AboutUsActivity.class));
                MobclickAgent.onEvent(this, "16098");
                break;
        }
    }

    private void placeholder() {

    }
}
