package com.zennotor.common.utils.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.zennotor.common.utils.push.handler.HQPushFilter;
import com.zennotor.common.utils.push.handler.PushMsg;

import java.util.Map;

/**
 * The app's push layer on the Umeng push SDK: registration for a device token, the user's push
 * switch, and showing a received message as a notification unless the filter drops it.
 */
public class HQPushAgent {

    private static final String CHANNEL_ID = "hq_push";
    private static final HQPushAgent INSTANCE = new HQPushAgent();

    private Context context;
    private HQPushNotificationConfig notificationConfig;
    private HQPushFilter filter;
    private PushAgent umengAgent;
    private int notificationId;

    public static HQPushAgent getInstance() {
        return INSTANCE;
    }

    public void init(Context context, HQPushNotificationConfig config, HQPushFilter filter) {
        this.context = context.getApplicationContext();
        this.notificationConfig = config;
        this.filter = filter;
    }

    /** Sets up the Umeng agent; runs in Application.onCreate, after init. */
    public void registerMustbecalledOnApplication() {
        umengAgent = PushAgent.getInstance(context);
    }

    /** Asks Umeng for the device token; the callback gets it or the failure. */
    public void registerUMeng(IUmengRegisterCallback callback) {
        umengAgent.register(callback);
    }

    public boolean isPushOpen() {
        return LocationPushConfig.isPushOpen(context);
    }

    public void setPushOpen(boolean open) {
        LocationPushConfig.setPushOpen(context, open);
    }

    /**
     * A message received from the push service: shown as a notification that opens the
     * dispatching activity with the message's page, unless the filter drops it.
     */
    public void onMessage(PushMsg msg) {
        if (filter != null && filter.needFilter(msg)) return;
        Intent intent = new Intent(context, notificationConfig.dispatchingActivity)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(HQPushNavigationAbstract.EXTRA_PAGE, msg.page);
        for (Map.Entry<String, String> extra : msg.extras.entrySet()) intent.putExtra(extra.getKey(), extra.getValue());
        int id = ++notificationId;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, notificationConfig.ticketInfo,
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(id, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(notificationConfig.notificationSmallIcon)
                .setTicker(notificationConfig.ticketInfo)
                .setContentTitle(msg.title)
                .setContentText(msg.text)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0)))
                .build());
    }
}
