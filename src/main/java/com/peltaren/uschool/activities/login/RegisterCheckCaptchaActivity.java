/*
 * Second step of phone registration: it shows the phone number, mirrors the typed SMS code into
 * four digit boxes and registers the account as soon as four characters are entered. A Handler
 * ticks once a second to count down the 60-second wait before the code can be resent, measured
 * from the send time saved in LoginBaseActivity. onResume restarts the count from that saved time,
 * and onPause ends it. When registration succeeds, the session is stored in SettingsManager and
 * the set-password screen opens with the same phone and code. A resend that succeeds saves a new
 * send time and restarts the count.
 */
package com.peltaren.uschool.activities.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hq.hqlib.types.HttpResult;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.login.watcher.EditableTextWatcher;
import com.peltaren.uschool.manager.SettingsManager;
import com.peltaren.uschool.model.user.User;
import com.peltaren.uschool.task.common.captcha.sendcaptcha.SendCaptchaTask;
import com.peltaren.uschool.task.listener.AutoDialogAndDealErrorTaskListener;
import com.peltaren.uschool.task.student.register.RegisterResult;
import com.peltaren.uschool.task.student.register.RegisterTask;
import com.peltaren.uschool.utils.ToastUtils;

public class RegisterCheckCaptchaActivity extends LoginBaseActivity {

    @BindView(R.id.linear_codes) public LinearLayout validateCodes;
    @BindView(R.id.text_count_down) public TextView countDownInfo;
    @BindView(R.id.edit_validate_code) public EditText captchaEt;

    private long remainingMillis;

    /**
     * The captcha extra is passed empty because no code has been entered yet on this screen.
     */
    public static void launch(Activity activity, String phone) {
        Intent intent = new Intent(activity, RegisterCheckCaptchaActivity.class);
        LoginBaseActivity.putLoginExtras(intent, phone, "");
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        readLoginExtras();
        setupViews();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_validate_code;
    }

    @Override
    protected boolean showStandardToolBar() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "输入短信验证码";
    }

    private void setupViews() {
        TextView validatePhone = (TextView) findViewById(R.id.text_validate_code_phone);
        // Concatenating with an empty string means a null phone is shown as the text "null" rather
        // than throwing.
        validatePhone.setText("" + phone);
        captchaEt.addTextChangedListener(new EditableTextWatcher() {
            @Override
            public void onTextChanged(Editable editable) {
                showCaptchaDigits(editable.toString());
                submitIfComplete(editable.toString());
            }
        });

        // remainingMillis is still 0 here, so the resend text shows until onResume starts the real
        // countdown.
        updateCountDownText(remainingMillis);
        countDownInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resendCaptcha();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        startCountDown();
    }

    @Override
    protected void onPause() {
        stopCountDown();
        super.onPause();
    }

    /**
     * Example: if the code was sent 15000 ms ago, remainingMillis becomes 45000 and the first tick
     * shows 45 seconds. Anything 60000 ms or older clamps to 0, so the resend link is enabled at
     * once.
     */
    private void startCountDown() {
        long elapsedTime = getCaptchaElapsedTime(this);
        remainingMillis = 60 * 1000 - elapsedTime;
        if (remainingMillis <= 0) {
            remainingMillis = 0;
        }

        // Removing pending ticks first keeps a single tick chain running. Without this, a restart
        // during a count would run two chains, and the time would fall by two seconds each second.
        countDownHandler.removeMessages(0);
        countDownHandler.sendEmptyMessage(0);
    }

    /**
     * Pending ticks are not removed. The next tick still runs once, shows the resend text for 0 ms
     * and drops to -1000, so no further tick is queued.
     */
    private void stopCountDown() {
        remainingMillis = 0;
    }

    Handler countDownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                updateCountDownText(remainingMillis);
                remainingMillis -= 1000;

                if (remainingMillis >= 0) {
                    countDownHandler.sendEmptyMessageDelayed(0, 1000);
                }
            }
        }
    };

    /**
     * This relies on the layout giving a TextView child for each typed character, and at least
     * four children in all. The second loop blanks the boxes past the typed length, so deleting a
     * character empties its box.
     */
    private void showCaptchaDigits(String text) {
        char[] digits = text.toCharArray();
        for (int i = 0; i < digits.length; ++i) {
            TextView codeDigit = (TextView) validateCodes.getChildAt(i);
            codeDigit.setText(String.valueOf(digits[i]));
        }

        // Reset the rest digits if any
        for (int i = digits.length; i < 4; ++i) {
            TextView digitHolder = ((TextView) validateCodes.getChildAt(i));
            digitHolder.setText(null);
        }
    }

    /**
     * The check runs on every text change. Any length of four or more starts a new registration
     * request.
     */
    private void submitIfComplete(String text) {
        if(text.length() >= 4) {
            registerAccount(text.toString());
        }
    }

    private void updateCountDownText(long millis) {
        // Integer division truncates, so 999 ms counts as 0 seconds and already enables the resend
        // link.
        int seconds = (int) (millis / 1000);
        if (seconds > 0) {
            countDownInfo.setText(seconds + getString(R.string.regain_captcha_message_suffix));
            countDownInfo.setClickable(false);
            countDownInfo.setEnabled(false);
        } else {
            countDownInfo.setText(getString(R.string.validate_resend));
            countDownInfo.setClickable(true);
            countDownInfo.setEnabled(true);
        }
    }

    // *********************** User Manipulation ************************

    //------------- Register

    private void registerAccount(String captcha) {
        AutoDialogAndDealErrorTaskListener taskListener = new AutoDialogAndDealErrorTaskListener(this) {
            @Override public void onTaskComplete(Object result) {
                handleResult((RegisterResult) result);
            }

            // The input is cleared on every outcome, after the result is handled. The watcher
            // then sees empty text, which blanks the digit boxes without resubmitting.
            public void handleResult(RegisterResult result) {
                handleRegisterResult(result);
                clearCaptchaInput();
            }
        };

        RegisterTask registerTask = new RegisterTask(this, taskListener,
                new RegisterTask.RegisterParam(phone, captcha));
        registerTask.execute();
    }

    private void handleRegisterResult(RegisterResult result) {
        if (RegisterResult.isSuccess(result)) {
            saveUserSession(result);

            // Go to the set password page.
            RegisterSetPasswordActivity.launch(this, phone, captchaEt.getText().toString());
            finish();
        } else {
            focusAndShowKeyboard(captchaEt);
        }
    }

    /**
     * The numeric uid is stored as a string. The stored User is read, its phone is replaced, and
     * it is written back, so its other fields keep their values.
     */
    private void saveUserSession(RegisterResult registerResult) {
        SettingsManager settingsManager = SettingsManager.getInstance();
        settingsManager.setUID(String.valueOf(registerResult.getUid()));
        settingsManager.setSessionID(registerResult.getSessionid());

        User user = settingsManager.getUser();
        user.phone = registerResult.getPhone();
        settingsManager.setUser(user);
    }

    //------------- Resend Captcha

    private void resendCaptcha() {
        AutoDialogAndDealErrorTaskListener taskListener = new AutoDialogAndDealErrorTaskListener(this) {
            @Override public void onTaskComplete(Object result) {
                handleResult((HttpResult) result);
            }

            // A null result is ignored, so no countdown restart and no toast happen.
            public void handleResult(HttpResult httpResult) {
                if (httpResult != null) {
                    handleCaptchaSent(httpResult);
                }
            }
        };

        SendCaptchaTask task = new SendCaptchaTask(this, taskListener, phone);
        task.execute();
    }

    private void handleCaptchaSent(HttpResult result) {
        if (HttpResult.isSuccess(result)) {
            // The new send time is saved before startCountDown, so the elapsed time starts near
            // zero and the full 60 seconds count down again.
            saveCaptchaTime(this);
            focusAndShowKeyboard(captchaEt);
            startCountDown();
            ToastUtils.showToast(this, getString(R.string.hint_captcha_send));
        }
    }

    private void clearCaptchaInput() {
        captchaEt.setText("");
    }
}
