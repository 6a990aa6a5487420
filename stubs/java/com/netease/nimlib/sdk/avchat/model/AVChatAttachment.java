// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.avchat.model): the record of an audio/video call
// in a session (no call is ever made here).
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.msg.model.MsgAttachment;

public class AVChatAttachment implements MsgAttachment {
}
