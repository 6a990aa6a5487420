// Stand-in for the NetEase NIM UI kit (com.netease.nim.uikit.session): per-session screen options (none here).
package com.netease.nim.uikit.session;

public class SessionCustomization {
}
