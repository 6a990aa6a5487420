/*
 * A screen for changing the signed-in user's password, with three text fields for the old, new and
 * confirm passwords. Tapping save runs three checks in a fixed order: old password present, new
 * password rules, then confirmation match. Each check throws an exception whose message becomes a
 * toast, and any failure stops the request. When all checks pass, both passwords are MD5-hashed
 * and sent by ChangePasswordTask. A reply with state 200 closes the screen with a slide-down
 * animation, and the back key closes it the same way.
 */
package com.peltaren.uschool.activities.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hqlib.types.HttpResult;
import com.peltaren.uschool.R;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;
import com.peltaren.uschool.task.listener.AutoDialogAndDealErrorTaskListener;
import com.peltaren.uschool.task.student.info.updatepassword.ChangePasswordTask;
import com.peltaren.uschool.utils.Md5Utils;
import com.peltaren.uschool.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class ChangePasswordActivity extends BaseAdaptActivity {

    @BindView(R.id.old_password)
    EditText oldPasswordView;

    @BindView(R.id.new_password)
    EditText newPasswordView;

    @BindView(R.id.confirm_password)
    EditText confirmPasswordView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        super.initCommonLeftButton();
        ButterKnife.bind(this);
    }

    /**
     * Save password.
     */
    @OnClick(R.id.save_password)
    public void savePassword() {
        // The checks run in order and the first one to fail stops the rest, so only one message
        // shows at a time; changePassword runs only when all three pass.
        try {
            validateOldPassword();
            validateNewPassword();
            validateConfirmPassword();
            changePassword();
            // This analytics event is logged once the request has started, before any server
            // reply.
            MobclickAgent.onEvent(this, "16100");
        } catch (Exception e) {
            // Each message here is the user-facing text written by the validate methods.
            showMessage(e.getMessage());
            e.printStackTrace();
        }
    }

    private void validateOldPassword() throws Exception {
        String passwordRaw = oldPasswordView.getText().toString();
        if (TextUtils.isEmpty(passwordRaw)) {
            throw new Exception("请输入旧密码");
        }
    }

    private void validateNewPassword() throws Exception {
        String passwordRaw = newPasswordView.getText().toString();
        if (TextUtils.isEmpty(passwordRaw)) {
            throw new Exception("请输入新密码");
        }
        // The allowed length is 6 to 16 characters, inclusive: a 5-character entry fails and a
        // 16-character one passes.
        if (passwordRaw.length() < 6 || passwordRaw.length() > 16) {
            throw new Exception("请输入6-16位数字或字母");
        }
        // The pattern matches when any character is not an ASCII letter or digit, so "abc_1234" is
        // rejected with the same message as a bad length.
        if (passwordRaw.matches(".*[^a-zA-Z0-9]+.*")) {
            throw new Exception("请输入6-16位数字或字母");
        }
    }

    private void validateConfirmPassword() throws Exception {
        String passwordRaw = newPasswordView.getText().toString();
        String confirmPasswordRaw = confirmPasswordView.getText().toString();
        if (TextUtils.isEmpty(confirmPasswordRaw)) {
            throw new Exception("请输入确认密码");
        }
        // The comparison is exact and case-sensitive, so "Abc123" and "abc123" do not match.
        if (!passwordRaw.equals(confirmPasswordRaw)) {
            throw new Exception("确认密码和新密码不一致");
        }
    }

    private void changePassword() {
        final String oldPasswordRaw = oldPasswordView.getText().toString();
        final String newPasswordRaw = newPasswordView.getText().toString();
        AutoDialogAndDealErrorTaskListener listener = new AutoDialogAndDealErrorTaskListener(this) {

            @Override
            public void onTaskComplete(Object result) {
                handleResult((HttpResult) result);
            }

            public void handleResult(HttpResult result) {
                handleChangeResult(result);
            }
        };
        // Only MD5 digests of the old and new passwords go into the request.
        ChangePasswordTask.ChangePasswordParam param = new ChangePasswordTask.ChangePasswordParam(
                Md5Utils.md5(oldPasswordRaw), Md5Utils.md5(newPasswordRaw));
        new ChangePasswordTask(this, listener, param).execute();
    }

    private void handleChangeResult(HttpResult result) {
        // Only a non-null result with state 200 closes the screen; any other outcome leaves it
        // open with nothing more done here.
        if (result != null && result.getState() == 200) {// 成功
            showMessage("密码修改成功");
            finish();
            // Called right after finish(), this closes the screen with push_out_down and no enter
            // animation.
            overridePendingTransition(0, R.anim.push_out_down);
        }
    }

    private void showMessage(String message) {
        ToastUtils.showToast(this, message);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        switch(keyCode)
        {
            // The back key is consumed and closes the screen with the same animation as a
            // successful save.
            case KeyEvent.KEYCODE_BACK:
                finish();
                overridePendingTransition(0, R.anim.push_out_down);
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
