/*
 * Final step of registration: it sets a password for the phone that was just registered, then logs
 * in. The next button is enabled only while the field holds text. On click, the password must be 6
 * to 16 letters or digits before a set-password task and a login-flow task are sent together
 * through one LegacyHttpRequest. Progress, success and errors are handled by that request's single
 * listener. Back navigation calls SettingsManager logout before closing the screen.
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

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.LoginProcessResult;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.login.watcher.EditableTextWatcher;
import com.peltaren.uschool.activities.login.session.LoginFlowTask;
import com.peltaren.uschool.manager.SettingsManager;
import com.peltaren.uschool.net.LegacyHttpRequest;
import com.peltaren.uschool.task.student.info.setpassword.SetPasswordTask;
import com.peltaren.uschool.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class RegisterSetPasswordActivity extends LoginBaseActivity {

    @BindView(R.id.btn_next_step) public View nextStepButton;
    @BindView(R.id.textview_login_password_tips) public TextView pwdTipsText;
    @BindView(R.id.password_edit) EditText passwordEt;
    @BindView(R.id.password_visible_controller) ImageView passwordVisibleController;

    public static void launch(Activity activity, String phone, String captcha) {
        Intent intent = new Intent(activity, RegisterSetPasswordActivity.class);
        LoginBaseActivity.putLoginExtras(intent, phone, captcha);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the shared loginResult as a registration before views are bound and extras are
        // read.
        loginResult.setStatus(LoginProcessResult.LoginStatus.Register);
        ButterKnife.bind(this);

        readLoginExtras();
        setupViews();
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

    private void setupViews() {
        pwdTipsText.setText(phone + "已注册，请设置登录密码");
        // The button starts disabled because the watcher fires only when the text changes.
        nextStepButton.setEnabled(false);
        passwordEt.addTextChangedListener(new EditableTextWatcher() {
            @Override
            public void onTextChanged(Editable editable) {
                updateNextButton(editable.toString());
            }
        });
    }

    @OnClick(R.id.password_visible_controller)
    public void controlPasswordVisible() {
        togglePasswordVisible();
    }

    @OnClick(R.id.btn_next_step)
    public void nextStep() {
        submitPassword();
        // The analytics event is sent after every click, whether or not the password passed
        // validation.
        MobclickAgent.onEvent(this, "10004");
    }

    @Override
    protected void onSafeBack() {
        logoutAndFinish();
    }

    // ========================== Private Methods =============================

    public void logoutAndFinish(){
        SettingsManager.getInstance().logout();
        finish();
    }

    private void updateNextButton(String pwdString) {
        if (pwdString.length() >= 1) {
            nextStepButton.setEnabled(true);
        } else {
            nextStepButton.setEnabled(false);
        }
    }

    private void togglePasswordVisible() {
        // The controller's selected state doubles as the visibility flag: selected shows plain
        // text, unselected masks it.
        boolean selected = !passwordVisibleController.isSelected();
        passwordVisibleController.setSelected(selected);
        if (selected) {
            passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        passwordEt.postInvalidate();

        // Move cursor to the end in password_edit
        CharSequence text = passwordEt.getText();
        if (text instanceof Spannable) {
            Selection.setSelection((Spannable) text, text.length());
        }
    }

    private void submitPassword() {
        // If validatePassword throws, setPassword is skipped and the exception message is shown as
        // a toast. An exception from setPassword is reported the same way.
        try {
            validatePassword(passwordEt.getText().toString());
            setPassword(phone, passwordEt.getText().toString());
        } catch (Exception ex) {
            ToastUtils.showToast(this, ex.getMessage());
        }
    }

    /**
     * 密码为6至16位,只能是大小写字母和阿拉伯数字
     */
    private boolean validatePassword(String password) throws Exception {
        // Example: "abc12" fails the length check, "abc123" passes, and "abc_123" fails the
        // pattern because '_' is not a letter or digit. Both failures throw the same hint string.
        // The returned true is never read.
        if (6 > password.length() || password.length() > 16) {
            throw new Exception(getString(R.string.input_user_new_password_hint_text));
        }

        if (password.matches(".*[^a-zA-Z0-9]+.*")) {
            throw new Exception(getString(R.string.input_user_new_password_hint_text));
        }

        return true;
    }

    private void setPassword(final String phone, final String password) {
        // Both tasks get null listeners, so their outcome reaches this screen only through the
        // request's listener below.
        SetPasswordTask setPasswordTask = new SetPasswordTask(this, null, password);
        LoginFlowTask loginFlowTask = new LoginFlowTask(this, null, phone, password);
        TaskListener taskListener = new TaskListener() {
            @Override
            public void onTaskComplete(TaskListener task, Object result, Exception error) {
                handleResult(task, (HttpResult) result, error);
            }

            @Override
            public void onTaskStart(TaskListener task) {
                // Progress shows when the request starts and is hidden on completion or cancel, so
                // it does not stay on screen.
                vHelper.showProgress();
            }

            public void handleResult(TaskListener task, HttpResult httpResult, Exception error) {
                vHelper.hideProgress();
                // On failure, the error goes to dealTaskError and focus returns to the password
                // field for another try.
                if (HttpResult.isSuccess(httpResult)) {
                    onLoginSuccess();
                    ToastUtils.showToast(RegisterSetPasswordActivity.this, "设置密码成功");
                } else {
                    dealTaskError(error);
                    focusAndShowKeyboard(passwordEt);
                }
            }

            @Override
            public void onCancel() {
                vHelper.hideProgress();
            }
        };
        LegacyHttpRequest request = new LegacyHttpRequest(this, taskListener);
        request.withTasks(setPasswordTask, loginFlowTask).execute();
    }
}
