/*
 * Click listener that holds one Dialog and, on each click, passes that dialog and the clicked view
 * to InviteShareHelper.handleDismissClick.
 */
package com.peltaren.uschool.utils;

import android.app.Dialog;
import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {

    private final Dialog dialog;

    private DialogDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(Dialog dialog) {
        return new DialogDismissClickListener(dialog);
    }

    @Override
    public void onClick(View v) {
        InviteShareHelper.handleDismissClick(dialog, v);
    }
}
