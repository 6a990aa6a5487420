/*
 * Supplies the inherited notification settings given to HQPushAgent.init by PushAgent: small icon,
 * ticker text, and MainActivity as the dispatching activity.
 */
package com.peltaren.uschool.utils.push;

import com.zennotor.common.utils.push.HQPushNotificationConfig;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.main.MainActivity;

public class PushNotificationConfig extends HQPushNotificationConfig {

    public PushNotificationConfig() {
        notificationSmallIcon = R.drawable.ic_notification;
        ticketInfo = "示例课堂有新消息";
        dispatchingActivity = MainActivity.class;
    }
}
