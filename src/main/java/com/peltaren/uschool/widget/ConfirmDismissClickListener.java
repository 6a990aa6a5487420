/*
 * Dismisses the dialog it was created with on any click, with no callback; showArrangeCourseTips
 * attaches one to its confirm button.
 */
package com.peltaren.uschool.widget;

import android.app.Dialog;
import android.view.View;

final class ConfirmDismissClickListener implements View.OnClickListener {

    private final Dialog dialog;

    private ConfirmDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(Dialog dialog) {
        return new ConfirmDismissClickListener(dialog);
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
