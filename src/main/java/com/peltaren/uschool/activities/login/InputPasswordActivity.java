/*
 * Second login step for a phone number that already has an account: the user types a password and
 * either submits it for verification or taps the forgot-password link to request a captcha. The
 * phone arrives as an intent extra read in onCreate. The next-step button is enabled only while
 * the field has text, and an eye icon switches the password between shown and masked. A successful
 * verification calls the inherited onLoginSuccess, which finishes every open login screen; a sent
 * captcha records the send time and opens ForgetCheckCaptchaActivity. Both requests run as tasks
 * whose listeners show and hide the shared loading view.
 */
package com.peltaren.uschool.activities.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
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
import com.peltaren.uschool.activities.login.session.LoginFlowTask;
import com.peltaren.uschool.task.common.captcha.sendcaptcha.SendCaptchaTask;
import com.peltaren.uschool.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 输入登陆密码
 */
public class InputPasswordActivity extends LoginBaseActivity {

    @BindView(R.id.btn_next_step)
    public View nextStepButton;
    @BindView(R.id.textview_login_password_tips)
    public TextView pwdTipsText;
    @BindView(R.id.password_edit)
    EditText passwordEt;

    /**
     * 是否可见
     */
    @BindView(R.id.password_visible_controller)
    ImageView passwordVisibleController;


    /**
     * Starts this screen carrying the phone; the captcha extra is put as an empty string, so
     * readLoginExtras later sets captcha from it.
     */
    public static void launch(Activity activity, String phone) {
        Intent intent = new Intent(activity, InputPasswordActivity.class);
        putLoginExtras(intent, phone, "");
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loginResult is the static result shared by the login screens and is created in
        // LoginMainActivity.onCreate; this screen resets its status to Normal on entry.
        loginResult.setStatus(LoginProcessResult.LoginStatus.Normal);
        // Binding must come before initViews, which uses the bound fields, and readLoginExtras
        // must too, because the tip text built there includes phone.
        ButterKnife.bind(this);
        readLoginExtras();
        initViews();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_login_input_password;
    }

    @Override
    protected boolean showStandardToolBar() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "输入密码";
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        //下一步按钮初始不可用
        nextStepButton.setEnabled(false);
        //设置提示信息
        pwdTipsText.setText(phone + " " + getResources().getString(R.string.login_password_tips));
        //设置输入密码提示信息
        passwordEt.setHint(getResources().getString(R.string.input_user_password_hint_text));
        //眼睛
        passwordVisibleController.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePasswordVisible();
            }
        });
        // Re-evaluates the button on every edit, so deleting the last character disables it again.
        passwordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateNextButtonState(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.textview_forget_pwd)
    public void forgetPassword() {
        // If fewer than 60 seconds have passed since the last captcha send, checkCaptchaInterval
        // throws, sendCaptcha is skipped and the message is shown as a toast; the analytics event
        // below is logged in both cases.
        try {
            checkCaptchaInterval();
            sendCaptcha();
        } catch (Exception e) {
            ToastUtils.showToast(this, e.getMessage());
        }
        MobclickAgent.onEvent(this, "16003");
    }

    @OnClick(R.id.btn_next_step)
    public void btnNextStep() {
        // The button stays disabled while the field is empty, so this runs with at least one
        // character typed.
        verifyPassword();
        MobclickAgent.onEvent(this, "16002");
    }

    /**
     * Any input of one or more characters enables the button, e.g. "" disables it and "a" enables
     * it; no other length or content rule applies here.
     */
    private void updateNextButtonState(String input) {
        if (input.length() >= 1) {
            nextStepButton.setEnabled(true);
        } else {
            nextStepButton.setEnabled(false);
        }
    }

    /**
     * The icon's selected state is the record of visibility: selected shows plain text through
     * HideReturnsTransformationMethod, unselected masks it with PasswordTransformationMethod.
     */
    private void togglePasswordVisible() {
        boolean newState = !passwordVisibleController.isSelected();
        passwordVisibleController.setSelected(newState);
        if (newState) {
            passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        passwordEt.postInvalidate();
        // After the transformation is swapped, the cursor is placed at the end of the current
        // text.
        CharSequence pwd = passwordEt.getText();
        if (pwd instanceof Spannable) {
            Selection.setSelection((Spannable) pwd, pwd.length());
        }
    }

    /**
     * Measured from the time saved by saveCaptchaTime: a send 45000 ms ago gives 45000 < 60000 and
     * throws; a send 61000 ms ago passes.
     */
    private void checkCaptchaInterval() throws Exception {
        long elapsedTime = LoginBaseActivity.getCaptchaElapsedTime(this);
        if (elapsedTime < 60 * 1000) {
            throw new Exception(getString(R.string.to_short_time_to_get_captcha));
        }
    }

    /**
     * 核验密码
     */
    private void verifyPassword() {
        TaskListener dataListener = new TaskListener<HttpResult>() {
            @Override
            public void onTaskStart(TaskListener source) {
                vHelper.showLoading();
            }

            @Override
            public void onTaskComplete(TaskListener<HttpResult> source, HttpResult result, Exception exception) {
                onVerifyResult(source, result, exception);
            }

            // On success every open login screen is finished through onLoginSuccess; on failure
            // the error goes to dealTaskError and the keyboard is requested again for the password
            // field, 100 ms later.
            public void onVerifyResult(TaskListener<HttpResult> source, HttpResult httpResult, Exception exception) {
                vHelper.hideLoading();
                if (HttpResult.isSuccess(httpResult)) {
                    onLoginSuccess();
                } else {
                    dealTaskError(exception);
                    focusAndShowKeyboard(passwordEt);
                }
            }

            @Override
            public void onCancel() {
                vHelper.hideLoading();
            }
        };

        // Submits phone together with the field's current text; the listener above drives the
        // loading view and handles the outcome.
        new LoginFlowTask(this, dataListener, phone, passwordEt.getText().toString()).execute();
    }

    /**
     * 发送验证码，跳转至核验验证码
     */
    private void sendCaptcha() {
        TaskListener dataListener = new TaskListener<HttpResult>() {
            @Override
            public void onTaskStart(TaskListener source) {
                vHelper.showLoading();
            }

            @Override
            public void onTaskComplete(TaskListener<HttpResult> source, HttpResult result, Exception exception) {
                handleSendResult(source, result, exception);
            }

            // Loading is hidden and the exception passed to dealTaskError before onCaptchaSent,
            // which acts only on a successful result.
            public void handleSendResult(TaskListener<HttpResult> source, HttpResult httpResult, Exception exception) {
                vHelper.hideLoading();
                dealTaskError(exception);
                onCaptchaSent(httpResult);
            }

            @Override
            public void onCancel() {
                vHelper.hideLoading();
            }
        };

        SendCaptchaTask sendCaptchaTask = new SendCaptchaTask(this, dataListener, phone);
        sendCaptchaTask.execute();
    }

    private void onCaptchaSent(HttpResult result) {
        if (HttpResult.isSuccess(result)) {
            // Saving the time here starts the 60-second window that checkCaptchaInterval enforces
            // on the next request; navigation then passes phone and the captcha read from the
            // extras.
            saveCaptchaTime(this);
            ToastUtils.showToast(this, getString(R.string.hint_captcha_send));
            //跳转至核验验证码
            ForgetCheckCaptchaActivity.start(this, phone, captcha);
        }
    }
}
