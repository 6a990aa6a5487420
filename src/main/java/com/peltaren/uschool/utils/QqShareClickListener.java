/*
 * Click handler for a share dialog that keeps the activity, invite parameters and dialog it was
 * created with, and on click shares to QQ and then closes the dialog.
 */
package com.peltaren.uschool.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.zennotor.common.model.invite.InviteParameter;

final class QqShareClickListener implements View.OnClickListener {
    private final Activity activity;
    private final InviteParameter parameter;
    private final Dialog dialog;

    private QqShareClickListener(Activity activity, InviteParameter parameter, Dialog dialog) {
        this.activity = activity;
        this.parameter = parameter;
        this.dialog = dialog;
    }

    /**
     * The constructor is private, so this factory is the only way to create the listener.
     */
    public static View.OnClickListener create(Activity activity, InviteParameter parameter, Dialog dialog) {
        return new QqShareClickListener(activity, parameter, dialog);
    }

    @Override
    public void onClick(View v) {
        // Code 4 selects SHARE_MEDIA.QQ in shareTo; the dialog is dismissed whatever the share
        // does.
        InviteShareHelper.shareTo(4, activity, parameter);
        dialog.dismiss();
    }
}
