/*
 * Text watcher that keeps an amount field in money form: at most six characters before the decimal
 * point and at most two after it, a lone point becomes "0.", and a leading zero may only be
 * followed by a point. Each correction is written back into the EditText, which runs this watcher
 * again. Each callback is passed on to the optional listener set through setListener, except that
 * onTextChanged returns early, without passing on, when it cuts back a leading zero.
 */
package com.peltaren.uschool.activities.personalwallet.watcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.peltaren.uschool.activities.personalwallet.walletinterface.InputWatcher;

public class AmountInputWatcher implements TextWatcher {

    EditText editText;

    public AmountInputWatcher(EditText editText) {
        this.editText = editText;
    }

    InputWatcher listener;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        if (listener != null) {
            listener.beforeTextChanged(charSequence, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // With no point, the input is cut to its first six characters. For example, "1234567"
        // becomes "123456" and the cursor moves to the end.
        if (!charSequence.toString().contains(".") && charSequence.length() > 6) {
            charSequence = charSequence.toString().subSequence(0, 6);
            editText.setText(charSequence);
            editText.setSelection(charSequence.length());
        }

        if(charSequence.toString().contains(".")){
            int index = charSequence.toString().indexOf(".");
            int length = charSequence.length();
            // Counts the digits after the point. For "12.345", index 2 and length 6 give 6 - 1 - 2
            // = 3, which is over 2, so the last character is dropped, giving "12.34".
            int valNum = length - 1 - index;
            if(valNum > 2){
                charSequence  = charSequence.toString().subSequence(0,charSequence.length()-1);
                editText.setText(charSequence);
                editText.setSelection(charSequence.length());
            }
        }
        if(charSequence.toString().contains(".")){
            // A point at an index over 6 means more than six characters stand before it, so the
            // character just before the point is removed. For example, "1234567.5" becomes
            // "123456.5".
            if (charSequence.toString().indexOf(".") > 6) {
                String test = "";
                char[] components = charSequence.toString().toCharArray();
                for (int i = 0; i < components.length; i++) {
                    if (i != charSequence.toString().indexOf(".") - 1) {
                        test += components[i];
                    }
                }
                editText.setText(test);
                editText.setSelection(test.length());
            }
        }

        // substring(0) is the whole trimmed text, so this matches an input of only "." and turns
        // it into "0." with the cursor after the point.
        if (charSequence.toString().trim().substring(0).equals(".")) {
            charSequence =  "0" + charSequence;
            editText.setText(charSequence);
            editText.setSelection(2);
        }

        // A leading zero followed by anything other than a point is cut back to "0"; for example,
        // "05" becomes "0". Returning here skips the listener for this change, because setText has
        // already started another pass.
        if (charSequence.toString().startsWith("0")
                && charSequence.toString().trim().length() > 1) {
            if (!charSequence.toString().substring(1, 2).equals(".")) {
                editText.setText(charSequence.subSequence(0, 1));
                editText.setSelection(1);
                return;
            }
        }

        if (listener != null) {
            listener.onTextChanged(charSequence, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (listener != null) {
            listener.afterTextChanged(editable);
        }
    }

    public void setListener(InputWatcher listener) {
        this.listener = listener;
    }
}
