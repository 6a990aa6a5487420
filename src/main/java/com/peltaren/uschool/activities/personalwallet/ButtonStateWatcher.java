/*
 * Text watcher that keeps a button's enabled state and background in step with whether the watched
 * text is empty.
 */
package com.peltaren.uschool.activities.personalwallet;

import android.text.Editable;
import android.widget.Button;

import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.personalwallet.walletinterface.InputWatcher;

public class ButtonStateWatcher implements InputWatcher {
    Button button;

    /**
     * @param button 需要操作的按钮
     */
    public ButtonStateWatcher(Button button) {
        this.button = button;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Enables the button only while the input is not empty.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Length is taken without trimming, so a single space counts as input; e.g. "" disables
        // the button with the grey background, while "5" enables it with the charge background.
        if (s.toString().length()>0) {
            button.setEnabled(true);
            button.setBackgroundResource(R.drawable.select_wallet_charge_money);
        } else {
            button.setEnabled(false);
            button.setBackgroundResource(R.drawable.background_rectangle_gray_infocused);
        }
    }
}
