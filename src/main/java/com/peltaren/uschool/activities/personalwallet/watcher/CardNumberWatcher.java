/*
 * Text watcher that groups a card number into blocks of four digits separated by spaces, while
 * keeping the cursor in place. beforeTextChanged records the old length and space count;
 * onTextChanged copies the new text into a buffer and decides whether to reformat;
 * afterTextChanged strips all spaces, inserts new ones and writes the result back. The buffer,
 * counts and flag are shared across these three callbacks, so the code relies on them being called
 * in that order for each edit.
 */
package com.peltaren.uschool.activities.personalwallet.watcher;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.zennotor.common.widget.HQEditText;

public class CardNumberWatcher implements TextWatcher {

private HQEditText editText;

    public CardNumberWatcher(HQEditText editText) {
        this.editText = editText;
    }


    int beforeLength = 0;
    int afterLength = 0;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        beforeLength = s.length();
        if (buffer.length() > 0) {
            buffer.delete(0, buffer.length());
        }
        spaceCount = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == ' ') {
                spaceCount++;
            }
        }
    }

    boolean needsFormat = false;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        afterLength = s.length();
        buffer.append(s.toString());
        // Reformats only when the length changed and the text is longer than three characters. The
        // flag is also turned off when it was already on: the write-back in afterTextChanged runs
        // the callbacks again, and this way that nested pass does not reformat a second time.
        if (afterLength != beforeLength &&  afterLength > 3 && !needsFormat) {
            needsFormat = true;
        } else {
            needsFormat = false;
        }
    }

    private char[] chars;
    int cursorPos = 0;

    private StringBuffer buffer = new StringBuffer();
    int spaceCount = 0;

    @Override
    public void afterTextChanged(Editable s) {
        if (needsFormat) {
            cursorPos = editText.getSelectionEnd();

            for (int i = 0; i < buffer.length(); ) {
                if (buffer.charAt(i) == ' ') buffer.deleteCharAt(i);
                else i++;
            }

            int newSpaceCount = 0;

            for (int i = 0; i < buffer.length(); i++) {
                // Each inserted space shifts the later characters, so indices 4, 9, 14 and 19 fall
                // right after each four-digit group. For example, "12345678" becomes "1234 5678".
                if (i == 4
                        || i == 9
                        || i == 14
                        || i == 19) {
                    buffer.insert(i, ' ');
                    newSpaceCount++;
                }
            }

            // The cursor moves right by the number of added spaces. For example, typing a fifth
            // digit after "1234" adds one space where there were none before, so a cursor at 5
            // moves to 6.
            if (newSpaceCount > spaceCount) {
                cursorPos += newSpaceCount - spaceCount;
            }

            chars = new char[buffer.length()];
            buffer.getChars(0, buffer.length(), chars, 0);
            String str = buffer.toString();
            
            // Clamps the cursor to the new text so setSelection gets a valid index.
            if (cursorPos > str.length()) cursorPos = str.length();
            else if (cursorPos < 0) cursorPos = 0;

            editText.setText(str);
            Selection.setSelection(editText.getText(), cursorPos);

            needsFormat = false;
        }
    }
}
