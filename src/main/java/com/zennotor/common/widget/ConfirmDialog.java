/*
 * Every public factory ends in build, which lays out an optional title, a message inside a
 * ScrollView, a divider and a row of up to two equal buttons, then hands the root to show. show
 * sets the content, applies cancelable to both the back key and outside touches, shows the dialog,
 * and only then sizes the window to a share of the screen width. When forced, createUpdateDialog
 * looks up android.R.id.button1 after build returns and replaces its click listener;
 * showGoToNextPageDialog always does. dp and show also serve the package's other widgets and
 * HQConfirmDialog.
 */
package com.zennotor.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Static builders of the app's message dialogs. Each builds its views in code, shows the dialog
 * and returns it. The "first" button is the left one (usually cancel), the "second" the right one
 * (usually confirm); a button press dismisses the dialog, then calls its listener if set. Views
 * carry the framework ids title, message, button2 (first) and button1 (second).
 */
public class ConfirmDialog {

    /**
     * Runs after the left button has dismissed the dialog.
     */
    public interface OnFirstButtonClickListener {
        void onFirstClick();
    }

    /**
     * Runs after the right button has dismissed the dialog.
     */
    public interface OnSecondButtonClickListener {
        void onSecondClick();
    }

    public interface BackPressedListener {
        /** Called for the back key while the dialog shows; true consumes the key. */
        boolean onBackPressed();
    }

    public static Dialog create(Context context, String message, String firstText, String secondText,
                                OnFirstButtonClickListener first, OnSecondButtonClickListener second) {
        // Cancelable and 80% of the screen wide. A null firstText or secondText leaves that button
        // out.
        return build(context, null, message, firstText, secondText, first, second, true, 0.8f);
    }

    public static Dialog createSimple(Context context, String message, OnSecondButtonClickListener second) {
        // The first listener is null, so the cancel button only dismisses.
        return create(context, message, "取消", "确定", null, second);
    }

    public static Dialog createSingleOptionDialog(Context context, String message, String button,
                                                  OnSecondButtonClickListener second) {
        // A null firstText gives a lone full-width button1 and no split line. Back or an outside
        // touch still closes the dialog without calling second.
        return build(context, null, message, null, button, null, second, true, 0.8f);
    }

    /** Like createSingleOptionDialog, but only its button closes it. */
    public static Dialog createUnCancelSingleOptionDialog(Context context, String message, String button,
                                                          OnSecondButtonClickListener second) {
        // cancelable false turns off both the back key and outside touches.
        return build(context, null, message, null, button, null, second, false, 0.8f);
    }

    public static Dialog createDialogWithTitle(Context context, String title, String message, String firstText,
                                               String secondText, OnFirstButtonClickListener first,
                                               OnSecondButtonClickListener second) {
        // The title view is added only when title is non-empty.
        return build(context, title, message, firstText, secondText, first, second, true, 0.8f);
    }

    /** A wider dialog whose message scrolls, for long texts. */
    public static Dialog createLargeDialog(Context context, String title, String message, String firstText,
                                           String secondText, OnFirstButtonClickListener first,
                                           OnSecondButtonClickListener second) {
        // Uses the same layout as createDialogWithTitle but with a 0.9 width ratio. Every dialog
        // from build already puts its message in a ScrollView.
        return build(context, title, message, firstText, secondText, first, second, true, 0.9f);
    }

    public static Dialog createPrefDialog(Context context, String title, String message, String firstText,
                                          String secondText, OnFirstButtonClickListener first,
                                          OnSecondButtonClickListener second) {
        // Same arguments and same result as createDialogWithTitle.
        return build(context, title, message, firstText, secondText, first, second, true, 0.8f);
    }

    /**
     * Offers the new version: the update button opens url in a browser. A forced update has no
     * "later" button and cannot be cancelled; its back key goes to the listener.
     */
    public static Dialog createUpdateDialog(final Activity activity, String title, String description, final String url,
                                            final boolean force, final BackPressedListener listener) {
        OnSecondButtonClickListener update = new OnSecondButtonClickListener() {
            @Override
            public void onSecondClick() {
                // A null url is parsed as an empty Uri. If no app takes the intent, open swallows
                // the ActivityNotFoundException.
                open(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url == null ? "" : url)));
            }
        };
        // A forced dialog passes a null first text, so there is no "later" button, and cancelable
        // is !force.
        final Dialog dialog = build(activity, title, description, force ? null : "以后再说", "立即更新", null, update,
                !force, 0.8f);
        // build's button1 listener dismisses before calling update. In forced mode it is replaced
        // so the browser opens while the dialog stays up, and the dialog is still there when the
        // user comes back.
        if (force) {
            dialog.findViewById(android.R.id.button1).setOnClickListener(v -> update.onSecondClick());
        }
        // Returns true only if the dialog is forced, listener is set, the key is BACK on
        // ACTION_UP, and listener returns true. Short-circuiting means the listener is never asked
        // for non-forced dialogs or for key-down events.
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> force && listener != null
                && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && listener.onBackPressed());
        return dialog;
    }

    /** Shows the phone number; the call button opens the dialer with it. */
    public static Dialog createCallDialog(final Context context, String title, final String phone) {
        // The phone is shown as the message. A null phone dials "tel:" with no number.
        return build(context, title, phone, "取消", "呼叫", null,
                () -> open(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (phone == null ? "" : phone)))),
                true, 0.8f);
    }

    /** The one-time guide: its confirm button passes the click on to listener. */
    public static Dialog showGoToNextPageDialog(Activity activity, final View.OnClickListener listener) {
        // Both listeners are null here. The later button only dismisses, and the go button is
        // rewired just below.
        final Dialog dialog = build(activity, null, "学习报告已经上线，快去看看吧", "以后再说", "去看看", null, null, true, 0.8f);
        final View go = dialog.findViewById(android.R.id.button1);
        // Replaces build's listener: dismiss first, then pass the clicked view to the caller's
        // listener.
        go.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        return dialog;
    }

    private static void open(Context context, Intent intent) {
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // no app handles it: nothing to open
        }
    }

    static int dp(Context context, float dp) {
        // Rounds to the nearest pixel, e.g. 15 dp at density 1.5 gives 22.5 + 0.5 = 23.0, so 23
        // px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Builds, shows and returns a dialog; a null button text leaves that button out. */
    static Dialog build(Context context, String title, String message, String firstText, String secondText,
                        final OnFirstButtonClickListener first, final OnSecondButtonClickListener second,
                        boolean cancelable, float widthRatio) {
        final Dialog dialog = new Dialog(context);
        // Must come before setContentView, which show calls later. Window features cannot be
        // requested once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(context, 8));
        root.setBackground(bg);
        int pad = dp(context, 20);
        // With a null or empty title there is no view with id title, so a lookup by
        // android.R.id.title finds nothing.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setId(android.R.id.title);
            titleView.setText(title);
            titleView.setTextSize(17);
            titleView.setTextColor(0xFF333333);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(pad, pad, pad, 0);
            root.addView(titleView);
        }
        TextView messageView = new TextView(context);
        messageView.setId(android.R.id.message);
        messageView.setText(message);
        messageView.setTextSize(15);
        messageView.setTextColor(0xFF666666);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(pad, pad, pad, pad);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(messageView);
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The divider and the 48 dp button row are measured before this weighted child. A long
        // message is then limited to the height that is left and scrolls, instead of pushing the
        // buttons off the window.
        scrollParams.weight = 1;
        root.addView(scroll, scrollParams);
        View line = new View(context);
        line.setBackgroundColor(0xFFE5E5E5);
        // A divider one pixel high between the message and the buttons.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 48)));
        // The left button gets id button2 and the right one button1. Factories that rewire the
        // confirm button look up button1.
        if (firstText != null) {
            addButton(buttons, android.R.id.button2, firstText, 0xFF666666, v -> {
                // Dismissing before calling the listener means any dialog or screen the listener
                // opens comes after this one is closed.
                dialog.dismiss();
                if (first != null) {
                    first.onFirstClick();
                }
            });
        }
        // The 1 px split appears only when both buttons exist.
        if (firstText != null && secondText != null) {
            View split = new View(context);
            split.setBackgroundColor(0xFFE5E5E5);
            buttons.addView(split, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (secondText != null) {
            addButton(buttons, android.R.id.button1, secondText, 0xFF1A9FF2, v -> {
                dialog.dismiss();
                if (second != null) {
                    second.onSecondClick();
                }
            });
        }
        // The dialog is already showing when build returns.
        return show(dialog, root, cancelable, widthRatio);
    }

    /** Shows content in the dialog on a transparent window widthRatio of the screen wide. */
    static Dialog show(Dialog dialog, View content, boolean cancelable, float widthRatio) {
        // Content must be set before show() so the window is built around it.
        dialog.setContentView(content);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the root's rounded white GradientDrawable
            // corners show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Sized after show(), e.g. 1080 px width × 0.8 = 864 px wide. Height wraps the
            // content.
            window.setLayout((int) (dialog.getContext().getResources().getDisplayMetrics().widthPixels * widthRatio),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private static void addButton(LinearLayout parent, int id, String text, int color, View.OnClickListener listener) {
        TextView button = new TextView(parent.getContext());
        button.setId(id);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(listener);
        // Zero width with weight 1 splits the row equally: two buttons share it around the 1 px
        // split, and a single button takes all of it.
        parent.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }
}
