package com.peltaren.uschool.activities.personalwallet.walletinterface;

import android.text.Editable;

/**
 * Same three callbacks, with the same argument order, as Android's TextWatcher.
 */
public interface InputWatcher {
    void afterTextChanged(Editable editable);

    void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2);

    void onTextChanged(CharSequence charSequence, int i, int i1, int i2);
}
