// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.msg.model): what a message carries besides text.
package com.netease.nimlib.sdk.msg.model;

public interface MsgAttachment {
}
