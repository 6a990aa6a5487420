/*
 * Wraps an EditText so that focusing it and showing the keyboard through LoginBaseActivity can be
 * posted as a Runnable. Instances come only from the static create factory.
 */
package com.peltaren.uschool.activities.login;

import android.widget.EditText;

/**
 * Launch the keyboard on the designated EditText.
 */
 final class ShowKeyboardRunnable implements Runnable {
    private final EditText editText;

    private ShowKeyboardRunnable(EditText editText) {
        this.editText = editText;
    }

    public static Runnable create(EditText editText) {
        return new ShowKeyboardRunnable(editText);
    }

    @Override
    public void run() {
        LoginBaseActivity.focusAndShowKeyboard(editText);
    }
}
