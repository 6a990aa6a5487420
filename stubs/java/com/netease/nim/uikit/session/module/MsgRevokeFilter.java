// Stand-in for the NetEase NIM UI kit (com.netease.nim.uikit.session.module): decides which revoked
// messages stay shown.
package com.netease.nim.uikit.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface MsgRevokeFilter {
    boolean shouldIgnore(IMMessage message);
}
