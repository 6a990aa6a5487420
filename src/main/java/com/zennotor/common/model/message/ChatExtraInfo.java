package com.zennotor.common.model.message;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** What a P2P chat is opened with: the IM account, the teacher's id and extra values by key. */
public class ChatExtraInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String account;
    private final String teacherId;
    private final HashMap<String, String> extraInfo;

    public ChatExtraInfo(String account, String teacherId, Map<String, String> extraInfo) {
        this.account = account;
        this.teacherId = teacherId;
        this.extraInfo = extraInfo == null ? null : new HashMap<>(extraInfo);
    }

    public String getAccount() { return account; }
    public String getTeacherId() { return teacherId; }
    public Map<String, String> getExtraInfo() { return extraInfo; }
}
