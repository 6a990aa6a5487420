package com.peltaren.uschool.activities.login.watcher;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher that only cares about the text after it changed: each edit hands the field's
 * Editable to the callbacks below. A screen overrides the one it uses; the others do nothing.
 */
public abstract class EditableTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        onTextChanged(s);
        onTextEdited(s);
        afterTextEdited(s);
        onAfterTextChanged(s);
        onEditableChanged(s);
    }

    public void onTextChanged(Editable editable) {
    }

    public void onTextEdited(Editable editable) {
    }

    public void afterTextEdited(Editable editable) {
    }

    public void onAfterTextChanged(Editable editable) {
    }

    public void onEditableChanged(Editable editable) {
    }
}
