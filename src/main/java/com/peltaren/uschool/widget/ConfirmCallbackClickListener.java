/*
 * On a click, runs the radio callback and then dismisses the dialog, both given to create;
 * showUpdateGradeDialog attaches it to its confirm button.
 */
package com.peltaren.uschool.widget;

import android.app.Dialog;
import android.view.View;

final class ConfirmCallbackClickListener implements View.OnClickListener {

    private final DialogFactory.OnRadioButtonClickListener callback;
    private final Dialog dialog;

    private ConfirmCallbackClickListener(DialogFactory.OnRadioButtonClickListener callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(DialogFactory.OnRadioButtonClickListener callback, Dialog dialog) {
        return new ConfirmCallbackClickListener(callback, dialog);
    }

    @Override
    public void onClick(View v) {
        // callback is called without a null check, so a null one throws here and the dialog stays
        // open.
        callback.onRadioClick();
        dialog.dismiss();
    }

}
