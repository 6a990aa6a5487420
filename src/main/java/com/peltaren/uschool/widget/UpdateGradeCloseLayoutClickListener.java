/*
 * Dismisses the dialog it was created with on any click, with no callback; showUpdateGradeDialog
 * attaches one to the view with id close_layout, skipping the listener.
 */
package com.peltaren.uschool.widget;

import android.app.Dialog;
import android.view.View;

final class UpdateGradeCloseLayoutClickListener implements View.OnClickListener {

    private final Dialog dialog;

    private UpdateGradeCloseLayoutClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(Dialog dialog) {
        return new UpdateGradeCloseLayoutClickListener(dialog);
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
