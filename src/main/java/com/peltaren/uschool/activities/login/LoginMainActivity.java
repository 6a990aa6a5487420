/*
 * First login screen, where the user enters a phone number and must keep the user-agreement box
 * checked to go on. Next step validates the number locally and then asks the server whether it is
 * registered. An existing user goes to InputPasswordActivity, while a new one is sent a captcha
 * and goes to RegisterCheckCaptchaActivity, under the same 60-second captcha gate the other login
 * screens use. It creates the flow's LoginProcessResult, and its finish override turns a
 * successful login into an activity result, first opening EditProfileActivity when the base
 * profile is incomplete.
 */
package com.peltaren.uschool.activities.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.LoginProcessResult;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.editprofile.EditProfileActivity;
import com.peltaren.uschool.activities.login.watcher.EditableTextWatcher;
import com.peltaren.uschool.activities.webview.WebViewActivity;
import com.peltaren.uschool.manager.SettingsManager;
import com.peltaren.uschool.task.common.captcha.sendcaptcha.SendCaptchaTask;
import com.peltaren.uschool.task.student.checkPhone.CheckPhoneResult;
import com.peltaren.uschool.task.student.checkPhone.CheckPhoneTask;
import com.zennotor.common.utils.ScreenUtils;
import com.peltaren.uschool.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * 登陆主界面，用户输入手机号
 */
public class LoginMainActivity extends LoginBaseActivity {

    @BindView(R.id.user_agreement_cb)
    CheckBox userAgreementCb;
    @BindView(R.id.phone_num_et)
    public EditText phoneNumEt;
    @BindView(R.id.btn_next_step)
    public View nextStepButton;
    @BindView(R.id.titleBar)
    View titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate runs first, so its restore check sees the previous flow's result; each
        // new instance then starts a fresh result that the later login screens update.
        loginResult = new LoginProcessResult();
        setContentView(R.layout.activity_login_input_phone_number);
        super.initCommonLeftButton();
        ButterKnife.bind(this);
        setupViews();
    }

    /**
     * 准备视图
     */
    private void setupViews() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) titleBar.getLayoutParams();
            titleLayoutParams.height = ScreenUtils.getTwentyFiveDpPx(this);
        }
        configCustomStatusBar(titleBar);

        // Both the text watcher and the checkbox listener call updateNextButtonState, so either
        // change re-evaluates the button.
        phoneNumEt.addTextChangedListener(new EditableTextWatcher() {

            @Override
            public void onTextEdited(Editable s) {
                updateNextButtonState();
            }
        });

        userAgreementCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateNextButtonState();
            }
        });
        focusAndShowKeyboard(phoneNumEt);
        // Checked after the listener is attached, so a change of state runs updateNextButtonState
        // and sets the button's first state.
        userAgreementCb.setChecked(true);
    }

    @OnClick(R.id.btn_next_step)
    public void nextStep(View v) {
        MobclickAgent.onEvent(this, "16001");
        // validatePhone throws on a malformed number, which skips the server check and shows its
        // message as a toast.
        try {
            validatePhone(phoneNumEt.getText().toString());
            checkPhoneRegistered(phoneNumEt.getText().toString());
        } catch (Exception e) {
            ToastUtils.showToast(this, e.getMessage());
        }
    }

    @OnClick(R.id.user_agreement_tv)
    public void viewUserAgreement() {
        WebViewActivity.startUserAgreement(LoginMainActivity.this);
    }

    /**
     * 更新下一步
     */
    private void updateNextButtonState() {
        String inputPhone = phoneNumEt.getText().toString();
        // Enabled only when the agreement is checked and the field is non-empty: "138" with the
        // box checked enables it, while a full number with the box unchecked does not; format is
        // checked later by validatePhone.
        if (userAgreementCb.isChecked() && inputPhone != null && inputPhone.length() > 0) {
            nextStepButton.setEnabled(true);
        } else {
            nextStepButton.setEnabled(false);
        }
    }

    /**
     * Returns true or throws; it never returns false. Only length and the first two characters are
     * checked: "13812345678" passes (length 11, prefix "13"), "12812345678" fails the "1[3-9]"
     * match, and a 10-character input fails the length test before substring runs.
     */
    public boolean validatePhone(String phoneNumber) throws Exception {
        boolean result = true;
        String message = "";
        if (phoneNumber == null ||
                phoneNumber.length() != 11) {
            message = getString(R.string.please_input_phone_number);
            throw new Exception(message);
        }
        String prefix = phoneNumber.substring(0, 2);
        String regex = "1[3-9]";
        if (!prefix.matches(regex)) {
            message = getString(R.string.please_input_phone_number);
            throw new Exception(message);
        }
        return result;
    }


    /**
     * Reached with the loading view still shown from the phone check, so the failure path hides it
     * here.
     */
    protected void checkAndSendCaptcha() {
        try {
            ensureCaptchaInterval();
            sendCaptcha(phoneNumEt.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(this, e.getMessage());
            vHelper.hideLoading();
        }
    }

    private void checkPhoneRegistered(String phone) {
        TaskListener<CheckPhoneResult> dataListener = new TaskListener<CheckPhoneResult>() {
            @Override
            public void onTaskStart(TaskListener source) {
                vHelper.showLoading();
            }

            @Override
            public void onTaskComplete(
                TaskListener<CheckPhoneResult> source, CheckPhoneResult result, Exception exception) {
                handleCheckPhoneResult(source, result, exception);
            }

            public void handleCheckPhoneResult(TaskListener<CheckPhoneResult> source, CheckPhoneResult result, Exception exception) {
                // On success the loading view stays shown: onCheckPhoneResult hides it for an
                // existing user, and the captcha send's listener hides it otherwise.
                if (CheckPhoneResult.isSuccess(result)) {
                    onCheckPhoneResult(result);
                } else {
                    dealTaskError(exception);
                    vHelper.hideLoading();
                }
            }

            @Override
            public void onCancel() {
                vHelper.hideLoading();
            }
        };
        CheckPhoneTask checkPhoneTask = new CheckPhoneTask(this, dataListener, phone);
        checkPhoneTask.execute();
    }

    private void onCheckPhoneResult(CheckPhoneResult result) {
        if (CheckPhoneResult.isSuccess(result)) {
            // A registered number continues to the password screen; an unregistered one goes
            // through captcha sending toward registration.
            if (result.isExistUser()) {
                vHelper.hideLoading();
                InputPasswordActivity.launch(
                    LoginMainActivity.this, phoneNumEt.getText().toString());
            } else {
                checkAndSendCaptcha();
            }
        }
    }

    /**
     * Same 60-second rule as in InputPasswordActivity, measured from the shared saved send time.
     */
    private void ensureCaptchaInterval() throws Exception {
        long elapsedTime = LoginBaseActivity.getCaptchaElapsedTime(this);
        if (elapsedTime < 60 * 1000) {
            throw new Exception(getString(R.string.to_short_time_to_get_captcha));
        }
    }

    private void sendCaptcha(String phone) {
        TaskListener<HttpResult> dataListener = new TaskListener<HttpResult>() {
            // Shows no loading of its own, because the view is still shown from the phone check.
            @Override
            public void onTaskStart(TaskListener source) {
            }

            @Override
            public void onTaskComplete(TaskListener<HttpResult> source, HttpResult result, Exception exception) {
                handleSendCaptchaResult(source, result, exception);
            }

            // The error is reported only on failure; onCaptchaSent then acts only on success.
            public void handleSendCaptchaResult(TaskListener<HttpResult> source, HttpResult result, Exception exception) {
                vHelper.hideLoading();
                if (!HttpResult.isSuccess(result)) {
                    dealTaskError(exception);
                }
                onCaptchaSent(result);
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
            // The saved time is what ensureCaptchaInterval measures against on the next send.
            saveCaptchaTime(this);
            ToastUtils.showToast(this, getString(R.string.hint_captcha_send));
            RegisterCheckCaptchaActivity.launch(LoginMainActivity.this, phoneNumEt.getText().toString());
        }
    }

    /**
     * Closing goes through here, including from onLoginSuccess. The default result is
     * RESULT_CANCELED; after a successful login by a logged-in user, an incomplete base profile
     * opens EditProfileActivity and returns without finishing, while a complete one posts the
     * success events and sets RESULT_OK before closing.
     */
    @Override
    public void finish() {
        setResult(RESULT_CANCELED);
        if (loginResult.isSuccess()) {
            if (SettingsManager.getInstance().isLogin()) {/*didLogin*/
                if (!SettingsManager.getInstance().getUser().isBaseProfileComplete(this)) {
                    EditProfileActivity.startForResult(this, REQ_TO_EDIT_PROFILE);
                    return;
                } else {
                    notifyLoginSuccess();
                }
            }
        }
        super.finish();
    }

    private static final int REQ_TO_EDIT_PROFILE = 5201;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, for any request, closes with RESULT_CANCELED through
        // super.finish and skips the profile check; RESULT_OK from the profile editor calls finish
        // again, so completeness is checked once more and the editor reopens if it is still
        // incomplete.
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            super.finish();
        } else if (requestCode == REQ_TO_EDIT_PROFILE) {
            finish();
        }
    }

    private void notifyLoginSuccess() {
        // Posts two string events on the default EventBus, then returns the shared loginResult
        // under "result" with RESULT_OK.
        EventBus.getDefault().post("login_success");
        EventBus.getDefault().post("profileChanged");
        Intent data = new Intent();
        data.putExtra("result", LoginBaseActivity.loginResult);
        setResult(RESULT_OK, data);
    }
}
