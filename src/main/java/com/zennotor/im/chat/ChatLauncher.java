/*
 * Opens one-to-one chat screens through the NIM UI kit and installs kit-wide message settings.
 * startChat first checks the target account with isAccountMissing. If the IM connection is down
 * while the app user is still logged in, it logs in to IM again with the stored account and token,
 * then opens the chat once that succeeds. Otherwise it opens the chat at once. init sets a revoke
 * filter and registers the tip message view holder on the kit.
 */
package com.zennotor.im.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zennotor.common.activtiy.basemodule.base.BaseActivity2;
import com.zennotor.common.role.RoleManager;
import com.zennotor.common.model.message.ChatExtraInfo;
import com.zennotor.common.utils.ChoiceUtils;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.im.ImLauncher;
import com.zennotor.im.ImManager;
import com.zennotor.im.R;
import com.zennotor.im.login.LoginHelper;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.session.module.MsgRevokeFilter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderTip;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class ChatLauncher {
    /**
     * 开始与某人聊天
     */
    public static void startChat(Context context, ChatExtraInfo info) {
        // isAccountMissing has already shown a toast when the account is empty, so this only needs
        // to stop.
        if (isAccountMissing(context, info)) return;
        // Relogin happens only when both conditions hold. IM offline with no app login also falls
        // through to startChatting.
        if (!ImLauncher.isImLoggedIn() && ChoiceUtils.isLoggedIn(context)) {
            reloginAndChat(context, info);
        } else {
            startChatting(context, info, null);
        }
    }

    /**
     * 判断IM账号是否为空（info为空时也视为缺失）
     */
    public static boolean isAccountMissing(Context context, ChatExtraInfo info) {
        Log.d("NIM", "发起聊天中。。。");
        // The default is true, so a null info counts as missing; that case returns without a
        // toast.
        boolean missing = true;
        if (info != null) {
            if (TextUtils.isEmpty(info.getAccount())) {
                Log.d("NIM", "发起聊天失败，IM账号为空");
                // The hint depends on the current role: students get teacher_account_null_hint,
                // teachers get student_account_null_hint, and any other role gets no toast.
                if (RoleManager.getRole() == RoleManager.Role.Student) {
                    ToastUtils.show(context, context.getString(R.string.teacher_account_null_hint));
                } else if (RoleManager.getRole() == RoleManager.Role.Teacher) {
                    ToastUtils.show(context, context.getString(R.string.student_account_null_hint));
                }
            } else {
                missing = false;
            }
        }
        return missing;
    }

    /**
     * 已登录，但处于离线状态，
     * 进行重新登录，并发起对话
     */
    private static void reloginAndChat(final Context context, final ChatExtraInfo info) {
        Log.d("NIM", "发起聊天失败，IM未登录，正在尝试重新登录");
        ((BaseActivity2) context).getViewHelper().showLoading();
        // This reuses the account and token kept by ImManager, not the chat target from info.
        LoginHelper.login(context, ImManager.getAccount(context), ImManager.getToken(), new LoginHelper.LoginCallback() {
            @Override
            public void onSuccess() {
                ((BaseActivity2) context).getViewHelper().hideLoading();
                Log.d("NIM", "重新登录成功，发起聊天");
                // The anchor is null, so the chat opens without a message to position on.
                startChatting(context, info, null);
            }

            @Override
            public void onFailure() {
                ((BaseActivity2) context).getViewHelper().hideLoading();
                Log.d("NIM", "重新登录失败，不发起聊天");
                ToastUtils.show(context, context.getString(R.string.im_login_error));
            }
        });
    }

    /**
     * 开始聊天
     */
    public static void startChatting(Context context, ChatExtraInfo info, IMMessage anchor) {
        NimUIKit.startChatting(context, info, SessionTypeEnum.P2P, null, anchor);
    }

    public static void init() {
        setRevokeFilter();
        registerTipViewHolder();
    }

    /**
     * 过滤撤回消息：通话消息以及与指定账号会话中的消息不处理撤回
     */
    private static void setRevokeFilter() {
        NimUIKit.setMsgRevokeFilter(new MsgRevokeFilter() {
            @Override
            public boolean shouldIgnore(IMMessage message) {
                // && binds tighter than ||, so a revoke is ignored when the attachment is an
                // AVChatAttachment, or when the message belongs to a session with the system
                // account.
                return null != message.getAttachment()
                        && message.getAttachment() instanceof AVChatAttachment ||
                        ImManager.getSystemAccount().equals(message.getSessionId());
            }
        });
    }

    /**
     * 注册消息类型
     */
    private static void registerTipViewHolder() {
        NimUIKit.registerTipMsgViewHolder(MsgViewHolderTip.class); //提示消息
    }
}
