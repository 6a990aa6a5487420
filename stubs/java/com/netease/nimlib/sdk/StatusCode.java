// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): the login state of the IM client.
package com.netease.nimlib.sdk;

public enum StatusCode { UNLOGIN, LOGINING, LOGINED, KICKOUT }
