// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.msg.constant): the kinds of session.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum { P2P, Team, System }
