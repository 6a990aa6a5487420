/*
 * Builds and shows small dialogs from layout resources: each method inflates a layout, creates an
 * AlertDialog, shows it, then replaces the window content with the inflated view and wires its
 * buttons. The three create methods size the window to nine tenths of the screen width and return
 * the dialog already showing. The two show methods use a theme with no background, keep the dialog
 * to themselves, and attach the single-purpose listener classes of this package, each of which
 * ends by dismissing the dialog. Callers get results only through the listener interfaces declared
 * here.
 */
package com.peltaren.uschool.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennotor.common.widget.ConfirmDialog;
import com.peltaren.uschool.R;
import com.zennotor.common.utils.ScreenUtils;

public class DialogFactory {

    public static Dialog createRadioDialog(Context context,
                                           String title,
                                           String button,
                                           final OnRadioButtonClickListener listener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final LinearLayout dialogLayout = (LinearLayout) inflater.inflate(R.layout.radio_dialog, null, false);
        // show() comes before setContentView because AlertDialog installs its own content when
        // first shown, which would replace a view set earlier.
        final Dialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        // Width is screen width times 9, then divided by 10 in integer math: 1085 px gives 9765 /
        // 10 = 976; the height wraps the layout.
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(context) * 9 / 10, FrameLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setContentView(dialogLayout);

        TextView dialogTitle = (TextView) (dialogLayout.findViewById(R.id.dialog_title));
        dialogTitle.setText(title);
        TextView dialogButton = (TextView) (dialogLayout.findViewById(R.id.dialog_button));
        dialogButton.setText(button);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener may be null, and the dialog is then still dismissed; when present, the
                // callback runs before the dismiss.
                if (listener != null) {
                    listener.onRadioClick();
                }
                dialog.dismiss();
            }
        });

        return dialog;
    }

    /**
     * Callback for the single button of createRadioDialog and for the confirm button of
     * showUpdateGradeDialog.
     */
    public static interface OnRadioButtonClickListener {
        public void onRadioClick();
    }

    public static Dialog createSingleConfirmDialog(Context context,
                                                   String title,
                                                   String button,
                                                   final ConfirmDialog.OnSecondButtonClickListener listener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout dialogLayout = (LinearLayout) inflater.inflate(R.layout.single_confirm_dialog, null, false);
        final Dialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.getWindow().setContentView(dialogLayout);
        // The width follows the same 9/10 rule as the other builders, here taken from
        // ScreenUtils.
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(context) * 9 / 10, FrameLayout.LayoutParams.WRAP_CONTENT);
        TextView dialogTitle = (TextView) dialogLayout.findViewById(R.id.dialog_title);
        dialogTitle.setText(title);
        TextView dialogPositive = (TextView) dialogLayout.findViewById(R.id.dialog_positive);
        dialogPositive.setText(button);
        dialogPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other builders, the dialog is dismissed before the listener runs.
                dialog.dismiss();
                if (listener != null) {
                    listener.onSecondClick();
                }
            }
        });
        // Set after show, so a tap outside the window also closes the dialog, without calling
        // listener.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public static Dialog createConfirmDialog(Context context,
                                             String title, String negativeText, String positiveText,
                                             final OnNegativeClickListener negativeListener,
                                             final OnPositiveClickListener positiveListener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout dialogLayout = (LinearLayout) inflater.inflate(R.layout.confirm_dialog, null, false);
        final Dialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(context) * 9 / 10, FrameLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setContentView(dialogLayout);
        TextView dialogTitle = (TextView) dialogLayout.findViewById(R.id.dialog_title);
        dialogTitle.setText(title);
        TextView dialogNegative = (TextView) dialogLayout.findViewById(R.id.dialog_negative);
        dialogNegative.setText(negativeText);
        dialogNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button calls only its own listener, null-checked, and then dismisses, so
                // pressing either one closes the dialog.
                if (negativeListener != null) {
                    negativeListener.onNegativeClick();
                }
                dialog.dismiss();
            }
        });
        TextView dialogPositive = (TextView) dialogLayout.findViewById(R.id.dialog_positive);
        dialogPositive.setText(positiveText);
        dialogPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveListener != null) {
                    positiveListener.onPositiveClick();
                }
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Separate callbacks for the two buttons of createConfirmDialog; either may be passed as null.
     */
    public static interface OnNegativeClickListener {
        public void onNegativeClick();
    }

    public static interface OnPositiveClickListener {
        public void onPositiveClick();
    }



    /**
     * Shows a tips dialog and returns nothing, so the caller has no handle; closing is left to its
     * three views or a tap outside, and each of the three just dismisses.
     */
    public static void showArrangeCourseTips(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout dialogLayout = (LinearLayout) inflater.inflate(R.layout.dialog_arrange_course_tips, null, false);
        // The support AlertDialog is built on a theme wrapper with dialog_no_background, and the
        // decor view is made transparent, so the window adds no background of its own around the
        // layout.
        Dialog dialog = new android.support.v7.app.AlertDialog.Builder(new android.support.v7.view.ContextThemeWrapper(context, R.style.dialog_no_background)).create();
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.getWindow().setContentView(dialogLayout);

        View layout = dialogLayout.findViewById(R.id.close_layout);
        ImageView close = (ImageView) dialogLayout.findViewById(R.id.close_dialog);
        Button confirmButton = (Button) dialogLayout.findViewById(R.id.confirm_button);

        // Confirm, the close icon and close_layout each get their own listener instance bound to
        // this dialog.
        confirmButton.setOnClickListener(ConfirmDismissClickListener.create(dialog));
        close.setOnClickListener(CloseDialogClickListener.create(dialog));
        layout.setOnClickListener(CloseLayoutClickListener.create(dialog));
    }




    /**
     * Like showArrangeCourseTips, but taps outside are ignored and the confirm button calls
     * listener before dismissing; the close icon and close_layout dismiss without calling it.
     */
    public static void showUpdateGradeDialog(Activity activity, OnRadioButtonClickListener listener) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        LinearLayout dialogLayout = (LinearLayout) inflater.inflate(R.layout.dialog_update_grade, null, false);
        Dialog dialog = new android.support.v7.app.AlertDialog.Builder(new android.support.v7.view.ContextThemeWrapper(activity, R.style.dialog_no_background)).create();
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        // false keeps a tap outside from closing the dialog, so closing goes through the dialog's
        // own views.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getWindow().setContentView(dialogLayout);

        View layout = dialogLayout.findViewById(R.id.close_layout);
        ImageView close = (ImageView) dialogLayout.findViewById(R.id.close_dialog);
        Button confirmButton = (Button) dialogLayout.findViewById(R.id.confirm_button);

        // listener goes to ConfirmCallbackClickListener, which calls it without a null check, so
        // it must not be null.
        confirmButton.setOnClickListener(ConfirmCallbackClickListener.create(listener, dialog));
        close.setOnClickListener(UpdateGradeCloseDialogClickListener.create(dialog));
        layout.setOnClickListener(UpdateGradeCloseLayoutClickListener.create(dialog));
    }
}
