/*
 * The captcha step of password recovery. It shows the phone number, mirrors the typed code into a
 * row of single-character boxes, and verifies the code once four characters are typed. A resend
 * link runs a one-minute countdown measured from the saved send time. The countdown restarts on
 * resume and stops on pause, so time spent away still counts. A successful verification opens
 * ForgetSetPasswordActivity with the phone and code, then closes this screen. The input is cleared
 * after every verification result or cancel.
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
import butterknife.OnClick;

import com.hq.hqlib.types.HttpResult;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.login.watcher.EditableTextWatcher;
import com.peltaren.uschool.task.common.captcha.checkcaptcha.CheckCaptchaTask;
import com.peltaren.uschool.task.common.captcha.sendcaptcha.SendCaptchaTask;
import com.peltaren.uschool.task.listener.AutoDialogAndDealErrorTaskListener;
import com.peltaren.uschool.utils.ToastUtils;

/**
 * 忘记密码
 */
public class ForgetCheckCaptchaActivity extends LoginBaseActivity {
    /**
     * The remaining countdown in milliseconds, shared by startCountDown, stopCountDown and the
     * handler, which lowers it by 1000 on each tick.
     */
    private long countDownMillis;//倒计时时间
    @BindView(R.id.text_count_down)
    public TextView countDownInfo;
    @BindView(R.id.linear_codes)
    public LinearLayout validateCodes;
    @BindView(R.id.edit_validate_code)
    public EditText captchaEt;

    /**
     * 启动
     * @param activity 上一个activity
     * @param phone 手机号
     * @param captcha 验证码
     */
    public static void start(Activity activity, String phone, String captcha) {
        Intent intent = new Intent(activity, ForgetCheckCaptchaActivity.class);
        putLoginExtras(intent, phone, captcha);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        readLoginExtras();
        initViews();
    }

    private void initViews() {
        TextView phoneTV = (TextView) findViewById(R.id.text_validate_code_phone);
        phoneTV.setText(phone + "");

        captchaEt.addTextChangedListener(new EditableTextWatcher() {
            @Override
            public void afterTextEdited(Editable s) {
                // Character i goes into child i of validateCodes, and children from the text
                // length up to index 3 are cleared, so typing "12" fills boxes 0 and 1 and empties
                // 2 and 3.
                char[] digits = s.toString().toCharArray();
                for (int i = 0; i < digits.length; i++) {
                    TextView tv = (TextView) validateCodes.getChildAt(i);
                    tv.setText(String.valueOf(digits[i]));
                }

                for (int i = digits.length; i < 4; i++) {
                    TextView tv = (TextView) validateCodes.getChildAt(i);
                    tv.setText(null);
                }
                // Verification starts at four or more characters, using the captcha field stored
                // here rather than the argument passed on.
                if (digits.length >= 4) {
                    captcha = captchaEt.getText().toString();
                    verifyCaptcha(s.toString());
                }
            }
        });

        // countDownMillis is still 0 here, so the link first shows the enabled resend text until
        // onResume starts the countdown.
        updateCountDownText(countDownMillis);
    }

    @OnClick(R.id.text_count_down)
    public void onClick(View v) {
        sendCaptcha();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startCountDown();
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

    @Override
    protected void onPause() {
        stopCountDown();
        super.onPause();
    }

    /**
     * start counting down.
     */
    private void startCountDown() {
        // one minute minus the time elapsed since the captcha was last sent
        long remainingMillis = 60000L - getCaptchaElapsedTime(this);
        countDownMillis = remainingMillis > 0 ? remainingMillis : 0;
        // Message 0 is handled at once, so the text updates immediately and later ticks come one
        // second apart.
        countDownHandler.sendEmptyMessage(0);
    }

    private void restartCountDown() {
        // The send time is saved only after a successful send, so the next countdown starts again
        // from a full minute.
        saveCaptchaTime(this);
        startCountDown();
    }

    /**
     * stop counting down.
     */
    private void stopCountDown() {
        countDownMillis = 0;
        // Removing pending message 0 ends the tick chain, so no updates run while the screen is
        // paused.
        countDownHandler.removeMessages(0);
    }

    /**
     * update the count down text.
     */
    private void updateCountDownText(long countDownMillis) {
        // Integer division truncates, so 45999 ms shows 45, and anything under 1000 ms shows the
        // clickable resend text.
        int sec = (int) (countDownMillis / 1000);
        if (sec > 0) {
            countDownInfo.setText(sec + getString(R.string.regain_captcha_message_suffix));
            countDownInfo.setClickable(false);
            countDownInfo.setEnabled(false);
        }else{
            countDownInfo.setText(getString(R.string.validate_resend));
            countDownInfo.setClickable(true);
            countDownInfo.setEnabled(true);
        }
    }

    Handler countDownHandler = new Handler(){
        public void handleMessage(Message msg) {
            if (msg.what == 0){
                updateCountDownText(countDownMillis);
                // The tick shows the current value and then subtracts: from 2000 it shows 2, then
                // 1, then resend at 0, and stops once the value falls to -1000.
                countDownMillis -= 1000;
                if (countDownMillis >= 0)
                    countDownHandler.sendEmptyMessageDelayed(0, 1000);
            }
        };
    };

    private void sendCaptcha() {
        AutoDialogAndDealErrorTaskListener listener = new AutoDialogAndDealErrorTaskListener(this) {

            @Override
            public void onTaskComplete(Object result) {
                handleResult((HttpResult) result);
            }

            public void handleResult(HttpResult result) {
                if (result != null) {
                    handleSendResult(result);
                }
            }

        };
        new SendCaptchaTask(this, listener, phone).execute();
    }

    private void handleSendResult(HttpResult result) {
        if (HttpResult.isSuccess(result)) {
            focusAndShowKeyboard(captchaEt);
            restartCountDown();
            ToastUtils.showToast(this, getString(R.string.hint_captcha_send));
        } else {
            // On failure the server's message is shown, and the countdown and saved send time stay
            // unchanged.
            ToastUtils.showToast(this, result.getMessage());
        }
    }

    private void verifyCaptcha(final String captcha) {
        AutoDialogAndDealErrorTaskListener listener = new AutoDialogAndDealErrorTaskListener(this) {

            @Override
            public void onTaskComplete(Object result) {
                handleResult((HttpResult) result);
            }

            public void handleResult(HttpResult result) {
                handleVerifyResult(result);
                // The input is cleared only after handleVerifyResult, so navigateToSetPassword
                // still reads the typed code before it is erased.
                clearCaptchaInput();
            }

            @Override
            public void onCancel() {
                // On cancel, the loading indicator is hidden here and the input cleared, so the
                // user can type a new code.
                ForgetCheckCaptchaActivity.this.vHelper.hideLoading();
                clearCaptchaInput();
            }
        };

        CheckCaptchaTask.CheckCaptchaParam param = new CheckCaptchaTask.CheckCaptchaParam();
        param.phone = phone;
        param.code = this.captcha;

        CheckCaptchaTask task = new CheckCaptchaTask(this, listener, param);
        task.execute();
    }

    private void handleVerifyResult(HttpResult result) {
        if (HttpResult.isSuccess(result)) {
            navigateToSetPassword();
            // finish() follows the navigation, so this screen is not left on the back stack behind
            // the password screen.
            finish();
        } else {
            // 验证码错误
            focusAndShowKeyboard(captchaEt);
        }
    }

    private void navigateToSetPassword() {
        ForgetSetPasswordActivity.start(this, phone, captchaEt.getText().toString());
    }

    private void clearCaptchaInput() {
        captchaEt.setText("");
    }

}
