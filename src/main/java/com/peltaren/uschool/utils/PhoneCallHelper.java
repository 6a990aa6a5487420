package com.peltaren.uschool.utils;

import android.content.Context;

import com.zennotor.common.widget.ConfirmDialog;

/**
 * Calling a teacher: the dialog that asks to dial the teacher's number. call and callTeacher are
 * the same call.
 */
public class PhoneCallHelper {

    public static void callTeacher(Context context, String phone, String teacherId) {
        ConfirmDialog.createCallDialog(context, "拨打老师电话", phone);
    }

    public static void call(Context context, String phone, String teacherId) {
        callTeacher(context, phone, teacherId);
    }
}
