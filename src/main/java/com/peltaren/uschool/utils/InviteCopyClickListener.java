/*
 * Click listener that captures an activity, invite parameters and a dialog when created, and on
 * each click hands them with the clicked view to InviteShareHelper.handleCopyClick.
 */
package com.peltaren.uschool.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.zennotor.common.model.invite.InviteParameter;

/**
 * 封装的包含有邀请分享参数的点击监听器
 */
final class InviteCopyClickListener implements View.OnClickListener {

    private final Activity activity;
    private final InviteParameter parameter;
    private final Dialog dialog;

    private InviteCopyClickListener(Activity activity, InviteParameter parameter, Dialog dialog) {
        this.activity = activity;
        this.parameter = parameter;
        this.dialog = dialog;
    }

    /**
     * Returns the plain View.OnClickListener interface; the private constructor makes this the
     * only way to build one.
     */
    public static View.OnClickListener create(Activity activity, InviteParameter parameter, Dialog dialog) {
        return new InviteCopyClickListener(activity, parameter, dialog);
    }

    @Override
    public void onClick(View v) {
        InviteShareHelper.handleCopyClick(activity, parameter, dialog, v);
    }
}
