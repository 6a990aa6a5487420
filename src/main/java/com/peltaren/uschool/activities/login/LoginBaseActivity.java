/*
 * Common base for the login screens. It keeps a static list of open login activities, passes phone
 * and captcha between screens as intent extras, records when a captcha was last sent in shared
 * preferences, and holds the static LoginProcessResult of the current flow. Each screen registers
 * itself in onCreate and is removed in onDestroy, and onLoginSuccess marks the result successful
 * and finishes every registered screen, newest first.
 */
package com.peltaren.uschool.activities.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.zennotor.common.model.LoginProcessResult;
import com.peltaren.uschool.R;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;

import java.util.ArrayList;

public abstract class LoginBaseActivity extends BaseAdaptActivity {
    /**
     * Open login screens in creation order; onLoginSuccess drains it from the end.
     */
    private static ArrayList<BaseAdaptActivity> activities = new ArrayList<BaseAdaptActivity>();

    protected String phone = "";
    protected String captcha = "";
    protected static LoginProcessResult loginResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A screen recreated from saved state after login already succeeded closes at once and is
        // not registered again.
        if (savedInstanceState != null && loginResult != null && loginResult.isSuccess()) {
            finish();
        } else {
            activities.add(LoginBaseActivity.this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Whichever of the captcha field and the password field exists in the current layout gets
        // the keyboard request on each resume; if both exist, both are requested.
        EditText validateCodeEditText = (EditText) this.findViewById(R.id.edit_validate_code);
        if (validateCodeEditText != null) {
            focusAndShowKeyboard(validateCodeEditText);
        }
        EditText passwordEditText = (EditText) this.findViewById(R.id.password_edit);
        if (passwordEditText != null) {
            focusAndShowKeyboard(passwordEditText);
        }
    }

    @Override
    protected void onDestroy() {
        activities.remove(LoginBaseActivity.this);
        super.onDestroy();
    }

    protected static void putLoginExtras(Intent intent, String phone, String captcha) {
        intent.putExtra("PHONE", phone);
        intent.putExtra("CAPTCHA", captcha);
    }

    protected void readLoginExtras() {
        Intent intent = getIntent();
        // A missing extra sets the field to null, replacing the empty-string default.
        phone = intent.getStringExtra("PHONE");
        captcha = intent.getStringExtra("CAPTCHA");
    }

    /**
     * The soft-input request is posted to run 100 ms later on a Handler created on the calling
     * thread, with SHOW_IMPLICIT as the flag.
     */
    protected void focusAndShowKeyboard(final EditText editText) {
        // 延迟弹出软键盘
        new Handler().postDelayed(() -> ((InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT), 100);
    }

    public static long getCaptchaElapsedTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("requestCaptchaTime", Context.MODE_PRIVATE);
        // With no saved value the default 0 makes the result the full current epoch time, so the
        // first request always clears the 60-second check.
        return System.currentTimeMillis() - prefs.getLong("LastValidateTime", 0);
    }

    public static void saveCaptchaTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("requestCaptchaTime", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        long now = System.currentTimeMillis();
        editor.putLong("LastValidateTime", now);
        // commit writes synchronously, so the new time is stored before this method returns.
        editor.commit();
    }

    public void onLoginSuccess() {
        loginResult.setSuccess(true);
        // Each activity is removed from the list before finish is called, and the loop runs until
        // the list is empty; LoginMainActivity's finish override then decides the result it
        // returns.
        while (activities.size() > 0) {
            BaseAdaptActivity activity = activities.get(activities.size() - 1);
            activities.remove(activity);
            activity.finish();
        }
    }
}
