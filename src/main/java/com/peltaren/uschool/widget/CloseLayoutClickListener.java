/*
 * Dismisses the dialog it was created with on any click; showArrangeCourseTips attaches one to the
 * view with id close_layout through create.
 */
package com.peltaren.uschool.widget;

import android.app.Dialog;
import android.view.View;

final class CloseLayoutClickListener implements View.OnClickListener {

    private final Dialog dialog;

    private CloseLayoutClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(Dialog dialog) {
        return new CloseLayoutClickListener(dialog);
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
