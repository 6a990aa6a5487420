// Stand-in for the NetEase NIM UI kit (com.netease.nim.uikit.session.viewholder): the row type of tip
// messages (the stand-in chat screen shows every message as a text line).
package com.netease.nim.uikit.session.viewholder;

public class MsgViewHolderTip {
}
