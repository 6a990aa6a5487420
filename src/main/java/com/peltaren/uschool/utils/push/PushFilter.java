/*
 * Decides whether an incoming push message is dropped, where true means filter it out. There are
 * three checks, in order: the current user has a bound token, the push switch is on, and the
 * message's userId matches the current uid.
 */
package com.peltaren.uschool.utils.push;

import android.text.TextUtils;

import com.zennotor.common.utils.push.LocationPushConfig;
import com.zennotor.common.utils.push.PushLog;
import com.zennotor.common.utils.push.handler.HQPushFilter;
import com.zennotor.common.utils.push.handler.PushMsg;
import com.peltaren.uschool.HQApplication;
import com.peltaren.uschool.manager.SettingsManager;

class PushFilter implements HQPushFilter {

    @Override
    public boolean needFilter(PushMsg pushMsg) {
        if (!PushStorage.getInstance().isAuthed()) {
            PushLog.e("推送模块没有授权成功，此次信息需要被过滤掉");
            return true;
        }

        if (!LocationPushConfig.isPushOpen(HQApplication.shared)) {
            PushLog.e("推送开关没有打开，此次信息需要被过滤掉");
            return true;
        }

        // TextUtils.equals treats two nulls as equal, so a message with a null userId passes when
        // the current uid is also null.
        if (!TextUtils.equals(pushMsg.userId, SettingsManager.getInstance().getUId())) {
            PushLog.e("用户UserId不一致，此信息需要被过滤掉");
            return true;
        }

        return false;
    }

}
