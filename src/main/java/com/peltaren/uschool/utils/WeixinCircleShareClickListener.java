/*
 * Click handler for a share dialog that keeps the activity, invite parameters and dialog it was
 * created with, and on click shares to WeChat Moments and then closes the dialog.
 */
package com.peltaren.uschool.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.zennotor.common.model.invite.InviteParameter;

final class WeixinCircleShareClickListener implements View.OnClickListener {
    private final Activity activity;
    private final InviteParameter parameter;
    private final Dialog dialog;

    private WeixinCircleShareClickListener(Activity activity, InviteParameter parameter, Dialog dialog) {
        this.activity = activity;
        this.parameter = parameter;
        this.dialog = dialog;
    }

    /**
     * The constructor is private, so this factory is the only way to create the listener.
     */
    public static View.OnClickListener create(Activity activity, InviteParameter parameter, Dialog dialog) {
        return new WeixinCircleShareClickListener(activity, parameter, dialog);
    }

    @Override
    public void onClick(View v) {
        // Code 3 selects SHARE_MEDIA.WEIXIN_CIRCLE in shareTo; the dialog is dismissed after the
        // call whatever its outcome.
        InviteShareHelper.shareTo(3, activity, parameter);
        dialog.dismiss();
    }
}
