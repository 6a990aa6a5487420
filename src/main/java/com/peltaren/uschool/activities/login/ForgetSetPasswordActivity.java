/*
 * The last step of password recovery: it sets a new password for a phone whose captcha has already
 * been checked. The next button is enabled only while the field holds text, and an eye icon
 * toggles whether the password shows as plain text. On submit, the password must be 6 to 16 ASCII
 * letters or digits. A valid password queues a reset task and then a login task with the same
 * phone and new password in one LegacyHttpRequest. Success calls onLoginSuccess, and pressing back
 * logs out before closing.
 */
package com.peltaren.uschool.activities.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hqlib.task.MultiTaskListener;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.LoginProcessResult;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.login.watcher.EditableTextWatcher;
import com.peltaren.uschool.activities.login.session.LoginFlowTask;
import com.peltaren.uschool.net.LegacyHttpRequest;
import com.peltaren.uschool.manager.SettingsManager;
import com.peltaren.uschool.task.student.forgetpassword.SetPasswordTask;
import com.peltaren.uschool.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 设置密码页面
 */
public class ForgetSetPasswordActivity extends LoginBaseActivity {

    @BindView(R.id.btn_next_step)
    public View nextStepButton;
    @BindView(R.id.textview_login_password_tips)
    public TextView pwdTipsText;
    @BindView(R.id.password_edit)
    EditText passwordEt;
    @BindView(R.id.password_visible_controller)
    ImageView passwordVisibleController;

    /**
     * Start.
     *
     * @param activity the activity
     * @param phone    the phone
     * @param captcha  the captcha
     */
    public static void start(Activity activity, String phone, String captcha) {
        Intent intent = new Intent(activity, ForgetSetPasswordActivity.class);
        putLoginExtras(intent, phone, captcha);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared loginResult is marked ResetPassword before the views are bound and the extras
        // are read.
        loginResult.setStatus(LoginProcessResult.LoginStatus.ResetPassword);
        ButterKnife.bind(this);
        readLoginExtras();
        initViews();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_login_set_password;
    }

    @Override
    protected boolean showStandardToolBar() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "设置密码";
    }

    private void initViews() {
        pwdTipsText.setText(phone + "已注册，请设置登录密码");
        // The button starts disabled and turns on with the first typed character.
        nextStepButton.setEnabled(false);

        passwordEt.addTextChangedListener(new EditableTextWatcher() {
            @Override
            public void afterTextEdited(Editable s) {
                updateNextButtonState(s.toString());
            }
        });
    }

    /**
     * Control password visible.
     */
    @OnClick(R.id.password_visible_controller)
    public void controlPasswordVisible() {
        togglePasswordVisible();
    }

    /**
     * Next step.
     */
    @OnClick(R.id.btn_next_step)
    public void nextStep() {
        submitNewPassword();
        MobclickAgent.onEvent(this, "10004");

    }

    @Override
    protected void onSafeBack() {
        // Backing out signs the session out through SettingsManager before the screen closes.
        SettingsManager.getInstance().logout();

        finish();
    }

    private void updateNextButtonState(String password) {
        // Any non-empty text enables the button; the length and character rules are checked only
        // on submit.
        if (password.length() >= 1) {
            nextStepButton.setEnabled(true);
        } else {
            nextStepButton.setEnabled(false);
        }
    }

    private void togglePasswordVisible() {
        // The icon's selected state follows visibility: selected shows plain text and unselected
        // masks it.
        boolean selected = !passwordVisibleController.isSelected();
        passwordVisibleController.setSelected(selected);

        if (selected) {
            passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        passwordEt.postInvalidate();
        // The cursor is moved to the end of the text after the display mode changes.
        Editable text = passwordEt.getText();
        if (text instanceof Spannable) {
            Selection.setSelection((Spannable) text, text.length());
        }
    }

    private void submitNewPassword() {
        try {
            // A rule failure throws here with the hint string as its message, which is shown as a
            // toast, and resetPassword is not called.
            validatePassword(passwordEt.getText().toString());
            resetPassword(phone, passwordEt.getText().toString(), captcha);
        } catch (Exception e) {
            ToastUtils.showToast(this, e.getMessage());
        }
    }

    // 验证是否我们允许的密码范围
    private boolean validatePassword(String passwordRaw) throws Exception {
        // These are the same rules as the new-password check in ChangePasswordActivity: 6 to 16
        // characters, with any non-alphanumeric character rejected.
        if (6 > passwordRaw.length()
                || passwordRaw.length() > 16) {
            throw new Exception(getString(R.string.input_user_new_password_hint_text));
        }

        if (passwordRaw.matches(".*[^a-zA-Z0-9]+.*")) {
            throw new Exception(getString(R.string.input_user_new_password_hint_text));
        }
        // Reaching this line means both checks passed, and the caller ignores the returned value.
        return true;
    }

    private void resetPassword(String phone, String password, String captcha) {
        SetPasswordTask resetPsdTask = createSetPasswordTask(phone, password, captcha);

        // The login task gets the new raw password, so after the reset the app signs in with it.
        LoginFlowTask loginTask = new LoginFlowTask(this, null, phone, password);

        MultiTaskListener multiTaskListener = new MultiTaskListener() {

            @Override
            public void onTaskComplete(MultiTaskListener multiTask, Object singleResult, Exception exception) {
                handleResult(multiTask, (HttpResult) singleResult, exception);
            }

            @Override
            public void onTaskStart(MultiTaskListener multiTask) {
                vHelper.showLoading();
            }

            public void handleResult(MultiTaskListener multiTask, HttpResult result, Exception e) {
                vHelper.hideLoading();
                // A successful result calls onLoginSuccess and shows a toast; otherwise the
                // exception goes to dealTaskError and focus returns to the password field.
                if (HttpResult.isSuccess(result)) {
                    onLoginSuccess();
                    ToastUtils.showToast(ForgetSetPasswordActivity.this, "设置密码成功");
                } else {
                    dealTaskError(e);
                    focusAndShowKeyboard(passwordEt);
                }
            }

            @Override
            public void onCancel() {
                vHelper.hideLoading();
            }
        };

        LegacyHttpRequest multiTask = new LegacyHttpRequest(this, multiTaskListener);
        // The tasks are added in order, reset first and login second.
        multiTask.addTasks(resetPsdTask, loginTask).execute();
    }

    private SetPasswordTask createSetPasswordTask(String phone, String password, String captcha) {
        SetPasswordTask.ForgetPasswordParam param = new SetPasswordTask.ForgetPasswordParam(phone, password, captcha);
        // The task is created with a null listener, the same way loginTask is created in
        // resetPassword.
        return new SetPasswordTask(this, null, param);
    }

}
