/*
 * Sets up the push module at application start and later starts token authorization.
 * initOnApplication must run before auth, because auth uses the deviceTokenBinder created there;
 * calling auth first throws a NullPointerException.
 */
package com.peltaren.uschool.utils.push;

import android.content.Context;

import com.zennotor.common.utils.push.HQPushAgent;
import com.zennotor.common.utils.push.PushLog;
import com.peltaren.uschool.HQApplication;

public class PushAgent {

    public void initOnApplication(Context context) {
        // 这里需要做初始化操作，推送模块对于需要的模块自己声明并实现来进行注入依赖、
        deviceTokenBinder = new DeviceTokenBinder(HQApplication.getContext(), PushStorage.getInstance());
        // 初始通知配置管理器
        final PushNotificationConfig pushNotificationConfig = new PushNotificationConfig();
        // Both the config and the filter are handed to HQPushAgent here and are not kept by this
        // class.
        final PushFilter pushFilter = new PushFilter();
        HQPushAgent.getInstance().init(context, pushNotificationConfig, pushFilter);
        // 注册模块到推送框架中，必须在Application中调用
        HQPushAgent.getInstance().registerMustbecalledOnApplication();
    }

    /**
     * deviceToken的申请和devieToken的和用户绑定要统一
     */
    public void auth() {
        PushLog.d("开始申请授权");
        deviceTokenBinder.authIfNeed();
    }

    private DeviceTokenBinder deviceTokenBinder;
}
