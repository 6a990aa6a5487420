package com.zennotor.common.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/** The app's single-line input. DecimalTextWatcher keeps it to a decimal amount. */
public class HQEditText extends EditText {

    public HQEditText(Context context) {
        super(context);
    }

    public HQEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HQEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Limits the text to at most integerDigits digits before the point and decimalDigits after it
     * (e.g. 6 and 2: "123456.78"): extra digits are dropped, a leading point gets a 0 before it and
     * a leading 0 is dropped when another digit follows it.
     */
    public static class DecimalTextWatcher implements TextWatcher {

        private final int integerDigits;
        private final int decimalDigits;
        private final HQEditText editText;

        public DecimalTextWatcher(int integerDigits, int decimalDigits, HQEditText editText) {
            this.integerDigits = integerDigits;
            this.decimalDigits = decimalDigits;
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            int dot = text.indexOf('.');
            if (dot == 0) {
                s.insert(0, "0");
                return;
            }
            if (dot > 0 && decimalDigits == 0) {
                s.delete(dot, text.length());
                return;
            }
            int intLength = dot < 0 ? text.length() : dot;
            if (intLength > 1 && text.charAt(0) == '0') {
                s.delete(0, 1);
                return;
            }
            if (intLength > integerDigits) {
                s.delete(integerDigits, intLength);
                return;
            }
            if (dot > 0 && text.length() - dot - 1 > decimalDigits) {
                s.delete(dot + 1 + decimalDigits, text.length());
                return;
            }
            if (editText != null && editText.getSelectionEnd() > s.length()) {
                editText.setSelection(s.length());
            }
        }
    }
}
