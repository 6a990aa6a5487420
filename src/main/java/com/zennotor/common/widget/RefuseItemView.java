/*
 * Stacks a multiline HQEditTextArea above a CheckBox, both built in code. After each edit, the
 * text watcher computes hasMutipleText from the trimmed content and pushes it to the listener.
 * Once setCheckBoxAreaGone hides the box, isChecked reports false.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;

/**
 * Reason input of a refusal or complaint, with a check box (its text is the notice) under it.
 * Reports whether the box holds text each time the text changes.
 */
public class RefuseItemView extends LinearLayout {

    public interface OnMutipleTextChangeListener {
        void onMutipleTextChanged(boolean hasText);
    }

    private final HQEditTextArea editText;
    private final CheckBox checkBox;
    private OnMutipleTextChangeListener listener;

    public RefuseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = ConfirmDialog.dp(context, 12);
        setPadding(pad, pad, pad, pad);
        editText = new HQEditTextArea(context, null);
        editText.setTextSize(14);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The listener stays null until setOnMutipleTextChangeListener is called, and
                // edits made before then are not reported.
                if (listener != null) {
                    listener.onMutipleTextChanged(hasMutipleText());
                }
            }
        });
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        checkBox = new CheckBox(context);
        checkBox.setTextSize(12);
        checkBox.setTextColor(0xFF666666);
        addView(checkBox);
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void setNotice(String notice) {
        checkBox.setText(notice);
    }

    public void setCheckBoxAreaGone() {
        checkBox.setVisibility(GONE);
    }

    public boolean isChecked() {
        // A hidden box counts as unchecked, even if it was ticked before it was hidden.
        return checkBox.getVisibility() == VISIBLE && checkBox.isChecked();
    }

    public String getMutipleText() {
        // Leading and trailing whitespace is dropped, so "  ok " gives "ok" and "   " gives an
        // empty string.
        return editText.getText().toString().trim();
    }

    public boolean hasMutipleText() {
        return !TextUtils.isEmpty(getMutipleText());
    }

    public void setOnMutipleTextChangeListener(OnMutipleTextChangeListener listener) {
        this.listener = listener;
    }
}
