/*
 * Mirrors the three TextWatcher callbacks, so that an implementer can receive text changes from an
 * editable field.
 */
package com.peltaren.uschool.activities.personalwallet.walletinterface;

import android.text.Editable;

public interface InputWatcher {
    void afterTextChanged(Editable editable);

    void beforeTextChanged(CharSequence charSequence, int start, int count, int after);

    void onTextChanged(CharSequence charSequence, int start, int before, int count);
}
