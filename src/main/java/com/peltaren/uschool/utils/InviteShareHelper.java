/*
 * Shares an invite link, with its title, description and logo thumbnail, to a social platform
 * chosen by a numeric terminal code through the Umeng ShareAction API, or shows a custom share
 * dialog for code 6 and any unknown code. Buttons in the dialog get listener objects that are
 * built with the same activity, parameters and dialog and then call back into shareTo or the
 * handle methods here. Share errors are sent to the UI thread, and showShareError turns a code
 * 2008 failure into a toast that names WeChat or QQ.
 */
package com.peltaren.uschool.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.zennotor.common.model.invite.InviteParameter;
import com.zennotor.common.utils.ToastUtils;
import com.peltaren.uschool.HQApplication;
import com.peltaren.uschool.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class InviteShareHelper {

    public static void shareTo(int terminal, Activity activity, InviteParameter parameter) {
        // The share action is built before the switch, on every path, including the ones that only
        // show the dialog.
        ShareAction shareAction = buildShareAction(activity, parameter);
        switch (terminal) {
            // Codes 1 to 5 map to Sina, WeChat, WeChat Moments, QQ and QZone; 6 and any other
            // value open the dialog.
            case 1:
                shareAction.setPlatform(SHARE_MEDIA.SINA).share();
                break;
            case 2:
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN).share();
                break;
            case 3:
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();
                break;
            case 4:
                shareAction.setPlatform(SHARE_MEDIA.QQ).share();
                break;
            case 5:
                shareAction.setPlatform(SHARE_MEDIA.QZONE).share();
                break;
            case 6:
                showShareDialog(activity, parameter);
                break;
            default:
                showShareDialog(activity, parameter);
                break;
        }
    }

    private static ShareAction buildShareAction(final Activity activity, final InviteParameter parameter) {
        // The thumbnail is always the app logo drawable; only the URL, title and description come
        // from the parameter.
        UMImage umImage = new UMImage(activity, R.drawable.ic_stu_logo);
        UMWeb umWeb = new UMWeb(parameter.getUrl());
        umWeb.setTitle(parameter.getTitle());
        umWeb.setThumb(umImage);
        umWeb.setDescription(parameter.getContent());
        return new ShareAction(activity).withMedia(umWeb)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        // The callback may not run on the main thread, so error handling is posted
                        // through runOnUiThread before any toast is shown.
                        activity.runOnUiThread(ShareErrorRunnable.create(throwable, share_media));
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                });
    }

    static void handleShareClick(Activity activity, InviteParameter parameter, Dialog dialog, View v) {
        // Shares with code 1 (Sina) and then closes the dialog.
        shareTo(1, activity, parameter);
        dialog.dismiss();
    }

    static void handleCopyClick(Activity activity, InviteParameter parameter, Dialog dialog, View v) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Puts the invite URL on the clipboard as plain text, labelled with the invite title.
        clipboard.setPrimaryClip(ClipData.newPlainText(parameter.getTitle(), parameter.getUrl()));
        ToastUtils.show(activity, "链接已复制");
        dialog.dismiss();
    }

    static void handleDismissClick(Dialog dialog, View v) {
        dialog.dismiss();
    }

    // Error code 2008 means the target client app is not installed
    static void showShareError(Throwable throwable, SHARE_MEDIA share_media) {
        // Other error codes and other platforms produce no message.
        if (throwable.getMessage().contains("2008")) {
            switch (share_media) {
                case WEIXIN:
                case WEIXIN_CIRCLE:
                    ToastUtils.show(HQApplication.getContext(), "未安装微信客户端");
                    break;
                case QQ:
                case QZONE:
                    ToastUtils.show(HQApplication.getContext(), "未安装QQ客户端");
                    break;
                default:
                    break;
            }
        }
    }


    private static void showShareDialog(Activity activity, InviteParameter parameter) {
        LinearLayout shareRootView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.share_dialog_view, null, false);
        // The no-background theme and the transparent decor view below let the inflated layout
        // draw its own background.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.dialog_no_background));
        Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        View view = window.getDecorView();
        view.setBackgroundResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(true);
        // show() comes before setContentView because AlertDialog sets up its own layout when it is
        // first shown; setting the window content afterwards puts share_dialog_view in its place.
        dialog.show();
        window.setContentView(shareRootView);
        bindShareOptions(activity, parameter, shareRootView, dialog);
    }

    private static void bindShareOptions(Activity activity, InviteParameter parameter, LinearLayout shareRootView, Dialog dialog) {
        View share_qq_layout = shareRootView.findViewById(R.id.qq_layout);
        View share_weixin_layout = shareRootView.findViewById(R.id.wx_layout);
        View share_weixin_circle_layout = shareRootView.findViewById(R.id.wx_circle_layout);
        View share_sina_layout = shareRootView.findViewById(R.id.sina_layout);
        // This view is the one with id qzone_layout; below it gets the copy listener, not a QZone
        // share.
        View share_copy_link_layout = shareRootView.findViewById(R.id.qzone_layout);
        View share_dismiss = shareRootView.findViewById(R.id.dismiss_share);

        // Each listener keeps the dialog so it can close it after its action.
        share_qq_layout.setOnClickListener(QqShareClickListener.create(activity, parameter, dialog));
        share_weixin_layout.setOnClickListener(WeixinShareClickListener.create(activity, parameter, dialog));
        share_weixin_circle_layout.setOnClickListener(WeixinCircleShareClickListener.create(activity, parameter, dialog));
        share_sina_layout.setOnClickListener(InviteShareClickListener.create(activity, parameter, dialog));
        share_copy_link_layout.setOnClickListener(InviteCopyClickListener.create(activity, parameter, dialog));
        share_dismiss.setOnClickListener(DialogDismissClickListener.create(dialog));
    }
}
