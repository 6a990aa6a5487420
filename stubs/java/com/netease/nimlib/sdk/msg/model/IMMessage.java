// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.msg.model): one message of a session.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class IMMessage {
    private final String sessionId;
    private final String fromAccount;
    private final String content;
    private final long time;
    private final MsgAttachment attachment;

    public IMMessage(String sessionId, String fromAccount, String content, MsgAttachment attachment) {
        this.sessionId = sessionId;
        this.fromAccount = fromAccount;
        this.content = content;
        this.attachment = attachment;
        this.time = System.currentTimeMillis();
    }

    public String getSessionId() { return sessionId; }

    public SessionTypeEnum getSessionType() { return SessionTypeEnum.P2P; }

    public String getFromAccount() { return fromAccount; }

    public String getContent() { return content; }

    public long getTime() { return time; }

    public MsgAttachment getAttachment() { return attachment; }
}
